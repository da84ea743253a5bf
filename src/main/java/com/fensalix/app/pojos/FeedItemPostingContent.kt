/*
 * Marks what a feed posting can contain; it declares no members.
 */
package com.fensalix.app.pojos

interface FeedItemPostingContent

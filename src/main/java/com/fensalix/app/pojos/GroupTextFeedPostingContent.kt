/*
 * Posting content made of text and a list of mentions.
 */
package com.fensalix.app.pojos

data class GroupTextFeedPostingContent(val content: String, val mentions: List<*>) :
    FeedItemPostingContent

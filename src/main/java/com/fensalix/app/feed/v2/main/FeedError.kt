/*
 * Pairs a feed error message with an optional callback the caller can run.
 */
package com.fensalix.app.feed.v2.main

data class FeedError(
    val message: String,
    val action: (() -> Unit)?,
)

/*
 * Pairs a Post with the reason text that ReportPost sends with it.
 */
package com.fensalix.app.feed.v2.main.data.usecase

import com.fensalix.app.feed.v2.main.data.models.Post

data class PostReport(val post: Post, val reason: String)

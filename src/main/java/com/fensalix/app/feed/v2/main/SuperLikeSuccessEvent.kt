/*
 * Carries a superlike result: the id matched against a post's objectId, and the new count.
 */
package com.fensalix.app.feed.v2.main

data class SuperLikeSuccessEvent(val postId: String, val superlikeCount: Int)

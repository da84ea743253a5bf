/*
 * Extends the outfit feed item with a post id, share and discovered counts and a discoverer, as
 * plain Java fields.
 */
package com.fensalix.app.feed.discovered

import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.UserItem

public class FeedItemDiscovered : FeedItemOutfit() {
    @JvmField
    var postId: String? = null

    @JvmField
    var shareCount = 0

    @JvmField
    var discoveredCount = 0

    @JvmField
    var discoverer: UserItem? = null
}

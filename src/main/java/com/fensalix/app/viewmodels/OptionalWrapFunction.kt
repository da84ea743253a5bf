/*
 * A singleton function object that wraps each FeedItem in a new Optional, for use where a
 * Function1 is expected.
 */
package com.fensalix.app.viewmodels

import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.Optional

object OptionalWrapFunction : Function1<FeedItem, Optional<FeedItem>> {
    override fun invoke(p1: FeedItem): Optional<FeedItem> {
        return Optional(p1)
    }
}

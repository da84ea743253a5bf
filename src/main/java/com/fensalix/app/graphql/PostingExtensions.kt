/*
 * Builds a ShareOutfitMentionInput from a mention item: end is offset plus length, and content
 * falls back to "@" followed by username.
 */
package com.fensalix.app.graphql

import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.type.ShareOutfitMentionInput

fun AutocompleteMentionItem.toShareOutfitMentionInput(): ShareOutfitMentionInput {
    return ShareOutfitMentionInput(
        userId = this.id,
        start = this.offset,
        end = this.offset + this.length,
        content = this.name ?: "@$username"
    )
}

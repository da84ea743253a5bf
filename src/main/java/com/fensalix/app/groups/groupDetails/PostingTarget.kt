/*
 * Each case wraps the callback of one posting view holder: text for Wall, item for Items, outfit
 * for Outfits. Being sealed, a when over it can cover all three cases without else.
 */
package com.fensalix.app.groups.groupDetails

import com.fensalix.app.groups.groupDetails.feed.GroupPostItemViewHolder
import com.fensalix.app.groups.groupDetails.feed.GroupPostOutfitViewHolder
import com.fensalix.app.groups.groupDetails.wall.GroupPostTextViewHolder

sealed interface PostingTarget {
    class Wall(val callback: GroupPostTextViewHolder.Callback) : PostingTarget
    class Items(val callback: GroupPostItemViewHolder.Callback) : PostingTarget
    class Outfits(val callback: GroupPostOutfitViewHolder.Callback) : PostingTarget
}

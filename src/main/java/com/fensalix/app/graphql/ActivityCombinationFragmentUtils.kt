/*
 * Converts an ActivityCombinationFragment GraphQL result into the app's group feed models, one
 * with an attached quick-add item and one plain text item. Both copy the shared fields (id, type,
 * content, counts, mentions, user, timestamps) the same way.
 */
package com.fensalix.app.graphql

import com.fensalix.app.fragment.ActivityCombinationFragment
import com.fensalix.app.groups.data.GroupItemFeedItem
import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.groups.data.toGroup
import com.fensalix.app.groups.data.toUserItem
import com.fensalix.app.pojos.MentionItem

/**
 * Returns null when none of the five layers yields a quick-add item, so callers must drop or
 * handle that entry.
 */
fun ActivityCombinationFragment.toGroupItemFeedItem() : GroupItemFeedItem? {
    val output = GroupItemFeedItem()
    output.id = this.objectId
    output.text = output.id
    output.source = this.type
    // Layers are tried in order 1 to 5, and the first that converts wins.
    val layer1 = this.layer1?.layer1Fragment?.layer1ToQuickAddItem(
    ) ?: this.layer2?.layer2Fragment?.layer2ToQuickAddItem(
    ) ?: this.layer3?.layer3Fragment?.layer3ToQuickAddItem(
    ) ?: this.layer4?.layer4Fragment?.layer4ToQuickAddItem(
    ) ?: this.layer5?.layer5Fragment?.layer5ToQuickAddItem(
    ) ?: return null
    output.quickAddItem = layer1
    output.description = layer1.id
    output.url = this.content
    // A missing count becomes 0.
    output.likeCount= this.likes?.toInt() ?: 0
    output.commentCount = this.comments?.toInt() ?: 0
    output.title2 = this.itemImageUrl
    output.category = layer1.layerKey
    this.mentions?.let {
        // A null entry or value turns into the text "null" and is still added as a mention.
        it.map{
            it?.onElement?.value.toString()
        }.forEach {
            output.addMention(MentionItem().apply { userId = it })
        }
    }
    output.user = this.fromUser?.userFragment?.toUserItem()
    output.groupId = this.group?.groupFragment?.objectId
    output.createdAt = this.createdAt
    // Only createdAt is available, so both timestamps carry the same value.
    output.updatedAt = output.createdAt
    return output
}

/**
 * Never returns null and needs no layer; it keeps the full group object rather than only its id.
 */
fun ActivityCombinationFragment.toGroupTextFeedItem() : GroupTextFeedItem {
    val output = GroupTextFeedItem()
    output.id = this.objectId
    output.text = output.id
    output.source = this.type
    output.url = this.content
    output.likeCount = this.likes?.toInt() ?: 0
    output.commentCount = this.comments?.toInt() ?: 0
    this.mentions?.let {
        it.map{
            it?.onElement?.value.toString()
        }.forEach {
            output.addMention(MentionItem().apply { userId = it })
        }
    }
    output.user = this.fromUser?.userFragment?.toUserItem()
    output.group = this.group?.groupFragment?.toGroup()
    output.createdAt = this.createdAt
    output.updatedAt = output.createdAt
    return output
}

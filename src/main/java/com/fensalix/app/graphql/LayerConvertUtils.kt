/*
 * Turns each of the five GraphQL layer fragments into a QuickAddItemItem, using one extension
 * function per fragment type that copies the same fields in the same order. Each function first
 * builds a UserItem from the owner's userFragment. It then fills in the item's name, size,
 * margins, price, gallery labels, image URLs and identifiers, attaches the UserItem, and resolves
 * the shop display name last. The functions differ only in the layerKey string they write and, for
 * Layer2Fragment, an extra hideLayer3 flag. Every call creates a new QuickAddItemItem and
 * UserItem, so results share no state.
 */
package com.fensalix.app.graphql

import com.fensalix.app.fragment.Layer1Fragment
import com.fensalix.app.fragment.Layer2Fragment
import com.fensalix.app.fragment.Layer3Fragment
import com.fensalix.app.fragment.Layer4Fragment
import com.fensalix.app.fragment.Layer5Fragment
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.UserItem

/**
 * Maps a Layer1Fragment to a QuickAddItemItem tagged "layer1"; a null fragment field either leaves
 * the item's default in place or is written through as null, depending on the step below.
 */
fun Layer1Fragment.layer1ToQuickAddItem(): QuickAddItemItem {
    val itemWidth = width
    val itemHeight = height
    // Kept in a var because shop.shopNameKey may replace it just before shopDisplayName is
    // written.
    var shopName = displayName_shop

    val quickAddItemItem = QuickAddItemItem()
    val userItem = UserItem()
    // This is a plain let, not ?.let, so the block runs even without an owner; then userId,
    // avatarUrl and bio are set to null and roles to an empty list, while name keeps the UserItem
    // default.
    owner?.userFragment.let {
        userItem.userId = it?.objectId
        // The null check keeps the UserItem default name instead of overwriting it with null.
        if (it?.displayName != null) {
            userItem.name = it.displayName
        }
        userItem.avatarUrl = it?.profilePicture?.url
        userItem.bio = it?.banner?.url
        // A role entry is dropped when it is null, has no onElement, or its value is not a String,
        // so three roles with one non-String value give a two-element list; a missing userRoles
        // list gives an empty list.
        val kLabels = it?.userRoles?.mapNotNull { r -> r?.onElement?.value as? String } ?: emptyList()
        userItem.roles = kLabels
    }

    // The designer name is used first, and a null or empty one falls back to displayName_shop. This
    // runs before the shopNameKey override below, so name never takes shopNameKey.
    quickAddItemItem.name = displayName_designer
    if (quickAddItemItem.name.isNullOrEmpty()) {
        quickAddItemItem.name = shopName
    }
    // This is set again from userItem.userId further down, which holds the same owner objectId, so
    // both writes agree.
    quickAddItemItem.ownerId = owner?.userFragment?.objectId
    // When height is null, height and orgHeight keep their defaults; otherwise both get the same
    // value, and if height is floating point, toInt truncates toward zero, so 120.7 becomes 120.
    if (itemHeight != null) {
        quickAddItemItem.height = itemHeight.toInt()
        quickAddItemItem.orgHeight = itemHeight.toInt()
    }
    if (itemWidth != null) {
        quickAddItemItem.width = itemWidth.toInt()
        quickAddItemItem.orgWidth = itemWidth.toInt()
    }
    // Each margin and the price are copied only when present, so a null leaves the default instead
    // of writing zero.
    marginX?.let { quickAddItemItem.marginX = it.toInt() }
    marginY?.let { quickAddItemItem.marginY = it.toInt() }
    price?.let { quickAddItemItem.price = it.toFloat() }
    
    // addLabel is called once for each non-null slot, in slot order 1 to 5, so filling only slots
    // 1 and 3 makes two calls, in that order.
    imgOriginalGallery1?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery2?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery3?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery4?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery5?.let { quickAddItemItem.addLabel(it.url) }

    quickAddItemItem.designerId = productUrl
    quickAddItemItem.createdAt = createdAt
    quickAddItemItem.imageNoBorderUrl = imageNoBorderUrl?.url
    quickAddItemItem.imageSingleItemViewUrl = imageSingleItemViewUrl?.url
    quickAddItemItem.imageIphone = image?.url
    quickAddItemItem.owner = userItem
    quickAddItemItem.ownerId = userItem.userId

    // When present, shopNameKey replaces displayName_shop, but only for shopDisplayName.
    shop?.shopNameKey?.let { shopName = it }
    quickAddItemItem.shopDisplayName = shopName
    // id comes from this fragment's own objectId, while note carries the nested item's objectId,
    // which is null when item is absent.
    quickAddItemItem.id = objectId
    quickAddItemItem.note = item?.objectId
    // layerKey records which of the five conversions produced the item.
    quickAddItemItem.layerKey = "layer1"
    // A missing addCount becomes 0.
    quickAddItemItem.addCnt = addCount?.toInt() ?: 0
    return quickAddItemItem
}

/**
 * Performs the same mapping as layer1ToQuickAddItem with layerKey "layer2", and also sets
 * hideLayer3.
 */
fun Layer2Fragment.layer2ToQuickAddItem(): QuickAddItemItem {
    val itemWidth = width
    val itemHeight = height
    var shopName = displayName_shop

    val quickAddItemItem = QuickAddItemItem()
    val userItem = UserItem()
    // As in layer1, this block runs with a null userFragment and leaves an owner whose fields are
    // null and whose roles are empty.
    owner?.userFragment.let {
        userItem.userId = it?.objectId
        if (it?.displayName != null) {
            userItem.name = it.displayName
        }
        userItem.avatarUrl = it?.profilePicture?.url
        userItem.bio = it?.banner?.url
        val kLabels = it?.userRoles?.mapNotNull { r -> r?.onElement?.value as? String } ?: emptyList()
        userItem.roles = kLabels
    }

    // As in layer1, this fallback uses displayName_shop because shopNameKey is applied later.
    quickAddItemItem.name = displayName_designer
    if (quickAddItemItem.name.isNullOrEmpty()) {
        quickAddItemItem.name = shopName
    }
    quickAddItemItem.ownerId = owner?.userFragment?.objectId
    if (itemHeight != null) {
        quickAddItemItem.height = itemHeight.toInt()
        quickAddItemItem.orgHeight = itemHeight.toInt()
    }
    if (itemWidth != null) {
        quickAddItemItem.width = itemWidth.toInt()
        quickAddItemItem.orgWidth = itemWidth.toInt()
    }
    marginX?.let { quickAddItemItem.marginX = it.toInt() }
    marginY?.let { quickAddItemItem.marginY = it.toInt() }
    price?.let { quickAddItemItem.price = it.toFloat() }

    imgOriginalGallery1?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery2?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery3?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery4?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery5?.let { quickAddItemItem.addLabel(it.url) }

    quickAddItemItem.designerId = productUrl
    quickAddItemItem.createdAt = createdAt
    quickAddItemItem.imageNoBorderUrl = imageNoBorderUrl?.url
    quickAddItemItem.imageSingleItemViewUrl = imageSingleItemViewUrl?.url
    quickAddItemItem.imageIphone = image?.url
    quickAddItemItem.owner = userItem
    quickAddItemItem.ownerId = userItem.userId

    shop?.shopNameKey?.let { shopName = it }
    quickAddItemItem.shopDisplayName = shopName
    quickAddItemItem.id = objectId
    quickAddItemItem.note = item?.objectId
    quickAddItemItem.layerKey = "layer2"
    // Comparing with true turns a null hidelayer3 into false, so only an explicit true sets
    // hideLayer3.
    quickAddItemItem.hideLayer3 = hidelayer3 == true
    quickAddItemItem.addCnt = addCount?.toInt() ?: 0
    return quickAddItemItem
}

/**
 * Performs the same mapping as layer1ToQuickAddItem with layerKey "layer3"; it writes no
 * hideLayer3, so that field keeps the QuickAddItemItem default.
 */
fun Layer3Fragment.layer3ToQuickAddItem(): QuickAddItemItem {
    val itemWidth = width
    val itemHeight = height
    var shopName = displayName_shop

    val quickAddItemItem = QuickAddItemItem()
    val userItem = UserItem()
    owner?.userFragment.let {
        userItem.userId = it?.objectId
        if (it?.displayName != null) {
            userItem.name = it.displayName
        }
        userItem.avatarUrl = it?.profilePicture?.url
        userItem.bio = it?.banner?.url
        val kLabels = it?.userRoles?.mapNotNull { r -> r?.onElement?.value as? String } ?: emptyList()
        userItem.roles = kLabels
    }

    // For example, a designer name of "" with displayName_shop "Studio" and a shopNameKey set
    // gives name "Studio", while shopDisplayName gets the shopNameKey.
    quickAddItemItem.name = displayName_designer
    if (quickAddItemItem.name.isNullOrEmpty()) {
        quickAddItemItem.name = shopName
    }
    quickAddItemItem.ownerId = owner?.userFragment?.objectId
    if (itemHeight != null) {
        quickAddItemItem.height = itemHeight.toInt()
        quickAddItemItem.orgHeight = itemHeight.toInt()
    }
    if (itemWidth != null) {
        quickAddItemItem.width = itemWidth.toInt()
        quickAddItemItem.orgWidth = itemWidth.toInt()
    }
    marginX?.let { quickAddItemItem.marginX = it.toInt() }
    marginY?.let { quickAddItemItem.marginY = it.toInt() }
    price?.let { quickAddItemItem.price = it.toFloat() }

    imgOriginalGallery1?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery2?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery3?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery4?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery5?.let { quickAddItemItem.addLabel(it.url) }

    quickAddItemItem.designerId = productUrl
    quickAddItemItem.createdAt = createdAt
    quickAddItemItem.imageNoBorderUrl = imageNoBorderUrl?.url
    quickAddItemItem.imageSingleItemViewUrl = imageSingleItemViewUrl?.url
    quickAddItemItem.imageIphone = image?.url
    quickAddItemItem.owner = userItem
    quickAddItemItem.ownerId = userItem.userId

    // A null shop or a null shopNameKey leaves shopDisplayName as displayName_shop.
    shop?.shopNameKey?.let { shopName = it }
    quickAddItemItem.shopDisplayName = shopName
    quickAddItemItem.id = objectId
    quickAddItemItem.note = item?.objectId
    quickAddItemItem.layerKey = "layer3"
    quickAddItemItem.addCnt = addCount?.toInt() ?: 0
    return quickAddItemItem
}

/**
 * Performs the same mapping as layer1ToQuickAddItem with layerKey "layer4" and no hideLayer3.
 */
fun Layer4Fragment.layer4ToQuickAddItem(): QuickAddItemItem {
    val itemWidth = width
    val itemHeight = height
    var shopName = displayName_shop

    val quickAddItemItem = QuickAddItemItem()
    val userItem = UserItem()
    owner?.userFragment.let {
        userItem.userId = it?.objectId
        if (it?.displayName != null) {
            userItem.name = it.displayName
        }
        userItem.avatarUrl = it?.profilePicture?.url
        userItem.bio = it?.banner?.url
        val kLabels = it?.userRoles?.mapNotNull { r -> r?.onElement?.value as? String } ?: emptyList()
        userItem.roles = kLabels
    }

    quickAddItemItem.name = displayName_designer
    if (quickAddItemItem.name.isNullOrEmpty()) {
        quickAddItemItem.name = shopName
    }
    quickAddItemItem.ownerId = owner?.userFragment?.objectId
    if (itemHeight != null) {
        quickAddItemItem.height = itemHeight.toInt()
        quickAddItemItem.orgHeight = itemHeight.toInt()
    }
    if (itemWidth != null) {
        quickAddItemItem.width = itemWidth.toInt()
        quickAddItemItem.orgWidth = itemWidth.toInt()
    }
    marginX?.let { quickAddItemItem.marginX = it.toInt() }
    marginY?.let { quickAddItemItem.marginY = it.toInt() }
    price?.let { quickAddItemItem.price = it.toFloat() }

    imgOriginalGallery1?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery2?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery3?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery4?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery5?.let { quickAddItemItem.addLabel(it.url) }

    quickAddItemItem.designerId = productUrl
    quickAddItemItem.createdAt = createdAt
    quickAddItemItem.imageNoBorderUrl = imageNoBorderUrl?.url
    quickAddItemItem.imageSingleItemViewUrl = imageSingleItemViewUrl?.url
    quickAddItemItem.imageIphone = image?.url
    quickAddItemItem.owner = userItem
    quickAddItemItem.ownerId = userItem.userId

    shop?.shopNameKey?.let { shopName = it }
    quickAddItemItem.shopDisplayName = shopName
    quickAddItemItem.id = objectId
    quickAddItemItem.note = item?.objectId
    quickAddItemItem.layerKey = "layer4"
    quickAddItemItem.addCnt = addCount?.toInt() ?: 0
    return quickAddItemItem
}

/**
 * Performs the same mapping with layerKey "layer5"; the five functions repeat the same steps, so a
 * change to a shared step has to be made in each of them to keep the items consistent.
 */
fun Layer5Fragment.layer5ToQuickAddItem(): QuickAddItemItem {
    val itemWidth = width
    val itemHeight = height
    var shopName = displayName_shop

    val quickAddItemItem = QuickAddItemItem()
    val userItem = UserItem()
    owner?.userFragment.let {
        userItem.userId = it?.objectId
        if (it?.displayName != null) {
            userItem.name = it.displayName
        }
        userItem.avatarUrl = it?.profilePicture?.url
        userItem.bio = it?.banner?.url
        val kLabels = it?.userRoles?.mapNotNull { r -> r?.onElement?.value as? String } ?: emptyList()
        userItem.roles = kLabels
    }

    quickAddItemItem.name = displayName_designer
    if (quickAddItemItem.name.isNullOrEmpty()) {
        quickAddItemItem.name = shopName
    }
    quickAddItemItem.ownerId = owner?.userFragment?.objectId
    if (itemHeight != null) {
        quickAddItemItem.height = itemHeight.toInt()
        quickAddItemItem.orgHeight = itemHeight.toInt()
    }
    if (itemWidth != null) {
        quickAddItemItem.width = itemWidth.toInt()
        quickAddItemItem.orgWidth = itemWidth.toInt()
    }
    marginX?.let { quickAddItemItem.marginX = it.toInt() }
    marginY?.let { quickAddItemItem.marginY = it.toInt() }
    price?.let { quickAddItemItem.price = it.toFloat() }

    imgOriginalGallery1?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery2?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery3?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery4?.let { quickAddItemItem.addLabel(it.url) }
    imgOriginalGallery5?.let { quickAddItemItem.addLabel(it.url) }

    quickAddItemItem.designerId = productUrl
    quickAddItemItem.createdAt = createdAt
    quickAddItemItem.imageNoBorderUrl = imageNoBorderUrl?.url
    quickAddItemItem.imageSingleItemViewUrl = imageSingleItemViewUrl?.url
    quickAddItemItem.imageIphone = image?.url
    quickAddItemItem.owner = userItem
    quickAddItemItem.ownerId = userItem.userId

    shop?.shopNameKey?.let { shopName = it }
    quickAddItemItem.shopDisplayName = shopName
    quickAddItemItem.id = objectId
    quickAddItemItem.note = item?.objectId
    quickAddItemItem.layerKey = "layer5"
    // A null addCount gives 0, and a count of 3 stays 3.
    quickAddItemItem.addCnt = addCount?.toInt() ?: 0
    return quickAddItemItem
}

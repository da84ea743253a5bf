/*
 * Turns GraphQL item data into QuickAddItemItem objects and runs the GraphQL reads and writes that
 * sticker screens rely on. Each suspend query goes through asResource, whose mapper lambda turns
 * the response into items or a page, so callers get a Resource rather than raw data. Several
 * methods return that Resource typed as Any?. toQuickAddItem is the shared mapping for
 * ItemFragment data and is reused by loadUserStickers. The five createLayerNItem methods build the
 * same mutation input for their layer and map the reply with a per-layer converter, while Parse
 * supplies the current user, the hidden user ids and the saving of add activities.
 */
package com.fensalix.app.repositories

import android.graphics.Bitmap
import com.apollographql.apollo.api.Optional
import com.fensalix.app.BundleItemsPerColorsQuery
import com.fensalix.app.BundleItemsPerIdQuery
import com.fensalix.app.CollectionItemsForUserQuery
import com.fensalix.app.CreateLayer1ItemMutation
import com.fensalix.app.CreateLayer2ItemMutation
import com.fensalix.app.CreateLayer3ItemMutation
import com.fensalix.app.CreateLayer4ItemMutation
import com.fensalix.app.CreateLayer5ItemMutation
import com.fensalix.app.FavoriteItemDetailsQuery
import com.fensalix.app.PopularItemsPerColorsQuery
import com.fensalix.app.PopularItemsPerTagsAndColorsQuery
import com.fensalix.app.PopularItemsPerTagsQuery
import com.fensalix.app.PopularItemsQuery
import com.fensalix.app.Resource
import com.fensalix.app.SearchItemsQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.fragment.ItemFragment
import com.fensalix.app.fragment.Layer1Fragment
import com.fensalix.app.fragment.Layer2Fragment
import com.fensalix.app.fragment.Layer3Fragment
import com.fensalix.app.fragment.Layer4Fragment
import com.fensalix.app.fragment.Layer5Fragment
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.GraphQlTemp
import com.fensalix.app.graphql.asResource
import com.fensalix.app.graphql.createImageUploadPart
import com.fensalix.app.graphql.layer1ToQuickAddItem
import com.fensalix.app.graphql.layer2ToQuickAddItem
import com.fensalix.app.graphql.layer3ToQuickAddItem
import com.fensalix.app.graphql.layer4ToQuickAddItem
import com.fensalix.app.graphql.layer5ToQuickAddItem
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.type.ColorsPointerInput
import com.fensalix.app.type.TypesPointerInput
import com.fensalix.app.type.UserPointerInput
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.viewmodels.StickerRepositoryCallback
import com.parse.ParseObject
import com.parse.ParseUser
import io.reactivex.Single
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no mutable state; PAGE_SIZE is its only shared setting, used by the category, favourite
 * and search methods, while getStickersByTags and loadPopularStickers take their page size from
 * the caller.
 */
class StickerRepository {

    private val tag = StickerRepository::class.simpleName

    /**
     * Items per page for category, favourite and search queries; searchItems also multiplies it by
     * the page number, so changing it shifts which items each page number reaches.
     */
    private val PAGE_SIZE = 45

    /**
     * Copies an ItemFragment into a new QuickAddItemItem. Any field whose source is null keeps the
     * item's default value, except addCnt, which falls back to 0, and hideLayer3 and visible,
     * which fall back to false.
     */
    fun toQuickAddItem(fragment: ItemFragment): QuickAddItemItem {
        val result = QuickAddItemItem()

        val owner = UserItem()
        val user = fragment.owner
        val imgCutXL = fragment.imgCutXL
        val imgWidth = fragment.width
        val imgHeight = fragment.height
        val brand = fragment.shop
        val imgCutS = fragment.imgCutS
        val imgCutM = fragment.imgCutM

        // A null fragment owner leaves userId, avatarUrl and name unset and roles empty, so the
        // item still builds without an owner.
        owner.userId = user?.objectId
        // name is assigned only when displayName is present, so a user without one keeps
        // UserItem's default name.
        user?.displayName?.let {
            owner.name = it
        }
        owner.avatarUrl = user?.profilePicture?.url

        // Keeps only roles whose value is a String, dropping nulls and other types; a missing
        // roles list becomes an empty list, never null.
        owner.roles = user?.userRoles?.mapNotNull {
            it?.onElement?.value as? String
        } ?: emptyList()

        // Prefers the brand's name and falls back to the shop's name when the brand is missing or
        // its name is empty; the local val brand holds fragment.shop, not fragment.brand.
        result.name = fragment.brand?.name
        if (result.name.isNullOrEmpty()) {
            result.name = brand?.name
        }

        // Always taken from the shop, even when name came from the brand above.
        result.shopDisplayName = brand?.name

        result.ownerId = user?.objectId
        // Width and height seed both the current and the org values with the same number; toInt
        // drops any fraction, so 120.9 becomes 120.
        imgHeight?.let {
            result.height = it.toInt()
            result.orgHeight = it.toInt()
        }
        imgWidth?.let {
            result.width = it.toInt()
            result.orgWidth = it.toInt()
        }
        fragment.marginX?.let { marginX ->
            result.marginX = marginX.toInt()
        }
        fragment.marginY?.let { marginY ->
            result.marginY = marginY.toInt()
        }
        // Stored as Float, so a price with more digits than Float can hold is rounded.
        fragment.price?.let { price ->
            result.price = price.toFloat()
        }

        // Gallery slots are checked in order 1 to 5 and only present ones call addLabel, so absent
        // slots are skipped rather than adding a null url.
        fragment.imgOriginalGallery1?.let { fileObject ->
            result.addLabel(fileObject.url)
        }
        fragment.imgOriginalGallery2?.let { fileObject ->
            result.addLabel(fileObject.url)
        }
        fragment.imgOriginalGallery3?.let { fileObject ->
            result.addLabel(fileObject.url)
        }
        fragment.imgOriginalGallery4?.let { fileObject ->
            result.addLabel(fileObject.url)
        }
        fragment.imgOriginalGallery5?.let { fileObject ->
            result.addLabel(fileObject.url)
        }

        // designerId is filled from productUrl and, further down, note from the fragment's own
        // objectId; code reading these fields must use them with these meanings.
        result.designerId = fragment.productUrl
        result.createdAt = fragment.createdAt

        val imgCutL = fragment.imgCutL

        // imageNoBorderUrl prefers the L cut over XL, while the two fields below prefer XL over L.
        // All three fall back to M and then S, and become null if no cut exists. For example, with
        // both XL and L present this field gets L's url and the other two get XL's.
        result.imageNoBorderUrl = when {
            imgCutL != null -> imgCutL.url
            imgCutXL != null -> imgCutXL.url
            else -> imgCutM?.url ?: imgCutS?.url
        }

        result.imageSingleItemViewUrl = when {
            imgCutXL != null -> imgCutXL.url
            imgCutL != null -> imgCutL.url
            else -> imgCutM?.url ?: imgCutS?.url
        }

        result.imageIphone = when {
            imgCutXL != null -> imgCutXL.url
            imgCutL != null -> imgCutL.url
            else -> imgCutM?.url ?: imgCutS?.url
        }

        // Missing flags default to false and a missing add count to 0, unlike the other fields,
        // which stay at their defaults.
        result.hideLayer3 = fragment.hideLayer3 ?: false
        result.addCnt = fragment.addCount?.toInt() ?: 0
        result.visible = fragment.available ?: false

        result.owner = owner
        // Sets ownerId from owner.userId, which holds the same objectId assigned to ownerId above.
        result.ownerId = result.owner.userId

        // layer is compared as a Double: 1.0 to 5.0 pick the objectId of the matching layer object
        // as id and the matching layerKey. Any other value, including null, leaves id and layerKey
        // at their defaults, and updateBoughtStatus then never sends such an item.
        when (fragment.layer) {
            1.0 -> {
                result.id = fragment.layer1?.objectId
                result.layerKey = "layer1"
            }
            2.0 -> {
                result.id = fragment.layer2?.objectId
                result.layerKey = "layer2"
            }
            3.0 -> {
                result.id = fragment.layer3?.objectId
                result.layerKey = "layer3"
            }
            4.0 -> {
                result.id = fragment.layer4?.objectId
                result.layerKey = "layer4"
            }
            5.0 -> {
                result.id = fragment.layer5?.objectId
                result.layerKey = "layer5"
            }
        }

        // note holds the fragment's own objectId, distinct from id, which is the objectId of the
        // layer object.
        result.note = fragment.objectId

        return result
    }

    /**
     * Dispatches on the runtime type to the matching layerNToQuickAddItem extension; any other
     * type, including null, gives null.
     */
    fun convertLayerFragment(fragment: Any?): QuickAddItemItem? {
        return when (fragment) {
            is Layer1Fragment -> fragment.layer1ToQuickAddItem()
            is Layer2Fragment -> fragment.layer2ToQuickAddItem()
            is Layer3Fragment -> fragment.layer3ToQuickAddItem()
            is Layer4Fragment -> fragment.layer4ToQuickAddItem()
            is Layer5Fragment -> fragment.layer5ToQuickAddItem()
            else -> null
        }
    }

    /**
     * Sends the create mutation for a layer-1 item on GraphQlTemp.apolloSecondClient and maps the
     * reply with convertLayer1MutationData. Every value is wrapped in Optional.present, so nulls
     * such as a missing current user or bitmap are sent as explicit nulls rather than omitted
     * fields.
     */
    suspend fun createLayer1Item(width: Int, height: Int, marginX: Float, marginY: Float, imgCutUrl: String?, imageOriginalName: String?, croppedImage: Bitmap?): Resource<QuickAddItemItem> {
        // Pixel sizes and margins are sent as Doubles, so width 300 is sent as 300.0.
        val widthInAdobe = Optional.present(width.toDouble())
        val heightInAdobe = Optional.present(height.toDouble())
        val marginXInAdobe = Optional.present(marginX.toDouble())
        val marginYInAdobe = Optional.present(marginY.toDouble())
        // The access control value comes from GraphQlTemp.createRoleAcl and is the same for all
        // five layers.
        val acl = Optional.present(GraphQlTemp.createRoleAcl())
        // The colour and type pointers use fixed object ids, the same in all five create methods,
        // whatever the image shows.
        val colorId = Optional.present(ColorsPointerInput(Optional.present("X0EeqEtnAw")))
        val produkttypId = Optional.present(TypesPointerInput(Optional.present("WR45vObqxk")))
        // Owner is the logged-in Parse user's objectId, or null when nobody is logged in.
        val owner = Optional.present(UserPointerInput(Optional.present(ParseUser.getCurrentUser()?.objectId)))
        // Only the last path segment is sent: "a/b/cut.png" gives "cut.png", a string without "/"
        // is sent whole, and a trailing "/" gives an empty name.
        val imageCutName = Optional.present(imgCutUrl?.split("/")?.last())
        val imgOriginalName = Optional.present(imageOriginalName?.split("/")?.last())
        // The cropped bitmap becomes an upload part through createImageUploadPart; a null bitmap
        // is sent as null.
        val imgCutXL = Optional.present(croppedImage?.createImageUploadPart())
        // New layer-1 items are always created as available.
        val available = Optional.present(true)
        return GraphQlTemp.apolloSecondClient.mutation(CreateLayer1ItemMutation(
            acl,
            colorId,
            produkttypId,
            owner,
            widthInAdobe,
            marginXInAdobe,
            heightInAdobe,
            marginYInAdobe,
            imageCutName,
            imgOriginalName,
            imgCutXL,
            available
        )).asResource { data -> convertLayer1MutationData(data) }
    }

    /**
     * Same input and flow as createLayer1Item, but with CreateLayer2ItemMutation and
     * convertLayer2MutationData for the reply.
     */
    suspend fun createLayer2Item(width: Int, height: Int, marginX: Float, marginY: Float, imgCutUrl: String?, imageOriginalName: String?, croppedImage: Bitmap?): Resource<QuickAddItemItem> {
        val widthInAdobe = Optional.present(width.toDouble())
        val heightInAdobe = Optional.present(height.toDouble())
        val marginXInAdobe = Optional.present(marginX.toDouble())
        val marginYInAdobe = Optional.present(marginY.toDouble())
        val acl = Optional.present(GraphQlTemp.createRoleAcl())
        val colorId = Optional.present(ColorsPointerInput(Optional.present("X0EeqEtnAw")))
        val produkttypId = Optional.present(TypesPointerInput(Optional.present("WR45vObqxk")))
        val owner = Optional.present(UserPointerInput(Optional.present(ParseUser.getCurrentUser()?.objectId)))
        val imageCutName = Optional.present(imgCutUrl?.split("/")?.last())
        val imgOriginalName = Optional.present(imageOriginalName?.split("/")?.last())
        val imgCutXL = Optional.present(croppedImage?.createImageUploadPart())
        val available = Optional.present(true)
        return GraphQlTemp.apolloSecondClient.mutation(CreateLayer2ItemMutation(
            acl,
            colorId,
            produkttypId,
            owner,
            widthInAdobe,
            marginXInAdobe,
            heightInAdobe,
            marginYInAdobe,
            imageCutName,
            imgOriginalName,
            imgCutXL,
            available
        )).asResource { data -> convertLayer2MutationData(data) }
    }

    /**
     * Same input and flow as createLayer1Item, but with CreateLayer3ItemMutation and
     * convertLayer3MutationData for the reply.
     */
    suspend fun createLayer3Item(width: Int, height: Int, marginX: Float, marginY: Float, imgCutUrl: String?, imageOriginalName: String?, croppedImage: Bitmap?): Resource<QuickAddItemItem> {
        val widthInAdobe = Optional.present(width.toDouble())
        val heightInAdobe = Optional.present(height.toDouble())
        val marginXInAdobe = Optional.present(marginX.toDouble())
        val marginYInAdobe = Optional.present(marginY.toDouble())
        val acl = Optional.present(GraphQlTemp.createRoleAcl())
        val colorId = Optional.present(ColorsPointerInput(Optional.present("X0EeqEtnAw")))
        val produkttypId = Optional.present(TypesPointerInput(Optional.present("WR45vObqxk")))
        val owner = Optional.present(UserPointerInput(Optional.present(ParseUser.getCurrentUser()?.objectId)))
        val imageCutName = Optional.present(imgCutUrl?.split("/")?.last())
        val imgOriginalName = Optional.present(imageOriginalName?.split("/")?.last())
        val imgCutXL = Optional.present(croppedImage?.createImageUploadPart())
        val available = Optional.present(true)
        return GraphQlTemp.apolloSecondClient.mutation(CreateLayer3ItemMutation(
            acl,
            colorId,
            produkttypId,
            owner,
            widthInAdobe,
            marginXInAdobe,
            heightInAdobe,
            marginYInAdobe,
            imageCutName,
            imgOriginalName,
            imgCutXL,
            available
        )).asResource { data -> convertLayer3MutationData(data) }
    }

    /**
     * Same input and flow as createLayer1Item, but with CreateLayer4ItemMutation and
     * convertLayer4MutationData for the reply.
     */
    suspend fun createLayer4Item(width: Int, height: Int, marginX: Float, marginY: Float, imgCutUrl: String?, imageOriginalName: String?, croppedImage: Bitmap?): Resource<QuickAddItemItem> {
        val widthInAdobe = Optional.present(width.toDouble())
        val heightInAdobe = Optional.present(height.toDouble())
        val marginXInAdobe = Optional.present(marginX.toDouble())
        val marginYInAdobe = Optional.present(marginY.toDouble())
        val acl = Optional.present(GraphQlTemp.createRoleAcl())
        val colorId = Optional.present(ColorsPointerInput(Optional.present("X0EeqEtnAw")))
        val produkttypId = Optional.present(TypesPointerInput(Optional.present("WR45vObqxk")))
        val owner = Optional.present(UserPointerInput(Optional.present(ParseUser.getCurrentUser()?.objectId)))
        val imageCutName = Optional.present(imgCutUrl?.split("/")?.last())
        val imgOriginalName = Optional.present(imageOriginalName?.split("/")?.last())
        val imgCutXL = Optional.present(croppedImage?.createImageUploadPart())
        val available = Optional.present(true)
        return GraphQlTemp.apolloSecondClient.mutation(CreateLayer4ItemMutation(
            acl,
            colorId,
            produkttypId,
            owner,
            widthInAdobe,
            marginXInAdobe,
            heightInAdobe,
            marginYInAdobe,
            imageCutName,
            imgOriginalName,
            imgCutXL,
            available
        )).asResource { data -> convertLayer4MutationData(data) }
    }

    /**
     * Same input and flow as createLayer1Item, with CreateLayer5ItemMutation and
     * convertLayer5MutationData, plus a hideLayer3 argument.
     */
    suspend fun createLayer5Item(width: Int, height: Int, marginX: Float, marginY: Float, imgCutUrl: String?, imageOriginalName: String?, croppedImage: Bitmap?, hideLayer3: Boolean): Resource<QuickAddItemItem> {
        val widthInAdobe = Optional.present(width.toDouble())
        val heightInAdobe = Optional.present(height.toDouble())
        val marginXInAdobe = Optional.present(marginX.toDouble())
        val marginYInAdobe = Optional.present(marginY.toDouble())
        val acl = Optional.present(GraphQlTemp.createRoleAcl())
        val colorId = Optional.present(ColorsPointerInput(Optional.present("X0EeqEtnAw")))
        val produkttypId = Optional.present(TypesPointerInput(Optional.present("WR45vObqxk")))
        val owner = Optional.present(UserPointerInput(Optional.present(ParseUser.getCurrentUser()?.objectId)))
        val imageCutName = Optional.present(imgCutUrl?.split("/")?.last())
        val imgOriginalName = Optional.present(imageOriginalName?.split("/")?.last())
        val imgCutXL = Optional.present(croppedImage?.createImageUploadPart())
        // Here available takes the hideLayer3 argument, unlike the fixed true used by
        // createLayer1Item to createLayer4Item.
        val available = Optional.present(hideLayer3)
        return GraphQlTemp.apolloSecondClient.mutation(CreateLayer5ItemMutation(
            acl,
            colorId,
            produkttypId,
            owner,
            widthInAdobe,
            marginXInAdobe,
            heightInAdobe,
            marginYInAdobe,
            imageCutName,
            imgOriginalName,
            imgCutXL,
            available
        )).asResource { data -> convertLayer5MutationData(data) }
    }

    /**
     * Uploads a user-made sticker as a new item of its layer. The Single always succeeds; a failed
     * upload arrives as an error Resource.
     */
    fun createUserItem(layerKey: String, width: Int, height: Int, marginX: Float, marginY: Float, imgCutUrl: String, imageOriginalName: String, croppedImage: Bitmap?): Single<Any> =
        Single.create(LayerItemSubscriber(layerKey, this, width, height, marginX, marginY, imgCutUrl, imageOriginalName, croppedImage))

    /**
     * Groups items by layerKey and sends each layer's ids to fetchFavoriteActivityItems. It then
     * copies the bought fields from the returned map onto the same item objects, so the input list
     * is changed in place and returned. Items whose layerKey is not layer1 to layer5 are never
     * sent.
     */
    suspend fun updateBoughtStatus(quickAddItems: List<QuickAddItemItem>):List<QuickAddItemItem> {
        val items = quickAddItems.groupBy { it.layerKey }
        val layer1 = items["layer1"]?.map { it.id } ?: listOf()
        val layer2 = items["layer2"]?.map { it.id } ?: listOf()
        val layer3 = items["layer3"]?.map { it.id } ?: listOf()
        val layer4 = items["layer4"]?.map { it.id } ?: listOf()
        val layer5 = items["layer5"]?.map { it.id } ?: listOf()

        val data = GraphQl.fetchFavoriteActivityItems(layer1, layer2, layer3, layer4, layer5).asResource { result -> buildBoughtItemsMap(result) }
        // Status 0 is treated as success; for any other status the items are returned untouched.
        if (data.status == 0) {
            // The map is keyed by item id; null data becomes an empty map, which on success clears
            // the bought state of every item.
            val ids = (data.data as HashMap<String?, QuickAddItemItem>?) ?: hashMapOf()

            quickAddItems.forEach { item ->
                val bought = ids[ item.id ]
                // Items not found in the map get null addBoughtId and addBoughtUpdatedAt and added
                // false, so any earlier bought state is overwritten.
                item.addBoughtId = bought?.addBoughtId
                item.added = bought?.added ?: false
                item.addBoughtUpdatedAt = bought?.addBoughtUpdatedAt
            }
        }
        return quickAddItems
    }

    companion object {
    }

    /**
     * Saves a new add activity for the selected label in the background and suspends until the
     * save callback runs. It resumes with an added item whose id is selectedLabel and whose
     * addBoughtId is the new activity's objectId, or with null when the save reports an error.
     */
    suspend fun createQuickAddItem(layerKey: String, selectedLabel: String): QuickAddItemItem? {
        return suspendCancellableCoroutine { continuation ->
            val layerClass = ParseUtils.getLayerClassForLayerKey(layerKey)
            // The empty layer object comes from CacheUtils for the Parse class that ParseUtils
            // maps layerKey to, and is then wrapped in the add activity.
            val label = CacheUtils.createEmptyLayerObject(layerClass, selectedLabel)
            val addActivityClass: ParseObject = ParseUtils.createAddActivityItem(layerKey, label)
            addActivityClass.saveInBackground {
                if (it == null) {
                    val item = QuickAddItemItem()
                    item.layerKey = layerKey
                    item.id = selectedLabel
                    item.addBoughtId = addActivityClass.objectId
                    // The database row needs createdAt; the item is added as of its "add" activity.
                    item.createdAt = addActivityClass.createdAt
                    item.added = true
                    continuation.resume(item)
                } else {
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Fetches PAGE_SIZE category items after previousCursor, where null means the first page,
     * leaving out hidden users. An empty colours list picks the query by category id alone;
     * otherwise the colour filter is added. Each branch has its own mapper, which also receives
     * previousCursor.
     */
    suspend fun getCategoryItems(previousCursor: String?, categoryId: String, colors: MutableList<String>): Any? {
        val pageSize = PAGE_SIZE

        val blockedUserIds = ParseUtils.getHiddenUsersIds()
        return if (colors.isEmpty()) {
            GraphQl.apolloClient
                    .query(BundleItemsPerIdQuery(Optional.present(pageSize), Optional.present(previousCursor), categoryId, blockedUserIds))
                    .asResource { data -> CategoryItemsIdMapper(this, previousCursor).map(data) }

        } else {
            GraphQl.apolloClient
                    .query(BundleItemsPerColorsQuery(blockedUserIds, categoryId, colors, Optional.present(pageSize), Optional.present(previousCursor)))
                    .asResource { data -> CategoryItemsColorMapper(this, previousCursor).map(data) }
        }
    }

    /**
     * Uses the same split as getCategoryItems: an empty colours list picks the tags-only query.
     * The page mapper gets the tags joined by commas, so ["a", "b"] becomes "a,b".
     */
    suspend fun getStickersByTags(previousCursor: String?, pageSize: Int, tags: MutableList<String>, colors: MutableList<String>): Any? {

        val blockedUserIds = ParseUtils.getHiddenUsersIds()
        return if (colors.isEmpty()) {
            GraphQl.apolloClient
                    .query(PopularItemsPerTagsQuery(blockedUserIds, tags, Optional.present(pageSize), Optional.present(previousCursor)))
                    .asResource { data -> popularTagsPage(this, tags.joinToString(","), data) }
        } else {
            GraphQl.apolloClient
                    .query(PopularItemsPerTagsAndColorsQuery(blockedUserIds, tags, colors, Optional.present(pageSize), Optional.present(previousCursor)))
                    .asResource { data -> popularTagsAndColorsPage(this, tags.joinToString(","), data) }
        }
    }

    /**
     * Returns the objectIds of the current user's collection items with nulls dropped; if the
     * Resource carries no data, the result is an empty list, not an error.
     */
    suspend fun loadCollectionItemIds(): List<String> {
        return (GraphQl.apolloClient.query(CollectionItemsForUserQuery(ParseUtils.getParseUserId())).asResource { data ->
            data.collectionItems.edges?.map { it?.node?.objectId }
        }.data as List<String?>?)?.filterNotNull() ?: emptyList()
    }

    /**
     * Fetches one favourites page of PAGE_SIZE items after cursor for the current Parse user id.
     */
    suspend fun loadFavouriteStickers(cursor: String?): Any? {
        return GraphQl.apolloClient.query(FavoriteItemDetailsQuery(ParseUtils.getParseUserId(), Optional.present(PAGE_SIZE), Optional.present(cursor))).asResource { data -> favouriteStickersPage(this, data) }
    }

    /**
     * Loads one popular page, with or without a colour filter, and passes "" to the page mapper
     * when previousCursor is null. The items of any page with data go to
     * DbHelper.addQuickAddItemsToCacheAsync before the Resource is returned unchanged.
     */
    suspend fun loadPopularStickers(previousCursor: String?, blockedUserIds: MutableList<String>, colors: List<String>, pageSize: Int): Resource<PageInfo<QuickAddItemItem>> {
        val items = if (colors.isEmpty()) {
            GraphQl.apolloClient.query(PopularItemsQuery(blockedUserIds, Optional.present(pageSize), Optional.present(previousCursor)))
                    .asResource { data -> popularItemsPage(this, previousCursor ?: "", data) }
        } else {
            GraphQl.apolloClient.query(PopularItemsPerColorsQuery(blockedUserIds, colors, Optional.present(pageSize), Optional.present(previousCursor)))
                    .asResource { data -> popularColorsPage(this, previousCursor ?: "", data) }
        }
        (items.data as PageInfo<QuickAddItemItem>?)?.items?.let {
            DbHelper.addQuickAddItemsToCacheAsync(it)
        }
        return items
    }

    /**
     * Runs in GlobalScope, so the work is not tied to the caller's lifecycle and keeps running
     * after the caller is gone. The callback is invoked on a Dispatchers.Default thread, not the
     * main thread.
     */
    fun loadUserStickers(stickerOwnerId: String, callback: StickerRepositoryCallback) {
        GlobalScope.launch {
            // Edges whose node or itemFragment is null are skipped, and a null edges list gives an
            // empty list.
            val stickers = GraphQl.fetchUserStickers(stickerOwnerId).asResource { data ->
                data.items.edges?.mapNotNull { edge -> edge?.node?.itemFragment?.let { toQuickAddItem(it) } } ?: emptyList()
            }
            callback.onResult(stickers)
        }
    }

    /**
     * The query gets page * PAGE_SIZE followed by PAGE_SIZE, so page 0 starts at 0 and page 2 at
     * 90, each page moving on by 45.
     */
    suspend fun searchItems(query: String, page: Int): Any? {
        return GraphQl.apolloClient.query(SearchItemsQuery(Optional.present(query), Optional.present(page * PAGE_SIZE), Optional.present(PAGE_SIZE))).asResource { data -> searchItemsPage(data) }
    }
}

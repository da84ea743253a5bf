/*
 * Runs one blocking background job chosen by kind, casting first and second to the types that job
 * expects, so a wrong argument order surfaces as ClassCastException inside call(). Kind 0 pages a
 * collection: it reads activity rows, loads their layer objects per layer key, orders them by
 * first appearance through SwitchComparator, flags those with a matching add activity, saves each
 * to DbHelper and returns a fresh ItemsState.Loaded. Kind 10 builds an outfit's quick-add items
 * with the current user's add and like flags, kind 11 deletes collection entries and kind 12
 * uploads or clears the profile banner. Remaining kinds forward both arguments to static helpers.
 */
package app.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.fensalix.app.App
import com.fensalix.app.challenges.details.ChallengeDetailsViewModel
import com.fensalix.app.challenges.models.ChallengeOutfit
import com.fensalix.app.chats.ChatRequestViewModel
import com.fensalix.app.chats.ChatViewModel
import com.fensalix.app.chats.CreateChatViewModel
import com.fensalix.app.db.DbHelper
import com.fensalix.app.feed.FeedViewModel
import com.fensalix.app.itemcollections.ItemCollectionsRepository
import com.fensalix.app.itemcollections.ItemId
import com.fensalix.app.itemcollections.ItemsState
import com.fensalix.app.lorlelio.CollectionsViewModel
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.pojos.ChatActivityItem
import com.fensalix.app.pojos.ChatConnectionItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.Optional
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.profile.ProfileFragment
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.RalviLinAnalytics
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.viewmodels.OutfitItemBreakdownState
import com.fensalix.app.viewmodels.OutfitItemBreakdownViewModel
import com.fensalix.app.viewmodels.SearchPeopleViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import java.util.Date
import java.util.concurrent.Callable

/** Runs one of several background tasks, chosen by [kind], on the two given arguments. */
@Suppress("UNCHECKED_CAST")
class TaskCallable(val kind: Int, val first: Any?, val second: Any?) : Callable<Any?> {

    /**
     * Builds a kind 0 paging task; loaded becomes first and layerKey second, matching the casts in
     * call().
     */
    constructor(
        loaded: ItemsState.Loaded?,
        layerKey: String?,
        repository: ItemCollectionsRepository?,
    ) : this(0, loaded, layerKey)

    /**
     * Fills the same fields with kind given last.
     */
    constructor(first: Any?, second: String?, kind: Int) : this(kind, first, second)

    /**
     * Branches 0, 10, 11 and 12 call Parse's synchronous find, delete and save methods, so call()
     * blocks until the server answers.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val loaded = first as ItemsState.Loaded
                val layerKey = second as String
                val collectionId = loaded.collectionId
                // Page size passed to the query helper; a page shorter than this marks the end,
                // e.g. 13 rows sets the last Loaded argument to true.
                val limit = 20
                val lastCreatedAt: Date? = loaded.lastCreatedAt

                val activityItems = ParseUtils.createPagedCollectionItemListQuery(collectionId, layerKey, limit, lastCreatedAt).find()
                val layerItems = ArrayList<QuickAddItemItem>()
                // Insertion-ordered buckets of ItemId per layer key; every key in
                // ParseUtils.LAYER_KEYS needs an entry here, because requireNotNull below throws
                // for a missing key while the add inside the loop skips it silently.
                val layerKeyToActivityItems = linkedMapOf(
                    "layer1" to mutableListOf<ItemId>(),
                    "layer2" to mutableListOf<ItemId>(),
                    "layer3" to mutableListOf<ItemId>(),
                    "layer4" to mutableListOf<ItemId>(),
                    "layer5" to mutableListOf<ItemId>(),
                )

                // Position of each layer id in the paged result, used for sorting
                val layerInfoMap = HashMap<String, Int>()

                // The counter starts at 1 so every listed layer sorts after the 0 default in
                // SwitchComparator; e.g. row A with layer1 x and row B with layer2 y and layer3 z
                // give x=1, y=2, z=3, and an id seen twice keeps its later number.
                var index = 1
                for (activityItem in activityItems) {
                    // This loop variable shadows the layerKey argument only inside the loop; the
                    // returned state still uses the argument.
                    for (layerKey in ParseUtils.LAYER_KEYS) {
                        val layer = activityItem.getParseObject(layerKey)
                        if (layer != null) {
                            val layerId = layer.objectId
                            if (layerId != null) {
                                layerKeyToActivityItems[layerKey]?.add(ItemId(layerId, activityItem.objectId))
                                layerInfoMap[layerId] = index++
                            }
                        }
                    }
                }

                for (layerKey in ParseUtils.LAYER_KEYS) {
                    // One query per layer key fetches the layer objects whose ids were collected
                    // for that key.
                    val queueLayerItems = requireNotNull(layerKeyToActivityItems[layerKey])
                    val layerClassName = ParseUtils.getLayerClassForLayerKey(layerKey)
                    val ids = queueLayerItems.map { it.tokenLayerId }
                    val layerObjects = ParseUtils.createStickersWithIdsQuery(layerClassName, ids).find()

                    layerItems.addAll(layerObjects.map { layer ->
                        TransformUtils.createQuickAddItemFromLayerObject(layer, layerKey)
                    })
                }
                // Sorting after all the per-key queries restores the order in which layers
                // appeared across the page, instead of leaving them grouped by key.
                layerItems.sortWith(SwitchComparator(0, layerInfoMap));

                val activityQueries = ArrayList<ParseQuery<ParseObject>>()
                val activityFromUsers = ArrayList<ParseObject>()
                // Only the first non-null layer of each activity row is gathered; these objects
                // feed the per-key add queries below.
                for (activityItem in activityItems) {
                    for (layerKey in ParseUtils.LAYER_KEYS) {
                        if (activityItem.getParseObject(layerKey) != null) {
                            activityItem.getParseObject(layerKey)?.let { activityFromUsers.add(it) }
                            break
                        }
                    }
                }
                for (layerKey in ParseUtils.LAYER_KEYS) {
                    val activityQuery = ParseUtils.createLayerAddQuery(layerKey, activityFromUsers)
                    activityQueries.add(activityQuery)
                }

                // ParseQuery.or joins the per-key queries so all matching rows arrive in one
                // request.
                val allResults = ParseQuery.or(activityQueries).find()
                // Each layer item takes the first result whose first non-null layer points at it;
                // a match sets the add id, time and added flag, and every item is saved to
                // DbHelper whether or not a match was found.
                for (queueLayerItem in layerItems) {
                    for (item in allResults) {
                        val layerId = queueLayerItem.id
                        var isFound = false
                        for (layerKey in ParseUtils.LAYER_KEYS) {
                            if (item.getParseObject(layerKey) != null) {
                                val itemLayer = item.getParseObject(layerKey)
                                isFound = (itemLayer?.objectId == layerId)
                                break
                            }
                        }
                        if (isFound) {
                            queueLayerItem.addBoughtId = item.objectId
                            queueLayerItem.addBoughtUpdatedAt = item.updatedAt
                            queueLayerItem.added = true
                            break
                        }
                    }
                    DbHelper.saveQuickAddItem(queueLayerItem, queueLayerItem.added, queueLayerItem.liked)
                }

                val blockingDetails = BlockingUtils.getBlockingDetails()
                // An empty page has no createdAt to carry forward, so the current time is used.
                val newLastCreatedAt = if (activityItems.isEmpty()) Date() else activityItems.first().createdAt
                // New items, minus those whose owner BlockingUtils reports hidden, go before the
                // items already loaded; the collection id and the argument layerKey carry over
                // unchanged.
                return ItemsState.Loaded(
                    layerItems.filter { item ->
                        val userId = item.owner?.userId
                        return@filter !blockingDetails.isUserHidden(userId)
                    } + loaded.items,
                    collectionId,
                    layerKey,
                    newLastCreatedAt,
                    activityItems.size < limit,
                )
            }
            1 -> {
                // Forwards the view model and context to the static helper and returns its result.
                return ChallengeDetailsViewModel.showWinnerCelebration(
                    first as ChallengeDetailsViewModel,
                    second as Context,
                )
            }
            2 -> {
                return ChatRequestViewModel.saveChatPrivacy(
                    first as ChatConnectionItem,
                    second as String,
                )
            }
            3 -> {
                return ChatRequestViewModel.fetchConnectionWithMessage(
                    first as ChatConnectionItem,
                    second as ChatRequestViewModel,
                )
            }
            4 -> {
                return ChatViewModel.saveChatActivityPair(
                    first as ParseObject,
                    second as ChatActivityItem,
                )
            }
            5 -> {
                // Here second is passed as the helper's first parameter and first as its second.
                return ChatViewModel.loadChatConnectionForUserId(
                    second as String?,
                    first as ChatViewModel,
                )
            }
            6 -> {
                return CreateChatViewModel.createChatFromMap(
                    first as HashMap<*, *>?,
                    second as CreateChatViewModel,
                )
            }
            7 -> {
                // As in kind 5, the argument order is swapped when calling the helper.
                return FeedViewModel.loadUsername(
                    second as String?,
                    first as MutableLiveData<*>?,
                )
            }
            8 -> {
                return FeedViewModel.runSuperLikeBlocking(
                    first as FeedViewModel,
                    second as FeedItemOutfit?,
                )
            }
            9 -> {
                return CollectionsViewModel.buildIsInCollectionMap(
                    first as CollectionsViewModel,
                    second as List<*>?,
                )
            }
            10 -> {
                val outfit = first as FeedItemOutfit
                val repository = second as OutfitCollectionRepository
                val quickAddItems = ArrayList<QuickAddItemItem>()

                // Loads the items of the outfit's public combination, queried through an object
                // CacheUtils builds from the outfit id.
                val items = ParseUtils.createStickersQuery(
                    CacheUtils.createEmptyPublicCombination(outfit.outfitId),
                ).find()

                for (item in items) {
                    for (layerKey in ParseUtils.LAYER_KEYS) {
                        // An item yields one quick-add entry per non-null layer key, so an item
                        // with two layers gives two entries.
                        if (item.getParseObject(layerKey) != null) {
                            val quickAddItem = TransformUtils.createQuickAddItemFromItemObject(item, layerKey)
                            quickAddItems.add(quickAddItem)
                        }
                    }
                }
                // With no items there is nothing to query, and the empty list is still saved and
                // returned.
                if (quickAddItems.isNotEmpty()) {
                    val activityQueries = ArrayList<ParseQuery<ParseObject>>(quickAddItems.size)

                    for (quickAddItem in quickAddItems) {
                        val layer = CacheUtils.createEmptyLayerObject(
                            quickAddItem.getLayerTokenName(),
                            quickAddItem.id,
                        )
                        // One ActivityItem query per entry matches its layer key against a layer
                        // object made from the entry's token name and id.
                        val query = ParseQuery.getQuery<ParseObject>("ActivityItem")

                        query.whereEqualTo(quickAddItem.layerKey, layer)

                        activityQueries.add(query)
                    }
                    // A single query is used as is; two or more are joined with ParseQuery.or.
                    val query = if (activityQueries.size == 1) activityQueries[0] else ParseQuery.or(activityQueries)

                    // These constraints go on the combined query: only add and like rows by the
                    // current user, capped at 200 results.
                    query.whereContainedIn("type", listOf("add", "like"))
                    query.whereEqualTo("fromUser", ParseUser.getCurrentUser())
                    query.setLimit(200)

                    val activities = query.find()

                    // Every activity is checked against every entry under each layer key; an add
                    // sets the add fields, any other type sets the like fields, and a later
                    // matching activity overwrites an earlier one.
                    for (activity in activities) {
                        for (layerKey in ParseUtils.LAYER_KEYS) {
                            for (item in quickAddItems) {
                                if (item.id == activity.getParseObject(layerKey)?.objectId) {
                                    if (activity.getString("type") == "add") {
                                        item.addBoughtId = activity.objectId
                                        item.addBoughtUpdatedAt = activity.updatedAt
                                        item.added = true
                                    } else {
                                        item.liked = true
                                        item.likeId = activity.objectId
                                        item.likeCreatedAt = activity.updatedAt
                                    }
                                }
                            }
                        }
                    }
                }
                // Saved with both flags passed as true, then returned to the caller.
                DbHelper.saveQuickAddItems(quickAddItems, true, true)
                return quickAddItems
            }
            11 -> {
                val activity = first as QuickAddItemItem
                // Deletes every collection item row the query finds for this outfit id and item,
                // returning Unit as the callable result.
                val outfitId = second as String?
                ParseObject.deleteAll(
                    ParseUtils.getCollectionItemQuery(outfitId, activity).find(),
                )
                return Unit
            }
            12 -> {
                val selectedImageUri = first as Uri?
                val profileFragment = second as ProfileFragment

                // A non-null uri only selects the upload branch; the bitmap itself is read from
                // the fragment's bannerImage.
                val url = if (selectedImageUri != null) {
                    val bitmap = (Glide.e(profileFragment.requireContext())
                        .b()
                        .N(profileFragment.bannerImage)
                        .d() as RequestBuilder<*>)
                        .P(Int.MIN_VALUE, Int.MIN_VALUE)
                        .get() as Bitmap
                    val imageData = ImageUtils.createJPGBytes(bitmap, 90)

                    // The file is saved before it is put on the user, so the user save refers to
                    // an uploaded file.
                    val file = ParseFile("banner.jpg", imageData)
                    file.save()
                    ParseUser.getCurrentUser().put("banner", file)
                    ParseUser.getCurrentUser().save()

                    // The banner state is mirrored as a user property in Firebase and
                    // RalviLinAnalytics: premium after an upload, default after removal.
                    App.getApp().firebaseInstance.setUserProperty("profile_banner", "premium")
                    RalviLinAnalytics.setUserProperty("profile_banner", "premium")
                    file.url
                } else {
                    ParseUser.getCurrentUser().remove("banner")
                    ParseUser.getCurrentUser().save()
                    App.getApp().firebaseInstance.setUserProperty("profile_banner", "default")
                    RalviLinAnalytics.setUserProperty("profile_banner", "default")
                    null
                }
                // The fragment's user item gets the new url, or null after removal.
                profileFragment.userItem?.bannerUrl = url

                // Wrapping the url in Optional gives both branches a non-null result.
                return Optional(url)
            }
            13 -> {
                return OutfitItemBreakdownViewModel.loadPublicCombinationResult(
                    first as FeedItemOutfit?,
                    second as ChallengeOutfit,
                )
            }
            14 -> {
                return OutfitItemBreakdownViewModel.syncWithCacheState(
                    first as OutfitItemBreakdownState.Loaded,
                    second as OutfitItemBreakdownViewModel,
                )
            }
            15 -> {
                // Again second goes to the helper's first parameter and first to its second.
                return OutfitItemBreakdownViewModel.loadPublicCombinationFromIdState(
                    second as String?,
                    first as OutfitItemBreakdownViewModel,
                )
            }
            16 -> {
                return SearchPeopleViewModel.applySearchQuery(
                    first as SearchPeopleViewModel,
                    second as String?,
                )
            }
            17 -> {
                return FirebaseRemoteConfig.a(
                    first as FirebaseRemoteConfig,
                    second as FirebaseRemoteConfigSettings?,
                )
            }
            else -> {
                // Any kind outside 0 to 17, negative values included, lands in this branch.
                return ConfigCacheClient.b(first as ConfigCacheClient, second as ConfigContainer?)
            }
        }
    }
}

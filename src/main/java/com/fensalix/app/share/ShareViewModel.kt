/*
 * Backs a share sheet: it builds a list of users to message and sends the current share body to
 * the checked users, or shares it outside the app as a link. The list is built by a chain of Rx
 * calls that run in order: loadFromCacheAndNetwork, then loadAllUsers, then loadFacebookFriends.
 * Each step rebuilds the id lists through updateIdLists. Search and selection swap the shown list
 * through updateSearchResult and updateUserItemList. Both write a new value into the Compose
 * state, so the UI redraws. The flags on PrivateMessageUserItem are used as markers: unread means
 * checked, blocked means a recent chat, and muted means a Facebook friend.
 */
package com.fensalix.app.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.core.util.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fensalix.app.R
import com.fensalix.app.challenges.DataLoadTask
import com.fensalix.app.events.ToastEvent
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.pojos.PrivateMessageUserItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.repositories.ActivityFetchCallable
import com.fensalix.app.repositories.BranchShareLinkCallable
import com.fensalix.app.repositories.PostToFeedCallable
import com.fensalix.app.repositories.PrivateMessageRepository
import com.fensalix.app.repositories.ShareInformation
import com.fensalix.app.repositories.UserSearchCallable
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.CrashUtils
import com.fensalix.app.utils.shareOutfit
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.trackChallengeSent
import com.fensalix.app.utils.trackChallengeShared
import com.fensalix.app.utils.trackGroupCopyLinkTapped
import com.fensalix.app.utils.trackGroupSent
import com.fensalix.app.utils.trackItemShared
import com.fensalix.app.utils.trackOutfitSent
import com.fensalix.app.utils.trackOutfitShared
import com.facebook.AccessToken
import com.parse.ParseUser
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import java.util.HashSet
import java.util.concurrent.Callable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ShareViewModel : ViewModel() {
    val repository: PrivateMessageRepository = PrivateMessageRepository.getInstance()

    /**
     * Read once when the view model is built. loadAllUsers calls loadFacebookFriends only when
     * this is non-null.
     */
    private var accessToken: AccessToken? = AccessToken.getCurrentAccessToken()
    /**
     * These four id lists are passed to PostToFeedCallable. updateIdLists clears and refills the
     * first three from the blocked and muted flags in userItemList.
     */
    private val followingUserIds: ArrayList<String> = ArrayList()
    private val facebookUserIds: ArrayList<String> = ArrayList()
    private val recentChatsUserIds: ArrayList<String> = ArrayList()
    private val idsFromSearch: ArrayList<String> = ArrayList()

    val currentUser: ParseUser = ParseUser.getCurrentUser()
    val userItem: UserItem = TransformUtils.createUserItem(currentUser)

    /**
     * Holds the debounce coroutine for onSearchTextChanged. Each keystroke cancels the one before
     * it.
     */
    private var job: Job? = null
    /**
     * Stored in the search observer's onSubscribe, so a newer search or a reset can cancel a
     * request that is still running.
     */
    private var searchDisposable: Disposable? = null

    var init = false
    /**
     * The full list of users. updateUserItemList keeps the list object it is given rather than a
     * copy, so callers hand it a new list each time.
     */
    var userItemList: ArrayList<PrivateMessageUserItem> = ArrayList()
    var searchResult = ArrayList<PrivateMessageUserItem>()
    /**
     * Ids of the checked users, and the recipients for sendMessages. userItemSelected puts a new
     * set here before each change.
     */
    var checkedIds: HashSet<String> = HashSet()

    /**
     * Starts as Loading with no share body. usersState becomes Success the first time either list
     * update method runs.
     */
    val state = mutableStateOf(
        ShareState(
            userImageUrl = userItem.avatarUrl ?: "",
            usersState = UserItemState.Loading,
            shareBody = null,
        ),
    )
    /**
     * The five-slot buffer lets a non-suspending emit succeed while up to five actions wait for a
     * collector.
     */
    val action = MutableSharedFlow<ShareAction>(extraBufferCapacity = 5)

    fun onSearchTextChanged(query: String) {
        val searchText = query.trim()
        // A lone "@" is treated like an empty query
        val reset = TextUtils.isEmpty(searchText) || (searchText.contains("@") && searchText.length == 1)

        job?.cancel()
        job = viewModelScope.launch {
            delay(400)
            if (!reset) {
                if (searchText.startsWith("@")) {
                    val trimmedSearchText = searchText.substring(1)
                    search(trimmedSearchText, true)
                } else {
                    search(searchText, false)
                }
            } else {
                // A copy, so that later changes made in place to searchResult, such as the clear
                // in searchItemSelected, leave userItemList untouched.
                val userItemsCopy = ArrayList<PrivateMessageUserItem>().also { list ->
                    list.addAll(userItemList)
                }
                // Cancels any search still running, so a late result cannot overwrite the list
                // that was just restored.
                searchDisposable?.dispose()
                updateSearchResult(userItemsCopy, Searching.DONE)
            }
        }
    }

    /**
     * Toggles one user's checked state. The unread flag on the row and membership in checkedIds
     * always change together. A row is found with indexOf, so it is matched by the item's equals
     * and not by object identity.
     */
    fun userItemSelected(picked: PrivateMessageUserItem) {
        // A new item and id set rather than the shown ones changed in place: a state equal to the
        // old one would not redraw the row's check or the send button.
        val pmui = PrivateMessageUserItem(picked.user).apply { unread = picked.unread; muted = picked.muted; blocked = picked.blocked }
        checkedIds = HashSet(checkedIds)
        val userItem = pmui.user
        val usersState = state.value.usersState as? UserItemState.Success
        // The DONE state covers both search results and the list restored after clearing the
        // query, so the pick is written back through the search path.
        if (usersState?.searching == Searching.DONE) {
            val index = searchResult.indexOf(pmui)
            val oldIndex = userItemList.indexOf(pmui)
            if (pmui.unread) {
                pmui.unread = false
                checkedIds.remove(userItem.userId)
            } else {
                pmui.unread = true
                checkedIds.add(userItem.userId)
            }

            searchItemSelected(index, oldIndex, pmui)
        } else {
            val index = userItemList.indexOf(pmui)
            if (pmui.unread) {
                pmui.unread = false
                checkedIds.remove(userItem.userId)
            } else {
                pmui.unread = true
                checkedIds.add(userItem.userId)
            }
            updateUserItemList(index, pmui)
        }
    }

    /**
     * Writes the toggled item into the shown search result, then into userItemList. If the user
     * was not already in userItemList, the user is added at the top. For example, checking a
     * search hit that was not in the list puts it at index 0. Finally it shows userItemList again
     * with the new checkedIds.
     */
    private fun searchItemSelected(index: Int, oldIndex: Int, pmui: PrivateMessageUserItem) {
        searchResult[index] = pmui
        updateSearchResult(searchResult, Searching.DONE)
        searchResult.clear()
        if (oldIndex == -1) {
            userItemList.add(0, pmui)
        } else {
            userItemList[oldIndex] = pmui
        }

        state.value = state.value.copy(
            usersState = UserItemState.Success(
                userItems = userItemList,
                checkedIds = checkedIds,
            ),
        )
    }

    /**
     * Replaces one row in a copy of userItemList and posts the copy, so the state gets a list
     * object it has not seen before.
     */
    private fun updateUserItemList(index: Int?, item: PrivateMessageUserItem) {
        if (index == null) return

        val updatedList = ArrayList<PrivateMessageUserItem>()
            .also { list -> list.addAll(userItemList) }

        updatedList[index] = item

        updateUserItemList(updatedList)
    }

    /**
     * Builds placeholder ParseUsers from the ids already in userItemList and loads them through
     * DataLoadTask on the io scheduler. The result is delivered on the main thread.
     */
    private fun loadAllUsers() {
        val parseUsers: ArrayList<ParseUser> = ArrayList()
        for (pmUserItem in userItemList) {
            val parseUser = CacheUtils.createEmptyParseUser(pmUserItem.user.userId)
            parseUsers.add(parseUser)
        }
        val task = DataLoadTask(PrivateMessageRepository.getInstance(), parseUsers)

        SingleFromCallable<List<PrivateMessageUserItem>>(task.typed())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<PrivateMessageUserItem>> {
                override fun onError(e: Throwable) {
                    Timber.e(e)
                }

                override fun onSubscribe(d: Disposable) {}
                // Users that are already checked get their unread mark back, because the loaded
                // items are new objects. The loaded items are then appended after the current
                // list.
                override fun onSuccess(pmUserItemListFromRequest: List<PrivateMessageUserItem>) {
                    val users: ArrayList<UserItem> = ArrayList()
                    for (pmUserItem in pmUserItemListFromRequest) {
                        val parseUser = pmUserItem.user
                        users.add(parseUser)
                    }

                    PrivateMessageRepository.sendBatchMessages(users)

                    for (pmUserItem in pmUserItemListFromRequest) {
                        if (checkedIds.contains(pmUserItem.user.userId)) {
                            pmUserItem.unread = true
                        }
                    }

                    var collator = ArrayList(userItemList)
                    if (collator.isEmpty()) {
                        collator = ArrayList()
                    }
                    if (collator.isEmpty()) {
                        collator.addAll(pmUserItemListFromRequest)
                        updateUserItemList(collator)
                    } else {
                        collator.addAll(pmUserItemListFromRequest)
                        updateUserItemList(collator)
                    }

                    // Rebuilds the id lists from the merged list before the Facebook step, which
                    // reads the blocked flags.
                    updateIdLists()

                    if (accessToken != null) {
                        loadFacebookFriends()
                    }
                }
            })
    }

    /**
     * Fetches Facebook friends for the token captured at construction. Each friend is marked
     * muted, which later puts that friend in facebookUserIds.
     */
    private fun loadFacebookFriends() {
        val token = accessToken
        val task = Callable<List<UserItem>> { repository.getFacebookUsers(token) }

        SingleFromCallable<List<UserItem>>(task)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<UserItem>> {
                override fun onError(e: Throwable) {
                    Timber.e(e)
                }

                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(facebookFriends: List<UserItem>) {
                    val pmFacebookFriends = ArrayList<PrivateMessageUserItem>()
                    for (userItem in facebookFriends) {
                        val pmUserItem = PrivateMessageUserItem(userItem).also { it.muted = true }
                        pmFacebookFriends.add(pmUserItem)
                    }

                    PrivateMessageRepository.sendBatchMessages(facebookFriends)

                    var collator = ArrayList(userItemList)
                    if (collator.isEmpty()) {
                        collator = ArrayList()
                    }
                    // When the list is empty, the friends are not added; the empty list is still
                    // posted as a Success state.
                    if (collator.isNotEmpty()) {
                        // Facebook friends are inserted right after the recent chats
                        var selectedIndex = -1
                        for (i in collator.indices) {
                            if (!collator[i].blocked) {
                                selectedIndex = i
                                break
                            }
                        }
                        if (selectedIndex == -1) {
                            selectedIndex = collator.size
                        }
                        // Each friend is inserted at the same index, so friends end up in reverse
                        // order. For example, with [R1, R2, F] where R1 and R2 are blocked, the
                        // index is 2. Adding A gives [R1, R2, A, F], and then B gives [R1, R2, B,
                        // A, F]. A friend who already appears as a blocked row is left in place.
                        for (pmui in pmFacebookFriends) {
                            if (collator.contains(pmui)) {
                                val userItem =
                                    collator[collator.indexOf(pmui)]
                                if (!userItem.blocked) {
                                    collator.remove(userItem)
                                    collator.add(selectedIndex, pmui)
                                }
                            } else {
                                collator.add(selectedIndex, pmui)
                            }
                        }
                        updateUserItemList(collator)
                    } else {
                        updateUserItemList(collator)
                    }

                    updateIdLists()
                }
            })
    }

    /**
     * Shows an empty SEARCHING state right away. It then runs UserSearchCallable on the io
     * scheduler and shows the sorted results as DONE. On an error it shows an empty DONE list, so
     * the UI never stays in SEARCHING.
     */
    internal fun search(searchString: String, usernameOnly: Boolean) {
        searchDisposable?.dispose()
        updateSearchResult(ArrayList(), Searching.SEARCHING)

        val task = UserSearchCallable(repository, usernameOnly, searchString)

        SingleFromCallable<List<UserItem>>(task.typed())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<UserItem>> {
                override fun onSubscribe(d: Disposable) { searchDisposable = d }
                override fun onSuccess(users: List<UserItem>) {
                    val sortedUsers = ArrayList<UserItem>()
                    sortedUsers.addAll(users)
                    // Sorts by the natural ordering of UserItem before the rows are built.
                    sortedUsers.sort()

                    val results: ArrayList<PrivateMessageUserItem> = ArrayList()
                    for (user in sortedUsers) {
                        val richUser = PrivateMessageUserItem(user)

                        // The results are new items, so checked users get their unread mark back
                        // here from checkedIds.
                        if (checkedIds.contains(user.userId)) {
                            richUser.unread = true
                        }

                        results.add(richUser)
                    }

                    updateSearchResult(results, Searching.DONE)
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                    updateSearchResult(ArrayList(), Searching.DONE)
                }
            })
    }

    /**
     * Pushes the new body into the Compose state before storing it in the field, so the UI and
     * sendMessages see the same body.
     */
    var shareBody: ShareBody = ShareBody.Default
        set(value) {
            state.value = state.value.copy(shareBody = value)
            field = value
        }

    /**
     * Carries the share link as the first value and the downloaded image file path as the second,
     * as set by loadImageForSharing.
     */
    val shareEvent = SingleLiveEvent<Pair<String, String>>()

    /**
     * Does nothing when no user is checked. Otherwise it sends the current body to every id in
     * checkedIds; the Default body sends nothing.
     */
    fun sendMessages(context: Context) {
        if (checkedIds.size == 0) return
        when (shareBody) {
            is ShareBody.Item -> sendItem(context)
            is ShareBody.Outfit -> sendOutfit(context)
            is ShareBody.Challenge -> sendChallenge(context)
            is ShareBody.Group -> sendGroup(context)
            else -> Unit
        }
    }

    /**
     * Receives the ShareInformation built for a challenge or group link.
     */
    val singleLiveEvent = SingleLiveEvent<ShareInformation>()

    fun shareExternally(activity: Activity) {
        // The body is captured once, so a change to shareBody while the async steps run does not
        // switch the branch.
        when (val shareBodyCopy = shareBody) {
            is ShareBody.Item -> {
                // For an item, the share link is built first on the io scheduler. The image is
                // then fetched through loadImageForSharing, and shareEvent fires only after both
                // steps succeed. A failure in either step posts an error toast.
                trackItemShared("social_media")
                val task = BranchShareLinkCallable(
                    repository,
                    activity,
                    shareBodyCopy.id,
                    shareBodyCopy.layerKey,
                    shareBodyCopy.branchTitle,
                    shareBodyCopy.branchDescription,
                    shareBodyCopy.imagePhone,
                    0,
                )

                SingleFromCallable<String>(task.typed())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<String> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onSuccess(shareLink: String) {
                            val imageToDownload =
                                (shareBodyCopy as ShareBody.Item).imageSingeItemViewUrl
                            loadImageForSharing(shareLink, imageToDownload, activity)
                        }

                        override fun onError(e: Throwable) {
                            Timber.e(e)
                            EventBus.getDefault().post(ToastEvent(activity.resources.getString(R.string.there_was_an_error_sharing)))
                        }
                    })
            }
            is ShareBody.Outfit -> {
                trackOutfitShared(shareBodyCopy.activityCombinationId)
                shareOutfit(activity, shareBodyCopy)
            }
            is ShareBody.Challenge -> {
                val challengeId = shareBodyCopy.challengeId
                trackChallengeShared("social_media", challengeId)
                val title: String = shareBodyCopy.name
                val imageUrl = shareBodyCopy.imageUrl

                Glide
                    .with(activity.applicationContext)
                    .asBitmap()
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?,
                        ) {
                            val bitmap = resource
                            val task =
                                ShareLinkCallable(
                                    challengeId,
                                    title,
                                    activity,
                                    bitmap,
                                    0,
                                )

                            SingleFromCallable<ShareInformation>(task)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : SingleObserver<ShareInformation> {
                                    override fun onSubscribe(d: Disposable) {}
                                    override fun onSuccess(shareInformation: ShareInformation) {
                                        singleLiveEvent.setValue(shareInformation)
                                    }

                                    override fun onError(throwable: Throwable) {
                                        Timber.e(throwable)
                                    }
                                })
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            is ShareBody.Group -> {
                val group = shareBodyCopy.group
                // A group with no name is shared with an empty title.
                val title: String = group.name ?: ""
                val groupId = group.id
                val imageUrl = group.image
                Glide
                    .with(activity.applicationContext)
                    .asBitmap()
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?,
                        ) {
                            val bitmap = resource
                            val task =
                                ShareLinkCallable(
                                    groupId,
                                    title,
                                    activity,
                                    bitmap,
                                    1,
                                )

                            SingleFromCallable<ShareInformation>(task)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : SingleObserver<ShareInformation> {
                                    override fun onSubscribe(d: Disposable) {}
                                    override fun onSuccess(shareInformation: ShareInformation) {
                                        val groupName = shareBodyCopy.group.name
                                        trackGroupCopyLinkTapped(groupName ?: "", groupId)
                                        singleLiveEvent.setValue(shareInformation)
                                    }

                                    override fun onError(throwable: Throwable) {
                                        Timber.e(throwable)
                                    }
                                })
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            else -> Unit
        }
    }

    /**
     * Fetches the image through ActivityFetchCallable on the io scheduler. On success it pairs the
     * file path with the share link passed in as key.
     */
    private fun loadImageForSharing(key: String, imageUrl: String, context: Context) {
        val task = ActivityFetchCallable(1, context, imageUrl)

        SingleFromCallable<String>(task.typed())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(filePath: String) {
                    shareEvent.value = Pair(key, filePath)
                }

                override fun onError(throwable: Throwable) {
                    Timber.e(throwable)
                    EventBus.getDefault().post(ToastEvent(context.resources.getString(R.string.there_was_an_error_sharing)))
                }
            })
    }

    /**
     * Each send method casts shareBody again and returns quietly if the body changed type. Each
     * one passes checkedIds, so every checked user gets the message. The toast is posted as soon
     * as sendPrivateMessage returns; nothing here checks the outcome.
     */
    private fun sendGroup(context: Context) {
        val shareBodyCopy = shareBody as? ShareBody.Group
        val group = shareBodyCopy?.group ?: return

        trackGroupSent(group.name, group.id)
        PrivateMessageRepository.sendPrivateMessage(
            checkedIds,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            group.id,
            "shareGroup",
            null,
        )
        EventBus.getDefault().post(ToastEvent(context.resources.getString(R.string.group_sent)))
    }

    /**
     * Sends the challenge id with the type taken from the body, in the same argument slots that
     * sendGroup uses for the group id and "shareGroup".
     */
    private fun sendChallenge(context: Context) {
        val shareBodyCopy = shareBody as? ShareBody.Challenge ?: return

        trackChallengeSent(shareBodyCopy.challengeId)
        PrivateMessageRepository.sendPrivateMessage(
            checkedIds,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            shareBodyCopy.challengeId,
            shareBodyCopy.type,
            null,
        )
        EventBus.getDefault().post(ToastEvent(context.resources.getString(R.string.outfit_challenge_sent)))
    }

    /**
     * Sends the outfit's activityCombinationId and activityCombinationType in the same slots as
     * the challenge and group sends, and tracks the send with "chat".
     */
    private fun sendOutfit(context: Context) {
        val shareBodyCopy = shareBody as? ShareBody.Outfit ?: return

        trackOutfitSent(shareBodyCopy.activityCombinationId, "chat")
        PrivateMessageRepository.sendPrivateMessage(
            checkedIds,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            shareBodyCopy.activityCombinationId,
            shareBodyCopy.activityCombinationType,
            null,
        )
        EventBus.getDefault().post(ToastEvent(context.resources.getString(R.string.outfit_sent)))
    }

    /**
     * Unlike the other sends, this fills the item's id, layerKey and isUserItem slots and leaves
     * the id and type slots empty. It makes no tracking call.
     */
    private fun sendItem(context: Context) {
        val shareBodyCopy = shareBody as? ShareBody.Item ?: return

        PrivateMessageRepository.sendPrivateMessage(
            checkedIds,
            shareBodyCopy.id,
            shareBodyCopy.layerKey,
            shareBodyCopy.isUserItem,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        )
        EventBus.getDefault().post(ToastEvent(context.resources.getString(R.string.item_sent)))
    }

    /**
     * Keeps any other fields of an existing Success state, such as searching, and replaces only
     * the list and the checked ids. If the state is not yet Success, it creates a new Success
     * state.
     */
    fun updateUserItemList(list: ArrayList<PrivateMessageUserItem>) {
        userItemList = list
        state.value = state.value.copy(
            usersState = (state.value.usersState as? UserItemState.Success)
                ?.copy(
                    userItems = userItemList,
                    checkedIds = checkedIds,
                )
                ?: UserItemState.Success(
                    userItems = userItemList,
                    checkedIds = checkedIds,
                ),
        )
    }

    /**
     * The shown list becomes the search result, so the UI shows whichever of the two update
     * methods ran last.
     */
    fun updateSearchResult(list: ArrayList<PrivateMessageUserItem>, searching: Searching) {
        searchResult = list

        state.value = state.value.copy(
            usersState = (state.value.usersState as? UserItemState.Success)
                ?.copy(
                    userItems = searchResult,
                    checkedIds = checkedIds,
                    searching = searching,
                )
                ?: UserItemState.Success(
                    userItems = searchResult,
                    checkedIds = checkedIds,
                    searching = searching,
                ),
        )
    }

    /**
     * The first step of loading. It resolves the four id lists through PostToFeedCallable on the
     * single scheduler and delivers the result on the main thread.
     */
    fun loadFromCacheAndNetwork() {
        val task = PostToFeedCallable(
            idsFromSearch,
            recentChatsUserIds,
            facebookUserIds,
            followingUserIds,
        )

        SingleFromCallable<List<UserItem?>>(task.typed())
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<UserItem?>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(parseUsers: List<UserItem?>) {
                    val pmUserItems = ArrayList<PrivateMessageUserItem>()

                    for (user in parseUsers) {
                        // Null entries are reported to crash logging and skipped, so one missing
                        // user does not drop the others.
                        if (user == null) {
                            CrashUtils.logException(
                                CrashlyticsException("loadFromCacheAndNetwork: userItem is null"),
                            )
                            continue
                        }
                        val pmUserItem = PrivateMessageUserItem(user)

                        if (checkedIds.contains(user.userId)) {
                            pmUserItem.unread = true
                        }

                        // The Facebook check comes first, so a user who is in both lists is marked
                        // muted and not blocked.
                        if (facebookUserIds.contains(user.userId)) {
                            pmUserItem.muted = true
                        } else if (recentChatsUserIds.contains(user.userId)) {
                            pmUserItem.blocked = true
                        }

                        pmUserItems.add(pmUserItem)
                    }

                    // When nothing came back, the previous state is kept; at first that is
                    // Loading.
                    if (pmUserItems.size > 0) {
                        updateUserItemList(pmUserItems)
                    }

                    // loadAllUsers runs only while followingUserIds is empty. updateIdLists fills
                    // that list after loadAllUsers, so a later call with followed users present
                    // skips it.
                    if (followingUserIds.size == 0) {
                        loadAllUsers()
                    }
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                }
            })
    }

    /**
     * Rebuilds the three category id lists from the flags in userItemList, checking them in a
     * fixed order: blocked first, then muted, then everything else. A row with both blocked and
     * muted set counts only as a recent chat.
     */
    private fun updateIdLists() {
        recentChatsUserIds.clear()
        followingUserIds.clear()
        facebookUserIds.clear()

        for (iUserItem in userItemList) {
            val userItem = iUserItem.user

            when {
                iUserItem.blocked -> recentChatsUserIds.add(userItem.userId)
                iUserItem.muted -> facebookUserIds.add(userItem.userId)
                else -> followingUserIds.add(userItem.userId)
            }
        }
    }
}

/** The repository tasks are untyped Callables; this names the result type their callers expect. */
@Suppress("UNCHECKED_CAST")
private fun <T> Callable<*>.typed(): Callable<T> = this as Callable<T>

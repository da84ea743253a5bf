/*
 * Drives a chat screen: it resolves a chat connection either by its id (setChatConnectionId) or by
 * the other user (setUserId), checks that the current user is not blocked, optionally auto-accepts
 * the connection's privacy status, and loads chat activity items from the local database or from
 * Parse. Results reach the UI as ChatState values on the state LiveData, and one-shot dialogs and
 * signals go through SingleLiveEvent fields. Outgoing messages are first shown as local items with
 * a temp_ id and are then saved to Parse, which swaps in the server id. The chatState field
 * mirrors the last state set and is what currentChatDetails and the loading guards read. Rx
 * subscriptions are collected in a CompositeDisposable that is disposed in onCleared, and a
 * Handler reconnects the live query every 30 seconds between startRunnable and stopCheck.
 */
package com.fensalix.app.chats

import android.content.ContentValues
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fensalix.app.App
import com.fensalix.app.Resource
import com.fensalix.app.db.ChatActivityDataSource
import com.fensalix.app.db.DbHelper
import com.fensalix.app.exceptions.ErrorCodes
import com.fensalix.app.pojos.ChatActivityItem
import com.fensalix.app.pojos.ChatConnectionItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.repositories.ChatConnectionRepository
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ChatUtils
import com.fensalix.app.utils.HandleClickUtils
import com.fensalix.app.utils.LiveQueryManager
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.TransformUtils
import com.parse.ParseException
import com.parse.ParseUser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.Collections
import java.util.Date
import java.util.UUID

class ChatViewModel : ViewModel() {

    /**
     * Last state set by this view model. It is written synchronously, while state is only posted,
     * so currentChatDetails, loadContent and resetUnreadCount read this field and not state.value,
     * which can lag behind.
     */
    var chatState: ChatState? = null
    /**
     * Holds most Rx subscriptions made here, so that onCleared cancels pending loads and saves;
     * deleteChatConnection is the exception.
     */
    private val disposable = CompositeDisposable()
    /**
     * Set together with runnable by startRunnable and cleared by stopCheck; a non-null runnable
     * means the periodic reconnect has been started.
     */
    private var handler: Handler? = null
    /**
     * Read inside updatePrivacyStatusToAccept when the load chain runs, so it must be set before
     * setChatConnectionId or setUserId is called.
     */
    var isAutoAccept: Boolean = false
    private var runnable: Runnable? = null
    private var userId: String? = null

    val shouldHideChatItems = MutableLiveData<Boolean>()
    /**
     * These one-shot events are posted with postValue, often from io or single scheduler threads,
     * so they can be raised off the main thread.
     */
    val blockedUserDialog = SingleLiveEvent<Boolean>()
    val userPrivateModeDialog = SingleLiveEvent<String?>()
    val chatNotificationsDialog = SingleLiveEvent<Boolean>()
    val showError = SingleLiveEvent<Boolean>()
    val showProgress = SingleLiveEvent<Boolean>()
    /**
     * Posted true when the connection isBlocked and a fresh load returned no items, and false
     * otherwise; a newer load that brings items, or denyFashionMatch, also clears it.
     */
    val fashionMatchEmptyState = SingleLiveEvent<Boolean>()
    val showLoadMore = SingleLiveEvent<Boolean>()
    val finishActivity = SingleLiveEvent<Boolean>()
    /**
     * Holds the other user of the connection; it is posted as soon as a connection is loaded,
     * before its items arrive.
     */
    val userItem = MutableLiveData<UserItem>()
    val blockingDetails = MutableLiveData<BlockingDetails>()

    /**
     * Main screen state; for Loaded, the DataUpdate tells the list how the items changed since the
     * previous state.
     */
    val state = MutableLiveData<ChatState>()

    /**
     * Inserts each new item at index 0, walking items from last to first so that they keep their
     * order ahead of the old ones; for example old [C] and items [A, B] give [B, C] and then [A,
     * B, C].
     */
    private fun addItemsToFront(oldItems: MutableList<ChatActivityItem>, items: List<ChatActivityItem>) {
        items.indices.reversed().forEach {
            oldItems.add(0, items[it])
        }
    }

    /**
     * Builds an optimistic reaction item with status 0 that is shown before the server has it. The
     * !! makes this throw when no chat connection is loaded yet, whereas the text variant below
     * tolerates that.
     */
    private fun createSendingFashionReactionChatActivityItem(type: String): ChatActivityItem {
        val chatConnectionItem = currentChatDetails.chatConnectionItem
        // The temp_ id marks the item as local until saveChatActivityItem replaces it with the
        // Parse objectId, both in memory and in the database row.
        val localId = "temp_${UUID.randomUUID()}"
        return ChatActivityItem().apply {
            this.type = "reactionMessage"
            this.subtype = type
            this.id = localId
            createdAt = Date()
            this.status = 0
            this.user = TransformUtils.createUserItem(ParseUser.getCurrentUser())
            this.chatConnectionId = chatConnectionItem!!.id
        }
    }

    private fun createSendingTextChatActivityItem(msg: String): ChatActivityItem {
        val chatConnectionItem = currentChatDetails.chatConnectionItem
        val localId = "temp_${UUID.randomUUID()}"
        return ChatActivityItem().apply {
            this.type = "textMessage"
            this.id = localId
            createdAt = Date()
            this.status = 0
            // An empty message leaves the message field unset rather than storing an empty string.
            if (!TextUtils.isEmpty(msg)) {
                this.message = msg
            }
            this.user = TransformUtils.createUserItem(ParseUser.getCurrentUser())
            this.chatConnectionId = chatConnectionItem?.id
        }
    }

    /**
     * Fetches the chat connection and removes the current user from its archive list.
     *
     * @return the chat connection item
     */
    @WorkerThread
    @Throws(ParseException::class)
    private fun fetchChatConnection(chatConnectionId: String): ChatConnectionItem {
        val chatConnectionQuery = ParseUtils.createChatConnectionQuery(chatConnectionId)

        // ParseQuery.first runs the query on the calling thread and throws a ParseException when
        // nothing matches, so this method must run off the main thread.
        val chatConnection = chatConnectionQuery.first
        val archiveList = chatConnection.getList<String>("archiveList")
        if (archiveList?.contains(ParseUser.getCurrentUser().objectId) == true) {
            // Remove the current user from the archive list and then re-save the chat connection.
            chatConnection.removeAll("archiveList", listOf(ParseUser.getCurrentUser().objectId))
            // saveEventually queues the save instead of waiting for it, so the connection is
            // returned even if the archive change has not reached the server yet. This undoes what
            // archiveChat adds.
            chatConnection.saveEventually()
        }
        // Unlike loadChatConnectionById, the converted item is not written to DbHelper here.
        return ChatUtils.createChatConnection(chatConnection)!!
    }

    /**
     * Merges newItemList into itemList, which is kept in ascending createdAt order, and skips
     * items that are already present by equals.
     */
    private fun insertItems(itemList: MutableList<ChatActivityItem>, newItemList: List<ChatActivityItem>) {
        newItemList.forEach { newItem ->
            if (!itemList.contains(newItem)) {
                // Find the position where to add.
                var itemIndex = itemList.size - 1
                while (itemIndex >= 0) {
                    val listItem = itemList[itemIndex]
                    if (newItem.createdAt.time < listItem.createdAt.time) {
                        itemIndex--
                        continue
                    }
                    break
                }
                // An item older than every entry ends with itemIndex -1 and goes to the front; an
                // item with an equal time goes after the existing ones.
                itemList.add(itemIndex + 1, newItem)
            }
        }
    }

    /**
     * Defers the blocking lookup until subscription, so it runs on whichever scheduler the chain
     * is subscribed on.
     */
    private fun isUserAllowedToChat(userId: String?): Single<Boolean> =
            Single.fromCallable { checkUserAllowed(userId) }

    private fun loadChatConnection(chatConnectionId: String): Single<ChatConnectionItem> =
            Single.fromCallable { loadChatConnectionById(chatConnectionId) }

    private fun loadChatConnectionForUser(userId: String): Single<ChatConnectionItem> =
            Single.fromCallable {
                // Use the cached chat connection if there is one.
                DbHelper.getChatConnectionByUser(userId)?.let { return@fromCallable it }
                // Only a pointer to the other user is needed to create the connection object; its
                // fields are not fetched here.
                val user = CacheUtils.createEmptyParseUser(userId)
                val chatConnection = ParseUtils.createChatConnection(ParseUser.getCurrentUser(), user, null)
                // A user picked on the new chat screen is not cached yet: it is loaded and cached as a profile does.
                val userItem = DbHelper.getUser(userId)
                        ?: TransformUtils.createUserItem(ParseUtils.createUserQuery(userId).first).also { DbHelper.saveUser(it) }
                // save() is synchronous; a rejection from the server ends up in the catch block
                // below, which maps it to a ChatConnectionError.
                try {
                    chatConnection.save()
                    // The new item is cached right away, so the next
                    // DbHelper.getChatConnectionByUser call for this user finds it without another
                    // save.
                    val chatConnectionItem = ChatUtils.createChatConnection(chatConnection.objectId,
                            chatConnection.createdAt, userItem, null, true)
                    DbHelper.saveChatConnection(chatConnectionItem)
                    chatConnectionItem
                } catch (e: ParseException) {
                    // SCRIPT_ERROR is Parse's cloud-code error code. Any other Parse failure becomes a
                    // GenericError. Only SCRIPT_ERROR carries the app error codes read below.
                    if (e.code != ParseException.SCRIPT_ERROR) {
                        throw ChatConnectionError.GenericError
                    }
                    // For code "2001" the exception message is parsed as JSON and the connection
                    // named by its chatConnectionId is fetched and emitted as the result; a
                    // message that is not valid JSON becomes a GenericError.
                    when (ErrorCodes.getErrorCode(e)) {
                        "2001" -> try {
                            fetchChatConnection(JSONObject(e.message).optString("chatConnectionId"))
                        } catch (jsonException: JSONException) {
                            throw ChatConnectionError.GenericError
                        }
                        // observeState has no branch for UserBlockedError, so this case ends in
                        // its generic error path (log and showError).
                        ErrorCodes.USER_BLOCKED -> throw ChatConnectionError.UserBlockedError
                        // The code and the user are both carried along so that observeState can
                        // post the user before showing the private-mode dialog for that code.
                        ErrorCodes.USER_PRIVATE_MODE -> throw ChatConnectionError.UserPrivateModeError(ErrorCodes.USER_PRIVATE_MODE, userItem)
                        ErrorCodes.USER_PRIVATE_MODE_NO_ONE -> throw ChatConnectionError.UserPrivateModeError(ErrorCodes.USER_PRIVATE_MODE_NO_ONE, userItem)
                        else -> throw ChatConnectionError.GenericError
                    }
                }
            }

    /**
     * Fills chatDetails.items, preferring cached items and using the network only when the cache
     * has none for this connection.
     */
    private fun loadChatItems(chatDetails: ChatDetails): Single<ChatDetails> =
            Single.fromCallable {
                val chatConnectionItem = chatDetails.chatConnectionItem ?: return@fromCallable chatDetails
                // The cached list is reversed before use, so the screen gets the opposite of the
                // order in which DbHelper returns it.
                val cachedItems = DbHelper.getChatActivity(chatConnectionItem.id, null)
                val sortedItems = ArrayList(cachedItems)
                Collections.reverse(sortedItems)
                // When the cache has items, no network query runs and fashionMatchEmptyState is
                // not posted.
                if (cachedItems.size > 0) {
                    // Use the cached items.
                    chatDetails.items = sortedItems
                    return@fromCallable chatDetails
                }
                val items = chatDetails.items
                // fromDate stays null when chatDetails has no items, which is how
                // setChatConnectionId and setUserId build it (items = null).
                val fromDate = if (items != null && items.isNotEmpty()) items[0].createdAt else null
                val loadedItemList = ChatUtils.createChatItems(
                        ParseUtils.createChatActivityQuery(chatDetails.chatConnectionItem?.id, fromDate, 32).find())
                chatDetails.items = loadedItemList ?: ArrayList()
                val chatConnection = chatDetails.chatConnectionItem
                // Same rule as the reset branch of loadContent: a blocked connection with no items
                // shows the fashion match empty state.
                if (chatConnection != null && chatConnection.isBlocked && loadedItemList.size == 0) {
                    fashionMatchEmptyState.postValue(true)
                } else {
                    fashionMatchEmptyState.postValue(false)
                }
                DbHelper.saveChatActivities(loadedItemList)
                chatDetails
            }

    /**
     * Marks the current user's side of the connection as accepted on Parse, but only when
     * isAutoAccept is set and a connection exists.
     */
    private fun updatePrivacyStatusToAccept(chatDetails: ChatDetails): Single<ChatDetails> =
            Single.fromCallable {
                val chatConnectionItem = chatDetails.chatConnectionItem
                if (chatConnectionItem == null || !isAutoAccept) {
                    return@fromCallable chatDetails
                }
                val chatConnection = CacheUtils.createEmptyChatConnection(chatConnectionItem.id)
                // The initiator's own status lives in privacyUser1 and is mirrored in userStatus;
                // the other party uses privacyUser2 and otherStatus. Each save() runs
                // synchronously, and a failure fails the whole load chain.
                if (chatConnectionItem.isInitiator && chatConnectionItem.userStatus != "accepted") {
                    chatConnection.put("privacyUser1", "accepted")
                    chatConnection.save()
                    chatConnectionItem.userStatus = "accepted"
                } else if (!chatConnectionItem.isInitiator && chatConnectionItem.otherStatus != "accepted") {
                    chatConnection.put("privacyUser2", "accepted")
                    chatConnection.save()
                    chatConnectionItem.otherStatus = "accepted"
                }
                // Both the connection and its user are written to the database even when neither
                // branch changed anything.
                DbHelper.saveChatConnection(chatConnectionItem)
                DbHelper.saveUser(chatConnectionItem.userItem)
                chatDetails.chatConnectionItem = chatConnectionItem
                chatDetails
            }

    /**
     * Subscribes a load chain and turns its outcome into state and dialog events.
     */
    private fun observeState(single: Single<ChatDetails>): Disposable {
        return single
                .doOnSubscribe { state.postValue(chatState ?: ChatState.Loading(null)) }
                .subscribe({
                    // Setting Loaded before calling loadContent matters, because loadContent does
                    // nothing while chatState is Loading; the call then fetches newer items on top
                    // of the cached ones.
                    chatState = ChatState.Loaded(it, null)
                    state.postValue(chatState as ChatState.Loaded)
                    loadContent(false, true)
                }, {
                    // Maps each ChatConnectionError to its UI signal; ChatConnectionNotFoundError
                    // comes from loadChatConnectionById and closes the screen.
                    when (it) {
                        is ChatConnectionError.UserBlockedByError -> blockedUserDialog.postValue(true)
                        is ChatConnectionError.UserPrivateModeError -> {
                            userItem.postValue(it.userItem)
                            userPrivateModeDialog.postValue(it.code)
                        }
                        is ChatConnectionError.ChatConnectionNotFoundError -> finishActivity.postValue(true)
                        else -> {
                            Timber.e(it)
                            showError.postValue(true)
                        }
                    }
                })
    }

    /**
     * Updates or inserts the item.
     */
    private fun updateOrAddItem(item: ChatActivityItem, scroll: Boolean, prevLocalId: String? = null) {
        val details = currentChatDetails
        val itemList = details.items?.let { ArrayList(it) } ?: ArrayList()
        // Find the first item with the same local id.
        val index = itemList.indexOfFirst { i -> i.id.equals(item.id) }
        // The index stays -1 for an append and is passed as the position in ItemAddOrUpdate, so
        // observers can tell an insert from an in-place update.
        if (index != -1) {
            itemList[index] = item
        } else {
            itemList.add(item)
        }
        details.items = itemList
        updateState(details, ChatViewModel.DataUpdate.ItemAddOrUpdate(item, scroll, index, prevLocalId))
    }

    /**
     * Swaps in new details while keeping the current state variant; only Loaded carries the
     * dataUpdate.
     */
    private fun updateState(chatDetails: ChatDetails, dataUpdate: DataUpdate? = null) {
        // state.value is only set once a posted value has been delivered on the main thread, so
        // before the first post arrives this method does nothing.
        val chatState: ChatState = this.state.value ?: return
        when (chatState) {
            is ChatState.Loaded -> {
                val newState = ChatState.Loaded(chatDetails, dataUpdate)
                this.chatState = newState
                state.postValue(newState)
            }
            is ChatState.Loading -> {
                val newState = ChatState.Loading(chatDetails)
                this.chatState = newState
                state.postValue(newState)
            }
            is ChatState.LoadingNewest -> {
                val newState = ChatState.LoadingNewest(chatDetails)
                this.chatState = newState
                state.postValue(newState)
            }
        }
    }

    /**
     * The order matters: the database row with the temp id must exist before saveChatActivityItem
     * updates that row by its previous id, and the item is shown with scrolling before the network
     * save starts.
     */
    private fun sendChatActivityItem(chatActivityItem: ChatActivityItem) {
        DbHelper.saveChatActivity(chatActivityItem)
        updateOrAddItem(chatActivityItem, true, null)
        saveChatActivityItem(chatActivityItem, false)
    }

    /**
     * Archives on the server by adding the current user to archiveList and drops the connection
     * from the local database; fetchChatConnection removes the user from that list again when the
     * chat is reopened after a "2001" error.
     */
    fun archiveChat() {
        val chatConnectionItem = currentChatDetails.chatConnectionItem ?: return
        val chatConnection = CacheUtils.createEmptyChatConnection(chatConnectionItem.id)
        chatConnection.add("archiveList", ParseUser.getCurrentUser().objectId)
        chatConnection.saveEventually()
        DbHelper.deleteChatConnection(chatConnectionItem.id)
    }

    /** Closing the fashion match card: observers of fashionMatchEmptyState hide it. */
    fun denyFashionMatch() {
        fashionMatchEmptyState.postValue(false)
    }

    /**
     * Asks at most once per stored flag, because the flag is cleared before anything else is
     * checked.
     */
    fun checkNotifications(context: Context) {
        if (PrefUtils.isAskForChatNotifications(context)) {
            PrefUtils.setAskForChatNotifications(context, false)
            val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            if (notificationsEnabled) {
                val excludedPushTypes: List<Int>? = ParseUser.getCurrentUser().getList("excludedPushTypes")
                // The dialog is posted only when system notifications are enabled and the user's
                // excludedPushTypes contains both 40 and 41.
                if (excludedPushTypes != null && excludedPushTypes.contains(40) && excludedPushTypes.contains(41)) {
                    chatNotificationsDialog.postValue(true)
                }
            }
        }
    }

    fun deleteChatConnection() {
        val chatConnectionItem = currentChatDetails.chatConnectionItem ?: return
        // Runs as fire-and-forget on the io scheduler; the subscription is not added to
        // disposable, so onCleared does not cancel it.
        val deleteCompletable = Completable.fromCallable {
            // Mark it as deleted in the db.
            CacheUtils.createEmptyChatConnection(chatConnectionItem.id).deleteEventually()
            DbHelper.deleteChatConnection(chatConnectionItem.id)
            // Adjust counters
            val userItem = chatConnectionItem.userItem
            val posts = userItem.posts
            DbHelper.updateUserFollowing(posts - 1, userItem.userId, null, false)
            HandleClickUtils.unfollowUser(chatConnectionItem.userItem.userId)
        }.subscribeOn(Schedulers.io())
        deleteCompletable.subscribe({}, { Timber.e(it) })
    }

    /**
     * Get the current [ChatDetails] from the [ChatState], or empty [ChatDetails] if the state
     * has none.
     */
    val currentChatDetails: ChatDetails
        get() {
            val value = chatState
            return when (value) {
                is ChatState.Loading -> value.details ?: ChatDetails(null, null, null, null)
                is ChatState.Loaded -> value.details
                is ChatState.LoadingNewest -> value.details
                else -> ChatDetails(null, null, null, null)
            }
        }

    fun getChatConnectionItem(): ChatConnectionItem? {
        return currentChatDetails.chatConnectionItem
    }

    /**
     * Loads chat items from Parse in one of three modes: reset replaces the list, newer merges the
     * latest items into it, and neither (older) prepends items created before the current first
     * item.
     */
    fun loadContent(reset: Boolean, newer: Boolean, scroll: Boolean = true) {
        val details = currentChatDetails
        val isLoading = chatState is ChatState.Loading
        val isLoadingNew = chatState is ChatState.LoadingNewest
        // Does nothing without a connection or while a Loading state is in progress; a newer load
        // is skipped while another newer load runs, but an older load may still start then.
        if (details.chatConnectionItem != null) {
            if (!isLoading) {
                if (!newer || !isLoadingNew) {
                    if (reset) {
                        showProgress.postValue(true)
                    }
                    if (newer) {
                        chatState = ChatState.LoadingNewest(details)
                        state.postValue(chatState)
                    } else {
                        chatState = ChatState.Loading(details)
                        state.postValue(chatState)
                    }

                    // Only an older load passes a fromDate (the createdAt of the first, oldest
                    // item); reset and newer loads query with null.
                    var fromDate: Date? = null
                    val itemList: List<ChatActivityItem>? = details.items
                    if (!reset && !newer) {
                        if (itemList != null && itemList.isNotEmpty()) {
                            fromDate = itemList[0].createdAt
                        }
                    }

                    // Load in the background.
                    val single = Single.fromCallable {
                        // Fetch from the network.
                        val chatConnectionItem = details.chatConnectionItem
                        val query = ParseUtils.createChatActivityQuery(chatConnectionItem?.id, fromDate, 32)

                        val chatActivities = query.find()
                        // Posted after the query succeeds. If find() throws, the error
                        // handler below clears the progress indicator set by a reset.
                        showProgress.postValue(false)
                        // Passing false resets the unread count only on the server, not in the
                        // database.
                        if (newer) {
                            // Reset the inbox count
                            resetUnreadCount(false)
                        }
                        val loadedItemList: List<ChatActivityItem> = ChatUtils.createChatItems(chatActivities)
                        // With scroll false, NoScroll tells the list not to move to the end after
                        // this update.
                        val dataUpdate = if (scroll) null else DataUpdate.NoScroll
                        if (reset) {
                            // A reset builds the list from loaded items only, dropping anything
                            // shown before.
                            val itemState = ChatState.Loaded(ChatDetails.withItems(details, loadedItemList), dataUpdate)
                            this.chatState = itemState
                            state.postValue(itemState)
                            val chatConnection = details.chatConnectionItem
                            if (chatConnection != null && chatConnection.isBlocked && loadedItemList.size == 0) {
                                fashionMatchEmptyState.postValue(true)
                            } else {
                                fashionMatchEmptyState.postValue(false)
                            }
                        } else if (!newer) {
                            // older items loaded, add in front
                            val oldItems = itemList?.let { ArrayList(it) } ?: ArrayList()
                            // Same prepending as addItemsToFront: the loaded items are inserted in
                            // reverse so that they stay in order ahead of the old ones.
                            for (o in loadedItemList.indices.reversed()) {
                                oldItems.add(0, loadedItemList[o])
                            }
                            // The count lets the list insert a range at the top without treating
                            // the change as a full replacement.
                            val dataUpdate = DataUpdate.ItemRangeInserted(loadedItemList.size)
                            val itemState = ChatState.Loaded(
                                    ChatDetails.withItems(details, oldItems), dataUpdate)
                            this.chatState = itemState
                            state.postValue(itemState)
                        } else {
                            val oldItems = itemList?.let { ArrayList(it) } ?: ArrayList()

                            // Newer items are merged by createdAt, and items already shown (for
                            // example the user's own sent messages) are skipped.
                            insertItems(oldItems, loadedItemList)

                            val itemState = ChatState.Loaded(ChatDetails.withItems(details, oldItems), dataUpdate)
                            this.chatState = itemState
                            state.postValue(itemState)
                            if (loadedItemList.size > 0) fashionMatchEmptyState.postValue(false)
                        }

                        // Runs only after the state has been posted, so the database write does
                        // not delay the UI update.
                        DbHelper.saveChatActivities(loadedItemList)
                    }.observe()

                    // On failure the state goes back to Loaded with the original details, which
                    // clears the Loading guard so that later loads can run again.
                    single.subscribe({ }, {
                        Timber.e(it)
                        showProgress.postValue(false)
                        val itemState = ChatState.Loaded(details, DataUpdate.NoScroll)
                        this.chatState = itemState
                        state.postValue(itemState)
                    }).also { disposable.add(it) }
                }
            }
        }
    }

    /**
     * Loads the chat activity from the network and updates it in the list. If saveFirst is true
     * the item is saved to the db before.
     */
    fun loadItem(chatActivityItem: ChatActivityItem, scroll: Boolean, saveFirst: Boolean = false) {
        val single = Single.fromCallable {
            if (saveFirst) {
                DbHelper.saveChatActivity(chatActivityItem)
            }
            chatActivityItem.status = 2
            updateOrAddItem(chatActivityItem, scroll, null)
            // Fetch from the network.
            val query = ParseUtils.createChatActivitySingleQuery(chatActivityItem.id)
            val chatActivity = query.first
            // Create a chatActivityItem but with the object data.
            val newItem = ChatUtils.createChatItem(chatActivity)!!
            DbHelper.saveChatActivity(newItem)
            newItem
        }.subscribeOn(Schedulers.single())
        single
                .subscribe({ updateOrAddItem(it, false, null) },
                        {
                            // Only these four types are marked with status 3 on failure; any other
                            // type keeps status 2.
                            if (chatActivityItem.type == "itemMessage" || chatActivityItem.type == "userItemMessage" || chatActivityItem.type == "postOutfitMessage" ||
                                    chatActivityItem.type == "challengeOutfitMessage") {
                                chatActivityItem.status = 3
                                updateOrAddItem(chatActivityItem, false, null)
                            }
                        })
                .also { disposable.add(it) }
    }

    /**
     * This will load more chat items and show them in front.
     */
    fun loadMore() {
        val details = currentChatDetails
        val chatConnectionItem = details.chatConnectionItem ?: return

        val single = Single.fromCallable {
            showLoadMore.postValue(false)
            val oldItems = details.items
            // Returns early when there are no items, since there is no first createdAt to page
            // back from.
            if (oldItems?.size ?: 0 == 0) return@fromCallable false
            val cachedItems = DbHelper.getChatActivity(chatConnectionItem.id, oldItems?.get(0)?.createdAt)
            if (cachedItems.size > 0) {
                // load from cached db
                val oldItems = details.items?.let { ArrayList(it) } ?: ArrayList()
                val sortedItems: MutableList<ChatActivityItem> = ArrayList(cachedItems)
                Collections.reverse(sortedItems)
                addItemsToFront(oldItems, sortedItems)
                val dataUpdate = DataUpdate.ItemRangeInserted(sortedItems.size)
                val newState = ChatState.Loaded(ChatDetails.withItems(details, oldItems), dataUpdate)
                // chatState is set synchronously here so that loadContent below reads the extended
                // list and pages back from the oldest cached item.
                this.chatState = newState
                state.postValue(newState)
            }
            // Load from the network or show that we have more items.
            if (cachedItems.size < 32) {
                loadContent(false, false)
            } else {
                showLoadMore.postValue(true)
            }
            Unit
        }.observe()

        single.subscribe({ }, { Timber.e(it) }).also { disposable.add(it) }
    }

    /**
     * Shared threading for the background loads: the work runs on io and results are delivered on
     * the main thread.
     */
    fun <T> Single<T>.observe(): Single<T> =
        subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    public override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    /**
     * Resets the current user's unread count of the chat connection. If resetChatConnection is
     * true the unread count in the db is reset too.
     */
    fun resetUnreadCount(resetChatConnection: Boolean) {
        val value = chatState
        var chatDetails: ChatDetails? = null
        when (value) {
            is ChatState.Loading -> chatDetails = value.details ?: ChatDetails(null, null, null, null)
            is ChatState.Loaded -> chatDetails = value.details
            is ChatState.LoadingNewest -> chatDetails = value.details
            else -> chatDetails = ChatDetails(null, null, null, null)
        }
        val chatConnectionItem = chatDetails!!.chatConnectionItem ?: return
        val chatConnection = CacheUtils.createEmptyChatConnection(chatConnectionItem.id)
        if (chatConnectionItem.isInitiator) {
            chatConnection.put("unreadUser1", 0)
        } else {
            chatConnection.put("unreadUser2", 0)
        }
        // Saves on Schedulers.single(), then refreshes the app-wide unread check on the main
        // thread only after the save succeeds.
        val unreadCompletable = Completable.fromCallable {
            chatConnection.save()
            if (resetChatConnection) {
                DbHelper.updateChatConnectionUnreadCount(chatConnectionItem.id, null, 0)
            }
        }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
        unreadCompletable.subscribe({ App.getApp().checkUnreadMessages() }, { Timber.e(it) }).also { disposable.add(it) }
    }

    /**
     * Returns the LiveData at once and posts a success or error Resource to it later; with no
     * connection loaded it is returned empty and never posted.
     */
    fun revokePermission(): LiveData<Resource<ChatConnectionItem>> {
        val data = MutableLiveData<Resource<ChatConnectionItem>>()
        val chatConnectionItem: ChatConnectionItem? = currentChatDetails.chatConnectionItem

        if (chatConnectionItem != null) {

            ChatConnectionRepository.getInstance().revokePermission(chatConnectionItem)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<ChatConnectionItem> {
                        override fun onSubscribe(d: Disposable) {
                            disposable.add(d)
                        }

                        override fun onSuccess(chatConnectionItem: ChatConnectionItem) {
                            data.postValue(Resource.success(chatConnectionItem))
                        }

                        override fun onError(e: Throwable) {
                            // A Throwable without a message becomes an error with an empty
                            // message.
                            data.postValue(Resource.errorWithMessage(e.message ?: "", null))
                        }
                    })
        }

        return data
    }

    /**
     * Saves an item to Parse and turns its temp_ id into the server objectId. update is true for a
     * retry, which shows the item with status 0 again before saving.
     */
    fun saveChatActivityItem(chatActivityItem: ChatActivityItem, update: Boolean = false) {
        val chatConnectionItem: ChatConnectionItem = currentChatDetails.chatConnectionItem
                ?: return
        val userItem = chatConnectionItem.userItem
        // The recipient pointer is built from the other user's id and is left null when the
        // connection has no user.
        val user = if (userItem != null) CacheUtils.createEmptyParseUser(userItem.userId) else null
        val parseObject = ParseUtils.createChatMessage(
                chatActivityItem.type,
                chatActivityItem.subtype,
                chatConnectionItem.id,
                chatActivityItem.message,
                user)
        if (update) {
            chatActivityItem.status = 0
            updateOrAddItem(chatActivityItem, false, null)
        }

        val single = Single.fromCallable {
            parseObject.save()
            // Update the id locally.
            val prevLocalId = chatActivityItem.id
            chatActivityItem.id = parseObject.objectId
            chatActivityItem.createdAt = parseObject.createdAt
            val value = ContentValues()
            value.put("id", parseObject.objectId)
            value.put("created_at", parseObject.createdAt.time)
            val database = ChatActivityDataSource(App.getApp()).database
            database.update("chat_activity",
                    value,
                    "id=?",
                    arrayOf(prevLocalId))
            // Status 1 is set only after the id swap, so the status update below uses the new id.
            chatActivityItem.status = 1
            // Update the status in the db.
            DbHelper.updateChatActivityStatus(1, chatActivityItem.id)
            Pair(prevLocalId, parseObject.objectId)
        }.observe()
        // prevLocalId travels with ItemAddOrUpdate so that observers can still locate the row
        // shown under the temp id.
        single.subscribe({ pair -> updateOrAddItem(chatActivityItem, false, pair.first) },
                { e ->
                    if (e is ParseException) {
                        // When checkParseException returns true, the item keeps its current status
                        // and is not marked as failed.
                        if (ParseUtils.checkParseException(e)) return@subscribe
                    }
                    // A failed save happens before the id swap, so the status is written to the
                    // row under the temp id.
                    chatActivityItem.status = -1
                    DbHelper.updateChatActivityStatus(-1, chatActivityItem.id)
                    updateOrAddItem(chatActivityItem, false, null)
                }).also { disposable.add(it) }
    }

    fun sendFashionReactionMessage(type: String) {
        sendChatActivityItem(createSendingFashionReactionChatActivityItem(type))
    }

    fun sendTextChatActivityItem(msg: String) {
        sendChatActivityItem(createSendingTextChatActivityItem(msg))
    }

    /**
     * Chain for opening a chat by connection id: load the connection from cache or network, post
     * its user, check blocking, build ChatDetails with no items, auto-accept if enabled, then load
     * items. Any error thrown inside the chain, including UserBlockedByError, reaches
     * observeState's error handler.
     */
    fun setChatConnectionId(id: String) {
        loadChatConnection(id)
                .flatMap { chatConnectionItem ->
                    this.userItem.postValue(chatConnectionItem.userItem)
                    return@flatMap isUserAllowedToChat(chatConnectionItem.userItem?.userId)
                            .flatMap { allowedToChat ->
                                if (!allowedToChat) {
                                    throw ChatConnectionError.UserBlockedByError
                                }
                                return@flatMap Single.just(ChatDetails(chatConnectionItem,
                                        chatConnectionItem.userItem,
                                        null,
                                        allowedToChat))
                            }
                }
                .flatMap { this.updatePrivacyStatusToAccept(it) }
                .flatMap { this.loadChatItems(it) }
                .observe()
                .let { this.observeState(it) }
                .also { this.disposable.add(it) }
    }

    /**
     * Same chain as setChatConnectionId, but blocking is checked first because the user id is
     * already known, and the connection may be created on the server if none is cached.
     */
    fun setUserId(userId: String) {
        this.userId = userId
        val au = isUserAllowedToChat(userId)
                .flatMap { allowedToChat ->
                    if (!allowedToChat) {
                        throw ChatConnectionError.UserBlockedByError
                    }

                    return@flatMap loadChatConnectionForUser(userId)
                            .flatMap { chatConnectionItem ->
                                this.userItem.postValue(chatConnectionItem.userItem)
                                return@flatMap Single.just(ChatDetails(chatConnectionItem,
                                        chatConnectionItem.userItem,
                                        null,
                                        allowedToChat))
                            }
                }
                .flatMap { this.updatePrivacyStatusToAccept(it) }
                .flatMap { this.loadChatItems(it) }

        observeState(au.observe()).also { disposable.add(it) }
    }

    /**
     * Posts the runnable at once and then every 30 seconds (30000 ms) on the calling thread's
     * Looper. A second call does nothing while a runnable is set, and on a thread without a Looper
     * no handler is created, so nothing is posted.
     */
    fun startRunnable() {
        if (runnable == null) {
            runnable = object : Runnable {
                override fun run() {
                    val liveQueryManager = LiveQueryManager.getInstance()
                    liveQueryManager.connectToLiveQuery()
                    // The runnable reschedules itself through the handler field, so once stopCheck
                    // clears that field no further runs are posted.
                    handler?.postDelayed(this, 30000L)
                }
            }

            handler = Looper.myLooper()?.let {
                Handler(it)
            }

            handler?.let { handler ->
                runnable?.apply {
                    handler.post(this)
                }
            }
        }
    }

    /**
     * Removes pending runs and clears both fields, so a later startRunnable creates a fresh loop.
     */
    fun stopCheck() {
        handler?.apply {
            runnable?.let { removeCallbacks(it) }
            runnable = null
            handler = null
        }
    }

    fun updateBlockList() {
        // The BiConsumer gets either the details or an error; only non-null details are posted and
        // errors are dropped.
        BlockingUtils.getBlockingDetailsSingle().subscribe(BiConsumer { details, _ ->
            if (details != null) blockingDetails.postValue(details)
        }).also { disposable.add(it) }
    }

    fun updateBlockingDetails() {
        // The returned details are not used here.
        viewModelScope.launch(Dispatchers.IO) {
            BlockingUtils.getBlockingDetails()
        }
    }

    /**
     * Reacts to an updated connection only if it is the one on screen, reloading it from the
     * database.
     */
    fun updatedChatConnection(chatConnectionId: String) {
        val details = currentChatDetails
        val chatConnectionItem = details.chatConnectionItem
        if (chatConnectionItem == null || chatConnectionItem.id != chatConnectionId) return
        val completable = Completable.fromCallable {
            // Load from the database.
            val chatConnection = DbHelper.getChatConnection(chatConnectionId)
            // Mutates the current details in place; if the database has no row, chatConnectionItem
            // becomes null and the lookups above then treat the screen as having no connection.
            details.chatConnectionItem = chatConnection
            userItem.postValue(chatConnection?.userItem)
            // Just update the state.
            updateState(details, null)
        }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { disposable.add(it) }
        completable.subscribe({}, { Timber.e(it) })
    }


    /**
     * chatConnectionItem and items are var and are reassigned in place by several methods;
     * withItems instead builds a new instance that keeps the other fields and takes a new items
     * list.
     */
    data class ChatDetails(
            var chatConnectionItem: ChatConnectionItem?,
            val userItem: UserItem?,
            var items: List<ChatActivityItem>?,
            val isAllowedToChat: Boolean?
    ) {
        companion object {
            fun withItems(chatDetails: ChatDetails, items: List<ChatActivityItem>?) =
                    ChatDetails(chatDetails.chatConnectionItem,
                            chatDetails.userItem,
                            items,
                            chatDetails.isAllowedToChat)
        }
    }

    /**
     * Loading carries nullable details for the first load; LoadingNewest marks a newer-items
     * fetch; Loaded carries the DataUpdate describing the last change.
     */
    sealed class ChatState {
        class Loading(val details: ChatDetails?) : ChatState()

        class LoadingNewest(val details: ChatDetails) : ChatState()

        class Loaded(val details: ChatDetails, val dataUpdate: DataUpdate?) : ChatState()
    }

    /**
     * Exceptions thrown inside Rx callables so that observeState can tell the cases apart; the
     * object cases are single shared instances.
     */
    sealed class ChatConnectionError : Exception() {
        object UserBlockedByError: ChatConnectionError()
        object UserBlockedError: ChatConnectionError()
        object ChatConnectionNotFoundError: ChatConnectionError()
        class UserPrivateModeError(val code: String?, val userItem: UserItem?): ChatConnectionError()

        object GenericError: ChatConnectionError()
    }

    companion object {
        @JvmStatic
        fun checkUserAllowed(userId: String?): Boolean = !BlockingUtils.getBlockingDetails().isUserBlockedBy(userId)

        @JvmStatic
        fun loadChatConnectionById(chatConnectionId: String): ChatConnectionItem {
            // Use the cached chat connection if there is one.
            DbHelper.getChatConnection(chatConnectionId)?.let { return it }
            val chatConnections = ParseUtils.createChatConnectionQuery(chatConnectionId).find()
            // An empty result throws ChatConnectionNotFoundError, which observeState turns into
            // finishActivity.
            if (chatConnections.size == 0) {
                throw ChatConnectionError.ChatConnectionNotFoundError
            }
            val chatConnectionItem = ChatUtils.createChatConnection(chatConnections.first())!!
            DbHelper.saveChatConnection(chatConnectionItem)
            chatConnectionItem.userItem?.let { DbHelper.saveUser(it) }
            return chatConnectionItem
        }

        @JvmStatic
        fun consumeChatConnectionUpdate(callback: (Any?) -> Any?, o: Any?) {
            // Calls the callback with o and ignores its return value.
            callback.invoke(o)
        }

        /** Deletes the connection on the server and in the db, and hands the item back. */
        @JvmStatic
        fun deleteChatConnectionItem(chatConnectionItem: ChatConnectionItem): ChatConnectionItem {
            // delete() is synchronous, unlike deleteEventually in deleteChatConnection, so this
            // must run off the main thread and throws if the server delete fails.
            CacheUtils.createEmptyChatConnection(chatConnectionItem.id).delete()
            DbHelper.deleteChatConnection(chatConnectionItem.id)
            return chatConnectionItem
        }
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatViewModel() as T
    }

    /**
     * Describes how the list should apply the change carried by a Loaded state; ItemAddOrUpdate
     * uses position -1 for an appended item and carries prevLocalId after a temp id swap.
     */
    sealed class DataUpdate {
        class ItemAdded : DataUpdate()

        class ItemRangeInserted(val count: Int) : DataUpdate()

        object NoScroll : DataUpdate()

        class ItemAddOrUpdate(
                val chatActivityItem: ChatActivityItem,
                val scroll: Boolean,
                val position: Int,
                val prevLocalId: String?
        ) : DataUpdate()
    }
}

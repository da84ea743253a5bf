/*
 * Backs a chat-request screen. It pages chat connections from Parse, attaches one recent message
 * to each, and lets the user accept or decline a request or change their own chat privacy.
 * loadItems fetches a batch on an io thread and fans out one parallel message lookup per
 * connection. It then publishes Loading, Loaded or Error through state, and each of these carries
 * the accumulated list. Accepting or declining saves a privacy value and then drops that
 * connection from the current state. currentState is what state mirrors, and compositeDisposable
 * holds subscriptions until onCleared disposes them.
 */
package com.fensalix.app.chats

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensalix.app.R
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.ChatActivityItem
import com.fensalix.app.pojos.ChatConnectionItem
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ChatUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.widgets.ManageMessagePreference
import com.parse.ParseObject
import com.parse.ParseUser
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

class ChatRequestViewModel : ViewModel() {

    /**
     * Last published state, kept so that later loads and removals build on its list; it is null
     * until the first load.
     */
    private var currentState: State? = null
        private set

    private val compositeDisposable = CompositeDisposable()
    private val stateMutableLiveData = MutableLiveData<State>()
    val state: LiveData<State> = stateMutableLiveData
    /**
     * One-off events carrying a string resource id, posted when saving a request's privacy fails.
     */
    val error = SingleLiveEvent<Int>()

    /**
     * Blocking Parse query; before is handed to the query helper as its date cutoff, and loadItems
     * passes null on reset.
     */
    @WorkerThread
    private fun fetchItems(before: Date?): List<ChatConnectionItem> {
        val query = ParseUtils.createChatRequestQuery(before)
        return ChatUtils.createChatConnections(query.find())
    }

    @WorkerThread
    private fun fetchLastMessage(connectionId: String): ChatActivityItem? {
        // The query is limited to one activity relative to the current time; an empty result gives
        // a null message.
        val query = ParseUtils.createChatActivityQuery(connectionId, Date(), 1)
        val result = query.find().firstOrNull()
        return result?.let { ChatUtils.createChatItem(it) }
    }

    @WorkerThread
    private fun fetchConnectionWithMessage(item: ChatConnectionItem): ChatConnectionWithMessage {
        return ChatConnectionWithMessage(item, fetchLastMessage(item.id))
    }

    private fun zipConnectionMessages(connections: List<ChatConnectionItem>): Single<MutableList<ChatConnectionWithMessage>> {
        // zip with no sources would not produce a list, so an empty batch returns an empty list
        // directly.
        if (connections.isEmpty()) return Single.fromCallable { ArrayList() }

        // Each lookup subscribes on io separately, so the lookups run in parallel, while zip keeps
        // the original connection order.
        val singles: List<SingleSource<ChatConnectionWithMessage>> = connections.map { connection ->
            Single.fromCallable { fetchConnectionWithMessage(connection) }
                .subscribeOn(Schedulers.io())
        }
        // zip hands back an Object array, so filterIsInstance restores the element type.
        return Single.zip(singles) { it.filterIsInstance<ChatConnectionWithMessage>().toMutableList() }
    }

    private fun removeConnectionFromState(item: ChatConnectionItem, parseObject: ParseObject) {
        // Removes by id, so every entry for that connection goes. The previous kind of state is
        // kept, and a null state becomes Loaded.
        val newList = currentState?.items.orEmpty().filter { it.item.id != item.id }.toMutableList()
        currentState = when (currentState) {
            is State.Error -> State.Error(newList)
            is State.Loading -> State.Loading(newList)
            else -> State.Loaded(newList)
        }
        stateMutableLiveData.postValue(currentState)
    }

    private fun saveChatPrivacy(item: ChatConnectionItem, privacy: String): ParseObject {
        val connection = CacheUtils.createEmptyChatConnection(item.id)
        // isInitiator picks both the column and the local field: privacyUser1 with userStatus, or
        // else privacyUser2 with otherStatus.
        if (item.isInitiator) {
            connection.put("privacyUser1", privacy)
            item.userStatus = privacy
        } else {
            connection.put("privacyUser2", privacy)
            item.otherStatus = privacy
        }

        // Blocking save, run on io by updateChatRequest; if it throws, the local database writes
        // below are skipped and the error path runs.
        connection.save()

        DbHelper.saveChatConnection(item)
        item.userItem?.let { DbHelper.saveUser(it) }

        return connection
    }

    private fun updateChatRequest(chatConnection: ChatConnectionItem, status: String) {
        val single = Single.fromCallable { saveChatPrivacy(chatConnection, status) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The disposable is held so that onCleared can stop a callback that is still pending.
        compositeDisposable.add(single.subscribe({
            removeConnectionFromState(chatConnection, it)
        }, {
            error.postValue(R.string.errorGeneric)
        }))
    }

    fun acceptChatRequest(chatConnection: ChatConnectionItem) {
        updateChatRequest(chatConnection, "accepted")
    }

    fun declineChatRequest(chatConnection: ChatConnectionItem) {
        updateChatRequest(chatConnection, "revoked")
    }

    /**
     * Unknown or missing values, including null, fall back to EVERYONE.
     */
    val userChatPrivacy: ManageMessagePreference.Choice
        get() = when (ParseUser.getCurrentUser().getString("chatPrivacy")) {
            "noone" -> ManageMessagePreference.Choice.NO_ONE
            "follow" -> ManageMessagePreference.Choice.FOLLOW
            "everyone" -> ManageMessagePreference.Choice.EVERYONE
            else -> ManageMessagePreference.Choice.EVERYONE
        }

    fun loadItems(reset: Boolean) {
        // Repeat calls are ignored while a load runs, so requests never overlap.
        if (currentState is State.Loading) return

        // The oldest createdAt among the loaded items is the cursor for the next page; with no
        // items it is null.
        val lastDate = currentState?.items?.minByOrNull { it.item.createdAt }?.item?.createdAt

        // Loading keeps the existing list, so it can still be shown.
        currentState = State.Loading(currentState?.items ?: ArrayList())
        stateMutableLiveData.postValue(currentState)

        // fetchItems and the zipped lookups both run off the main thread, and the callbacks below
        // run on the main thread.
        Single.fromCallable { fetchItems(if (reset) null else lastDate) }
            .flatMap { zipConnectionMessages(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MutableList<ChatConnectionWithMessage>> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onSuccess(data: MutableList<ChatConnectionWithMessage>) {
                    // A reset replaces the list. Otherwise the batch is appended in place to the
                    // list the current state already holds, so the old and new states share one
                    // list object.
                    if (reset) {
                        currentState = State.Loaded(data)
                        stateMutableLiveData.postValue(currentState)
                    } else {
                        val newList = currentState?.items ?: ArrayList()
                        newList.addAll(data)
                        currentState = State.Loaded(newList)
                        stateMutableLiveData.postValue(currentState)
                    }
                }

                override fun onError(e: Throwable) {
                    // Error keeps the loaded items, and because it is not Loading, a later
                    // loadItems call can retry.
                    currentState = State.Error(currentState?.items ?: ArrayList())
                    stateMutableLiveData.postValue(currentState)
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun updateUserChatPrivacyPreference(choice: ManageMessagePreference.Choice) {
        ParseUser.getCurrentUser().apply {
            put("chatPrivacy", choice.value)
            // saveEventually queues the save, so the choice is set locally at once and is sent
            // once a save can go through.
            saveEventually()
        }
    }

    /**
     * Every state carries the list to show, so moving between states never drops loaded items.
     */
    sealed class State(val items: MutableList<ChatConnectionWithMessage>) {
        class Error(items: MutableList<ChatConnectionWithMessage>) : State(items)
        class Loading(items: MutableList<ChatConnectionWithMessage>) : State(items)
        class Loaded(items: MutableList<ChatConnectionWithMessage>) : State(items)
    }
}

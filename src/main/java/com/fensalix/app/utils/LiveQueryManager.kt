package com.fensalix.app.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.db.DbHelper
import com.parse.LiveQueryException
import com.parse.OkHttp3SocketClientFactory
import com.parse.ParseLiveQueryClient
import com.parse.ParseLiveQueryClientCallbacks
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.parse.SubscriptionHandling

import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers

import java.net.URI
import java.net.URISyntaxException
import java.util.Date

import okhttp3.OkHttpClient

import org.greenrobot.eventbus.EventBus

/**
 * Process-wide singleton observer: the live query socket is connected on ON_START and dropped on
 * ON_STOP, while subscriptions persist across both.
 */
class LiveQueryManager private constructor() : LifecycleObserver {
    private var parseLiveQueryClient: ParseLiveQueryClient? = null

    var state = LIVE_QUERY_DISCONNECTED
        private set

    private var isSubscribed = false

    private fun initParseLiveQuery() {
        // The client is built only once; if the URL fails to parse, it stays null and connect and
        // disconnect do nothing.
        if (parseLiveQueryClient == null) {
            try {
                val httpClient = OkHttpClient.Builder()
                val connectionPool = App.getApp().getConnectionPool()
                // Reuses the app's shared OkHttp connection pool instead of opening a separate
                // one.
                connectionPool?.let { httpClient.connectionPool(it) }
                parseLiveQueryClient = ParseLiveQueryClient.Factory.getClient(
                    URI(App.getApp().getString(R.string.live_query_url)),
                    OkHttp3SocketClientFactory(httpClient.build())
                )
                parseLiveQueryClient?.registerListener(object : ParseLiveQueryClientCallbacks {
                    override fun onLiveQueryClientConnected(client: ParseLiveQueryClient) {
                        // The state field is set before posting, so the field matches the event's
                        // state when subscribers receive it.
                        state = LIVE_QUERY_CONNECTED
                        EventBus.getDefault().post(LiveQueryEvent(state))
                    }

                    override fun onLiveQueryClientDisconnected(
                        client: ParseLiveQueryClient,
                        userInitiated: Boolean,
                    ) {
                        state = LIVE_QUERY_DISCONNECTED
                        EventBus.getDefault().post(LiveQueryEvent(state))
                    }

                    override fun onLiveQueryError(client: ParseLiveQueryClient, reason: LiveQueryException) {
                    }

                    override fun onSocketError(client: ParseLiveQueryClient, reason: Throwable) {
                    }
                })
            } catch (e: URISyntaxException) {
            }
        }
    }

    private fun subscribeToChatActivity() {
        val parseQuery = ParseQuery.getQuery<ParseObject>("ChatActivity")
        val subscriptionHandling = parseLiveQueryClient!!.subscribe(parseQuery)
        subscriptionHandling.handleEvents { query, event, parseObject ->
            if (event == SubscriptionHandling.Event.DELETE || parseObject.getString("type") == null) {
                return@handleEvents
            }
            // Only activity from another user that belongs to a chat connection can raise the chat
            // badge.
            if (parseObject.getParseUser("fromUser").objectId !=
                ParseUser.getCurrentUser().objectId &&
                parseObject.getParseObject("chatConnection") != null
            ) {
                // The database lookup and the blocking find() run on the io scheduler, and both
                // handlers ignore errors and completion.
                Completable.fromAction {
                    var chatConnectionItem = DbHelper.getChatConnection(
                        parseObject.getParseObject("chatConnection")
                            .objectId
                    )
                    // If the connection is not stored locally, it is fetched from the server and
                    // cached together with its user. When the server returns nothing, no badge is
                    // shown.
                    if (chatConnectionItem == null) {
                        val parseObjects = ParseUtils.createChatConnectionQuery(
                            parseObject.getParseObject("chatConnection").objectId
                        ).find()
                        if (parseObjects.size == 0) {
                            return@fromAction
                        }
                        chatConnectionItem =
                            ChatUtils.createChatConnection(parseObjects[0]) ?: return@fromAction
                        DbHelper.saveChatConnection(chatConnectionItem)
                        DbHelper.saveUser(chatConnectionItem.userItem)
                    }
                    // Inactive connections never raise the badge.
                    if (chatConnectionItem.isActive()) {
                        PrefUtils.setPrefShowChatBadge(App.getApp(), true)
                        EventBus.getDefault().post(App.UpdateChatBadgeEvent())
                    }
                }
                    .subscribeOn(Schedulers.io())
                    .subscribe(CallbackCompletableObserver(Consumer<Throwable> {

                    }, Action {

                    }))
            }
            // Posted for every typed, non-delete event, including the current user's own. It fires
            // right away, without waiting for the background badge work.
            EventBus.getDefault().post(ChatActivityEvent(parseObject))
        }

        subscriptionHandling.handleSubscribe {
        }

        subscriptionHandling.handleUnsubscribe {
        }
    }

    private fun subscribeToChatConnection() {
        val parseQuery = ParseQuery.getQuery<ParseObject>("ChatConnection")
        // The server-side filter uses the user id read at subscription time, so a later login
        // needs unsubscribe() and a fresh subscribe.
        parseQuery.whereNotEqualTo(
            "archiveList",
            ParseUser.getCurrentUser().objectId
        )
        val subscriptionHandling = parseLiveQueryClient!!.subscribe(parseQuery)
        subscriptionHandling.handleEvents { query, event, parseObject ->
            // Skip updates of chats the current user has archived, and enter/leave events
            if ((event != SubscriptionHandling.Event.UPDATE ||
                    parseObject.getList<Any>("archiveList") == null ||
                    !parseObject.getList<Any>("archiveList")
                        .contains(ParseUser.getCurrentUser().objectId)) &&
                event != SubscriptionHandling.Event.LEAVE &&
                event != SubscriptionHandling.Event.ENTER
            ) {
                val chatConnectionId = parseObject.objectId
                // A delete removes the local row and still notifies listeners before returning.
                if (event == SubscriptionHandling.Event.DELETE) {
                    DbHelper.deleteChatConnection(chatConnectionId)
                    EventBus.getDefault().post(ChatConnectionEvent(parseObject, event))
                    return@handleEvents
                }
                // A missing latestActivityAt falls back to the epoch, Date(0).
                val createdAt = parseObject.getDate("latestActivityAt")
                DbHelper.updateChatConnectionUnreadCount(
                    chatConnectionId,
                    createdAt ?: Date(0),
                    ChatUtils.getUnreadCountFromParseObject(parseObject)
                )
                EventBus.getDefault().post(ChatConnectionEvent(parseObject, event))
            }
        }

        subscriptionHandling.handleSubscribe {
        }

        subscriptionHandling.handleUnsubscribe {
        }
    }

    private fun unsubscribeFromChatActivity() {
        val parseQuery = ParseQuery.getQuery<ParseObject>("ChatActivity")
        parseLiveQueryClient!!.unsubscribe(parseQuery)
    }

    private fun unsubscribeFromChatConnection() {
        val parseQuery = ParseQuery.getQuery<ParseObject>("ChatConnection")
        parseLiveQueryClient!!.unsubscribe(parseQuery)
    }

    fun connectToLiveQuery() {
        if (parseLiveQueryClient != null) {
            parseLiveQueryClient!!.connectIfNeeded()
        }
    }

    fun disconnectLiveQuery() {
        if (parseLiveQueryClient != null) {
            parseLiveQueryClient!!.disconnect()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        initParseLiveQuery()
        subscribeIfNeccessary()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        disconnectLiveQuery()
    }

    /**
     * The socket is only opened while a user is logged in.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        if (ParseUser.getCurrentUser() != null) {
            connectToLiveQuery()
        }
    }

    /**
     * The flag is set before subscribing so repeated calls never add duplicate subscriptions.
     */
    fun subscribeIfNeccessary() {
        if (isSubscribed || ParseUser.getCurrentUser() == null) {
            return
        }
        isSubscribed = true
        subscribeToChatConnection()
        subscribeToChatActivity()
    }

    fun unsubscribe() {
        unsubscribeFromChatActivity()
        unsubscribeFromChatConnection()
        // Clearing the flag lets a later subscribeIfNeccessary() subscribe again.
        isSubscribed = false
    }

    class LiveQueryEvent(val state: Int)
    class ChatConnectionEvent(val parseObject: ParseObject, val event: SubscriptionHandling.Event)
    class ChatActivityEvent(val parseObject: ParseObject)
    class UserJoinedEvent(val chatConnectionId: String)

    companion object {
        private var instance: LiveQueryManager? = null

        /**
         * The instance is created on the first call and reused afterwards.
         */
        @JvmStatic
        fun getInstance(): LiveQueryManager {
            if (instance == null) {
                instance = LiveQueryManager()
            }
            return instance!!
        }

        private const val TAG = "LiveQueryManager"
        /**
         * Possible values of state, also carried by LiveQueryEvent.
         */
        const val LIVE_QUERY_DISCONNECTED = 0
        const val LIVE_QUERY_CONNECTED = 1
    }
}

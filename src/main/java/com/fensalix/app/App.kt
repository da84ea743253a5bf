/*
 * Sets up the process-wide application object. onCreate builds two Apollo GraphQL clients on
 * separate OkHttp clients, installs the RxJava error handler, sizes an in-memory bitmap cache from
 * the heap, and gives Parse its own connection pool and dispatcher. It then starts the
 * social-login SDKs and RevenueCat, and publishes itself through getApp. As a process lifecycle
 * observer it re-registers the in-app message display on each start, schedules an unread-message
 * check and a foreground event, and holds a connectivity receiver only between start and stop.
 * User refresh runs runUpdateUser, then fetchUser, then updateLayerCounts, and stores the results
 * in preferences.
 */
package com.fensalix.app

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.collection.LruCache
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.http.DefaultHttpEngine
import com.apollographql.apollo.network.ws.DefaultWebSocketEngine
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.GraphQlTemp
import com.fensalix.app.inAppMessaging.AppFirebaseInAppMessagingDisplayComponent
import com.fensalix.app.itemcollections.CollectionItem
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.receivers.NetworkStateReceiver
import com.fensalix.app.type.Date
import com.fensalix.app.utils.CrashUtils
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.LiveQueryManager
import com.fensalix.app.utils.NotificationUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.RalviLinAnalytics
import com.fensalix.app.utils.SubscriptionUtils
import com.fensalix.app.utils.UpdateDetector
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.cache.DiskLruImageCache
import com.fensalix.app.utils.durationFlow
import com.fensalix.app.utils.flow.SingleFlow
import com.fensalix.app.utils.sha512
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.parse.Parse
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseInstallation
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.facebook.ParseFacebookUtils
import com.parse.twitter.ParseTwitterUtils
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import io.branch.referral.Branch
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus

/**
 * Registered on ProcessLifecycleOwner in onCreate, so the annotated start and stop handlers follow
 * the whole app moving to foreground or background, not single activities.
 */
open class App : MultiDexApplication(), LifecycleObserver {

    /**
     * Stays null until onCreate builds it, so addBitmapToCache, getBitmap and getBitmapFromCache
     * throw if called earlier.
     */
    private var bitmapCache: LruCache<String, Bitmap>? = null

    companion object {
        /** Shows the chat badge from the unread messages query of checkUnreadMessages. */
        @JvmStatic
        fun runCheckUnreadMessages(app: App, list: List<*>?, e: ParseException?) {
            // Does nothing when no user is logged in or the query failed, so the badge keeps its
            // last state. Once there is no error, list is asserted non-null.
            if (ParseUser.getCurrentUser() != null && e == null) {
                // An empty result only hides the badge and leaves the stored count as it was. For
                // example, 3 rows store 3 and show the badge.
                if (list!!.isEmpty()) {
                    PrefUtils.setPrefShowChatBadge(app, false)
                } else {
                    PrefUtils.setUnreadMessagesCount(app, list.size)
                    PrefUtils.setPrefShowChatBadge(app, true)
                }

                // Posted in both branches so listeners re-read the badge preferences whatever the
                // result.
                EventBus.getDefault().post(UpdateChatBadgeEvent())
            }
        }

        const val FENSALIX_REALM: String = "fensalix.realm"

        /**
         * Preference key holding the number that checkInstallation last recorded.
         */
        private const val PREF_VERSION_CODE = "pref_version_code"
        /**
         * Loaded from assets in onCreate and null before that.
         */
        @JvmField
        var ROBOTO_MEDIUM: Typeface? = null
        /**
         * Language code of the default locale, refreshed in onCreate and onConfigurationChanged.
         */
        @JvmField
        var LOCALE: String? = null

        private var instance: App? = null
        private val TAG = App::class.java.simpleName

        @JvmStatic
        fun getApp(): App {
            return instance!!
        }

        // Kotlin callers read the instance as App.app.
        @get:JvmName("app")
        val app: App get() = getApp()

        /**
         * Purchases must already be configured, which initRevenueCat does before any call it makes
         * here.
         */
        @JvmStatic
        fun loginRevenueCatUser(userId: String) {

            Purchases.sharedInstance.logIn(userId,
                    object : LogInCallback {
                        override fun onReceived(customerInfo: CustomerInfo, created: Boolean) { }
                        override fun onError(error: PurchasesError) { }
                    })

        }

        // Handles RxJava errors that could not be delivered to a subscriber
        internal fun handleUndeliverableError(ex: Throwable) {
            // Unwraps one level of UndeliverableException so the checks below judge the real
            // cause. A wrapper with no cause leaves null, which falls through to the warning log.
            var ex: Throwable? = ex
            if (ex is UndeliverableException) {
                ex = ex.cause
            }
            // IO and interrupt failures are dropped without any log.
            if (ex is IOException || ex is InterruptedException) {
                return
            }
            // These are handed to the thread's uncaught exception handler so they surface like an
            // ordinary crash instead of being swallowed.
            if (ex is NullPointerException || ex is IllegalArgumentException) {
                Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), ex)
                return
            }
            if (ex is IllegalStateException) {
                Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), ex)
                return
            }
            // Any other error is only logged as a warning and the app keeps running.
            Log.w("Undeliverable exception", ex)
        }

    }

    @JvmField
    var showAppReviewFlow: SingleFlow<Boolean> = SingleFlow()
    /**
     * Created in onCreate and passed to the OkHttp builder that Parse uses, so evictAll and the
     * getters reach the same objects Parse works with.
     */
    private var connectionPool: ConnectionPool? = null
    private var dispatcher: Dispatcher? = null
    /**
     * Only built when the user at startup is linked to "google"; otherwise it stays null.
     */
    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Non-null exactly while the receiver is registered, between a start event and the following
     * stop event.
     */
    private var networkStateReceiver: NetworkStateReceiver? = null

    /**
     * Assigned in initRevenueCat and null until then.
     */
    @JvmField
    var isCurrentUserAnActiveUser: Flow<Boolean>? = null



    /**
     * Starts at 0 ms and is shared eagerly from construction of App. Its scope is not kept
     * anywhere, so sharing runs for the life of the process.
     */
    @JvmField
    val sessionDuration: Flow<Duration> = durationFlow(interval = 10.seconds)
                                                .stateIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, 0.milliseconds)


    /**
     * The memory insert happens at once and the disk write runs on a new thread, so a following
     * getBitmap finds the bitmap in memory even while the file is still being written.
     */
    fun addBitmapToCache(key: String, bitmap: Bitmap) {
        bitmapCache!!.put(key, bitmap)
        Thread { ImageUtils.saveBitmapToCache(bitmap, key) }.start()
    }

    /**
     * The stored value defaults to 0, so a fresh install runs the block. Writing 1491 makes later
     * launches skip it until that number in code changes.
     */
    private fun checkInstallation() {
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (preferences.getInt(PREF_VERSION_CODE, 0) != 1491) {
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putInt(PREF_VERSION_CODE, 1491).apply()
            val installation: ParseObject = ParseInstallation.getCurrentInstallation()
            installation.put("version", "7.3.0")
            // saveEventually queues the save so the version update still reaches the server if the
            // device is offline now.
            installation.saveEventually()
            PrefUtils.clearPushPreferences(this@App)
        }
    }

    /**
     * Runs only with a logged-in user and hands the query result to ParseFindCallback in the
     * background.
     */
    fun checkUnreadMessages() {
        if (ParseUser.getCurrentUser() == null) return

        ParseUtils.createCheckUnreadQuery().findInBackground(ParseFindCallback(0, this))
    }

    /**
     * Eviction runs on a new thread so the caller is not blocked. Before onCreate the pool is null
     * and nothing happens.
     */
    fun evictAll() {
        if (connectionPool != null) {
            Thread {
                connectionPool!!.evictAll()
            }.start()
        }
    }

    /**
     * Marker types posted on EventBus: foreground entry, forced logout after an invalid session,
     * and chat badge refresh.
     */
    class AppInForegroundEvent
    class LogoutEvent
    class UpdateChatBadgeEvent

    /**
     * Keeps LOCALE and the app locale in step when the system configuration changes, for example
     * the language.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LOCALE = Locale.getDefault().language
        Utils.updateLocale()
    }

    /**
     * Refreshes the cached current user from the server. Only a successful fetch updates the layer
     * counts.
     */
    private fun fetchUser() {
        if (ParseUser.getCurrentUser() != null) {
            ParseUser.getCurrentUser().fetchInBackground<ParseObject> { o, e: ParseException? ->
                if (e == null) {
                    updateLayerCounts(o)
                }
            }
        }
    }

    /**
     * Sends three string parameters, for example platform "android", osVersion "33" for SDK 33,
     * and appVersion "1491".
     */
    fun runUpdateUser() {
        if (ParseUser.getCurrentUser() != null) {
            val params: MutableMap<String, String> = HashMap()
            params["platform"] = "android"
            params["osVersion"] = Build.VERSION.SDK_INT.toString()
            params["appVersion"] = 1491.toString()
            ParseCloud.callFunctionInBackground("runUpdateUser", params) { result: Any, e: ParseException? ->
                runUpdateUserInternal(result, e)
            }
        }
    }

    /**
     * On success the user is fetched again so the layer counts reflect what the cloud function
     * changed. An invalid session token posts LogoutEvent, and other errors are dropped.
     */
    private fun runUpdateUserInternal(result: Any, e: ParseException?) {
        if (e == null) {
            result.toString()

            fetchUser()
        } else if (e.code == ParseException.INVALID_SESSION_TOKEN) {
            EventBus.getDefault().post(LogoutEvent())
        }
    }

    /**
     * Order matters here: getApp works only after instance is assigned partway down, the Parse
     * subclasses are registered before Parse.initialize, and RevenueCat is configured last.
     */
    override fun onCreate() {
        super.onCreate()

        val firBaseInAppMessage = FirebaseInAppMessaging.getInstance()
        val inAppDisplayComonent = AppFirebaseInAppMessagingDisplayComponent
        firBaseInAppMessage.setMessageDisplayComponent(inAppDisplayComonent)
        RalviLinAnalytics.setup(this)

        //default connect to apollo
        val unit = TimeUnit.SECONDS
        // The first GraphQL client uses 60 s read and connect timeouts, and one OkHttp instance
        // serves both HTTP and WebSocket traffic.
        val okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
                .addNetworkInterceptor(GraphQl.initClientInterceptor(this))
        okHttpBuilder.readTimeout(60L, unit)
        okHttpBuilder.connectTimeout(60L, unit)
        val okHttpClient: OkHttpClient = okHttpBuilder.build()

        GraphQl.apolloClient = ApolloClient.Builder()
                .serverUrl(getString(R.string.apollo_server))
                .httpEngine(DefaultHttpEngine(okHttpClient))
                .webSocketEngine(DefaultWebSocketEngine(okHttpClient))
                .addCustomScalarAdapter(Date.type, GraphQl.DateTimeAdapter)
                .build()

        // A separate OkHttp client with its own interceptor serves the second server, but it
        // reuses the Date adapter from GraphQl.
        val otherOkHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
                .addNetworkInterceptor(GraphQlTemp.initSecondClientInterceptor(this))
        otherOkHttpBuilder.readTimeout(60L, unit)
        otherOkHttpBuilder.connectTimeout(60L, unit)
        val otherOkHttpClient: OkHttpClient = otherOkHttpBuilder.build()

        GraphQlTemp.apolloSecondClient = ApolloClient.Builder()
                .serverUrl(getString(R.string.temp_apollo_server))
                .httpEngine(DefaultHttpEngine(otherOkHttpClient))
                .webSocketEngine(DefaultWebSocketEngine(otherOkHttpClient))
                .addCustomScalarAdapter(Date.type, GraphQl.DateTimeAdapter)
                .build()

        // Installed globally, so every RxJava error without a subscriber to receive it goes
        // through handleUndeliverableError.
        RxJavaPlugins.setErrorHandler { t -> handleUndeliverableError(t) }

        // The heap limit is converted to KB and one eighth is used. For example, a 256 MB heap
        // gives 262144 KB and a cache of 32768 KB.
        val maxMemory: Long = (Runtime.getRuntime().maxMemory() / 1024L)
        val cacheSize: Int = maxMemory.toInt() / 8

        bitmapCache = object :  LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                // Entries are measured in KB to match the unit of cacheSize. A 1024x1024 ARGB_8888
                // bitmap costs 4096.
                return bitmap.byteCount / 1024
            }
        }

        DiskLruImageCache.init(this)
        // Branch's link service is the backend stand-in's (strings_backend.xml).
        Branch.setAPIUrl(getString(R.string.branch_api_url))
        Branch.getAutoInstance(this).enableFacebookAppLinkCheck()
        LOCALE = Locale.getDefault().language
        ROBOTO_MEDIUM = Typeface.createFromAsset(assets, "fonts/Roboto-Medium.ttf")

        // getApp() throws until this line runs.
        instance = this

        // The pool and dispatcher are stored in fields before use so later code can evict
        // connections or read the dispatcher that Parse shares.
        connectionPool = ConnectionPool()

        dispatcher = Dispatcher()

        // Given to Parse as its client builder. Only the read timeout is set, so connect keeps the
        // OkHttp default.
        val builder = OkHttpClient.Builder()
        builder.connectionPool(connectionPool!!)
        builder.readTimeout(60L, unit)
        builder.dispatcher(dispatcher!!)

        // Parse requires subclasses to be registered before initialize, which is why these calls
        // come first.
        ParseObject.registerSubclass(OutfitCollection::class.java)
        ParseObject.registerSubclass(CollectionItem::class.java)

        Parse.initialize(Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .clientBuilder(builder)
                .build())

        ParseTwitterUtils.initialize(
                getString(R.string.twitter_consumer_key),
                getString(R.string.twitter_consumer_secret))

        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(this)
        ParseFacebookUtils.initialize(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(LiveQueryManager.getInstance())

        val twitterConfig: TwitterConfig = TwitterConfig.Builder(this)
                .logger(DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(TwitterAuthConfig(
                        getString(R.string.twitter_consumer_key),
                        getString(R.string.twitter_consumer_secret)))
                .debug(false)
                .build()
        Twitter.initialize(twitterConfig)
        Utils.updateLocale()
        checkInstallation()

        // The Google client is built only for a current user already linked to "google". Other
        // users leave mGoogleApiClient null.
        if (ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().isLinked("google")) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.google_client_id))
                    .build()
            mGoogleApiClient = GoogleApiClient.Builder(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build()
            mGoogleApiClient?.connect()
        }

        // Added after the setup above, so the start and stop handlers never run before it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        NotificationUtils.createNotificationChannels(this@App)
        Utils.enableThirdParty(applicationContext)

        // The same display component set above also receives activity lifecycle callbacks.
        registerActivityLifecycleCallbacks(inAppDisplayComonent)

        initRevenueCat()
    }

    /**
     * Purchases is configured before anything can call loginRevenueCatUser. The inner login runs
     * only inside UpdateDetector.doOnUpdate.
     */
    fun initRevenueCat() {
        Purchases.debugLogsEnabled = true

        Purchases.configure(PurchasesConfiguration.Builder(this, getString(R.string.revenuecat_api_key)).build())

        // Returns true when the RevenueCat login call was made. With no user it throws on purpose
        // so the catch records diagnostics.
        fun initRevenueCatInnerBlock() : Boolean {
            var didPurchaseLogin = false
            try {
                if (ParseUser.getCurrentUser() == null) {
                    throw (Exception("Current user not set"))
                }
                loginRevenueCatUser(ParseUtils.getParseUserId())
                didPurchaseLogin = true
            } catch (e: Exception) {
                // Stores custom keys in Crashlytics, including user id or "null", message, and
                // current and previous app version, so later reports carry this context.
                val crashlytics = FirebaseCrashlytics.getInstance()

                if (ParseUser.getCurrentUser() == null) {
                    crashlytics.setCustomKey("user_id", "null")
                } else {
                    crashlytics.setCustomKey("user_id", ParseUser.getCurrentUser().objectId)
                }
                crashlytics.setCustomKey("message", e.message ?: "null")
                crashlytics.setCustomKey("app_version", 1491)
                crashlytics.setCustomKey("prev_app_verion", PrefUtils.getCurrentAppVersion(this))
            }

            return didPurchaseLogin
        }

        UpdateDetector.doOnUpdate(applicationContext) {

            initRevenueCatInnerBlock()

        }

        // Shared eagerly with initial value false, so readers see false until the subscription
        // flow emits.
        isCurrentUserAnActiveUser = SubscriptionUtils.createCurrentUserSubscriptionStateFlow().
                                                        stateIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, false)


    }


    /**
     * Runs on each process start. The in-app message display is set again here as well as in
     * onCreate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        val firBaseInAppMessage = FirebaseInAppMessaging.getInstance()
        val inAppDisplayComonent = AppFirebaseInAppMessagingDisplayComponent
        firBaseInAppMessage.setMessageDisplayComponent(inAppDisplayComonent)

        // The check and the foreground event run 100 ms later on the current looper, which is the
        // main thread for lifecycle callbacks.
        Handler(Looper.myLooper()!!).postDelayed({
            checkUnreadMessages()
            sendAppInForegroundEvent()
        }
         , 100)

        // The null check stops a second registration if start repeats without a stop between them.
        if (networkStateReceiver == null) {
            val filter = IntentFilter()
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            networkStateReceiver = NetworkStateReceiver()
            registerReceiver(networkStateReceiver, filter)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        // Unregistering and clearing the field lets the next start register a fresh receiver.
        if (networkStateReceiver != null) {
            unregisterReceiver(networkStateReceiver)
            networkStateReceiver = null
        }
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    /**
     * Posted sticky, so subscribers that register after the event still receive the latest one.
     */
    private fun sendAppInForegroundEvent() {
        EventBus.getDefault().postSticky(AppInForegroundEvent())
    }

    /**
     * Copies five per-layer counts from the user into preferences. Parse getInt gives 0 for a
     * missing key.
     */
    private fun updateLayerCounts(parseObject: ParseObject) {
        PrefUtils.setPrefLayerCount(this, "layer1", parseObject.getInt("layer1Count"))
        PrefUtils.setPrefLayerCount(this, "layer2", parseObject.getInt("layer2Count"))
        PrefUtils.setPrefLayerCount(this, "layer3", parseObject.getInt("layer3Count"))
        PrefUtils.setPrefLayerCount(this, "layer4", parseObject.getInt("layer4Count"))
        PrefUtils.setPrefLayerCount(this, "layer5", parseObject.getInt("layer5Count"))
    }

    /**
     * Returns false when the service is unavailable or no network is active, and otherwise reports
     * whether the active one is connected.
     */
    fun isOnline(): Boolean {
        val cm: ConnectivityManager? = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val netInfo = cm?.activeNetworkInfo
        return netInfo != null && netInfo.isConnected
    }

    fun getmGoogleApiClient(): GoogleApiClient? {
        return mGoogleApiClient
    }

    fun getConnectionPool(): ConnectionPool? {
        return connectionPool
    }

    fun getDispatcher(): Dispatcher? {
        return dispatcher
    }

    /**
     * Memory is checked first, then disk. A disk hit is returned without being put back into the
     * memory cache.
     */
    fun getBitmap(key: String): Bitmap? { // will look in disk if not in memory

        var bitmap: Bitmap? = bitmapCache!!.get(key)

        if (bitmap != null) return bitmap

        bitmap = ImageUtils.readFileFromCache(key)

        // Misses are reported to Crashlytics only when debug logging is enabled for TAG.
        if (Log.isLoggable(TAG, Log.DEBUG) && bitmap == null) {
            CrashUtils.logException(CrashlyticsException("getBitmap: bitmap from disk is null for key: $key"))
        }

        return bitmap
    }

    /**
     * Looks in memory only and never reads disk, unlike getBitmap.
     */
    fun getBitmapFromCache(key: String): Bitmap? {
        return bitmapCache!!.get(key)
    }


    /**
     * Each read sets the analytics user id to the SHA-512 of the Parse user id, but only when a
     * user with an id is logged in. Reads are synchronized on the app.
     */
    val firebaseInstance: FirebaseAnalytics
    @Synchronized get() {
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        if (ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().objectId != null && ParseUtils.getParseUserId().isNotEmpty()) {
            mFirebaseAnalytics.setUserId(ParseUtils.getParseUserId().sha512())
        }

        return mFirebaseAnalytics
    }

    /**
     * Each read applies the settings again with a 10 s fetch timeout. The call is asynchronous, so
     * the returned instance may not have them applied yet.
     */
    val firebaseRemoteConfig: FirebaseRemoteConfig
    @Synchronized get() {
        val mRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(10)
                .build()

        mRemoteConfig.setConfigSettingsAsync(settings)

        return mRemoteConfig
    }

}

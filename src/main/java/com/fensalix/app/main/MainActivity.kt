/*
 * Hosts the bottom tab bar and swaps one fragment per tab into content_frame, tagging each as
 * fragment_<tab id> so a tab's fragment is added once and then hidden and shown instead of
 * rebuilt. Taps go through selectTab to switchTab, which updates currentTab, tab icons, analytics
 * and badges and then calls replaceFragment; the create tab instead launches ObletixHostActivity
 * and does not store itself in currentTab. Launch intents, new intents and push clicks become
 * switchTab calls, and handleIntentExtras acts on the first matching extra. onCreate also starts
 * consent, ads, review and analytics setup, sends users without a Parse session to onboarding, and
 * on a fresh start rebuilds the feed cache on an IO coroutine. Profile browsing adds a second
 * layer, fragment_5, and profileSource records which layer Back should act on.
 */
package com.fensalix.app.main

import actions.ShowDiscoveredDialogAction
import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callbacks.SwitchCallback
import com.fensalix.app.App
import com.fensalix.app.GroupsWithPendingMembersQuery
import com.fensalix.app.R
import com.fensalix.app.activities.GlobalLayoutHandler
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.challenges.create.CreateClickListener
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.db.DbHelper
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.feed.discovered.DiscoverFeedIntroDialog
import com.fensalix.app.feed.discovered.DiscoveredFeedInitializer
import com.fensalix.app.feed.superlikers.ObserverDispatcher
import com.fensalix.app.fragments.ChatConnectionFragment
import com.fensalix.app.fragments.FeedFragment
import com.fensalix.app.fragments.WelcomeFragment
import com.fensalix.app.fragments.extendedNavigation.ExtendedNavigationFragment
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.groups.GroupsActivity
import com.fensalix.app.itemcollections.ItemCollectionsBottomSheetDialog
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.itemcollections.SaveItemToCollectionHandler
import com.fensalix.app.monetization.paywall.ShowPaywall
import com.fensalix.app.onboarding.OnBoardingActivity
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemUserChallenge
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileFeedListFragment
import com.fensalix.app.profile.ProfileFeedListener
import com.fensalix.app.profile.ProfileFragment
import com.fensalix.app.utils.Banner
import com.fensalix.app.utils.BannerUtils
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.CrashUtils
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PendingMembersNotificationBadgesUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.RalviLinAnalytics
import com.fensalix.app.utils.SubscriptionUtils
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.cache.DiskLruImageCache
import com.fensalix.app.utils.initializeMobileAds
import com.fensalix.app.utils.setUserRoleProperty
import com.fensalix.app.utils.trackObletixOpenedFirstTime
import com.fensalix.app.utils.trackCreateButtonSelected
import com.fensalix.app.utils.trackOnBoardingOrientation
import com.fensalix.app.utils.trackTabSelected
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.parse.ParseUser
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.skydoves.balloon.overlay.BalloonOverlayCircle
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the callback types of the feed, welcome, profile feed and item collection screens, so
 * code holding those types can route navigation and item saves through this activity.
 */
class MainActivity : NotificationActivity(),
    ProfileFeedListener,
    FeedFragment.FeedFragmentMainActivityCallback,
    WelcomeFragment.Callback,
    ItemCollectionsBottomSheetDialog.Callback,
    SaveItemToCollectionHandler,
    ItemCollectionsFragment.Callback {

    // region Fields

    private var showObletixResult = false
    /**
     * Time in milliseconds of the last Back press that showed the exit toast; a second press
     * within 2500 ms of it leaves the activity.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Id of the selected bottom tab, one of the tab constants, or -1 before any tab has been
     * selected. switchTab never stores the create tab here, but selectTab can store it while the
     * activity is not yet started.
     */
    internal var currentTab: Int = -1
    /**
     * Set by onNewIntent when a posting intent arrives while no MainFeedContainerFragment is
     * tagged fragment_0.
     */
    var isPosting = false
    /**
     * Tells Back and switchTab which profile layer is active: 3 (tabProfile) for the user's own
     * ProfileFragment, 5 (childTabProfileFeed) for the ProfileFeedListFragment opened from an
     * outfit. replaceFragment and onOutfitOpened keep it current.
     */
    var profileSource = 3
    /**
     * Feed item opened last by onOutfitOpened; switchTab reuses it when the profile tab reopens
     * the profile feed list.
     */
    private var selectedFeedItemId: String? = null
    /**
     * One-shot flag from onNewIntent: the next feed switchTab skips its navigation_tab_selected
     * event and clears the flag.
     */
    var skipFeedNavigation = false
    /**
     * True only after arriving from signup until the user picks a tab; while it is true, tab
     * switches track onboarding events and the tab bar shows dimmed, restricted tabs.
     */
    private var isFirstRun = false
    /**
     * Assigned in onCreate from the User Messaging Platform before the consent update request is
     * sent.
     */
    lateinit var consentInformation: ConsentInformation
    /**
     * Non-null while a collections sheet opened by saveItem is showing; onCollectionsDismissed
     * resets it, and saveItem opens no second sheet while it is set.
     */
    private var collectionsDialog: ItemCollectionsBottomSheetDialog? = null

    /**
     * Registered as a property initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    val paywallLauncher = registerForActivityResult(ShowPaywall(), MainActivityCallbacks(this, 2))

    // Tab Views
    lateinit var tabBar: View
    private lateinit var feedTabImage: ImageView
    private lateinit var feedTabLabel: TextView
    private lateinit var feedTabContent: View
    private lateinit var chatTabImage: ImageView
    private lateinit var chatTabLabel: TextView
    private lateinit var chatTabContent: View
    /**
     * Background of the unread chat count; updateChatBadge shows it when the count is above zero,
     * and it stays hidden while the chat tab is selected.
     */
    private lateinit var chatTabBadge: View
    private lateinit var chatTabBadgeCount: TextView
    /**
     * Base create button and five variant views; updateCreateButton makes visible only the one
     * named by the create button config.
     */
    private lateinit var createButtonBase: View
    private lateinit var createButtonVariantA: View
    private lateinit var createButtonVariantB: View
    private lateinit var createButtonVariantC: View
    private lateinit var createButtonVariantD: View
    private lateinit var createButtonVariantE: View
    private lateinit var createTabContent: View
    private lateinit var moreTabImage: ImageView
    private lateinit var moreTabLabel: TextView
    private lateinit var moreTabContent: View
    /**
     * Outer profile tab view; setTabsClickable toggles it along with the tab content views.
     */
    private lateinit var profileTab: View
    lateinit var profileTabImage: ImageView
    private lateinit var profileTabLabel: TextView
    private lateinit var profileTabContent: View

    /**
     * reviewInfo starts null, and the review collector in onCreate launches the review flow only
     * after it has been set.
     */
    lateinit var reviewManager: ReviewManager
    var reviewInfo: ReviewInfo? = null

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and the helper applies it to the
        // container view once the layout is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, R.id.container)

        // Starts the Facebook SDK and turns on auto-initialization and advertiser id collection
        // only when they are off.
        FacebookSdk.fullyInitialize()

        if (!FacebookSdk.getAutoInitEnabled()) {
            FacebookSdk.setAutoInitEnabled(true)
        }

        if (!FacebookSdk.getAdvertiserIDCollectionEnabled()) {
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        }

        // Consent Management
        val consentRequestParameters = ConsentRequestParameters.Builder().build()
        val consentInfo = UserMessagingPlatform.getConsentInformation(this)
        consentInformation = consentInfo
        val consentModuleCallback = MainActivityCallbacks(this, 3)
        val switchCallback = SwitchCallback(22)
        // Consent status arrives through MainActivityCallbacks with 3 on success or SwitchCallback
        // with 22 on failure.
        consentInfo.requestConsentInfoUpdate(this, consentRequestParameters, consentModuleCallback, switchCallback)

        initializeMobileAds(this)

        // Falls back to the activity itself when no application context is available for the
        // review manager.
        val reviewContext = if (applicationContext != null) applicationContext else this@MainActivity
        val manager = ReviewManagerFactory.create(reviewContext)
        reviewManager = manager
        // Review info is requested once at creation, before any showAppReviewFlow emission can
        // need it; completion goes to MainActivityCallbacks with 0.
        val task = manager.requestReviewFlow()
        val listener = MainActivityCallbacks(this, 0)
        task.addOnCompleteListener(listener as OnCompleteListener<ReviewInfo>)

        // launchWhenStarted suspends this block while the activity is below STARTED; each emission
        // launches the in-app review only when reviewInfo is set.
        lifecycleScope.launchWhenStarted {
            App.getApp().showAppReviewFlow.collect(lifecycle) {
                reviewInfo?.let { info -> reviewManager.launchReviewFlow(this@MainActivity, info) }
            }
        }

        // Creates or retrieves the activity-scoped MainActivityViewModel.
        val mainActivityViewModel = ViewModelProvider(this)[MainActivityViewModel::class]

        // Tab Views Configuration

        tabBar = findViewById(R.id.main_tab_bar)

        feedTabImage = findViewById(R.id.tab_feed_image)
        feedTabLabel = findViewById(R.id.tab_feed_label)
        feedTabContent = findViewById(R.id.tab_feed_content)

        chatTabImage = findViewById(R.id.tab_chat_image)
        chatTabLabel = findViewById(R.id.tab_chat_label)
        chatTabContent = findViewById(R.id.tab_chat_content)
        chatTabBadge = findViewById(R.id.tab_chat_badge_bg)
        chatTabBadgeCount = findViewById(R.id.tab_chat_badge_count)

        createButtonBase = findViewById(R.id.main_tab_create_button_base)
        createButtonVariantA = findViewById(R.id.main_tab_create_button_variant_a)
        createButtonVariantB = findViewById(R.id.main_tab_create_button_variant_b)
        createButtonVariantC = findViewById(R.id.main_tab_create_button_variant_c)
        createButtonVariantD = findViewById(R.id.main_tab_create_button_variant_d)
        createButtonVariantE = findViewById(R.id.main_tab_create_button_variant_e)
        createTabContent = findViewById(R.id.main_tab_create_content)

        moreTabImage = findViewById(R.id.tab_more_image)
        moreTabLabel = findViewById(R.id.tab_more_label)
        moreTabContent = findViewById(R.id.tab_more_content)

        profileTab = findViewById(R.id.tab_profile)
        profileTabImage = findViewById(R.id.tab_profile_image)
        profileTabLabel = findViewById(R.id.tab_profile_label)
        profileTabContent = findViewById(R.id.tab_profile_content)

        // Without a logged in Parse user, go to the OnBoardingActivity
        if (ParseUser.getCurrentUser() == null) {
            // Without a session the activity starts onboarding and finishes before any fragment is
            // added.
            val intent = Intent(this, OnBoardingActivity::class.java)
            startActivity(intent)
            finish()
            return
        }

        // Puts the feed fragment in place as fragment_0, but currentTab stays -1 until a tab is
        // switched.
        replaceFragment(MainFeedContainerFragment(), MainActivity.tabFeed)

        // Both calls draw the unselected state of the profile picture and the create button.
        updateProfileTabDelayed(false)
        updateCreateButton(false)

        // A signup arrival hides the feed and adds the WelcomeFragment as fragment_11, then
        // restricts the tab bar to the tab named by the welcome screen config; an unknown config
        // skips selectTabFromWelcome, so no tab is restricted.
        if (intent.getBooleanExtra("extra_from_signup", false)) {
            isFirstRun = true
            replaceFragment(WelcomeFragment(), MainActivity.tabWelcome)
            val welcomeConfig = PrefUtils.getWelcomeScreenConfig(this)
            when (welcomeConfig) {
                "welcome_screen_feed" -> selectTabFromWelcome(MainActivity.tabFeed)
                "welcome_screen_create" -> selectTabFromWelcome(MainActivity.tabCreate)
                "welcome_screen_challenge" -> selectTabFromWelcome(MainActivity.tabMore)
            }
        }

        val globalLayoutView = findViewById<View>(R.id.container)!!
        // GlobalLayoutHandler with 1 is registered on the container's view tree and is called on
        // each global layout pass of that hierarchy.
        val globalLayoutHandler = GlobalLayoutHandler(globalLayoutView, this, 1)
        globalLayoutView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutHandler)

        // Cache rebuild, startup runners and intent extras run only on a fresh start, not when the
        // activity is recreated from saved state.
        if (savedInstanceState == null) {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // The three id lists merge into the follow list without duplicates, in follow,
                    // all, trending order: follow [a, b], all [b, c] and trending [c, d] give [a,
                    // b, c, d].
                    val feedItemCacheIds = PrefUtils.getPrefFollowFeedCache(this@MainActivity)
                    val allFeedCache = PrefUtils.getPrefAllFeedCache(this@MainActivity)
                    val trendingFeedCache = PrefUtils.getPrefTrendingFeedCache(this@MainActivity)
                    for (a in allFeedCache) if (!feedItemCacheIds.contains(a)) feedItemCacheIds.add(a)
                    for (t in trendingFeedCache) if (!feedItemCacheIds.contains(t)) feedItemCacheIds.add(t)

                    // Loads the stored feed items for those ids, then compacts the database.
                    val feedItems = DbHelper.getFeedItemsWithinLimit(feedItemCacheIds as ArrayList<String>)
                    DbHelper.vacuumDatabase()

                    // If any loaded entry is null, all three id caches are dropped and nothing is
                    // saved again; otherwise cacheFeedItems writes the items, their users and
                    // their quick add items back.
                    val shouldClearCaches = feedItems.any { it == null }

                    if (shouldClearCaches) {
                        PrefUtils.removePrefAllFeedCache(this@MainActivity)
                        PrefUtils.removePrefFollowFeedCache(this@MainActivity)
                        PrefUtils.removePrefTrendingFeedCache(this@MainActivity)
                    } else {
                        cacheFeedItems(feedItems)
                    }

                    // Clear image cache
                    DiskLruImageCache.clearCache()
                } catch (e: SQLiteException) {
                    // A SQLite failure is logged as a CrashlyticsException and followed by another
                    // vacuum; the image cache clear above is skipped, but the startup runner below
                    // still runs.
                    val exception = CrashlyticsException("SQLite Exception: " + e.message)
                    CrashUtils.logException(exception)
                    DbHelper.vacuumDatabase()
                }

                // MainStartupRunner with 0 runs on its own new thread after the cache work,
                // whether or not that work failed.
                val runner = MainStartupRunner(this@MainActivity, 0)
                val thread = Thread(runner)
                thread.start()
            }

            val fromSignup = intent.getBooleanExtra("extra_from_signup", false)
            val fromLogin = intent.getBooleanExtra("extra_from_login", false)
            // Signup and login arrivals take two extra steps: sticky EventBus events are cleared
            // for users without GDPR consent, and MainStartupRunner with 2 is posted to this
            // thread's looper after 100 ms.
            if (fromSignup || fromLogin) {
                // Drop sticky events for users without GDPR consent
                val currentUser = ParseUser.getCurrentUser()
                if (currentUser != null) {
                    val hasConsented = Utils.hasUserConsentedToGDPR(currentUser)
                    if (!hasConsented) {
                        val eventBus = EventBus.getDefault()
                        eventBus.removeAllStickyEvents()
                    }
                }

                // Looper.myLooper is null on a thread without a looper, and the delayed runner is
                // then skipped.
                val looper = Looper.myLooper()
                if (looper != null) {
                    val handler = Handler(looper)
                    val firstLaunchRunner = MainStartupRunner(this@MainActivity, 2)
                    handler.postDelayed(firstLaunchRunner, 100)
                }
            }
            // Extras of later intents reach handleIntentExtras through onNewIntent instead.
            handleIntentExtras(intent)
        }

        // Test Group Tracking
        val prefUtils = PrefUtils
        if (!prefUtils.isTestGroupSet(applicationContext)) {
            // nextInt(100) returns 0 to 99, so the group is 1 to 100; a draw of 41 stores "42".
            // Firebase and RalviLin each draw once under separate flags, so their groups can
            // differ.
            val testGroup = Random().nextInt(100) + 1
            App.getApp().firebaseInstance.setUserProperty("testing_group", testGroup.toString())
            prefUtils.setTestGroup(applicationContext, true)
        }

        if (!prefUtils.isTestGroupSetForRalviLin(applicationContext)) {
            val testGroup = Random().nextInt(100) + 1
            RalviLinAnalytics.setUserProperty("testing_group", testGroup.toString())
            prefUtils.setTestGroupForRalviLin(applicationContext, true)
        }

        // Look up the user's first challenges and outfits
        if (ParseUser.getCurrentUser() == null) return

        // Each query is limited to 2 results; FirstActionPrefCallback with 0, 1 and 2 receives the
        // challenge, collection outfit and user challenge outfit results respectively.
        val challengesQuery = ParseUtils.createChallengeQuery()
        challengesQuery.setLimit(2)
        challengesQuery.findInBackground(FirstActionPrefCallback(this, 0))

        val collectionsQuery = ParseUtils.createUserCollectionOutfitsQuery()
        collectionsQuery.setLimit(2)
        collectionsQuery.findInBackground(FirstActionPrefCallback(this, 1))

        val userChallengesQuery = ParseUtils.createUserChallengeOutfitsQuery()
        userChallengesQuery.setLimit(2)
        userChallengesQuery.findInBackground(FirstActionPrefCallback(this, 2))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        // Removing the badge observer here pairs with observeNotificationBadge in onResume, which
        // adds the same observer again.
        PendingMembersNotificationBadgesUtils
            .showNotificationBadge()
            .removeObserver(notificationBadgeObserver)
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for requestCodeObletix is handled here. Without the show
        // extra, the result counts as a failed post.
        if (requestCode == MainActivity.requestCodeObletix && resultCode == Activity.RESULT_OK) {
            // The show extra only sets a flag; onPostResume consumes it once the activity is
            // resumed.
            if (data != null && data.hasExtra("extra_result_show_obletix")) {
                showObletixResult = true
            } else {
                Toast.makeText(this@MainActivity, getString(R.string.utils_feed_post_failure), Toast.LENGTH_LONG).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        updateChatBadge()
        // The flag is cleared before switchTab, so one result opens the create tab only once;
        // switchTab launches ObletixHostActivity.
        if (showObletixResult) {
            showObletixResult = false
            switchTab(MainActivity.tabCreate, null, null)
        }
    }

    override fun onBackPressed() {
        // From the profile feed layer (profileSource 5) Back returns to the own profile, from the
        // own profile it goes to the feed, and elsewhere it needs two presses within 2500 ms.
        // Example: a press at 10000 ms shows the toast, one at 12000 ms exits since 12500 >=
        // 12000, and one at 13000 ms shows the toast again and restarts the window.
        if (currentTab == MainActivity.tabProfile && profileSource == 5) {
            onBackRequested()
        } else if (currentTab == MainActivity.tabProfile && profileSource == 3) {
            switchTab(MainActivity.tabFeed, null, null)
        } else if (lastBackPressTime + 2500 >= System.currentTimeMillis()) {
            super.onBackPressed()
        } else {
            Toast.makeText(this, R.string.main_app_exit_message, Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        // Adds back the observer removed in onPause.
        observeNotificationBadge()

        val groupsCheckCoroutineScope = lifecycleScope
        groupsCheckCoroutineScope.launch {
            val apolloClient = GraphQl.apolloClient
            val query = GroupsWithPendingMembersQuery()
            // asResource maps the response to the non-null group ids; only status 0 updates the
            // badges, and null data becomes an empty list.
            val queryState = asResource(apolloClient.query(query)) { data ->
                data.listGroupIdsWithPendingMembers
                    .mapNotNull { it }
            }
            if (queryState.status != 0) return@launch
            PendingMembersNotificationBadgesUtils
                .updateGroupsWithPendingMembers(queryState.data as List<String>? ?: emptyList())
        }

        // Re-runs the stored tab, which also carries out a tab that selectTab recorded before the
        // activity was started; for the create tab this launches ObletixHostActivity.
        if (currentTab != -1) {
            switchTab(currentTab, null, null)
        }

        PrefUtils.getPrefObletixBadgeCount(this)

        // Track user properties if we're online
        val app = App.getApp()
        // User properties are sent only while App reports being online, and each one goes to both
        // Firebase and RalviLinAnalytics.
        if (app.isOnline()) {
            val firebaseAnalytics = app.firebaseInstance

            val user = ParseUser.getCurrentUser()
            val currentUserItem = TransformUtils.createUserItem(user)

            // Users with a userRoles list get setUserRoleProperty; users without one are marked
            // creator in both analytics.
            if (user.getList<Any>("userRoles") != null) {
                setUserRoleProperty(user.getList<String>("userRoles"))
            } else {
                firebaseAnalytics.setUserProperty("role", "creator")
                RalviLinAnalytics.setUserProperty("user_role", "creator")
            }

            // Runs after setUserRoleProperty, so for users with roles this is the last user_role
            // written to RalviLin.
            if (user.getList<Any>("userRoles") != null) {
                RalviLinAnalytics.setUserProperty("user_role", "team_member")
            }

            firebaseAnalytics.setUserProperty("outfits_posted", currentUserItem.following.toString())
            RalviLinAnalytics.setUserProperty("outfits_posted", currentUserItem.following.toString())

            firebaseAnalytics.setUserProperty("outfit_likes_received", currentUserItem.followers.toString())
            RalviLinAnalytics.setUserProperty("outfit_likes_received", currentUserItem.followers.toString())

            firebaseAnalytics.setUserProperty("users_followed", currentUserItem.items.toString())
            RalviLinAnalytics.setUserProperty("users_followed", currentUserItem.items.toString())

            // Blocking counts come from the cached blocking details, which are read again for each
            // property.
            firebaseAnalytics.setUserProperty(
                "users_blocked",
                BlockingUtils.getCachedBlockingDetails().blockedUsers.size.toString(),
            )
            RalviLinAnalytics.setUserProperty(
                "users_blocked",
                BlockingUtils.getCachedBlockingDetails().blockedUsers.size.toString(),
            )

            firebaseAnalytics.setUserProperty(
                "users_blocked_by",
                BlockingUtils.getCachedBlockingDetails().blockedByUsers.size.toString(),
            )
            RalviLinAnalytics.setUserProperty(
                "users_blocked_by",
                BlockingUtils.getCachedBlockingDetails().blockedByUsers.size.toString(),
            )

            // Parse getInt gives 0 for a missing field, so users without the group fields report
            // 0.
            val groupsJoined = user.getInt("groupCount").toString()
            firebaseAnalytics.setUserProperty("groups_joined", groupsJoined)
            RalviLinAnalytics.setUserProperty("groups_joined", groupsJoined)

            val groupsOwned = user.getInt("groupOwnerCount").toString()
            firebaseAnalytics.setUserProperty("groups_owned", groupsOwned)
            RalviLinAnalytics.setUserProperty("groups_owned", groupsOwned)

            val groupAdmin = user.getInt("groupAdminCount").toString()
            firebaseAnalytics.setUserProperty("group_admin", groupAdmin)
            RalviLinAnalytics.setUserProperty("group_admin", groupAdmin)

            // Outfit and item counts reach OutfitStatsCallback with 0 and 1 once the background
            // queries finish.
            val outfitQuery = ParseUtils.createCollectionQuery("outfits")
            outfitQuery.findInBackground(OutfitStatsCallback(firebaseAnalytics, 0))

            val itemQuery = ParseUtils.createCollectionQuery("items")
            itemQuery.findInBackground(OutfitStatsCallback(firebaseAnalytics, 1))

            val currentSubscriptionCoroutineScope = lifecycleScope
            // The subscription check suspends inside lifecycleScope, so premium_user is set after
            // onResume returns, and it is not set if the scope is cancelled first.
            currentSubscriptionCoroutineScope.launch {
                val isSubscribed = SubscriptionUtils.isActiveSubscriber()
                firebaseAnalytics.setUserProperty("premium_user", isSubscribed.toString())
                RalviLinAnalytics.setUserProperty("premium_user", isSubscribed.toString())
            }
        }
    }

    // endregion

    override fun onBackRequested() {
        // fragment_5 is the profile feed list layer; when present it is removed with the back
        // animations.
        val existingFragment = supportFragmentManager.findFragmentByTag("fragment_5")

        if (existingFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.anim_7f010044, R.anim.anim_7f010047, R.anim.anim_7f010045, R.anim.anim_7f010046)

            transaction.remove(existingFragment)
            transaction.commit()
        }

        // Back to Profile Created tab
        replaceFragment(
            ProfileFragment.newInstance(
                ParseUser.getCurrentUser().objectId,
                autoFollow = false,
                fromMe = true,
                ParseUser.getCurrentUser().username,
                showToolbarOnUserDeleted = false,
                segment = null,
            ),
            MainActivity.tabProfile,
        )
    }

    /**
     * Welcome callback: shows the feed tab's content through showTabContent and tracks the
     * onboarding choice.
     */
    override fun onChallengeSelected() {
        showTabContent(MainActivity.tabFeed)
        trackOnBoardingOrientation("icon", "feed")
    }

    /**
     * Welcome callback: shows the More tab's content and tracks the onboarding choice.
     */
    override fun onFeedSelected() {
        showTabContent(MainActivity.tabMore)
        trackOnBoardingOrientation("challenge", "icon")
    }

    /**
     * Ends the first run, re-enables all tabs and opens ObletixHostActivity; currentTab becomes
     * the feed, so the next resume re-selects the feed tab.
     */
    override fun onCreateSelected() {
        trackOnBoardingOrientation("create", "navigation_bar")
        setTabsClickable(true)
        isFirstRun = false

        PrefUtils.getPrefObletixBadgeCount(this)
        trackCreateButtonSelected(this)

        observeNotificationBadge()
        startActivity(ObletixHostActivity.createIntent(this))
        currentTab = MainActivity.tabFeed

        trackOnBoardingOrientation("create", "icon")
    }

    fun loadConsentForm() {
        // Loads the consent form with MainActivityCallbacks 1 for success and SwitchCallback 23
        // for failure; requestConsentInfo uses 3 and 22 instead.
        val successListener = MainActivityCallbacks(this, 1)
        val failureListener = SwitchCallback(23)
        UserMessagingPlatform.loadConsentForm(this, successListener, failureListener)
    }

    /**
     * Unlike switchTab, this changes only the content: currentTab, icons and tracking stay as they
     * are, and all tabs are made clickable afterwards.
     */
    fun showTabContent(tab: Int) {
        when (tab) {
            MainActivity.tabFeed -> replaceFragment(MainFeedContainerFragment(), MainActivity.tabFeed)
            MainActivity.tabCreate -> {
                // The create branch hides the content fragment and dismisses a showing feed
                // balloon, then applies the transaction synchronously before the Obletix activity
                // starts.
                val fragmentManager = supportFragmentManager
                val contentFragment = fragmentManager.findFragmentById(R.id.content_frame)
                val transaction = fragmentManager.beginTransaction()
                if (contentFragment != null) {
                    transaction.hide(contentFragment)
                }
                if (contentFragment is MainFeedContainerFragment) {
                    contentFragment.balloon?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
                transaction.commit()
                // Applied before the Obletix activity is started.
                fragmentManager.executePendingTransactions()
                startActivity(ObletixHostActivity.createIntent(this))
            }
            MainActivity.tabMore -> replaceFragment(ExtendedNavigationFragment(), MainActivity.tabMore)
        }
        setTabsClickable(true)
    }

    fun selectTab(tab: Int) {
        // Re-tapping the selected feed tab scrolls the feed to the top; re-tapping any other
        // selected tab does nothing.
        if (tab == currentTab) {
            if (tab == MainActivity.tabFeed) {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
                if (currentFragment is MainFeedContainerFragment) {
                    currentFragment.scrollCurrentFeedToTop()
                }
            }
            return
        }

        // Before STARTED the tab is only recorded, and onResume later calls switchTab with it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            switchTab(tab, null, null)
        } else {
            currentTab = tab
        }
    }

    /**
     * The tab click handlers take a View, which fits the android:onClick signature, and each
     * forwards to selectTab.
     */
    fun onFeedTabClick(view: View?) {
        selectTab(MainActivity.tabFeed)
    }

    fun onChatTabClick(view: View?) {
        selectTab(MainActivity.tabChat)
    }

    fun onCreateTabClick(view: View?) {
        selectTab(MainActivity.tabCreate)
    }

    fun onMoreTabClick(view: View?) {
        selectTab(MainActivity.tabMore)
    }

    fun onProfileTabClick(view: View?) {
        selectTab(MainActivity.tabProfile)
    }

    /**
     * Displays the requested tab and, if set, the requested tab specific navigation.
     *
     * @param tab The tab to select.
     * @param tabSpecificNavigation Optional profile section to open.
     * @param moreDestination Optional more tab specific navigation to trigger.
     */
    fun switchTab(
        tab: Int,
        tabSpecificNavigation: String? = null,
        moreDestination: MainActivity.MoreDestination? = null,
    ) {
        // Every branch except create sets currentTab first. The create branch only starts
        // ObletixHostActivity and, on the first run, sets currentTab to the feed.
        when (tab) {
            MainActivity.tabFeed -> {
                currentTab = MainActivity.tabFeed
                // The first feed switch after signup tracks an onboarding event instead of a tab
                // event, unlocks the tabs and ends the first run before the icons are drawn, so
                // they appear in normal colors.
                if (isFirstRun) {
                    trackOnBoardingOrientation("feed", "navigation_bar")
                    setTabsClickable(true)
                    isFirstRun = false
                } else {
                    if (skipFeedNavigation) {
                        skipFeedNavigation = false
                    } else {
                        trackTabSelected("navigation_tab_selected", "feed")
                    }
                }
                observeNotificationBadge()
                updateTabIcons(tab, isFirstRun)
                val feedFragment = MainFeedContainerFragment()
                replaceFragment(feedFragment, MainActivity.tabFeed)
            }

            MainActivity.tabChat -> {
                currentTab = MainActivity.tabChat
                // Opening chat hides the unread badge and clears the stored show-chat-badge
                // preference.
                chatTabBadge.visibility = View.GONE
                PrefUtils.setPrefShowChatBadge(this, false)
                updateTabIcons(tab, isFirstRun)
                observeNotificationBadge()
                trackTabSelected("navigation_tab_selected", "chat")
                val chatFragment = ChatConnectionFragment()
                replaceFragment(chatFragment, MainActivity.tabChat)
            }

            MainActivity.tabCreate -> {
                if (isFirstRun) {
                    trackOnBoardingOrientation("create", "navigation_bar")
                    setTabsClickable(true)
                    isFirstRun = false
                    currentTab = MainActivity.tabFeed
                } else {
                    trackObletixOpenedFirstTime(applicationContext)
                    trackOnBoardingOrientation("create", "navigation_bar")
                }

                PrefUtils.getPrefObletixBadgeCount(this)
                trackCreateButtonSelected(this)
                observeNotificationBadge()
                val createIntent = ObletixHostActivity.createIntent(this)
                startActivity(createIntent)
            }

            MainActivity.tabMore -> {
                currentTab = MainActivity.tabMore
                if (isFirstRun) {
                    setTabsClickable(true)
                    isFirstRun = false
                }
                observeNotificationBadge()
                updateTabIcons(tab, isFirstRun)
                trackTabSelected("navigation_tab_selected", "more")
                val extendedNavFragment = ExtendedNavigationFragment()
                replaceFragment(extendedNavFragment, MainActivity.tabMore)

                // The More fragment is put in place first, then the destination activity starts on
                // top: MyGroups passes segment 0 to GroupsActivity, AllGroups uses the category
                // intent with no category, and Groups opens GroupsActivity with no extras.
                moreDestination?.let {
                    val intent = when (it) {
                        MainActivity.MoreDestination.MyGroups -> {
                            val groupsActivityIntent = Intent(this, GroupsActivity::class.java)
                            groupsActivityIntent.putExtra(
                                "com.fensalix.app.groups.GroupsActivity.extras.SEGMENT",
                                0,
                            )

                            groupsActivityIntent
                        }

                        MainActivity.MoreDestination.AllGroups -> {
                            val groupsIntent = GroupsActivity.createCategoryIntent(
                                context = this,
                                categoryId = null,
                            )

                            groupsIntent
                        }

                        MainActivity.MoreDestination.Groups -> {
                            val groupsActivityIntent = Intent(this, GroupsActivity::class.java)

                            groupsActivityIntent
                        }
                    }
                    startActivity(intent)
                }
            }

            MainActivity.tabProfile -> {
                currentTab = MainActivity.tabProfile
                // profileSource 3 opens the own ProfileFragment with the requested segment; any
                // other value reopens the profile feed list for selectedFeedItemId as fragment_5.
                // A reused fragment_3 keeps its earlier segment, because replaceFragment shows the
                // existing one.
                if (profileSource == 3) {
                    val fragment = ProfileFragment.newInstance(
                        ParseUser.getCurrentUser().objectId, autoFollow = false, fromMe = true,
                        ParseUser.getCurrentUser().username,
                        showToolbarOnUserDeleted = false, segment = tabSpecificNavigation,
                    )
                    replaceFragment(fragment, MainActivity.tabProfile)
                } else {
                    val fragment = ProfileFeedListFragment.newInstance(
                        selectedFeedItemId,
                        ParseUser.getCurrentUser().username,
                        ParseUser.getCurrentUser().objectId,
                    )
                    replaceFragment(fragment, MainActivity.childTabProfileFeed)
                }
                observeNotificationBadge()
                updateTabIcons(tab, isFirstRun)
                trackTabSelected("navigation_tab_selected", "profile")
            }
        }
    }

    /**
     * Welcome step: draws the dimmed onboarding icons, disables every tab and re-enables only the
     * chosen tab's content view, so just that tab can be tapped.
     */
    private fun selectTabFromWelcome(tab: Int) {
        val isOnboarding = true
        updateTabIcons(tab, isOnboarding)

        setTabsClickable(false)
        when (tab) {
            MainActivity.tabFeed -> feedTabContent.isClickable = true
            MainActivity.tabCreate -> createTabContent.isClickable = true
            MainActivity.tabMore -> moreTabContent.isClickable = true
        }
    }

    private fun updateTabIcons(tab: Int, isOnboarding: Boolean) {
        // Unselected labels and the More icon use iconColor and the selected label uses textColor;
        // onboarding shifts both one step dimmer, to secondary for the selected label and inactive
        // for the rest.
        val primaryColor = getColor(R.color.text_primary_2)
        val secondaryColor = resources.getColor(R.color.main_navigation_icons)
        val inactiveColor = resources.getColor(R.color.main_navigation_icons_inactive)
        var textColor = primaryColor
        var iconColor = secondaryColor

        // During onboarding the tabs are shown dimmed
        if (isOnboarding) {
            textColor = secondaryColor
            iconColor = inactiveColor
        }

        // All tab images are first reset to their unfocused drawables and colors, and the when
        // below then marks the selected tab.
        feedTabImage.setImageResource(R.drawable.tab_feed)
        chatTabImage.setImageResource(R.drawable.tab_chat)
        createButtonBase.findViewById<ImageView>(R.id.main_tab_create_icon)
            .setImageResource(R.drawable.tab_obletix_variant_e)
        moreTabImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)

        // The chat badge is refreshed on every tab but chat, where switchTab has just hidden it.
        if (tab != MainActivity.tabChat) {
            updateChatBadge()
        }

        // The create icon is focused only when tab is the create tab, which only
        // selectTabFromWelcome passes here; switchTab does not redraw icons for create.
        updateCreateButton(tab == MainActivity.tabCreate)

        feedTabLabel.setTextColor(iconColor)
        chatTabLabel.setTextColor(iconColor)
        moreTabLabel.setTextColor(iconColor)
        profileTabLabel.setTextColor(iconColor)

        // Both profile picture updates are posted with the same 150 ms delay, so for the profile
        // tab the selected version, posted second, runs last.
        updateProfileTabDelayed(false)

        when (tab) {
            MainActivity.tabFeed -> {
                feedTabImage.setImageResource(R.drawable.tab_feed_focused)
                feedTabLabel.setTextColor(textColor)
            }
            MainActivity.tabChat -> {
                chatTabImage.setImageResource(R.drawable.tab_chat_focused)
                chatTabLabel.setTextColor(textColor)
            }
            MainActivity.tabProfile -> {
                profileTabLabel.setTextColor(textColor)
                updateProfileTabDelayed(true)
            }
            MainActivity.tabMore -> {
                moreTabImage.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                moreTabLabel.setTextColor(textColor)
            }
        }
    }

    private fun updateCreateButton(isSelected: Boolean) {
        // Unknown or null config values fall back to the base button. For example, Variant_C with
        // isSelected true shows the variant C view with its focused icon, while any unlisted value
        // shows the base button with tab_obletix.
        val variant = PrefUtils.getCreateButtonConfig(this)

        // Button view and icons of the configured variant
        data class ButtonData(
            val view: View,
            val normalIconRes: Int,
            val selectedIconRes: Int,
        )

        val selectedButton = when (variant) {
            "Variant_A" -> ButtonData(
                view = createButtonVariantA,
                normalIconRes = R.drawable.tab_obletix_variant_a,
                selectedIconRes = R.drawable.tab_obletix_variant_a_focused,
            )
            "Variant_B" -> ButtonData(
                view = createButtonVariantB,
                normalIconRes = R.drawable.tab_obletix_variant_b,
                selectedIconRes = R.drawable.tab_obletix_variant_b_focused,
            )
            "Variant_C" -> ButtonData(
                view = createButtonVariantC,
                normalIconRes = R.drawable.tab_obletix_variant_c,
                selectedIconRes = R.drawable.tab_obletix_variant_c_focused,
            )
            "Variant_D" -> ButtonData(
                view = createButtonVariantD,
                normalIconRes = R.drawable.tab_obletix_variant_d,
                selectedIconRes = R.drawable.tab_obletix_variant_d_focused,
            )
            "Variant_E" -> ButtonData(
                view = createButtonVariantE,
                normalIconRes = R.drawable.tab_obletix_variant_e,
                selectedIconRes = R.drawable.tab_obletix_variant_e_focused,
            )
            else -> ButtonData(
                view = createButtonBase,
                normalIconRes = R.drawable.tab_obletix,
                selectedIconRes = R.drawable.tab_obletix_focused,
            )
        }

        // Show the selected button
        selectedButton.view.visibility = View.VISIBLE

        // Update the icon based on selection state
        val icon = selectedButton.view.findViewById<ImageView>(R.id.main_tab_create_icon)
        // Only the configured view is made visible here; the other button views keep whatever
        // visibility they already have.
        val iconRes = if (isSelected) {
            selectedButton.selectedIconRes
        } else {
            selectedButton.normalIconRes
        }
        icon.setImageResource(iconRes)
    }

    fun updateProfileTabDelayed(isSelected: Boolean) {
        // Reads the current user now, but ProfilePictureLoader runs 150 ms later on a Handler
        // bound to the calling thread's looper.
        val currentUser = ParseUser.getCurrentUser()
        android.os.Handler().postDelayed(
            ProfilePictureLoader(currentUser, this@MainActivity, isSelected),
            150,
        )
    }

    private fun replaceFragment(fragment: Fragment, tabId: Int) {
        // profileSource follows only the two profile layers and is set before the early return, so
        // it changes even when the fragment does not.
        if (tabId == MainActivity.tabProfile || tabId == MainActivity.childTabProfileFeed) profileSource = tabId

        val fragmentManager = supportFragmentManager
        val contentFragment = fragmentManager.findFragmentById(R.id.content_frame)
        // When the fragment found in content_frame has the same class as the new one, the call
        // ends with no transaction.
        if (contentFragment != null && contentFragment.javaClass == fragment.javaClass) {
            // Same fragment, exit out
            return
        }

        val transaction = fragmentManager.beginTransaction()

        // Hide the current content fragment
        if (contentFragment != null) {
            transaction.hide(contentFragment)

            if (contentFragment is MainFeedContainerFragment) {
                contentFragment.balloon?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
            }
        }

        // Reuse the tab's fragment if it was added before
        val fastFragment = fragmentManager.findFragmentByTag("fragment_$tabId")
        // A fragment already tagged for this tab is shown and the passed one is dropped, so a tab
        // keeps its state across switches; only the first call for each tab adds the new instance.
        if (fastFragment != null) {
            transaction.show(fastFragment)
        } else {
            val fragmentTag = "fragment_$tabId"
            transaction.add(R.id.content_frame, fragment, fragmentTag)
        }

        // MainStartupRunner with 1 runs once this transaction commits, and
        // executePendingTransactions applies it at once, so later lookups see the new fragment.
        transaction.runOnCommit(MainStartupRunner(this, 1))
        transaction.commit()
        fragmentManager.executePendingTransactions()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // handleIntentExtras runs first, so a posting extra ends on the feed tab after any tab it
        // selected.
        val extras = intent.extras
        handleIntentExtras(intent)
        if (extras != null && extras.containsKey("extra_posting")) {
            // User just created a post, so scroll the feed to the top
            val mainFeedFragment = supportFragmentManager.findFragmentByTag("fragment_${MainActivity.tabFeed}")
            // Without a feed fragment tagged fragment_0, isPosting is set instead of scrolling.
            if (mainFeedFragment is MainFeedContainerFragment) {
                mainFeedFragment.scrollToTopWhenReady()
            } else {
                isPosting = true
            }

            // Skip the tab tracking for this navigation
            skipFeedNavigation = true
            switchTab(MainActivity.tabFeed, null, null)
        }
    }

    /**
     * Covers the five tab content views plus the outer profile tab view.
     */
    private fun setTabsClickable(isClickable: Boolean) {
        feedTabContent.isClickable = isClickable
        chatTabContent.isClickable = isClickable
        createTabContent.isClickable = isClickable
        moreTabContent.isClickable = isClickable
        profileTabContent.isClickable = isClickable
        profileTab.isClickable = isClickable
    }

    private fun updateChatBadge() {
        // A positive count shows the badge with its number, for example 3 shows "3"; zero or less
        // hides it.
        val unreadMessagesCount = PrefUtils.getUnreadMessagesCount(this)
        if (unreadMessagesCount > 0) {
            chatTabBadge.visibility = View.VISIBLE
            chatTabBadgeCount.text = unreadMessagesCount.toString()
        } else {
            chatTabBadge.visibility = View.GONE
        }
    }

    /**
     * One observer instance is kept, so onPause removes the same object that observe added.
     */
    private val notificationBadgeObserver = ObserverDispatcher(5, this)

    private fun observeNotificationBadge() {
        // Always registers with this activity as the lifecycle owner, from onResume and from most
        // tab switches.
        PendingMembersNotificationBadgesUtils.showNotificationBadge()
            .observe(this, notificationBadgeObserver)
    }

    /**
     * Navigates according to the extras of the intent.
     *
     * @param intent The intent.
     */
    private fun handleIntentExtras(intent: Intent) {
        // The checks below run in order and the first matching extra wins: Obletix, chat,
        // profile, feed, quick add, then More destination.
        val extras = intent.extras ?: return

        // The Obletix, chat, feed and quick add extras only need to be present; their values are
        // not read.
        if (extras.containsKey(MainActivity.EXTRA_SHOW_OBLETIX)) {
            switchTab(MainActivity.tabCreate)
            return
        }

        if (extras.containsKey(MainActivity.EXTRA_SHOW_CHAT)) {
            switchTab(MainActivity.tabChat)
            return
        }

        if (extras.containsKey(MainActivity.extraProfile)) {
            // segment defaults to null when absent, which opens the profile with no section.
            val segment = extras.getString("segment", null)
            switchTab(MainActivity.tabProfile, segment)
            return
        }

        if (extras.containsKey(MainActivity.EXTRA_SHOW_FEED)) {
            switchTab(MainActivity.tabFeed)
            return
        }

        if (extras.containsKey(MainActivity.EXTRA_SHOW_QUICK_ADD)) {
            // Layer number and category id are passed on as strings and are null when the intent
            // does not carry them.
            val layerNumber = intent.getStringExtra("notification_layer_number")
            val categoryId = intent.getStringExtra("notification_category_id")

            val obletixIntent = Intent(this, ObletixHostActivity::class.java).apply {
                putExtra("extra_open_drawer", true)
                putExtra("extra_layer_key", layerNumber)
                putExtra("extra_category_id", categoryId)
            }
            startActivity(obletixIntent)
            return
        }

        // Handle navigation to specific More tab destinations
        if (extras.containsKey(MainActivity.EXTRA_MORE_DESTINATION)) {
            val destinationString = intent.getStringExtra(MainActivity.EXTRA_MORE_DESTINATION)
            // An unknown destination string maps to null, so the More tab opens without starting a
            // group activity.
            val destination = when (destinationString) {
                MainActivity.moreDestinationMyGroups -> MainActivity.MoreDestination.MyGroups
                MainActivity.moreDestinationAllGroups -> MainActivity.MoreDestination.AllGroups
                MainActivity.moreDestinationGroups -> MainActivity.MoreDestination.Groups
                else -> null
            }
            switchTab(MainActivity.tabMore, moreDestination = destination)
        }
    }

    override fun handlePushClick(
        pushType: Int,
        followingId: String?,
        followingUsername: String?,
        isEventHappened: Boolean,
        challengeId: String?,
        outfitId: String?,
        feedItemId: String?,
        isCurrentUserCommenter: Boolean,
        referenceText: String?,
        pushTitle: String?,
        segment: String?,
    ) {
        // Push types 32, 33 and 40 switch tabs here; a segment of "challenges" opens the profile's
        // profile_challenges section, and any other segment opens it with none. Every other type
        // goes to the superclass handler.
        when (pushType) {
            32 -> {
                val section = if (segment == "challenges") "profile_challenges" else null
                switchTab(MainActivity.tabProfile, section)
            }

            33 -> switchTab(MainActivity.tabCreate)
            40 -> switchTab(MainActivity.tabChat)
            else -> super.handlePushClick(
                pushType, followingId, followingUsername, isEventHappened,
                challengeId, outfitId, feedItemId, isCurrentUserCommenter,
                referenceText, pushTitle, segment,
            )
        }
    }

    /**
     * EventBus delivers this on the main thread; while chat is selected the badge stays hidden,
     * otherwise it is redrawn from the stored unread count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUpdateChatBadgeEvent(event: App.UpdateChatBadgeEvent?) {
        if (currentTab == MainActivity.tabChat) {
            chatTabBadge.visibility = View.GONE
        } else {
            updateChatBadge()
        }
    }

    /**
     * Closed set of More tab targets: createIntent turns each into a string extra,
     * handleIntentExtras turns the string back, and the when over it in switchTab is exhaustive.
     */
    sealed interface MoreDestination {
        object MyGroups : MoreDestination
        object AllGroups : MoreDestination
        object Groups : MoreDestination
    }

    override fun onOutfitOpened(feedItemId: String, username: String, userId: String) {
        // profileSource 5 routes the next Back on the profile tab to onBackRequested.
        selectedFeedItemId = feedItemId
        profileSource = 5

        val fragment = ProfileFeedListFragment.newInstance(feedItemId, username, userId)
        // The list fragment is added over the current content as fragment_5 without hiding
        // anything, and unlike replaceFragment the commit is not executed at once.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.anim_7f010045, R.anim.anim_7f010046, R.anim.anim_7f010044, R.anim.anim_7f010047)
        transaction.add(R.id.content_frame, fragment, "fragment_${MainActivity.childTabProfileFeed}")
        transaction.commit()
    }

    override fun onFirstPostCompleted() {
        val coroutineScope = lifecycleScope
        // Runs in a lifecycleScope coroutine because showDiscoveredBanner is a suspend function.
        coroutineScope.launch {
            showDiscoveredBanner()
        }
    }

    // region Banner

    /**
     * Shows a banner message to the user.
     */
    private suspend fun showDiscoveredBanner() {
        val dialogTitle = resources.getString(R.string.first_post_banner_title)

        val bannerText = resources.getString(R.string.first_post_banner_description)

        // Banner gets the title, the description, null, true and a ShowDiscoveredDialogAction
        // built with 25 and this activity.
        val discoveredBanner = Banner(
            dialogTitle,
            bannerText,
            null,
            true,
            ShowDiscoveredDialogAction(25, this),
        )

        BannerUtils.showBannerMessage(this, discoveredBanner)
    }

    // endregion

    /**
     * Opens the discovered feed's intro sheet, from the first-post banner or the feed pager's
     * first visit to the discovered page.
     */
    fun showDiscoveredFeedDialog() {
        // Shown in the activity's fragment manager under the tag DiscoverFeedIntroDialog.
        DiscoverFeedIntroDialog().show(supportFragmentManager, "DiscoverFeedIntroDialog")
    }

    /**
     * Loads the consent form; MainActivityCallbacks shows it while consent is required.
     */
    fun requestConsentInfo() {
        UserMessagingPlatform.loadConsentForm(this, MainActivityCallbacks(this, 3), SwitchCallback(22))
    }

    // region Item Collections dialog

    override fun saveItem(item: QuickAddItemItem, isSaveToOtherFlow: Boolean) {
        // Only one sheet opens at a time; a call while collectionsDialog is set does nothing.
        if (collectionsDialog == null) {
            collectionsDialog = ItemCollectionsBottomSheetDialog.newInstanceForSaveToOther(
                screenOrigin = MainActivity::class.java.simpleName,
                fromSaveToOther = false,
            )
            // pendingItem is set before show, so the sheet holds the item when it starts.
            collectionsDialog!!.pendingItem = item
            collectionsDialog!!.show(
                supportFragmentManager,
                ItemCollectionsBottomSheetDialog::class.java.simpleName,
            )
        }
    }

    override fun onAddToCollection(item: QuickAddItemItem?, collectionIds: List<String>) {
    }

    override fun onFeedItemChanged(position: Int, saved: Boolean) {}

    override fun onCollectionChosen(collection: OutfitCollection?) {
        // collection must be non-null, since the !! throws otherwise; the sheet saves to it and
        // closes, and clearing the field is left to onCollectionsDismissed.
        collectionsDialog?.apply {
            saveItemToSelectedCollection(collection!!)
            dismiss()
        }
    }

    override fun onCreateFromSuggestion(collectionName: String?) {
        // Opens collection creation for items, prefilled with the suggested name, with
        // trackingPlace siv and shouldSave false.
        startActivity(
            CreateAndEditCollectionActivity.createIntent(
                context = this,
                type = "collections_type_items",
                suggestion = collectionName,
                trackingPlace = "siv",
                shouldSave = false,
            ),
        )
    }

    /**
     * Clearing the field lets the next saveItem open a new sheet.
     */
    override fun onCollectionsDismissed() {
        collectionsDialog = null
    }

    override fun onDiscoveredItemSelected(discoveredFeedInitializer: DiscoveredFeedInitializer) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        // The snackbar appears only when the feed container is in content_frame with a pager on
        // page 0 and a view to attach to; any failed check ends the call silently.
        if (currentFragment !is MainFeedContainerFragment) return
        val viewPager = currentFragment.viewPager ?: return
        if (viewPager.currentItem != 0) return
        val mainFeedView = currentFragment.view ?: return

        Snackbar.make(
            mainFeedView,
            mainFeedView.resources.getText(R.string.info_discovered_selected_snackbar_text),
            Snackbar.LENGTH_LONG,
        ).apply {
            // The snackbar text is forced to white, and its action runs CreateClickListener with
            // 22 and the discovered feed initializer.
            view
                .findViewById<TextView>(R.id.snackbar_text)
                .setTextColor(Color.WHITE)
            setAction(
                R.string.info_discovered_selected_snackbar_action,
                CreateClickListener(22, discoveredFeedInitializer),
            )
            show()
        }
    }

    // endregion

    override fun onFeedPositionChanged(state: Int, position: Int) {
        val container = this.supportFragmentManager.findFragmentById(R.id.content_frame)
        // Continues only for state 1 at a non-zero position while the feed container is in
        // content_frame and the feed tab (0) is selected. For example, state 1 at position 4
        // continues and position 0 does not.
        if (state != 1 || container !is MainFeedContainerFragment || position == 0 || currentTab != 0) return

        // Show the search tooltip below the cloud search menu item
        val toolbar = container.toolbar
        // The tooltip needs a laid-out cloud search anchor; a missing menu item or view, or a
        // height of zero, ends the call.
        val toolbarMenuActionView = toolbar.menu?.findItem(R.id.menu_item_cloud_search)?.actionView ?: return
        val cloudTarget = toolbarMenuActionView.findViewById<View>(R.id.tab_cloud_image_container) ?: return
        if (cloudTarget.height == 0) return

        // Compute the overlay position relative to the fragment's view
        val globalRect = Rect()
        val localRect = Rect()
        val location = intArrayOf(0, 0)
        val screenSize = Point()
        // getGlobalVisibleRect fills globalRect with the anchor's visible screen bounds and writes
        // its global offset into screenSize. The y value is then shifted into the fragment's
        // coordinates, so an offset of 240 with the fragment at 80 gives 160.
        cloudTarget.getGlobalVisibleRect(globalRect, screenSize)
        cloudTarget.getLocalVisibleRect(localRect)
        container.view?.getLocationInWindow(location)
        screenSize.y = screenSize.y - location[1]

        val balloonContext = container.requireContext()
        val balloon = Balloon.Builder(balloonContext).apply {
            setArrowSize(15)
            setArrowColor(balloonContext.getColor(R.color.balloon_background))
            setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setCornerRadius(4f)
            setPadding(16)
            setWidth(BalloonSizeSpec.WRAP)
            setLayout(R.layout.balloon_general_tooltip_layout)
            setLifecycleOwner(container.viewLifecycleOwner)
            // The overlay circle is sized from the anchor height and placed at the shifted offset.
            setOverlayShape(BalloonOverlayCircle(cloudTarget.height.toFloat()))
            setOverlayPosition(screenSize)
            setIsVisibleOverlay(true)
            setOverlayColor(balloonContext.getColor(R.color.background_white))
            setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
            setDismissWhenClicked(true)
            setDismissWhenShowAgain(true)
            setDismissWhenOverlayClicked(true)
            setRtlSupports(false)
            // Auto-dismisses after 4000 ms, and the per-user preference name with a show count of
            // 1 lets Balloon show it only once for each user.
            setAutoDismissDuration(4000)
            val user = ParseUser.getCurrentUser()
            setPreferenceName("${user?.objectId}key_show_search_tool_tip")
            setShowCounts(1)
        }.build()

        // Stored on the container, so replaceFragment and showTabContent can dismiss it when the
        // feed is hidden.
        container.balloon = balloon

        // A touch outside the balloon that lands on the search anchor dismisses the tooltip.
        balloon.setOnBalloonOutsideTouchListener { _, event ->
            if (globalRect.contains(event.rawX.toInt(), event.rawY.toInt())) container.balloon?.dismiss()
        }

        val yOffset = 5f
        // Shown below the anchor and pulled up by the pixel value that Utils.getPx returns for 5.
        balloon.showAlignBottom(cloudTarget, 0, Utils.getPx(yOffset) * -1)
    }

    /**
     * Carries no data; subscribers act on the event type alone.
     */
    class ObletixBadgeEvent

    companion object {
        private const val EXTRA_SHOW_OBLETIX = "extra_show_obletix"
        private const val EXTRA_SHOW_CHAT = "extra_show_chat"
        private const val extraProfile = "extra_show_profile"
        private const val EXTRA_SHOW_FEED = "extra_show_feed"
        private const val EXTRA_SHOW_QUICK_ADD = "extra_show_quick_add"
        /**
         * Request code that onActivityResult matches before it reads the show extra.
         */
        private const val requestCodeObletix = 0x1

        /**
         * Bottom tab ids, also used in fragment tags such as fragment_0 for the feed;
         * onFeedPositionChanged compares currentTab with 0, the feed id.
         */
        private const val tabFeed = 0
        private const val tabChat = 1
        private const val tabCreate = 2
        private const val tabProfile = 3
        private const val tabMore = 4

        /**
         * tabWelcome tags the WelcomeFragment as fragment_11; childTabProfileFeed is not a bottom
         * tab but the profile feed list layer, tagged fragment_5 and stored in profileSource.
         */
        const val tabWelcome = 11
        private const val childTabProfileFeed = 5

        /**
         * String forms of MoreDestination, carried in the more_destination extra.
         */
        private const val moreDestinationMyGroups = "more_my_groups"
        private const val moreDestinationAllGroups = "more_all_groups"
        private const val moreDestinationGroups = "more_groups"
        private const val EXTRA_MORE_DESTINATION = "more_destination"

        /**
         * Collects distinct users and quick add items with contains, so UserItem and
         * QuickAddItemItem equality decides what counts as a duplicate, then saves users, feed
         * items and quick add items in that order. Two items by user U, one of them a FeedItemItem
         * with user3 V, give users [U, V].
         */
        fun cacheFeedItems(feedItems: ArrayList<FeedItem>) {
            val tagItemsIdentitiesFromfeedItems: java.util.ArrayList<QuickAddItemItem> = java.util.ArrayList()

            val users: java.util.ArrayList<UserItem> = java.util.ArrayList()
            for (feedItem in feedItems) {
                if (!users.contains(feedItem.user)) users.add(feedItem.user)

                if (feedItem is FeedItemItem) {
                    // user3 and quick add items come only from FeedItemItem and user4 only from
                    // FeedItemUserChallenge; null values are skipped.
                    if (!users.contains(feedItem.user3) && feedItem.user3 != null) users.add(feedItem.user3!!)
                    if (!tagItemsIdentitiesFromfeedItems.contains(feedItem.quickAddItem) && feedItem.quickAddItem != null) tagItemsIdentitiesFromfeedItems.add(feedItem.quickAddItem!!)
                }
                if (feedItem is FeedItemUserChallenge) {
                    if (!users.contains(feedItem.user4) && feedItem.user4 != null) users.add(feedItem.user4!!)
                }
            }

            DbHelper.saveUsers(users)
            DbHelper.saveFeedItems(feedItems)
            // The two true flags are passed to DbHelper.saveQuickAddItems as given.
            DbHelper.saveQuickAddItems(tagItemsIdentitiesFromfeedItems, true, true)
        }

        /**
         * Creates the [Intent] that routes through the main activity to the
         * requested destination of the More tab.
         *
         * @param activity     The activity.
         * @param moreDestination The destination to open on the More tab.
         * @return The intent to route through the main activity.
         */
        fun createIntent(activity: NotificationActivity, moreDestination: MainActivity.MoreDestination): Intent {
            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing MainActivity in the
            // task. handleIntentExtras reads the destination string from onCreate on a fresh
            // start, or from onNewIntent when the intent reaches a running instance.
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            when (moreDestination) {
                MainActivity.MoreDestination.MyGroups -> intent.putExtra(
                    MainActivity.EXTRA_MORE_DESTINATION,
                    MainActivity.moreDestinationMyGroups,
                )

                MainActivity.MoreDestination.AllGroups -> intent.putExtra(
                    MainActivity.EXTRA_MORE_DESTINATION,
                    MainActivity.moreDestinationAllGroups,
                )

                MainActivity.MoreDestination.Groups -> intent.putExtra(
                    MainActivity.EXTRA_MORE_DESTINATION,
                    MainActivity.moreDestinationGroups,
                )
            }

            return intent
        }
    }
}

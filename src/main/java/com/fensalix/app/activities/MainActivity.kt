/*
 * MainActivity is the app's main tabbed screen. A user with no Parse session is sent to
 * onboarding. Otherwise the screen shows a FeedFragment in the main_fl container, seeds the feed
 * database from cached group ids, and starts background startup work and queries. Tab taps,
 * deep-link extras, navigation action codes and new intents all end in handleTabSelection. That
 * method sets currentTab, recolors the tab bar, logs analytics and calls switchFragment, which
 * hides the visible fragment and then shows or adds the one tagged "fragment_<id>". The fields
 * currentTab, currentFragmentId, fromSignup and skipFeedReselect carry state between these paths,
 * so their set and clear order matters.
 */
package com.fensalix.app.activities

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import app.shared.core.activities.AppFeedbackCallback
import app.shared.core.activities.BaseActivity
import app.shared.core.activities.ContestCallback
import app.shared.core.activities.ItemCountCallback
import app.shared.core.activities.LiveContestCallback
import app.shared.core.activities.MainLayoutListener
import app.shared.core.activities.MainStartupTask
import app.shared.core.activities.OutfitCountCallback
import app.shared.core.activities.PostLoginTask
import app.shared.core.activities.TransactionCommitCallback
import app.shared.core.create.CreateFragment
import app.shared.core.database.FeedDatabase
import app.shared.core.exceptions.NonFatalException
import app.shared.core.fragments.ChatFragment
import app.shared.core.fragments.FeedFragment
import app.shared.core.fragments.FeedPagerFragment
import app.shared.core.fragments.SearchToolTipTouchBlock
import app.shared.core.fragments.WelcomeFragment
import app.shared.core.fragments.more.MoreFragment
import app.shared.core.models.FeedItem
import app.shared.core.models.FeedItemItem
import app.shared.core.models.QuickAddItem
import app.shared.core.models.UserFeedItem
import app.shared.core.models.UserModel
import app.shared.core.profile.FeedItemFragment
import app.shared.core.profile.ProfileFragment
import app.shared.core.profile.ProfileListener
import app.shared.core.utils.AnalyticsUtils
import app.shared.core.utils.BlockManager
import app.shared.core.utils.CrashReporter
import app.shared.core.utils.PreferenceUtils
import app.shared.core.utils.StartupSync
import app.shared.core.utils.StringUtils
import app.shared.core.utils.UserProperties
import app.shared.core.utils.UserUtils
import app.shared.core.utils.Utils
import b.j.n_2
import b.p.a.h
import b.p.a.k_2
import b.p.a.s_2
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.onboarding.OnBoardingActivity
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.skydoves.balloon.Balloon
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Random

/**
 * Acts as the listener for the profile, feed pager and welcome fragments. Each callback ends in a
 * tab switch or in a call into the FeedFragment currently in main_fl.
 */
class MainActivity : BaseActivity(), ProfileListener,
		FeedPagerFragment.Listener, WelcomeFragment.Listener {

	class Marker

	/**
	 * Set by onActivityResult and consumed by onPostResume, so the switch to the create tab waits
	 * until the activity has resumed.
	 */
	@JvmField var pendingObletixShow = false
	/**
	 * -1 means no tab is pending. onResume resets it to -1 and re-selects any other value, which
	 * stores that tab again, so the active tab is selected again on every resume.
	 */
	@JvmField var currentTab = -1
	/**
	 * Records whether the profile tab shows ProfileFragment or FeedItemFragment. Only
	 * switchFragment with those two ids and openFeedItem change it; profile tab selection and
	 * onBackPressed read it.
	 */
	@JvmField var currentFragmentId = FRAGMENT_PROFILE
	/**
	 * Time in milliseconds of the back press that showed the exit toast. Starting at 0 means the
	 * first press always shows the toast.
	 */
	@JvmField var lastBackPressTime: Long = 0
	/**
	 * Set in onNewIntent when a posting intent arrives and no FeedFragment is registered under the
	 * feed tag to receive onPostingStarted.
	 */
	@JvmField var pendingPosting = false
	/**
	 * Id of the last feed item opened from the profile. The profile tab uses it to rebuild
	 * FeedItemFragment when currentFragmentId still points at the feed item.
	 */
	@JvmField var feedItemId: String? = null
	/**
	 * Set by the posting intent path so that the next feed selection skips the
	 * navigation_tab_selected event. The feed branch of handleTabSelection clears it after one
	 * use.
	 */
	@JvmField var skipFeedReselect = false
	/**
	 * True while the post-signup welcome flow is active: tab colors stay muted and tabs stay
	 * locked. It is cleared by the first feed, more or create selection through
	 * handleTabSelection.
	 */
	@JvmField var fromSignup = false

	override fun onCreate(inState: Bundle?) {
		super.onCreate(inState)

		setContentView(R.layout.activity_main)

		n_2.n = true
		if (!n_2.a()) n_2.n(true)
		if (!n_2.b()) n_2.o(true)

		// Without a Parse user, the activity opens onboarding and finishes. The early return means
		// everything below runs only for a logged-in user.
		val currentUser = ParseUser.getCurrentUser()
		if (currentUser == null) {
			startActivity(Intent(this, OnBoardingActivity::class.java))
			finish()
			return
		}

		// The feed is added first so that the welcome fragment, when shown, hides it.
		// switchFragment executes its transaction immediately, so the feed is already in main_fl
		// before the next switch.
		val fragment = FeedFragment()
		switchFragment(FRAGMENT_FEED, fragment)

		this.updateProfileTabColor(false)

		// On the signup path, the welcome_screen preference chooses the highlighted tab,
		// defaulting to create. An unrecognised value highlights nothing and leaves every tab
		// clickable.
		if (intent.getBooleanExtra("extra_from_signup", false)) {
			fromSignup = true
			val gs = WelcomeFragment()
			switchFragment(FRAGMENT_WELCOME_SCREEN, gs)

			val welcomeScreen = PreferenceManager.getDefaultSharedPreferences(this)
					.getString("welcome_screen", "welcome_screen_create")
			when (welcomeScreen) {
				"welcome_screen_feed" -> this.highlightWelcomeTab(FRAGMENT_FEED)
				"welcome_screen_create" -> this.highlightWelcomeTab(FRAGMENT_CREATE)
				"welcome_screen_challenge" -> this.highlightWelcomeTab(FRAGMENT_MOD)
			}
		}

		val root = findViewById<View>(R.id.main_root)
		root.viewTreeObserver.addOnGlobalLayoutListener(MainLayoutListener(root, this))

		// Feed seeding, the startup thread, post-login work and intent extras run only on a fresh
		// start, not when the activity is recreated from saved state.
		if (inState == null) {
			try {
				// Builds the union of cached group ids while keeping order. For all [a,b], follow
				// [b,c] and trending [c,d], the result is [a,b,c,d].
				val allGroups = PreferenceUtils.getAllFeedCache(this)
				val followGroups = PreferenceUtils.getFollowFeedCache(this)
				val trendGroups = PreferenceUtils.getTrendingFeedCache(this)
				for (s in followGroups) {
					if (!allGroups.contains(s)) {
						allGroups.add(s)
					}
				}
				for (s in trendGroups) {
					if (!allGroups.contains(s)) {
						allGroups.add(s)
					}
				}

				// The database is closed after the read; cacheFeedItems below uses the same
				// provider instance to save again.
				val items = FeedDatabase.Provider.instance.getFeedItems(allGroups)

				FeedDatabase.Provider.instance.close()

				// A null entry means at least one cached id has no stored item. In that case the
				// three preference caches are removed instead of saving a partial list.
				var nullFound = false
				for (v in items) {
					if (v == null) {
						nullFound = true
						break
					}
				}
				if (!nullFound) {
					cacheFeedItems(items)
				} else { // Cached feed is incomplete: drop the stored feed caches
					PreferenceManager.getDefaultSharedPreferences(this).edit()
							.remove("pref_all_feed_cache").apply()
					PreferenceManager.getDefaultSharedPreferences(this).edit()
							.remove("pref_follow_feed_cache").apply()
					PreferenceManager.getDefaultSharedPreferences(this).edit()
							.remove("pref_trending_feed_cache").apply()
				}
				// StartupSync starts only when no SQLiteException was thrown above. On that
				// exception the error is logged as non-fatal and the database is closed.
				StartupSync.Provider.instance.start()
			} catch (ex: SQLiteException) {
				CrashReporter.log(NonFatalException("SQLite Exception: " + ex.message))
				FeedDatabase.Provider.instance.close()
			}

			Thread(MainStartupTask(this)).start()

			// After signup or login, sticky EventBus events are cleared unless the current user
			// counts as cached. PostLoginTask is then posted 100 ms later on this thread's looper.
			if (intent.getBooleanExtra("extra_from_signup", false) ||
					intent.getBooleanExtra("extra_from_login", false)) {
				if (ParseUser.getCurrentUser() != null &&
						!Utils.isCachedUser(ParseUser.getCurrentUser())) {
					EventBus.getDefault().removeAllStickyEvents()
				}

				val looper = Looper.myLooper()
				looper?.let { Handler(it).postDelayed(PostLoginTask(this), 100) }
			}

			// Handles extras of the launching intent; onNewIntent handles extras of later intents.
			handleIntentExtras(intent)
		}

		// Rolls a testing group once per install. nextInt(100) gives 0 to 99, so the group is 1 to
		// 100; a roll of 41 sends "42". The flag stops re-rolling. If the preferences are null, a
		// new group is rolled on every create and no flag is stored.
		val prefs = PreferenceUtils.getPreferences(applicationContext)
		if (prefs == null || !prefs.getBoolean("pref_random_group_assigned", false)) {
			val rand = Random()
			val randomId = rand.nextInt(100) + 1
			App.getAnalytics().setUserProperty("testing_group", randomId.toString())
			PreferenceUtils.getPreferences(applicationContext)?.let {
				it.edit().putBoolean("pref_random_group_assigned", true).apply()
			}
		}

		// This is a second, independent roll with its own flag, sent through UserProperties under
		// the same testing_group name, so the two stored values can differ.
		if (!PreferenceUtils.getPreferences(applicationContext)!!.getBoolean("pref_rand_group_assigned_ruby_light", false)) {
			val rand = Random()
			val randomId = rand.nextInt(100) + 1
			UserProperties.set("testing_group", randomId.toString())
			PreferenceUtils.getPreferences(applicationContext)!!.edit()
					.putBoolean("pref_rand_group_assigned_ruby_light", true).apply()
		}

		// Three background queries, each capped at 2 results. Their callbacks receive this
		// activity.
		if (ParseUser.getCurrentUser() != null) {
			val contestQuery = ParseQuery.getQuery<ParseObject>("Contest")
			contestQuery.whereEqualTo("owner", ParseUser.getCurrentUser())
					.setLimit(2)
					.findInBackground(ContestCallback(this))

			val appFeedbackQuery = StringUtils.getAppFeedbackQuery()
			appFeedbackQuery.setLimit(2).findInBackground(AppFeedbackCallback(this))

			val liveContestQuery = StringUtils.getLiveContestQuery()
			liveContestQuery.setLimit(2).findInBackground(LiveContestCallback(this))
		}
	}

	private fun handleIntentExtras(intent: Intent?) {
		// Only the presence of a key matters, not its value. The first match in the order
		// obletix, chat, profile, feed, quick add wins. The quick-add path always opens
		// SwipeObletixActivity as a non-challenge.
		if (intent?.extras != null) {
			if (intent.extras?.containsKey("extra_show_obletix") == true) {
				handleDeepLink(FRAGMENT_CREATE)
			} else if (intent.extras?.containsKey("extra_show_chat") == true) {
				handleDeepLink(FRAGMENT_CHAT)
			} else if (intent.extras?.containsKey("extra_show_profile") == true) {
				handleDeepLink(FRAGMENT_PROFILE)
			} else if (intent.extras?.containsKey("extra_show_feed") == true) {
				handleDeepLink(FRAGMENT_FEED)
			} else if (intent.extras?.containsKey("extra_show_quick_add") == true) {
				// Missing string extras are forwarded as null; a missing unlockable flag is
				// forwarded as false.
				val layerKey = intent.getStringExtra("notification_layer_number")
				val categoryId = intent.getStringExtra("notification_category_id")
				val isChallenge = false
				val isUnlockable = intent.getBooleanExtra("notification_is_unlockable", false)
				val obletixI = Intent(this, SwipeObletixActivity::class.java)
				obletixI.putExtra("extra_open_drawer", true)
				obletixI.putExtra("extra_layer_key", layerKey)
				obletixI.putExtra("extra_category_id", categoryId)
				obletixI.putExtra("extra_is_challenge", isChallenge)
				obletixI.putExtra("extra_is_unlockable", isUnlockable)
				startActivity(obletixI)
			}
		}
	}

	/**
	 * All five tab handlers ignore the View and go through onTabRequested; the more tab maps to
	 * FRAGMENT_MOD.
	 */
	fun onFeedTabClick(view: View) {
		onTabRequested(FRAGMENT_FEED)
	}

	fun onChatTabClick(view: View) {
		onTabRequested(FRAGMENT_CHAT)
	}

	fun onCreateTabClick(view: View) {
		onTabRequested(FRAGMENT_CREATE)
	}

	fun onProfileTabClick(view: View) {
		onTabRequested(FRAGMENT_PROFILE)
	}

	fun onMoreTabClick(view: View) {
		onTabRequested(FRAGMENT_MOD)
	}

	/**
	 * Tapping the active tab again only scrolls the feed to its top. A tap while the activity is
	 * below STARTED is stored in currentTab, for example chat as 1, and onResume selects it later.
	 */
	fun onTabRequested(selectedTab: Int) {
		if (selectedTab == currentTab) {
			if (selectedTab == FRAGMENT_FEED) {
				val fragment = supportFragmentManager.findFragmentById(R.id.main_fl)
				if (fragment is FeedFragment) {
					fragment.scrollToTop()
				}
			}
			return
		} else if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
			// Remember the tab and open it once the activity is started again
			currentTab = selectedTab
			return
		}

		handleTabSelection(selectedTab)
	}

	override fun onTabStateChanged(fab: Int, selected: Boolean) {

	}

	/**
	 * The action is forwarded only when a FeedFragment is in main_fl, with no index or callback
	 * and page -1; otherwise it is dropped.
	 */
	override fun onFeedAction(actionType: Int) {
		val currentFragment = supportFragmentManager.findFragmentById(R.id.main_fl)
		if (currentFragment is FeedFragment) {
			currentFragment.runFeedAction(actionType, null, null, -1, null)
		}
	}

	// During the welcome screen only the suggested tab stays clickable
	fun highlightWelcomeTab(selectedTab: Int) {
		// Colors are muted first. All tabs are then locked, and only after that is the suggested
		// tab unlocked; reversing the two steps would lock it too. Chat and profile have no
		// branch, so for them every tab stays locked.
		updateTabColors(selectedTab, true)
		setTabsClickable(false)
		when (selectedTab) {
			FRAGMENT_FEED -> {
				findViewById<LinearLayout>(R.id.feedTabContent)?.isClickable = true
			}
			FRAGMENT_CREATE -> {
				findViewById<LinearLayout>(R.id.createTabContent)?.isClickable = true
			}
			FRAGMENT_MOD -> {
				findViewById<LinearLayout>(R.id.moreTabContent)?.isClickable = true
			}
		}
	}

	/**
	 * The profile tab has two clickable views, and both are toggled.
	 */
	fun setTabsClickable(clickable: Boolean) {
		findViewById<LinearLayout>(R.id.feedTabContent)?.isClickable = clickable
		findViewById<LinearLayout>(R.id.chatTabContent)?.isClickable = clickable
		findViewById<LinearLayout>(R.id.createTabContent)?.isClickable = clickable
		findViewById<LinearLayout>(R.id.moreTabContent)?.isClickable = clickable
		findViewById<LinearLayout>(R.id.profileTabContent)?.isClickable = clickable
		findViewById<LinearLayout>(R.id.profileTab)?.isClickable = clickable
	}

	/**
	 * The item fragment is added on top of main_fl with slide animations, not through
	 * switchFragment, so the fragment below is not hidden. No back stack entry is added;
	 * onBackPressed handles the return instead.
	 */
	override fun openFeedItem(feedItemId: String, userName: String, userId: String) {
		this.feedItemId = feedItemId
		currentFragmentId = FRAGMENT_FEED_ITEM
		val friendsFragment = FeedItemFragment.newInstance(feedItemId, userName, userId)

		val ft = supportFragmentManager.beginTransaction()
		ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
		ft.add(R.id.main_fl, friendsFragment, "fragment_" + FRAGMENT_FEED_ITEM)
		ft.commit()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
	}

	override fun onPause() {
		super.onPause()
	}

	/**
	 * The welcome fragment's three choices go through showTabFragment, which leaves currentTab,
	 * the tab colors and fromSignup unchanged and only unlocks all tabs.
	 */
	override fun onChallengeClick() {
		showTabFragment(FRAGMENT_MOD)
		AnalyticsUtils.logNavigation("challenge", "icon")
	}

	override fun onCreateClick() {
		showTabFragment(FRAGMENT_CREATE)
		AnalyticsUtils.logNavigation("create", "icon")
	}

	override fun onFeedClick() {
		showTabFragment(FRAGMENT_FEED)
		AnalyticsUtils.logNavigation("feed", "icon")
	}

	fun showTabFragment(selectedTab: Int) {
		when (selectedTab) {
			FRAGMENT_FEED -> {
				val f = FeedFragment()
				switchFragment(FRAGMENT_FEED, f)
			}
			FRAGMENT_MOD -> {
				val f = MoreFragment()
				switchFragment(FRAGMENT_MOD, f)
			}
			FRAGMENT_CREATE -> {
				val f = CreateFragment()
				switchFragment(FRAGMENT_CREATE, f)
			}
		}

		setTabsClickable(true)
	}

	/**
	 * Removes the feed-item fragment found by tag, using the reverse animations, and switches to
	 * the profile. switchFragment then sets currentFragmentId back to FRAGMENT_PROFILE.
	 */
	override fun returnToProfileFragment() {
		val fragment = supportFragmentManager.findFragmentByTag("fragment_" + FRAGMENT_FEED_ITEM)
		if (fragment != null) {
			val ft = supportFragmentManager.beginTransaction()
			ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left)
			ft.remove(fragment)
			ft.commit()
		}
		val user = ParseUser.getCurrentUser()
		switchFragment(FRAGMENT_PROFILE, ProfileFragment.newInstance(user.objectId, false, true,
				user.username, false))
	}

	fun switchFragment(fragment: Int, nextFragment: Fragment) {
		// Only the profile and feed-item ids update currentFragmentId, so switching to other tabs
		// keeps the profile tab's last subview.
		if (fragment == FRAGMENT_PROFILE || fragment == FRAGMENT_FEED_ITEM) {
			currentFragmentId = fragment
		}
		val fm = supportFragmentManager
		val currentFragment = fm.findFragmentById(R.id.main_fl)

		// No change when main_fl already holds a fragment of the same class; for example, choosing
		// feed while a FeedFragment is shown. nextFragment is then discarded.
		if (currentFragment != null && currentFragment.javaClass == nextFragment.javaClass) {
			return
		}

		val ft = fm.beginTransaction()

		// Fragments are hidden, not removed, so earlier tabs keep their views and state for reuse
		// under their tags.
		if (currentFragment != null) {
			ft.hide(currentFragment)
		}

		if (currentFragment is FeedFragment) {
			currentFragment.onHide()
		}

		// Tags follow "fragment_<id>", for example "fragment_2" for create. An existing tagged
		// fragment is attached and shown and nextFragment is discarded; otherwise nextFragment is
		// added under the tag.
		val friendsFragment = fm.findFragmentByTag("fragment_$fragment")
		if (friendsFragment != null) {
			ft.attach(friendsFragment)
			ft.show(friendsFragment)

		} else {
			ft.add(R.id.main_fl, nextFragment, "fragment_$fragment")

		}

		ft.runOnCommit(TransactionCommitCallback(this))

		ft.commit()
		// Running the transaction right away makes the next findFragmentById or findFragmentByTag
		// see the new state.
		fm.executePendingTransactions()
	}

	override fun handleNavigationAction(actionType: Int, layerID: String?, firstCategoryID: String?,
	                                    isChallenge: Boolean, items: String?, topCategoryIndex: String?,
	                                    randomCategoryID: String?, isUnlockable: Boolean, quickAddItemID: String?,
	                                    notificationTitle: String?) {
		// Codes 32, 33 and 40 open the profile, create and chat tabs. Every other code is passed
		// to BaseActivity.
		when (actionType) {
			32 -> handleDeepLink(FRAGMENT_PROFILE)
			33 -> handleDeepLink(FRAGMENT_CREATE)
			40 -> handleDeepLink(FRAGMENT_CHAT)
			else -> super.handleNavigationAction(actionType, layerID, firstCategoryID, isChallenge, items,
					topCategoryIndex, randomCategoryID, isUnlockable, quickAddItemID, notificationTitle)
		}
	}

	/**
	 * Goes straight to handleTabSelection, bypassing onTabRequested's same-tab and started checks,
	 * so it can reselect the active tab and log again.
	 */
	fun handleDeepLink(fragment: Int) {
		handleTabSelection(fragment)
	}

	override fun onResume() {
		super.onResume()
		if (currentTab != -1) {
			val pendingTab = currentTab
			this.currentTab = -1
			handleTabSelection(pendingTab)
		}
		this.updateCreateBadge()

		// The role comes from the first match in the order teammember, verified,
		// superoutfitcreator, superitemcreator, superchallengecreator, superdiscoverer,
		// superhelper, moderator. For example, ["verified","moderator"] gives verified. With no
		// userRoles list the role is creator; a list with none of these roles sets no role.
		if (App.isAnalyticsEnabled()) {
			val analyticsInstance = App.getAnalytics()
			val user = ParseUser.getCurrentUser()
			val otherStats = UserUtils.toUser(user)

			if (user.getList<Any>("userRoles") != null) {
				if (user.getList<Any>("userRoles")?.contains("teammember") == true) {
					analyticsInstance.setUserProperty("role", "team_member")
					UserProperties.set("user_role", "team_member")
				} else if (user.getList<Any>("userRoles")?.contains("verified") == true) {
					analyticsInstance.setUserProperty("role", "verified")
					UserProperties.set("user_role", "verified")
				} else if (user.getList<Any>("userRoles")?.contains("superoutfitcreator") == true) {
					analyticsInstance.setUserProperty("role", "superoutfitcreator")
					UserProperties.set("user_role", "superoutfitcreator")
				} else if (user.getList<Any>("userRoles")?.contains("superitemcreator") == true) {
					analyticsInstance.setUserProperty("role", "superitemcreator")
					UserProperties.set("user_role", "superitemcreator")
				} else if (user.getList<Any>("userRoles")?.contains("superchallengecreator") == true) {
					analyticsInstance.setUserProperty("role", "superchallengecreator")
					UserProperties.set("user_role", "superchallengecreator")
				} else if (user.getList<Any>("userRoles")?.contains("superdiscoverer") == true) {
					analyticsInstance.setUserProperty("role", "superdiscoverer")
					UserProperties.set("user_role", "superdiscoverer")
				} else if (user.getList<Any>("userRoles")?.contains("superhelper") == true) {
					analyticsInstance.setUserProperty("role", "superhelper")
					UserProperties.set("user_role", "superhelper")
				} else if (user.getList<Any>("userRoles")?.contains("moderator") == true) {
					analyticsInstance.setUserProperty("role", "moderator")
					UserProperties.set("user_role", "moderator")
				}
			} else {
				analyticsInstance.setUserProperty("role", "creator")
				UserProperties.set("user_role", "creator")
			}

			if (user.getList<Any>("userRoles")?.contains("teammember") == true) {
				UserProperties.set("user_role", "team_member")
			}

			// Counts come from the UserModel built by UserUtils.toUser; block counts come from the
			// sizes of BlockManager's two sets.
			analyticsInstance.setUserProperty("outfits_posted", otherStats.outfitCount.toString())
			UserProperties.set("outfits_posted", otherStats.outfitCount.toString())
			analyticsInstance.setUserProperty("outfit_likes_received", otherStats.likeCount.toString())
			UserProperties.set("outfit_likes_received", otherStats.likeCount.toString())
			analyticsInstance.setUserProperty("users_followed", otherStats.followingCount.toString())
			UserProperties.set("users_followed", otherStats.followingCount.toString())

			analyticsInstance.setUserProperty("users_blocked",
					BlockManager.getInstance().blockedUsers.size.toString())
			UserProperties.set("users_blocked", BlockManager.getInstance().blockedUsers.size.toString())
			analyticsInstance.setUserProperty("users_blocked_by",
					BlockManager.getInstance().blockedByUsers.size.toString())
			UserProperties.set("users_blocked_by", BlockManager.getInstance().blockedByUsers.size.toString())

			var count = user.getInt("groupCount").toString()
			analyticsInstance.setUserProperty("groups_joined", count)
			UserProperties.set("groups_joined", count)

			count = user.getInt("groupOwnerCount").toString()
			analyticsInstance.setUserProperty("groups_owned", count)
			UserProperties.set("groups_owned", count)

			count = user.getInt("groupAdminCount").toString()
			analyticsInstance.setUserProperty("group_admin", count)
			UserProperties.set("group_admin", count)

			// Outfit and item counts are fetched in the background, and their callbacks report to
			// the analytics instance.
			val nestedOutfits = StringUtils.getNestedQuery("outfits")
			nestedOutfits.findInBackground(OutfitCountCallback(analyticsInstance))
			val nestedItems = StringUtils.getNestedQuery("items")
			nestedItems.findInBackground(ItemCountCallback(analyticsInstance))
		}
	}

	/**
	 * Every branch stores the chosen tab in currentTab before switching, so onTabRequested treats
	 * a later tap on it as a repeat.
	 */
	fun handleTabSelection(selectedTab: Int) {
		when (selectedTab) {
			FRAGMENT_FEED -> {
				currentTab = FRAGMENT_FEED
				// In the signup case, fromSignup is cleared before updateTabColors, so the first
				// tab picked after the welcome screen gets normal accent colors.
				if (fromSignup) {
					AnalyticsUtils.logNavigation("feed", "navigation_bar")
					setTabsClickable(true)
					fromSignup = false
				} else if (skipFeedReselect) {
					skipFeedReselect = false
				} else {
					AnalyticsUtils.logEventWithValue("navigation_tab_selected", "feed")
				}
				updateTabColors(FRAGMENT_FEED, fromSignup)

				val f0 = FeedFragment()
				switchFragment(FRAGMENT_FEED, f0)
			}
			FRAGMENT_MOD -> {
				currentTab = FRAGMENT_MOD
				if (fromSignup) {
					setTabsClickable(true)
					fromSignup = false
				}
				updateTabColors(FRAGMENT_MOD, fromSignup)

				AnalyticsUtils.logEventWithValue("navigation_tab_selected", "more")

				val f3 = MoreFragment()
				switchFragment(FRAGMENT_MOD, f3)
			}
			FRAGMENT_CREATE -> {
				currentTab = FRAGMENT_CREATE

				// create_tapped_first_time is logged at most once for a new user, because the
				// stored flag switches later taps to the plain tab event. logNavigation runs in
				// both cases.
				if (fromSignup) {
					AnalyticsUtils.logNavigation("create", "navigation_bar")
					setTabsClickable(true)
					fromSignup = false
				} else {
					val context = applicationContext
					if (PreferenceUtils.isNewUser(context) &&
							!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
									"pref_obletix_first_opened", false)) {
						AnalyticsUtils.logEvent("create_tapped_first_time")
						PreferenceManager.getDefaultSharedPreferences(context).edit()
								.putBoolean("pref_obletix_first_opened", true).apply()
					} else {
						AnalyticsUtils.logEventWithValue("navigation_tab_selected", "create")
					}
					AnalyticsUtils.logNavigation("create", "navigation_bar")
				}

				this.updateCreateBadge()
				this.updateTabColors(FRAGMENT_CREATE, fromSignup)

				val createFragment = CreateFragment()
				switchFragment(FRAGMENT_CREATE, createFragment)
			}
			FRAGMENT_PROFILE -> {
				currentTab = FRAGMENT_PROFILE

				// If the profile tab last showed a feed item, that item is rebuilt from feedItemId
				// under the feed-item tag; otherwise the current user's profile is shown.
				if (currentFragmentId == FRAGMENT_PROFILE) {
					val user = ParseUser.getCurrentUser()
					switchFragment(FRAGMENT_PROFILE, ProfileFragment.newInstance(user.objectId, false,
							true, user.username, false))
				} else {
					val fr = FeedItemFragment.newInstance(feedItemId, ParseUser.getCurrentUser().username,
							ParseUser.getCurrentUser().objectId)
					switchFragment(FRAGMENT_FEED_ITEM, fr)
				}
				this.updateTabColors(FRAGMENT_PROFILE, fromSignup)

				AnalyticsUtils.logEventWithValue("navigation_tab_selected", "profile")
			}
			FRAGMENT_CHAT -> {
				currentTab = FRAGMENT_CHAT

				// Clearing the stored flag as well as the badge view keeps onPostResume and the
				// badge event from showing it again.
				val chatBadge = findViewById<ImageView>(R.id.chatTabBadge)
				chatBadge?.visibility = View.GONE
				PreferenceUtils.setShowChatBadge(this, false)

				this.updateTabColors(FRAGMENT_CHAT, fromSignup)
				AnalyticsUtils.logEventWithValue("navigation_tab_selected", "chat")

				val f2 = ChatFragment()
				switchFragment(FRAGMENT_CHAT, f2)
			}
		}
	}

	private fun updateCreateBadge() {
		val sp = PreferenceUtils.getPreferences(this)
		// Null preferences count as 0, which hides the badge.
		val count = sp?.getInt("pref_obletix_badge_count", 0) ?: 0
		if (count > 0) {
			findViewById<ImageView>(R.id.createBadge).visibility = View.VISIBLE
		} else {
			findViewById<ImageView>(R.id.createBadge).visibility = View.GONE
		}
	}

	/**
	 * Every tab is painted with the normal color first, and then the chosen tab is repainted. With
	 * isInitialVideo false, the chosen tab is accent and the others medium grey. Profile uses
	 * updateProfileTabColor, which picks its color from fromSignup, not from stateColor.
	 */
	fun updateTabColors(fragmentFlag: Int, isInitialVideo: Boolean) {
		var stateColor = ContextCompat.getColor(this, R.color.color_accent)
		var colorNormalState = resources.getColor(R.color.color_medium_grey)
		val videoFullscreenInButton = resources.getColor(R.color.color_light_grey)
		// Muted colors: the selected tab gets the normal grey, the others the light grey
		if (isInitialVideo) {
			stateColor = colorNormalState
			colorNormalState = videoFullscreenInButton
		}

		findViewById<ImageView>(R.id.feedTabImage)
				.setColorFilter(colorNormalState, PorterDuff.Mode.SRC_IN)
		findViewById<ImageView>(R.id.chatTabImage)
				.setColorFilter(colorNormalState, PorterDuff.Mode.SRC_IN)
		findViewById<ImageView>(R.id.createTabImage)
				?.setColorFilter(colorNormalState, PorterDuff.Mode.SRC_IN)
		findViewById<ImageView>(R.id.moreTabImage)
				?.setColorFilter(colorNormalState, PorterDuff.Mode.SRC_IN)
		findViewById<ImageView>(R.id.profileTabImage)
				?.setColorFilter(colorNormalState, PorterDuff.Mode.SRC_IN)

		findViewById<TextView>(R.id.feedTabLabel)?.setTextColor(colorNormalState)
		findViewById<TextView>(R.id.chatTabLabel)?.setTextColor(colorNormalState)
		findViewById<TextView>(R.id.createTabLabel)?.setTextColor(colorNormalState)
		findViewById<TextView>(R.id.moreTabLabel)?.setTextColor(colorNormalState)
		findViewById<TextView>(R.id.profileTabLabel)?.setTextColor(colorNormalState)

		when (fragmentFlag) {
			FRAGMENT_FEED -> {
				findViewById<ImageView>(R.id.feedTabImage)
						.setColorFilter(stateColor, PorterDuff.Mode.SRC_IN)
				findViewById<TextView>(R.id.feedTabLabel).setTextColor(stateColor)
			}
			FRAGMENT_CHAT -> {
				findViewById<ImageView>(R.id.chatTabImage)
						.setColorFilter(stateColor, PorterDuff.Mode.SRC_IN)
				findViewById<TextView>(R.id.chatTabLabel).setTextColor(stateColor)
			}
			FRAGMENT_CREATE -> {
				findViewById<ImageView>(R.id.createTabImage)
						.setColorFilter(stateColor, PorterDuff.Mode.SRC_IN)
				findViewById<TextView>(R.id.createTabLabel).setTextColor(stateColor)
			}
			FRAGMENT_MOD -> {
				findViewById<ImageView>(R.id.moreTabImage)
						.setColorFilter(stateColor, PorterDuff.Mode.SRC_IN)
				findViewById<TextView>(R.id.moreTabLabel).setTextColor(stateColor)
			}
			FRAGMENT_PROFILE -> {
				findViewById<TextView>(R.id.profileTabLabel)?.setTextColor(stateColor)
				updateProfileTabColor(true)
			}
		}
	}

	override fun onBackPressed() {
		// A feed item opened on the profile tab returns to the profile. Otherwise a second press
		// within 2500 ms exits: a press at 10000 shows the toast, a press at 12000 exits because
		// 12500 is not below it, and a press at 13000 shows the toast again.
		if (currentTab == FRAGMENT_PROFILE && currentFragmentId == FRAGMENT_FEED_ITEM) {
			returnToProfileFragment()
		} else {
			if (lastBackPressTime + 2500 < System.currentTimeMillis()) {
				Toast.makeText(this, R.string.tap_again_to_ext, Toast.LENGTH_SHORT).show()
				lastBackPressTime = System.currentTimeMillis()
			} else {
				super.onBackPressed()
			}
		}
	}

	fun updateProfileTabColor(isSelected: Boolean, showLocalNotifVisual: Boolean = true) {
		// fromSignup takes priority over isSelected, so during the welcome flow the profile icon
		// stays light grey.
		val colorId = if (fromSignup) {
			R.color.color_light_grey
		} else if (isSelected) {
			R.color.color_accent
		} else {
			R.color.color_medium_grey
		}
		findViewById<ImageView>(R.id.profileTabImage)
				.setColorFilter(ContextCompat.getColor(this, colorId), PorterDuff.Mode.SRC_IN)
	}

	override fun onNewIntent(newIntent: Intent) {
		super.onNewIntent(newIntent)
		val extras = newIntent.extras
		// Extras are routed before the posting check, so one intent can both open a tab and start
		// a post.
		handleIntentExtras(newIntent)
		if (extras == null) {
			return
		}

		// skipFeedReselect is set before handleDeepLink, so switching to the feed for a post does
		// not log navigation_tab_selected.
		if (extras.containsKey("extra_posting")) {
			val fragment = supportFragmentManager.findFragmentByTag("fragment_" + FRAGMENT_FEED)
			if (fragment is FeedFragment) {
				fragment.onPostingStarted()
			} else {
				pendingPosting = true
			}

			skipFeedReselect = true

			handleDeepLink(FRAGMENT_FEED)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

		// Only request 1 with RESULT_OK is handled here: it either queues the create tab for
		// onPostResume or shows a toast. Every other result goes to the superclass.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (data?.hasExtra("extra_result_show_obletix") == true) {
				pendingObletixShow = true
			} else {
				Toast.makeText(this, getString(R.string.outfit_was_posted_to_feed), Toast.LENGTH_LONG).show()
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onPostResume() {
		super.onPostResume()
		val sp = PreferenceUtils.getPreferences(this)
		// The chat badge is restored from the stored flag on each resume.
		if (sp?.getBoolean("pref_show_chat_badge", false) == true) {
			findViewById<ImageView>(R.id.chatTabBadge)?.visibility = View.VISIBLE
		} else {
			findViewById<ImageView>(R.id.chatTabBadge)?.visibility = View.GONE
		}

		if (pendingObletixShow) {
			pendingObletixShow = false
			handleTabSelection(FRAGMENT_CREATE)
		}
	}

	override fun runFeedActionWithCallback(actionType: Int, index: Int,
	                                       callback: () -> Unit,
	                                       currentPage: Int,
	                                       currentPosition: Int) {
		// The call is forwarded only when a FeedFragment is in main_fl; otherwise callback is
		// never invoked.
		val currentFragment = supportFragmentManager.findFragmentById(R.id.main_fl)
		if (currentFragment is FeedFragment) {
			currentFragment.runFeedAction(actionType, index, callback, currentPage, currentPosition)
		}
	}

	override fun showSearchToolTip(index: Int, currentPage: Int, currentPosition: Int) {
		val currentFragment = supportFragmentManager.findFragmentById(R.id.main_fl)
		// The tooltip shows only for index 1 on a non-zero page while the feed tab is active, and
		// only once the search icon has been laid out with a non-zero height.
		if (index == 1 && currentFragment is FeedFragment
				&& currentPage != 0 && currentTab == FRAGMENT_FEED) {
			val searchItemActionView = currentFragment.view?.findViewById<Toolbar>(R.id.toolbar)?.menu
					?.findItem(R.id.menu_feed_search)?.actionView
			val searchIcon = searchItemActionView?.findViewById<View>(R.id.imgSearch)
			if (searchIcon != null && searchIcon.height != 0) {
				val viewRect = Rect()
				val p = Rect()
				val offset = intArrayOf(0, 0)
				val point = Point()
				// p gets the icon's global visible rect and point its global offset. Subtracting
				// the fragment view's window y makes point relative to the fragment; for example,
				// 300 minus 80 gives 220.
				searchIcon.getGlobalVisibleRect(p, point)
				searchIcon.getLocalVisibleRect(viewRect)

				currentFragment.view?.getLocationInWindow(offset)

				point.y -= offset[1]

				val builder = Balloon.a(currentFragment.requireContext())
				builder.i = s_2.h(builder.Z, 15)
				builder.h = ContextCompat.getColor(builder.Z, R.color.backgroundPure)
				builder.l = b.p.a.b_2.ALIGN_ANCHOR
				builder.k = b.p.a.c.ALIGN_ANCHOR
				builder.b(b.p.a.a.BOTTOM)
				builder.q = s_2.g(builder.Z, 4.0f)
				builder.c(16)
				builder.a(R.drawable.ic_tooltip_arrow)
				builder.C = R.layout.layout_tooltip_search
				builder.M = currentFragment.viewLifecycleOwner
				builder.G = b.p.a.x.b_2(searchIcon.height)
				builder.F = point
				builder.D = true
				builder.E = ContextCompat.getColor(builder.Z, R.color.color_dim_background_tool_tip)
				builder.Q = b.p.a.x.a.FADE
				builder.J = true
				builder.I = true
				builder.K = true
				builder.X = false
				builder.L = 4000L
				// The key includes the user's objectId, so each account has its own key. With no
				// current user, the prefix is the text null.
				val prefsFilterTooltipShownPerUser = ParseUser.getCurrentUser()?.objectId + "key_show_search_tool_tip"
				builder.U = prefsFilterTooltipShownPerUser
				builder.V = 1
				val tip = Balloon(builder.Z, builder)
				// The tooltip is stored on the fragment. SearchToolTipTouchBlock below receives
				// the global rect p and that fragment.
				currentFragment.searchToolTip = tip

				val touchBlock = SearchToolTipTouchBlock(p, currentFragment)
				val function = k_2(touchBlock)
				tip.o.setTouchInterceptor(h(tip, function))

				currentFragment.searchToolTip?.r(searchIcon, 0, Utils.dpToPx(5.0f) * -1)
			}
		}
	}

	/**
	 * Delivered by EventBus on the main thread. While chat is the active tab, the stored flag is
	 * cleared first, so the badge stays hidden.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun handleUpdateChatBadgeEvent(event: App.UpdateChatBadgeEvent) {
		if (currentTab == FRAGMENT_CHAT) {
			PreferenceUtils.setShowChatBadge(this, false)
		}

		val sp = PreferenceUtils.getPreferences(this)
		if (sp?.getBoolean("pref_show_chat_badge", false) == true) {
			findViewById<ImageView>(R.id.chatTabBadge)?.visibility = View.VISIBLE
		} else {
			findViewById<ImageView>(R.id.chatTabBadge)?.visibility = View.GONE
		}
	}

	companion object {
		val TAG: String = MainActivity::class.java.simpleName

		/**
		 * Tab and fragment ids are used in "fragment_<id>" tags and in currentTab and
		 * currentFragmentId.
		 */
		private const val FRAGMENT_FEED = 0
		private const val FRAGMENT_CHAT = 1
		private const val FRAGMENT_CREATE = 2
		private const val FRAGMENT_PROFILE = 3
		private const val FRAGMENT_MOD = 4
		private const val FRAGMENT_FEED_ITEM = 5
		private const val FRAGMENT_WELCOME_SCREEN = 11

		/**
		 * Collects each distinct user (poster, item creator, feed user) and each distinct
		 * quick-add item, using contains for deduplication. Users are saved first, then the feed
		 * items, then the quick-add items. Two items with the same poster save that user once.
		 */
		fun cacheFeedItems(feedItems: List<FeedItem>) {
			val closetItems = ArrayList<UserModel>()
			val tags = ArrayList<QuickAddItem>()
			for (item in feedItems) {
				if (!closetItems.contains(item.poster)) {
					closetItems.add(item.poster)
				}
				if (item is FeedItemItem) {
					if (item.creator != null && !closetItems.contains(item.creator)) {
						closetItems.add(item.creator)
					}

					if (item.quickAddItem != null && !tags.contains(item.quickAddItem)) {
						tags.add(item.quickAddItem)
					}
				}
				if (item is UserFeedItem) {
					if (item.user != null && !closetItems.contains(item.user)) {
						closetItems.add(item.user)
					}
				}
			}
			FeedDatabase.Provider.instance.saveUsers(closetItems)
			FeedDatabase.Provider.instance.saveFeedItems(feedItems)
			FeedDatabase.Provider.instance.saveQuickAddItems(tags, true, true)
		}
	}
}

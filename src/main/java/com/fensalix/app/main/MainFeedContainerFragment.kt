/*
 * Hosts the main feed: a tabbed ViewPager of feed pages under a toolbar with a notification badge,
 * an animated logo and a remove-ads button that differs for premium and free users. Views are
 * looked up in onViewCreated, where click listeners, the pager adapter, tab listeners and the flow
 * collectors are wired up. The badge count survives recreation through the saved-instance bundle
 * and is redrawn by updateBadgeCount. onResume posts a MainFeedTask on the current looper and
 * onPause cancels it. Scroll requests made before the views exist are held in scrollPending and
 * replayed once onViewCreated runs.
 */
package com.fensalix.app.main

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.adapters.MainFeedPagerAdapter
import com.fensalix.app.feed.discovered.DiscoveredFeedFragment
import com.fensalix.app.fragments.FeedFragment
import com.fensalix.app.fragments.TabTrackingClickListener
import com.fensalix.app.monetization.paywall.ShowPaywall
import com.fensalix.app.monetization.paywall.timedPaywallFlow
import com.fensalix.app.remoteconfigs.FeedUponStartOption
import com.fensalix.app.remoteconfigs.OnBoardingRemoteConfig
import com.fensalix.app.remoteconfigs.fetchOption
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.collectLatestIn
import com.fensalix.app.widgets.TrackableViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

class MainFeedContainerFragment : Fragment() {

    private lateinit var appBarLayout: AppBarLayout
    lateinit var toolbar: Toolbar
    private lateinit var topbarLayout: LinearLayout
    private lateinit var groupsCard: MaterialCardView
    private lateinit var challengesCard: MaterialCardView
    private lateinit var collectionsCard: MaterialCardView
    /**
     * Nulled in onDestroyView, so updateBadgeCount does nothing while no view exists or when the
     * notifications item has no action view.
     */
    private var badgeView: TextView? = null
    /**
     * Nullable, unlike the other views, so scrollToTopWhenReady can check it to tell whether
     * onViewCreated has run yet.
     */
    var viewPager: TrackableViewPager? = null
    private lateinit var tabLayout: TabLayout
    var badgeCount = 0

    /**
     * Stays null unless the host is MainActivity, and every use goes through a safe call, so the
     * one-time animation flags are then skipped.
     */
    private var viewModel: MainActivityViewModel? = null
    private lateinit var findFriendsButton: ImageView
    private lateinit var logoView: LottieAnimationView
    private lateinit var removeAdsButton: FloatingActionButton
    private lateinit var removeAdsButtonExpanded: TextView
    var balloon: Balloon? = null

    /**
     * Set by scrollToTopWhenReady when it is called before views exist, and cleared once
     * onViewCreated replays the request.
     */
    private var scrollPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            viewModel = ViewModelProvider(requireActivity())[MainActivityViewModel::class]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.tag("MainFeedContainerFragment").d("onCreateView")
        return inflater.inflate(R.layout.fragment_main_feed_container, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag("MainFeedContainerFragment").d("onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        badgeView = null
        // The balloon is dismissed and the listener removed here because both hold on to views of
        // the view being destroyed.
        if (balloon?.isShowing == true) {
            balloon?.dismiss()
        }
        viewPager?.removeOnPageChangeListener(pageChangeListener)
    }

    override fun onDetach() {
        super.onDetach()
        viewModel = null
    }

    override fun onPause() {
        super.onPause()
        // Local copy so the pending scrollTask is removed from the same handler before both fields
        // are cleared.
        val currentHandler = handler
        if (currentHandler != null) {
            scrollTask?.let { currentHandler.removeCallbacks(it) }
            handler = null
            scrollTask = null
        }
    }

    override fun onResume() {
        super.onResume()
        scrollTask = MainFeedTask(this, 0)
        // If the thread has no looper, handler stays null and the post below is skipped.
        handler = Looper.myLooper()?.let { Handler(it) }
        handler?.post(scrollTask!!)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.tag("MainFeedContainerFragment").d("onSaveInstanceState")
        outState.putInt(KEY_BADGE_COUNT, badgeCount)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // view binding
        appBarLayout = view.findViewById(R.id.appbar_layout)
        challengesCard = view.findViewById(R.id.challenges_card_view)
        collectionsCard = view.findViewById(R.id.collections_card_view)
        groupsCard = view.findViewById(R.id.groups_card_view)
        findFriendsButton = view.findViewById(R.id.find_friends_icon)
        logoView = view.findViewById(R.id.main_feed_logo_view)
        removeAdsButton = view.findViewById(R.id.remove_ads_button)
        removeAdsButtonExpanded = view.findViewById(R.id.remove_ads_button_expanded)
        tabLayout = view.findViewById(R.id.tab_layout)
        toolbar = view.findViewById(R.id.toolbar)
        topbarLayout = view.findViewById(R.id.topbar_layout)
        // The tab strip setup and the scroll calls below use the TrackableViewPager type, not just
        // ViewPager.
        viewPager = view.findViewById<View>(R.id.view_pager) as TrackableViewPager

        // toolbar setup
        toolbar.inflateMenu(R.menu.menu_feed_fragment)
        val notificationMenuItem = toolbar.menu.findItem(R.id.action_notifications)
        val badgeItem = notificationMenuItem?.actionView
        badgeView = badgeItem?.findViewById(R.id.notification_badge_text_view)

        // click listeners
        toolbar.menu.findItem(R.id.action_notifications)?.actionView
            ?.setOnClickListener(MainFeedClickListener(this, 1))
        toolbar.menu.findItem(R.id.action_wall)?.actionView
            ?.setOnClickListener(MainFeedClickListener(this, 2))
        findFriendsButton.setOnClickListener(
            MainFeedClickListener(this, 3)
        )
        logoView.setOnClickListener(
            MainFeedClickListener(this, 4)
        )
        removeAdsButton.setOnClickListener(
            MainFeedClickListener(this, 5)
        )
        removeAdsButtonExpanded.setOnClickListener(
            MainFeedClickListener(this, 6)
        )


        // init view pager with adapter
        val tabsArray = resources.getStringArray(R.array.feeds_tabs)
        val pagerAdapter = MainFeedPagerAdapter(childFragmentManager, tabsArray)
        viewPager!!.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        // Keeps up to two pages on each side of the current one alive when they go off screen.
        viewPager!!.offscreenPageLimit = 2

        viewPager!!.addOnPageChangeListener(pageChangeListener)

        // disable tabs text all caps
        disableAllCaps(tabLayout)

        // tabs events clicks
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        val numTabs = tabStrip.childCount
        for (i in 0 until numTabs) {
            val tab = tabStrip.getChildAt(i)

            tab.setOnClickListener(TabTrackingClickListener(i, 1))
        }
        if (savedInstanceState != null) {
            // Restores the count written in onSaveInstanceState; 0 if the key is absent.
            badgeCount = savedInstanceState.getInt(KEY_BADGE_COUNT, 0)
        }
        Timber.tag("MainFeedContainerFragment").d("onCreateView: badgeCount: %s", badgeCount)
        updateBadgeCount()

        if (scrollPending) {
            // If the scroll was requested before views were available, handle it now.
            scrollToTopWhenReady()
            scrollPending = false
        } else {
            // Picks the starting tab only when no scroll request is waiting: page 1 if the remote
            // config says ForYou, otherwise page 0. It runs once the view lifecycle reaches
            // STARTED.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewPager!!.currentItem =
                    if (fetchOption(OnBoardingRemoteConfig.feedUponStartConfig) == FeedUponStartOption.ForYou) 1 else 0
            }
        }

        groupsCard.setOnClickListener(
            MainFeedClickListener(this, 7)
        )
        challengesCard.setOnClickListener(
            MainFeedClickListener(this, 8)
        )
        collectionsCard.setOnClickListener(
            MainFeedClickListener(this, 0)
        )
        App.getApp().isCurrentUserAnActiveUser?.collectLatestIn(this) { isUserActivePremium ->
            if (isUserActivePremium) {
                logoView.setAnimation("OctopusJumpPremium.json")
            } else {
                logoView.setAnimation("OctopusJump.json")
            }
            // The logo plays only once per ViewModel. If viewModel is null, the first test is
            // true, so it plays on every emission.
            if (viewModel?.hasTriggeredLogoAnimation == null || viewModel?.hasTriggeredLogoAnimation?.value != true) {
                logoView.playAnimation()
                viewModel?.hasTriggeredLogoAnimation?.value = true
            }
            setUpRemoveAdsButton(isUserActivePremium)
        }
        timedPaywallFlow(requireContext()).collectLatestIn(this) {
            paywallLauncher.launch(null)
        }
    }

    /**
     * Premium users get only the find-friends button. A free user whose paywall-animation flag is
     * exactly false sees the expanded button for 5 seconds first. After that, or at once if the
     * flag is true or null, the compact button and find-friends show.
     */
    private suspend fun setUpRemoveAdsButton(isUserActivePremium: Boolean) {
        if (isUserActivePremium) {
            removeAdsButton.visibility = View.GONE
            removeAdsButtonExpanded.visibility = View.GONE
            findFriendsButton.visibility = View.VISIBLE
        } else {
            // user is free user
            // if Button Expanded hasn't played the animation
            // nor triggered it,
            if (viewModel != null && viewModel?.hasTriggeredPaywallAnimation != null && viewModel!!.hasTriggeredPaywallAnimation?.value == false) {
                // skip to the animation
                findFriendsButton.visibility = View.GONE
                removeAdsButton.visibility = View.GONE
                removeAdsButtonExpanded.visibility = View.VISIBLE
                delay(5000)
                // Set only after the delay, so the expanded button shows again on a later call if
                // the 5 seconds never finished.
                viewModel?.hasTriggeredPaywallAnimation?.value = true
            }
            removeAdsButtonExpanded.visibility = View.GONE
            findFriendsButton.visibility = View.VISIBLE
            removeAdsButton.visibility = View.VISIBLE
        }
        timedPaywallFlow(requireContext()).collectLatestIn(this) {
            paywallLauncher.launch(null)
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // Page 1 is the only page that shows the top bar with the groups, challenges and
            // collections cards.
            topbarLayout.visibility =
                when (position) {
                    1 -> View.VISIBLE
                    else -> View.GONE
                }

            if (position == 1) {
                PrefUtils.once(
                    requireContext(),
                    "pref_show_discovered_feed_into_dialog"
                ) {
                    // Uses the fragment's lifecycleScope rather than the view's. The lambda
                    // returns true to PrefUtils.once straight after launching, before the dialog
                    // call runs.
                    lifecycleScope.launch {
                        // This code will run only if the dialog has not been show yet
                        // dispatch discovered feed into to activity
                        (activity as? MainActivity)?.showDiscoveredFeedDialog()
                        // cancel current balloon
                        if (balloon != null && balloon!!.isShowing) {
                            balloon!!.dismiss()
                        }
                    }
                    true
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * Needs to be called on a looper thread. When views exist, it posts MainFeedTask(this, 1)
     * after 300 ms on a new handler that onPause does not track, so that post is not cancelled
     * there.
     */
    fun scrollToTopWhenReady() {
        if (viewPager == null) {
            // views are not created yet, scroll once they are
            scrollPending = true
        } else {
            Looper.myLooper()?.let { Handler(it) }
                ?.postDelayed(MainFeedTask(this, 1), 300)
        }
    }

    /**
     * Walks the view tree depth first and turns off all-caps only on TextView leaves, so every tab
     * title inside the TabLayout keeps its own case.
     */
    private fun disableAllCaps(v: View?) {
        if (v is ViewGroup) {
            v.children.forEach {
                disableAllCaps(it)
            }
        } else if (v is TextView) {
            v.isAllCaps = false
        }
    }

    /**
     * Returns quietly if the pager or its adapter is missing. Pages that are neither FeedFragment
     * nor DiscoveredFeedFragment are left alone.
     */
    fun scrollCurrentFeedToTop() {
        val vp = viewPager ?: return
        val adapter = vp.adapter ?: return

        // Get the current fragment from the adapter

        val currentFeedFragment = adapter.instantiateItem(vp, vp.currentItem) as Fragment

        if (currentFeedFragment is FeedFragment) {
            currentFeedFragment.scrollToTop()
        } else if (currentFeedFragment is DiscoveredFeedFragment) {
            currentFeedFragment.feedRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * Formats with %1$d in the default locale, so 12 shows as "12" in that locale's digits, and 0
     * is set as text but hidden.
     */
    fun updateBadgeCount() {
        badgeView?.also { badge ->
            when (badgeCount) {
                0 -> badge.visibility = View.GONE
                else -> badge.visibility = View.VISIBLE
            }
            badge.text = String.format(
                Locale.getDefault(),
                "%1\$d",
                badgeCount
            )
        }
    }

    var handler: Handler? = null // handler of the current looper, set while resumed
    var scrollTask: MainFeedTask? = null // task posted to the handler on resume

    /**
     * Registered as a property initializer, so it is set up when the fragment is constructed,
     * before it is created. The result callback ignores the result.
     */
    private val paywallLauncher = registerForActivityResult(ShowPaywall()) {
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated for badgeCount.
         */
        private const val KEY_BADGE_COUNT = "key_badge_count"
    }
}

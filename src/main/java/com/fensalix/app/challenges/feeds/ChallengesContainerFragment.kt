/*
 * Hosts the challenges screen: a toolbar, a tabbed ViewPager of challenge lists, extra tab buttons
 * and a create button, all wired in onCreateView against a fragment-scoped ChallengesViewModel.
 * When the arguments flag a first challenge, onViewCreated shows a one-time tooltip over the
 * create button. It then collects a timed paywall flow that launches the paywall contract. Results
 * come back two ways: onActivityResult either opens the details screen or asks the view model for
 * a celebration, while the paywall launcher hands its result to a ChallengesFeedListener.
 */
package com.fensalix.app.challenges.feeds

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.fensalix.app.R
import com.fensalix.app.challenges.ChallengesPagerAdapter
import com.fensalix.app.challenges.ChallengesRepository
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.feed.v2.main.data.FeedRepository
import com.fensalix.app.monetization.paywall.ShowPaywall
import com.fensalix.app.monetization.paywall.timedPaywallFlow
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.collectLatestIn
import com.fensalix.app.utils.trackTabSelected
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.parse.ParseUser
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.skydoves.balloon.overlay.BalloonOverlayCircle

class ChallengesContainerFragment : Fragment() {
    private lateinit var viewModel: ChallengesViewModel
    val feedRepository = FeedRepository()
    internal var balloon: Balloon? = null
    class LastChallengeEvent

    // Register for paywall result
    private val paywallLauncher = registerForActivityResult(ShowPaywall(), ChallengesFeedListener(0, this)::onActivityResult)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                123 -> {
                    // A returned challenge_id opens its details screen with the value 8 passed
                    // along; without the extra, the celebration is triggered instead.
                    // startActivity returns Unit, so the run branch is reached only when the extra
                    // is missing.
                    data?.getStringExtra("challenge_id")?.let {
                        startActivity(
                            ChallengeDetailsActivity.newIntent(
                                requireContext(),                                 it,
                                8
                            )
                        )
                    } ?: kotlin.run {
                        viewModel.showCelebrationForChallenge()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val containerView = inflater.inflate(R.layout.fragment_challenges_container, container, false)
        // Scoped to this fragment's viewModelStore, so the instance survives configuration changes
        // but is not shared with the activity.
        viewModel = ViewModelProvider(
            viewModelStore,
            ChallengesViewModel.Factory(requireActivity().application, ChallengesRepository())
        )[ChallengesViewModel::class]

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // re-created view never stacks a second observer.
        viewModel.showCelebration.observe(viewLifecycleOwner, CelebrationObserver(this))

        containerView.findViewById<Toolbar>(R.id.challenges_toolbar).apply {
            title = ""
        }

        containerView.findViewById<View>(R.id.challenges_celebrate_tab).apply {
            // The three tab views and the FAB share ChallengesClickListener, told apart only by
            // the index passed: 1, 2 and 3 for the tabs, 0 for the FAB.
            setOnClickListener(ChallengesClickListener(this@ChallengesContainerFragment, 1))
        }

        containerView.findViewById<View>(R.id.challenges_all_tab).apply {
            setOnClickListener(ChallengesClickListener(this@ChallengesContainerFragment, 2))
        }

        containerView.findViewById<View>(R.id.challenges_allTime_tab).apply {
            setOnClickListener(ChallengesClickListener(this@ChallengesContainerFragment, 3))
        }

        val pager = containerView.findViewById<ViewPager>(R.id.challenges_pager)
        val tabs = containerView.findViewById<TabLayout>(R.id.challenges_tab_layout)
        val tabTitles = resources.getStringArray(R.array.challenges_tabs)
        pager.adapter = ChallengesPagerAdapter(childFragmentManager, tabTitles)
        // Tab labels come from the pager adapter, which is built from the challenges_tabs string
        // array.
        tabs.setupWithViewPager(pager)
        // Keeps one page on each side alive, and the following line opens on page 0 without
        // animation.
        pager.offscreenPageLimit = 1
        pager.setCurrentItem(0, false)

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only pages 0 and 1 send an analytics event; selecting any other page is not tracked.
            override fun onPageSelected(position: Int) {
                when(position) {
                    1 -> {
                        trackTabSelected("challenges_tab_selected", "recent")
                    }
                    0 -> {
                        trackTabSelected("challenges_tab_selected", "popular")
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        containerView.findViewById<FloatingActionButton>(R.id.challenges_fab).apply {
            setOnClickListener(ChallengesClickListener(this@ChallengesContainerFragment, 0))
        }

        return containerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument counts as false, so the tooltip appears only when the caller
        // explicitly sets the flag.
        if (arguments?.getBoolean("arg_is_first_challenge") == true) {
            val createButton = this.view?.findViewById<FloatingActionButton?>(R.id.challenges_fab)
            createButton?.let { createButton ->
                val visibleRect = Rect()
                val globalRect = Rect()
                val position = IntArray(2) { 0 }
                val offset = Point()
                createButton.getGlobalVisibleRect(globalRect, offset)
                createButton.getLocalVisibleRect(visibleRect)

                this.view?.getLocationInWindow(position)
                // offset starts as the FAB's top-left corner in global coordinates; subtracting
                // the fragment root's window y makes it relative to the root vertically. For
                // example, a global y of 1500 with the root at 200 gives 1300 for the overlay
                // circle.
                offset.y -= position[1]

                val context = requireContext()
                // Prefixing the current user's objectId makes the show count per user; with no
                // user, the prefix is the text "null".
                val createToolTipKey =
                    "${ParseUser.getCurrentUser()?.objectId}key_show_cerate_challenge_tool_tip"
                // Together with setShowCounts(1), the preference name limits the tooltip to one
                // showing per key. It closes after 4 seconds or on a click, but not on a plain
                // outside touch.
                balloon =
                    Balloon.Builder(context)
                        .setMarginHorizontal(9)
                        .setBackgroundColor(context.getColor(R.color.balloonBgColor))
                        .setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
                        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        .setArrowOrientation(ArrowOrientation.BOTTOM)
                        .setArrowSize(8)
                        .setHeight(BalloonSizeSpec.WRAP)
                        .setLayout(R.layout.layout_create_challenge_tooltip)
                        .setLifecycleOwner(viewLifecycleOwner)
                        .setOverlayShape(
                            BalloonOverlayCircle(
                                radius = 4f
                            )
                        )
                        .setOverlayPosition(offset)
                        .setIsVisibleOverlay(true)
                        .setOverlayColor(context.getColor(R.color.balloonOverlayColor))
                        .setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
                        .setIsVisibleArrow(true)
                        .setDismissWhenClicked(true)
                        .setDismissWhenOverlayClicked(true)
                        .setDismissWhenTouchOutside(false)
                        .setPreferenceName(createToolTipKey)
                        .setPadding(0)
                        .setCornerRadius(0f)
                        .setAutoDismissDuration(4000L)
                        .setShowCounts(1)
                        .build()

                // Outside touches are passed to OutsideTouchDismisser together with the FAB's
                // global rect.
                balloon?.setOnBalloonOutsideTouchListener(OutsideTouchDismisser(globalRect, this))

                balloon?.let {
                    // Shadows the overlay Point: the dp constant goes through Utils.getPx and is
                    // negated, so showAlignTop lifts the balloon above the button. For example, 10
                    // px becomes -10.
                    val offset = Utils.getPx(SHOW_TOORTIP_VERTICAL_OFFSET_DP) * -1
                    // Posted: Balloon shows only by an anchor attached to the window.
                    createButton.post { it.showAlignTop(createButton, 0, offset) }
                }
            }
        }

        
        // Launch paywall if needed
        timedPaywallFlow(requireContext()).collectLatestIn(this) { 
            // Each value collected from the timed flow launches the paywall with no input.
            paywallLauncher.launch(null)
        }
    }


    companion object {
        /**
         * In dp; used only for the tooltip's vertical offset.
         */
        private const val SHOW_TOORTIP_VERTICAL_OFFSET_DP = 5f
    }

}

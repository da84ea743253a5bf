/*
 * Shows one challenge, identified by the id extra in its launching intent, with header actions, a
 * tabbed post pager and three alternative header layouts: open, selecting and closed. onCreate
 * builds the ViewModel, binds views and gives each tappable view a ChallengeDetailsClickListener
 * with its own integer code. It then hooks ViewModel streams to observers and sends dialog and
 * launcher results to ChallengeDetailsResultHandler instances, which also take integer codes.
 * onResume adds state rendering and an event flow. Event-bus subscriptions turn bottom-dialog,
 * permission and feed events into dialogs, banners or submission, and back navigation differs for
 * notification launches.
 */
package com.fensalix.app.challenges.details

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.celebrations.CelebrationCallback
import com.fensalix.app.challenges.ChallengeRepository
import com.fensalix.app.challenges.ChallengesContainerActivity
import com.fensalix.app.challenges.feeds.ChallengesContainerFragment
import com.fensalix.app.challenges.models.ChallengeStatus
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.PermissionDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.dialogs.UserChallengeBottomDialog
import com.fensalix.app.main.MainActivity
import com.fensalix.app.monetization.paywall.ShowPaywall
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.utils.Banner
import com.fensalix.app.utils.BannerUtils
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.flow.observe
import com.fensalix.app.utils.trackChallengeShared
import com.fensalix.app.utils.trackReportTapped
import com.fensalix.app.widgets.UsernameTextView
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 * Also implements CelebrationCallback, whose two option callbacks either share the loaded
 * challenge or open a post composer tagged with the challenge id.
 */
class ChallengeDetailsActivity : NotificationActivity(), CelebrationCallback {
    /**
     * Every view below is bound in onCreate. Reading one before that, or after onCreate returned
     * early for a missing id, throws UninitializedPropertyAccessException.
     */
    internal lateinit var ivAvatarBorder: ImageView
    internal lateinit var ivAvatar: ImageView
    internal lateinit var usernameView: UsernameTextView
    internal lateinit var titleText: TextView
    internal lateinit var descriptionText: TextView
    internal lateinit var statusText: TextView
    internal lateinit var ivHeader: ImageView
    internal lateinit var tvUserCount: TextView
    internal lateinit var collapsingHeader: View
    internal lateinit var btnSubmit: Button
    internal lateinit var ibShare: ImageButton
    internal lateinit var ibMore: ImageButton
    internal lateinit var progressBar: ProgressBar
    internal lateinit var actionsContainer: LinearLayout
    internal lateinit var showMoreChevron: ImageView
    internal lateinit var showLessChevron: ImageView
    internal lateinit var showMoreLess: TextView
    internal lateinit var viewPager: ViewPager
    internal lateinit var contentLayout: ConstraintLayout

    /**
     * The three header variants. Their children are looked up inside each header separately
     * because several ids repeat: iv_first_place appears in the open and selecting headers, and
     * first_layout appears in the selecting and closed headers.
     */
    internal lateinit var openHeader: ConstraintLayout
    internal lateinit var closedHeader: ConstraintLayout
    internal lateinit var selectingHeader: ConstraintLayout

    internal lateinit var ivTip: ImageView
    internal lateinit var ivFirstCup: ImageView
    internal lateinit var ivSecondCup: ImageView
    internal lateinit var ivThirdCup: ImageView
    internal lateinit var btnSelectWinner: Button

    internal lateinit var ivSelectionTip: ImageView
    internal lateinit var ivSelectionIcon: ImageView
    internal lateinit var tvSelectionTitle: TextView

    internal lateinit var btnAnnounce: Button
    internal lateinit var tvAnnounceHint: TextView

    internal lateinit var civSelectingThird: CircleImageView
    internal lateinit var civSelectingSecond: CircleImageView
    internal lateinit var civSelectingFirst: CircleImageView
    internal lateinit var civSelectingThirdAvatar: CircleImageView
    internal lateinit var civSelectingSecondAvatar: CircleImageView
    internal lateinit var civSelectingFirstAvatar: CircleImageView

    internal lateinit var layoutSelectingThird: ConstraintLayout
    internal lateinit var layoutSelectingSecond: ConstraintLayout
    internal lateinit var layoutSelectingFirst: ConstraintLayout

    internal lateinit var closedThirdLayout: ConstraintLayout
    internal lateinit var closedSecondLayout: ConstraintLayout
    internal lateinit var closedFirstLayout: ConstraintLayout

    internal lateinit var civClosedThird: CircleImageView
    internal lateinit var civClosedSecond: CircleImageView
    internal lateinit var civClosedFirst: CircleImageView

    internal lateinit var tvClosedThird: TextView
    internal lateinit var tvClosedSecond: TextView
    internal lateinit var tvClosedFirst: TextView

    internal lateinit var challengeViewModel: ChallengeDetailsViewModel
    /**
     * Read-only alias for challengeViewModel, with the same lateinit rule.
     */
    internal val model: ChallengeDetailsViewModel
        get() = challengeViewModel

    /**
     * Holds the description's collapsed value 3 or its expanded value 100.
     * toggleDescriptionLineLength reads and flips it.
     */
    private var descriptionMaxLines = 3
    internal lateinit var pagerAdapter: ChallengePagerAdapter

    /**
     * Registered while the activity is being constructed, which meets the rule that launchers must
     * be registered before the activity reaches STARTED. The paywall result goes to the handler
     * with code 1.
     */
    internal val paywallLauncher = registerForActivityResult(ShowPaywall(), ChallengeDetailsResultHandler(this, 1)::onActivityResult)

    /**
     * Assigned at the end of onCreate. The handler with code 0 receives its results.
     */
    internal lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_details)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        // Without an id, the ViewModel factory can't be built, so the activity finishes and
        // returns at once. Calling finish() in onCreate also skips onStart and onResume, so
        // onResume never touches the unassigned ViewModel.
        val challengeId = intent.getStringExtra(ARG_CHALLENGE_ID)
        if (challengeId == null) {
            finish()
            return
        }

        // Defaults to false. newIntentFromNetwork is the factory below that sets it true.
        val isNetworkLoadEnabled = intent.getBooleanExtra(ARG_CHALLENGE_LOAD_FROM_NETWWROK, false)

        val factory = ChallengeDetailsViewModel.Factory(
            application,
            ChallengeRepository(),
            challengeId
        )
        // The factory runs only when this store holds no ChallengeDetailsViewModel yet. After a
        // configuration change, the existing instance and its original challenge id are reused.
        challengeViewModel = ViewModelProvider(this.viewModelStore, factory).get(ChallengeDetailsViewModel::class)

        val toolbar: ImageView = findViewById(R.id.icon_left)
        ivAvatarBorder = findViewById(R.id.iv_avatar_border)
        ivAvatar = findViewById(R.id.iv_avatar)
        usernameView = findViewById(R.id.tv_username)
        titleText = findViewById(R.id.title)
        descriptionText = findViewById(R.id.description)
        statusText = findViewById(R.id.status)
        ivHeader = findViewById(R.id.iv_header)
        tvUserCount = findViewById(R.id.tv_user_count)
        collapsingHeader = findViewById(R.id.collapsing_header)
        btnSubmit = findViewById(R.id.btn_submit_challenge)
        ibShare = findViewById(R.id.ib_share)
        ibMore = findViewById(R.id.ib_more)
        progressBar = findViewById(R.id.progress_bar)
        actionsContainer = findViewById(R.id.ll_header_actions)
        showMoreChevron = findViewById(R.id.icon_expand)
        showLessChevron = findViewById(R.id.icon_expand_close)
        showMoreLess = findViewById(R.id.show_more_less)
        viewPager = findViewById(R.id.view_pager)
        contentLayout = findViewById(R.id.content_view)
        openHeader = findViewById(R.id.open_header)
        selectingHeader = findViewById(R.id.selecting_header)
        closedHeader = findViewById(R.id.closed_header)

        // Open variable state widgets
        ivTip = openHeader.findViewById(R.id.iv_tip)
        // The open header's copies of the place icons. The selecting header reuses these ids, so
        // they must stay scoped to openHeader.
        ivFirstCup = openHeader.findViewById(R.id.iv_first_place)
        ivSecondCup = openHeader.findViewById(R.id.iv_second_place)
        ivThirdCup = openHeader.findViewById(R.id.iv_third_place)
        btnSelectWinner = openHeader.findViewById(R.id.btn_select_winners)

        //Selecting variable state widgets
        ivSelectionTip = selectingHeader.findViewById(R.id.iv_winners_tip)
        ivSelectionIcon = selectingHeader.findViewById(R.id.iv_winner_icon)
        btnAnnounce = selectingHeader.findViewById(R.id.btn_winners)
        tvAnnounceHint = selectingHeader.findViewById(R.id.tv_turns_winners)

        tvSelectionTitle = selectingHeader.findViewById(R.id.tv_pending_winner)
        // Same ids as the open header's cups, but resolved inside selectingHeader, so these are
        // the selecting copies.
        civSelectingFirst = selectingHeader.findViewById(R.id.iv_first_place)
        civSelectingSecond = selectingHeader.findViewById(R.id.iv_second_place)
        civSelectingThird = selectingHeader.findViewById(R.id.iv_third_place)
        layoutSelectingFirst = selectingHeader.findViewById(R.id.first_layout)
        layoutSelectingSecond = selectingHeader.findViewById(R.id.second_layout)
        layoutSelectingThird = selectingHeader.findViewById(R.id.third_layout)
        civSelectingFirstAvatar = selectingHeader.findViewById(R.id.iv_first_place_avatar)
        civSelectingSecondAvatar = selectingHeader.findViewById(R.id.iv_second_place_avatar)
        civSelectingThirdAvatar = selectingHeader.findViewById(R.id.iv_third_place_avatar)

        // Closed variable state widgets
        civClosedFirst = closedHeader.findViewById(R.id.iv_first_place_avatar)
        // Closed-header copies of the avatar and layout ids that the selecting header also uses.
        civClosedSecond = closedHeader.findViewById(R.id.iv_second_place_avatar)
        civClosedThird = closedHeader.findViewById(R.id.iv_third_place_avatar)
        closedFirstLayout = closedHeader.findViewById(R.id.first_layout)
        closedSecondLayout = closedHeader.findViewById(R.id.second_layout)
        closedThirdLayout = closedHeader.findViewById(R.id.third_layout)
        tvClosedFirst = closedHeader.findViewById(R.id.first_username)
        tvClosedSecond = closedHeader.findViewById(R.id.second_username)
        tvClosedThird = closedHeader.findViewById(R.id.third_username)

        // Each listener gets this activity and an integer code. The codes in this file are all
        // distinct: 0 to 9, 12 and 15 to 18, so a new action needs an unused code.
        ivTip.setOnClickListener(ChallengeDetailsClickListener(12, this))
        ivFirstCup.setOnClickListener(ChallengeDetailsClickListener(1, this))
        ivSecondCup.setOnClickListener(ChallengeDetailsClickListener(2, this))
        ivThirdCup.setOnClickListener(ChallengeDetailsClickListener(3, this))
        btnSelectWinner.setOnClickListener(ChallengeDetailsClickListener(4, this))
        ivSelectionTip.setOnClickListener(ChallengeDetailsClickListener(5, this))
        btnAnnounce.setOnClickListener(ChallengeDetailsClickListener(6, this))
        closedFirstLayout.setOnClickListener(ChallengeDetailsClickListener(7, this))
        closedSecondLayout.setOnClickListener(ChallengeDetailsClickListener(8, this))
        closedThirdLayout.setOnClickListener(ChallengeDetailsClickListener(9, this))

        val errorLayout: View = findViewById(R.id.errorLayout)
        val tvSubText: TextView = findViewById(R.id.subTextError)
        val tvHeadlineText: TextView = findViewById(R.id.headlineError)
        val errorButton: Button = findViewById(R.id.errorButton)
        val postsLayout: View = findViewById(R.id.post_view)
        val tabLayout: TabLayout = findViewById(R.id.tabs)

        // Enlarges the back icon's tap target by a margin of 20 converted through Utils.getPx. The
        // icon itself keeps its visual size.
        Utils.expandTouchArea(toolbar, Utils.getPx(20f))
        toolbar.setOnClickListener(
            ChallengeDetailsClickListener(
                15,
                this
            )
        )

        // Submit, share and more start disabled. Until they are enabled, a disabled Button or
        // ImageButton doesn't invoke the listeners set below.
        btnSubmit.isEnabled = false
        ibShare.isEnabled = false
        ibMore.isEnabled = false

        // The tabs mirror the pager's pages. An offscreen limit of 1 keeps one page on each side
        // of the current one alive.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.offscreenPageLimit = 1

        ivAvatar.setOnClickListener(ChallengeDetailsClickListener(16, this))
        btnSubmit.setOnClickListener(ChallengeDetailsClickListener(0, this))
        ibShare.setOnClickListener(ChallengeDetailsClickListener(17, this))
        ibMore.setOnClickListener(ChallengeDetailsClickListener(18, this))

        // ChallengeDetailsObserver is told apart by its code: 1 for the challenge item, 2 for the
        // progress flag, and 0 further down for celebrations. The error observer gets the error
        // and post views it switches between.
        challengeViewModel.challengeItemLive.observe(this, ChallengeDetailsObserver(this, 1))
        challengeViewModel.isShowProgress.observe(this, ChallengeDetailsObserver(this, 2))
        challengeViewModel.isShowError.observe(this, ChallengeStatusUpdater(errorLayout, postsLayout, tvSubText, tvHeadlineText, errorButton, this)::invoke)
        challengeViewModel.snackbarMessage.observe(this, ChallengeToastObserver(this))
        // Content loading starts only after the item, progress, error and snackbar observers are
        // attached.
        challengeViewModel.launchLoadContent(isNetworkLoadEnabled)
        challengeViewModel.showCelebration.observe(this, ChallengeDetailsObserver(this, 0))

        // Celebration observation is attached on the line above, so a celebration requested here
        // can reach ChallengeDetailsObserver code 0.
        if(intent.getBooleanExtra(ARG_CHALLENGE_CREATION, false)) {
            challengeViewModel.showChallengeCreationCelebration()
        }

        // Uses code 0 of the result handler. The paywall launcher uses code 1, and the dialogs
        // below use codes 2 to 4.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChallengeDetailsResultHandler(this, 0)::onActivityResult)
    }

    override fun onResume() {
        super.onResume()
        // These registrations run on every resume, not once. The event collector is launched in
        // lifecycleScope, so its coroutine is cancelled when the activity is destroyed.
        observe(challengeViewModel.stateLiveData, this::renderState)
        observe(challengeViewModel.challengeItemLive, this::onChallengeChangedCallback)
        lifecycleScope.launch { challengeViewModel.event.collect(lifecycle, this@ChallengeDetailsActivity::handleViewEvent) }
    }

    // region Methods
    internal fun dismissUserChallengeDialog() {
        (supportFragmentManager.findFragmentByTag("UserChallengeBottomDialog") as DialogFragment?)?.dismiss()
    }

    /**
     * The title and message vary by caller, but the buttons are always labelled delete and cancel,
     * with a gray22 and white color pair. The choice goes to the result handler with code 2.
     */
    internal fun showConfirmDialog(titleRes: Int, messageRes: Int) {
        val fensalixConfirmDialog = FensalixConfirmDialog.newInstanceWithButtonColors(
            getString(titleRes),
            getString(messageRes),
            getString(R.string.all_delete),
            getString(R.string.all_cancel),
            getColor(R.color.colorGray22),
            getColor(R.color.colorWhite),
            ChallengeDetailsResultHandler(this, 2)
        )
        fensalixConfirmDialog.show(supportFragmentManager, "fensalix_confirm_dialog")
    }

    fun toggleDescriptionLineLength() {
        // Only the value 3 expands; any other value collapses. Expanding animates maxLines from 3
        // to 100 over 100 ms, and collapsing animates from 100 back to 3. The chevrons and the
        // label swap to match.
        val animator = when (descriptionMaxLines) {
            3 -> {
                descriptionMaxLines = 100
                showMoreLess.setText(R.string.show_less)
                showLessChevron.visibility = View.VISIBLE
                showMoreChevron.visibility = View.GONE
                ValueAnimator.ofInt(3, descriptionMaxLines).setDuration(100)
            }
            else -> {
                descriptionMaxLines = 3
                showMoreLess.setText(R.string.show_more)
                showLessChevron.visibility = View.GONE
                showMoreChevron.visibility = View.VISIBLE
                ValueAnimator.ofInt(100, descriptionMaxLines).setDuration(100)
            }
        }

        // Each animation frame writes the current integer into maxLines. With the accelerating
        // interpolator, the line count grows slowly at first and then jumps toward the end.
        animator.addUpdateListener {
            descriptionText.maxLines = it.animatedValue as Int
        }

        animator.interpolator = AccelerateInterpolator()
        animator.start()

    }
    //endregion

    //region CelebrationCallbacks
    override fun onOption2Clicked() {
        // If the challenge hasn't loaded, the coroutine returns before sharing, so nothing
        // happens.
        lifecycleScope.launch {
            ChallengeDetailsManager.shareChallenge(
                this@ChallengeDetailsActivity,
                challengeViewModel.challenge ?: return@launch
            )
        }
    }

    override fun onOption1Clicked() {
        // Records the share with the "feed" source before opening the post composer.
        trackChallengeShared("feed")
        val intent = Intent(this, PostActivity::class.java)
        val post = PostInfo()
        // The challenge id is read again from the launching intent. this.intent is needed because
        // the local val named intent shadows it.
        post.tag = this.intent.getStringExtra(ARG_CHALLENGE_ID)
        post.groupName = "shareUserChallenge"
        intent.putExtra("arg_post_info", post)
        intent.putExtra("extra_was_just_created", true)
        startActivity(intent)
    }
    //endregion

    @Subscribe
    fun handleChallengeCreationLimitReached(event: ChallengesContainerFragment.LastChallengeEvent?) {
        // Runs in lifecycleScope, so if the activity is destroyed during the 4000 ms delay, the
        // banner is never shown.
        lifecycleScope.launch {
            val title = resources.getString(R.string.last_challenge_reached_title)
            val message = resources.getString(R.string.last_challengesreached_subtitle)
            // Tapping the banner runs ChallengePaywallAction with code 0 for this activity.
            val paywall = ChallengePaywallAction(this@ChallengeDetailsActivity, 0)
            val banner = Banner(title, message, null, true, paywall)
            delay(4000)
            BannerUtils.showBannerMessage(this@ChallengeDetailsActivity, banner)
        }
    }

    @Subscribe
    fun handleParticipateEvent(event: UserChallengeBottomDialog.ParticipateEvent?) {
        // launchWhenResumed suspends the block until the activity is resumed, so submitChallenge
        // runs only while it is in the foreground.
        lifecycleScope.launchWhenResumed {
            submitChallenge()
        }
    }

    @Subscribe
    fun handleDeleteEvent(event: UserChallengeBottomDialog.DeleteEvent?) {
        // Opens the delete confirmation, answered through the handler with code 3, then dismisses
        // the bottom dialog that raised the event.
        val title = getString(R.string.user_challenge_delete_title)
        val message = getString(R.string.user_challenge_delete_message)
        val confirmDialog = FensalixConfirmDialog.newInstance(title, message, ChallengeDetailsResultHandler(this, 3))
        confirmDialog.show(supportFragmentManager, "fensalix_confirm_dialog")
        // A fragment tagged "UserChallengeBottomDialog" that isn't a DialogFragment would make the
        // cast throw. When no such fragment exists, the call does nothing.
        dismissUserChallengeDialog()
    }

    @Subscribe
    fun handleReportEvent(event: UserChallengeBottomDialog.ReportEvent?) {
        val title = getString(R.string.user_challenge_report_title)
        val message = getString(R.string.user_challenge_report_body)
        val hint = getString(R.string.all_what_happened)
        // The report text goes to the handler with code 4. The tap is tracked as "challenge"
        // before the bottom dialog is dismissed.
        val dialog = ReportDialog.newInstance(title, message, hint, ChallengeDetailsResultHandler(this, 4))
        dialog.show(supportFragmentManager, "report_dialog")
        trackReportTapped("challenge")
        dismissUserChallengeDialog()
    }

    @Subscribe
    fun handlePermissionEvent(event: PermissionDialog.PermissionEvent?) {
        // Requests storage write access with request code 0 whenever a PermissionEvent arrives.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
    }

    override fun onBackPressed() {
        // Normal launches use the default back behavior. Launches from a notification replace it
        // with an explicit destination.
        if(intent.getBooleanExtra(ARG_FROM_NOTIFICATION, false)) {
            // A challenge that hasn't loaded has a null status, so it goes to the else branch like
            // any status other than Closed.
            when(challengeViewModel.challenge?.status) {
                is ChallengeStatus.Closed -> startActivity(Intent(this, ChallengesContainerActivity::class.java))
                else ->  {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    //redirect to challenge screen
                    intent.putExtra("extra_show_profile", true)
                    // Together with extra_show_profile, this segment value tells MainActivity
                    // which section to show. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
                    // MainActivity if it is in the task.
                    intent.putExtra("segment", "profile_challenges")
                    startActivity(intent)
                }
            }
            // Finishes after starting the destination, so this screen isn't left under it.
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * A bit mask, not an extra key. newIntent tests this bit of its flags argument.
         */
        const val ARGS_CREATED_CHALLENGE = 4
        const val ARG_CHALLENGE_ID = "extra_challenge_id"
        const val ARG_CHALLENGE_CREATION = "extra_was_just_created"
        const val ARG_CHALLENGE_LOAD_FROM_NETWWROK = "extra_load_from_network"
        const val ARG_FROM_NOTIFICATION = "extra_from_notification"

        fun newIntent(context: Context, id: String?, flags: Int) = Intent(context, ChallengeDetailsActivity::class.java).apply {
            putExtra(ARG_CHALLENGE_ID, id)
            // The creation extra is true only when bit 4 is clear, because (flags and 4) == 0.
            // flags 0 gives true, while flags 4 or 5 give false.
            putExtra(ARG_CHALLENGE_CREATION, flags and ARGS_CREATED_CHALLENGE == 0)
            putExtra(ARG_FROM_NOTIFICATION, false)
        }

        /**
         * Sets the network-load flag and clears the creation flag. It leaves the notification
         * extra unset, so onBackPressed reads its false default.
         */
        fun newIntentFromNetwork(context: Context, challengeId: String) : Intent {
            return Intent(context, ChallengeDetailsActivity::class.java).apply {
                putExtra(ARG_CHALLENGE_ID, challengeId)
                putExtra(ARG_CHALLENGE_CREATION, false)
                putExtra(ARG_CHALLENGE_LOAD_FROM_NETWWROK, true)
            }
        }
    }
}

/*
 * Shows one group's details screen. It starts either from a group passed in the intent or from an
 * id that the view model loads, then wires tabs, a member preview list, buttons and an expandable
 * about section to GroupViewModel. The view model's LiveData and aboutGroupState flow push changes
 * to observers and to aboutGroupAnimator. Clicks, activity results and picked images go back into
 * view model calls. Views are looked up once in onCreate, so the lateinit view fields can only be
 * touched after that. Listeners on the animator and the layout tree are attached in onStart and
 * removed in onStop, and back first dismisses an outfit list fragment laid over the screen.
 */
package com.fensalix.app.groups.groupDetails

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.fensalix.app.R
import com.fensalix.app.groups.data.Group as GroupData
import com.fensalix.app.groups.groupDetails.feed.GroupOutfitListFragment
import com.fensalix.app.groups.groupDetails.wall.GroupDetailsPagerAdapter
import com.fensalix.app.groups.shout.GroupShoutActivity
import com.fensalix.app.itemDrawer.ExpandableLayout
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.KeyboardUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.bindToLifecycle
import com.fensalix.app.utils.isAtLeastAndroid11
import com.fensalix.app.utils.trackGroupTabSelected
import com.fensalix.app.widgets.UsernameTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

class GroupActivity : AppCompatActivity(), GroupMemberPreviewAdapter.Callback, GroupFeedCallback {
    /**
     * Scoped to this activity, so it survives configuration changes and keeps the loaded group
     * while views are rebuilt.
     */
    val viewModel: GroupViewModel by viewModels()

    /**
     * Built on first use with this activity as its Callback; onCreate attaches it to the
     * horizontal members list.
     */
    val memberPreviewAdapter by lazy { GroupMemberPreviewAdapter(this) }
    private val groupFeedAdapter by lazy { GroupFeedAdapter(this) }
    /**
     * Drives the about section as a progress from 0 to 1 over 300 ms. The 300L jump in the
     * aboutGroupState collector assumes this duration, so change both together.
     */
    val aboutGroupAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            interpolator = LinearInterpolator()
        }
    }
    /**
     * Fallback image target, used when a returned result carries no data URI or reports a camera
     * capture.
     */
    var cameraImageUri: Uri? = null

    lateinit var groupRoot: FrameLayout
    lateinit var appBarTabLayout: AppBarLayout
    lateinit var collapsingToolbar: CollapsingToolbarLayout

    lateinit var groupName: TextView
    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout

    lateinit var groupProfilePhotoCardView: CardView
    lateinit var groupProfilePhoto: ImageView
    lateinit var txtGroupDescription: TextView
    lateinit var groupOwnerName: UsernameTextView
    lateinit var groupTitleText: TextView
    lateinit var groupSubtitleText: TextView

    lateinit var aboutGroupText: TextView
    lateinit var txtShout: TextView
    lateinit var imgQuotes: ImageView
    lateinit var menuBadge: View
    lateinit var txtCategoryName: TextView
    lateinit var placeholderGroupName: TextView
    lateinit var aboutGroupArrow: ImageView

    lateinit var byLabelGroupMemberCount: TextView
    lateinit var byLabelGroupCreatedAt: TextView
    lateinit var groupMembersViews: Group
    lateinit var rvGroupMembers: RecyclerView
    lateinit var btnSeeAll: TextView
    lateinit var btnShoutMoreImage: ImageView
    lateinit var groupActionText: TextView
    lateinit var btnJoinGroupContainer: ExpandableLayout
    lateinit var btnJoinGroup: Button
    lateinit var btnPendingRequestContainer: ExpandableLayout
    lateinit var btnPendingRequest: MaterialButton
    lateinit var shareMenuButton: ImageView
    lateinit var backButton: ImageView
    lateinit var menu: ImageView
    lateinit var loadingOverlayView: View
    lateinit var contentView: CoordinatorLayout
    lateinit var loadingView: LottieAnimationView
    lateinit var errorView: LinearLayout
    lateinit var btnTryAgain: Button
    lateinit var outfitFeedListContainer: FrameLayout

    /**
     * All three launchers are registered in onCreate, because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    lateinit var startForResultUpdateGroupShout: ActivityResultLauncher<Intent>
    lateinit var configureGroupResult: ActivityResultLauncher<Intent>
    lateinit var groupMembersResult: ActivityResultLauncher<Intent>

    lateinit var groupDetailsPagerAdapter: GroupDetailsPagerAdapter

    /**
     * Acts only on REQUEST_CODE with RESULT_OK; other results are ignored. The URI is
     * cameraImageUri when the data or its URI is missing, or when the action is
     * ACTION_IMAGE_CAPTURE. Otherwise it is data.data. A null final URI sends nothing to the view
     * model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            var imageUri: Uri? = null
            if (data == null || data.data == null) {
                imageUri = cameraImageUri
            } else {
                imageUri = when (data.action) {
                    MediaStore.ACTION_IMAGE_CAPTURE -> cameraImageUri
                    else -> data.data
                }
            }
            imageUri?.let {
                viewModel.updateGroupImage(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content fits inside the system bars only when isAtLeastAndroid11 returns false;
        // otherwise the layout draws under them.
        WindowCompat.setDecorFitsSystemWindows(window, !isAtLeastAndroid11())
        setContentView(2131492916)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        groupRoot = findViewById(R.id.rootLayout)
        appBarTabLayout = findViewById(R.id.appBarLayout)
        collapsingToolbar = findViewById(R.id.collapsingToolbarLayout)
        toolbar = findViewById(R.id.toolbar)
        tabLayout = findViewById(R.id.tabLayout)
        groupName = findViewById(R.id.grp_name)
        viewPager = findViewById(R.id.view_pager)
        constraintLayout = findViewById(R.id.groupDetailsConstraintLayout)

        groupProfilePhotoCardView = findViewById(R.id.groupProfileCardView)
        groupProfilePhoto = findViewById(R.id.grpImg)
        txtGroupDescription = findViewById(R.id.groupDescription)
        groupOwnerName = findViewById(R.id.tv_owner)
        groupTitleText = findViewById(R.id.groupTitleText)
        groupSubtitleText = findViewById(R.id.groupSubtitleText)

        aboutGroupText = findViewById(R.id.aboutGroupText)
        aboutGroupArrow = findViewById(R.id.aboutGroupArrow)
        txtShout = findViewById(R.id.txtShout)
        imgQuotes = findViewById(R.id.imgQuotes)
        menuBadge = findViewById(R.id.menuBadge)
        txtCategoryName = findViewById(R.id.txtCategoryName)
        placeholderGroupName = findViewById(R.id.placeholderGroupName)

        byLabelGroupMemberCount = findViewById(R.id.tv_members_count)
        byLabelGroupCreatedAt = findViewById(R.id.tv_group_details)
        groupMembersViews = findViewById(R.id.memberPreviewHeaderGroup)
        rvGroupMembers = findViewById(R.id.rv_members)
        btnSeeAll = findViewById(R.id.btn_see_all)
        btnShoutMoreImage = findViewById(R.id.moreIcon)
        groupActionText = findViewById(R.id.tv_group_shout_hint)
        btnJoinGroupContainer = findViewById(R.id.post_box)
        btnJoinGroup = findViewById(R.id.btnPost)
        btnPendingRequestContainer = findViewById(R.id.actions_box)
        btnPendingRequest = findViewById(R.id.btn_action)
        shareMenuButton = findViewById(R.id.share)
        backButton = findViewById(R.id.backView)
        menu = findViewById(R.id.menu)
        loadingOverlayView = findViewById(R.id.loading_overlay)
        contentView = findViewById(R.id.contentView)
        loadingView = findViewById(R.id.loadingScreen)
        errorView = findViewById(R.id.errorScreenLayout)
        btnTryAgain = findViewById(R.id.btnRetry)
        outfitFeedListContainer = findViewById(R.id.outfitListFragmentContainer)

//        keyboard handler start
        val animationHandler = KeyboardUtils(groupRoot)
        // The inset callback collapses the app bar; setExpanded(false) animates the collapse once
        // the bar is laid out.
        animationHandler.setUiWindowInsets { appBarTabLayout.setExpanded(false) }
        animationHandler.animateKeyboardDisplay()
//        Keyboard handler end

        startForResultUpdateGroupShout =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GroupResultCallbacks(0, this))
        configureGroupResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GroupResultCallbacks(1, this))
        groupMembersResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GroupResultCallbacks(2, this))

        // Both branches yield the id that the pager adapter and the pending-members query use
        // below. A parcelled group shows content at once; otherwise the view model fetches the
        // group by id.
        val initialGroup = intent.getParcelableExtra<GroupData>(EXTRA_GROUP)
        val groupId = if (initialGroup == null) {
            // A missing id extra becomes the text "null" through toString, and that text is what
            // gets requested.
            val requestedGroupId = intent.getStringExtra(EXTRA_GROUP_ID).toString()
            viewModel.getGroupDetails(requestedGroupId)
            requestedGroupId
        } else {
            // Content is shown right away because the full group is already in hand.
            errorView.isVisible = false
            loadingView.isVisible = false
            contentView.isVisible = true
            viewModel.setGroup(initialGroup)
            initialGroup.id
        }

        // An auto-join intent starts with the join button disabled; nothing else in this method
        // reacts to this extra.
        val pushedRequest = intent.getBooleanExtra(EXTRA_AUTO_JOIN, false)
        if (pushedRequest) {
            btnJoinGroup.isEnabled = false
        }

        // Each observer is tied to this activity's lifecycle, so it receives values only while the
        // activity is started and is dropped when the activity is destroyed. Only the number
        // passed differs between them.
        viewModel.groupData.observe(this, GroupUpdateObserver(this, 0))
        viewModel.roleLiveData.observe(this, GroupUpdateObserver(this, 1))
        viewModel.groupMembers.observe(this, GroupUpdateObserver(this, 2))
        viewModel.latestError.observe(this, GroupUpdateObserver(this, 3))
        viewModel.snackbarMessage.observe(this, GroupUpdateObserver(this, 4))
        viewModel.retrySnackbarMessage.observe(this, GroupUpdateObserver(this, 5))
        viewModel.showCelebration.observe(this, GroupUpdateObserver(this, 6))
        viewModel.retrySnackbarMessage.observe(this, GroupUpdateObserver(this, 7))
        viewModel.joinGroupResponse.observe(this, GroupUpdateObserver(this, 8))
        viewModel.leaveGroupResponse.observe(this, GroupUpdateObserver(this, 9))

        // Collapsed reverses the animator, or jumps to progress 0 when not animated. Expanded
        // without animation jumps to 300 ms, which is the animator's end. An animated Expand while
        // the animator is still started reverses the running animation instead of restarting it;
        // otherwise the animation starts from 0. A null state changes nothing.
        bindToLifecycle { viewModel.aboutGroupState.collectLatest {
            when (it) {
                is AboutGroupState.Collapsed -> {
                    if (it.animate) {
                        aboutGroupAnimator.reverse()
                    } else {
                        aboutGroupAnimator.currentPlayTime = 0L
                    }
                }
                is AboutGroupState.Expanded -> {
                    if (!it.animate) {
                        aboutGroupAnimator.currentPlayTime = 300L
                    } else {
                        if (aboutGroupAnimator.isStarted) {
                            aboutGroupAnimator.reverse()
                        } else {
                            aboutGroupAnimator.start()
                        }
                    }
                }
                null -> {}
            }
        }}

        // The adapter is keyed by groupId, so it works the same whether the group came parcelled
        // or by id.
        groupDetailsPagerAdapter = GroupDetailsPagerAdapter(this, groupId)
        viewPager.adapter = groupDetailsPagerAdapter
        // Keeps up to three pages on each side of the current one, so switching tabs doesn't
        // recreate their content.
        viewPager.offscreenPageLimit = 3
        viewPager.addOnPageChangeListener(onPageChangeListener)

        // The tabs take their count and titles from the pager adapter.
        tabLayout.setupWithViewPager(viewPager)
        appBarTabLayout.addOnOffsetChangedListener(appBarOffsetChangeListener)

        // Only the three known segment values move the pager; a missing or unknown segment leaves
        // it on page 0.
        when(intent.getStringExtra(EXTRA_SEGMENT)) {
            SEGMENT_GROUP_WALL -> viewPager.currentItem = TAB_POSTS
            SEGMENT_GROUP_OUTFITS -> viewPager.currentItem = TAB_OUTFITS
            SEGMENT_GROUP_ITEMS -> viewPager.currentItem = TAB_ITEMS
        }

        rvGroupMembers.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvGroupMembers.adapter = memberPreviewAdapter

        btnSeeAll.setOnClickListener(GroupActionListener(this, 1))
        backButton.setOnClickListener(GroupActionListener(this, 2))
        menu.setOnClickListener(GroupActionListener(this, 0))
        groupOwnerName.setOnClickListener(GroupActionListener(this, 3))
        btnJoinGroup.setOnClickListener(GroupActionListener(this, 4))
        btnPendingRequest.setOnClickListener(GroupActionListener(this, 5))
        btnTryAgain.setOnClickListener(GroupActionListener(this, 6))
        groupProfilePhotoCardView.setOnClickListener(GroupActionListener(this, 7))
        aboutGroupText.setOnClickListener(GroupActionListener(this, 8))
        aboutGroupArrow.setOnClickListener(GroupActionListener(this, 9))
        shareMenuButton.setOnClickListener(GroupActionListener(this, 10))

        // Queried with the id from the intent, not with the observed group data.
        val pendingMembersStatus: LiveData<Boolean> = viewModel.getPendingMembersStatus(groupId)
        val pendingMembersStatusHandler = GroupActivityHandler(this, 0)
        pendingMembersStatus.observe(this, Observer(pendingMembersStatusHandler))

        // Because the extra stays in the intent, showCreateGroupFeedback runs again if the
        // activity is recreated.
        if (intent.getBooleanExtra(EXTRA_WAS_JUST_CREATED, false)) {
            viewModel.showCreateGroupFeedback()
        }
    }

    /**
     * A null or blank shout yields a fixed string resource. Otherwise the result is "[ownerDisplayName
     * ]ownerName  shoutDate", a blank line, then the quoted shout. Example: ("", "Owner", "D") with
     * shout Hi gives: Owner  D, a blank line, then "Hi". There are two spaces before the date.
     */
    fun buildAboutText(group: GroupData, ownerName: String, ownerDisplayName: String, shoutDate: String): String {
        val shout = group.shout
        return if (shout.isNullOrBlank()) {
            val text = this.getString(2131886766)

            text
        } else {
            val builder = StringBuilder()
            if (ownerDisplayName.isNotBlank()) {
                // A display name adds itself and one space before the owner name: ("A", "Owner",
                // "D") with shout Hi gives A Owner  D.
                builder.append(ownerDisplayName).append(" ")
            }
            builder.append(ownerName).append("  ").append(shoutDate)
            builder.append("\n\n\"").append(group.shout).append("\"")
            builder.toString()
        }
    }

    /**
     * Both are assigned in onCreate. constraintLayout's view tree carries globalLayoutListener
     * between onStart and onStop.
     */
    lateinit var toolbar: Toolbar
    lateinit var constraintLayout: ConstraintLayout
    /**
     * Gives the month abbreviation in the device's default locale and a two-digit day, with no
     * space after the comma.
     */
    val dateFormat = SimpleDateFormat("MMM dd,yyyy", Locale.getDefault())

    /**
     * Each call builds a fresh function object and applies it at once. The background and both
     * text colors pick one of two fixed integers by the flag, while getSpanPressedBackgroundColor
     * always gets the platform transparent id.
     */
    fun getSpanBackgroundColor(pressed: Boolean) = GroupDetailsBackgroundColor(this)(pressed)
    fun getSpanPressedBackgroundColor(pressed: Boolean) = GroupDetailsOpaqueColor(this)(pressed)
    fun getSpanTextColor(pressed: Boolean) = GroupDetailsTextColor(this)(pressed)
    fun getSpanPressedTextColor(pressed: Boolean) = GroupDetailsIconColor(this)(pressed)
    fun onHashtagClick(hashtag: String) = GroupDetailsHashtagOpener(this)(hashtag)

    /**
     * Does nothing until the view model holds a group. The editor's result comes back through the
     * launcher registered with GroupResultCallbacks(0, this).
     */
    fun openGroupShoutEditor() {
        val group = viewModel.group ?: return
        val intent = Intent(this, GroupShoutActivity::class.java)
        intent.putExtra(EXTRA_GROUP, group)
        startForResultUpdateGroupShout.launch(intent)
    }

    /**
     * Does nothing until a group is loaded. A null owner still opens ProfileActivity, with both
     * extras set to null.
     */
    fun openOwnerProfile() {
        val group = viewModel.group ?: return
        val owner = group.owner
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("arg_user_id", owner?.userId)
        intent.putExtra("arg_user_name", owner?.name)
        startActivity(intent)
    }

    /**
     * Adds rather than replaces, and skips the back stack. The fragment therefore stays over the
     * screen until onBackPressed or onRetryClicked removes it by container id. Each call stacks
     * another fragment in the same container.
     */
    fun showOutfitListFragment(groupOutfitListFragment: GroupOutfitListFragment) {
        outfitFeedListContainer.visibility = View.VISIBLE
        val fm = supportFragmentManager
        fm.beginTransaction()
            .setCustomAnimations(R.anim.anim_7f010045, R.anim.anim_7f010046,
                R.anim.anim_7f010044, R.anim.anim_7f010047)
            .add(R.id.outfitListFragmentContainer, groupOutfitListFragment,
                "GroupOutfitListFragment").commit()
    }

    /**
     * While a fragment sits in the outfit container, back removes it through onRetryClicked
     * instead of leaving the activity.
     */
    override fun onBackPressed() {
        val groupOutfitListFragment = supportFragmentManager.findFragmentById(R.id.outfitListFragmentContainer)
        if (groupOutfitListFragment == null) {
            super.onBackPressed()
        } else {
            onRetryClicked()
        }
    }

    /**
     * Removes the page listener before teardown, so the pager stops calling into this activity.
     */
    override fun onDestroy() {
        viewPager.clearOnPageChangeListeners()
        super.onDestroy()
    }

    /**
     * Paired with onStop: the layout listener and an animator update listener are added on each
     * start and removed on each stop, so they never pile up across restarts.
     */
    override fun onStart() {
        super.onStart()
        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener)
        aboutGroupAnimator.addUpdateListener(GroupAboutAnimationListener(this))
    }

    override fun onStop() {
        super.onStop()
        // end() jumps to the final value and notifies the update listener before that listener is
        // removed. The about section is therefore left at its end state rather than partway
        // through.
        if (aboutGroupAnimator.isStarted) {
            aboutGroupAnimator.end()
        }
        aboutGroupAnimator.removeAllUpdateListeners()
        aboutGroupAnimator.removeAllListeners()
        constraintLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * The clicked feed item id reaches the fragment as "arg_outfit_id".
     */
    override fun onPostClicked(feedItemId: String) {
        val bGroupOutfitListFragment = GroupOutfitListFragment()
        val args = bundleOf(Pair("arg_outfit_id", feedItemId))
        bGroupOutfitListFragment.arguments = args
        showOutfitListFragment(bGroupOutfitListFragment)
        outfitFeedListContainer.visibility = View.VISIBLE
    }

    /**
     * The shared-element transition runs only if the started screen has a view with the transition
     * name "transitionProfile".
     */
    override fun onUserClicked(userItem: UserItem, view: View) {
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("arg_user_id", userItem.userId)
        intent.putExtra("arg_user_name", userItem.name)
        val activityOptionsCompat =
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "transitionProfile")
        startActivity(intent, activityOptionsCompat.toBundle())
    }

    /**
     * Returns early when the outfit container holds no fragment. The pop animations are 0 because
     * the fragment is never put on the back stack.
     */
    override fun onRetryClicked() {
        val groupOutfitListFragment =
            supportFragmentManager.findFragmentById(R.id.outfitListFragmentContainer)
                ?: return
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_7f010045,
            R.anim.anim_7f010046,
            0, 0)
            .remove(groupOutfitListFragment).commit()
    }

//    ui listener

    private val appBarOffsetChangeListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        private var appBarLayoutOffset: Int = -1

        // Fades the toolbar from transparent to white as the bar collapses, and shows the group
        // name near full collapse. Example: a height of 600, a minimumHeight of 150 and an offset
        // of -350 give 250 < 300, so the name shows. A scroll range of 300 with an offset of -150
        // gives a progress of 0.5, and the alpha is 0*0.5 + 255*0.5 = 127.5, cut to 127 by toInt.
        // A zero range gives NaN, which toInt turns into alpha 0.
        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            if (appBarLayoutOffset == -1) {
                appBarLayoutOffset = appBarLayout.totalScrollRange
            }
            // Set on every callback, whatever the offset.
            appBarTabLayout.setElevation(Utils.getPx(4f).toFloat())
            val collapsedTopHeight = offset + collapsingToolbar.height
            if (collapsedTopHeight < 2 * collapsingToolbar.minimumHeight) {
                groupName.visibility = View.VISIBLE
            } else {
                groupName.visibility = View.INVISIBLE
            }
            val appBarHeight = appBarLayout.height
            val toolbarHeight = toolbar.height
            val tabLayoutHeight = tabLayout.height
            var totalRange = appBarLayout.totalScrollRange
            val normalizedOffset = Math.abs(offset).toFloat() / totalRange
            val fromColor = Color.TRANSPARENT
            val toColor = Color.WHITE
            val alpha =
                (Color.alpha(fromColor) * (1 - normalizedOffset)) + (Color.alpha(toColor) * normalizedOffset)
            val red = Color.red(toColor)
            val green = Color.green(toColor)
            val blue = Color.blue(toColor)
            val colorInt = Color.argb(alpha.toInt(), red, green, blue)
            toolbar.setBackgroundColor(colorInt)
            toolbar.backgroundTintList = ColorStateList.valueOf(colorInt)
        }
    }

    private val onPageChangeListener: ViewPager.SimpleOnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            // Only positions 0 to 2 are tracked; any other position returns before tracking. A
            // null group sends a null id.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val group: GroupData? = viewModel.group
                val pageName = when (position) {
                    0 -> "wall"
                    1 -> "outfits"
                    2 -> "items"
                    else -> return
                }
                trackGroupTabSelected(pageName, group?.id)
            }
        }

    /**
     * Built with the activity and added or removed in onStart and onStop. The same instance must
     * be used both times for the removal to work.
     */
    private val globalLayoutListener = AboutGroupLayoutListener(this)

    companion object {
        // Checked in onActivityResult, so an image pick or capture meant to update the group photo
        // has to be started with this code.
        const val REQUEST_CODE = 458

        // EXTRA_GROUP carries a parcelable group and takes priority over EXTRA_GROUP_ID in
        // onCreate.
        const val EXTRA_GROUP = "extra_group"
        const val EXTRA_GROUP_ID = "group_id"
        const val EXTRA_AUTO_JOIN = "extra_auto_join"
        const val EXTRA_SEGMENT = "segment"
        const val EXTRA_WAS_JUST_CREATED = "extra_was_just_created"

        // Values accepted for EXTRA_SEGMENT, each mapped to one of the TAB_ pager positions.
        const val SEGMENT_GROUP_WALL = "group_wall"
        const val SEGMENT_GROUP_OUTFITS = "group_outfits"
        const val SEGMENT_GROUP_ITEMS = "group_items"

        // Pager positions. onPageSelected tracks the same 0, 1 and 2 as wall, outfits and items.
        const val TAB_POSTS = 0
        const val TAB_OUTFITS = 1
        const val TAB_ITEMS = 2

        // Starts from an id, so the group is fetched; an autoJoin of true disables the join button
        // on arrival.
        fun newIntent(context: Context, groupId: String, autoJoin: Boolean): Intent {
            val intent = Intent(context, GroupActivity::class.java)
            intent.putExtra(EXTRA_GROUP_ID, groupId)
            intent.putExtra(EXTRA_AUTO_JOIN, autoJoin)
            return intent
        }

        // Passes the whole group, so onCreate shows content without waiting for a load.
        fun newIntentForGroup(activity: FragmentActivity, group: GroupData): Intent {
            val intent = Intent(activity, GroupActivity::class.java)
            intent.putExtra(EXTRA_GROUP, group)
            return intent
        }

        // Opens on the outfits tab for the given id, and the group is fetched.
        fun newOutfitsIntent(activity: AppCompatActivity, groupId: String): Intent {
            val intent = Intent(activity, GroupActivity::class.java)
            intent.putExtra(EXTRA_GROUP_ID, groupId)
            intent.putExtra(EXTRA_SEGMENT, SEGMENT_GROUP_OUTFITS)
            return intent
        }
    }
}

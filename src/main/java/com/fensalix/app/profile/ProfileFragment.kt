/*
 * Shows one user's profile screen, with avatar, banner, role badge, bio, counters, follow state
 * and a tabbed pager of their content, and lets the signed-in user change their own picture,
 * banner and username. onViewCreated reads the arguments and registers the result launchers. For
 * the current user it builds the profile from the Parse session and calls initViews at once; for
 * anyone else it loads the user in the background behind a progress dialog. onResume then calls
 * displayContent to fill the views and loadBlockingDetails to refresh the blocking state.
 * Following changes userItem and the button before its save completes, and updateCounters and
 * updateFollowingStatus redraw from userItem. Image changes pass through a picker or camera, a
 * UCrop crop and a background upload, and RxJava work is held in disposables until onDestroyView
 * clears it.
 */
package com.fensalix.app.profile

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.activities.FollowingActivity
import com.fensalix.app.challenges.ChallengesActionDispatcher
import com.fensalix.app.dialogs.ChangeUsernameDialog
import com.fensalix.app.dialogs.ConfirmFashionReactionDialog
import com.fensalix.app.dialogs.FashionReactionDialog
import com.fensalix.app.dialogs.PermissionDialog
import com.fensalix.app.dialogs.ProfileBannerClickListener
import com.fensalix.app.dialogs.ProfileBottomDialog
import com.fensalix.app.dialogs.ProfileUnfollowBottomDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.feed.FeedClickListener
import com.fensalix.app.fragments.SaveResultCallback
import com.fensalix.app.main.MainActivity
import com.fensalix.app.monetization.paywall.ShowPaywall
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.ImageUtilsKt
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.TouchDelegateComposite
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.trackEventNoParams
import com.fensalix.app.utils.trackReportTapped
import com.fensalix.app.utils.trackTabSelected
import com.fensalix.app.utils.trackUserFollowed
import com.fensalix.app.widgets.ClickOnlyMovementMethod
import com.fensalix.app.widgets.RobotoMediumTextView
import com.parse.ParseObject
import com.parse.ParseUser
import com.yalantis.ucrop.UCrop
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.ContentMetadata
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.BiConsumerSingleObserver
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import java.util.concurrent.Callable
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Request code of the profile-picture path. onActivityResult crops its image as a 1:1 square
 * capped at 500 by 500, startCrop treats it the same way, and showPhotoPicker answers it with a
 * gallery-or-camera choice.
 */
internal const val CAMERA_REQUEST_CODE: Int = 100

/**
 * Request code of the banner path. onBannerCancel starts its chooser with it, showPhotoPicker
 * answers it with the system image picker, and its image is cropped to a wide banner frame.
 */
internal const val READ_EXTERNAL_CODE: Int = 101

/**
 * Only compared against in onRequestPermissionsResult, where both requested permissions must be
 * granted for the request to count as allowed.
 */
private const val REQUEST_WRITE_STORAGE = 0

/**
 * Result code of the UCrop screen for a square profile crop; onActivityResult hands its output to
 * a background save through ProfileBackgroundTask.
 */
private const val UCROP_PROFILE_RESULT = 200

/**
 * Result code of the UCrop screen for a banner crop; onActivityResult uploads its output through
 * BannerUploadCallable.
 */
private const val UCROP_BANNER_RESULT = 201

/**
 * The fragment is also the listener of the profile and banner bottom sheets, so the onBlockUser,
 * onReportUser, onFollowUser, onShareProfile and onBanner overrides further down are called from
 * rows of those sheets.
 */
class ProfileFragment :
    Fragment(),
    ProfileBottomDialog.ProfileBottomDialogListener,
    BannerBottomDialog.BannerBottomDialogListener {
    /**
     * Outer container from fragment_profile; onViewCreated adds the vg_profile body into it, or
     * only a toolbar when there is no user id.
     */
    lateinit var profileRoot: FrameLayout

    /**
     * Held so that onPause can dismiss these dialogs and set the fields to null; several sheet
     * handlers also dismiss and clear profileBottomDialog or bannerBottomDialog after acting on a
     * row.
     */
    var profileBottomDialog: ProfileBottomDialog? = null
    var bannerBottomDialog: BannerBottomDialog? = null
    var unfollowBottomDialog: ProfileUnfollowBottomDialog? = null
    var confirmFashionReactionDialog: ConfirmFashionReactionDialog? = null
    var fashionReactionDialog: FashionReactionDialog? = null
    /**
     * Read from arg_from_me. It picks the menu icon and card sizes in initViews, shows the
     * super-likes card, always lets the pager show content, and lets onResume rebuild userItem
     * from the current ParseUser.
     */
    var fromMe: Boolean = false
    /**
     * Target file of a camera capture. It is saved in onSaveInstanceState and restored in
     * onViewCreated, so a capture result can still find its file after the fragment is recreated;
     * onActivityResult falls back to it when the result intent carries no data.
     */
    var outputFileUri: Uri? = null
    /**
     * The image most recently chosen or cropped; onActivityResult overwrites it at each stage,
     * first with the source image and then with UCrop's output.
     */
    var selectedImageUri: Uri? = null
    /**
     * Built only for users who are not shop owners, so it stays null on shop profiles.
     */
    var pagerAdapter: UserProfilePagerAdapter? = null

    /**
     * All of these views are bound in initViews, which runs only after vg_profile is in the
     * hierarchy; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appBarTabLayout: com.google.android.material.appbar.AppBarLayout
    lateinit var btnFollow: com.google.android.material.button.MaterialButton
    lateinit var cvMenu: androidx.cardview.widget.CardView
    lateinit var cvSettings: androidx.cardview.widget.CardView
    lateinit var cvSuperLikes: androidx.cardview.widget.CardView
    lateinit var cvWallpaper: androidx.cardview.widget.CardView
    lateinit var ivFashionReaction: android.widget.ImageView
    lateinit var ivFollowing: android.widget.ImageView
    lateinit var ivProfileFrame: android.widget.ImageView
    lateinit var ivProfilePicture: de.hdodenhof.circleimageview.CircleImageView
    lateinit var ivSettings: android.widget.ImageView
    lateinit var ivUserBadge: android.widget.ImageView
    lateinit var ivUserRole: android.widget.ImageView
    lateinit var root: MotionLayout
    lateinit var tabLayout: com.google.android.material.tabs.TabLayout
    lateinit var tvAbout: TextView
    lateinit var tvFollowingYou: TextView
    lateinit var tvGroup: TextView
    lateinit var tvGroupCount: RobotoMediumTextView
    lateinit var tvLikeCount: RobotoMediumTextView
    lateinit var tvOutfitCount: RobotoMediumTextView
    lateinit var tvUserRole: TextView
    lateinit var tvUsername: TextView
    lateinit var ulName: RobotoMediumTextView
    lateinit var tvFollowerCount: RobotoMediumTextView
    lateinit var vBadge: View
    lateinit var viewPager: ViewPager

    /**
     * The reaction panel and its seven buttons fall back to detached views in initViews when the
     * layout lacks them, so later visibility and listener calls still have a target.
     */
    lateinit var clFashionReaction: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var ivReaction1: ImageView
    lateinit var ivReaction2: ImageView
    lateinit var ivReaction3: ImageView
    lateinit var ivReaction4: ImageView
    lateinit var ivReaction5: ImageView
    lateinit var ivReaction6: ImageView
    lateinit var ivReaction7: ImageView
    lateinit var tvSuperLikes: TextView
    lateinit var ivProfileBanner: ImageView
    lateinit var imgPremiumBadge: ImageView

    /**
     * The profile being shown. It is null until the current user is built or the background load
     * delivers, and displayContent, updateCounters, updateFollowingStatus and onFollowClick do
     * nothing while it is null.
     */
    var userItem: UserItem? = null
    /**
     * Saved in onSaveInstanceState. While false, displayContent starts the follow-status queries
     * instead of redrawing the follow button from userItem.
     */
    var followingStateSet: Boolean = false
    var loadingDialog: ProgressDialog? = null
    /**
     * From arg_auto_follow. When true, displayContent calls onFollowClick once the follow state
     * shows the user is not followed yet, either directly or after the follow-status query
     * succeeds.
     */
    var autoFollow: Boolean = false

    /**
     * Registered in onViewCreated; each routes its result to ProfileResultListener with its own
     * code.
     */
    lateinit var profilePicturePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var bannerPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var cameraLauncher: ActivityResultLauncher<Uri>
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Registered while the fragment is constructed; its result callback is empty.
     */
    val paywallLauncher =
        registerForActivityResult(ShowPaywall()) { }

    /**
     * Holds the blocking-details subscription and any running reaction send; onDestroyView clears
     * it.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Starts from BlockingUtils' cached details, so the pager and the follow button have a value
     * to read before loadBlockingDetails answers.
     */
    var blockingDetails: BlockingDetails = BlockingUtils.getCachedBlockingDetails()

    /**
     * Stores the follow-state flag and the camera output URI under their keys; onViewCreated reads
     * key_output_file_uri back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Timber.tag("ProfileFragment").d("onSaveInstanceState")
        outState.putBoolean("key_following_state_set", followingStateSet)
        outState.putParcelable("key_output_file_uri", outputFileUri)
        super.onSaveInstanceState(outState)
    }

    /**
     * Fetches fresh blocking details and passes either the value or the error to
     * BlockingDetailsHandler through ProfileCallbackAdapter. It is called from onResume and after
     * a confirmed block.
     */
    fun loadBlockingDetails() {
        val blockingDetailsSingle = BlockingUtils.getBlockingDetailsSingle()
        // The cast lets the adapter act as the BiConsumer that Single.subscribe takes for a
        // value-or-error callback.
        @Suppress("UNCHECKED_CAST")
        val handler = ProfileCallbackAdapter(BlockingDetailsHandler(this)) as BiConsumer<BlockingDetails?, Throwable?>
        // Adding the subscription to disposables ties it to the view, because onDestroyView clears
        // the composite.
        disposables.add(blockingDetailsSingle.subscribe(handler))
    }

    /**
     * Registers a public Branch content object for this profile, with name, keyword and metadata,
     * plus bio and avatar when they are set.
     */
    fun loadBranchLink() {
        // Does nothing while userItem is null.
        val user = userItem ?: return
        val buo = BranchUniversalObject()
        buo.setTitle(userItem?.name ?: "")
        buo.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        buo.addKeyWord(userItem?.name)
        val metadata = ContentMetadata()
        val customMetadata = metadata.customMetadata
        // The type is sent as the string "20", and objectId carries the profile's user id.
        customMetadata.put("type", 20.toString())
        customMetadata.put("objectId", userItem?.userId)
        customMetadata.put("isBranchLink", "true")
        buo.setContentMetadata(metadata)

        if (user.bio != null) {
            buo.setContentDescription(user.bio)
        }

        val imageUrl = user.avatarUrl
        if (imageUrl != null) {
            buo.setContentImageUrl(imageUrl)
        }

        val json = JSONObject()
        try {
            val jsonArr = JSONArray()
            jsonArr.put(buo.canonicalIdentifier)

            // The module JSON maps the object's canonical identifier to the object's full JSON
            // form.
            json.put(buo.canonicalIdentifier, buo.convertToJson())

            // A null Branch instance skips the call. A JSONException while building the module is
            // swallowed, so the object is simply not added.
            Branch.getInstance()?.addModule(json)
        } catch (ignore: JSONException) {
        }
    }

    /**
     * Binds every view of vg_profile, hides the follow controls until the follow state is known,
     * sizes the header cards for the user's own or another profile, builds the pager for users who
     * are not shop owners, and attaches the click and transition listeners. It reads userItem and
     * fromMe, so both must be set first, and vg_profile must already be inside profileRoot.
     */
    fun initViews() {
        Timber.tag("ProfileFragment").d("initViews")

        appBarTabLayout = requireView().findViewById(R.id.appBarTabLayout)
        btnFollow = requireView().findViewById(R.id.btn_follow)
        cvMenu = requireView().findViewById(R.id.cv_menu)
        cvSettings = requireView().findViewById(R.id.cv_settings)
        cvSuperLikes = requireView().findViewById(R.id.cv_superlikes)
        cvWallpaper = requireView().findViewById(R.id.cv_wallpaper)
        imgPremiumBadge = requireView().findViewById(R.id.img_premium_badge)
        tvSuperLikes = requireView().findViewById(R.id.tv_superlikes)
        ivProfileBanner = requireView().findViewById(R.id.iv_profile_banner)
        ivFashionReaction = requireView().findViewById(R.id.iv_fashion_reaction)
        ivFollowing = requireView().findViewById(R.id.iv_following)
        ivProfileFrame = requireView().findViewById(R.id.iv_profile_frame)
        ivProfilePicture = requireView().findViewById(R.id.iv_profile_picture)
        ivSettings = requireView().findViewById(R.id.iv_settings)
        ivUserBadge = requireView().findViewById(R.id.iv_user_badge)
        ivUserRole = requireView().findViewById(R.id.iv_user_role)
        root = requireView().findViewById(R.id.motion_root)
        tabLayout = requireView().findViewById(R.id.tab_layout)
        tvAbout = requireView().findViewById(R.id.tv_about)
        tvFollowerCount = requireView().findViewById(R.id.tv_follower_count)
        tvFollowingYou = requireView().findViewById(R.id.tv_following_you)
        tvGroup = requireView().findViewById(R.id.tv_group_label)
        tvGroupCount = requireView().findViewById(R.id.tv_group_count)
        tvLikeCount = requireView().findViewById(R.id.tv_like_count)
        tvOutfitCount = requireView().findViewById(R.id.tv_outfit_count)
        tvUserRole = requireView().findViewById(R.id.tv_user_role)
        tvUsername = requireView().findViewById(R.id.tv_username)
        ulName = requireView().findViewById(R.id.tv_display_name)
        vBadge = requireView().findViewById(R.id.v_badge)
        viewPager = requireView().findViewById(R.id.viewpager)

        try {
            // A missing panel throws into the catch, which substitutes a hidden, detached
            // ConstraintLayout so that closeFashionReactionView and the visibility calls below
            // still work.
            clFashionReaction = requireView().findViewById(R.id.cl_fashion_reaction)
                ?: throw UninitializedPropertyAccessException("clFashionReaction")
        } catch (e: Exception) {
            Timber.d(e, "Failed to initialize clFashionReaction")
            clFashionReaction = androidx.constraintlayout.widget.ConstraintLayout(requireContext())
            clFashionReaction.visibility = View.GONE
        }

        try {
            // Each missing button becomes a new detached ImageView; any exception in this block
            // replaces all seven.
            ivReaction1 = requireView().findViewById(R.id.iv_reaction_1) ?: ImageView(requireContext())
            ivReaction2 = requireView().findViewById(R.id.iv_reaction_2) ?: ImageView(requireContext())
            ivReaction3 = requireView().findViewById(R.id.iv_reaction_3) ?: ImageView(requireContext())
            ivReaction4 = requireView().findViewById(R.id.iv_reaction_4) ?: ImageView(requireContext())
            ivReaction5 = requireView().findViewById(R.id.iv_reaction_5) ?: ImageView(requireContext())
            ivReaction6 = requireView().findViewById(R.id.iv_reaction_6) ?: ImageView(requireContext())
            ivReaction7 = requireView().findViewById(R.id.iv_reaction_7) ?: ImageView(requireContext())
        } catch (e: Exception) {
            Timber.d(e, "Failed to initialize fashion reaction ImageViews")
            ivReaction1 = ImageView(requireContext())
            ivReaction2 = ImageView(requireContext())
            ivReaction3 = ImageView(requireContext())
            ivReaction4 = ImageView(requireContext())
            ivReaction5 = ImageView(requireContext())
            ivReaction6 = ImageView(requireContext())
            ivReaction7 = ImageView(requireContext())
        }

        // These stay hidden until updateFollowingStatus knows whether this user is followed; the
        // reaction panel opens only through its click listeners.
        clFashionReaction.visibility = View.GONE
        btnFollow.visibility = View.GONE
        ivFollowing.visibility = View.GONE
        ivFashionReaction.visibility = View.GONE

        // One composite delegate enlarges the touch areas of both the menu card and the settings
        // card by Utils.getPx(25f). It is installed only on cvMenu's parent, so the settings
        // delegate takes effect only while both cards share that parent.
        val touchDelegateComposite = TouchDelegateComposite(cvMenu.parent as View)
        Utils.createTouchDelegate(cvMenu, cvMenu.parent as View, Utils.getPx(25f), touchDelegateComposite)
        Utils.createTouchDelegate(cvSettings, cvSettings.parent as View, Utils.getPx(25f), touchDelegateComposite)

        (cvMenu.parent as View).touchDelegate = touchDelegateComposite

        val layoutParamsSettings = cvSettings.layoutParams as ViewGroup.MarginLayoutParams
        val layoutParamsMenu = cvMenu.layoutParams as ViewGroup.MarginLayoutParams

        // MotionLayout reapplies each ConstraintSet's visibility when it moves between states. The
        // wallpaper and super-likes visibility is therefore written into all three follow
        // constraint sets as well as onto the views directly; otherwise a transition would bring
        // back a hidden card.
        for (id in listOf(R.id.transition_follow_start, R.id.transition_follow_up, R.id.transition_follow_down)) {
            root.getConstraintSet(id).setVisibility(cvWallpaper.id,
                if (userItem?.isCurrentUser() == true) View.VISIBLE else View.GONE)
            root.getConstraintSet(id).setVisibility(cvSuperLikes.id,
                if (fromMe) View.VISIBLE else View.GONE)
        }
        cvWallpaper.visibility = if (userItem?.isCurrentUser() == true) View.VISIBLE else View.GONE
        cvSuperLikes.visibility = if (fromMe) View.VISIBLE else View.GONE

        if (fromMe) {
            loadSuperLikesBalance()
        }

        // On the user's own profile the menu icon sits on a 35 by 32 menu card; on other profiles
        // the app logo sits on a 30 by 30 card. The settings card is 24 by 24 in both cases, all
        // in Utils.getPx units.
        if (fromMe) {
            ivSettings.setImageResource(R.drawable.ic_menu)
            layoutParamsSettings.width = Utils.getPx(24f)
            layoutParamsSettings.height = Utils.getPx(24f)
            cvSettings.setPadding(0, 0, 0, 0)
            layoutParamsMenu.width = Utils.getPx(35f)
            layoutParamsMenu.height = Utils.getPx(32f)
            cvMenu.setPadding(0, 0, 0, 0)
        } else {
            ivSettings.setImageResource(R.drawable.ic_app_logo_outfit)
            layoutParamsSettings.width = Utils.getPx(24f)
            layoutParamsSettings.height = Utils.getPx(24f)
            cvSettings.setPadding(0, 0, 0, 0)
            layoutParamsMenu.width = Utils.getPx(30f)
            layoutParamsMenu.height = Utils.getPx(30f)
            cvMenu.setPadding(0, 0, 0, 0)
        }

        // Reassigning the params makes the cards lay out again with the new sizes.
        cvSettings.layoutParams = layoutParamsSettings
        cvMenu.layoutParams = layoutParamsMenu

        cvSuperLikes.setOnClickListener(DismissClickListener(this, 18))
        cvSettings.setOnClickListener(DismissClickListener(this, 7))

        // The pager, the profile-picture tap and the tabs exist only for users who are not shop
        // owners. For a shop owner seen by someone else the menu card is hidden instead, and a
        // null userItem also takes that else path.
        if (userItem?.isShopOwner() == false) {
            ivProfilePicture.setOnClickListener(DismissClickListener(this, 8))

            viewPager.addOnPageChangeListener(viewPagerObserver)

            var showChallengesTab = ""

            if (arguments != null) {
                // The user name argument is handed to the adapter as showChallengesTab and
                // defaults to an empty string.
                showChallengesTab = arguments?.getString("arg_user_name", "") ?: ""
            }
            // The last argument lets the adapter show content when fromMe is set or the viewed
            // user is not blocked; visiting a blocked user, for example, passes false.
            pagerAdapter =
                UserProfilePagerAdapter(
                    childFragmentManager,
                    requireActivity().applicationContext,
                    userItem?.userId ?: "",
                    fromMe,
                    showChallengesTab,
                    fromMe || (!fromMe && blockingDetails.isUserBlocked(userItem?.userId) != true),
                )
            viewPager.adapter = pagerAdapter
            tabLayout.setupWithViewPager(viewPager)
            val segment = arguments?.getString("segment", null)
            // Opening with segment "profile_challenges" selects page index 2, which the page
            // listener tracks as the challenges tab.
            if (segment == "profile_challenges") {
                viewPager.currentItem = 2
            }
            if (userItem?.isCurrentUser() == true) {
                tvFollowingYou.visibility = View.GONE
            }
        } else if (!fromMe) {
            cvMenu.visibility = View.GONE
        }

        if (userItem?.isCurrentUser() == true) {
            tvUsername.setOnClickListener(DismissClickListener(this, 9))
        }

        // Each tappable view gets a DismissClickListener carrying its own number; across this
        // class the numbers 0 to 19 are each used once.
        cvMenu.setOnClickListener(DismissClickListener(this, 10))
        btnFollow.setOnClickListener(DismissClickListener(this, 11))
        tvGroup.setOnClickListener(DismissClickListener(this, 12))
        tvGroupCount.setOnClickListener(DismissClickListener(this, 13))

        // Both branches above assign all seven buttons, so this catch only logs unexpected
        // failures while attaching listeners.
        try {
            ivReaction2.setOnClickListener(DismissClickListener(this, 14))
            ivFollowing.setOnClickListener(DismissClickListener(this, 15))
            ivFashionReaction.setOnClickListener(DismissClickListener(this, 19))
            ivReaction7.setOnClickListener(DismissClickListener(this, 1))
            ivReaction4.setOnClickListener(DismissClickListener(this, 2))
            ivReaction6.setOnClickListener(DismissClickListener(this, 3))
            ivReaction3.setOnClickListener(DismissClickListener(this, 4))
            ivReaction1.setOnClickListener(DismissClickListener(this, 5))
            ivReaction5.setOnClickListener(DismissClickListener(this, 6))
        } catch (e: Exception) {
            Timber.d(e, "Error setting up fashion reaction click listeners")
        }
        imgPremiumBadge.setOnClickListener(DismissClickListener(this, 0))
        // Removed again in onDestroyView.
        root.addTransitionListener(this.motionLayoutTransitionListener)
    }

    /**
     * Rewrites every header view from userItem and then starts the follow-state queries or redraws
     * the follow button. It is called from onResume and after a username change.
     */
    fun displayContent() {
        // INITIALIZED is reached by every lifecycle state except DESTROYED, so this returns only
        // once the view lifecycle has been destroyed.
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            return
        }

        // A null activity means the fragment is detached, and several calls below use
        // requireContext or requireActivity.
        if (userItem == null || activity == null) {
            return
        }

        userItem?.let { user ->
            applyPremiumStyle(user)

            user.avatarUrl?.let { url ->
                if (!user.isShopOwner()) {
                    // With an avatar URL, Glide loads it center-cropped onto a transparent circle,
                    // unless the user is a shop owner.
                    ivProfilePicture.setCircleBackgroundColor(Color.TRANSPARENT)
                    Glide.with(requireContext())
                        .load(url)
                        .centerCrop()
                        .into(ivProfilePicture)
                }
            }
                ?: run {
                    // Without an avatar, the current user sees a camera icon on a coloured circle
                    // and other users see the default profile icon; shop owners keep what the
                    // layout shows.
                    if (!user.isShopOwner()) {
                        if (user.isCurrentUser()) {
                            ivProfilePicture.setCircleBackgroundColor(
                                Color.parseColor("#B78AFF"),
                            )
                            ivProfilePicture.setImageResource(R.drawable.ic_camera)
                        } else {
                            ivProfilePicture.setImageResource(R.drawable.ic_profile)
                        }
                    }
                }

            ulName.text = user.name
            tvLikeCount.text =
                String.format(
                    Locale.getDefault(),
                    "%1\$s",
                    Utils.formatIntToKString(user.likes.toLong()),
                )

            // A set username is shown in the surface colour at the normal size. Without one, the
            // current user sees a create-username prompt in the primary colour and its own text
            // size, while other users get an invisible field that still keeps its space.
            if (user.username != null) {
                tvUsername.visibility = View.VISIBLE
                tvUsername.text = user.username
                tvUsername.setTextColor(requireActivity().getColor(R.color.on_surface))
                tvUsername.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.profile_username),
                )
            } else {
                if (user.isCurrentUser()) {
                    tvUsername.visibility = View.VISIBLE
                    tvUsername.setText(R.string.profile_create_username_text)
                    tvUsername.setTextColor(
                        requireActivity().getColor(R.color.primary),
                    )
                    tvUsername.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.profile_username_create),
                    )
                } else {
                    tvUsername.visibility = View.INVISIBLE
                }
            }

            // Starts with transition_followers_up and switches to transition_followers_down
            // whenever no role row is shown.
            root.setTransition(R.id.transition_followers_up)
            if (user.roles != null) {
                // The first matching role wins in this order, so a user holding both "verified"
                // and "moderator" shows as verified. A role list with none of these names takes
                // the else branch, just like a null list.
                when {
                    user.roles.contains("teammember") -> {
                        ivUserRole.visibility = View.VISIBLE
                        tvUserRole.visibility = View.VISIBLE
                        tvUserRole.setText(R.string.profile_role_team)
                        ivUserRole.setImageResource(R.drawable.item_like_weighted)
                        ivUserBadge.setImageResource(R.drawable.item_like_weighted)
                    }

                    user.roles.contains("verified") -> {
                        ivUserRole.visibility = View.VISIBLE
                        tvUserRole.visibility = View.VISIBLE
                        tvUserRole.setText(R.string.profile_role_verified)
                        ivUserRole.setImageResource(R.drawable.outfit_like_weighted)
                        ivUserBadge.setImageResource(R.drawable.outfit_like_weighted)
                    }

                    user.roles.contains("superoutfitcreator") -> {
                        ivUserRole.visibility = View.VISIBLE
                        tvUserRole.visibility = View.VISIBLE
                        tvUserRole.setText(R.string.profile_role_superoutfit)
                        ivUserRole.setImageResource(R.drawable.ic_super_outfit_creator_24)
                        ivUserBadge.setImageResource(R.drawable.ic_super_outfit_creator_24)
                    }

                    user.roles.contains("superitemcreator") -> {
                        ivUserRole.visibility = View.VISIBLE
                        tvUserRole.visibility = View.VISIBLE
                        tvUserRole.setText(R.string.profile_role_superitem)
                        ivUserRole.setImageResource(R.drawable.ic_super_item_creator_24)
                        ivUserBadge.setImageResource(R.drawable.ic_super_item_creator_24)
                    }

                    user.roles.contains("superchallengecreator") -> {
                        ivUserRole.visibility = View.VISIBLE
                        tvUserRole.visibility = View.VISIBLE
                        tvUserRole.setText(R.string.profile_role_superchallenge)
                        ivUserRole.setImageResource(R.drawable.ic_super_challenge_creator_24)
                        ivUserBadge.setImageResource(R.drawable.ic_super_challenge_creator_24)
                    }

                    user.roles.contains("superdiscoverer") -> {
                        ivUserRole.visibility = View.VISIBLE
                        tvUserRole.visibility = View.VISIBLE
                        tvUserRole.setText(R.string.profile_role_superdiscoverer)
                        ivUserRole.setImageResource(R.drawable.ic_super_discoverer_24)
                        ivUserBadge.setImageResource(R.drawable.ic_super_discoverer_24)
                    }

                    user.roles.contains("superhelper") -> {
                        ivUserRole.visibility = View.VISIBLE
                        tvUserRole.visibility = View.VISIBLE
                        tvUserRole.setText(R.string.profile_role_superhelper)
                        ivUserRole.setImageResource(R.drawable.ic_super_helper_24)
                        ivUserBadge.setImageResource(R.drawable.ic_super_helper_24)
                    }

                    user.roles.contains("moderator") -> {
                        ivUserRole.visibility = View.VISIBLE
                        tvUserRole.visibility = View.VISIBLE
                        tvUserRole.setText(R.string.profile_role_moderator)
                        ivUserRole.setImageResource(R.drawable.global_feed_like_weighted)
                        ivUserBadge.setImageResource(R.drawable.global_feed_like_weighted)
                    }

                    user.roles.contains("ambassador") -> {
                        ivUserRole.visibility = View.VISIBLE
                        tvUserRole.visibility = View.VISIBLE
                        tvUserRole.setText(R.string.profile_role_ambassador)
                        ivUserRole.setImageResource(R.drawable.ic_ambassador_24)
                        ivUserBadge.setImageResource(R.drawable.ic_ambassador_24)
                    }

                    else -> {
                        ivUserRole.visibility = View.GONE
                        tvUserRole.visibility = View.GONE
                        ivUserBadge.visibility = View.GONE
                        root.setTransition(R.id.transition_followers_down)
                    }
                }
            } else {
                ivUserRole.visibility = View.GONE
                tvUserRole.visibility = View.GONE
                ivUserBadge.visibility = View.GONE
                root.setTransition(R.id.transition_followers_down)
            }

            user.bio?.let { bioText ->
                val pattern: Pattern = LINK_PATTERN
                val matcher = pattern.matcher(bioText)
                val urlClickableSpan: ClickableSpan?
                if (matcher.find()) {
                    // The matcher is passed after find(), so its start and end still point at the
                    // first match.
                    urlClickableSpan = ProfileLinkClickableSpan(matcher, this)
                    val spannableString = SpannableString(user.bio)
                    spannableString.setSpan(
                        urlClickableSpan,
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    tvAbout.text = spannableString
                    tvAbout.movementMethod = ClickOnlyMovementMethod
                } else {
                    tvAbout.text = user.bio
                }
            } ?: run {
                // A null bio shows the placeholder text; an empty bio is shown as it is.
                tvAbout.text = getString(R.string.profile_bio_placeholder)
            }

            updateCounters()

            if (user.isCurrentUser()) {
                btnFollow.visibility = View.GONE
            } else {
                // Until the follow state is set, the follow button and both icons are hidden and
                // the follow-status query runs. For users who are not shop owners, the inverse
                // follow-status query runs as well.
                if (!followingStateSet) {
                    Timber.tag("ProfileFragment").d("loadFollowStatus")

                    btnFollow.visibility = View.GONE
                    ivFollowing.visibility = View.GONE
                    ivFashionReaction.visibility = View.GONE

                    val query =
                        ParseUtils.createFollowStatusQuery(
                            CacheUtils.createEmptyParseUser(userItem?.userId),
                        )
                    // The query runs on the io scheduler and its result reaches
                    // FollowStatusObserver on the main thread. doAfterSuccess runs after the
                    // observer, so the auto-follow check reads userItem after the observer has
                    // handled the result.
                    SingleFromCallable(ProfileBackgroundTask(1, query) as Callable<List<ParseObject>>)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterSuccess {
                            // The view check skips the follow when the view is gone by the time
                            // the result arrives.
                            if (autoFollow && view != null && userItem?.isFollowed == false) {
                                onFollowClick()
                            }
                        }
                        .subscribe(FollowStatusObserver(this))

                    // The inverse query's result goes to ProfileFollowingYouObserver on the main
                    // thread.
                    if (userItem?.isShopOwner() == false) {
                        val query =
                            ParseUtils.createFollowStatusInverseQuery(
                                CacheUtils.createEmptyParseUser(userItem?.userId),
                            )
                        SingleFromCallable(ProfileBackgroundTask(2, query) as Callable<List<ParseObject>>)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ProfileFollowingYouObserver(this))
                    }
                } else {
                    updateFollowingStatus()
                }
            }

            // Enlarges the tap areas of the follower and like counters by Utils.getPx(20f).
            Utils.expandTouchArea(tvFollowerCount, Utils.getPx(20f))
            Utils.expandTouchArea(tvLikeCount, Utils.getPx(20f))

            tvFollowerCount.setOnClickListener(FeedClickListener(8, this, user))

            // Auto-follow waits until the follow state is known; while the query runs it happens
            // after the result arrives. The guard on user.isFollowed stops repeat follows on later
            // resumes. onFollowClick sets following to true as soon as it acts.
            if (autoFollow && followingStateSet && !user.isFollowed) {
                onFollowClick()
            }

            // The wardrobe badge is managed only on the current user's own profile when it is not
            // a shop profile; elsewhere vBadge keeps its layout visibility.
            if (!user.isShopOwner() && user.isCurrentUser()) {
                if (PrefUtils.isShowWardrobeBadge(activity)) {
                    vBadge.visibility = View.VISIBLE
                } else {
                    vBadge.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A followed user gets a confirmation sheet for unfollowing, and a user who is not followed is
     * followed at once. Both branches also test firstName: a followed user with a null firstName,
     * or an unfollowed one with a set firstName, makes this do nothing.
     */
    fun onFollowClick() {
        Timber.tag("ProfileFragment").d("onFollowClick")
        userItem ?: return

        userItem?.let { user ->
            if (user.isFollowed && user.firstName != null) {
                val imageUrl = user.avatarUrl
                val displayName = user.name

                val dialog = ProfileUnfollowBottomDialog()
                val bundle = Bundle()
                bundle.putString("arg_image_url", imageUrl)
                bundle.putString("arg_display_name", displayName)
                dialog.arguments = bundle
                unfollowBottomDialog = dialog
                dialog.listener = ProfileUnfollowListener(user, this)
                // The sheet's listener, ProfileUnfollowListener, receives the user and this
                // fragment.
                dialog.show(childFragmentManager, "chat_bottom_dialog")
            } else if (!user.isFollowed && user.firstName == null) {
                // For users who are not shop owners, the follow is tracked together with whether
                // the user's lastName appears in the saved social friend ids; a missing or empty
                // list counts as not a friend.
                if (!user.isShopOwner()) {
                    var isSocialFriend = false
                    val friendIds = PrefUtils.getPrefSocialFriendsIds(activity)
                    if (friendIds != null && friendIds.size > 0) {
                        for (id in friendIds) {
                            if (id.equals(user.lastName)) {
                                isSocialFriend = true
                                break
                            }
                        }
                    }
                    trackUserFollowed(isSocialFriend, "profile", user.roleLabel)
                }

                // userItem is marked followed and its follower count raised by one, for example 41
                // to 42, before the save. The counters and button redraw from these values at
                // once, and SaveResultCallback receives the user, the follow object and this
                // fragment with code 1.
                user.isFollowed = true
                user.followers = user.followers + 1
                val followObject =
                    ParseUtils.createFollowObject(
                        CacheUtils.createEmptyParseUser(
                            user.userId,
                        ),
                    )
                followObject.saveInBackground(
                    SaveResultCallback(user, followObject, this, 1),
                )

                updateCounters()
                updateFollowingStatus()

                // The reaction popup is skipped when the user's reaction permission excludes the current user
                var showFashionReactionPopup = true
                // The check applies only when Utils.shouldShowEmailConfirmationDialog() is true
                // and the permission is not "everyone". Then a non-empty permission suppresses the
                // popup unless it is "follow" and isBlocked is true, and an empty permission
                // suppresses it only when reactionFollowOnly is true and isBlocked is false. For
                // example, permission "follow" with isBlocked true keeps the popup.
                if (Utils.shouldShowEmailConfirmationDialog() && user.reactionPermission != "everyone") {
                    if (!user.reactionPermission.isNullOrEmpty() || !user.reactionFollowOnly || !user.isBlocked) {
                        if ((!user.reactionPermission.isNullOrEmpty() || user.reactionFollowOnly) &&
                            (user.reactionPermission != "follow" || !user.isBlocked)
                        ) {
                            showFashionReactionPopup = false
                        }
                    }
                }
                // The preference is cleared before the dialog shows, so the popup appears only
                // once until something sets the preference again.
                if (PrefUtils.isShowFashionReactionPopup(context) && showFashionReactionPopup) {
                    val screenWidth = Utils.getScreenWidthPx(requireActivity())

                    // The popup is placed by the reaction icon: top is the icon's top edge in its
                    // parent, and right is its distance from the screen's right edge, so a 1080 px
                    // screen with the icon ending at 1000 px gives 80.
                    val top = ivFashionReaction.top
                    val right = screenWidth - ivFashionReaction.right

                    PrefUtils.setPrefShowFashionReactionPopup(context, false)

                    val fragmentManager = childFragmentManager
                    val dialog = FashionReactionDialog()
                    val bundle = Bundle()
                    bundle.putInt("arg_top", top)
                    bundle.putInt("arg_right", right)
                    dialog.arguments = bundle
                    fashionReactionDialog = dialog
                    dialog.show(fragmentManager, "fashion_reaction_dialog")
                }
            }
        }
    }

    /**
     * The tab bar's elevation becomes block_profile_elevation when a transition completes at
     * transition_follow_up. It returns to profile_tab_layout_elevation on any other completed
     * state or on a trigger, and falls back to 0 without a context.
     */
    val motionLayoutTransitionListener =
        object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                if (currentId == R.id.transition_follow_up) {
                    appBarTabLayout.elevation =
                        context?.resources?.getDimension(R.dimen.block_profile_elevation)
                            ?: 0f
                } else {
                    appBarTabLayout.elevation =
                        context?.resources?.getDimension(R.dimen.profile_tab_layout_elevation)
                            ?: 0f
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                appBarTabLayout.elevation =
                    context?.resources?.getDimension(R.dimen.profile_tab_layout_elevation)
                        ?: 0f
            }
        }

    /**
     * Enables transition_followers_up only when the selected page's tab is marked visible, and
     * tracks the tab choice for pages 0 to 2.
     */
    val viewPagerObserver =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // Page 0 reads key 8, page 1 reads key 5 and page 2 reads key 4, the same pairs
                // updateTabVisibility checks. Pages beyond 2 count as visible.
                val visible =
                    when (position) {
                        0 -> tabVisibility[8] ?: true
                        1 -> tabVisibility[5] ?: true
                        2 -> tabVisibility[4] ?: true
                        else -> true
                    }

                if (!visible) {
                    val transition = root.getTransition(R.id.transition_followers_up)
                    transition?.setEnabled(false)
                } else {
                    val transition = root.getTransition(R.id.transition_followers_up)
                    transition?.setEnabled(true)
                }
                when (position) {
                    0 -> trackTabSelected("profile_tab_selected", "outfits")
                    1 -> trackTabSelected("profile_tab_selected", "items")
                    2 -> trackTabSelected("profile_tab_selected", "challenges")
                }
            }
        }

    /**
     * All three keys start false, so selecting one of those pages disables transition_followers_up
     * until updateTabVisibility marks its tab visible.
     */
    val tabVisibility =
        hashMapOf(
            8 to false,
            5 to false,
            4 to false,
        )

    /**
     * Inflates only the outer fragment_profile; the profile body or toolbar is added in
     * onViewCreated.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        Timber.tag("ProfileFragment").d("onCreateView")
        return layoutInflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Restores the camera target saved in onSaveInstanceState, so a capture that finishes
        // after recreation still has its file.
        savedInstanceState?.getParcelable<Uri>("key_output_file_uri")?.let { outputFileUri = it }

        // The launchers forward to ProfileResultListener with code 0 for the profile picker, 2 for
        // the banner picker, 3 for the camera and 4 for the permission request; code 1 is used by
        // the report dialog.
        profilePicturePickerLauncher =
            registerForActivityResult(
                ActivityResultContracts.PickVisualMedia(),
                ProfileResultListener(this, 0),
            )

        bannerPickerLauncher =
            registerForActivityResult(
                ActivityResultContracts.PickVisualMedia(),
                ProfileResultListener(this, 2),
            )

        cameraLauncher =
            registerForActivityResult(
                ActivityResultContracts.TakePicture(),
                ProfileResultListener(this, 3),
            )

        permissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                ProfileResultListener(this, 4),
            )

        profileRoot = view.findViewById(R.id.profile_root)
        val layoutInflater = LayoutInflater.from(requireContext())

        val userId = arguments?.getString("arg_user_id")
        autoFollow = arguments?.getBoolean("arg_auto_follow", false) ?: false
        fromMe = arguments?.getBoolean("arg_from_me", false) ?: false

        if (userId != null) {
            // The current user's own profile is built synchronously from the session, so the views
            // are bound and the postponed enter transition is released at once.
            if (userId == ParseUser.getCurrentUser().objectId) {
                userItem = TransformUtils.createUserItem(ParseUser.getCurrentUser())
                profileRoot.addView(layoutInflater.inflate(R.layout.vg_profile, profileRoot, false))
                initViews()
                activity?.startPostponedEnterTransition()
            } else {
                Timber.tag("ProfileFragment").d("loadUser: $userId")

                // Other users load behind a cancelable progress dialog, and CancelFinishListener
                // is attached to its cancel.
                loadingDialog =
                    ProgressDialog(activity, R.style.AppTheme_Dark_ProgressDialog).apply {
                        setTitle("")
                        setMessage(resources.getString(R.string.profile_progress_dialog))
                        isIndeterminate = true
                        setCancelable(true)
                        show()
                        setOnCancelListener(CancelFinishListener(this@ProfileFragment))
                    }

                val query = ParseUtils.createUserQuery(userId)
                // UserLoadObserver receives the loaded list on the main thread, after this method
                // has returned.
                SingleFromCallable(ProfileBackgroundTask(0, query) as Callable<List<ParseUser>>)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UserLoadObserver(this))
            }
            loadBranchLink()
        } else {
            // Without a user id only a toolbar is added. arg_show_toolbar_on_user_deleted makes
            // the toolbar itself visible, and the back view appears only when that flag is false
            // and the host is not MainActivity.
            val fromParent = arguments?.getBoolean("arg_show_toolbar_on_user_deleted", false) ?: false
            val showBackButton = !fromParent && activity !is MainActivity
            addToolbarView(fromParent, showBackButton, false)
            activity?.startPostponedEnterTransition()
        }
    }

    override fun onResume() {
        super.onResume()

        // This registration pairs with the unregister in onPause. A sticky UsernameChangedEvent
        // posted while the fragment was paused is delivered during this call.
        EventBus.getDefault().register(this)

        // When fromMe is set and this is the current user's profile, userItem is rebuilt from the
        // session user so that changes made elsewhere show.
        userItem?.let {
            if (fromMe && it.userId == ParseUser.getCurrentUser().objectId) {
                userItem = TransformUtils.createUserItem(ParseUser.getCurrentUser())
            }
        }

        if (userItem?.isCurrentUser() == true) {
            // Refreshes the session user from the server; UserFetchCallback receives the result.
            ParseUser.getCurrentUser().fetchInBackground(UserFetchCallback(this))
        }

        displayContent()
        loadBlockingDetails()
    }

    override fun onPause() {
        super.onPause()

        EventBus.getDefault().unregister(this)

        // Each held dialog is dismissed and its field cleared, so none stays open over the next
        // screen or is dismissed a second time.
        if (profileBottomDialog != null) {
            profileBottomDialog!!.dismiss()
            profileBottomDialog = null
        }

        if (bannerBottomDialog != null) {
            bannerBottomDialog!!.dismiss()
            bannerBottomDialog = null
        }

        if (unfollowBottomDialog != null) {
            unfollowBottomDialog!!.dismiss()
            unfollowBottomDialog = null
        }

        if (confirmFashionReactionDialog != null) {
            confirmFashionReactionDialog!!.dismiss()
            confirmFashionReactionDialog = null
        }

        if (fashionReactionDialog != null) {
            fashionReactionDialog!!.dismiss()
            fashionReactionDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear() disposes the held subscriptions but leaves the composite usable, so a recreated
        // view can add new ones.
        disposables.clear()

        // The isInitialized checks cover a view where initViews never ran, as for a deleted user
        // or a user whose load did not finish.
        if (::root.isInitialized) {
            root.removeTransitionListener(motionLayoutTransitionListener)
        }
        if (::viewPager.isInitialized) {
            viewPager.removeOnPageChangeListener(viewPagerObserver)
        }
    }

    /**
     * Handles two stages. A raw image arriving under CAMERA_REQUEST_CODE or READ_EXTERNAL_CODE is
     * re-encoded into a new file and sent to UCrop. A finished profile crop is saved by
     * ProfileBackgroundTask code 3, and a finished banner crop is uploaded with
     * BannerUploadCallable; both deliver to observers on the main thread.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        Timber.tag("ProfileFragment").d("onActivityResult")
        if (setOf(CAMERA_REQUEST_CODE, READ_EXTERNAL_CODE).contains(requestCode) && resultCode == Activity.RESULT_OK) {
            // A camera capture returns no data URI, so outputFileUri, the file handed to the
            // camera through EXTRA_OUTPUT, is used; a gallery pick supplies its own URI.
            selectedImageUri =
                if (data == null || data.data == null || data.action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                    outputFileUri
                } else {
                    data.data
                }
            Timber.tag("ProfileFragment").d("selectedImageUri: $selectedImageUri")

            val context = requireContext()
            // The source is decoded and written to a fresh file, so UCrop reads a local file copy;
            // the crop writes into a second fresh file.
            val bitmap = ImageUtilsKt.getBitmap(context, selectedImageUri!!)

            val outputImage = ImageUtilsKt.createFile()
            ImageUtilsKt.convertBitmapToFile(outputImage, bitmap!!)

            val destImage = ImageUtilsKt.createFile()

            val options = UCrop.Options()
            options.setHideBottomControls(true)
            options.setToolbarColor(requireContext().getColor(R.color.surface_dark))
            options.setStatusBarLight(false)
            options.setToolbarWidgetColor(requireContext().getColor(R.color.on_background))

            // A profile crop is square, capped at 500 by 500 and shown with a circle overlay. A
            // banner crop uses a 37.5 by 16.8 frame, about 2.23 wide per 1 high, with no size cap.
            when (requestCode) {
                CAMERA_REQUEST_CODE -> {
                    UCrop.of(Uri.fromFile(outputImage), Uri.fromFile(destImage))
                        .withAspectRatio(1f, 1f)
                        .withMaxResultSize(500, 500)
                        .apply {
                            options.setCircleDimmedLayer(true)
                            withOptions(options)
                            start(requireContext(), this@ProfileFragment, UCROP_PROFILE_RESULT)
                        }
                }

                READ_EXTERNAL_CODE -> {
                    UCrop.of(Uri.fromFile(outputImage), Uri.fromFile(destImage))
                        .withAspectRatio(37.5f, 16.8f)
                        .apply {
                            withOptions(options)
                            start(requireContext(), this@ProfileFragment, UCROP_BANNER_RESULT)
                        }
                }
            }
        } else if (requestCode == UCROP_PROFILE_RESULT && resultCode == Activity.RESULT_OK) {
            Timber.tag("ProfileFragment").d("onActivityResult: UCrop")
            // UCrop.getOutput gives the cropped file's URI, or selectedImageUri becomes null when
            // no data came back.
            selectedImageUri = if (data != null) UCrop.getOutput(data) else null
            SingleFromCallable(ProfileBackgroundTask(3, this) as Callable<String>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfilePictureSaveObserver(this))
        } else if (requestCode == UCROP_BANNER_RESULT && resultCode == Activity.RESULT_OK) {
            Timber.tag("ProfileFragment").d("onActivityResult: UCrop")
            // The banner event is tracked before the upload starts, so it is counted even if the
            // upload fails.
            trackEventNoParams("profile_banner_set")
            selectedImageUri = if (data != null) UCrop.getOutput(data) else null
            SingleFromCallable(BannerUploadCallable(selectedImageUri, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BannerSaveObserver(this))
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A UCrop error is only logged, with a null error when no data came back.
            Timber.d(
                data?.let { UCrop.getError(it) },
                "onActivityResult: UCrop error",
            )
        } else {
            // Every other code, and a non-OK result for the codes above, goes to the default
            // handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * When the storage request is not fully granted, a toast appears for the first permission that
     * is denied and marked not to ask again, where shouldShowRequestPermissionRationale returns
     * false; denials that can still be asked again pass silently. For example, [GRANTED, DENIED]
     * with no rationale shows the toast once.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        Timber.tag("ProfileFragment").d("onRequestPermissionsResult")
        if (requestCode == REQUEST_WRITE_STORAGE) {
            // Success needs exactly two grant results, both granted.
            if (grantResults.size != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                grantResults[1] != PackageManager.PERMISSION_GRANTED
            ) {
                for (i in permissions.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED &&
                        !shouldShowRequestPermissionRationale(permissions[i])
                    ) {
                        Toast.makeText(
                            requireContext(),
                            R.string.profile_permission_denied,
                            Toast.LENGTH_SHORT,
                        ).show()
                        return
                    }
                }
            }
        }
    }

    /**
     * Crops into fixed cache files, so each crop overwrites the previous one: profile_cropped.jpg
     * is square, capped at 500 by 500, with a circle overlay, and banner_cropped.jpg is 3:1,
     * capped at 900 by 300. The results return through onActivityResult under the UCrop codes, and
     * other request codes do nothing.
     */
    fun startCrop(
        sourceUri: Uri?,
        requestCode: Int,
    ) {
        when (requestCode) {
            CAMERA_REQUEST_CODE -> {
                val destUri =
                    Uri.fromFile(
                        File(requireContext().cacheDir, "profile_cropped.jpg"),
                    )

                val options = UCrop.Options()
                options.setHideBottomControls(true)
                options.setCircleDimmedLayer(true)
                options.setToolbarColor(requireContext().getColor(R.color.surface_dark))

                UCrop.of(sourceUri, destUri)
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(500, 500)
                    .withOptions(options)
                    .start(requireActivity(), this, UCROP_PROFILE_RESULT)
            }

            READ_EXTERNAL_CODE -> {
                val destUri =
                    Uri.fromFile(
                        File(requireContext().cacheDir, "banner_cropped.jpg"),
                    )

                val options = UCrop.Options()
                options.setHideBottomControls(true)
                options.setCircleDimmedLayer(false)
                options.setToolbarColor(requireContext().getColor(R.color.surface_dark))

                UCrop.of(sourceUri, destUri)
                    .withAspectRatio(3f, 1f)
                    .withMaxResultSize(900, 300)
                    .withOptions(options)
                    .start(requireActivity(), this, UCROP_BANNER_RESULT)
            }
        }
    }

    /**
     * Styles the button as the follow action with a filled primary background and no stroke. The
     * follow icon is shrunk by Utils.getPx(5f) in each dimension; if the icon cannot be loaded the
     * method stops after the text colour and leaves the earlier background and stroke.
     */
    fun showFollowButton() {
        btnFollow.setText(R.string.follow_action)

        btnFollow.setTextColor(requireContext().getColor(android.R.color.white))

        val followDrawable = requireContext().getDrawable(R.drawable.ic_follow) ?: return
        val drawableWidth = followDrawable.intrinsicWidth - Utils.getPx(5f)
        val drawableHeight = followDrawable.intrinsicHeight - Utils.getPx(5f)
        followDrawable.setBounds(0, 0, drawableWidth, drawableHeight)

        btnFollow.setCompoundDrawables(followDrawable, null, null, null)
        // Left padding of 8 and a 4 gap between icon and text, in Utils.getPx units.
        btnFollow.setPadding(Utils.getPx(8f), 0, 0, 0)
        btnFollow.compoundDrawablePadding = Utils.getPx(4f)

        btnFollow.backgroundTintList =
            android.content.res.ColorStateList.valueOf(requireContext().getColor(R.color.primary))
        btnFollow.rippleColor =
            android.content.res.ColorStateList.valueOf(
                requireContext().getColor(R.color.button_highlight),
            )
        btnFollow.strokeWidth = 0
    }

    /**
     * Applies the same filled style as showFollowButton but with the action_follow text and no
     * icon; updateFollowingStatus applies it last for blocked users.
     */
    fun resetFollowButton() {
        btnFollow.setText(R.string.action_follow)

        btnFollow.setTextColor(requireContext().getColor(android.R.color.white))

        btnFollow.setCompoundDrawables(null, null, null, null)

        btnFollow.backgroundTintList =
            android.content.res.ColorStateList.valueOf(requireContext().getColor(R.color.primary))
        btnFollow.rippleColor =
            android.content.res.ColorStateList.valueOf(
                requireContext().getColor(R.color.button_highlight),
            )
        btnFollow.strokeWidth = 0
    }

    /**
     * Draws the follow controls from userItem and blockingDetails without any network call. A
     * blocked or unfollowed user gets the follow style and no following or reaction icons, and a
     * followed user gets the outlined following style with both icons. For a blocked user
     * showFollowButton runs first and resetFollowButton after it, so the button ends with
     * action_follow text and no icon.
     */
    fun updateFollowingStatus() {
        // Results that arrive after the view is gone stop here.
        if (view == null) {
            Timber.tag("ProfileFragment").d("updateFollowingStatus: not at least started")
            return
        }

        // The follow button is hidden on the user's own profile and shown on any other.
        userItem?.let { user ->
            btnFollow.visibility = if (user.isCurrentUser()) View.GONE else View.VISIBLE
            if (blockingDetails.isUserBlocked(user.userId) || !user.isFollowed) {
                ivFollowing.visibility = View.GONE
                ivFashionReaction.visibility = View.GONE
                showFollowButton()
            } else {
                ivFollowing.visibility = View.VISIBLE
                ivFashionReaction.visibility = View.VISIBLE
                btnFollow.text = getString(R.string.following_action)
                btnFollow.backgroundTintList =
                    android.content.res.ColorStateList.valueOf(
                        requireContext().getColor(R.color.background),
                    )
                btnFollow.rippleColor =
                    android.content.res.ColorStateList.valueOf(
                        requireContext().getColor(R.color.button_highlight_dark),
                    )
                btnFollow.strokeColor = android.content.res.ColorStateList.valueOf(
                    requireContext().getColor(R.color.on_background),
                )
                btnFollow.strokeWidth = Utils.getPx(1f)
                btnFollow.setTextColor(requireContext().getColor(R.color.on_background))

                val followedIcon = requireContext().getDrawable(R.drawable.ic_followed)
                val drawableHeight = followedIcon?.intrinsicHeight ?: 0
                val drawableWidth = followedIcon?.intrinsicWidth ?: 0
                followedIcon?.setBounds(0, 0, drawableWidth, drawableHeight)
                btnFollow.setCompoundDrawables(followedIcon, null, null, null)
                btnFollow.compoundDrawablePadding = 0
            }

            if (blockingDetails.isUserBlocked(user.userId)) {
                resetFollowButton()
            }
            // For other users who are not shop owners, tvFollowingYou is shown when user.isBlocked
            // is true.
            if (!user.isCurrentUser() && !user.isShopOwner()) {
                if (user.isBlocked) {
                    tvFollowingYou.visibility = View.VISIBLE
                } else {
                    tvFollowingYou.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Writes items to the outfit count, followers and likes to their counters, and karma to the
     * group count, each through formatIntToKString; the "%1$s" format passes the string through
     * unchanged.
     */
    fun updateCounters() {
        Timber.tag("ProfileFragment").d("updateCounters")
        userItem ?: return

        userItem?.let { user ->
            tvOutfitCount.text =
                String.format(
                    Locale.getDefault(),
                    "%1\$s",
                    Utils.formatIntToKString(user.items.toLong()),
                )
            tvFollowerCount.text =
                String.format(
                    Locale.getDefault(),
                    "%1\$s",
                    Utils.formatIntToKString(user.followers.toLong()),
                )
            tvLikeCount.text =
                String.format(
                    Locale.getDefault(),
                    "%1\$s",
                    Utils.formatIntToKString(user.likes.toLong()),
                )
            tvGroupCount.text =
                String.format(
                    Locale.getDefault(),
                    "%1\$s",
                    Utils.formatIntToKString(user.karma.toLong()),
                )
        }
    }

    /**
     * Sticky, so an event posted while the fragment was paused arrives at the next register in
     * onResume. Removing it stops a later registration from receiving it again, and the profile is
     * then rebuilt from the session user.
     */
    @Subscribe(sticky = true)
    fun handleUsernameChangeEvent(event: ChangeUsernameDialog.UsernameChangedEvent?) {
        EventBus.getDefault().removeStickyEvent(event)
        userItem = TransformUtils.createUserItem(ParseUser.getCurrentUser())
        displayContent()
    }

    fun addToolbarView(
        setBackground: Boolean,
        enableBackButton: Boolean,
        toolbarTabsEnabled: Boolean,
    ) {
        // The toolbar goes into the MotionLayout once initViews has bound it, and into profileRoot
        // otherwise, as on the deleted-user path.
        val parentLayout = if (::root.isInitialized) root else profileRoot

        val layoutInflater = LayoutInflater.from(getActivity())
        val view = layoutInflater.inflate(R.layout.toolbar, parentLayout, false)

        val title: TextView = view.findViewById(R.id.toolbar_title)
        val backView: View = view.findViewById(R.id.toolbar_back_view)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)

        title.setText(R.string.profile_placeholder_actionbar_title)
        backView.visibility = if (enableBackButton) View.VISIBLE else View.GONE
        backView.setOnClickListener(DismissClickListener(this, 16))

        // setBackground shows or hides the toolbar view itself, and enableBackButton does the same
        // for the back view.
        toolbar.visibility = if (setBackground) View.VISIBLE else View.GONE
        toolbar.setNavigationOnClickListener(DismissClickListener(this, 17))

        // With tabs enabled, the toolbar's own title is emptied and the custom title switches to
        // the wardrobe title.
        if (toolbarTabsEnabled) {
            toolbar.title = ""
            title.setText(R.string.profile_wardrobe_title)
        }

        parentLayout.addView(view)
    }

    /**
     * Records whether a tab's content is visible, and enables or disables transition_followers_up
     * at once only when that tab is the current page. For example, updateTabVisibility(5, true) on
     * page 0 only stores the value; selecting page 1 later enables the transition through
     * onPageSelected.
     */
    fun updateTabVisibility(
        tab: Int,
        isVisible: Boolean,
    ) {
        val transition =
            when {
                tab == 8 && viewPager.currentItem == 0 ->
                    root.getTransition(R.id.transition_followers_up)
                tab == 5 && viewPager.currentItem == 1 ->
                    root.getTransition(R.id.transition_followers_up)
                tab == 4 && viewPager.currentItem == 2 ->
                    root.getTransition(R.id.transition_followers_up)
                else -> null
            }
        transition?.setEnabled(isVisible)
        tabVisibility[tab] = isVisible
    }

    /**
     * Shows the unblock dialog for the user's name with UnblockResultHandler code 0, then closes
     * the profile sheet.
     */
    override fun onBlockUser() {
        BlockingUtils.showUnblockToMessageDialog(
            userItem?.name,
            requireContext(),
            childFragmentManager,
            UnblockResultHandler(this, 0),
        )

        if (profileBottomDialog != null) {
            profileBottomDialog!!.dismiss()
            profileBottomDialog = null
        }
    }

    /**
     * Opens FollowingActivity for this user with arg_following_or_followers set to true; nothing
     * happens while userItem is null.
     */
    override fun onReportUser() {
        val user = userItem ?: return

        val intent = Intent(activity, FollowingActivity::class.java)
        val extras = Bundle()
        extras.putBoolean("arg_following_or_followers", true)
        extras.putString("arg_user_id", user.userId)
        intent.putExtras(extras)
        startActivity(intent)
    }

    override fun onFollowUser() {
        userItem ?: return

        userItem?.let { user ->
            BlockingUtils.showBlockMessageDialog(
                user.name,
                requireContext(),
                childFragmentManager,
                { confirmed: Boolean ->
                    // A confirmed block is sent; on success the blocking details reload and
                    // BlockingDetailsHandler hides the items and updates the follow state.
                    if (confirmed) {
                        BlockingUtils.blockUser(user.userId).observe(viewLifecycleOwner) { blocked ->
                            if (blocked) loadBlockingDetails() else BlockingUtils.showBlockErrorToast(context)
                        }
                    }
                },
            )

            // The sheet is dismissed right away, while the block confirmation is still open.
            if (profileBottomDialog != null) {
                profileBottomDialog!!.dismiss()
                profileBottomDialog = null
            }
        }
    }

    // The banner rows of the profile sheet do what a tap on the banner card does for a premium
    // and for a free user.
    override fun onChangeBannerClicked() = ProfileBannerClickListener(true, this).onClick(cvWallpaper)

    /**
     * Passes false where onChangeBannerClicked passes true.
     */
    override fun onUnlockBannerClicked() = ProfileBannerClickListener(false, this).onClick(cvWallpaper)

    /**
     * Opens the report dialog with its result routed to ProfileResultListener code 1, closes the
     * profile sheet and tracks the report tap.
     */
    override fun onShareProfile() {
        ReportDialog.newInstance(
            getString(R.string.report_profile_dialog_title),
            getString(R.string.report_profile_dialog_description),
            getString(R.string.report_dialog_label),
            ProfileResultListener<Any?>(this, 1),
        )
            .show(childFragmentManager, "report_dialog")

        if (profileBottomDialog != null) {
            profileBottomDialog!!.dismiss()
            profileBottomDialog = null
        }
        trackReportTapped("profile")
    }

    /**
     * For the current user this starts the banner image choice, with the result arriving under
     * READ_EXTERNAL_CODE; on other profiles it only closes the banner sheet.
     */
    override fun onBannerCancel() {
        userItem ?: return

        if (userItem?.isCurrentUser() == true) {
            val storagePermission = ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            val cameraPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.CAMERA,
            )

            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // permissions are granted; otherwise the system photo picker is used, which needs
            // neither.
            if (storagePermission + cameraPermission == PackageManager.PERMISSION_GRANTED) {
                Timber.tag("ProfileFragment").d("chooserIntent")
                // A new capture file is created for each chooser, and its URI is kept in
                // outputFileUri for onActivityResult.
                outputFileUri = ImageUtils.createPhotoFileUri()
                Timber.tag("ProfileFragment").d("chooserIntent: outputFileUri: $outputFileUri")
                val allIntents: MutableList<Intent> = ArrayList()
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val listCam =
                    requireActivity().packageManager.queryIntentActivities(captureIntent, 0)
                // Builds one explicit capture intent per camera app, each told to write to
                // outputFileUri; they are offered as extra choices beside the gallery.
                for (res in listCam) {
                    val packageName = res.activityInfo.packageName
                    val intent = Intent(captureIntent)
                    intent.component =
                        ComponentName(res.activityInfo.packageName, res.activityInfo.name)
                    intent.setPackage(packageName)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                    allIntents.add(intent)
                }

                val galleryIntent = Intent()
                galleryIntent.type = "image/*"
                galleryIntent.action = Intent.ACTION_GET_CONTENT

                val chooserIntent =
                    Intent.createChooser(galleryIntent, getString(R.string.profile_banner_picker))
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    allIntents.toTypedArray<Parcelable>(),
                )

                startActivityForResult(chooserIntent, READ_EXTERNAL_CODE)
            } else {
                showPhotoPicker(READ_EXTERNAL_CODE)
            }
        }

        if (bannerBottomDialog != null) {
            bannerBottomDialog!!.dismiss()
            bannerBottomDialog = null
        }
    }

    /**
     * Uploads a null image through BannerUploadCallable, reports the result to BannerSaveObserver
     * just as for a new banner, and closes the sheet.
     */
    override fun onBannerRemove() {
        trackEventNoParams("profile_banner_removed")

        SingleFromCallable(BannerUploadCallable(null, this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BannerSaveObserver(this))

        if (bannerBottomDialog != null) {
            bannerBottomDialog!!.dismiss()
            bannerBottomDialog = null
        }
    }

    /**
     * The panel's background colour animates from the translucent reaction colour to the opaque
     * one over 200 ms, while an AutoTransition of the same length moves the constraints to
     * fashion_reaction_closed. CloseFashionReactionListener runs when the colour animation ends.
     */
    fun closeFashionReactionView() {
        if (!::clFashionReaction.isInitialized) {
            Timber.w("clFashionReaction not initialized, cannot close fashion reaction view")
            return
        }
        val startColor = requireContext().getColor(R.color.fashion_reaction_background)
        val endColor = requireContext().getColor(R.color.fashion_reaction_background_translucent)

        clFashionReaction.setBackgroundColor(startColor)
        clFashionReaction.visibility = View.VISIBLE

        val animator =
            ObjectAnimator.ofObject(
                clFashionReaction,
                "backgroundColor",
                ArgbEvaluator(),
                endColor,
                startColor,
            ).setDuration(200)

        val autoTransition = AutoTransition()
        autoTransition.setDuration(200)
        autoTransition.setInterpolator(AnticipateOvershootInterpolator(1f))

        val endSet =
            ConstraintSet().apply {
                clone(
                    context,
                    R.layout.fashion_reaction_closed,
                )
            }

        // beginDelayedTransition must come before applyTo, because it captures the current layout
        // and then animates to the changes applied next.
        TransitionManager.beginDelayedTransition(clFashionReaction, autoTransition)

        endSet.applyTo(clFashionReaction)

        animator.addListener(CloseFashionReactionListener(this))
        animator.start()
    }

    /**
     * CAMERA_REQUEST_CODE shows a two-item list handled by ProfilePictureSourceListener, and
     * READ_EXTERNAL_CODE opens the system picker for images only through bannerPickerLauncher; any
     * other code does nothing.
     */
    fun showPhotoPicker(requestCode: Int) {
        when (requestCode) {
            CAMERA_REQUEST_CODE -> {
                val items = arrayOf("Photo Gallery", "Camera")
                AlertDialog.Builder(requireContext()).apply {
                    setTitle("Select Profile Picture")
                    setItems(items, ProfilePictureSourceListener(this@ProfileFragment))
                    show()
                }
            }

            READ_EXTERNAL_CODE -> {
                val builder = PickVisualMediaRequest.Builder()
                builder.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                bannerPickerLauncher.launch(builder.build())
            }
        }
    }

    /**
     * Closes the reaction panel and shows a confirmation with the reaction's icon and the user's
     * name, then sends the reaction in the background. The dialog is shown before the userItem
     * check, so it appears even with no user; only the send needs one.
     */
    fun sendFashionReaction(type: String) {
        closeFashionReactionView()

        // An unknown type passes resource id 0 to the dialog.
        val reactionIconRes =
            when (type) {
                "flower" -> R.drawable.ic_reaction_flower
                "100" -> R.drawable.ic_reaction_hundret
                "heart" -> R.drawable.ic_reaction_heart
                "clover" -> R.drawable.ic_reaction_clove
                "fire" -> R.drawable.ic_reaction_fire
                "hey" -> R.drawable.ic_reaction_hey
                else -> 0
            }
        val fragmentManager = childFragmentManager
        val dialogDisplayName = userItem?.name

        val dialog = ConfirmFashionReactionDialog()
        val bundle = Bundle()
        bundle.putInt("arg_res_id", reactionIconRes)
        bundle.putString("arg_display_name", dialogDisplayName)
        dialog.arguments = bundle
        confirmFashionReactionDialog = dialog
        dialog.show(fragmentManager, "confirm_fashion_reaction_dialog")

        val user = userItem ?: return
        val completable: Completable =
            CompletableObserveOn(
                CompletableFromCallable {
                    // The reaction is a chat message to this user, in their chat, which is started
                    // when none exists yet.
                    val toUser = CacheUtils.createEmptyParseUser(user.userId)
                    // find() and save() block, which is why they run inside the callable on the io
                    // scheduler.
                    val connection = ParseUtils.createChatConnectionQueryForUser(user.userId).find().firstOrNull()
                        ?: ParseUtils.createChatConnection(ParseUser.getCurrentUser(), toUser, null).also { it.save() }
                    ParseUtils.createChatMessage("reactionMessage", type, connection.objectId, null, toUser).save()
                }.subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread(),
            )
        // Errors from the send are logged and reported to the user with a short message.
        val observer =
            CallbackCompletableObserver(
                Consumer<Throwable> { error ->
                    Timber.d(error, "sendFashionReaction failed")
                    context?.let {
                        Toast.makeText(it, R.string.error_unknown, Toast.LENGTH_SHORT).show()
                    }
                },
                ChallengesActionDispatcher(10),
            )
        completable.subscribe(observer)
        // Held in disposables, so onDestroyView cancels a send that is still running.
        disposables.add(observer)
    }

    /**
     * Not sticky, so the event is received only between onResume and onPause.
     */
    @Subscribe
    fun handlePermissionEvent(event: PermissionDialog.PermissionEvent) {
        Timber.tag("ProfileFragment").d("handlePermissionEvent")
        // CAMERA_REQUEST_CODE means a granted permission reopens the profile-picture source
        // choice.
        showPhotoPicker(CAMERA_REQUEST_CODE)
    }

    companion object {
        /**
         * Stores every parameter in the arguments Bundle under the keys that onViewCreated and
         * initViews read back.
         */
        fun newInstance(
            userId: String?,
            autoFollow: Boolean,
            fromMe: Boolean,
            userName: String?,
            showToolbarOnUserDeleted: Boolean,
            segment: String?,
        ): ProfileFragment =
            ProfileFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("arg_user_id", userId)
                        putString("arg_user_name", userName)
                        putBoolean("arg_auto_follow", autoFollow)
                        putBoolean("arg_from_me", fromMe)
                        putBoolean("arg_show_toolbar_on_user_deleted", showToolbarOnUserDeleted)
                        putString("segment", segment)
                    }
            }

        @JvmField
        val LINK_PATTERN: Pattern =
            Pattern.compile(
                "((https?|ftp|file)://|www\\.)[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]",
            )
    }
}

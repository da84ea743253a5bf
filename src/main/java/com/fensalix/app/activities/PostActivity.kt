/*
 * Lets the user add a message to an outfit or item screenshot, then post it, share it, save it to
 * a collection or send it to a chat. onCreate reads a PostInfo from the intent and hands it to
 * PostViewModel. The model's LiveData then drives the screen: the post type picks which message
 * layout is shown and wired, and the post state locks or unlocks the buttons. doPost reads the
 * message from the visible field and takes one route. Group posts return a Parcelable PostEvent as
 * the activity result, shared posts go through model.post, and the rest are published as a sticky
 * EventBus PostEvent before MainActivity is started. Screenshots are read from App's bitmap cache
 * by key ("post_screenshot", "post_bitmap") rather than from the intent.
 */
package com.fensalix.app.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.adapters.HashtagAdapter
import com.fensalix.app.challenges.models.ChallengeOutfit
import com.fensalix.app.challenges.models.Subscription
import com.fensalix.app.main.MainActivity
import com.fensalix.app.lorlelio.CollectionsFragment
import com.fensalix.app.lorlelio.CopyOutfitBottomSheetDialog
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.lorlelio.SaveOutfitBottomSheetDialog
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.pojos.FeedItemPostingContent
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.posting.OutfitPostInfo
import com.fensalix.app.posting.PostState
import com.fensalix.app.repositories.PostToFeedRepository
import com.fensalix.app.utils.AdsManager
import com.fensalix.app.utils.Constants
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.HashtagTokenizer
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.SubscriptionUtils
import com.fensalix.app.utils.isAtLeastAndroid11
import com.fensalix.app.utils.takeScreenshot
import com.fensalix.app.utils.trackHastagPosted
import com.fensalix.app.utils.trackSaveOutfitTapped
import com.fensalix.app.viewmodels.PostViewModel
import com.fensalix.app.viewmodels.PostViewModel.PostInfoType
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView
import com.fensalix.app.widgets.UsernameTextView
import com.google.android.material.button.MaterialButton
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.UUID

/**
 * Implements both bottom-sheet callbacks so the save dialog and the collections fragment can
 * report a chosen, cancelled or newly requested collection back here; the save dialog is kept in
 * saveDialog so those callbacks can dismiss it.
 */
class PostActivity : NotificationActivity(), SaveOutfitBottomSheetDialog.Callback,
    CollectionsFragment.MyOutfitsCallback {

    /**
     * Payloads that doPost hands on once a post is confirmed. FromNormal and FromCollection are
     * posted as sticky EventBus events, while GroupItemPost and GroupOutfitPost are Parcelable and
     * go back to the caller as the activity result under "extra_result_post_event".
     */
    sealed class PostEvent {

        /**
         * Built in doPost for a non-shared post with no publicCombinationId. bitmap is the cached
         * "post_screenshot", and bitmapRich is "post_bitmap", or the same square screenshot when
         * postInfo is empty. timeSpent is null unless the intent had a non-negative
         * "arg_time_spent".
         */
        data class FromNormal(
            val bitmap: Bitmap?,
            val message: String,
            val wallpaper: WallpaperItem?,
            val stickers: ArrayList<StickerInfo>,
            val bitmapRich: Bitmap?,
            val postInfo: PostInfo,
            val mentions: List<AutocompleteMentionItem>,
            val postInfoType: PostViewModel.PostInfoType,
            val previewBitmap: Bitmap,
            val timeSpent: Long?,
            val justCreated: Boolean,
        ) : PostEvent()

        /**
         * Built in doPost for a non-shared post that already has a publicCombinationId; its
         * preview is the cached "post_screenshot", and the event is not posted at all if that
         * bitmap is missing.
         */
        data class FromCollection(
            val postInfo: PostInfo,
            val message: String,
            val mentions: List<AutocompleteMentionItem>,
            val postInfoType: PostViewModel.PostInfoType,
            val previewBitmap: Bitmap,
        ) : PostEvent()

        /**
         * Returned when postInfo has both a caption and a secondaryGroup; quickAddItemItem is set
         * only for the ShareMyCustomItem type and is null for every other type.
         */
        @Parcelize
        data class GroupItemPost(
            val postInfo: PostInfo,
            val quickAddItemItem: QuickAddItemItem?,
            val message: String,
            val mentions: List<AutocompleteMentionItem>,
        ) : PostEvent(), Parcelable, FeedItemPostingContent

        /**
         * Returned when postInfo has a summary and a secondaryGroup but no caption. The screenshot
         * is not in the parcel: bitmapKey is a random UUID under which doPost stored it in App's
         * bitmap cache, so the receiver must read it from there.
         */
        @Parcelize
        data class GroupOutfitPost(
            val postInfo: PostInfo,
            val message: String,
            val mentions: List<AutocompleteMentionItem>,
            val bitmapKey: String,
        ) : PostEvent(), Parcelable, FeedItemPostingContent

        data class FeedOutfit(
            val mentions: List<AutocompleteMentionItem>,
            val screenShot: Bitmap?,
            val message: String,
            val previewBitmap: Bitmap,
            val postInfo: OutfitPostInfo.Feed,
        ) : PostEvent()
    }

    /**
     * Created in onCreate with a factory. Holds the post type, post state, saved message, mentions
     * and last collection id that the rest of this class reads.
     */
    lateinit var model: PostViewModel
    /**
     * Set in onCreate only when the intent's "arg_post_info" extra is a PostInfo; nearly every
     * method reads it, so without that extra the first access throws.
     */
    lateinit var postInfo: PostInfo
    /**
     * Stickers from "arg_stickers_info_list", or an empty list when absent; sendToChat forwards
     * them without duplicates.
     */
    private lateinit var stickers: ArrayList<StickerInfo>
    /**
     * The save dialog currently shown, if any; set in showSaveOutfitDialog and cleared in
     * onDismiss, so later dismiss calls do nothing once it is gone.
     */
    private var saveDialog: SaveOutfitBottomSheetDialog? = null
    /**
     * Set once the user presses a message field and never reset; the keyboard listener in onCreate
     * clears field focus on keyboard close only while this is true.
     */
    var isTouched = false
    lateinit var challengeView: CardView
    lateinit var groupView: CardView
    lateinit var messageEditText: DelayMultiAutocompleteTextView
    lateinit var postButton: MaterialButton
    lateinit var postContainer: LinearLayout
    internal lateinit var relativeContainer: RelativeLayout
    private lateinit var cardContainer: CardView
    lateinit var postScreenshot: ImageView
    lateinit var postView: CardView
    private lateinit var footerLayout: RelativeLayout
    lateinit var saveToCollection: MaterialButton
    private lateinit var footerDivider: View
    /**
     * Three alternative layouts for the Normal outfit post. The string from
     * PrefUtils.getOutfitPostingConfig picks one of them ("Variant_A" to "Variant_C"). Any other
     * string picks none, so for Normal no screenshot or message field gets wired and the message
     * reads as empty.
     */
    lateinit var contentPostOutfitVariantA: View
    lateinit var contentPostOutfitVariantB: View
    lateinit var contentPostOutfitVariantC: View

    /**
     * Controls of the ShareGroup form, which lives inside feedOptionsContainer.
     */
    lateinit var feedOptionsPostButton: MaterialButton
    lateinit var feedOptionsMessageEditText: DelayMultiAutocompleteTextView
    internal lateinit var feedOptionsLabel: TextView
    internal lateinit var feedOptionsContainer: View

    private lateinit var titleText: TextView
    private lateinit var subtitleText: TextView
    private lateinit var headerImage: ImageView

    /**
     * Starts loading an interstitial in onCreate; the post buttons and verifyPost ask it to show
     * one before doPost runs.
     */
    internal val adsManager = AdsManager()

    // The challenge card's and group card's views, filled by PostActivityObserver.
    lateinit var userChallengeItem_tv_name: TextView
    lateinit var userChallengeItem_tv_description: TextView
    lateinit var userChallengeItem_tv_display_name: UsernameTextView
    lateinit var userChallengeItem_iv_background: ImageView
    lateinit var feedOptionsButtonDescription: View
    lateinit var txtGroupName: TextView
    lateinit var txtGroupMemberCount: TextView
    lateinit var imgGroup: ImageView

    lateinit var scrollView: ScrollView
    lateinit var sendInChat: MaterialButton
    lateinit var submitButton: MaterialButton
    lateinit var textChallengeName: TextView
    lateinit var topBar: Toolbar
    private lateinit var userAvatar: ImageView
    private lateinit var usernameLabel: TextView
    private lateinit var usernameText: UsernameTextView
    private lateinit var userSubtitle: TextView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bindViews must follow setContentView, since every view field is looked up in this layout
        // and all later steps read those fields.
        setContentView(R.layout.activity_post)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        bindViews()

        model = ViewModelProvider(
            viewModelStore,
            PostViewModel.Factory(application, OutfitCollectionRepository(), PostToFeedRepository())
        )[PostViewModel::class]

        // Each observer drives the UI from model state. Post state toggles the buttons, the post
        // type picks the shown layout and message field, the share text fills messageEditText, the
        // share object opens a chooser, and celebration data shows the header.
        model.postStateLiveData.observe(this) { onPostStateChanged(it) }
        model.postInfoType.observe(this) { onPostInfoTypeChanged(it) }
        model.customShareText.observe(this) { onCustomShareTextChanged(it) }
        model.shareObject.observe(this) { onShareObjectChanged(it) }
        model.showCelebration.observe(this) { onShowCelebration(it) }

        // Loading starts here so an ad may be ready by the time a post button is pressed.
        lifecycleScope.launch {
            adsManager.loadInterstitialAd(this@PostActivity)
        }

        (intent.getParcelableExtra<Parcelable>("arg_post_info") as? PostInfo)?.let {
            postInfo = it
        }
        stickers =
            intent.getParcelableArrayListExtra("arg_stickers_info_list") ?: arrayListOf()

        // Throws if the intent carried no PostInfo, because postInfo is lateinit and only assigned
        // above. The when at the end of onCreate reads postInfoType right after this call; if it
        // is still null there, nothing extra is set up.
        model.setupPostInfo(postInfo)

        // Scale the close icon to the button size
        val iconSize = resources.getDimension(R.dimen.circle_button_size).toInt()
        val closeIconDrawable = getDrawable(R.drawable.ic_close_nav)
        val closeIconBitmap = closeIconDrawable?.toBitmap(iconSize, iconSize)
        val closeBitmapDrawable = BitmapDrawable(resources, closeIconBitmap)

        topBar.navigationIcon = closeBitmapDrawable
        // Closing from the top bar only finishes; no result is set, so a caller waiting for a
        // result receives RESULT_CANCELED.
        topBar.setNavigationOnClickListener {
            finish()
        }
        // Always offers an interstitial first, whatever the type. When one was shown, doPost runs
        // after a 500 ms pause; with no ad it runs at once.
        postButton.setOnClickListener {
            lifecycleScope.launch {
                val shown = adsManager.showInterstitialAd(this@PostActivity)
                if (shown) delay(500)
                doPost()
            }
        }
        sendInChat.setOnClickListener(this::onSendClicked)
        feedOptionsPostButton.setOnClickListener(this::onPostClicked)

        // model.message is filled by onSaveInstanceState, so after recreation the saved text goes
        // back into both message fields.
        if (model.message.isNotBlank()) {
            messageEditText.setText(model.message)
            feedOptionsMessageEditText.setText(model.message)
        }

        if (postInfo.shared) {
            topBar.setTitle(R.string.share_outfit)
        }

        // Shared posts get the submit button and lose save, send and post. For example,
        // shared=false with "arg_hide_send_to_chat" true shows post and save but hides send.
        saveToCollection.visibility = if (postInfo.shared) View.GONE else View.VISIBLE
        sendInChat.visibility =
            if (postInfo.shared || intent.getBooleanExtra("arg_hide_send_to_chat", false))
                View.GONE
            else
                View.VISIBLE
        // Submit is only visible for shared posts; it posts through verifySubscription with the
        // subscription fetched in a coroutine.
        submitButton.setOnClickListener {
            lifecycleScope.launch {
                verifySubscription(SubscriptionUtils.getSubscription())
            }
        }
        submitButton.visibility = if (postInfo.shared) View.VISIBLE else View.GONE
        postButton.visibility = if (postInfo.shared) View.GONE else View.VISIBLE
        textChallengeName.visibility =
            if (postInfo.shared || postInfo.secondaryGroup != null) View.VISIBLE else View.GONE

        // A secondaryGroup overrides the settings above. Send and save are hidden, the post button
        // is restyled in green with a short label, and textChallengeName shows the group name at
        // 14 sp with the default typeface.
        if (postInfo.secondaryGroup != null) {
            textChallengeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            textChallengeName.setTypeface(null)
            textChallengeName.text = postInfo.secondaryGroup.name

            sendInChat.visibility = View.GONE
            postButton.text = getString(R.string.action_post_short)
            postButton.icon = getDrawable(R.drawable.ic_write_30_grey)
            postButton.backgroundTintList =
                ColorStateList.valueOf(getColor(R.color.colorSuperGreen))

            saveToCollection.visibility = View.GONE

            topBar.setTitle(R.string.share_item)


            // Sets the same scaled close icon again, after the title change for the group case.
            val iconSize = resources.getDimension(R.dimen.circle_button_size).toInt()
            val closeIconDrawable = getDrawable(R.drawable.ic_close_nav)
            val closeIconBitmap = closeIconDrawable?.toBitmap(iconSize, iconSize)
            val closeBitmapDrawable = BitmapDrawable(resources, closeIconBitmap)

            topBar.navigationIcon = closeBitmapDrawable
        }

        // Passed to SaveOutfitBottomSheetDialog.newInstance when the save dialog opens.
        model.lastOutfitCollectionId = intent.getStringExtra("arg_last_saved_collection_id")

        saveToCollection.setOnClickListener(this::onSaveClicked)

        // Touching the scroll area requests focus for the scroll view, taking it from the message
        // field; returning false lets the scroll view still handle the touch.
        scrollView.setOnTouchListener { view, _ ->
            view.requestFocus()
            false
        }
        // Tracks whether the keyboard was seen open, so a close is acted on only on the layout
        // pass where the IME goes from visible to hidden, not on every layout while it stays
        // hidden.
        var keyboardOpen = false
        scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            val imeVisible = ViewCompat.getRootWindowInsets(scrollView)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (imeVisible) {
                keyboardOpen = true
            } else if (keyboardOpen) {
                // Keyboard was just closed: drop the focus the user gave the message field
                keyboardOpen = false
                if (isTouched) {
                    messageEditText.clearFocus()
                    feedOptionsMessageEditText.clearFocus()
                }
            }
        }

        // Only ShareGroup needs extra setup here. On Android 11 and up the window stops resizing
        // for the keyboard, and the scroll view's bottom padding is set to the IME inset instead.
        // The when reads postInfoType once, as it stands after setupPostInfo.
        when (model.postInfoType.value) {
            is PostInfoType.CollectionOutfit,
            is PostInfoType.Normal,
            is PostInfoType.ShareChallengeItem,
            is PostInfoType.ShareMeOutfitItem,
            is PostInfoType.ShareMyCustomItem,
            is PostInfoType.ShareUserChallengeItem,
            null -> {
            }

            is PostInfoType.ShareGroup -> {
                if (isAtLeastAndroid11()) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

                    // Runs on each inset change. With the keyboard hidden the IME inset is 0, so
                    // the bottom padding drops to 0. Calling onApplyWindowInsets still passes the
                    // insets to the decor view's own handling.
                    ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
                        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                        scrollView.setPadding(
                            scrollView.paddingLeft,
                            scrollView.paddingTop,
                            scrollView.paddingRight,
                            imeBottom
                        )
                        ViewCompat.onApplyWindowInsets(view, insets)
                    }
                }
            }
        }
    }

    /**
     * Screenshots the post_screenshot view inside whichever variant layout the config picks.
     * doPost uses this as its last preview fallback, and an unknown config gives null, which makes
     * doPost stop.
     */
    fun captureOutfitScreenshot(): Bitmap? {
        return when (PrefUtils.getOutfitPostingConfig(this@PostActivity)) {
            "Variant_A" -> contentPostOutfitVariantA.findViewById<View>(R.id.post_screenshot).takeScreenshot()
            "Variant_B" -> contentPostOutfitVariantB.findViewById<View>(R.id.post_screenshot).takeScreenshot()
            "Variant_C" -> contentPostOutfitVariantC.findViewById<View>(R.id.post_screenshot).takeScreenshot()
            else -> null
        }
    }

    /**
     * The variant layouts and postContainer both use this, so every non-group preview shows the
     * same cached "post_screenshot" bitmap.
     */
    fun loadScreenshotInto(imageView: ImageView) {
        Glide.with(this)
            .load(App.getApp().getBitmap("post_screenshot"))
            .into(imageView)
    }

    /**
     * Click handler of feedOptionsPostButton. Unlike postButton, it offers an ad only for the
     * Normal type; every other type posts at once.
     */
    fun onPostClicked(view: View) {
        if (model.postInfoType.value !is PostInfoType.Normal) {
            // For group items, outfit collections, and other item shares — no ad
            doPost()
            return
        }
        lifecycleScope.launch {
            val shown = adsManager.showInterstitialAd(this@PostActivity)
            if (shown) delay(500)
            doPost()
        }
    }

    fun onSaveClicked(view: View) {
        showSaveOutfitDialog()
    }

    fun onSendClicked(view: View) {
        sendToChat()
    }

    /**
     * With an "arg_collection_id" extra, the copy dialog gets publicCombinationId and that id and
     * is not stored. Otherwise the save dialog opens with model.lastOutfitCollectionId and is kept
     * in saveDialog for the callbacks.
     */
    fun showSaveOutfitDialog() {
        trackSaveOutfitTapped("post_view")
        intent.getStringExtra("arg_collection_id")?.let {
            val dialog =
                CopyOutfitBottomSheetDialog.newInstance(postInfo.publicCombinationId, it)
            dialog.show(supportFragmentManager, "CopyOutfitBottomSheetDialog")
        } ?: run {
            saveDialog =
                SaveOutfitBottomSheetDialog.newInstance(model.lastOutfitCollectionId)
            saveDialog?.show(supportFragmentManager, "SaveOutfitBottomSheetDialog")
        }
    }

    /**
     * Reads the message, validates it for groups and tracks its hashtags, then takes the first
     * matching route. The routes are: group item result, group outfit result, shared post through
     * the model, or a sticky event followed by MainActivity. Both group routes finish this
     * activity.
     */
    fun doPost() {
        // The message comes from the field visible for the type. Normal reads the variant layout's
        // field and yields "" for an unknown config, ShareGroup reads the feed options field, and
        // the rest read messageEditText. Only that last case is trimmed, so "  hi " keeps its
        // spaces for Normal and ShareGroup.
        val message = when (model.postInfoType.value) {
            is PostInfoType.Normal -> {
                when (PrefUtils.getOutfitPostingConfig(this@PostActivity)) {
                    "Variant_A" -> contentPostOutfitVariantA
                        .findViewById<DelayMultiAutocompleteTextView>(R.id.my_message_edit_text).text.toString()

                    "Variant_B" -> contentPostOutfitVariantB
                        .findViewById<DelayMultiAutocompleteTextView>(R.id.my_message_edit_text).text.toString()

                    "Variant_C" -> contentPostOutfitVariantC
                        .findViewById<DelayMultiAutocompleteTextView>(R.id.my_message_edit_text).text.toString()

                    else -> ""
                }
            }

            is PostInfoType.ShareGroup -> {
                feedOptionsMessageEditText.text.toString()
            }

            is PostInfoType.CollectionOutfit,
            is PostInfoType.ShareChallengeItem,
            is PostInfoType.ShareMeOutfitItem, is PostInfoType.ShareMyCustomItem,
            is PostInfoType.ShareUserChallengeItem,
            null -> {
                messageEditText.text.toString().trim()
            }
        }
        when (model.postInfoType.value) {
            is PostInfoType.CollectionOutfit,
            is PostInfoType.Normal,
            is PostInfoType.ShareChallengeItem,
            is PostInfoType.ShareMeOutfitItem, is PostInfoType.ShareMyCustomItem,
            is PostInfoType.ShareUserChallengeItem -> {
            }

            is PostInfoType.ShareGroup -> {
                // Counts untrimmed characters: "nice fit!" is 9 and is rejected, while any
                // 10-character string passes. Setting Error makes onPostStateChanged re-enable the
                // buttons and show the text as a toast.
                if (message.length < 10) {
                    model.postStateLiveData.value =
                        PostState.Error(getString(R.string.feed_options_invalid_message_for_posting))
                    return
                }
            }

            null -> {
            }
        }
        // Label sent with each hashtag. A caption wins, so a PostInfo with both a caption and a
        // tag is "item"; a tag counts as "challenge" only when groupName is "shareUserChallenge".
        val groupName = when {
            postInfo.caption != null -> "item"
            postInfo.tag != null && postInfo.groupName == "shareUserChallenge" -> "challenge"
            else -> "outfit"
        }
        // Each match of the hashtag pattern is tracked once per occurrence with its leading #
        // removed, so "#red #red" sends "red" twice.
        val matcher = Constants.hashtagPattern.matcher(message)
        while (matcher.find()) {
            val hashtag = message.subSequence(matcher.start(), matcher.end()).toString().removePrefix("#")
            trackHastagPosted(hashtag, groupName)
        }
        // This check comes before the outfit check. A PostInfo with a caption, a
        // summary (outfit id) and a secondaryGroup is returned as an item post. quickAddItemItem
        // is null unless the type is ShareMyCustomItem.
        if (postInfo.caption != null && postInfo.secondaryGroup != null) {
            val data = Intent().apply {
                putExtra(
                    "extra_result_post_event", PostEvent.GroupItemPost(
                        postInfo,
                        (model.postInfoType.value as? PostInfoType.ShareMyCustomItem)?.quickAddItemItem,
                        message,
                        model.mentions,
                    )
                )
            }
            // The caller receives the parcelled event through its activity result; nothing is
            // posted to the model or the event bus from here.
            setResult(RESULT_OK, data)
            finish()
            return
        }
        if (postInfo.summary != null && postInfo.secondaryGroup != null) {
            // A fresh key per post gives each post its own cache entry; the bitmap is a screenshot
            // of postScreenshot, the preview inside postContainer.
            val bitmapKey = UUID.randomUUID().toString()
            App.getApp().apply {
                addBitmapToCache(bitmapKey, postScreenshot.takeScreenshot())
            }

            val data = Intent().apply {
                putExtra(
                    "extra_result_post_event",
                    PostEvent.GroupOutfitPost(
                        postInfo,
                        message,
                        mentions = model.mentions,
                        bitmapKey = bitmapKey
                    )
                )
            }
            setResult(RESULT_OK, data)
            finish()
            return
        }
        // Shared posts are sent by the model. With a publicCombinationId only postInfo and message
        // go along; otherwise the cached bitmaps, stickers, wallpaper and time spent are sent too.
        // Progress and errors come back through postStateLiveData.
        if (postInfo.shared) {
            if (postInfo.publicCombinationId != null) {
                model.post(
                    this,
                    postInfo,
                    message,
                )
            } else {
                val previewBitmap = App.getApp().getBitmap("post_screenshot")
                val bitmapRich = App.getApp().getBitmap("post_bitmap")
                val stickers =
                    intent.getParcelableArrayListExtra<StickerInfo>("arg_stickers_info_list")
                        ?: arrayListOf()
                val wallpaperInfo = intent.getParcelableExtra<WallpaperItem>("arg_wallpaper")
                val postInfo = postInfo
                // -1 is the default when the extra is absent, and takeIf turns any negative value
                // into null, so 0 is kept but -5 becomes null.
                val timeSpent = intent.getLongExtra("arg_time_spent", -1L).takeIf { it >= 0L }
                model.post(
                    bitmapRich,
                    message,
                    wallpaperInfo,
                    stickers,
                    previewBitmap,
                    postInfo,
                    timeSpent,
                    this
                )
            }
        } else {
            // Any exception on this route is logged, and the screen stays open without navigating.
            // This includes requireNotNull failing on a null postInfoType.
            try {
                if (postInfo.publicCombinationId == null) {
                    val bmpSquare = App.getApp().getBitmap("post_screenshot")
                    // For an empty postInfo the square screenshot doubles as the rich bitmap, and
                    // postInfo.date is set to the screenshot key before postInfo goes into the
                    // event.
                    val isEmpty = this@PostActivity.postInfo.isEmpty()
                    val bmpRich =
                        if (isEmpty) {
                            bmpSquare
                        } else {
                            App.getApp().getBitmap("post_bitmap")
                        }
                    if (isEmpty) {
                        this@PostActivity.postInfo.date = "post_screenshot"
                    }
                    val stickersFromIntent =
                        intent.getParcelableArrayListExtra<StickerInfo>("arg_stickers_info_list")
                            ?: arrayListOf()
                    val wallpaperInfo = intent.getParcelableExtra<WallpaperItem>("arg_wallpaper")
                    // The preview is a screenshot of the first visible view among challengeView,
                    // groupView and postContainer (through postView), falling back to the variant
                    // layout. A null result returns from doPost with no event and no navigation.
                    val previewBitmap = when {
                        challengeView.isVisible -> challengeView.takeScreenshot()
                        groupView.isVisible -> groupView.takeScreenshot()
                        postContainer.isVisible -> postView.takeScreenshot()
                        else -> captureOutfitScreenshot()
                    } ?: return
                    // Sticky, so the event stays on the bus for a subscriber that registers after
                    // this call.
                    EventBus.getDefault().postSticky(
                        PostEvent.FromNormal(
                            bitmap = bmpSquare,
                            message = message,
                            wallpaper = wallpaperInfo,
                            stickers = stickersFromIntent,
                            bitmapRich = bmpRich,
                            postInfo = postInfo,
                            mentions = model.mentions,
                            postInfoType = requireNotNull(model.postInfoType.value),
                            previewBitmap = previewBitmap,
                            timeSpent = intent.getLongExtra("arg_time_spent", -1L)
                                .takeIf { it >= 0L },
                            justCreated = intent.getBooleanExtra("extra_was_just_created", false)
                        )
                    )
                } else {
                    EventBus.getDefault().postSticky(
                        PostEvent.FromCollection(
                            postInfo = postInfo,
                            message = message,
                            mentions = model.mentions,
                            postInfoType = requireNotNull(model.postInfoType.value),
                            previewBitmap = App.getApp().getBitmap("post_screenshot")
                                ?: return,
                        )
                    )
                }
                // The two negations cancel: auto-save history is cleared only when
                // "arg_clears_auto_save_history" is true, and an absent extra counts as false.
                if (!intent.getBooleanExtra("arg_clears_auto_save_history", false).not()) {
                    model.clearAutoSaveHistory(this)
                }

                // CLEAR_TOP together with "extra_posting" brings MainActivity forward. The sticky
                // event is posted before this start, so it is already on the bus.
                val intent =
                    Intent(
                        this,
                        MainActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("extra_posting", true)
                    }
                startActivity(intent)

            } catch (e: java.lang.Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Shows an interstitial and then posts. It does not check whether an ad appeared and skips the
     * 500 ms pause that the post buttons add.
     */
    private fun verifyPost() {
        lifecycleScope.launch {
            adsManager.showInterstitialAd(this@PostActivity)
            doPost()
        }
    }

    /**
     * Branches on the position of the subscription type in its enum. Ordinal 0 goes through
     * verifyPost with an ad, 1 posts at once, 2 shows a generic error toast, and any other ordinal
     * throws. Reordering that enum changes which branch each type takes.
     */
    internal fun verifySubscription(subscription: Subscription) {
        when (subscription.type.ordinal) {
            0 -> {
                verifyPost()
            }

            1 -> {
                doPost()
            }

            2 -> {
                Toast.makeText(this@PostActivity, getString(R.string.error_occurred), Toast.LENGTH_SHORT)
                    .show()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun readWallpaperFromIntent() {
        // Reads the wallpaper and the cached screenshot; the results are not used
        val wallpaperInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("arg_wallpaper", WallpaperItem::class.java)
        } else {
            @Suppress("DEPRECATION") (intent.getParcelableExtra<Parcelable>("arg_wallpaper") as? WallpaperItem)
        }

        App.getApp().getBitmap("post_screenshot")
    }

    /**
     * Opens SendPrivateMessageActivity with extras that depend on the post type; it returns
     * without doing anything while the type is still null.
     */
    fun sendToChat() {
        val postInfoTypeValue = model.postInfoType.value ?: return
        val intent = Intent(this, SendPrivateMessageActivity::class.java)

        // Removes duplicate stickers by equality while keeping first-seen order; for example, [a,
        // b, a] becomes [a, b].
        val stickers2 = arrayListOf<StickerInfo>()
        stickers.forEach {
            if (!stickers2.contains(it)) {
                stickers2.add(it)
            }
        }
        when (postInfoTypeValue) {
            is PostInfoType.Normal, is PostInfoType.ShareChallengeItem -> {
                intent.putParcelableArrayListExtra("extra_stickers_key", stickers2)
                // Each of the five sticker layers sends its parseId, or null when that layer is
                // empty; the image itself is passed as the cache key "post_screenshot".
                intent.putExtra("extra_layer_1_key", postInfo.sticker1?.parseId)
                intent.putExtra("extra_layer_2_key", postInfo.sticker2?.parseId)
                intent.putExtra("extra_layer_3_key", postInfo.sticker3?.parseId)
                intent.putExtra("extra_layer_4_key", postInfo.sticker4?.parseId)
                intent.putExtra("extra_layer_5_key", postInfo.sticker5?.parseId)
                intent.putExtra("extra_bitmap_filename", "post_screenshot")

                startActivity(intent)
            }

            is PostInfoType.ShareMyCustomItem -> {
                // Custom items are sent by id and layer key, with hasOwner telling the chat screen
                // whether it is a user item.
                intent.putExtra("extra_item_id", postInfoTypeValue.quickAddItemItem.id)
                intent.putExtra("extra_layer_key", postInfoTypeValue.quickAddItemItem.layerKey)
                intent.putExtra("extra_is_user_item", postInfoTypeValue.quickAddItemItem.hasOwner())
                startActivity(intent)
            }

            is PostInfoType.ShareMeOutfitItem -> {
                val meOutfitItem = postInfoTypeValue.meOutfitItem
                // Only a ChallengeOutfit has an outfitId to send; for any other outfit item no
                // chat screen opens.
                if (meOutfitItem is ChallengeOutfit) {
                    intent.putExtra("extra_public_combination_id", meOutfitItem.outfitId)
                    startActivity(intent)
                }
            }

            is PostInfoType.CollectionOutfit -> {
                // Collection outfits are sent by publicCombinationId, with a flag marking the
                // collection source and the cached screenshot key.
                intent.putExtra("extra_public_combination_id", postInfoTypeValue.outfitId)
                intent.putExtra("extra_public_combination_from_collection", true)
                intent.putExtra("extra_bitmap_filename", "post_screenshot")
                startActivity(intent)
            }

            is PostInfoType.ShareUserChallengeItem -> {
            }

            is PostInfoType.ShareGroup -> {}
        }
    }

    /**
     * Error re-enables the buttons and shows its message as a toast, and null leaves them alone.
     * Any other state disables all five action buttons while it lasts.
     */
    private fun onPostStateChanged(postState: PostState?) {
        when (postState) {
            is PostState.Error -> {
                setButtonsEnabled(true)
                Toast.makeText(this, postState.message, Toast.LENGTH_SHORT).show()
            }

            null -> {
            }

            else -> setButtonsEnabled(false)
        }
    }

    /**
     * Wires a message field for mentions, hashtags and touch handling; onPostInfoTypeChanged calls
     * it for whichever field the current type shows.
     */
    fun setupMessageEditText(messageEditText: DelayMultiAutocompleteTextView) {
        messageEditText.setOnItemClickListener(MentionItemClickListener(messageEditText, this))
        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Forwards start, count and before in that order, which differs from the start,
                // before, count order in which TextWatcher supplies them.
                model.onTextChanged(start, count, before)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        messageEditText.setAdapter(HashtagAdapter(this))
        messageEditText.setTokenizer(HashtagTokenizer())

        // On press the field takes focus and isTouched is set. The view's own onTouchEvent still
        // runs, so cursor placement and selection work as usual; true is returned only when the
        // view is null.
        messageEditText.setOnTouchListener { view, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                messageEditText.requestFocus()
                isTouched = true
            }
            view?.onTouchEvent(event) ?: true
        }

        // Normal fields get no focus listener; every other type's field gets a
        // PostFocusChangeListener.
        if (model.postInfoType.value is PostInfoType.Normal) return
        messageEditText.onFocusChangeListener =
            PostFocusChangeListener(messageEditText, this)
    }

    /**
     * Shows the layout for the type and wires its message field. Normal uses one variant layout,
     * ShareGroup uses the feed options form, and every other non-null type uses postContainer with
     * the cached screenshot. A null type changes nothing.
     */
    private fun onPostInfoTypeChanged(postInfoType: PostViewModel.PostInfoType?) {
        when (postInfoType) {
            is PostInfoType.Normal -> {
                postContainer.visibility = View.GONE
                feedOptionsContainer.visibility = View.GONE

                val targetContainer = when (PrefUtils.getOutfitPostingConfig(this)) {
                    "Variant_A" -> contentPostOutfitVariantA
                    "Variant_B" -> contentPostOutfitVariantB
                    "Variant_C" -> contentPostOutfitVariantC
                    else -> null
                }
                targetContainer?.visibility = View.VISIBLE
                targetContainer?.findViewById<ImageView>(R.id.post_screenshot)?.let {
                    loadScreenshotInto(it)
                }
                targetContainer?.findViewById<DelayMultiAutocompleteTextView>(R.id.my_message_edit_text)?.let {
                    setupMessageEditText(it)
                }
            }

            is PostInfoType.ShareGroup -> {
                postContainer.visibility = View.GONE
                feedOptionsContainer.visibility = View.VISIBLE
                setupMessageEditText(feedOptionsMessageEditText)
            }

            null -> {
            }

            else -> {
                postContainer.visibility = View.VISIBLE
                feedOptionsContainer.visibility = View.GONE
                loadScreenshotInto(postScreenshot)
                setupMessageEditText(messageEditText)
            }
        }
    }

    /**
     * All five action buttons are switched together, so a new action button must be added here to
     * be locked while a post is in progress.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        sendInChat.isEnabled = enabled
        saveToCollection.isEnabled = enabled
        submitButton.isEnabled = enabled
        postButton.isEnabled = enabled

        feedOptionsPostButton.isEnabled = enabled
    }

    /**
     * Fills the view fields from activity_post; onCreate calls it right after setContentView,
     * before anything reads them.
     */
    private fun bindViews() {
        challengeView = findViewById(R.id.challenge_view)
        groupView = findViewById(R.id.group_view)
        messageEditText = findViewById(R.id.my_message_edit_text)
        postButton = findViewById(R.id.post_button)
        postContainer = findViewById(R.id.post_container)
        relativeContainer = findViewById(R.id.relative_container)
        cardContainer = findViewById(R.id.card_container)
        postScreenshot = findViewById(R.id.post_screenshot)
        postView = findViewById(R.id.post_view)
        footerLayout = findViewById(R.id.footer_layout)
        saveToCollection = findViewById(R.id.save_to_collection)
        scrollView = findViewById(R.id.scroll_view)
        sendInChat = findViewById(R.id.send_in_chat)
        submitButton = findViewById(R.id.submit_button)
        textChallengeName = findViewById(R.id.text_challenge)
        topBar = findViewById(R.id.top_bar)
        userAvatar = findViewById(R.id.user_avatar)
        usernameLabel = findViewById(R.id.username_label)
        usernameText = findViewById(R.id.username_text)
        userSubtitle = findViewById(R.id.user_label)
        footerDivider = findViewById(R.id.footer_divider)

        contentPostOutfitVariantA = findViewById(R.id.outfit_post_content_a)
        contentPostOutfitVariantB = findViewById(R.id.outfit_post_content_b)
        contentPostOutfitVariantC = findViewById(R.id.outfit_post_content_c)

        feedOptionsPostButton = findViewById(R.id.feed_options_post_button)
        feedOptionsMessageEditText = findViewById(R.id.feed_options_message_edit_text)
        feedOptionsLabel = findViewById(R.id.feed_options_label)
        feedOptionsContainer = findViewById(R.id.feed_options_container)
        titleText = findViewById(R.id.title_text)
        subtitleText = findViewById(R.id.subtitle_text)
        headerImage = findViewById(R.id.header_image)
        userChallengeItem_tv_name = findViewById(R.id.userChallengeItem_tv_name)
        userChallengeItem_tv_description = findViewById(R.id.userChallengeItem_tv_description)
        userChallengeItem_tv_display_name = findViewById(R.id.userChallengeItem_tv_display_name)
        userChallengeItem_iv_background = findViewById(R.id.userChallengeItem_iv_background)
        feedOptionsButtonDescription = findViewById(R.id.feed_options_button_description)
        txtGroupName = findViewById(R.id.txt_group_name)
        txtGroupMemberCount = findViewById(R.id.txt_group_member_count)
        imgGroup = findViewById(R.id.img_group)
    }

    /**
     * A non-null share text from the model replaces messageEditText's content; null leaves the
     * field as it is.
     */
    private fun onCustomShareTextChanged(
        value: String?,
    ) {
        value?.let { messageEditText.setText(it) }
    }

    /**
     * Only an Intent value opens a share chooser; any other value is ignored.
     */
    private fun onShareObjectChanged(
        value: Any?,
    ) {
        if (value is Intent) {
            startActivity(Intent.createChooser(value, null))
        }
    }

    /**
     * The header image, title and subtitle are shown together whenever celebration data is present
     * and hidden together when it is null.
     */
    private fun onShowCelebration(
        value: CelebrationData?,
    ) {
        val visibility = if (value != null) View.VISIBLE else View.GONE
        headerImage.visibility = visibility
        titleText.visibility = visibility
        subtitleText.visibility = visibility
    }

    /**
     * Both collection requests open the create screen with request code 6, which onActivityResult
     * handles.
     */
    override fun onSuggestionSelected(suggestion: String) {
        startActivityForResult(
            CreateAndEditCollectionActivity.createIntent(
                this@PostActivity,
                "collection_type_outfits", suggestion, "post_view", true
            ), 6
        )
    }

    override fun onAddCollectionRequested() {
        startActivityForResult(
            CreateAndEditCollectionActivity.createIntent(
                this@PostActivity,
                "collection_type_outfits", null, "post_view", true
            ), 6
        )
    }

    override fun onSheetCancelled() {
    }

    /**
     * For code 6, an OK result must carry an OutfitCollection under "EXTRA_COLLECTION"; without it
     * the method returns and the save dialog stays open. Other codes and non-OK results go to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            6 -> {
                val extras = data?.extras
                extras?.getParcelable<OutfitCollection>("EXTRA_COLLECTION")
                    ?: return
                readWallpaperFromIntent()
                saveDialog?.dismiss()
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A chosen collection closes the save dialog if one is shown; the copy dialog is not tracked
     * here.
     */
    override fun onCollectionSelected(collection: OutfitCollection) {
        saveDialog?.dismiss()
        readWallpaperFromIntent()
    }

    /**
     * Called when the save dialog goes away, so saveDialog no longer refers to a closed sheet.
     */
    override fun onDismiss() {
        saveDialog = null
    }

    /**
     * Whether to save depends on the field of the current type being non-blank: the active variant
     * field for Normal, feedOptionsMessageEditText for ShareGroup, and messageEditText otherwise.
     * onCreate puts model.message back into both fields.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val text = when (model.postInfoType.value) {
            is PostInfoType.Normal -> variantMessageText()
            is PostInfoType.ShareGroup -> feedOptionsMessageEditText.text
            else -> messageEditText.text
        }
        // A blank field leaves model.message as it was, so an earlier saved message is not wiped.
        if (text != null && !text.isBlank()) {
            when (model.postInfoType.value) {
                is PostInfoType.Normal,
                is PostInfoType.ShareGroup ->
                    model.message = text.toString()

                is PostInfoType.CollectionOutfit,
                is PostInfoType.ShareChallengeItem,
                is PostInfoType.ShareMeOutfitItem, is PostInfoType.ShareMyCustomItem,
                is PostInfoType.ShareUserChallengeItem,
                null -> model.message = messageEditText.text.toString()
            }
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * Returns the message of the variant layout the config picks, or null for an unknown config or
     * a layout without that field.
     */
    private fun variantMessageText(): CharSequence? {
        val container = when (PrefUtils.getOutfitPostingConfig(this)) {
            "Variant_A" -> contentPostOutfitVariantA
            "Variant_B" -> contentPostOutfitVariantB
            "Variant_C" -> contentPostOutfitVariantC
            else -> null
        }
        return container?.findViewById<DelayMultiAutocompleteTextView>(R.id.my_message_edit_text)?.text
    }

}

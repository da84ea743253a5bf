/*
 * Runs an outfit editor in which stickers are arranged over a wallpaper chosen from a horizontal
 * strip. The result can be posted, saved into a collection, or used to update an existing public
 * combination. onCreate picks one of two layouts by whether a combination id was passed, builds
 * two hidden bottom sheets (wallpapers and stickers), and observes OutfitDesignerViewModel, which
 * keeps the wallpaper list, sticker count and post info across recreation. Work that needs a
 * measured stickersView, such as adding a sticker or opening the wallpaper adjust screen, is
 * parked in pending flags and finished by StickersLayoutListener after layout. Image picks pass
 * through a permission check, an optional explanation dialog, the system chooser and
 * onActivityResult; picking flags are saved so a recreated activity reopens the right drawer.
 */
package com.fensalix.app.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.lorlelio.CollectionsActivity
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.widgets.ObletixRecyclerView
import com.fensalix.app.widgets.StickerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import i0.z.t

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_obletix.*
import kotlinx.android.synthetic.main.activity_edit_obletix.editRootView
import kotlinx.android.synthetic.main.activity_edit_obletix.editStickersButton

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import shared.app.core.activities.BaseActivity
import shared.app.core.activities.CenterItemChangedListener
import shared.app.core.activities.CloseButtonClickListener
import shared.app.core.activities.LayerEventsObserver
import shared.app.core.activities.LoadingObserver
import shared.app.core.activities.MessageObserver
import shared.app.core.activities.StickerEventsObserver
import shared.app.core.activities.StickerPageChangeListener
import shared.app.core.activities.StickersSheetCallback
import shared.app.core.activities.WallpaperPageChangeListener
import shared.app.core.activities.WallpaperPositionObserver
import shared.app.core.activities.WallpaperSheetCallback
import shared.app.core.activities.WallpapersObserver
import shared.app.core.adapters.StickerPagerAdapter
import shared.app.core.adapters.WallpaperAdapter
import shared.app.core.dialogs.PermissionDialog
import shared.app.core.fragments.PickCollectionSheet
import shared.app.core.itemdrawer.ItemDrawerFragment
import shared.app.core.itemdrawer.ItemDrawerViewModel
import shared.app.core.models.ContestItem
import shared.app.core.models.Item
import shared.app.core.models.OutfitCollection
import shared.app.core.models.PostInfo
import shared.app.core.models.StickerInfo
import shared.app.core.models.Wallpaper
import shared.app.core.outfits.CombinationRepository
import shared.app.core.outfits.SaveOutfitSheet
import shared.app.core.outfits.SuggestionsAdapter
import shared.app.core.outfits.UpdateCombination
import shared.app.core.outfits.UploadCombination
import shared.app.core.repositories.PostRepository
import shared.app.core.stickercollections.CollectionListFragment
import shared.app.core.stickercollections.StickerCollectionSheet
import shared.app.core.stickercollections.StickerListFragment
import shared.app.core.utils.Analytics
import shared.app.core.utils.DisplayUtils
import shared.app.core.utils.EventTracker
import shared.app.core.utils.PrefUtils
import shared.app.core.utils.TouchAreaDelegate
import shared.app.core.viewmodels.ContestItemConsumer
import shared.app.core.viewmodels.ContestItemErrorConsumer
import shared.app.core.viewmodels.OutfitDesignerViewModel
import shared.app.core.viewmodels.PostBitmapConsumer
import shared.app.core.viewmodels.PostBitmapErrorConsumer
import shared.app.core.viewmodels.PublicCombinationLoader
import shared.app.core.viewmodels.UpdateCompletedAction
import shared.app.core.viewmodels.UpdateErrorConsumer
import shared.app.core.viewmodels.UpdateStartedConsumer
import shared.app.core.viewmodels.UploadCompletedAction
import shared.app.core.viewmodels.UploadErrorConsumer
import shared.app.core.viewmodels.UploadStartedConsumer
import shared.app.core.wallpapers.WallpaperFragment
import shared.app.core.wallpapers.WallpaperPagerAdapter
import shared.app.core.wallpapers.WallpaperRepository

/**
 * Implements the callbacks of the sheets, pager fragments and sticker view it hosts. Callbacks
 * that depend on the sticker page read stickerViewPager.currentItem to decide what to do.
 */
class ObletixActivity : BaseActivity(),
    StickerView.StickerViewListener,
    PickCollectionSheet.Listener,
    WallpaperFragment.Listener,
    SaveOutfitSheet.Listener,
    SuggestionsAdapter.Listener,
    CollectionListFragment.Listener,
    StickerListFragment.Listener,
    StickerCollectionSheet.Listener,
    ItemDrawerFragment.Listener {

    // region Fields
    private lateinit var wallpaperViewBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Both behaviors are assigned in onCreate and assigned again by the two setup methods. Those
     * methods also make the sheets hideable, skip the collapsed state and start them hidden.
     */
    private lateinit var stickersViewBehavior : BottomSheetBehavior<ConstraintLayout>

    /**
     * Passed to the sticker pager adapter when the lazy adapter is first built in
     * setupStickerDrawer. onCreate sets it from saved state before that happens, using true when
     * there is no saved state. Opening or closing the sticker drawer sets it to false, so any
     * state saved afterwards records false.
     */
    private var resetCache                : Boolean  = false
    /**
     * Set when Next is tapped while the keyboard is up. onPostSheetClosed then opens the post
     * screen and clears the flag whether or not it was set.
     */
    private var pendingPostOnLayout       : Boolean  = false
    /**
     * True while the system chooser is open for a wallpaper image (and, in the next field, for a
     * sticker image). Both flags are saved in onSaveInstanceState so onCreate can reopen the
     * matching drawer and restart the pick. Any result for that request clears them.
     */
    private var pickingWallpapers         : Boolean  = false
    private var pickingStickers           : Boolean  = false
    /**
     * Set when the cut-sticker tutorial returns. While it is true, requestReadStoragePermission
     * does not show its own dialog; onPostResume shows the dialog instead and then clears the
     * flag.
     */
    private var showPermissionExplanation : Boolean  = false
    /**
     * Request code used when the explanation dialog's PermissionEvent arrives.
     * requestReadStoragePermission sets it to either REQUEST_PERMISSION_READ or
     * REQUEST_PERMISSION_CUT_STICKER, so the grant leads to the matching pick.
     */
    private var permissionRequestCode     : Int      = 0
    /**
     * Public so StickersLayoutListener can finish a sticker add that arrived before stickersView
     * had a width. The listener adds pendingStickerUrl and then clears both fields.
     */
    var hasPendingSticker                 : Boolean  = false
    var pendingStickerUrl                 : String?  = null
    /**
     * Set when a picked wallpaper image returns before stickersView is measured.
     * StickersLayoutListener then calls openUploadWallpaper, which clears this flag and
     * pendingImageUri.
     */
    var pendingImageUpload                : Boolean  = false
    private var pendingImageUri           : Uri?     = null
    /**
     * True only with the new-outfit layout. When it is false, updateChallengeEmptyState returns at
     * once.
     */
    private var isNewOutfit               : Boolean  = false

    /**
     * Public because both layout listeners read it. It is assigned in onCreate, and the layout
     * listeners registered there only fire on a later layout pass.
     */
    lateinit var model                   : OutfitDesignerViewModel
    private lateinit var itemDrawerViewModel : ItemDrawerViewModel
    /**
     * Holds either "activityObletixNew" or "activityObletixEdit". showTooltip compares against
     * it to pick views from the matching layout.
     */
    private lateinit var sourceActivity  : String

    /**
     * Each sheet reference stops a second copy from being opened. It is reset to null by the
     * sheet's dismiss callback (onDismiss or onStickerCollectionSheetDismissed).
     */
    private var collectionSheet       : SaveOutfitSheet? = null
    private var stickerCollectionSheet : StickerCollectionSheet?  = null

    // Wallpaper selection
    private val wallpaperAdapter = (WallpaperAdapter(this))

    // region Sticker pager adapter

    private val stickerPagerAdapter by lazy { StickerPagerAdapter(
        supportFragmentManager,
        resetCache,
        R.id.stickerViewPager
    ) }
    // endregion

    @Subscribe
    fun handlePermissionEvent(permissionEvent: PermissionDialog.PermissionEvent) {
        // Reached from the explanation dialog through EventBus. It uses the stored
        // permissionRequestCode so onRequestPermissionsResult knows whether a wallpaper pick or a
        // sticker pick is waiting.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            permissionRequestCode
        )
    }

    /**
     * Removes a user wallpaper and keeps the strip centred. The event position counts only user
     * wallpapers, so the default count is added: with 10 defaults, position 1 maps to index 11. A
     * centre at or past that index moves back by one, or by two when the removed item was the last
     * one. In that case the list drops from 12 to 11 entries, which equals defaults plus one, so
     * the entry at index 10 is removed too. A centre of 11 therefore becomes 9.
     */
    @Subscribe
    fun handleWallpaperDelete(deletePosition: WallpaperFragment.DeletedEvent) {
        val totalPosition = deletePosition.position + model.defaultWallpapersCount

        val newCenterPosition: Int = findViewById<ObletixRecyclerView>(R.id.backgroundRecyclerView).getCenterPosition().let {
            if (it >= totalPosition) {
                if (deletePosition.isLastItem)
                    it - 2 else it - 1
            } else it
        }
        findViewById<ObletixRecyclerView>(R.id.backgroundRecyclerView).setNextCenterPos(newCenterPosition)
        model.wallpapersChanged = true
        model.wallpapers.value?.toMutableList()?.also {
            it.removeAt(totalPosition)
            // The single leftover extra entry is the one onWallpaperSelected inserts at index
            // defaultWallpapersCount. Removing it leaves only the defaults.
            if (it.size == model.defaultWallpapersCount + 1) it.removeAt(it.size-1)
            model.wallpapers.j(it)
        }
    }

    /**
     * When stickersView already has a width, the sticker is added at its size right away.
     * Otherwise the url is recorded and StickersLayoutListener adds it after measurement. The
     * sticker sheet is hidden in both cases.
     */
    override fun onStickerSelected(url: String) {
        stickersView.takeIf {
            it.width != 0
        }?.also {
            model.addSticker(url, it.width, it.height)
        } ?: kotlin.run {
            hasPendingSticker = true
            pendingStickerUrl = url
        }

        stickersViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * With permission already granted, the chooser opens directly. Otherwise
     * REQUEST_PERMISSION_READ is stored and the explanation flow starts.
     */
    override fun onImagePickRequested() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) launchImagePicker(REQUEST_PICK_IMAGE)
        else requestReadStoragePermission(REQUEST_PERMISSION_READ)
    }

    /**
     * Stores the code for handlePermissionEvent. The dialog is skipped here when
     * showPermissionExplanation is set, because onPostResume will show it instead.
     */
    private fun requestReadStoragePermission(requestCode: Int) {
        permissionRequestCode = requestCode
        if (!showPermissionExplanation) {
            PermissionDialog.newInstance(getString(R.string.read_external_permission_explanation), 0)
                .show(supportFragmentManager, "permission_dialog")
        }
    }

    /**
     * Completes a Next tap that was deferred while the keyboard was visible.
     */
    override fun onPostSheetClosed() {
        if (pendingPostOnLayout) {
            openPostScreen()
        }

        pendingPostOnLayout = false
    }

    override fun onStickerCollectionSheetDismissed() { stickerCollectionSheet = null }

    /**
     * Opens at most one StickerCollectionSheet. The second argument is true only when the sticker
     * pager is on page 3.
     */
    override fun openStickerCollectionSheet(item: Item) {
        if (stickerCollectionSheet == null) {
            stickerCollectionSheet = StickerCollectionSheet.newInstance(
                "sticker_view",
                stickerViewPager.currentItem == 3,
                "sticker_collections_drawer"
            ).apply {
                setItem(item)
                show(supportFragmentManager, StickerCollectionSheet::class.java.simpleName)
            }
        }
    }

    override fun onStickerCollectionsUpdated(item: Item, collectionIds: List<String>) { }

    /**
     * The tutorial is shown only the first time. The preference is switched off before launching
     * it. When the tutorial returns RESULT_OK, onActivityResult continues with the image pick;
     * later requests go straight to the pick.
     */
    override fun onCutStickerRequested() {
        if (PrefUtils.getPreferences(this).getBoolean("pref_show_cut_sticker_tutorial", true)) {
            PrefUtils.getPreferences(this).edit().putBoolean("pref_show_cut_sticker_tutorial", false)
                .apply()
            startActivityForResult(
                Intent(this, UserItemAutoCutTutorialActivity::class.java),
                REQUEST_VIEW_CUT_STICKER_TUTORIAL
            )
        } else {
            startStickerImagePick()
        }
    }

    /**
     * Launches the chooser when permission is granted and clears showPermissionExplanation.
     * Otherwise it asks under REQUEST_PERMISSION_CUT_STICKER, so a grant leads back to the sticker
     * pick.
     */
    fun startStickerImagePick() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchImagePicker(REQUEST_PICK_STICKER)
            showPermissionExplanation = false
        } else {
            requestReadStoragePermission(REQUEST_PERMISSION_CUT_STICKER)
        }
    }

    /**
     * Creates a new outfit collection with no suggestion. The REQUEST_CREATE_COLLECTION result
     * uploads the current outfit into the created collection.
     */
    override fun onCreateCollectionRequested() {
        val intent = Intent(this, CreateAndEditCollectionActivity::class.java)
        intent.putExtra("EXTRA_SUGGESTION", null as String?)
        intent.putExtra("extra_collection_type", "collection_type_outfits")
        intent.putExtra("EXTRA_TRACKING_PLACE", null as String?)
        intent.putExtra("EXTRA_SHOULD_SAVE", true)
        startActivityForResult(intent, REQUEST_CREATE_COLLECTION)
    }

    /**
     * Same flow as onCreateCollectionRequested, except the editor is pre-filled with the chosen
     * suggestion text.
     */
    override fun onSuggestionSelected(suggestion: String) {
        val intent = Intent(this@ObletixActivity, CreateAndEditCollectionActivity::class.java)
        intent.putExtra("EXTRA_SUGGESTION", suggestion)
        intent.putExtra("extra_collection_type", "collection_type_outfits")
        intent.putExtra("EXTRA_TRACKING_PLACE", null as String?)
        intent.putExtra("EXTRA_SHOULD_SAVE", true)
        startActivityForResult(intent, REQUEST_CREATE_COLLECTION)
    }

    /**
     * The save sheet is dismissed before the upload starts.
     */
    override fun onCollectionPosted(collection: OutfitCollection) {
        collectionSheet?.dismiss()
        postOutfitToCollection(collection)
    }

    override fun onDismiss() {
        collectionSheet = null
    }

    /**
     * Routing depends on the sticker page. Pages 0 and 2 hand the collection to the open
     * StickerCollectionSheet and close it. Page 1 pushes a StickerListFragment onto the
     * collections fragment's child back stack, which onBackPressed later pops. Page 3 does
     * nothing.
     */
    override fun onCollectionSelected(collection: OutfitCollection) {
        when(stickerViewPager.currentItem) {
            0, 2 -> stickerCollectionSheet?.also {
                it.selectCollection(collection)
                it.dismiss()
            }
            1 -> {
                val adapter = stickerPagerAdapter
                val stickerCollectionsFragment = adapter.getCollectionsFragment()
                // The child transaction needs the fragment attached. A collection without an
                // objectId is also ignored.
                if (!stickerCollectionsFragment.isAdded) return
                val collectionId = collection.objectId ?: return
                val stickerListFragment = StickerListFragment.newInstance(collectionId, null)
                stickerCollectionsFragment.childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    replace(R.id.fragmentContainer, stickerListFragment, StickerListFragment::class.java.simpleName)
                    addToBackStack(StickerListFragment::class.java.simpleName)
                }.commit()
            }
        }
    }

    /**
     * The REQUEST_EDIT_COLLECTION result refreshes the StickerListFragment that is showing this
     * collection.
     */
    override fun openCollectionEditor(collectionId: String) {
        val intent = Intent(this, CreateAndEditCollectionActivity::class.java)
        intent.putExtra("EXTRA_COLLECTION_ID", collectionId)
        intent.putExtra("extra_collection_type", "items")
        intent.putExtra("EXTRA_SHOULD_SAVE", false)
        startActivityForResult(intent, REQUEST_EDIT_COLLECTION)
    }

    override fun onTouchOutside() {
        DisplayUtils.hideKeyboard(rootView)
    }

    override fun onQuickAddItem(quickAddItemItem: Item) {
        onStickerSelected(quickAddItemItem.stickerUrl)
    }

    /**
     * The REQUEST_UPDATE_COLLECTION result refreshes whichever CollectionListFragment is visible,
     * either in the pager or in the collection sheet.
     */
    override fun onCreateItemCollection(name: String?) {
        startActivityForResult(
            CreateAndEditCollectionActivity.createIntent(
                this,
                "collections_type_items",
                name,
                "sticker_collections_drawer"
            ),
            REQUEST_UPDATE_COLLECTION
        )
    }

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Setup order matters. The layout and sourceActivity come first, then the views and the
        // model, then the drawers (whose adapters read sourceActivity and resetCache), and finally
        // the data loads that depend on postInfo.
        super.onCreate(savedInstanceState)
        // Obletix was started to edit something
        intent.getStringExtra("arg_public_combination_id").also { combinationId ->
            if (combinationId != null) {
                // The edit layout leaves isNewOutfit false, which disables the challenge empty
                // state for edits.
                sourceActivity = "activityObletixEdit"
                setContentView(R.layout.activity_edit_obletix)
            } else {
                sourceActivity = "activityObletixNew"
                setContentView(R.layout.activity_obletix)
                isNewOutfit = true
            }

            stickersViewBehavior = BottomSheetBehavior.from(stickersSheet)

            wallpaperViewBehavior = BottomSheetBehavior.from(wallpaperSheet)

            // Configure the view that has the dimensions both layers should fit in.
            stickersView.viewTreeObserver.addOnGlobalLayoutListener(
                StickersLayoutListener(stickersView, this, savedInstanceState)
            )
            // Sticker additions and removals come back through onStickerAdded and
            // onStickerRemoved, which keep model.stickerCount in step.
            stickersView.setStickerViewListener(this)

            closeButton.setOnClickListener(CloseButtonClickListener(this))

            // Must be set before setupStickerDrawer first touches the lazy stickerPagerAdapter,
            // which captures this value when it is built.
            resetCache = savedInstanceState?.getBoolean(KEY_RESET_CACHE) ?: true

            // Wallpapers
            backgroundRecyclerView.setAdapter(wallpaperAdapter)
            backgroundRecyclerView.setLayoutManager(
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            findViewById<ObletixRecyclerView>(R.id.backgroundRecyclerView).setOnCenterItemChangedListener(CenterItemChangedListener(this))

            // The ViewModel survives configuration changes, so the wallpapers, stickers and
            // postInfo it holds outlive this activity instance. The factory only supplies its
            // application and repositories.
            model = ViewModelProviders.of(this, OutfitDesignerViewModel.Factory(
                    application,
                    PostRepository(),
                    WallpaperRepository(),
                    CombinationRepository()
                )
            ).get(OutfitDesignerViewModel::class.java)

            itemDrawerViewModel = ViewModelProviders.of(this).get(ItemDrawerViewModel::class.java)

            // Post info from the intent replaces the model's value only when present.
            intent.getParcelableExtra<PostInfo>("arg_post_info").also {
                if (it != null) model.postInfo = it
            }

            model.wallpapers.observe(this, WallpapersObserver(this, savedInstanceState))
            model.stickerEvents.observe(this, StickerEventsObserver(this))
            model.layerEvents.observe(this, LayerEventsObserver(this))
            model.loading.observe(this, LoadingObserver(this))
            model.messages.observe(this, MessageObserver(this))
            model.wallpaperPosition.observe(this, WallpaperPositionObserver(this))

            // Both flags come from a previous instance that was saved while a chooser was open.
            // They default to false.
            pickingWallpapers = savedInstanceState?.getBoolean(KEY_IMAGE_PICKER) ?: false
            pickingStickers = savedInstanceState?.getBoolean(KEY_STICKER_PICKER) ?: false

            setupWallpaperDrawer()
            // The drawer is reopened and the pick restarted, or permission requested again. The
            // flag is cleared first because launchImagePicker sets it again.
            if (pickingWallpapers) {
                wallpaperViewBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                pickingWallpapers =  false
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    launchImagePicker(REQUEST_PICK_IMAGE)
                } else {
                    requestReadStoragePermission(REQUEST_PERMISSION_READ)
                }
            }

            setupStickerDrawer()
            // Same recovery for the sticker chooser. startStickerImagePick either launches it or
            // asks for permission.
            if (pickingStickers) {
                stickersViewBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                pickingStickers = false
                startStickerImagePick()
            }

            // There are three sources. An existing public combination is loaded once stickersView
            // is measured and uses its own wallpaper loader. A post info with imageId only loads
            // the wallpapers. A post info with imageUrl also fetches its bitmap and, for a
            // challenge, the challenge item.
            if (combinationId != null) {
                stickersView.viewTreeObserver.addOnGlobalLayoutListener(
                    PublicCombinationLayoutListener(
                        stickersView,
                        this,
                        combinationId
                    )
                )

                model.loadWallpapers(PublicCombinationLoader(model, combinationId))
            } else if (model.postInfo.imageId != null) {
                model.loadWallpapers(null)
            } else if (model.postInfo.imageUrl != null) {
                model.loadWallpapers(null)
                // The fetch runs only when the model has no post bitmap yet, so a recreated
                // activity reuses the one it holds. The result is observed on the main thread and
                // handed to PostBitmapConsumer, and the subscription is kept in model.disposables.
                if (model.postBitmap == null) {
                    val postRepository = model.postRepository
                    val imageUrl = model.postInfo.imageUrl!!
                    model.disposables.add(m0.d.q.h {
                        postRepository.loadBitmap(imageUrl)
                    }.o(m0.d.z.a.a).j(AndroidSchedulers.mainThread()).m(PostBitmapConsumer(model), PostBitmapErrorConsumer.INSTANCE))
                }

                // Runs only when postInfo carries a challengeId. ContestItemConsumer receives the
                // loaded item.
                model.postInfo.challengeId?.also {
                    model.disposables.add(model.postRepository.getChallenge(it).m(ContestItemConsumer(model), ContestItemErrorConsumer.INSTANCE))
                }
            }

            // The tooltip is posted to the root view so it runs after layout, since showTooltip
            // reads the anchor button's x and width.
            PrefUtils.shouldShowStickersTooltip(this).takeIf {
                it
            }?.also {
                findViewById<ConstraintLayout>(R.id.rootView).post {
                    showTooltip(this@ObletixActivity.getString(R.string.postToFeed_onboarding_stickers_message))
                }
            }

            // Fills the challenge empty-state text with the item's abbreviateName. The flag-taking
            // fromHtml overload exists only from API 24 (N), so older devices use the
            // single-argument one.
            model.contestItem.observe(this, object : Observer<ContestItem?> {
                override fun onChanged(challenge: ContestItem?) {
                    // Challenges
                    challenge?.also {
                        val html = resources.getString(R.string.user_challenge_empty_state_sticker_view, it.abbreviateName)

                        val sequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(html)
                        }

                        txtCreateYouOutfit.text = sequence
                    }
                }
            })

            // Each change in sticker count re-checks the challenge empty state against the
            // wallpaper at the strip's centre.
            model.stickerCount.observe(this, object : Observer<Int> {
                override fun onChanged(nItemsStickerView: Int) {
                    updateChallengeEmptyState(nItemsStickerView, getSelectedWallpaper())
                }
            })
        }
    }

    /**
     * Called from onActivityResult, or from StickersLayoutListener when stickersView had no width
     * yet. The current width and height let the adjust screen scale the stickers from this canvas.
     */
    fun openUploadWallpaper() {
        // Send the image uri and the stickers to an auxiliary activity
        // to allow the user to crop and adjust the image to match the combiner ratio.
        // This activity will go back with the file of the edited image.
        startActivityForResult(
            Intent(
                this,
                UploadWallpaperActivity::class.java
            ).apply {
                putExtra(
                    "extra_stickers",
                    ArrayList(stickersView.stickers.map { it.stickerInfo })
                )
                putExtra("extra_old_width", stickersView.width)
                putExtra("extra_old_height", stickersView.height)
                putExtra(
                    "extra_image_uri",
                    pendingImageUri
                )
            },
            REQUEST_ADJUST_WALLPAPER
        )

        // Clearing both fields after launch stops a later layout pass from starting the adjust
        // screen a second time.
        pendingImageUri = null
        pendingImageUpload = false
    }

    /**
     * The explanation requested after the cut-sticker tutorial is shown here, once fragment
     * transactions are allowed again after onActivityResult. The flag is then cleared so the
     * dialog appears once.
     */
    public override fun onPostResume() {
        super.onPostResume()
        if (showPermissionExplanation) {
            PermissionDialog.newInstance(
                getString(R.string.read_external_permission_explanation),
                0
            ).show(supportFragmentManager, "permission_dialog")
        }
        showPermissionExplanation = false
    }

    // endregion

    // region User Interaction
    fun showHideWallpaper(view: View) {
        // Only opens the drawer. It is closed by its dismiss button, the back press or a wallpaper
        // selection.
        Analytics.trackEvent("wallpapers_drawer_opened")

        DisplayUtils.hideKeyboard(rootView)

        wallpaperViewBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The red dot is hidden on every tap, but the collections screen opens only if the tapped view
     * is visible. The extras tell that screen whether the canvas has stickers and, for a
     * challenge, which challenge it is.
     */
    fun myOutfitsClick(view: View) {
        Analytics.trackEvent("outfit_collections_tapped")
        myOutfitsRedDot.visibility = View.GONE
        if (view.visibility != View.VISIBLE) return

        DisplayUtils.hideKeyboard(rootView)

        val intent = Intent(this, CollectionsActivity::class.java)
        intent.putExtra("arg_obletix_having_sticker", stickersView.stickers.isNotEmpty())
        intent.putExtra("extra_last_collection_id", model.lastCollectionId)
        val postInfo = model.postInfo
        if (postInfo.isChallenge) {
            intent.putExtra("arg_outfit_challenge_id", postInfo.challengeId)
        }
        startActivityForResult(intent, REQUEST_VIEW_COLLECTION)
    }

    /**
     * Overwrites the combination whose id was passed in the intent. requireNotNull throws when the
     * screen was opened for a new outfit. An outfit with no stickers stops with a tooltip before
     * any background work starts.
     */
    fun onUpdateOutfitButtonClick(view: View) {
        Analytics.trackEvent("saved_outfit_edited")

        val combinationId = requireNotNull(intent.getStringExtra("arg_public_combination_id"))
        val wallpaper = getSelectedWallpaper()

        val render = t.m0(stickersView)
        val stickers: ArrayList<StickerInfo> = ArrayList<StickerInfo>(stickersView.stickers.map { it.stickerInfo })
        if (stickers.isEmpty()) {
            showTooltip(getString(R.string.message_empty_outfit))
            return
        }

        // UpdateCombination runs as a Completable. The start, completion and error callbacks reach
        // the model on the main thread, and the subscription is kept in model.disposables.
        model.disposables.add(
            Completable.fromCallable(
                UpdateCombination(
                    model.combinationRepository,
                    combinationId,
                    wallpaper,
                    wallpaper?.url,
                    this,
                    wallpaper?.wallpaperId,
                    render,
                    stickers,
                    stickersView.width,
                    stickersView.height
                )
            ).subscribeOn(m0.d.z.a.c)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(UpdateStartedConsumer(model))
                .subscribe(UpdateCompletedAction(model), UpdateErrorConsumer(model))
        )
    }

    /**
     * The keyboard height is estimated as screen height minus root height. For example, a 2000 px
     * screen with a 1300 px root gives 700 px. If 200 dp converts to fewer pixels than that, the
     * keyboard counts as open: the post screen is deferred to onPostSheetClosed and the keyboard
     * is hidden first.
     */
    fun onNextButtonClick(view: View) {
        val stickerViewHeight: Int = rootView.height

        val keyboardHeight = DisplayUtils.getScreenHeight(this) - stickerViewHeight
        if (keyboardHeight < DisplayUtils.dpToPx(200f)) {
            openPostScreen()
            return
        }

        pendingPostOnLayout = true
        // The keyboard is visible. Hide it and open the post screen once it is hidden
        DisplayUtils.hideKeyboard(rootView)
    }

    /**
     * Toggles the sticker sheet between hidden and expanded. Any other state, such as settling,
     * counts as open and hides it.
     */
    fun onStickersClick(view: View) {
        Analytics.trackEvent("stickers_drawer_opened")
        DisplayUtils.hideKeyboard(rootView)
        if (stickersViewBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            stickersViewBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            stickersViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        resetCache = false
    }

    /**
     * Needs at least one sticker. It opens a single SaveOutfitSheet preselected with the last
     * collection; the choice comes back through onCollectionPosted.
     */
    fun onSaveOutfitClick(view: View) {
        if (stickersView.stickers.size == 0) {
            showTooltip(getString(R.string.postToFeed_message_empty_post))
            return
        }

        Analytics.trackEvent("save_outfit_tapped")
        if (collectionSheet == null) {
            collectionSheet =
                SaveOutfitSheet.newInstance(model.lastCollectionId).apply {
                    show(supportFragmentManager, SaveOutfitSheet::class.java.simpleName)
                }
        }
    }
    // endregion

    // region Private helpers
    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the sticker infos under the key StickersLayoutListener reads back, the picking
        // flags that onCreate reads, and the strip's centre position.
        outState.apply {
            putBoolean(KEY_RESET_CACHE, resetCache)
            putParcelableArrayList(
                KEY_STICKERS_INFO_LIST,
                ArrayList(stickersView.stickers.map { sticker -> sticker.stickerInfo })
            )
            putBoolean(
                KEY_STICKER_PICKER,
                pickingStickers
            )
            putBoolean(
                KEY_IMAGE_PICKER,
                pickingWallpapers
            )
            putInt(KEY_CURRENT_WALLPAPER, findViewById<ObletixRecyclerView>(R.id.backgroundRecyclerView).getCenterPosition())
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * Must run after sourceActivity is set, because the pager adapter receives it.
     */
    fun setupWallpaperDrawer() {
        wallpaperViewPager.adapter = WallpaperPagerAdapter(
            supportFragmentManager,
            sourceActivity
        )

        // The pager has pages 0 (fensalix wallpapers) and 1 (user wallpapers), set by the two
        // buttons below.
        wallpaperViewPager.offscreenPageLimit = 1
        // The sheet starts hidden. WallpaperSheetCallback receives its state changes.
        wallpaperViewBehavior = BottomSheetBehavior.from(wallpaperSheet)
        wallpaperViewBehavior.isHideable = true
        wallpaperViewBehavior.skipCollapsed = true
        wallpaperViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        wallpaperViewBehavior.setBottomSheetCallback(WallpaperSheetCallback(this))

        val touchDelegate = TouchAreaDelegate(wallpaperDismissButton.parent as View)
        t.k0(fensalixWallpaperButton, 48f, touchDelegate)
        t.k0(userWallpaperButton, 48f, touchDelegate)

        wallpaperDismissButton.setOnClickListener { wallpaperViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN }
        fensalixWallpaperButton.setOnClickListener {
            wallpaperViewPager.currentItem = 0
        }

        userWallpaperButton.setOnClickListener {
            wallpaperViewPager.currentItem = 1
        }
        wallpaperViewPager.addOnPageChangeListener(WallpaperPageChangeListener(this))
    }

    /**
     * The pages addressed here run from 0 to 3, so an offscreen limit of 3 keeps every page
     * attached while another one is shown.
     */
    fun setupStickerDrawer() {

        stickerViewPager.adapter = stickerPagerAdapter

        stickerViewPager.offscreenPageLimit = 3
        stickersViewBehavior = BottomSheetBehavior.from(stickersSheet).apply {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
            setBottomSheetCallback(StickersSheetCallback(this@ObletixActivity))
        }

        val touchDelegate = TouchAreaDelegate(stickerDismissButton.parent as View)
        t.k0(favStickerButton, 48f, touchDelegate)
        t.k0(bookmarkStickerButton, 48f, touchDelegate)
        t.k0(selfMadeStickerButton, 48f, touchDelegate)
        stickerDismissButton.setOnClickListener {
            stickersViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        favStickerButton.setOnClickListener {
            stickerViewPager.currentItem = 1
        }
        bookmarkStickerButton.setOnClickListener {
            stickerViewPager.currentItem = 2
        }
        selfMadeStickerButton.setOnClickListener {
            stickerViewPager.currentItem = 3
        }
        stickerViewPager.addOnPageChangeListener(StickerPageChangeListener(this))
    }

    /**
     * Accepts any image type through a chooser. The picking flag for the request code is set
     * before launch so onSaveInstanceState records that a pick is in progress.
     */
    private fun launchImagePicker(requestCode: Int) {
        val pickImageIntent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }

        val intent = Intent.createChooser(
            pickImageIntent,
            getString(R.string.userItem_select_a_photo)
        )

        when(requestCode) {
            ObletixActivity.REQUEST_PICK_IMAGE -> {
                pickingWallpapers = true
            }
            ObletixActivity.REQUEST_PICK_STICKER -> {
                pickingStickers = true
            }
        }

        startActivityForResult(intent, requestCode)
    }

    /**
     * Anchors the tooltip to the sticker button of whichever layout is loaded. horizontalMargin is
     * twice the distance from the button's centre to the right screen edge, minus the small
     * margin. For example, with a 1080 px screen, a button at x 900 that is 100 px wide, and a 16
     * px margin, the result is (1080 − 950 − 16) × 2 = 228.
     */
    private fun showTooltip(text: String) {
        val inView: View = if (sourceActivity == "activityObletixNew") stickersButton else editStickersButton
        val root: ViewGroup = if (sourceActivity == "activityObletixNew") rootView else editRootView
        val closePolicy = n0.a.a.a.a.c(6)
        val margin = resources.getDimension(R.dimen.margin_small)
        val screenWidth = Point()
        windowManager.defaultDisplay.getSize(screenWidth)
        val gravity = inView.x + (inView.width / 2)
        val horizontalMargin = (screenWidth.x - gravity - margin).toInt() * 2

        n0.a.a.a.a.j.b(this)
            .apply {
                d = inView
                k = true
                a = (Point(0, 0))
                i = 5000L
                e = horizontalMargin
                c(R.style.ToolTipPostToFeed)
                c = text
                a(closePolicy)
                h = false
            }.b().f(root, n0.a.a.a.a.j.c.BOTTOM, false)

        // Any call, including the empty-outfit messages, marks the onboarding tooltip as shown.
        PrefUtils.setShowStickersTooltip(this, false)
    }
    // endregion

    // region Wallpaper
    private fun scrollWallpaperToPosition(position: Int) {
        // -1 is what indexOfWallpaper returns when an item is absent, so nothing scrolls.
        if (position == -1) {
            return
        }

        // Posted so the scroll runs after the list has been laid out.
        backgroundRecyclerView.post {
            backgroundRecyclerView.smoothScrollToPosition(position)
            // Image changed. Send analytics event.
            val isDefaultWallpaper = position < model.defaultWallpapersCount
            // The label counts default wallpapers from 0 and custom ones relative to the defaults.
            // For example, with 10 defaults, position 12 is reported as custom 2.
            val wallpaperCategory = if (isDefaultWallpaper) "fensalix" else "custom"
            val wallpaperLabel = if (isDefaultWallpaper) position else (position - model.defaultWallpapersCount)
            EventBus.getDefault().post(
                WallpaperFragment.ChangedEvent(
                    wallpaperLabel,
                    wallpaperCategory,
                    sourceActivity
                )
            )
        }
    }

    /**
     * A wallpaper already in the list is just scrolled to. A new one is inserted right after the
     * defaults and the user placeholder, and becomes the next centre.
     */
    override fun onWallpaperSelected(item: Wallpaper) {
        // Check wallpaper doesn't already exist
        val existingPosition = model.indexOfWallpaper(item)
        val shouldCloseDrawer = if (existingPosition == -1) {
            val newWallpapers = mutableListOf<Wallpaper>()

            backgroundRecyclerView.setNextCenterPos(model.defaultWallpapersCount + 1)

           (model.wallpapers.value)?.also {
               newWallpapers.addAll(it)
           }

            // With no user wallpapers yet, a placeholder is added first. For example, with 10
            // defaults, the placeholder goes to index 10 and the new item to index 11. Later
            // additions also go to index 11, pushing older ones to the right.
            if (newWallpapers.size == model.defaultWallpapersCount) {
                val emptyWallpaper = Wallpaper().also {
                    it.wallpaperId = "emptyUserWallpaperId"
                    it.url = "emptyUserWallpaperId"
                }
                newWallpapers.add(emptyWallpaper)
            }
            newWallpapers.add(model.defaultWallpapersCount + 1, item)
            model.wallpapersChanged = true
            model.wallpapers.j(newWallpapers)
            true
        } else {
            // Scroll to item and update image in activity
            scrollWallpaperToPosition(existingPosition)
            true
        }

        // Both branches yield true, so the drawer is hidden after every selection.
        if (shouldCloseDrawer) wallpaperViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        // The two placeholder ids stand for having no wallpaper in the empty-state check.
        val wallpaper = if (item.wallpaperId == "emptyUserWallpaperId" || item.wallpaperId == "emptyFensalixWallpaperId") null else item
        updateChallengeEmptyState(stickersView.stickers.size, wallpaper)
    }

    /**
     * For a new challenge outfit, the empty layout is shown only when there are no stickers and no
     * real wallpaper. INVISIBLE keeps the sticker card's space in the layout, so stickersView
     * keeps its measured size.
     */
    fun updateChallengeEmptyState(stickerViewSize: Int, wallpaper: Wallpaper?) {
        if (!isNewOutfit) return
        if (!model.postInfo.isChallenge) {
            findViewById<ConstraintLayout>(R.id.containerChallengeEmptyLayout).visibility = View.GONE
            findViewById<CardView>(R.id.stickersViewConte).visibility = View.VISIBLE
        } else if (stickerViewSize == 0 && wallpaper == null) {
            findViewById<ConstraintLayout>(R.id.containerChallengeEmptyLayout).visibility = View.VISIBLE
            findViewById<CardView>(R.id.stickersViewConte).visibility = View.INVISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.containerChallengeEmptyLayout).visibility = View.GONE
            findViewById<CardView>(R.id.stickersViewConte).visibility = View.VISIBLE
        }
    }

    /**
     * Reads the adapter's current list at the strip's centre, which must be a valid index when the
     * list is not empty. A placeholder counts as no wallpaper.
     */
    fun getSelectedWallpaper(): Wallpaper? {
        if (wallpaperAdapter.itemCount == 0) return null
        val centerPosition = backgroundRecyclerView.getCenterPosition()
        val item = wallpaperAdapter.differ.currentList[centerPosition]
        return if (item.wallpaperId == "emptyUserWallpaperId" || item.wallpaperId == "emptyFensalixWallpaperId") null else item
    }
    // endregion

    override fun onStickerAdded(addedSticker: StickerInfo?) {
        // Keeps the observed sticker count equal to the view's sticker list.
        model.stickerCount.k(stickersView.stickers.size)
    }

    /**
     * Layer stickers also clear their slot in postInfo, so the removed layer is not sent with the
     * post. The count is updated, and the removal is logged to both analytics sinks under parseId.
     */
    override fun onStickerRemoved(removedSticker: StickerInfo?) {
        if (removedSticker == null) return
        if (removedSticker.isLayer) {
            // Layer stickers are kept in the post info; clear the removed layer.
            when (removedSticker.layer) {
                "layer1" -> model.postInfo.layer1 = null
                "layer2" -> model.postInfo.layer2 = null
                "layer3" -> model.postInfo.layer3 = null
                "layer4" -> model.postInfo.layer4 = null
                "layer5" -> model.postInfo.layer5 = null
            }
        }

        model.stickerCount.k(stickersView.stickers.size)

        val itemIdOrTitle = removedSticker.parseId
        App.getApp().getAnalytics().logEvent(
            "sticker_removed",
            bundleOf("objectid" to itemIdOrTitle)
        )
        EventTracker.track("sticker_removed",
            mapOf("objectid" to itemIdOrTitle)
        )
    }

    override fun onStickerUpdated(updatedSticker: StickerInfo?) = Unit

    /**
     * An expanded sticker sheet on page 1 first pops the collections fragment's inner back stack
     * and is hidden only when nothing was popped. The wallpaper sheet is hidden next. Only when
     * neither sheet is open does the activity handle the back press.
     */
    override fun onBackPressed() {
        when {
            stickersViewBehavior.state == BottomSheetBehavior.STATE_EXPANDED -> {
                when {
                    stickerViewPager.currentItem == 1  -> {
                        if (!stickerPagerAdapter.getCollectionsFragment().popBackStack()) stickersViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    else -> stickersViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            wallpaperViewBehavior.state == BottomSheetBehavior.STATE_EXPANDED -> wallpaperViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            else -> super.onBackPressed()
        }
    }

    /**
     * Returns silently until stickersView is ready. An empty canvas blocks posting only while the
     * sticker button is visible.
     */
    fun openPostScreen() {
        Analytics.trackEvent("sticker_view_post_tapped")
        if (!stickersView.isReady()) {
            return
        }

        if (stickersView.stickers.isEmpty() && (findViewById<ImageView>(R.id.stickersButton).visibility == View.VISIBLE)) {
            showTooltip(getString(R.string.postToFeed_message_empty_post))
            return
        }

        val wallpaper = getSelectedWallpaper()
        val render = t.m0(stickersView)

        // Layer stickers stay in postInfo, so only the others are passed to PostActivity.
        val stickersInfo = arrayListOf<StickerInfo>()

        // Layer stickers are not sent to the post screen
        stickersView.stickers.forEach { sticker ->
            if (!sticker.stickerInfo.isLayer) {
                stickersInfo.add(sticker.stickerInfo)
            }
        }

        // The bitmaps are cached in the App before launch, and the post bitmap is cached only when
        // the model has one.
        App.getApp().cacheBitmap("post_screenshot", render)
        model.postBitmap?.also { bm ->
            App.getApp().cacheBitmap("post_bitmap", bm)
        }

        // A RESULT_OK for REQUEST_POST_CREATION finishes this screen with RESULT_OK.
        startActivityForResult(
            Intent(
                this,
                PostActivity::class.java
            ).apply {
                putExtra(
                    "arg_wallpaper",
                    wallpaper
                )
                putParcelableArrayListExtra(
                    "arg_stickers_info_list",
                    stickersInfo
                )
                putExtra(
                    "arg_post_info",
                    model.postInfo
                )
            }, REQUEST_POST_CREATION
        )
    }

    // region Collection post
    fun postOutfitToCollection(collection: OutfitCollection) {
        // Uses the same guards as openPostScreen. Unlike the post path, it keeps layer stickers
        // and also passes the post bitmap and the chosen collection to UploadCombination.
        if (!stickersView.isReady()) return

        if (stickersView.stickers.isEmpty() && (findViewById<ImageView>(R.id.stickersButton).visibility == View.VISIBLE)) {
            showTooltip(getString(R.string.postToFeed_message_empty_post))
            return
        }

        val wallpaper = getSelectedWallpaper()
        val render = t.m0(stickersView)

        val stickersInfo = arrayListOf<StickerInfo>()

        stickersView.stickers.forEach { sticker ->
            stickersInfo.add(sticker.stickerInfo)
        }

        App.getApp().cacheBitmap("post_screenshot", render)
        model.postBitmap?.also { bm ->
            App.getApp().cacheBitmap("post_bitmap", bm)
        }

        // The upload runs as a Completable. The start, completion and error callbacks reach the
        // model on the main thread, and the subscription is kept in model.disposables.
        model.disposables.add(
            Completable.fromCallable(
                UploadCombination(
                    model.combinationRepository,
                    wallpaper,
                    wallpaper?.url,
                    this,
                    wallpaper?.wallpaperId,
                    render,
                    model.postBitmap,
                    collection,
                    stickersInfo,
                    stickersView.width,
                    stickersView.height
                )
            ).subscribeOn(m0.d.z.a.c)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(UploadStartedConsumer(model))
                .subscribe(UploadCompletedAction(model, collection), UploadErrorConsumer(model, this))
        )
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled here. Cancelled or failed results clear the picking flags and
        // then go straight to super.
        if (resultCode == RESULT_OK) {
            // Each request code maps to one step of a flow started elsewhere in this class.
            // Unknown codes go to super.
            when (requestCode) {
                // Permission is checked again before the picked uri is used. If stickersView has
                // no width yet, for example right after recreation, the upload waits for
                // StickersLayoutListener.
                REQUEST_PICK_IMAGE -> if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    pickingWallpapers = false

                    pendingImageUri = data?.data

                    if (stickersView.width != 0) {
                        openUploadWallpaper()
                    } else {
                        pendingImageUpload = true
                    }

                }
                // The picked image goes to UserItemActivity with auto cutting on. That activity is
                // started without expecting a result.
                REQUEST_PICK_STICKER -> if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    pickingStickers = false

                    Analytics.trackEvent("sticker_image_selected")
                    startActivity(Intent(
                        this@ObletixActivity,
                        UserItemActivity::class.java
                    ).apply {
                        putExtra(
                            "extra_uri",
                            data?.data
                        )
                        putExtra("extra_do_auto_cutting", true)
                        putExtra(
                            "extra_origin",
                            ObletixActivity::class.java.simpleName
                        )
                    })
                }
                // Returning from the tutorial shows the permission explanation from onPostResume
                // if permission is still missing.
                REQUEST_VIEW_CUT_STICKER_TUTORIAL -> {
                    showPermissionExplanation = true
                    startStickerImagePick()
                }
                // The adjusted file path is broadcast with sourceActivity. A result without the
                // extra does nothing.
                REQUEST_ADJUST_WALLPAPER -> data?.getStringExtra("extra_wallpaper_file")?.also {
                    EventBus.getDefault().post(
                        WallpaperFragment.UploadedEvent(
                            it,
                            sourceActivity
                        )
                    )
                }
                // Only a StickerListFragment that is currently shown in the collections page is
                // refreshed.
                REQUEST_EDIT_COLLECTION -> {
                    val collection: OutfitCollection? = data?.extras?.getParcelable("EXTRA_COLLECTION")

                    if (collection != null) {
                        val stickerCollectionsFragment = stickerPagerAdapter.getCollectionsFragment()
                        val stickerListFragment = stickerCollectionsFragment.getCurrentFragment()
                        if (stickerListFragment is StickerListFragment) {
                            stickerListFragment.updateCollection(collection)
                        }
                    }
                }
                // The pager's collections page is tried first; the collection sheet is updated
                // only when that page did not take it.
                REQUEST_UPDATE_COLLECTION -> {
                    val collection = data?.extras?.getParcelable<OutfitCollection>("EXTRA_COLLECTION")

                    if (collection != null) {
                        val stickerCollectionsFragment =
                            stickerPagerAdapter.getCollectionsFragment()

                        val stickerListFragment = stickerCollectionsFragment.getCurrentFragment()
                        var wasUpdatedInChild = false
                        if (stickerListFragment is CollectionListFragment) {
                            stickerListFragment.updateCollection(collection)
                            wasUpdatedInChild = true
                        }
                        if (!wasUpdatedInChild) {
                            stickerCollectionSheet?.also { sheet ->
                                val fragment = sheet.getCurrentFragment()
                                if (fragment is CollectionListFragment) fragment.updateCollection(collection)
                            }
                        }
                    }


                }
                // The post was created, so the editor closes and reports success to its caller.
                REQUEST_POST_CREATION -> {
                    setResult(RESULT_OK)
                    finish()
                }
                // A posted collection closes the editor. A loaded collection clears the canvas
                // (views first, then the list), scrolls to wallpaper 0, and resets the sticker
                // collections page. Its back stack is popped now if it is resumed, or later
                // through pendingPostBackStack otherwise. The pager then returns to page 0.
                REQUEST_VIEW_COLLECTION -> {
                    if (data?.extras?.getBoolean("extra_result_collection_posted") == true) {
                        setResult(RESULT_OK)
                        finish()
                        return
                    } else if (data?.extras?.getBoolean("extra_result_collection_loaded") == true) {
                        // Clean up the container from the stickers
                        for (sticker in stickersView.stickers) {
                            stickersView.removeView(sticker)
                        }
                        stickersView.stickers.clear()

                        // Go to wallpaper view
                        scrollWallpaperToPosition(0)

                        // Reset the sticker collections page
                        stickerPagerAdapter.shouldReset = true
                        val stickerCollectionsFragment = stickerPagerAdapter.getCollectionsFragment()
                        if (stickerCollectionsFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            stickerCollectionsFragment.popBackStack()
                        } else {
                            stickerCollectionsFragment.pendingPopBackStack = true
                        }
                        stickerViewPager.currentItem = 0
                    }
                }
                // The newly created collection receives the current outfit. The save sheet is
                // dismissed allowing state loss, since this callback runs before the activity is
                // resumed.
                REQUEST_CREATE_COLLECTION -> {
                    val collection = if (data?.extras != null) {
                        data.extras!!.getParcelable<OutfitCollection>("EXTRA_COLLECTION")
                    } else {
                        null
                    }

                    if (collection != null) {
                        postOutfitToCollection(collection)
                        collectionSheet?.dismissAllowingStateLoss()
                    }
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            if (requestCode == REQUEST_PICK_IMAGE) pickingWallpapers = false
            if (requestCode == REQUEST_PICK_STICKER) pickingStickers = false
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * An empty grantResults array counts as a denial. A denial passes
     * R.string.error_not_all_permission to t.o0 and launches nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_PERMISSION_CUT_STICKER -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchImagePicker(REQUEST_PICK_STICKER)
            } else {
                t.o0(
                    this,
                    R.string.error_not_all_permission,
                    0,
                    2
                )
            }
            REQUEST_PERMISSION_READ -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchImagePicker(REQUEST_PICK_IMAGE)
            } else {
                t.o0(
                    this,
                    R.string.error_not_all_permission,
                    0,
                    2
                )
            }
            else -> super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    /**
     * Activity request codes and permission request codes are matched in separate callbacks, so
     * REQUEST_PERMISSION_CUT_STICKER and REQUEST_POST_CREATION can both be 5 without clashing.
     */
    companion object {
        private const val REQUEST_PICK_IMAGE = 2
        private const val REQUEST_PERMISSION_READ = 0
        private const val REQUEST_PERMISSION_CUT_STICKER = 5
        private const val REQUEST_EDIT_COLLECTION = 9
        private const val REQUEST_UPDATE_COLLECTION = 8
        private const val REQUEST_PICK_STICKER = 3
        private const val REQUEST_VIEW_COLLECTION = 7
        private const val REQUEST_ADJUST_WALLPAPER = 1
        private const val REQUEST_VIEW_CUT_STICKER_TUTORIAL = 4
        private const val REQUEST_POST_CREATION = 5
        private const val REQUEST_CREATE_COLLECTION = 6
        private const val KEY_RESET_CACHE = "key_reset_cache"
        private const val KEY_CURRENT_WALLPAPER = "key_current_wallpapers"
        /**
         * StickersLayoutListener reads this entry through the same literal string.
         */
        private const val KEY_STICKERS_INFO_LIST = "key_sticker_info_list"
        private const val KEY_STICKER_PICKER = "key_picking_stickers"
        private const val KEY_IMAGE_PICKER = "key_picking_wallpapers"
    }
}

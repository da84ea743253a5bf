/*
 * Runs a canvas screen where the user lays item stickers over a horizontally scrolling wallpaper
 * strip, then posts the look, saves it to an outfit collection or, in edit mode, updates a saved
 * outfit. An intent extra picks the mode and the layout in onCreate. Two bottom sheets feed
 * choices back through the listener callbacks: a sticker pager with four tabs and a wallpaper
 * pager with three. ObletixViewModel holds stickers, wallpapers, post info and load state, and the
 * activity observes its events to add or remove sticker views and finish. Child screens report
 * back through onActivityResult by request code, and any sticker or upload that arrives before the
 * canvas has a width waits for its first global layout.
 */
package com.fensalix.app.activities

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.adapters.PostOutfitWallpaperAdapter
import com.fensalix.app.adapters.StickerPagerAdapter
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.obletix.data.toStickerInfo
import com.fensalix.app.dialogs.PermissionDialog
import com.fensalix.app.events.OnQuickAddItemUpdated
import com.fensalix.app.events.UpdateFavouriteItemBadgeEvent
import com.fensalix.app.fragments.StickerFragment
import com.fensalix.app.itemDrawer.ObletixItemDrawerContainerViewModel
import com.fensalix.app.itemDrawer.ItemDrawerFragmentListener
import com.fensalix.app.itemcollections.ItemCollectionsBottomSheetDialog
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.lorlelio.CollectionsActivity
import com.fensalix.app.lorlelio.CollectionsFragment
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.lorlelio.SaveOutfitBottomSheetDialog
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.repositories.PostToFeedRepository
import com.fensalix.app.utils.AdsManager
import com.fensalix.app.utils.Constants
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.TouchDelegateComposite
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.bindToLifecycle
import com.fensalix.app.utils.setTouchDelegate
import com.fensalix.app.utils.takeScreenshot
import com.fensalix.app.utils.toast
import com.fensalix.app.utils.trackEventNoParams
import com.fensalix.app.utils.trackSaveOutfitTapped
import com.fensalix.app.utils.trackStickerRemoved
import com.fensalix.app.utils.trackTabSelected
import com.fensalix.app.viewmodels.AutoSaveState
import com.fensalix.app.viewmodels.ObletixViewModel
import com.fensalix.app.wallpapers.WallpaperFragment
import com.fensalix.app.wallpapers.WallpaperPagerAdapter
import com.fensalix.app.wallpapers.WallpaperRepository
import com.fensalix.app.widgets.BottomSheetViewPager
import com.fensalix.app.widgets.ObletixRecyclerView
import com.fensalix.app.widgets.StickerImageView
import com.fensalix.app.widgets.StickerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the callback interfaces of the sticker canvas, sticker and wallpaper fragments, save
 * and collection dialogs and item drawer, so all of them call straight back into this activity.
 * Several callbacks act on whichever sticker tab is showing, read from
 * stickerViewPager.currentItem.
 */
class CanvasObletixActivity : NotificationActivity(),
    StickerView.StickerViewListener,
    StickerFragment.StickerFragmentListener,
    WallpaperFragment.WallpaperFragmentListener,
    SaveOutfitBottomSheetDialog.Callback,
    CollectionsFragment.MyOutfitsCallback,
    ItemCollectionsFragment.Callback,
    ItemCollectionsListFragment.Callback,
    ItemCollectionsBottomSheetDialog.Callback,
    ItemDrawerFragmentListener {

    /**
     * Three-state splash flag read once by onPostResume, which resets it to null. Null hides the
     * splash after 1 s. True fades it out after 2 s in the new flow. False hides it at once in the
     * new flow. openPostScreen and a swipe entry in onCreate set it to true unless the post is a
     * shared challenge.
     */
    private var splashPending: Boolean? = null
    lateinit var rootView: ConstraintLayout
    private lateinit var editRootView: View
    lateinit var fensalixWallpaperButton: ImageView
    private lateinit var editStickersButton: Button
    private lateinit var viewDividerLine: View
    lateinit var stickersView: StickerView
    private lateinit var stickersSheet: ConstraintLayout
    lateinit var stickerViewPager: BottomSheetViewPager
    lateinit var myOutfitsRedDot: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var containerCoachMark: ConstraintLayout
    private lateinit var txtCanvasObletix: TextView
    lateinit var txtCanvasObletixHint: TextView
    private lateinit var closeButton: ImageView
    private lateinit var stickerDismissButton: ImageView
    lateinit var splashScreenContainer: ConstraintLayout
    private lateinit var wallpaperDismissButton: ImageView
    lateinit var templateButton: ImageView
    lateinit var newTemplateSticker: View
    lateinit var userWallpaperButton: ImageView
    private lateinit var wallpaperSheet: ConstraintLayout
    lateinit var wallpaperViewPager: BottomSheetViewPager
    lateinit var backgroundRecyclerView: ObletixRecyclerView
    lateinit var selfMadeStickerButton: ImageView
    lateinit var favStickerButton: ImageView
    lateinit var favouriteStickerButton: ImageView
    lateinit var bookmarkStickerButton: ImageView
    lateinit var labelFavoriteSticker: TextView
    lateinit var labelCategory: TextView
    lateinit var labelUploaded: TextView
    lateinit var labelCollections: TextView
    private lateinit var containerChallengeEmptyLayout: ViewGroup
    private lateinit var stickerViewEmptyLayout: ViewGroup
    private lateinit var imgOrangeArrow: ImageView
    private lateinit var stickersViewContainer: ViewGroup
    private lateinit var nextButton: ImageView
    private lateinit var nextButtonIcon: ImageView
    private lateinit var stickersButton: ImageView
    private lateinit var wallpaperButton: ImageView
    private lateinit var myOutfitsButton: ImageView
    private lateinit var saveButton: ImageView
    private lateinit var stickersButtonLabel: TextView
    private lateinit var wallpaperButtonLabel: TextView
    private lateinit var myOutfitsButtonLabel: TextView
    private lateinit var saveButtonLabel: TextView
    private lateinit var buttonDivider1: View
    private lateinit var buttonDivider2: View
    private lateinit var buttonDivider3: View
    private var stickersButtonAnimator: ObjectAnimator? = null
    private lateinit var buttonContainerBlue: ViewGroup
    private lateinit var buttonContainerOrange: ViewGroup
    /**
     * Restored from saved state in onCreate, or true on a fresh start, and saved again in
     * onSaveInstanceState. onStickersClick sets it back to false.
     */
    private var resetCache = false
    lateinit var wallpaperViewBehavior: BottomSheetBehavior<ConstraintLayout>
    lateinit var stickersViewBehavior: BottomSheetBehavior<ConstraintLayout>
    lateinit var model: ObletixViewModel
    lateinit var itemDrawerViewModel: ObletixItemDrawerContainerViewModel
    private lateinit var photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    var saveOutfitDialog: SaveOutfitBottomSheetDialog? = null
    private var itemCollectionsDialog: ItemCollectionsBottomSheetDialog? = null
    /**
     * True only when onCreate found no arg_public_combination_id. It decides whether
     * stickersButton or editStickersButton anchors the empty-state arrow, and whether the
     * challenge empty layout is toggled.
     */
    private var isNewFensalixFlow: Boolean = false

    /**
     * Ads are loaded into this manager from a lifecycleScope coroutine started in onCreate.
     */
    val adsManager = AdsManager()

    /**
     * Backs backgroundRecyclerView. getSelectedWallpaperItem indexes its differ's current list
     * with the first visible position.
     */
    val wallpaperAdapter = PostOutfitWallpaperAdapter(this)
    /**
     * The Boolean is passed by value when the field is initialised, and resetCache is still false
     * then. Later changes to the activity field do not reach the adapter, so the collection-loaded
     * paths set the adapter's own resetCache. Its pages are used by index: 0 categories, 1
     * favourites, 2 collections, 3 the user's own stickers.
     */
    private val stickerPagerAdapter = StickerPagerAdapter(supportFragmentManager, resetCache)
    /**
     * Id of the last quick-add item reported as added. onQuickAddItemUpdated uses it to tell
     * whether a removal undoes that same add.
     */
    private var pendingQuickAddItemId: String? = null
    /**
     * Set when the pending quick-add item is removed again. While it is set, updateFavouriteBadge
     * shows the off badge even if the preference asks for the badge.
     */
    private var favouriteBadgeDismissed: Boolean = false

    /**
     * Set when the auto-cut tutorial returns; launchPhotoPicker and the picker callback clear it.
     * onPostResume shows the permission dialog while it is set and then clears it.
     * onAddWallpaperRequested skips its own dialog while it is set, so the two dialogs are not
     * shown together.
     */
    private var showPermissionDialogOnResume: Boolean = false
    /**
     * A wallpaper picked before the canvas was laid out waits here. The first global layout calls
     * openUploadWallpaper, which resets this flag and pendingImageUri.
     */
    var pendingUploadWallpaper: Boolean = false
    private var pendingImageUri: Uri? = null

    /**
     * Bounces the stickers button until the first tap in onStickersClick stops it and turns the
     * preference off. The keyframes 0, -d, 0, +d, 0 over 800 ms move it up and down by d, which is
     * 3 dp converted to pixels by Utils.getPx, and the cycle repeats without end.
     */
    private fun startStickersButtonAnimation() {
        if (PrefUtils.getShouldShowStickersButtonAnimation(this)) {
            val animationDistance = Utils.getPx(3f).toFloat()
            stickersButtonAnimator = ObjectAnimator.ofFloat(
                stickersButton,
                "translationY",
                0f, -animationDistance, 0f, animationDistance, 0f
            ).setDuration(800)
            stickersButtonAnimator?.repeatCount = ObjectAnimator.INFINITE
            stickersButtonAnimator?.interpolator = CubicEaseInterpolator()
            stickersButtonAnimator?.start()
        }
    }

    /**
     * Neutral button style, used by the option_1 and animation variants and by the fallback for
     * unknown values. The isInitialized checks keep the method from throwing when a container
     * field has not been assigned yet. It also undoes padding and backgrounds that another variant
     * might have set.
     */
    private fun resetStickerButtonStyles() {
        if (::buttonContainerBlue.isInitialized) {
            buttonContainerBlue.background = null
            buttonContainerBlue.setPadding(0, 0, 0, 0)
        }
        if (::buttonContainerOrange.isInitialized) {
            buttonContainerOrange.background = null
            buttonContainerOrange.setPadding(0, 0, 0, 0)
        }
        val iconColor = getColor(R.color.icon_color_primary_dark)
        wallpaperButton.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        saveButton.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        stickersButton.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        myOutfitsButton.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        myOutfitsButton.setImageResource(R.drawable.ic_outfits)
        saveButton.setImageResource(R.drawable.ic_obletix_save)
        stickersButton.setImageResource(R.drawable.ic_obletix_stickers)
        wallpaperButton.setImageResource(R.drawable.ic_obletix_wallpaper)
        setMyOutfitsRedDotMargin(10f)
        wallpaperButtonLabel.setTextColor(iconColor)
        saveButtonLabel.setTextColor(iconColor)
        stickersButtonLabel.setTextColor(iconColor)
        myOutfitsButtonLabel.setTextColor(iconColor)
        nextButton.setImageResource(R.drawable.sticker_view_next_tick_shp)
        buttonDivider1.visibility = View.INVISIBLE
        buttonDivider2.visibility = View.INVISIBLE
        buttonDivider3.visibility = View.INVISIBLE
    }

    /**
     * Only the new canvas shows the coach mark, and only once per install because of the once-done
     * preference key. The key is marked done when the mark is shown, not when it is tapped away,
     * so a user who leaves without tapping never sees it again. Showing it is posted to run after
     * the current layout pass.
     */
    fun showCoachMarkIfNeeded() {
        if (fromActivity == ACTIVITY_OBLETIX_NEW &&
            !PrefUtils.isOnceDone(this, "pref_show_canvas_obletix_coach_mark")
        ) {
            containerCoachMark.setOnClickListener {
                containerCoachMark.visibility = View.GONE
            }
            containerCoachMark.post {
                containerCoachMark.visibility = View.VISIBLE
            }
            PrefUtils.makeOnceDone(this, "pref_show_canvas_obletix_coach_mark")
        }
    }

    /**
     * Opens the system content chooser for any image. The matching picking flag is saved in
     * onSaveInstanceState, so if the activity is recreated while the chooser is open, onCreate
     * reopens the right sheet and picker. onActivityResult clears the flag once the pick arrives
     * with storage permission granted.
     */
    private fun openImagePicker(requestCode: Int) {
        val photoPickerIntent = Intent()
        photoPickerIntent.type = "image/*"
        photoPickerIntent.action = Intent.ACTION_GET_CONTENT
        val pickerIntent = Intent.createChooser(
            photoPickerIntent, getString(R.string.select_picture)
        )
        when (requestCode) {
            REQUEST_PICK_WALLPAPER -> {
                pickingWallpapers = true
            }
            REQUEST_PICK_STICKER -> {
                pickingStickers = true
            }
        }
        startActivityForResult(pickerIntent, requestCode)
    }

    /**
     * Sends the composed look to PostActivity. The large screenshot and bitmap go through the
     * app-wide bitmap cache under fixed keys, not through the intent. The result returns under
     * REQUEST_CODE_POST, where an OK result finishes this activity as well.
     */
    private fun openPostScreen() {
        trackEventNoParams("sticker_view_post_tapped")
        // Returns while the sticker view's delete handle sits above the view's bottom edge.
        // saveOutfitToCollection has the same check.
        if (stickersView.handleView.y < stickersView.height) {
            return
        }
        val wallpaperItem = getSelectedWallpaperItem()
        val outfitScreenShot = stickersView.takeScreenshot()

        // The empty-canvas tooltip only blocks posting when stickersButton is visible. With the
        // button hidden, an empty canvas still goes on to the post screen.
        if (stickersView.stickers.isEmpty()) {
            if (stickersButton.visibility == View.VISIBLE) {
                val tooltipMsg = getString(R.string.add_atleast_on_sticker)
                showTooltip(tooltipMsg)
                return
            }
        }
        // Stickers flagged excludedFromPost stay on the canvas but are left out of the list passed
        // to the post screen.
        val stickersInfo = stickersView.stickers.filter { !it.stickerInfo.excludedFromPost }
        val stickerInfoList = stickersInfo.mapTo(ArrayList()) { it.stickerInfo }
        App.app.addBitmapToCache("post_screenshot", outfitScreenShot)
        val bitmap = model.bitmap
        if (bitmap != null) {
            App.app.addBitmapToCache("post_bitmap", bitmap)
        }

        val postIntent = Intent(this@CanvasObletixActivity, PostActivity::class.java)
        postIntent.putExtra("arg_wallpaper", wallpaperItem)
        postIntent.putExtra("arg_last_saved_collection_id", model.lastOutfitCollectionId)
        postIntent.putExtra("arg_sticker_view_height", stickersView.height)
        postIntent.putExtra("arg_sticker_view_width", stickersView.width)
        postIntent.putParcelableArrayListExtra("arg_stickers_info_list", stickerInfoList)
        postIntent.putExtra("arg_post_info", model.postInfo)
        postIntent.putExtra("arg_clears_auto_save_history", shouldClearAutoSaveHistory())
        postIntent.putExtra("arg_time_spent", model.sessionDuration.toLong(DurationUnit.SECONDS))
        // When the user comes back from the post screen, onPostResume fades the splash for an
        // unshared post and hides it at once for a shared one.
        splashPending = !model.postInfo.shared
        startActivityForResult(postIntent, REQUEST_CODE_POST)
    }

    /**
     * Converts the quick-add item and sends it through the normal placement path, so it is centred
     * and scaled like any sticker chosen from the drawer.
     */
    override fun onItemChosen(item: QuickAddItemItem) {
        onStickerInfoSelected(item.toStickerInfo())
    }

    override fun onAddToCollection(item: QuickAddItemItem?, collectionIds: List<String>) {
    }

    /**
     * Utils.getPx converts the dp value to pixels for both margins. The safe cast skips the change
     * when the dot's parent gives no margin params. Assigning layoutParams back makes the view
     * request a new layout with the new margins.
     */
    private fun setMyOutfitsRedDotMargin(dp: Float) {
        (myOutfitsRedDot.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = Utils.getPx(dp)
            marginEnd = Utils.getPx(dp)
            myOutfitsRedDot.layoutParams = this
        }
    }

    /**
     * What this does depends on the open sticker tab. On tabs 0, 1 and 3 the open item-collections
     * dialog saves its pending item to the collection and is dismissed. On tab 2 the collections
     * fragment opens that collection's list. Any other position does nothing.
     */
    override fun onCollectionSelected(collection: OutfitCollection) {
        val pagerPos = stickerViewPager.currentItem
        if (pagerPos == 0 || pagerPos == 1) {
            itemCollectionsDialog?.let {
                it.saveItemToSelectedCollection(collection)
                it.dismiss()
            }
        } else if (pagerPos == 2) {
            stickerPagerAdapter
                .findItemCollectionFragment()
                .showItemCollectionsList(collection)
        } else if (pagerPos == 3) {
            itemCollectionsDialog?.let {
                it.saveItemToSelectedCollection(collection)
                it.dismiss()
            }
        }
    }

    /**
     * Opens the editor for an existing item collection. The edited collection comes back under
     * REQUEST_EDIT_ITEM_COLLECTION and is rebound to the open list fragment.
     */
    override fun onCollectionSelected(collectionId: String) {
        startActivityForResult(
                CreateAndEditCollectionActivity.createEditIntent(this, "items", collectionId),
                REQUEST_EDIT_ITEM_COLLECTION
        )
    }

    override fun onCanvasTouch() {
        Utils.hideKeyboard(rootView)
    }

    /**
     * Clearing the reference lets onSaveOutfitClick create a new dialog the next time. Without
     * this the null check there would block every later save.
     */
    override fun onDismiss() {
        saveOutfitDialog = null
    }

    /**
     * Clears the reference so onItemFavouriteChanged can open a new collections dialog.
     */
    override fun onCollectionsDismissed() {
        itemCollectionsDialog = null
    }

    /**
     * Creates an item collection from a suggestion. The new collection comes back under
     * REQUEST_CREATE_ITEM_COLLECTION and goes either to the collections fragment or to the open
     * dialog.
     */
    override fun onCreateFromSuggestion(suggestion: String?) {
        startActivityForResult(
            CreateAndEditCollectionActivity.createIntent(
                this,
                "collections_type_items",
                suggestion,
                "sticker_collections_drawer",
                false
            ), REQUEST_CREATE_ITEM_COLLECTION
        )
    }

    /**
     * Scales the sticker's original size to fit the canvas and centres it. For a 1000×1500 canvas
     * and a scaled size of 400×600, the top-left corner lands at (300, 450).
     */
    override fun onStickerInfoSelected(stickerInfo: StickerInfo) {
        val svWidth = stickersView.width
        val svHeight = stickersView.height
        val dim = ImageUtils.getScaledDimensionForStickerView(
            stickerInfo.orgWidth.toInt(), stickerInfo.orgHeight.toInt(),
            svWidth,
            svHeight
        )

        val posX = svWidth / 2f - dim[0] / 2f
        val posY = svHeight / 2f - dim[1] / 2f
        stickerInfo.userX = posX
        stickerInfo.userY = posY
        stickerInfo.userWidth = dim[0].toFloat()
        stickerInfo.userHeight = dim[1].toFloat()
        // Before the first layout the canvas width is 0, so the sticker is parked and the global
        // layout listener in onCreate calls this method again, this time with real dimensions.
        // Only one sticker can wait: a second one chosen before layout replaces the first.
        if (stickersView.width == 0) {
            pendingStickerAdd = true
            pendingSticker = stickerInfo
        } else {
            model.addSticker(stickerInfo)
            // This flag makes onBackPressed treat the canvas as changed, even when no original
            // item was removed.
            model.isAtleastOneStickerAdded = true
        }
        stickersViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        showCoachMarkIfNeeded()
    }

    /**
     * Creates an outfit collection from a suggestion. Under REQUEST_CREATE_OUTFIT_COLLECTION the
     * returned collection receives the current outfit and the save dialog is dismissed.
     */
    override fun onSuggestionSelected(suggestion: String) {
        startActivityForResult(
            CreateAndEditCollectionActivity.createIntent(
                this,
                "collection_type_outfits",
                suggestion,
                "obletix",
                true
            ), REQUEST_CREATE_OUTFIT_COLLECTION
        )
    }

    /**
     * The first request shows the auto-cut tutorial and turns the preference off before launching
     * it, so the tutorial appears once. Any OK result from the tutorial then opens the photo
     * picker. Later requests go straight to the picker.
     */
    override fun onAddStickerRequested() {
        if (PrefUtils.isShowCutStickerTutorial(this)) {
            PrefUtils.setPrefShowCutStickerTutorial(this, false)
            startActivityForResult(
                Intent(this, UserItemAutoCutTutorialActivity::class.java),
                REQUEST_USER_STICKER_AUTOCUT_TUTORIAL
            )
        } else {
            launchPhotoPicker()
        }
    }

    /**
     * Uses the system photo picker limited to images. The chosen URI reaches the callback
     * registered in onCreate, which opens UserItemActivity to make a sticker from it.
     */
    private fun launchPhotoPicker() {
        photoPickerLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
        showPermissionDialogOnResume = false
    }

    /**
     * Same creation flow as onSuggestionSelected, but with no suggested name.
     */
    override fun onAddCollectionRequested() {
        startActivityForResult(
                CreateAndEditCollectionActivity.createIntent(
                        this,
                    "collection_type_outfits",
                    null,
                    "obletix",
                        true
                ), REQUEST_CREATE_OUTFIT_COLLECTION
        )
    }

    /**
     * Three push types are handled here by opening the sticker sheet on a tab. Every other type
     * goes to NotificationActivity's handling unchanged.
     */
    override fun handlePushClick(
        type: Int,
        category: String?,
        subtitle: String?,
        isNew: Boolean,
        link: String?,
        image: String?,
        title: String?,
        isRead: Boolean,
        objectId: String?,
        trackEventName: String?,
        trackEventParams: String?
    ) {
        if (type != PUSH_ITEM_FEATURED && type != PUSH_QUICK_ADD_FEATURED && type != PUSH_ITEM_UPDATE_RETENTION) {
            super.handlePushClick(
                type,
                category,
                subtitle,
                isNew,
                link,
                image,
                title,
                isRead,
                objectId,
                trackEventName,
                trackEventParams
            )
            return
        }
        scrollToStickerTab(type, category)
    }

    /**
     * Opens the sticker sheet on a tab chosen by the push type: featured items on tab 0, featured
     * quick-add on tab 2, the update-retention push on tab 3. For featured items a given category
     * is posted to the item drawer's view model so that category gets selected. onCreate calls
     * this with notification extras too, and unknown types fall through to the else branch and do
     * nothing.
     */
    private fun scrollToStickerTab(type: Int, category: String?) {
        when (type) {
            PUSH_ITEM_FEATURED -> {
                // Clicked on category push notification
                stickersViewBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                stickerViewPager.currentItem = 0
                category?.let {
                    itemDrawerViewModel.selectCategoryInItemDrawer.postValue(it)
                }
            }

            PUSH_QUICK_ADD_FEATURED -> {
                stickersViewBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                stickerViewPager.currentItem = 2
            }

            PUSH_ITEM_UPDATE_RETENTION -> {
                stickersViewBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                stickerViewPager.currentItem = 3
            }

            else -> return
        }
    }

    /**
     * True only for a new canvas that is not a shared challenge and was not opened with the swipe
     * extra. The value is passed to the post screen, and checkAutoSaveState uses it as its gate.
     */
    fun shouldClearAutoSaveHistory(): Boolean {
        return fromActivity == ACTIVITY_OBLETIX_NEW
                && !model.postInfo.shared
                && !intent.getBooleanExtra("key_from_swipe_obletix", false)
    }

    /**
     * With storage permission already granted the image chooser opens directly. Otherwise
     * PermissionDialog is shown, unless the on-resume dialog is already due. The dialog's
     * PermissionEvent reaches handlePermissionEvent, which requests the permission, and a grant in
     * onRequestPermissionsResult opens the chooser.
     */
    override fun onAddWallpaperRequested() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openImagePicker(REQUEST_PICK_WALLPAPER)
        } else if (!showPermissionDialogOnResume) {
            PermissionDialog.newInstance(getString(R.string.media_access_is_needed))
                .show(supportFragmentManager, "permission_dialog")
        }
    }

    /**
     * Called after every sticker add, delete or tap, every wallpaper choice and every sheet state
     * change. It only reads the auto-save state for canvases that pass shouldClearAutoSaveHistory.
     */
    fun checkAutoSaveState() {
        if (!shouldClearAutoSaveHistory()) {
            return
        }
        val state = model.autoSaveState.value
        when (state) {
            AutoSaveState.Clearing -> {
            }

            AutoSaveState.Restoring -> {
            }

            AutoSaveState.Idle -> {
            }

            AutoSaveState.Saving -> {
            }
        }
    }

    /**
     * Maps one flat position across the fensalix, template and user wallpapers to a section and an
     * index inside it, then hands both to the wallpaper fragment through the event bus.
     */
    fun scrollToWallpaper(wallpaperPosition: Int) {
        // Both counts come from the current wallpaper list. A list not yet loaded counts as 0, so
        // every position then falls into the template or user branch.
        val fensalixWallpaperCount = model.wallpapers.value?.filter { it.getType() == WallpaperType.FENSALIX }?.size ?: 0
        val templateWallpaperCount = model.wallpapers.value?.filter { it.getType() == WallpaperType.TEMPLATE }?.size ?: 0
        val position: Pair<WallpaperType, Int> = when {
            // With 3 fensalix and 2 template wallpapers, positions 0 to 2 map to FENSALIX at the
            // same index.
            wallpaperPosition < fensalixWallpaperCount -> {
                // fensalix wallpaper
                Pair(WallpaperType.FENSALIX, wallpaperPosition)
            }

            (wallpaperPosition - 1) < (fensalixWallpaperCount + templateWallpaperCount) -> {
                // template wallpaper
                val templateOffset =
                    if (fensalixWallpaperCount != 0) fensalixWallpaperCount - 1 else fensalixWallpaperCount
                Pair(WallpaperType.TEMPLATE, wallpaperPosition - templateOffset)
            }

            else -> {
                // custom user wallpaper
                Pair(WallpaperType.USER, wallpaperPosition - (fensalixWallpaperCount + templateWallpaperCount))
            }
        }

        // The section travels as its enum name and carries fromActivity, and WallpaperFragment
        // receives the event through the default EventBus.
        val eventBus = EventBus.getDefault()
        eventBus.post(
                WallpaperFragment.ScrollToWallpaperEvent(
                        position.second,
                        position.first.toString(),
                        fromActivity
                )
        )
    }

    /**
     * Hands the picked image URI, every sticker on the canvas (excluded ones included) and the
     * canvas size to UploadWallpaperActivity. The pending state is cleared after launch so the
     * layout listener does not open the screen twice. The resulting wallpaper file returns under
     * REQUEST_UPLOAD_WALLPAPER.
     */
    fun openUploadWallpaper() {
        val intent = Intent(this, UploadWallpaperActivity::class.java)
        val stickerInfoList = ArrayList<StickerInfo>()
        stickerInfoList.addAll(stickersView.stickers.map { it.stickerInfo })
        intent.putExtra("extra_stickers", stickerInfoList)
        intent.putExtra("extra_old_width", stickersView.width)
        intent.putExtra("extra_old_height", stickersView.height)
        intent.putExtra("extra_image_uri", pendingImageUri)
        startActivityForResult(intent, REQUEST_UPLOAD_WALLPAPER)
        pendingImageUri = null
        pendingUploadWallpaper = false
    }

    /**
     * Reached from onCollectionChosen and from a newly created outfit collection. Unlike
     * openPostScreen it keeps every sticker, including those excluded from posts. When the model
     * has no bitmap yet, the fresh screenshot becomes the model's bitmap before both are cached
     * and saved.
     */
    fun saveOutfitToCollection(collection: OutfitCollection) {
        if (stickersView.handleView.y < stickersView.height) {
            return
        }
        if (stickersView.stickers.isEmpty()) {
            if (stickersButton.visibility == View.VISIBLE) {
                val tooltipMsg = getString(R.string.add_atleast_on_sticker)
                showTooltip(tooltipMsg)
                return
            }
        }
        val wallpaperItem = getSelectedWallpaperItem()
        val outfitScreenShot = stickersView.takeScreenshot()
        val stickerInfoList = ArrayList<StickerInfo>()
        stickerInfoList.addAll(stickersView.stickers.map { it.stickerInfo })

        App.app.addBitmapToCache("post_screenshot", outfitScreenShot)
        if (model.bitmap == null) {
            model.bitmap = outfitScreenShot
        }
        val bitmap = model.bitmap
        if (bitmap != null) {
            App.app.addBitmapToCache("post_bitmap", bitmap)
        }
        model.saveOutfitToCollection(
            this,
            model.bitmap,
            wallpaperItem,
            stickerInfoList,
            outfitScreenShot,
            collection,
            stickersView.width,
            stickersView.height
        )
    }

    /**
     * -1 is what model.findWallpaperPos returns for an unknown wallpaper, so nothing scrolls. The
     * snap is posted so it runs after any pending layout of the strip.
     */
    fun scrollBackgroundTo(index: Int) {
        if (index == -1) {
            return
        }
        backgroundRecyclerView.post {
            backgroundRecyclerView.snapToCenterItem(index)
        }
    }

    /**
     * The strip centres one item at a time, and its first visible position is taken as the
     * selected wallpaper. An empty adapter yields null. So do the two placeholder entries, so
     * callers treat "no wallpaper" and "placeholder" the same way.
     */
    fun getSelectedWallpaperItem(): WallpaperItem? {
        val index = backgroundRecyclerView.getFirstVisibleItemPosition()
        val wallpaperItem = if (wallpaperAdapter.itemCount > 0) {
            wallpaperAdapter.differ.currentList[index]
        } else {
            null
        }
        return if (wallpaperItem != null && (wallpaperItem.title == "emptyUserWallpaperId" || wallpaperItem.title == "emptyFensalixWallpaperId")) {
            null
        } else {
            wallpaperItem
        }
    }

    /**
     * The posted count reaches the stickerCountLiveData observer in onCreate, which recomputes the
     * empty state.
     */
    override fun onStickerAdded() {
        model.stickerCountLiveData.postValue(stickersView.stickers.size)
        checkAutoSaveState()
    }

    /**
     * A null sticker is ignored. Otherwise it is removed from the model, the count is refreshed
     * for the empty state, and a missing parse id is tracked as an empty string.
     */
    override fun onStickerDeleted(deletedStickerInfo: StickerInfo?) {
        if (deletedStickerInfo == null) return
        model.removeSticker(deletedStickerInfo)
        model.stickerCountLiveData.postValue(stickersView.stickers.size)
        trackStickerRemoved(deletedStickerInfo.parseId ?: "")
        checkAutoSaveState()
    }

    /**
     * onNextButtonClick sets the pending flag and hides the keyboard when the keyboard is open.
     * The sticker change that follows the keyboard closing then opens the post screen. The flag is
     * cleared on every change, so one tap on next opens the post screen at most once.
     */
    override fun onStickerChanged() {
        if (pendingPostOnKeyboardHide) {
            openPostScreen()
        }
        pendingPostOnKeyboardHide = false
    }

    override fun onBlankAreaClick() {
        checkAutoSaveState()
    }

    override fun onStickerClick() {
        checkAutoSaveState()
    }

    /**
     * A wallpaper already in the list is scrolled to. A new one is only added when selected is
     * true. The sheet is hidden in both cases, and the empty state treats the three placeholder
     * titles as no wallpaper.
     */
    override fun onWallpaperChosen(wallpaperItem: WallpaperItem, selected: Boolean) {
        val index = model.findWallpaperPos(wallpaperItem)
        if (index == -1) {
            if (selected) {
                // The centre position is set before the wallpaper is added, so the list lands on
                // the new item, placed right after the fensalix wallpapers.
                backgroundRecyclerView.setNextCenterPos(model.fensalixWallpapersCount + 1)
                model.addWallpaper(wallpaperItem)
            }
        } else {
            scrollBackgroundTo(index)
        }
        wallpaperViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        val selectedWallpaper = if (wallpaperItem.title != "emptyUserWallpaperId" && wallpaperItem.title != "emptyFensalixWallpaperId" && wallpaperItem.title != "emptyTemplateId") {
            wallpaperItem
        } else null
        updateEmptyState(model.stickerCountLiveData.value, selectedWallpaper)
        checkAutoSaveState()
    }

    /**
     * A null collection returns before the dialog is dismissed. Otherwise the dialog is dismissed
     * first, and then the outfit is saved under the chosen collection.
     */
    override fun onCollectionChosen(item: OutfitCollection?) {
        val collection = item ?: return
        saveOutfitDialog?.dismiss()
        saveOutfitToCollection(collection)
    }

    /**
     * Anchors the tooltip to the stickers button on a new canvas, or to the edit button otherwise.
     * While the splash or coach mark is visible it retries every 500 ms until both are gone.
     * Without a looper on the current thread the return inside the elvis leaves showTooltip, and
     * the message is dropped.
     */
    fun showTooltip(msg: String) {
        val buttonToAttach: View =
            if (fromActivity == ACTIVITY_OBLETIX_NEW) stickersButton
            else editStickersButton
        if (splashScreenContainer.visibility == View.VISIBLE || containerCoachMark.visibility == View.VISIBLE) {
            Handler(Looper.myLooper() ?: return).postDelayed({
                showTooltip(msg)
            }, 500)
            return
        }
        val rect = Rect()
        buttonToAttach.getGlobalVisibleRect(rect)

        val transitionLayout: View =
            if (fromActivity == ACTIVITY_OBLETIX_NEW) rootView
            else editRootView
        val xTooltipClosePolicy = ClosePolicy.Builder()
        xTooltipClosePolicy.inside(true)
        xTooltipClosePolicy.outside(true)
        xTooltipClosePolicy.consume(false)
        val closePolicy = xTooltipClosePolicy.build()

        val matchLeftDimenXCenterY = resources.getDimension(R.dimen.common_spacing_one)
        val size = Point()
        windowManager.defaultDisplay.getSize(size)

        // The width limit is twice the distance from the anchor's centre to the right screen edge,
        // minus one spacing unit. Example: a 1080 px screen, an anchor at left 900 that is 100 px
        // wide, and spacing 16 give 1080 - 950 - 16 = 114, so maxWidth is 228.
        val distanceFromTooltipContainerRightEdgeToTxtMsg =
            size.x - (rect.left + buttonToAttach.width / 2) - matchLeftDimenXCenterY
        val maxWidth = distanceFromTooltipContainerRightEdgeToTxtMsg.toInt() * 2
        // The tooltip closes on a tap inside or outside without consuming the tap, and disappears
        // after 5 s.
        Tooltip.Builder(this)
            .anchor(buttonToAttach, 0, 0, true)
            .closePolicy(closePolicy)
            .activateDelay(0)
            .maxWidth(maxWidth)
            .style(R.style.TooltipTextView)
            .text(msg)
            .timeout(5000)
            .arrow(false)
            .create()
            .show(transitionLayout, Tooltip.Gravity.TOP, false)
        // After any tooltip has been shown, the preference is cleared so the launch tooltip in
        // onCreate does not show again.
        PrefUtils.setPrefNewUserToPost(this, false)
    }

    /**
     * Chooses between the canvas, the plain empty hint with its orange arrow, and the challenge
     * empty layout. Only the sticker view's actual child count matters once stickerCount is
     * non-null; the value passed in only tells null apart from known.
     */
    fun updateEmptyState(
        stickerCount: Int?,
        wallpaperItem: WallpaperItem?
    ) {
        val stickersCount = if (stickerCount == null) 0 else stickersView.stickers.size
        // A null count means the count is not known yet, so the canvas is shown and every empty
        // hint is hidden.
        if (stickerCount == null) {
            if (isNewFensalixFlow) {
                containerChallengeEmptyLayout.visibility = View.GONE
            }
            stickerViewEmptyLayout.visibility = View.GONE
            imgOrangeArrow.visibility = View.GONE
            stickersViewContainer.visibility = View.VISIBLE
            return
        }
        // Not a shared post, so the plain empty hint with the arrow applies here and the challenge
        // layout stays hidden.
        if (!model.postInfo.shared) {
            if (isNewFensalixFlow) {
                containerChallengeEmptyLayout.visibility = View.GONE
            }
            val rect = Rect()
            val bttn = if (isNewFensalixFlow) stickersButton else {
                editStickersButton
            }
            bttn.getGlobalVisibleRect(rect)
            val screenWidth = Utils.getScreenWidthPx(this)
            val distanceFromRightEdge = screenWidth - rect.right
            val px = if (isNewFensalixFlow) {
                stickersButton
            } else {
                editStickersButton
            }
            // Padding moves the arrow tip under the button's centre. For a 120 px button ending 40
            // px from the right edge, the padding is 60 + 40 px minus 6 dp in pixels.
            val paddingRight = px.width / 2 + distanceFromRightEdge - Utils.getPx(6f)
            imgOrangeArrow.setPadding(0, 0, paddingRight, 0)

            // The empty hint shows only when there is neither a sticker nor a real wallpaper. The
            // canvas becomes INVISIBLE, not GONE, so it keeps its size.
            if (stickersCount == 0 && wallpaperItem == null) {
                stickerViewEmptyLayout.visibility = View.VISIBLE
                imgOrangeArrow.visibility = View.VISIBLE
                stickersViewContainer.visibility = View.INVISIBLE
            } else {
                stickerViewEmptyLayout.visibility = View.GONE
                imgOrangeArrow.visibility = View.GONE
                stickersViewContainer.visibility = View.VISIBLE
            }
        } else { // Challenge
            stickerViewEmptyLayout.visibility = View.GONE
            imgOrangeArrow.visibility = View.GONE
            if (stickersCount == 0 && wallpaperItem == null) {
                if (isNewFensalixFlow) {
                    containerChallengeEmptyLayout.visibility = View.VISIBLE
                }
                stickersViewContainer.visibility = View.INVISIBLE
            } else {
                if (isNewFensalixFlow) {
                    containerChallengeEmptyLayout.visibility = View.GONE
                }
                stickersViewContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Drops the sticker picked by the last touch and lowers the delete handle, unless that sticker
     * is being held over the handle.
     */
    fun unselectStickerFensalixIfNeeded() {
        if (stickersView.selectedSticker != null && !stickersView.scaling) {
            stickersView.selectedSticker = null
            stickersView.animateHandle(false)
        }
    }

    /**
     * Always expands the wallpaper sheet and never hides it. The keyboard is closed first.
     */
    fun showHideWallpaper(view: View) {
        trackEventNoParams("wallpapers_drawer_opened")
        trackTabSelected("wallpapers_category_opened", "fensalix")
        Utils.hideKeyboard(rootView)
        wallpaperViewBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * The red dot is hidden on any tap, but the collections screen only opens when the tapped view
     * is visible. For a shared challenge the challenge tag goes along. The result returns under
     * REQUEST_CODE_COLLECTIONS.
     */
    fun myOutfitsClick(view: View) {
        trackEventNoParams("outfit_collections_tapped")
        myOutfitsRedDot.visibility = View.GONE
        if (view.visibility == View.VISIBLE) {
            Utils.hideKeyboard(rootView)
            val intent = Intent(this@CanvasObletixActivity, CollectionsActivity::class.java)
            intent.putExtra("extra_last_collection_id", model.lastOutfitCollectionId)
            if (model.postInfo.shared) {
                intent.putExtra("arg_outfit_challenge_id", model.postInfo.tag)
            }
            startActivityForResult(intent, REQUEST_CODE_COLLECTIONS)
        }
    }

    /**
     * stickersButtonAnimator is never cleared, so every tap after the first cancels it again,
     * resets the translation and rewrites the preference. The sheet toggles between hidden and
     * expanded, because both sheets are configured to skip the collapsed state.
     */
    fun onStickersClick(view: View) {
        stickersButtonAnimator?.let {
            it.cancel()
            stickersButton.animate().translationY(0f).setDuration(200).start()
            PrefUtils.setShouldShowStickersButtonAnimation(this, false)
        }
        trackEventNoParams("stickers_drawer_opened")
        Utils.hideKeyboard(rootView)
        if (stickersViewBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            stickersViewBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            stickersViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
        resetCache = false
    }

    /**
     * An empty canvas only gets the tooltip. The dialog is created once and not again until
     * onDismiss clears the reference. The chosen collection returns through onCollectionChosen.
     */
    fun onSaveOutfitClick(view: View) {
        if (stickersView.stickers.size == 0) {
            val msg = getString(R.string.add_atleast_on_sticker)
            showTooltip(msg)
            return
        }
        trackSaveOutfitTapped("obletix")
        if (saveOutfitDialog == null) {
            model.shouldShowNetworkError = true
            saveOutfitDialog = SaveOutfitBottomSheetDialog.newInstance(
                model.lastOutfitCollectionId
            )
            saveOutfitDialog?.show(
                supportFragmentManager,
                "SaveOutfitBottomSheetDialog"
            )
        }
    }

    /**
     * Requires the edit-mode extra and throws IllegalArgumentException without it. The activity
     * finishes with OK through the outfitUpdate observer once the model reports the update.
     */
    fun onUpdateOutfitButtonClick(view: View) {
        trackEventNoParams("saved_outfit_edited")
        val outfitId = intent.getStringExtra("arg_public_combination_id")
            ?: throw IllegalArgumentException("Required value was null.")

        val wallpaperItem = getSelectedWallpaperItem()
        val outfitScreenShot = stickersView.takeScreenshot()

        val stickerInfoList = stickersView.stickers.map { it.stickerInfo }

        // An edit may not leave the outfit empty, so the error tooltip is shown instead of sending
        // an update.
        if (stickerInfoList.isEmpty()) {
            val msg = getString(R.string.empty_update_error)
            showTooltip(msg)
            return
        }
        val oldWidth = stickersView.width
        val oldHeight = stickersView.height
        model.updateOutfit(this, outfitId, wallpaperItem, stickerInfoList, outfitScreenShot, oldWidth, oldHeight)
    }

    /**
     * Opens at most one collections dialog at a time, and flags whether it was opened from tab 3.
     * The item is attached before show so the dialog has it when its collection callbacks fire.
     */
    override fun onItemFavouriteChanged(item: QuickAddItemItem, isAdd: Boolean) {
        if (itemCollectionsDialog == null) {
            itemCollectionsDialog = ItemCollectionsBottomSheetDialog.newInstance(
                "sticker_drawer",
                "sticker_collections_drawer",
                stickerViewPager.currentItem == 3,
                isAdd
            )
            itemCollectionsDialog?.pendingItem = item
            itemCollectionsDialog?.show(
                supportFragmentManager,
                "ItemCollectionsBottomSheetDialog"
            )
        }
    }

    /**
     * Treats a gap of at least 200 dp between the screen height and the root view height as an
     * open keyboard. The post is then deferred to onStickerChanged. Example: a 2400 px screen with
     * a 1500 px root leaves 900 px, which passes the 600 px that 200 dp makes at 3× density.
     */
    fun onNextButtonClick(view: View) {
        if (Utils.getScreenHeightPx(this@CanvasObletixActivity) - rootView.height >= Utils.getPx(200f)) {
            pendingPostOnKeyboardHide = true
            Utils.hideKeyboard(rootView)
            return
        }
        openPostScreen()
    }

    /**
     * Set by onStickerInfoSelected when the canvas has no width yet, and consumed by the global
     * layout listener in onCreate.
     */
    var pendingStickerAdd: Boolean = false
    var pendingSticker: StickerInfo? = null
    private var pendingPostOnKeyboardHide: Boolean = false

    /**
     * Both storage request codes open the matching image chooser on a grant and show a toast on
     * denial or an empty result array. Other codes go to NotificationActivity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_STORAGE_FOR_USER_WALLPAPER -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker(REQUEST_PICK_WALLPAPER)
                } else {
                    toast(R.string.storage_permission_needed)
                }
            }

            PERMISSION_REQUEST_STORAGE_FOR_USER_STICKERS -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker(REQUEST_PICK_STICKER)
                } else {
                    toast(R.string.storage_permission_needed)
                }
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Skipped while the favourites tab is open, matching the early return inside
     * updateFavouriteBadge.
     */
    @Subscribe
    fun handleUpdateFavouriteItemBadgeEvent(
        event: UpdateFavouriteItemBadgeEvent
    ) {
        if (stickerViewPager.currentItem != 1) {
            updateFavouriteBadge()
        }
    }

    /**
     * Example: adding item A stores A and allows the badge. Removing A again marks the badge
     * dismissed and turns it off. Removing some other item B while A is pending only forgets A and
     * leaves the badge as it was.
     */
    @Subscribe
    fun onQuickAddItemUpdated(event: OnQuickAddItemUpdated) {
        val quickAddItemItem = event.item
        if (quickAddItemItem.added) {
            pendingQuickAddItemId = quickAddItemItem.id
            favouriteBadgeDismissed = false
            updateFavouriteBadge()
        } else if (quickAddItemItem.id == pendingQuickAddItemId) {
            favouriteBadgeDismissed = true
            pendingQuickAddItemId = null
            updateFavouriteBadge()
        } else {
            pendingQuickAddItemId = null
        }
    }

    /**
     * Called on start, on each sticker page change and from the badge events. The on icon needs
     * the badge preference and no dismissal, and nothing changes while tab 1 is open.
     */
    fun updateFavouriteBadge() {
        if (stickerViewPager.currentItem == 1) return

        val shouldShowFavouritesBadge = PrefUtils.shouldShowFavouritesBadge(this@CanvasObletixActivity)

        val favButtonImageResId = if(shouldShowFavouritesBadge && !favouriteBadgeDismissed) {
            R.drawable.ic_fav_badge_on
        } else {
            R.drawable.ic_fav_badge_off
        }

        favouriteStickerButton.setImageResource(favButtonImageResId)
    }

    /**
     * Always requests with the wallpaper code, so a grant in onRequestPermissionsResult opens the
     * wallpaper chooser.
     */
    @Subscribe
    fun handlePermissionEvent(event: PermissionDialog.PermissionEvent) {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            PERMISSION_REQUEST_STORAGE_FOR_USER_WALLPAPER
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On a non-OK result, ACTIVITY_RESULT_FINISH_ALL is passed up unchanged and this activity
        // finishes as well, so a chain of screens can close together. Any other non-OK result only
        // reaches the base class.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == ACTIVITY_RESULT_FINISH_ALL) {
                setResult(ACTIVITY_RESULT_FINISH_ALL)
                finish()
            }
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // Read once up front for the three collection branches below. It is null for every other
        // request.
        val collection =
            data?.extras?.getParcelable<OutfitCollection>("EXTRA_COLLECTION")
        when (requestCode) {
            REQUEST_UPLOAD_WALLPAPER -> {
                val wallpaperFile = data?.getStringExtra("extra_wallpaper_file")
                if (wallpaperFile != null) {
                    EventBus.getDefault().post(
                        WallpaperFragment.AddWallpaperEvent(wallpaperFile, fromActivity, true)
                    )
                }
            }

            REQUEST_PICK_WALLPAPER -> {
                // Permission is checked again here. Without it the picked image is ignored and
                // pickingWallpapers stays set.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    pickingWallpapers = false
                    pendingImageUri = data?.data
                    // Before layout the canvas width is 0, so the upload waits for the global
                    // layout listener in onCreate.
                    if (stickersView.width != 0) {
                        openUploadWallpaper()
                    } else {
                        pendingUploadWallpaper = true
                    }
                }
            }

            REQUEST_PICK_STICKER -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    pickingStickers = false
                    trackEventNoParams("sticker_image_selected")
                    val intentUserItem = Intent(this@CanvasObletixActivity, UserItemActivity::class.java)
                    intentUserItem.putExtra("extra_uri", data?.data)
                    intentUserItem.putExtra("extra_origin", "CanvasObletixActivity")
                    startActivity(intentUserItem)
                }
            }

            // Once the post screen returns OK, the canvas is done and finishes with OK too.
            REQUEST_CODE_POST -> {
                setResult(Activity.RESULT_OK)
                finish()
            }

            REQUEST_CODE_COLLECTIONS -> {
                val isCollectionPosted =
                    data?.extras?.getBoolean("CollectionsActivity.EXTRA_RESULT_COLLECTION_POSTED") == true
                // User posted from CollectionsActivity
                if (isCollectionPosted) {
                    setResult(RESULT_OK)
                    finish()
                    return
                }
                val isCollectionLoaded = data?.extras?.getBoolean(
                    "extra_result_collection_loaded"
                ) == true

                // Loading a saved outfit empties the canvas. removeView only detaches the views,
                // so the stickers list is cleared separately. The strip returns to the first
                // wallpaper and the sticker drawer is reset to tab 0.
                if (isCollectionLoaded) {
                    for (sticker in stickersView.stickers) {
                        stickersView.removeView(sticker)
                    }
                    stickersView.stickers.clear()
                    scrollBackgroundTo(0)
                    stickerPagerAdapter.resetCache = true
                    val itemCollectionsFragment = stickerPagerAdapter.findItemCollectionFragment()
                    // popListFragment needs the fragment resumed. Otherwise the pending flag has
                    // it pop once it resumes.
                    if (itemCollectionsFragment.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                        itemCollectionsFragment.popListFragment()
                    } else {
                        // Pop the list once the fragment is resumed
                        itemCollectionsFragment.pendingBackNavigation = true
                    }
                    stickerViewPager.currentItem = 0
                }
            }

            REQUEST_CREATE_OUTFIT_COLLECTION -> {
                if (collection != null) {
                    saveOutfitToCollection(collection)
                    saveOutfitDialog?.dismiss()
                }
            }

            REQUEST_EDIT_ITEM_COLLECTION -> {
                // Only the list fragment can show the edited collection. Any other child fragment
                // ignores it.
                if (collection != null) { // used for editing
                    val fragment = stickerPagerAdapter.findItemCollectionFragment().currentChildFragment
                    if (fragment is ItemCollectionsListFragment) {
                        fragment.bindCollection(collection)
                    }
                }
            }

            REQUEST_CREATE_ITEM_COLLECTION -> {
                if (collection != null) {
                    // forwarding flow to add item to collection
                    val fragment = stickerPagerAdapter.findItemCollectionFragment().currentChildFragment
                    // The new collection goes to the collections fragment when it is showing.
                    // Otherwise it goes to an open collections dialog, and with neither it is
                    // dropped.
                    if (fragment is ItemCollectionsFragment) {
                        fragment.addNewCollection(collection)
                    } else if (itemCollectionsDialog != null) {
                        itemCollectionsDialog?.forwardCollection(collection)
                    }
                }
            }

            REQUEST_USER_STICKER_AUTOCUT_TUTORIAL -> {
                // Any OK return from the tutorial opens the photo picker.
                showPermissionDialogOnResume = true
                launchPhotoPicker()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Back first closes an expanded sheet. On the collections tab it pops the inner list before
     * closing the sheet. Only with both sheets closed does it check for unsaved changes.
     */
    override fun onBackPressed() {
        if (stickersViewBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (stickerViewPager.currentItem == 2) {
                if (!stickerPagerAdapter.findItemCollectionFragment().popListFragment()) {
                    stickersViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
            } else {
               stickersViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        } else if (wallpaperViewBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            wallpaperViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        } else {
            val stickerIds = stickersView.stickers.map { it.stickerInfo.parseId }.filterNotNull()
            val originalItemsIds = model.originalItems.map { it.parseId }.filterNotNull()
            // A change means an original item was removed, or any sticker was added. Example:
            // original [a, b] with current [a, c] leaves [b], so it is changed. Original [a] with
            // current [a, b] leaves nothing, but adding b set isAtleastOneStickerAdded.
            val changesMade = originalItemsIds.minus(stickerIds).isNotEmpty()

            if (changesMade || model.isAtleastOneStickerAdded) {
                // The unsaved-look dialog appears only when the look has no collection yet and the
                // canvas still holds stickers. Otherwise back leaves at once.
                if (model.lastOutfitCollectionId == null && stickerIds.isNotEmpty()) {
                    val isEdit = fromActivity == ACTIVITY_OBLETIX_EDIT

                    val title =
                        if (isEdit) {
                            getString(R.string.collected_look_alert_title)
                        } else {
                            getString(R.string.unsaved_look_alert_title)
                        }

                    val body =
                        if (isEdit) {
                            getString(R.string.collected_look_alert_body)
                        } else {
                            getString(R.string.unsaved_look_alert_body)
                        }

                    val clearStringResId =
                        if (isEdit) {
                            getString(R.string.discard_from_saved)
                        } else {
                            getString(R.string.discard_saved_look_button)
                        }

                    val saveStringResId =
                        if (isEdit) {
                            getString(R.string.save_changes_to_collection)
                        } else {
                            getString(R.string.save_look_to_collections_button)
                        }

                    val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                    builder.setTitle(title)
                    builder.setMessage(body)

                    // Discarding skips this override and uses the base back handling, leaving the
                    // screen without saving.
                    builder.setNegativeButton(clearStringResId) { _, _ ->
                        super.onBackPressed()
                    }

                    val strOk = getString(R.string.continue_editing)
                    builder.setPositiveButton(strOk) { dialog, _ ->
                        dialog.dismiss()
                    }
                    // Saving reuses the edit-update or save-dialog path chosen by the mode.
                    builder.setNeutralButton(saveStringResId, SaveOutfitDialogClickListener(isEdit, this))
                    builder.show()
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    /** The default back handling without this activity's checks, for NotificationDialogListener. */
    fun superOnBackPressed() = super.onBackPressed()

    /**
     * Sends the alert's save button to the update path when editing and to the save dialog
     * otherwise. rootView is passed only because the click handlers take a view, and neither of
     * them reads it.
     */
    private inner class SaveOutfitDialogClickListener(
        private val isEdit: Boolean,
        private val canvasObletixActivity: CanvasObletixActivity
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (isEdit) {
                canvasObletixActivity.onUpdateOutfitButtonClick(rootView)
            } else {
                canvasObletixActivity.onSaveOutfitClick(rootView)
            }
        }
    }

    /**
     * Set at the start of onCreate. It is compared with the two companion mode constants
     * throughout and passed to wallpaper events and the wallpaper pager.
     */
    lateinit var fromActivity: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val publicCombinationId = intent.getStringExtra("arg_public_combination_id")

        // This extra picks both the layout and the mode. With an id the screen edits an existing
        // outfit; without one it starts a new canvas and sets isNewFensalixFlow.
        if (publicCombinationId != null) {
            fromActivity = ACTIVITY_OBLETIX_EDIT
            setContentView(R.layout.activity_canvas_obletix)
        } else {
            fromActivity = ACTIVITY_OBLETIX_NEW
            setContentView(R.layout.activity_new_canvas_obletix_icon)
            isNewFensalixFlow = true
        }

        // Edge-to-edge is set up right after the content view exists and before any views are
        // looked up.
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        // The launcher has to be registered here, during creation, because AndroidX does not allow
        // registration once the activity is started. A cancelled pick returns a null URI and does
        // nothing.
        photoPickerLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            if (uri == null) {
                return@registerForActivityResult
            }
            showPermissionDialogOnResume = false
            trackEventNoParams("sticker_image_selected")
            val intentUserItem = Intent(this@CanvasObletixActivity, UserItemActivity::class.java)
            intentUserItem.putExtra("extra_uri", uri)
            intentUserItem.putExtra("extra_origin", "CanvasObletixActivity")
            startActivity(intentUserItem)
        }

        backgroundRecyclerView = findViewById(R.id.canvas_screen_recycler_view)
        bookmarkStickerButton = findViewById(R.id.bookmark_sticker_button)
        closeButton = findViewById(R.id.close_btn)
        fensalixWallpaperButton = findViewById(R.id.fensalix_wallpaper_button)
        progressBar = findViewById(R.id.progressbar)
        containerCoachMark = findViewById(R.id.container_coach_mark)
        favStickerButton = findViewById(R.id.fav_sticker_button)
        favouriteStickerButton = findViewById(R.id.favourite_sticker_button)
        labelCategory = findViewById(R.id.label_category)
        labelCollections = findViewById(R.id.label_collections)
        labelFavoriteSticker = findViewById(R.id.label_favorite_sticker)
        labelUploaded = findViewById(R.id.label_uploaded)
        myOutfitsButton = findViewById(R.id.my_outfits_button)
        myOutfitsButtonLabel = findViewById(R.id.my_outfits_button_label)
        myOutfitsRedDot = findViewById(R.id.my_outfits_red_dot)
        nextButton = findViewById(R.id.next_button)
        nextButtonIcon = findViewById(R.id.next_button_icon)
        rootView = findViewById(R.id.root_view)
        saveButton = findViewById(R.id.save_button)
        saveButtonLabel = findViewById(R.id.save_button_label)
        selfMadeStickerButton = findViewById(R.id.self_made_sticker_button)
        splashScreenContainer = findViewById(R.id.splash_screen_container)
        stickerDismissButton = findViewById(R.id.sticker_dismiss_button)
        stickerViewPager = findViewById(R.id.sticker_view_pager)
        stickersButton = findViewById(R.id.stickers_button)
        stickersButtonLabel = findViewById(R.id.stickers_button_label)
        stickersSheet = findViewById(R.id.stickers_sheet)
        stickersView = findViewById(R.id.sticker_view)
        templateButton = findViewById(R.id.template_button)
        txtCanvasObletix = findViewById(R.id.txt_canvas_obletix)
        txtCanvasObletixHint = findViewById(R.id.txt_canvas_obletix_hint)
        userWallpaperButton = findViewById(R.id.user_wallpaper_button)
        viewDividerLine = findViewById(R.id.divider_line)
        wallpaperButton = findViewById(R.id.wallpaper_button)
        wallpaperButtonLabel = findViewById(R.id.wallpaper_button_label)
        wallpaperDismissButton = findViewById(R.id.wallpaper_dismiss_button)
        wallpaperSheet = findViewById(R.id.wallpaper_sheet)
        wallpaperViewPager = findViewById(R.id.wallpaper_view_pager)
        // Some ids exist in only one of the two layouts. When the loaded layout lacks one, the
        // assignment of the missing view fails, and the catch falls back to a new detached view or
        // to rootView so later code can use the field without null checks.
        try {
            editStickersButton = findViewById(R.id.edit_stickers_button)
        } catch (err: Exception) {
            editStickersButton = Button(this)
        }
        try {
            editRootView = findViewById(R.id.edit_root_view)
        } catch (err: Exception) {
            editRootView = rootView
        }
        try {
            containerChallengeEmptyLayout = findViewById(R.id.container_challenge_empty_layout)
        } catch (err: Exception) {
            containerChallengeEmptyLayout = rootView
        }
        try {
            stickerViewEmptyLayout = findViewById(R.id.sticker_view_empty_layout)
        } catch (err: Exception) {
            stickerViewEmptyLayout = rootView
        }
        try {
            imgOrangeArrow = findViewById(R.id.img_orange_arrow)
        } catch (err: Exception) {
            imgOrangeArrow = ImageView(this)
        }
        try {
            stickersViewContainer = findViewById(R.id.stickers_view_container)
        } catch (err: Exception) {
            stickersViewContainer = rootView
        }
        try {
            buttonContainerBlue = findViewById(R.id.button_container_blue)
        } catch (err: Exception) {
            buttonContainerBlue = rootView
        }
        try {
            buttonContainerOrange = findViewById(R.id.button_container_orange)
        } catch (err: Exception) {
            buttonContainerOrange = rootView
        }
        try {
            newTemplateSticker = findViewById(R.id.new_template_sticker)
        } catch (err: Exception) {
            newTemplateSticker = View(this)
        }
        try {
            buttonDivider1 = findViewById(R.id.button_divider_1)
        } catch (err: Exception) {
            buttonDivider1 = View(this)
        }
        try {
            buttonDivider2 = findViewById(R.id.button_divider_2)
        } catch (err: Exception) {
            buttonDivider2 = View(this)
        }
        try {
            buttonDivider3 = findViewById(R.id.button_divider_3)
        } catch (err: Exception) {
            buttonDivider3 = View(this)
        }

        if(fromActivity == ACTIVITY_OBLETIX_NEW){
            // On a new canvas the title shows only on screens taller than the configured
            // threshold.
            txtCanvasObletix.visibility = if(Utils.getScreenHeightPx(this) > Constants.OBLETIX_TITLE_SHOW_THRESHOLD) View.VISIBLE else View.GONE
        }

        lifecycleScope.launch {
            adsManager.loadAds(this@CanvasObletixActivity)
        }
        stickersViewBehavior = BottomSheetBehavior.from(stickersSheet)
        wallpaperViewBehavior = BottomSheetBehavior.from(wallpaperSheet)
        // A one-shot listener: it removes itself on the first layout, when the canvas has its real
        // size. A parked sticker is placed first. Then either the pending upload opens, or
        // stickers saved in the instance state are restored and kept as originalItems for
        // back-change detection, or edit mode downloads the outfit. Saved stickers take priority
        // over the download, so recreation does not fetch again.
        stickersView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                stickersView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                if (pendingStickerAdd) {
                    pendingStickerAdd = false
                    pendingSticker?.let {
                        onStickerInfoSelected(it)
                        pendingSticker = null
                    }
                }
                if (pendingUploadWallpaper) {
                    openUploadWallpaper()
                } else {
                    val stickerItems = savedInstanceState?.getParcelableArrayList<StickerInfo>("key_sticker_info_list")?.toMutableList()
                    if (!stickerItems.isNullOrEmpty()) {
                        model.originalItems = stickerItems
                        for (stickerInfo in stickerItems) {
                            stickersView.addSticker(stickerInfo, false)
                        }
                    } else if (publicCombinationId != null) {
                        model.downloadPublicCombination(publicCombinationId)
                    }
                }
            }

        })
        stickersView.setStickerViewListener(this)
        closeButton.setOnClickListener {
            finish()
        }

        // A fresh start asks for a cache reset; a recreation keeps the saved value.
        resetCache = if (savedInstanceState != null) {
            savedInstanceState.getBoolean("key_reset_cache")
        } else {
            true
        }

        // The strip scrolls horizontally and reports its centred item to WallpaperCenterListener.
        backgroundRecyclerView.adapter = wallpaperAdapter
        backgroundRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        backgroundRecyclerView.setOnCenterItemChangedListener(WallpaperCenterListener(this))
        val postToFeedRepository = PostToFeedRepository()
        val wallpaperRepository = WallpaperRepository()
        val outfitCollectionRepository = OutfitCollectionRepository()
        val factory = ObletixViewModel.Factory(
                application,
                postToFeedRepository,
                wallpaperRepository,
                outfitCollectionRepository
        )

        // Using the activity's viewModelStore keeps the same model across configuration changes,
        // so stickers and state survive rotation.
        model = ViewModelProvider(viewModelStore, factory)
            .get(ObletixViewModel::class.java)

        itemDrawerViewModel = ViewModelProvider(this).get(ObletixItemDrawerContainerViewModel::class.java)

        // Without post info the count starts at 0, so the observer below shows the empty state
        // right away.
        if (intent.getParcelableExtra<Parcelable>("arg_post_info") != null) {
            val postInfo = intent.getParcelableExtra<Parcelable>("arg_post_info") as? PostInfo
            if (postInfo != null) {
                model.postInfo = postInfo
            }
        } else {
            model.stickerCountLiveData.postValue(0)
        }
        bindToLifecycle {
            model.autoSaveState.collect { state ->
                when (state) {
                    AutoSaveState.Clearing -> {
                    }

                    AutoSaveState.Restoring -> {
                    }

                    AutoSaveState.Idle -> {

                    }

                    AutoSaveState.Saving -> {

                    }
                }
            }
        }

        // Keeps the sticker views in step with the model. Removed stickers are found by their uuid
        // tag, and a sticker with no view is ignored.
        model.stickerLiveEvent.observe(this, {
            val event = it ?: return@observe
            when (event) {
                is ObletixViewModel.StickerLiveEvent.StickerAdded -> {
                    stickersView.addSticker(event.stickerInfo, false)
                }

                is ObletixViewModel.StickerLiveEvent.StickerRemoved -> {
                    val stickerView = stickersView.findViewWithTag(
                            event.stickerInfo.uuid) as? StickerImageView?
                    stickerView?.let(stickersView::deleteSticker)
                }
            }
        })

        // Only positive positions scroll, so a 0 from the model leaves the strip where it is.
        model.collectionWallpaperPos.observe(this, { pos ->
            if (pos > 0) {
                scrollBackgroundTo(pos)
            }
        })

        model.outfitUpdate.observe(this, {
            if (it != null) {
                // The single live event hands the content out only once, so a value delivered
                // again does not finish the activity a second time.
                val e = it
                if (e != null) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })

        // Any post state ends the save dialog, on success and on failure alike.
        model.postStateLiveData.observe(this, { postResponse ->
            if (postResponse != null) {
                val e = postResponse
                if (e != null) {
                    saveOutfitDialog?.dismiss()
                }
            }
        })

        // Clears the canvas the same way a loaded collection does in onActivityResult, but without
        // popping the collections list or changing the tab.
        model.userWallpaperFromCollectionLoaded.observe(this) { isCollectionLoaded ->
            if (isCollectionLoaded != null) {
                for (sticker in stickersView.stickers) {
                    stickersView.removeView(sticker)
                }
                stickersView.stickers.clear()
                scrollBackgroundTo(0)
                stickerPagerAdapter.resetCache = true
            }
        }

        model.showCelebration.observe(this) {
            toast(R.string.collection_created)
        }

        // Restored so that a chooser open when the activity was destroyed is reopened further
        // down.
        pickingWallpapers = savedInstanceState?.getBoolean("key_picking_wallpapers", false) ?: false
        pickingStickers = savedInstanceState?.getBoolean("key_picking_stickers", false) ?: false

        // Tabs: 0 fensalix wallpapers, 1 templates, 2 user wallpapers. These are the same indices
        // the tab buttons and the notification segments use.
        wallpaperViewPager.adapter = WallpaperPagerAdapter(supportFragmentManager, fromActivity)
        wallpaperViewPager.offscreenPageLimit = 1
        wallpaperViewBehavior = BottomSheetBehavior.from(wallpaperSheet)
        // Hideable with the collapsed state skipped, the sheet is only ever expanded or hidden,
        // and it starts hidden. Every state change calls checkAutoSaveState.
        wallpaperViewBehavior.apply {
            isHideable = true
            skipCollapsed = true
            setState(BottomSheetBehavior.STATE_HIDDEN)
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    checkAutoSaveState()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        // Enlarge the touch regions of the wallpaper tab buttons.
        val wallpaperTouchDelegate = TouchDelegateComposite(wallpaperDismissButton.parent as View)
        fensalixWallpaperButton.setTouchDelegate(48f, wallpaperTouchDelegate)
        userWallpaperButton.setTouchDelegate(48f, wallpaperTouchDelegate)

        wallpaperDismissButton.setOnClickListener {
            wallpaperViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }

        fensalixWallpaperButton.setOnClickListener {
            wallpaperViewPager.setCurrentItem(0, true)
        }
        templateButton.setOnClickListener {
            wallpaperViewPager.setCurrentItem(1, true)
        }
        userWallpaperButton.setOnClickListener {
            wallpaperViewPager.setCurrentItem(2, true)
        }

        wallpaperViewPager.addOnPageChangeListener(WallpaperPageChangeListener(this))

        // A wallpaper chooser that was open before recreation: reopen the sheet and run the
        // permission flow again.
        if (pickingWallpapers) {
            wallpaperViewBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            pickingWallpapers = false
            onAddWallpaperRequested()
        }

        // With four pages, a limit of 3 keeps every sticker tab alive at once.
        stickerViewPager.adapter = stickerPagerAdapter
        stickerViewPager.offscreenPageLimit = 3
        stickersViewBehavior = BottomSheetBehavior.from(stickersSheet)
        stickersViewBehavior.apply {
            isHideable = true
            skipCollapsed = true
            setState(BottomSheetBehavior.STATE_HIDDEN)
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    checkAutoSaveState()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }

        // Enlarges the touch regions of three of the tab icons; the favourites icon and the text
        // labels keep their normal size.
        val stickerTouchDelegate = TouchDelegateComposite(stickerDismissButton.parent as View)
        favStickerButton.setTouchDelegate(48f, stickerTouchDelegate)
        bookmarkStickerButton.setTouchDelegate(48f, stickerTouchDelegate)
        selfMadeStickerButton.setTouchDelegate(48f, stickerTouchDelegate)

        stickerDismissButton.setOnClickListener {
            stickersViewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }

        // Each tab has an icon and a label that select the same page and report the same tracking
        // value.
        favStickerButton.setOnClickListener {
            stickerViewPager.currentItem = 0
            trackTabSelected("sticker_drawer_category_tapped", "categories")
        }

        labelCategory.setOnClickListener {
            stickerViewPager.currentItem = 0
            trackTabSelected("sticker_drawer_category_tapped", "categories")
        }

        favouriteStickerButton.setOnClickListener {
            stickerViewPager.currentItem = 1
            trackTabSelected("sticker_drawer_category_tapped", "favorites")
        }

        labelFavoriteSticker.setOnClickListener {
            stickerViewPager.currentItem = 1
            trackTabSelected("sticker_drawer_category_tapped", "favorites")
        }

        bookmarkStickerButton.setOnClickListener {
            stickerViewPager.currentItem = 2

            trackTabSelected("sticker_drawer_category_tapped", "collections")
        }

        labelCollections.setOnClickListener {
            stickerViewPager.currentItem = 2
            trackTabSelected("sticker_drawer_category_tapped", "collections")
        }

        selfMadeStickerButton.setOnClickListener {
            stickerViewPager.currentItem = 3
            trackTabSelected("sticker_drawer_category_tapped", "your_stickers")
        }

        labelUploaded.setOnClickListener {
            stickerViewPager.currentItem = 3
            trackTabSelected("sticker_drawer_category_tapped", "your_stickers")
        }

        updateFavouriteBadge()

        // Page changes refresh the favourites badge, which onPageSelected cannot show while tab 1
        // is open.
        stickerViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateFavouriteBadge()
            }
        })

        // A sticker pick that was open before recreation: reopen the sheet and the picker.
        if (pickingStickers) {
            stickersViewBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            pickingStickers = false
            launchPhotoPicker()
        }

        // Bundle.getInt returns 0 when the key is missing, so the type is only null when the
        // intent has no extras at all. 0 matches no notification type.
        val notificationTargetScreenType = intent?.extras?.getInt("key_from_notification_type")
        val notificationWallpaperSegment = intent?.extras?.getString("key_from_notification_wallpaper_segment")

        if (notificationTargetScreenType != null && notificationTargetScreenType == NOTIFICATION_TYPE_WALLPAPER_VIEW) {
            // Clicked on notification for wallpaper segment selection
            wallpaperViewBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            if (notificationWallpaperSegment != null) {
                when (notificationWallpaperSegment) {
                    "fensalix_wallpapers" -> {
                        wallpaperViewPager.setCurrentItem(0, true)
                    }

                    "templates" -> {
                        wallpaperViewPager.setCurrentItem(1, true)
                    }

                    "user_wallpapers" -> {
                        wallpaperViewPager.setCurrentItem(2, true)
                    }
                }
            }
        }

        // Only edit mode collects the download state. The progress bar follows the fetching flag.
        // When the canvas has no width yet, the stickers are stored in model.stickersToLoad
        // instead of being added.
        lifecycleScope.launch {
            if (publicCombinationId != null) {
                model.existingPublicCombinationLiveData.collect { publicCombinationResponse ->
                    if (publicCombinationResponse.fetching) {
                        progressBar.visibility = View.VISIBLE
                    } else {
                        progressBar.visibility = View.GONE
                    }
                    if (publicCombinationResponse.response != null) {
                        if (publicCombinationResponse.response.isSuccessful && publicCombinationResponse.response.body() != null) {
                            val stickerInfoList: ArrayList<StickerInfo> =
                                    publicCombinationResponse.response.body()!!.outfit
                            if (stickersView.width != 0) {
                                for (stickerInfo in stickerInfoList) {
                                    stickersView.addSticker(stickerInfo, false)
                                }
                            } else {
                                model.stickersToLoad = stickerInfoList
                            }
                            model.lastOutfitCollectionId = publicCombinationResponse.response.body()?.collection?.id
                        } else {
                            var eMsg = this@CanvasObletixActivity.getString(R.string.error_loading_your_look)
                            if (publicCombinationResponse.response.body() != null && !publicCombinationResponse.response.body()?.error.isNullOrEmpty()) {
                                eMsg = publicCombinationResponse.response.body()?.error ?: ""
                            } else if (!publicCombinationResponse.response.raw().message.isNullOrEmpty()) {
                                eMsg = publicCombinationResponse.response.raw().message
                            }
                            toast(eMsg)
                            (this@CanvasObletixActivity).finish()
                        }
                    } else {
                        val eMsg: String =
                                if (publicCombinationResponse.lastError != null) publicCombinationResponse.lastError.localizedMessage
                                else (this@CanvasObletixActivity).getString(R.string.error_loading_your_look)
                        toast(eMsg)
                        (this@CanvasObletixActivity).finish()
                    }
                }
            }
        }

        // Posted so the anchor button has been laid out before showTooltip measures it.
        if (PrefUtils.isPrefNewUserToPost(this)) {
            rootView.post {
                showTooltip(getString(R.string.create_new_post_msg))
            }
        }

        model.challengeItemLiveData.observe(this) {
            txtCanvasObletixHint.text = "Create a photo for #${it.name} that includes this challenge item"
        }

        // Every count change recomputes the empty state against the wallpaper currently centred.
        model.stickerCountLiveData.observe(this) {
                val wallpaper = getSelectedWallpaperItem()
                updateEmptyState(it, wallpaper)
        }
        // The hint text depends on the flag. Tapping it hides the hint and posts false back to the
        // model. Showing it is posted until after layout.
        model.showCoachMark.observe(this) {
            val msgRes = if (it) R.string.coach_mark_challenge_new else R.string.coach_mark_challenge_canvas
            txtCanvasObletixHint.text = getString(msgRes)

            txtCanvasObletixHint.setOnClickListener {
                txtCanvasObletixHint.visibility = View.GONE
                model.showCoachMark.postValue(false)
            }

            txtCanvasObletixHint.post {
                txtCanvasObletixHint.visibility = View.VISIBLE
            }
        }

        // Swiping between sticker tabs is turned off, so pages change only through the tab buttons
        // and code.
        stickerViewPager.setPageScrollEnabled(false)

        // Only the new canvas applies a button style variant. The lookup in a fresh empty map
        // yields null, so the value comes from Firebase Remote Config.
        if (publicCombinationId == null) {
            val stickerButtonsVariation: String = HashMap<String, String>()["sticker_view_icons"]
                    ?: App.app.firebaseRemoteConfig.getString("sticker_view_icons")

            when (stickerButtonsVariation) {
                "sticker_view_icons_option_1" -> {
                    resetStickerButtonStyles()
                }

                "sticker_view_icons_option_2_background" -> {
                    if (::buttonContainerBlue.isInitialized) {
                        buttonContainerBlue.setBackgroundResource(R.drawable.bg_circle_blue)
                    }
                    if (::buttonContainerOrange.isInitialized) {
                        buttonContainerOrange.setBackgroundResource(R.drawable.bg_circle_blue)
                    }
                    val buttonIconColorBg = getColor(R.color.icon_color_secondary)
                    val backgroundContentColorBg = getColor(R.color.custom_stroke_selector)
                    val bgPadding = Utils.getPx(8f)
                    myOutfitsButton.setPadding(bgPadding, bgPadding, bgPadding, bgPadding)
                    saveButton.setPadding(bgPadding, bgPadding, bgPadding, bgPadding)
                    wallpaperButton.setPadding(bgPadding, bgPadding, bgPadding, bgPadding)
                    stickersButton.setPadding(bgPadding, bgPadding, bgPadding, bgPadding)
                    setMyOutfitsRedDotMargin(8f)
                    val navbuttonPadding = Utils.getPx(16f)
                    val nextButtonPadding = Utils.getPx(10f)
                    closeButton.setPadding(navbuttonPadding, navbuttonPadding, navbuttonPadding, navbuttonPadding)
                    nextButton.setPadding(nextButtonPadding, nextButtonPadding, nextButtonPadding, nextButtonPadding)
                    myOutfitsButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    saveButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    wallpaperButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    stickersButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    myOutfitsButton.setColorFilter(buttonIconColorBg, PorterDuff.Mode.SRC_IN)
                    saveButton.setColorFilter(buttonIconColorBg, PorterDuff.Mode.SRC_IN)
                    myOutfitsButton.setImageResource(R.drawable.ic_my_outfits)
                    stickersButton.setImageResource(R.drawable.ic_stickers_2)
                    wallpaperButton.setImageResource(R.drawable.vec_wallpaper)
                    wallpaperButton.setColorFilter(backgroundContentColorBg, PorterDuff.Mode.SRC_IN)
                    stickersButton.setColorFilter(backgroundContentColorBg, PorterDuff.Mode.SRC_IN)
                    nextButton.setImageResource(R.drawable.ic_proceed)
                    buttonDivider1.visibility = View.INVISIBLE
                    buttonDivider2.visibility = View.INVISIBLE
                    buttonDivider3.visibility = View.INVISIBLE
                }

                "sticker_view_icons_option_2_dotted" -> {
                    if (::buttonContainerBlue.isInitialized) {
                        buttonContainerBlue.background = null
                        buttonContainerBlue.setPadding(0, 0, 0, 0)
                    }
                    if (::buttonContainerOrange.isInitialized) {
                        buttonContainerOrange.background = null
                        buttonContainerOrange.setPadding(0, 0, 0, 0)
                    }
                    val buttonIconColorDotted = getColor(R.color.icon_color_secondary)
                    val backgroundContentColorDotted = getColor(R.color.custom_stroke_selector)
                    val pXBtnIcon = Utils.getPx(8f)
                    myOutfitsButton.setPadding(pXBtnIcon, pXBtnIcon, pXBtnIcon, pXBtnIcon)
                    saveButton.setPadding(pXBtnIcon, pXBtnIcon, pXBtnIcon, pXBtnIcon)
                    wallpaperButton.setPadding(pXBtnIcon, pXBtnIcon, pXBtnIcon, pXBtnIcon)
                    stickersButton.setPadding(pXBtnIcon, pXBtnIcon, pXBtnIcon, pXBtnIcon)
                    setMyOutfitsRedDotMargin(8f)
                    val pXBtnIcon2 = Utils.getPx(16f)
                    val pXBtnIcon3 = Utils.getPx(10f)
                    closeButton.setPadding(pXBtnIcon2, pXBtnIcon2, pXBtnIcon2, pXBtnIcon2)
                    nextButton.setPadding(pXBtnIcon3, pXBtnIcon3, pXBtnIcon3, pXBtnIcon3)
                    myOutfitsButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    saveButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    wallpaperButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    stickersButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    myOutfitsButton.setColorFilter(buttonIconColorDotted, PorterDuff.Mode.SRC_IN)
                    saveButton.setColorFilter(buttonIconColorDotted, PorterDuff.Mode.SRC_IN)
                    myOutfitsButton.setImageResource(R.drawable.ic_my_outfits)
                    stickersButton.setImageResource(R.drawable.ic_stickers_2)
                    wallpaperButton.setImageResource(R.drawable.vec_wallpaper)
                    wallpaperButton.setColorFilter(backgroundContentColorDotted, PorterDuff.Mode.SRC_IN)
                    stickersButton.setColorFilter(backgroundContentColorDotted, PorterDuff.Mode.SRC_IN)
                    nextButton.setImageResource(R.drawable.ic_proceed)
                    buttonDivider1.visibility = View.VISIBLE
                    buttonDivider2.visibility = View.VISIBLE
                    buttonDivider3.visibility = View.VISIBLE
                }

                "sticker_view_icons_option_3_animation" -> {
                    resetStickerButtonStyles()
                    startStickersButtonAnimation()
                }

                else -> {
                    resetStickerButtonStyles()
                    startStickersButtonAnimation()
                }
            }
        }

        // A shared challenge hides the title and the divider in either mode.
        if(model.postInfo.shared){
            txtCanvasObletix.visibility = View.GONE
            viewDividerLine.visibility = View.INVISIBLE
        }

        // Coming in by swipe, the close button becomes a down arrow, and onPostResume fades the
        // splash for an unshared post.
        intent.extras?.let {
            if (it.getBoolean("key_from_swipe_obletix", false)) {
                closeButton.setImageResource(R.drawable.ic_obletix_bottom_arrow)
                val closeBtnPadding = Utils.getPx(8f)
                closeButton.setPadding(closeBtnPadding, closeBtnPadding, closeBtnPadding, closeBtnPadding)
                splashPending = !model.postInfo.shared
            }
        }

        val notificationType = intent?.extras?.getInt("key_from_notification_type")
        val notificationObjectId = intent?.extras?.getString("key_from_notification_object_id")

        // With no extras this is null and nothing happens. A missing key gives 0, which
        // scrollToStickerTab ignores.
        if (notificationType != null) {
            scrollToStickerTab(notificationType, notificationObjectId)
        }
    }

    /**
     * Shows a permission dialog that was due, then settles the splash for this resume. The final
     * reset to null means the next resume, with no new decision, hides the splash after 1 s.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (showPermissionDialogOnResume) {
            PermissionDialog.newInstance(getString(R.string.media_access_is_needed))
                .show(supportFragmentManager, "permission_dialog")
        }
        showPermissionDialogOnResume = false

        if (model.postInfo.shared) {
            splashScreenContainer.visibility = View.GONE
        }
        // Example: returning from the post screen on a new, unshared canvas leaves splashPending
        // true, so the splash fades over 1 s after a 2 s delay.
        if (splashPending == null) {
            splashScreenContainer.postDelayed({
                splashScreenContainer.visibility = View.GONE

            }, 1000)
        } else if (splashPending == true && fromActivity == ACTIVITY_OBLETIX_NEW && !model.postInfo.shared) {
            lifecycleScope.launch {
                delay(2000)
                splashScreenContainer.animate().alpha(0f)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            splashScreenContainer.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    }).duration = 1000

            }
            splashPending = false
        } else if (splashPending == false && fromActivity == ACTIVITY_OBLETIX_NEW) {
            splashScreenContainer.visibility = View.GONE
        }
        splashPending = null
    }

    /**
     * Each resume recomputes the empty state and snaps the strip back to its first item.
     */
    override fun onResume() {
        super.onResume()
        updateEmptyState(model.stickerCountLiveData.value, getSelectedWallpaperItem())
        backgroundRecyclerView.snapToCenterItem(0)
    }

    /**
     * Saves the sticker list that the first global layout restores, plus the cache flag and the
     * picking flags that reopen a chooser after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("key_reset_cache", resetCache)
        val stickerInfoList = ArrayList<StickerInfo>()
        stickerInfoList.addAll(stickersView.stickers.map { it.stickerInfo })
        outState.putParcelableArrayList("key_sticker_info_list", stickerInfoList)
        outState.putBoolean("key_picking_stickers", pickingStickers)
        outState.putBoolean("key_picking_wallpapers", pickingWallpapers)
        outState.putInt("key_current_wallpapers", backgroundRecyclerView.getFirstVisibleItemPosition())
        super.onSaveInstanceState(outState)
    }

    var pickingWallpapers = false
    var pickingStickers = false

    /**
     * Selecting an item opens the same collections dialog as a favourite change, with isAdd false.
     */
    override fun onItemSelected(item: QuickAddItemItem) {
        onItemFavouriteChanged(item, false)
    }

    override fun onFragmentDestroyed() {
    }

    override fun onIndexChanged(index: Int) {
    }

    override fun onSheetCancelled() {
    }

    /**
     * The request codes 1 to 9 are distinct, so onActivityResult can route by code. Permission
     * codes travel on a separate callback, so they may reuse the same numbers.
     * ACTIVITY_RESULT_FINISH_ALL is both received and returned to unwind a chain of screens.
     */
    companion object {
        const val DEFAULT_VALUE = 0
        private const val ACTIVITY_OBLETIX_NEW = "activityObletixNew"
        private const val ACTIVITY_OBLETIX_EDIT = "activityObletixEdit"

        private const val REQUEST_UPLOAD_WALLPAPER = 1
        private const val REQUEST_PICK_WALLPAPER = 2
        private const val REQUEST_PICK_STICKER = 3
        private const val REQUEST_USER_STICKER_AUTOCUT_TUTORIAL = 4
        private const val REQUEST_CODE_POST = 5
        private const val REQUEST_CREATE_OUTFIT_COLLECTION = 6
        private const val REQUEST_CODE_COLLECTIONS = 7
        private const val REQUEST_CREATE_ITEM_COLLECTION = 8
        private const val REQUEST_EDIT_ITEM_COLLECTION = 9

        private const val PERMISSION_REQUEST_STORAGE_FOR_USER_WALLPAPER = 0
        private const val PERMISSION_REQUEST_STORAGE_FOR_USER_STICKERS = 5

        /**
         * Push and notification type values matched by handlePushClick, scrollToStickerTab and the
         * wallpaper notification check in onCreate.
         */
        private const val PUSH_ITEM_FEATURED = 35
        private const val PUSH_QUICK_ADD_FEATURED = 37
        private const val PUSH_ITEM_UPDATE_RETENTION = 45
        private const val NOTIFICATION_TYPE_WALLPAPER_VIEW = 55

        internal const val ACTIVITY_RESULT_FINISH_ALL = 9232
    }
}

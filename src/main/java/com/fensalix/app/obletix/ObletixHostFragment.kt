/*
 * Runs the swipe outfit screen. Five horizontal recyclers are filled either from Parse queries
 * through loadMoreItems or from the local quick add store through onResume and saved ids. Whenever
 * a layer's centre item changes, updateLayerAfterSettle resizes that layer. Quick add drawer,
 * overview and bottom sheet events reach the fragment through EventBus between onResume and
 * onPause, and they add or remove items in the per-layer adapters and keep the overview fragment
 * in step. The next button and the sheets hand the chosen items, stickers or wallpapers to the
 * compose canvas held in obletixHostModel.canvasViewModel, which showCanvasFor fades in.
 * updateLayerDimensions must fill obletixDimensions before any adapter is built or any item is
 * sized.
 */
package com.fensalix.app.obletix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.callbacks.SwitchCallback
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.activities.AbsObletixActivity
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.adapters.ObletixAdapter
import com.fensalix.app.adapters.StickerPagerAdapter
import com.fensalix.app.addToFavourites
import com.fensalix.app.obletix.canvas.focus.CanvasFocus
import com.fensalix.app.obletix.canvas.models.CanvasChallenge
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.models.ItemSticker
import com.fensalix.app.obletix.canvas.models.OutfitType
import com.fensalix.app.obletix.canvas.models.SwipeStickersDimensions
import com.fensalix.app.obletix.canvas.models.toStickerInfo
import com.fensalix.app.obletix.canvas.utils.scaleBy
import com.fensalix.app.obletix.canvas.utils.createCanvasSticker
import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.obletix.data.toStickerInfo
import com.fensalix.app.databinding.BottomSheetStickersLayoutBinding
import com.fensalix.app.databinding.BottomSheetWallpaperLayoutBinding
import com.fensalix.app.databinding.FragmentObletixBinding
import com.fensalix.app.db.DbHelper
import com.fensalix.app.dialogs.PermissionDialog
import com.fensalix.app.events.OnQuickAddItemClickEvent
import com.fensalix.app.events.OnQuickAddItemUpdated
import com.fensalix.app.events.TrackQuickAddCountEvent
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.fragments.ObletixOverviewFragment
import com.fensalix.app.fragments.ObletixOverviewLayerFragment
import com.fensalix.app.fragments.QuickAddItemFragment
import com.fensalix.app.fragments.UserItemAdjustFragment
import com.fensalix.app.fragments.base.AbsQuickAddItemFragment
import com.fensalix.app.gestures.FlingLeftRightUpDownGestureDetector
import com.fensalix.app.itemDrawer.ObletixItemDrawerContainerViewModel
import com.fensalix.app.itemcollections.ItemCollectionsBottomSheetDialog
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.ObletixDimensions
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.removeFromFavourites
import com.fensalix.app.repositories.StickerRepository
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ObletixUtils
import com.fensalix.app.utils.CrashUtils
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.TouchDelegateComposite
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.setTouchDelegate
import com.fensalix.app.utils.trackEventNoParams
import com.fensalix.app.utils.trackItemAdded
import com.fensalix.app.utils.trackItemRemoved
import com.fensalix.app.utils.trackQuickAddItemSelected
import com.fensalix.app.wallpapers.WallpaperFragment
import com.fensalix.app.wallpapers.WallpaperPagerAdapter
import com.fensalix.app.wallpapers.toWallpaper
import com.fensalix.app.widgets.BottomSheetViewPager
import com.fensalix.app.widgets.ObletixRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.parse.ParseObject
import com.parse.ParseUser
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.RoundedRectangle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Date
import java.util.UUID

/**
 * Hosts the swipe obletix: five stacked horizontal recyclers (layer1 to layer5) whose in-view
 * items make up an outfit, plus the left quick add drawer, the bottom overview drawer, the sticker
 * and wallpaper sheets and the compose canvas. Per-layer state is kept in parallel fields picked
 * by the layer key string. Every per-layer getter and setter throws on an unknown key, except
 * setLayerActive.
 */
@SuppressLint("NonConstantResourceId")
class ObletixHostFragment :
    Fragment(),
    View.OnLayoutChangeListener,
    ObletixAdapter.ObletixAdapterListener,
    ObletixFragmentExtension {
    /**
     * layer4Recycler and layer5Recycler, like layer1Recycler to layer3Recycler further down, are
     * found in onCreateView and set to null in onDestroyView, so they are null whenever the
     * fragment has no view.
     */
    var layer4Recycler: ObletixRecyclerView? = null
    var layer5Recycler: ObletixRecyclerView? = null
    /**
     * The adapters outlive the view. onDestroyView only detaches them from the recyclers and
     * leaves these fields set, and onViewCreated reattaches any adapter that still holds items
     * instead of building a new one and querying again.
     */
    var layer1Adapter: ObletixAdapter? = null
    var layer2Adapter: ObletixAdapter? = null
    var layer3Adapter: ObletixAdapter? = null
    var layer4Adapter: ObletixAdapter? = null
    var layer5Adapter: ObletixAdapter? = null
    /**
     * Horizontal layout managers made in onCreateView, attached to their recyclers in
     * onViewCreated through getLayerLayoutManager, and detached again in onDestroyView.
     */
    var layer1LayoutManager: LinearLayoutManager? = null
    var layer2LayoutManager: LinearLayoutManager? = null
    var layer3LayoutManager: LinearLayoutManager? = null
    var layer4LayoutManager: LinearLayoutManager? = null
    var layer5LayoutManager: LinearLayoutManager? = null
    /**
     * Screen width in pixels, set by updateLayerDimensions. showItemPopup clamps the popup against
     * it, positionSwipeTooltip centres the info popup with it, and
     * handleLeftDrawerMarginChangedEvent derives the sideways shift from it.
     */
    var screenWidth = 0
    /**
     * The layer the quick add drawer works on. It is set by openQuickAdd and by the left drawer
     * open events, and saved across recreation. It decides which layer the info button shows and
     * which layer positionSwipeTooltip follows.
     */
    var currentLayerKey: String? = null
    var loadingView: View? = null
    var obletixFrame: View? = null
    /**
     * Both are set by onPhotoSaved, which uses them to hide the upload progress panel 15 seconds
     * later.
     */
    var delayedHandler: Handler? = null
    var pendingRunnable: Runnable? = null

    /**
     * Read by isLayerLoading, which handleLoadMoreItemsEvent checks together with isLayerActive
     * before it starts another query for a layer.
     */
    var layer1Loading: Boolean = false
    var layer2Loading: Boolean = false
    var layer3Loading: Boolean = false
    var layer4Loading: Boolean = false
    var layer5Loading: Boolean = false

    /**
     * True while a Parse query for the layer is running. loadMoreItems sets it before the query
     * and clears it first thing in the callback. isAnyLayerActive uses these flags to see when the
     * first load of every layer has answered and to block sending while any query runs.
     */
    var layer1Active: Boolean = false
    var layer2Active: Boolean = false
    var layer3Active: Boolean = false
    var layer4Active: Boolean = false
    var layer5Active: Boolean = false

    /**
     * Cleared in onViewCreated when the layers are hidden behind the loading view for the first
     * server load.
     */
    var layersShown: Boolean = false

    /**
     * Set from the overview's hide-layer toggle through setLayerVisibility. layer3Hidden keeps
     * updateLayerAfterSettle from showing layer 3 again, and canSubmitObletix refuses to send when
     * all five are set.
     */
    var layer1Hidden: Boolean = false
    var layer2Hidden: Boolean = false
    var layer3Hidden: Boolean = false
    var layer4Hidden: Boolean = false
    var layer5Hidden: Boolean = false

    /**
     * The container that holds the layers. Its bottom margin follows the bottom drawer and its
     * left and right margins follow the left drawer. Its layout changes reach onLayoutChange,
     * which refits the layers.
     */
    var drawerContainer: RelativeLayout? = null
    var leftDrawerOpen: Boolean = false
    /**
     * Works with quickAddCount and quickAddSource to batch quick add picks made from a search word
     * into one tracking call, which trackQuickAddSelection sends and then resets.
     */
    var quickAddTrackingPending = true
    var bottomDrawerOpen: Boolean = false
    /**
     * Layer tops, heights, the layer 5 correction and the scale, computed by ObletixUtils from the
     * screen width and an available height. It is lateinit, so updateLayerDimensions must run
     * before any adapter is created or any item goes through updateItemDimensions.
     */
    lateinit var obletixDimensions: ObletixDimensions
    /**
     * Set when an item is added from quick add. The obletix tooltip then shows when the left
     * drawer closes with all layers filled.
     */
    var balloonPending: Boolean = false
    var quickAddCount = 0
    var quickAddSource: String = ""
    val stickerRepository: StickerRepository by lazy { StickerRepository() }
    /**
     * Distance from the layer container's bottom to the root's bottom, measured once at first
     * layout in onCreateView. The drawer handlers subtract it from the drawer margin so that space
     * already below the layers is not counted twice. Example: peek 120 and offset 50 give a bottom
     * margin of 70.
     */
    var bottomDrawerOffset = 0

    var layer1Recycler: ObletixRecyclerView? = null
    var layer2Recycler: ObletixRecyclerView? = null
    var layer3Recycler: ObletixRecyclerView? = null

    lateinit var binding: FragmentObletixBinding
    lateinit var wallpaperSheetBinding: BottomSheetWallpaperLayoutBinding
    lateinit var stickerSheetBinding: BottomSheetStickersLayoutBinding
    lateinit var btnDelete: MaterialButton
    lateinit var btnView: MaterialButton
    lateinit var llPopup: LinearLayout
    lateinit var rlRoot: CoordinatorLayout
    lateinit var userItemProgressIndicatorContainer: ProgressBar
    lateinit var btnUserItemProgressResubmit: Button
    lateinit var userItemProgressContainer: RelativeLayout
    lateinit var ivUserItemProgressIcon: ImageView
    lateinit var ivUserItemProgressItem: ImageView
    lateinit var tvUserItemProgressText: TextView
    lateinit var obletixOverlayView: View
    lateinit var obletixCanvasButton: View
    lateinit var obletixRecyclerViewContainer: CardView
    lateinit var stickerViewPager: BottomSheetViewPager
    lateinit var obletixNext: View
    lateinit var obletixSwipeButton: View
    lateinit var gestureDetector: GestureDetectorCompat
    lateinit var wallpaperViewBehavior: BottomSheetBehavior<*>
    lateinit var stickersViewBehavior: BottomSheetBehavior<*>

    /**
     * Canvas state such as stickers, wallpapers, outfit type, autosave and undo lives in
     * obletixHostModel.canvasViewModel. This fragment writes into it, and showCanvasFor and
     * hideCanvas only change the canvas container's visibility.
     */
    val obletixHostModel: ObletixHostViewModel by viewModels()
    val itemDrawerViewModel: ObletixItemDrawerContainerViewModel by viewModels()

    lateinit var backPressedCallback: OnBackPressedCallback
    lateinit var cropWallpaperLauncher: ActivityResultLauncher<CropWallpaperInput>
    lateinit var showCutTutorialRequest: ActivityResultLauncher<Unit>
    /**
     * Holds the user item upload subscription. It is disposed in onDestroy, so an upload still
     * running then delivers no result to this fragment.
     */
    private val disposables = CompositeDisposable()
    lateinit var stickerPagerAdapter: StickerPagerAdapter
    lateinit var addItemCollectionLauncher: ActivityResultLauncher<Intent>
    /**
     * At most one collections dialog exists at a time. onItemFavouriteChanged only opens one while
     * this is null, and onCollectionsDismissed sets it back to null.
     */
    var itemCollectionsDialog: ItemCollectionsBottomSheetDialog? = null
    /**
     * These fields track the last item added through quick add. onQuickAddItemUpdated sets
     * quickAddItemRemoved when that same item is later removed, then calls updateFavouritesIcon.
     */
    var quickAddItemRemoved: Boolean = false
    var pendingQuickAddId: String? = null
    lateinit var photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Records which flow opened the photo picker: 0 for a wallpaper and 5 for a sticker. The
     * picker callback registered in onCreate routes the picked image by this value.
     */
    var pickerRequestSource: Int = 0
    /**
     * Read from the arguments in onCreate. When it is set, quick add clicks change only the
     * adapters and not the server, onResume leaves the adapters as they are, the first load is
     * skipped, and new outfits open as OutfitType.ChallengeOutfit.
     */
    var challenge: CanvasChallenge? = null
    /**
     * Comes from the arguments or from applyOutfitType with a CollectionOutfit. When no challenge
     * is set, a canvas opened from a sticker or wallpaper pick becomes a CollectionOutfit with
     * this id.
     */
    var publicCombinationId: String? = null

    /**
     * Returns true when every layer shows an item; layer 3 also counts as filled when the
     * selected layer 2 item hides it.
     */
    fun allLayersHaveItems(): Boolean {
        // previousFilled turns false at the first empty layer and then stays false, because later
        // layers skip both checks and fall through to it. The result is therefore true only when
        // no layer failed its check.
        var previousFilled = true
        for (layer in ParseUtils.LAYER_KEYS) {
            if (layer == "layer3") {
                // The in-view item of layer 2 decides whether layer 3 may be empty. Without a
                // layer 2 recycler, hideLayer3 stays false.
                val layer2Position = getLayerRecycler("layer2")?.getFirstVisibleItemPosition()
                val hideLayer3 = if (layer2Position != null) {
                    getLayerAdapter("layer2")?.getItem(layer2Position)?.hideLayer3 ?: false
                } else {
                    false
                }
                if (previousFilled) {
                    val layerAdapter = getLayerAdapter(layer)
                    // && binds tighter than ||, so this reads "the adapter has content, or layer 3
                    // is hidden by layer 2". Example: layers 1 and 2 are filled, layer 2's item
                    // has hideLayer3 set, and layer 3 is empty; layer 3 still counts as filled and
                    // the loop goes on to layer 4.
                    if (layerAdapter != null && layerAdapter.hasContentItems() || hideLayer3) continue
                }
            } else if (previousFilled) {
                val layerAdapter = getLayerAdapter(layer)
                if (layerAdapter != null && layerAdapter.hasContentItems()) continue
            }
            previousFilled = false
        }
        return previousFilled
    }

    /**
     * loadMoreItems treats the false case as the sign that the last first-load answer has arrived.
     * canSubmitObletix refuses to send while this is true.
     */
    val isAnyLayerActive: Boolean
        get() = layer1Active || layer2Active || layer3Active || layer4Active || layer5Active

    /**
     * The container stays VISIBLE from showCanvasFor until the end of hideCanvas's fade, so the
     * canvas still counts as shown while it fades out.
     */
    val isComposeCanvasVisible: Boolean
        get() = binding.composeCanvasObletixContainer.visibility == View.VISIBLE

    fun isLayerLoading(@ObletixLayer layer: String): Boolean {
        return when (layer) {
            "layer1" -> layer1Loading
            "layer2" -> layer2Loading
            "layer3" -> layer3Loading
            "layer4" -> layer4Loading
            "layer5" -> layer5Loading
            else -> throw RuntimeException("Unknown layer: $layer")
        }
    }

    fun isLayerActive(@ObletixLayer layer: String): Boolean {
        return when (layer) {
            "layer1" -> layer1Active
            "layer2" -> layer2Active
            "layer3" -> layer3Active
            "layer4" -> layer4Active
            "layer5" -> layer5Active
            else -> throw RuntimeException("Unknown layer: $layer")
        }
    }

    /**
     * Checked before view-bound fields are touched, since delayed runnables and event handlers can
     * run after onDestroyView.
     */
    fun isViewDestroyed(): Boolean {
        return view == null
    }

    /**
     * Adds PlaceholderObletixFragment over the layers, only when no fragment with its tag is
     * found. Tab 1 of the bottom bar marks this state, and the bottom drawer is disabled while the
     * placeholder is up.
     */
    fun showPlaceholderFragment() {
        if (placeholderFragment == null) {
            binding.obletixBottomBar.currentTab = 1

            // The challenge, which may be null, goes to the placeholder as arg_challenge, as it
            // does in openNewOutfit.
            val challengeFragment: Fragment = PlaceholderObletixFragment()
            val args = Bundle()
            args.putParcelable("arg_challenge", challenge)
            challengeFragment.arguments = args
            (requireActivity() as AbsObletixActivity).drawer.setBottomDrawerEnabled(false)

            val fragmentManager = this.parentFragmentManager
            fragmentManager.commit {
                // Added without a back stack entry, unlike openNewOutfit, which replaces the
                // container and adds a back stack entry.
                add(R.id.obletix_recyclerview_container, challengeFragment, PlaceholderObletixFragment::class.java.name)
            }
        }
    }

    /**
     * Gathers each layer's real item ids and either creates the overview with them or pushes them
     * into the overview already shown. Placeholders and the null loading row are skipped, and a
     * repeated id is logged and left out.
     */
    fun updateOverviewFragment() {
        val layerItemIdsList = ArrayList<ArrayList<String>>()

        // One list is built per layer that has a recycler, in LAYER_KEYS order. The reads below by
        // index 0 to 4 therefore need a recycler for every layer.
        for (layer in ParseUtils.LAYER_KEYS) {
            val layerRecycler = getLayerRecycler(layer) ?: continue

            val layerItemIds = ArrayList<String>()
            val layerAdapter = layerRecycler.adapter as ObletixAdapter
            for (item in layerAdapter.items) {
                // Ids starting with "placeholder_" come from getEmptyPlaceholder. A null entry is
                // the loading row that loadMoreItems appends.
                if (item == null || item.id.startsWith("placeholder_", false)) continue

                if (!layerItemIds.contains(item.id)) {
                    layerItemIds.add(item.id)
                    continue
                }
                CrashUtils.logException(CrashlyticsException("ObletixFragment: Duplicate id"))
            }
            layerItemIdsList.add(layerItemIds)
        }

        // When detached, the method returns after building the lists, and nothing is committed.
        if (this.activity == null) return

        val obletixActivity = this.activity as AbsObletixActivity? ?: return
        val fm = obletixActivity.supportFragmentManager

        // The first call creates the overview. Later calls expect fragment_container to hold a
        // ObletixOverviewFragment with a ObletixOverviewLayerFragment inside.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            val layer1ItemIds = layerItemIdsList[0]
            val layer2ItemIds = layerItemIdsList[1]
            val layer3ItemIds = layerItemIdsList[2]
            val layer4ItemIds = layerItemIdsList[3]
            val layer5ItemIds = layerItemIdsList[4]
            val fragment = ObletixOverviewFragment()
            val args = Bundle()
            args.putStringArrayList("arg_layer_1_item_ids", layer1ItemIds)
            args.putStringArrayList("arg_layer_2_item_ids", layer2ItemIds)
            args.putStringArrayList("arg_layer_3_item_ids", layer3ItemIds)
            args.putStringArrayList("arg_layer_4_item_ids", layer4ItemIds)
            args.putStringArrayList("arg_layer_5_item_ids", layer5ItemIds)
            fragment.arguments = args
            fm.commit {
                replace(R.id.fragment_container, fragment, "OverviewFragment")
            }
            return
        }

        val fragment = fm.findFragmentById(R.id.fragment_container) as ObletixOverviewFragment
        fragment.updateCounts()
        val layer1ItemIds = layerItemIdsList[0]
        val layer2ItemIds = layerItemIdsList[1]
        val layer3ItemIds = layerItemIdsList[2]
        val layer4ItemIds = layerItemIdsList[3]
        val layer5ItemIds = layerItemIdsList[4]
        // The ids of the overview's selected layer go straight to its layer fragment. An unknown
        // selectedLayer passes null to updateItems.
        val currentLayerIds = when (fragment.selectedLayer) {
            "layer1" -> layer1ItemIds
            "layer2" -> layer2ItemIds
            "layer3" -> layer3ItemIds
            "layer4" -> layer4ItemIds
            "layer5" -> layer5ItemIds
            else -> null
        }
        val layerFrag = fragment.childFragmentManager.findFragmentById(R.id.layer_fragment_container) as ObletixOverviewLayerFragment
        layerFrag.updateItems(currentLayerIds)

        fragment.layer1ItemIds = layer1ItemIds
        fragment.layer2ItemIds = layer2ItemIds
        fragment.layer3ItemIds = layer3ItemIds
        fragment.layer4ItemIds = layer4ItemIds
        fragment.layer5ItemIds = layer5ItemIds
    }

    /**
     * Queries Parse for up to 10 more items of a layer. A new load replaces the adapter's items. A
     * later load excludes every item already shown and appends the results behind a loading row.
     * The layer stays active until the callback runs.
     */
    fun loadMoreItems(@ObletixLayer layer: String, isNewLoad: Boolean) {
        setLayerActive(layer, true)
        val recycler = getLayerRecycler(layer) ?: return
        val adapter = recycler.adapter as ObletixAdapter? ?: return
        // skip gets one empty ParseObject per shown item, carrying only the class name and id, so
        // the query can exclude those items by relation.
        val skip = ArrayList<ParseObject>()
        if (!isNewLoad && adapter.items.size > 0) {
            for (item in adapter.items) {
                if (item == null || item.id.startsWith("placeholder", false)) continue
                // add an empty object with the right object id and class name so Parse can do a proper relational query
                val parseItem = CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(item.layerKey), item.id)
                skip.add(parseItem)
            }
        }

        // null entry shows the loading row at the end of the layer
        if (!isNewLoad) {
            // Example: with 4 items shown, the null goes to index 4 and notifyItemInserted(4)
            // shows the loading row at the end.
            adapter.items.add(null)
            adapter.notifyItemInserted(adapter.items.size - 1)
        }
        // The Parse callback runs on the main thread, so the adapter and views can be changed
        // directly inside it.
        ParseUtils.createObletixItemQuery(layer, skip, 10).findInBackground { objects, e ->
            if (!isAdded) return@findInBackground
            // Cleared before the results are handled, so isAnyLayerActive below already sees this
            // layer as done.
            setLayerActive(layer, false)
            if (!isNewLoad) {
                // Removes the first null in the list, which is the loading row added above.
                val loadingIndex = adapter.items.indexOf(null)
                if (loadingIndex != -1) {
                    adapter.items.removeAt(loadingIndex)
                    adapter.notifyItemRemoved(loadingIndex)
                }
            }
            var loadedItems: ArrayList<QuickAddItemItem?>? = null
            if (e == null) {
                val itemList = ArrayList<QuickAddItemItem?>()
                for (itemObj in objects) {
                    // Each result row holds the layer object under the key named by the layer,
                    // which is converted to a QuickAddItemItem.
                    itemList.add(TransformUtils.createQuickAddItemFromLayerObject(itemObj.getParseObject(layer), layer))
                }
                // On failure displayLoadedItems is not called, so a failed first load leaves that
                // layer with no items and no placeholder.
                displayLoadedItems(itemList, layer, isNewLoad)
                loadedItems = itemList
            }
            // The overview is notified whether or not the query failed; it gets null on failure.
            EventBus.getDefault().post(ObletixOverviewLayerFragment.OnItemsLoadedEvent(loadedItems))
            // The layers hidden for the first load show once every layer has answered; layer 3
            // follows the layer 2 item.
            if (isNewLoad && !isAnyLayerActive) {
                for (shown in listOf(layer1Recycler, layer2Recycler, layer4Recycler, layer5Recycler)) shown?.visibility = View.VISIBLE
                // Position 0 is used because a new load has just replaced layer 2's items. If
                // layer 2 came back empty, its placeholder sits at 0.
                updateLayerAfterSettle(0, "layer2")
                // animateLayersIn also shows the tooltip when every layer is filled, and it queues
                // the swipe tutorial.
                animateLayersIn()
            }
        }
    }

    /**
     * Starts over: drops the collection id, shows the placeholder set up for a challenge or a new
     * outfit, fades the canvas out and clears the autosave history.
     */
    fun resetToNewOutfit() {
        publicCombinationId = null
        val challenge = challenge
        applyOutfitType(if (challenge != null) OutfitType.ChallengeOutfit(challenge.id) else OutfitType.NewOutfit)
        hideCanvas()
        obletixHostModel.canvasViewModel.autoSaveManager.clearAutoSaveHistory()
    }

    /**
     * Back handling for the canvas. It does nothing when the canvas is not shown. A canvas with
     * stickers that was edited, has a changed wallpaper or is a rando outfit first asks through
     * the discard dialog and stops. fromBackPress decides whether the autosaved draft is cleared
     * when the activity closes.
     */
    fun handleCanvasBack(fromBackPress: Boolean) {
        if (!isComposeCanvasVisible) return

        // When the discard dialog is already showing, this check is skipped and the closing steps
        // below run.
        if (!obletixHostModel.canvasViewModel.showDiscardDialog.value) {
            val canvasViewModel = obletixHostModel.canvasViewModel
            // Example: 2 stickers, not edited, wallpaperIndex 1 and selected index 3. The
            // wallpaper differs, so the dialog opens and nothing closes.
            if (canvasViewModel.stickers.value.isNotEmpty() &&
                (
                    canvasViewModel.isEdited.value ||
                        canvasViewModel.wallpaperIndex != canvasViewModel.wallpaperManager.selectedIndex.value ||
                        canvasViewModel.outfitType == OutfitType.RandoOutfit
                    )
            ) {
                obletixHostModel.canvasViewModel.showDiscardDialog.value = true
                return
            }
        }

        // An edited canvas finishes the activity whatever its outfit type. Only a back press
        // clears the autosave, so other calls keep the draft.
        if (obletixHostModel.canvasViewModel.isEdited.value) {
            if (fromBackPress) {
                obletixHostModel.canvasViewModel.autoSaveManager.clearAutoSaveHistory()
            }
            requireActivity().finish()
            return
        }

        // Without changes, a swipe obletix canvas goes back to the layers screen. Every other
        // outfit type closes the activity, and new and rando outfits also drop their draft on a
        // back press.
        when (obletixHostModel.canvasViewModel.outfitType) {
            is OutfitType.SwipeObletixOutfit -> {
                hideCanvas()
                (requireActivity() as AbsObletixActivity).drawer.setBottomDrawerEnabled(true)
                binding.obletixBottomBar.currentTab = 0
            }

            is OutfitType.CollectionOutfit, is OutfitType.ChallengeOutfit -> {
                requireActivity().finish()
            }

            OutfitType.NewOutfit, OutfitType.RandoOutfit -> {
                if (fromBackPress) {
                    obletixHostModel.canvasViewModel.autoSaveManager.clearAutoSaveHistory()
                }
                requireActivity().finish()
            }
        }
    }

    override fun onAddToCollection(item: QuickAddItemItem?, collectionIds: List<String>) {}

    /**
     * Opens the left quick add drawer for a layer. It reuses that layer's QuickAddItemFragment
     * when the activity already has one and otherwise asks the activity to create it. In a
     * challenge, the ids already in the layer, including the placeholder's, go to the activity as
     * addedIds; otherwise addedIds is null.
     */
    fun openQuickAdd(@ObletixLayer layer: String?) {
        val addedIds = if (challenge != null) {
            // Returns without opening anything when the layer has no recycler. A null or unknown
            // key makes getLayerRecycler throw here.
            val layerRecycler = getLayerRecycler(layer) ?: return

            val itemAdapter = layerRecycler.adapter as ObletixAdapter
            val ids = ArrayList<String>()
            for (item in itemAdapter.items) {
                if (item != null) {
                    ids.add(item.id)
                }
            }
            ids
        } else {
            null
        }

        currentLayerKey = layer
        if (this.activity == null) return
        val obletixActivity = this.activity as AbsObletixActivity? ?: return
        val isChallenge = challenge != null
        obletixActivity.isChallenge = isChallenge
        obletixActivity.addedIds = addedIds
        // objectId carries the layer key here.
        obletixActivity.objectId = layer
        val fm = obletixActivity.supportFragmentManager
        if (fm.findFragmentByTag("QuickAddFragment_$layer") != null) {
            // The drawer hands the layer on to onLeftPanelOpening and onLeftPanelShown, as
            // openQuickAddCategory does.
            obletixActivity.drawer.showLeftPanel(layer, null, true)
            val quickAddFragment = fm.findFragmentByTag("QuickAddFragment_$layer")
            if (quickAddFragment != null && quickAddFragment is QuickAddItemFragment) {
                // The reused fragment is told to reload with loadPage(false) 250 ms later, after
                // the drawer has begun to show.
                Handler(Looper.myLooper()!!).postDelayed({ quickAddFragment.loadPage(false) }, 250L)
            }
        } else {
            // Only a non-null layer can reach this line: in a challenge getLayerRecycler has
            // already thrown for null. Outside a challenge, the !! throws for null.
            obletixActivity.openQuickAddCategory(layer!!, null, isChallenge)
        }
    }

    /**
     * Opens SingleItemActivity for a layer's in-view item, placeholder included. Items with an
     * owner also pass their layer key. Without a recycler, adapter or item nothing opens.
     */
    fun showItemInfo(@ObletixLayer layer: String?) {
        val layerRecycler = getLayerRecycler(layer) ?: return
        val itemAdapter = layerRecycler.adapter as ObletixAdapter? ?: return
        val item = itemAdapter.getItem(layerRecycler.getFirstVisibleItemPosition()) ?: return
        if (item.hasOwner()) {
            val intent = Intent(activity, SingleItemActivity::class.java)
            intent.putExtra("arg_item_id", item.id)
            intent.putExtra("arg_layer_key", item.layerKey)
            startActivity(intent)
            return
        }
        val intent = Intent(activity, SingleItemActivity::class.java)
        intent.putExtra("arg_item_id", item.id)
        startActivity(intent)
    }

    /**
     * Marks the picker for stickers (5). The first time, the cut tutorial opens instead and the
     * flag is cleared at once, so it shows only once. The tutorial's result then opens the picker,
     * as registered in onCreate.
     */
    override fun onAddStickerRequested() {
        pickerRequestSource = 5
        if (PrefUtils.isShowCutStickerTutorial(requireContext())) {
            PrefUtils.setPrefShowCutStickerTutorial(requireContext(), false)
            showCutTutorialRequest.launch(Unit)
            return
        }
        launchPhotoPicker()
    }

    /**
     * Plays each layer's entry animation, shows the obletix tooltip if every layer has an item,
     * and shows the swipe tutorial 700 ms later.
     */
    fun animateLayersIn() {
        // Each layer has its own entry animation resource. A detached fragment starts no
        // animation, but the tooltip check and tutorial below still run.
        for (layer in ParseUtils.LAYER_KEYS) {
            if (activity == null || isViewDestroyed()) continue
            val animation: Animation? = when (layer) {
                "layer1" -> AnimationUtils.loadAnimation(activity, R.anim.animation1)
                "layer2" -> AnimationUtils.loadAnimation(activity, R.anim.animation2)
                "layer3" -> AnimationUtils.loadAnimation(activity, R.anim.animation3)
                "layer4" -> AnimationUtils.loadAnimation(activity, R.anim.animation4)
                "layer5" -> AnimationUtils.loadAnimation(activity, R.anim.animation5)
                else -> null
            }
            getLayerRecycler(layer)?.startAnimation(animation)
        }

        if (allLayersHaveItems()) {
            showObletixTooltip()
        }

        // showSwipeTutorial checks its own conditions again when it runs, since the view or the
        // tab may have changed in those 700 ms.
        val myLooper = Looper.myLooper()
        if (myLooper != null) {
            Handler(myLooper).postDelayed({ showSwipeTutorial() }, 700L)
        }
    }

    /**
     * Sends the batched quick add tracking when the quick add fragment reports a back click.
     */
    @Subscribe
    fun OnBackClickEvent(event: AbsQuickAddItemFragment.OnBackClickEvent) {
        trackQuickAddSelection()
    }

    /**
     * Builds the PostActivity intent for a challenge post: a new PostInfo with a random local id
     * and the challenge id, the canvas stickers, and the selected wallpaper. The bitmap is stored
     * in the app cache under post_bitmap and is not put in the intent.
     */
    fun buildPostIntent(challenge: CanvasChallenge, photo: Bitmap): Intent {
        val postInfo = PostInfo()
        postInfo.localId = UUID.randomUUID().toString()
        postInfo.isChallenge = true
        postInfo.challengeId = challenge.id

        App.getApp().addBitmapToCache("post_bitmap", photo)

        val postIntent = Intent(requireContext(), PostActivity::class.java)
        val stickerInfos = obletixHostModel.canvasViewModel.getStickerInfos().toTypedArray()
        postIntent.putExtra("arg_stickers_info_list", arrayListOf(*stickerInfos))

        val wallpaperManager = obletixHostModel.canvasViewModel.wallpaperManager
        // Wallpaper index 0 is never attached. Any other index is looked up in the flat list from
        // getAllWallpapers.
        if (wallpaperManager.selectedIndex.value != 0) {
            val wallpaper: Wallpaper = wallpaperManager.getAllWallpapers()[wallpaperManager.selectedIndex.value]

            val id = wallpaper.id
            val url = wallpaper.url
            val type = wallpaper.type.key

            val wallpaperItem = WallpaperItem()
            // The wallpaper id is carried in the title field.
            wallpaperItem.title = id
            wallpaperItem.imageUrl = url
            wallpaperItem.type = type

            postIntent.putExtra("arg_wallpaper", wallpaperItem)
        }

        postIntent.putExtra("arg_post_info", postInfo)
        return postIntent
    }

    /**
     * Sets up the screen for an outfit type. Every type except a swipe outfit shows the
     * placeholder. Collection and challenge outfits turn off the bottom bar and its tabs and stop
     * the placeholder from being dismissed. New, rando and swipe outfits allow all three.
     */
    fun applyOutfitType(outfitType: OutfitType) {
        when (outfitType) {
            is OutfitType.CollectionOutfit -> {
                showPlaceholderFragment()
                binding.obletixBottomBar.isEnabled = false
                binding.obletixBottomBar.areTabsVisible = false
                placeholderFragment?.canDismiss = false
                // Only the collection type stores its public combination id. Other types leave the
                // field unchanged.
                publicCombinationId = outfitType.publicCombinationId
            }
            is OutfitType.ChallengeOutfit -> {
                showPlaceholderFragment()
                binding.obletixBottomBar.isEnabled = false
                binding.obletixBottomBar.areTabsVisible = false
                placeholderFragment?.canDismiss = false
            }
            OutfitType.NewOutfit, OutfitType.RandoOutfit -> {
                showPlaceholderFragment()
                binding.obletixBottomBar.isEnabled = true
                binding.obletixBottomBar.areTabsVisible = true
                placeholderFragment?.canDismiss = true
            }
            is OutfitType.SwipeObletixOutfit -> {
                binding.obletixBottomBar.isEnabled = true
                binding.obletixBottomBar.areTabsVisible = true
                placeholderFragment?.canDismiss = true
            }
        }
    }

    /**
     * Removes a obletix item picked from the long-press popup or the overview. Updates the
     * adapter, the local counts and the server, puts the placeholder back when the layer becomes
     * empty, and refreshes the overview. Items without an addBoughtId are left alone.
     */
    fun removeItem(item: QuickAddItemItem) {
        val layerRecycler = getLayerRecycler(item.layerKey) ?: return
        val adapter = layerRecycler.adapter as ObletixAdapter? ?: return
        // Only items with an addBoughtId were saved to the server, so only those are removed. The
        // check comes after the recycler and adapter lookups.
        if (item.addBoughtId == null) return

        // The position the item had in the adapter. It is used below to choose which item the
        // layer refits on.
        val removedPosition = adapter.removeItem(item.id)
        item.added = false
        // The count drops before the event is posted, so subscribers see the new count.
        item.addCnt--
        EventBus.getDefault().post(OnQuickAddItemUpdated(item))
        PrefUtils.decrementLayerCount(activity, item.layerKey)
        // The local quick add record is updated only after the server change reports back, and
        // only while the view lifecycle is active.
        item.removeFromFavourites(false, false, false).observe(viewLifecycleOwner) {
            DbHelper.updateQuickAddAdded(item.id, false, null, null, item.addCnt)
        }
        // A layer left empty gets its placeholder back, saved locally as well, so the layer still
        // has one row to show and to fit on.
        if (adapter.items.size == 0) {
            val placeholder = getEmptyPlaceholder(item.layerKey)
            DbHelper.saveQuickAddItem(placeholder, false, false)
            adapter.addItem(placeholder)
        }
        // Refits on the item that moved into the removed slot, or on the new last item when the
        // removed one was last or none was removed (-1).
        if (removedPosition in 0 until adapter.items.size) {
            // Example: removing index 2 of 4 leaves 3 items, so the layer refits on the item now
            // at 2. Removing index 3 of 4 takes the else branch and refits on item 2.
            updateLayerAfterSettle(removedPosition, item.layerKey)
        } else {
            updateLayerAfterSettle(adapter.items.size - 1, item.layerKey)
        }
        updateOverviewFragment()
    }

    fun launchPhotoPicker() {
        photoPickerLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build(),
        )
    }

    /**
     * Undoes highlightLayer: hides the dim overlay, sets every layer's alpha back to 1, restores
     * the recyclers' stacking order, then puts the compose action row on top of them.
     */
    fun hideObletixOverlay() {
        if (isViewDestroyed()) return

        obletixOverlayView.visibility = View.GONE
        for (layer in ParseUtils.LAYER_KEYS) {
            getLayerRecycler(layer)?.alpha = 1f
        }
        // Each bringToFront puts its view on top of the others, so the final order from bottom to
        // top is layer 3, 2, 1, 4, 5, then the compose overlay.
        layer3Recycler?.bringToFront()
        layer2Recycler?.bringToFront()
        layer1Recycler?.bringToFront()
        layer4Recycler?.bringToFront()
        layer5Recycler?.bringToFront()
        binding.obletixComposeOverlay.bringToFront()
    }

    /**
     * An item picked in the sticker sheet goes to the canvas as a sticker, through the same path
     * as a picked StickerInfo.
     */
    override fun onItemChosen(quickAddItemItem: QuickAddItemItem) {
        onStickerSelected(quickAddItemItem.toStickerInfo())
    }

    fun setLayerAdapter(@ObletixLayer layer: String, adapter: ObletixAdapter) {
        when (layer) {
            "layer1" -> layer1Adapter = adapter
            "layer2" -> layer2Adapter = adapter
            "layer3" -> layer3Adapter = adapter
            "layer4" -> layer4Adapter = adapter
            "layer5" -> layer5Adapter = adapter
            else -> throw RuntimeException("Unknown layer: $layer")
        }
    }

    fun setLayerActive(@ObletixLayer layer: String?, active: Boolean) {
        when (layer) {
            "layer1" -> layer1Active = active
            "layer2" -> layer2Active = active
            "layer3" -> layer3Active = active
            "layer4" -> layer4Active = active
            "layer5" -> layer5Active = active
        }
    }

    /**
     * Shows the delete and view popup at the press point, for a layer's in-view item that is not a
     * placeholder, and highlights the layer. The popup's x is clamped so its right edge stays on
     * screen. The layer key is stored in the popup's tag for the delete and view buttons.
     */
    fun showItemPopup(@ObletixLayer layer: String, x: Float, y: Float) {
        val layerRecycler = getLayerRecycler(layer) ?: return
        val adapter = layerRecycler.adapter as ObletixAdapter? ?: return
        val item = adapter.getItem(layerRecycler.getFirstVisibleItemPosition()) ?: return
        if (item.id.startsWith("placeholder", false)) return

        var popupX = x
        val popupWidth = resources.getDimension(R.dimen.obletix_popup_width).toInt().toFloat()
        val maxX = screenWidth.toFloat()
        // Example: screenWidth 1080, popup width 400 and x 900. Since 900 + 400 > 1080, x becomes
        // 680.
        if (popupX + popupWidth > maxX) {
            popupX = maxX - popupWidth
        }
        highlightLayer(layer)
        llPopup.x = popupX
        llPopup.y = y
        llPopup.visibility = View.VISIBLE
        llPopup.tag = layer
    }

    /**
     * Recomputes obletixDimensions from the screen width and the given height. It then applies
     * each layer's resting top and height, rescales and resizes every adapter item, and refits
     * every non-empty layer on its in-view item. onViewCreated calls it with the screen height
     * first; the global layout listener and onLayoutChange call it later with real heights.
     */
    fun updateLayerDimensions(rootViewHeight: Int) {
        screenWidth = Utils.getScreenWidthPx(requireActivity())
        obletixDimensions = ObletixUtils.calculateLayerHeightsAndPositions(screenWidth, rootViewHeight)

        // This needs all five recyclers to exist with RelativeLayout parents, because their layout
        // params are cast without a null check.
        val lp1 = layer1Recycler?.layoutParams as RelativeLayout.LayoutParams
        lp1.leftMargin = 0
        lp1.topMargin = obletixDimensions.layer1Top
        lp1.height = obletixDimensions.layer1Height
        layer1Recycler?.layoutParams = lp1

        val lp2 = layer2Recycler?.layoutParams as RelativeLayout.LayoutParams
        lp2.leftMargin = 0
        lp2.topMargin = obletixDimensions.layer2Top
        lp2.height = obletixDimensions.layer2Height
        layer2Recycler?.layoutParams = lp2

        val lp3 = layer3Recycler?.layoutParams as RelativeLayout.LayoutParams
        lp3.leftMargin = 0
        lp3.topMargin = obletixDimensions.layer3Top
        lp3.height = obletixDimensions.layer3Height
        layer3Recycler?.layoutParams = lp3

        val lp4 = layer4Recycler?.layoutParams as RelativeLayout.LayoutParams
        lp4.leftMargin = 0
        lp4.topMargin = obletixDimensions.layer4Top
        lp4.height = obletixDimensions.layer4Height
        layer4Recycler?.layoutParams = lp4

        val lp5 = layer5Recycler?.layoutParams as RelativeLayout.LayoutParams
        // Only layer 5 gets an explicit width, and it keeps whatever left margin it already has.
        lp5.topMargin = obletixDimensions.layer5Top
        lp5.height = obletixDimensions.layer5Height
        lp5.width = obletixDimensions.layer5Width
        layer5Recycler?.layoutParams = lp5

        for (layer in ParseUtils.LAYER_KEYS) {
            val itemAdapter = getLayerAdapter(layer)
            if (itemAdapter != null) {
                itemAdapter.scale = obletixDimensions.scale
                for (item in itemAdapter.items) {
                    // Item sizes depend on obletixDimensions, so every item is recomputed before
                    // the adapter redraws.
                    updateItemDimensions(item)
                }
                itemAdapter.notifyDataSetChanged()
            }
        }

        // Update scroll positions on resuming rotation
        for (layer in ParseUtils.LAYER_KEYS) {
            val layerRecycler = getLayerRecycler(layer)
            if (layerRecycler != null && layerRecycler.adapter != null) {
                val adapterItemCount = layerRecycler.adapter?.itemCount ?: 0
                if (adapterItemCount > 0) {
                    // Layers with no items are skipped, since updateLayerAfterSettle would log an
                    // invalid position for them.
                    updateLayerAfterSettle(layerRecycler.getFirstVisibleItemPosition(), layer)
                }
            }
        }
    }

    /**
     * Moves the activity's info popup and turns its arrow toward a layer's item. It does nothing
     * in a challenge, without a view, while the left drawer is closed, for row -1, for a layer
     * other than currentLayerKey, or for a placeholder. It runs 350 ms after each settle, so these
     * checks catch drawer and layer changes made in between.
     */
    fun positionSwipeTooltip(row: Int, @ObletixLayer layer: String) {
        if (challenge != null || isViewDestroyed() || !isAdded || row == -1 || !leftDrawerOpen) return
        val currentLayer = currentLayerKey
        if (currentLayer == null || currentLayer != layer) return

        val layerRecycler = getLayerRecycler(layer) ?: return
        val layerAdapter = layerRecycler.adapter as ObletixAdapter?
        var arrowRotation = 0
        if (row >= (layerAdapter?.items?.size ?: 0)) return
        val item = layerAdapter?.getItem(row) ?: return
        if (item.id.startsWith("placeholder", false)) return

        // Starting arrow angle. Layer 5 has its own set of angles in each of the cases below.
        var popupRotationDegrees = if (layer == "layer5") 305 else 280
        val popupArrowWidth = resources.getDimension(R.dimen.info_popup_arrow_width).toInt()
        val popupHeight = resources.getDimension(R.dimen.info_popup_width).toInt()
        // popupCenterX is the middle of the width left beside the arrow, shifted right by the
        // arrow width. Example: screen 1080 and arrow 40 give available 1040 and centre 560; with
        // a popup size of 300, popupX starts at 410.
        val availableWidth = screenWidth - popupArrowWidth
        val popupCenterX = availableWidth / 2 + popupArrowWidth
        val halfPopupHeight = popupHeight / 2
        var popupX = popupCenterX - halfPopupHeight
        // When there is room for getPx(16f) to the right of the popup, the popup shifts by
        // getPx(8f) and the angle grows by 10 degrees.
        if (Utils.getPx(16f) + (popupX + popupHeight) <= screenWidth) {
            popupX += Utils.getPx(8f)
            popupRotationDegrees = if (layer == "layer5") 315 else 290
        }

        // popupTop starts at the layer's top and follows the item down by its scaled marginY. For
        // layer 5, only the part beyond layer5MarginCorrection counts.
        var popupTop = layerRecycler.top
        val scaledMarginY = (item.marginY * obletixDimensions.scale).toInt()
        if (scaledMarginY > 0) {
            if (layer == "layer5") {
                // layer 5 stickers scroll from the top, only the part beyond the max offset moves the item
                val maxOffset = obletixDimensions.layer5MarginCorrection
                if (scaledMarginY >= maxOffset) {
                    popupTop += scaledMarginY - maxOffset
                }
            } else {
                popupTop += scaledMarginY
            }
        }
        var popupY = popupTop - popupHeight
        // When the popup would end closer than getPx(10f) to the top, it goes below the item
        // instead, getPx(5f) under its bottom, and the arrow uses the second pair of angles.
        if (popupY < Utils.getPx(10f)) {
            popupY = Utils.getPx(5f) + (popupTop + item.height)
            popupRotationDegrees = if (layer == "layer5") 45 else 75
        }

        // Layer 5 with room for two popup sizes: the popup goes beside the item, trimmed by the
        // item's transparent right edge and centred on it vertically. The arrow rotation stays 0.
        if (layer == "layer5" && availableWidth >= popupHeight * 2) {
            val holder = layerRecycler.findViewHolderForAdapterPosition(row) as ObletixAdapter.ItemViewHolder?
            var removableSpace = 0
            if (holder != null) {
                val itemImage = holder.image
                if (itemImage.drawable is BitmapDrawable) {
                    val bitmap = (itemImage.drawable as BitmapDrawable).bitmap
                    if (bitmap != null) {
                        // trim the transparent space the image view keeps on the right side
                        val scalingFactor = bitmap.width.toFloat() / item.width
                        removableSpace = (ImageUtils.findRemovableSpaceRight(bitmap) / scalingFactor).toInt()
                    }
                }
            }
            val itemMarginY = (item.marginY * obletixDimensions.scale).toInt()
            popupX = popupCenterX - removableSpace
            var overscroll = 0
            if (itemMarginY > 0) {
                val maxOffset = obletixDimensions.layer5MarginCorrection
                if (itemMarginY > maxOffset) {
                    overscroll = itemMarginY - maxOffset
                }
            }
            val itemTop = layerRecycler.top + overscroll
            popupY = item.height / 2 + itemTop - halfPopupHeight
        } else {
            arrowRotation = popupRotationDegrees
        }

        // The popup and its arrow animate to their new place over 250 ms, so a run of settles
        // glides instead of jumping.
        if (activity != null) {
            val obletixActivity = activity as AbsObletixActivity? ?: return
            obletixActivity.infoPopupArrow.animate().rotation(arrowRotation.toFloat()).setDuration(250L)
            obletixActivity.infoPopup.animate().x(popupX.toFloat()).y(popupY.toFloat()).setDuration(250L)
        }
    }

    /**
     * Builds the placeholder row shown in an empty layer. It has the id "placeholder_" plus the
     * layer, a drawable resource id as image url, creation time 0, and a per-layer original size
     * and margins, and it is then sized for the current dimensions. Callers recognise it by the id
     * prefix.
     */
    fun getEmptyPlaceholder(@ObletixLayer layer: String): QuickAddItemItem {
        // Layer 3 keeps the default width 93. An unknown layer gets no image, zero width and zero
        // height.
        var orgWidth = 93
        var orgHeight = 0
        val imageUrl: String?
        val marginX: Int
        val marginY: Int
        when (layer) {
            "layer1" -> {
                // The image url field holds the drawable's resource id as a decimal string.
                imageUrl = R.drawable.ic_item_placeholder_layer_1.toString()
                orgWidth = 70
                orgHeight = 34
                marginX = -45
                marginY = 60
            }
            "layer2" -> {
                imageUrl = R.drawable.ic_item_placeholder_layer_2.toString()
                marginY = 20
                orgHeight = 93
                orgWidth = 125
                marginX = 0
            }
            "layer3" -> {
                imageUrl = R.drawable.ic_item_placeholder_layer_3.toString()
                orgHeight = 215
                marginX = -100
                marginY = -30
            }
            "layer4" -> {
                imageUrl = R.drawable.ic_item_placeholder_layer_4.toString()
                orgWidth = 80
                orgHeight = 53
                marginX = -65
                marginY = 40
            }
            "layer5" -> {
                imageUrl = R.drawable.ic_item_placeholder_layer_5.toString()
                orgWidth = 174
                orgHeight = 208
                marginX = -80
                marginY = 45
            }
            else -> {
                imageUrl = null
                orgWidth = 0
                marginX = 0
                marginY = 0
            }
        }
        val item = QuickAddItemItem()
        item.id = "placeholder_$layer"
        // Date(0L) is the earliest time a Date can hold here, so the placeholder is older than any
        // real item.
        item.createdAt = Date(0L)
        item.layerKey = layer
        item.imageNoBorderUrl = imageUrl
        item.orgWidth = orgWidth
        item.orgHeight = orgHeight
        item.marginX = marginX
        item.marginY = marginY
        updateItemDimensions(item)
        return item
    }

    /**
     * Only shown on ObletixHostActivity, anchored above obletixNext.
     */
    fun showObletixTooltip() {
        if (activity as? ObletixHostActivity == null) return
        binding
        val obletixButton = obletixNext
        val viewRect = Rect()
        obletixButton.getGlobalVisibleRect(viewRect)
        val context = requireContext()
        val builder = Balloon.Builder(context)
        builder.setArrowSize(15)
        builder.setArrowColor(context.getColor(R.color.white))
        builder.setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setArrowOrientation(ArrowOrientation.BOTTOM)
        builder.setElevation(2)
        builder.setPadding(16)
        builder.setLayout(R.layout.balloon_combynes_cp)
        val density = App.getApp().resources.displayMetrics.density
        // A density of 0.5 or below, of 10 or above, or NaN is treated as 1.
        val pixelScale = if (!(density > 0.5f) || !(density < 10.0f)) 1.0f else density
        // leave some screen padding on the right side of the tooltip
        val width = (Utils.getScreenWidthPx(requireActivity()) * 0.75 / pixelScale + Utils.getPx(32f)).toInt()
        builder.setWidth(width)
        builder.setLifecycleOwner(viewLifecycleOwner)
        builder.setIsVisibleOverlay(true)
        builder.setOverlayColor(context.getColor(R.color.overlay_color))
        builder.setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
        builder.setDismissWhenClicked(true)
        builder.setDismissWhenShowAgain(true)
        builder.setDismissWhenOverlayClicked(true)
        builder.setRtlSupports(false)
        builder.setAutoDismissDuration(5000L)
        // the tooltip is shown once per user
        builder.setPreferenceName("${ParseUser.getCurrentUser()?.objectId}key_show_swipe_obletix_tooltip")
        builder.setShowCounts(1)
        val balloon = builder.build()
        // Tapping the tooltip does the same as the next button.
        balloon.setOnBalloonClickListener { onSendClicked() }
        balloon.showAlignTop(obletixButton)
    }

    /**
     * Opens the edit screen of an item collection. The launcher's result handler is empty.
     */
    override fun onCollectionSelected(collectionId: String) {
        val addCollectionIntent = CreateAndEditCollectionActivity.createEditIntent(requireContext(), "items", collectionId)
        addItemCollectionLauncher.launch(addCollectionIntent)
    }

    /**
     * Passes a newly created collection on, depending on the sticker sheet page. Page 2 hands it
     * to the item collections fragment. Pages 0, 1 and 3 forward it to the open collections
     * dialog, if there is one. Any other page drops it, and a null collection is ignored.
     */
    override fun onCollectionChosen(item: OutfitCollection?) {
        val collection = item ?: return
        val currentItem = stickerSheetBinding.vpStickers.currentItem
        if (currentItem != 0 && currentItem != 1) {
            if (currentItem == 2) {
                (stickerPagerAdapter.findItemCollectionFragment().currentChildFragment as? ItemCollectionsFragment)?.addNewCollection(collection)
                return
            }
            if (currentItem != 3) {
                return
            }
        }
        val dialog = itemCollectionsDialog
        if (dialog != null) {
            dialog.forwardCollection(collection)
        }
    }

    /**
     * Shows a one-time spotlight over layer 2 that teaches vertical swiping. It is skipped outside
     * ObletixHostActivity, on tab 1, while the canvas is showing, without a view, once done, or
     * when layer 2 has fewer than two items. A fling starting inside the spotlight column scrolls
     * layer 2 and closes the tutorial; a tap closes it.
     */
    fun showSwipeTutorial() {
        if (activity !is ObletixHostActivity ||
            binding.obletixBottomBar.currentTab == 1 ||
            isComposeCanvasVisible ||
            view == null ||
            PrefUtils.isOnceDone(requireContext(), "pref_show_swipe_tutorial")
        ) {
            return
        }
        if ((getLayerAdapter("layer2")?.items?.size ?: 0) < 2) return

        // The tutorial layout is inflated into a bare FrameLayout and used as the spotlight's
        // overlay.
        val rootView = FrameLayout(requireContext())
        val tutorialView = layoutInflater.inflate(R.layout.view_swipe_tutorial, rootView)
        val layerRecycler = getLayerRecycler("layer2") ?: return

        // padding holds layer 2's visible rect in screen coordinates. The text, the hit box and
        // the centre below are all placed from it.
        val padding = Rect()
        layerRecycler.getGlobalVisibleRect(padding)
        val spotlightHeight = Utils.getPx(145f).toFloat()
        val spotlightWidth = Utils.getPx(128f).toFloat()
        val textOffset = Utils.getPx(8f).toFloat()

        // Text right below the spotlight
        tutorialView.findViewById<View>(R.id.tv_swipe_tutorial_instructions).y =
            padding.top + spotlightHeight + textOffset

        val location = IntArray(2)
        layerRecycler.getLocationInWindow(location)
        // The spotlight is centred on layer 2 horizontally and sits spotlightHeight / 2 below
        // layer 2's top in the window.
        val spotlightCenterPoint = PointF(
            layerRecycler.width / 2f + location[0],
            spotlightHeight / 2f + location[1],
        )

        val swipeSpotlightTarget = Target.Builder()
            .setAnchor(spotlightCenterPoint)
            .setShape(RoundedRectangle(spotlightHeight, spotlightWidth, Utils.getPx(8f).toFloat()))
            .setOverlay(tutorialView)
            .build()

        val activity = requireActivity()
        val spotlight = Spotlight.Builder(activity)
            .setTargets(swipeSpotlightTarget)
            .setBackgroundColor(activity.getColor(R.color.material_theme_dark))
            .setDuration(200L)
            .setAnimation(DecelerateInterpolator(2f))
            .build()

        val halfWidth = spotlightWidth / 2
        // The fling hit box is a column spotlightWidth wide, centred on layer 2 and spanning its
        // full height, in the same raw screen coordinates as e1.rawX and e1.rawY.
        val verticalHitBox = Rect(
            (padding.centerX() - halfWidth).toInt(),
            padding.top,
            (padding.centerX() + halfWidth).toInt(),
            padding.bottom,
        )

        val swipeGestureDetection = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    if (e1 == null || !verticalHitBox.contains(e1.rawX.toInt(), e1.rawY.toInt())) return false
                    layerRecycler.fling(0, -velocityY.toInt())
                    spotlight.finish()
                    return true
                }
            },
        )

        val tapGestureDetector = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    spotlight.finish()
                    return true
                }
            },
        )

        // Because of ||, the tap detector only sees an event that the swipe detector did not
        // handle.
        tutorialView.findViewById<View>(R.id.bg_swipe_tutorial).setOnTouchListener { _, event ->
            swipeGestureDetection.onTouchEvent(event) || tapGestureDetector.onTouchEvent(event)
        }

        spotlight.start()
        // Marked done right after start, so the tutorial shows at most once even when it is closed
        // at once.
        PrefUtils.makeOnceDone(requireContext(), "pref_show_swipe_tutorial")
    }

    /**
     * Puts a page of loaded items into a layer. A first load replaces the list and uses a
     * placeholder when the page is empty. A later page replaces a lone placeholder or is appended,
     * and an empty later page changes nothing. Afterwards the layer refits on its in-view item
     * after the next layout.
     */
    fun displayLoadedItems(layerItems: ArrayList<QuickAddItemItem?>, @ObletixLayer layerKey: String, initialLoad: Boolean) {
        val layerRecycler = getLayerRecycler(layerKey) ?: return
        val adapter = layerRecycler.adapter as ObletixAdapter? ?: return
        if (initialLoad) {
            if (layerItems.size == 0) {
                val item = getEmptyPlaceholder(layerKey)
                // Only the local save of the placeholder runs in the coroutine; the placeholder
                // joins the list right away.
                lifecycleScope.launch {
                    DbHelper.saveQuickAddItem(item, false, false)
                }
                layerItems.add(item)
            }
            adapter.items = layerItems
            adapter.notifyDataSetChanged()
        } else if (layerItems.size > 0) {
            if (adapter.items.size == 1 && adapter.items[0]?.id?.startsWith("placeholder", false) == true) {
                adapter.items = layerItems
                adapter.notifyDataSetChanged()
            } else {
                val oldCount = adapter.items.size
                adapter.items.addAll(layerItems)
                // Example: 5 items and 3 loaded notify a range inserted at 5 with count 3.
                adapter.notifyItemRangeInserted(oldCount, layerItems.size)
            }
        }
        // Posted so the fit runs after the recycler has laid out the changed list.
        layerRecycler.post { updateLayerAfterSettle(layerRecycler.getFirstVisibleItemPosition(), layerKey) }
    }

    /**
     * Opens a new outfit. Outside a challenge, an autosaved draft opens the canvas as a NewOutfit.
     * Otherwise the placeholder replaces the layers with a back stack entry, unless tab 1 already
     * shows it.
     */
    fun openNewOutfit() {
        if (challenge == null && obletixHostModel.canvasViewModel.autoSaveManager.hasAutoSavedItem) {
            showCanvasFor(OutfitType.NewOutfit)
            return
        }
        if (binding.obletixBottomBar.currentTab == 1) return
        binding.obletixBottomBar.currentTab = 1
        val challengeFragment: Fragment = PlaceholderObletixFragment()
        val args = Bundle()
        args.putParcelable("arg_challenge", challenge)
        challengeFragment.arguments = args

        // The bottom drawer is disabled inside the transaction block, and that block runs
        // immediately while the transaction is built.
        parentFragmentManager.commit {
            setReorderingAllowed(true)
            setCustomAnimations(R.anim.anim_fast_fade_in, R.anim.none, R.anim.anim_fast_fade_in, R.anim.none)
            replace(R.id.obletix_recyclerview_container, challengeFragment, PlaceholderObletixFragment::class.java.name)
            (requireActivity() as AbsObletixActivity).drawer.setBottomDrawerEnabled(false)
            addToBackStack(ObletixHostFragment::class.java.name)
        }
    }

    fun getLayerAdapter(@ObletixLayer layer: String): ObletixAdapter? {
        return when (layer) {
            "layer1" -> layer1Adapter
            "layer2" -> layer2Adapter
            "layer3" -> layer3Adapter
            "layer4" -> layer4Adapter
            "layer5" -> layer5Adapter
            else -> throw RuntimeException("Unknown layer: $layer")
        }
    }

    /**
     * Sends one tracking call for the batched quick add picks and resets the batch. It does
     * nothing when the batch has no source or has already been sent. It is called when the left
     * drawer starts closing, on the quick add back event and on TrackQuickAddCountEvent.
     */
    fun trackQuickAddSelection() {
        if (quickAddTrackingPending && quickAddSource.isNotEmpty()) {
            trackQuickAddItemSelected(quickAddSource, quickAddCount)
            quickAddCount = 0
            quickAddSource = ""
            quickAddTrackingPending = false
        }
    }

    /**
     * Recomputes item.width and item.height from obletixDimensions. When ObletixUtils returns
     * null for a side, that side stays as it was.
     */
    fun updateItemDimensions(item: QuickAddItemItem?) {
        if (item == null) return
        val updatedDimensions = ObletixUtils.updateLayerDimensions(
            obletixDimensions,
            item.orgWidth,
            item.orgHeight,
            item.marginX,
            item.marginY,
            item.layerKey,
        )
        updatedDimensions.first?.let { item.width = it }
        updatedDimensions.second?.let { item.height = it }
    }

    /**
     * Clearing the field lets onItemFavouriteChanged open a new dialog.
     */
    override fun onCollectionsDismissed() {
        itemCollectionsDialog = null
    }

    /**
     * Resizes and moves a layer's recycler to fit the item at centerPos. It sets topMargin and
     * height from obletixDimensions and the item's marginY, shows or hides layer 3 for layer 2
     * items, and schedules the swipe tooltip. A centerPos past the end of the list is logged and
     * ignored. A null entry (the loading row) stops here.
     */
    fun updateLayerAfterSettle(centerPos: Int, @ObletixLayer layerKey: String) {
        val layerRecycler = getLayerRecycler(layerKey) ?: return
        val itemAdapter = layerRecycler.adapter as ObletixAdapter? ?: return
        if (centerPos >= itemAdapter.items.size) {
            CrashUtils.logException(
                CrashlyticsException(
                    "ObletixFragment, updateViewAfterTokenHasSettled: Invalid centerPos $centerPos, size is ${itemAdapter.items.size}",
                ),
            )
            return
        }

        val item = itemAdapter.items[centerPos] ?: return

        // show layer 3 again unless the layer 2 item covers it
        if (layerKey == "layer2") {
            if (item.hideLayer3) {
                layer3Recycler?.visibility = View.GONE
            } else if (!layer3Hidden) {
                layer3Recycler?.visibility = View.VISIBLE
            }
        }

        // height is the layer's resting height. Layer 3 starts from layer3CorrectedHeight instead of a
        // fixed height.
        var height = 0
        val scaledTopMargin: Int = when (layerKey) {
            "layer1" -> {
                height = obletixDimensions.layer1Height
                obletixDimensions.layer1Top
            }
            "layer2" -> {
                height = obletixDimensions.layer2Height
                obletixDimensions.layer2Top
            }
            "layer3" -> {
                height = obletixDimensions.layer3CorrectedHeight
                obletixDimensions.layer3Top
            }
            "layer4" -> {
                height = obletixDimensions.layer4Height
                obletixDimensions.layer4Top
            }
            "layer5" -> {
                height = obletixDimensions.layer5Height
                obletixDimensions.layer5Top
            }
            else -> 0
        }

        // targetHeight is the item height, or the height plus the scaled marginY when marginY is
        // positive. scaledHeight is always height plus scaled marginY, so a negative margin
        // shrinks it.
        var targetHeight = item.height
        val marginY = item.marginY
        var scaledHeight = (marginY * obletixDimensions.scale).toInt() + targetHeight
        if (marginY > 0) {
            targetHeight = scaledHeight
        }
        // Every layer grows to at least its resting height. Only layer 1 also has a cap,
        // scaledLayer1RVHeight.
        if (layerKey != "layer1") {
            // Example: layer 2 with resting height 300, an item 250 high and marginY 20 at scale 1
            // gives 270, which is raised to 300.
            if (scaledHeight <= height) {
                scaledHeight = height
            }
        } else {
            // Example: layer 1 with cap 400 and resting height 200. A computed 450 becomes 400,
            // 150 becomes 200, and 300 stays.
            val maxHeight = obletixDimensions.scaledLayer1RVHeight
            if (scaledHeight > maxHeight) {
                scaledHeight = maxHeight
            } else if (scaledHeight <= height) {
                scaledHeight = height
            }
        }

        val lp = layerRecycler.layoutParams as RelativeLayout.LayoutParams
        // Layer 4 that is taller than its resting height moves up by the excess, a negative
        // adjustment. Every other case uses the scaled marginY, which only moves the layer when it
        // is negative.
        var topMarginAdjustment = if (targetHeight > height && layerKey == "layer4") {
            height - targetHeight
        } else {
            (item.marginY * obletixDimensions.scale).toInt()
        }
        // Layer 4 is kept from rising above the container top: the adjustment stops at
        // -scaledTopMargin, which gives topMargin 0.
        if (topMarginAdjustment + scaledTopMargin < 0 && layerKey == "layer4") {
            topMarginAdjustment = -scaledTopMargin
        }
        // Example: resting top 500 and adjustment -40 give topMargin 460. A positive adjustment
        // leaves the top at 500.
        if (topMarginAdjustment < 0) {
            lp.topMargin = scaledTopMargin + topMarginAdjustment
        } else {
            lp.topMargin = scaledTopMargin
        }

        if (layerKey == "layer4") {
            // Layer 4's bottom stays at layer4Bottom, so its height is whatever lies between the
            // new top and that bottom.
            scaledHeight = obletixDimensions.layer4Bottom - lp.topMargin
        } else if (layerKey == "layer5") {
            if (topMarginAdjustment > 0) {
                // need to subtract overscroll part
                val maxOffset = obletixDimensions.layer5MarginCorrection
                // Layer 5 moves down by the margin up to layer5MarginCorrection, and any margin beyond
                // that is added to the height. For example, with maxOffset 50 and margin 80 the
                // top moves 50 and the height is the item height + 30.
                if (topMarginAdjustment < maxOffset) {
                    lp.topMargin = scaledTopMargin + topMarginAdjustment
                    scaledHeight = item.height + topMarginAdjustment
                } else {
                    lp.topMargin = scaledTopMargin + maxOffset
                    scaledHeight = item.height + topMarginAdjustment - maxOffset
                }
            } else {
                // Layer 5 with no positive margin is exactly the item height, even when that is
                // below its resting height.
                scaledHeight = item.height
            }
        }

        lp.height = scaledHeight
        layerRecycler.layoutParams = lp

        val myLooper = Looper.myLooper()
        if (myLooper != null) {
            // After 350 ms the tooltip is placed, and positionSwipeTooltip checks again that the
            // drawer and layer still match.
            Handler(myLooper).postDelayed({ positionSwipeTooltip(centerPos, layerKey) }, 350L)
        }
    }

    /**
     * Opens the create screen for an item collection named from a suggestion. The result is
     * ignored.
     */
    override fun onCreateFromSuggestion(collectionName: String?) {
        val addCollectionIntent = CreateAndEditCollectionActivity.createIntent(
            requireContext(),
            "collections_type_items",
            collectionName,
            "sticker_collections_drawer",
            false,
        )
        addItemCollectionLauncher.launch(addCollectionIntent)
    }

    /**
     * Looked up by its class-name tag in the activity's fragment manager. It is null when no
     * fragment with that tag has been added there yet.
     */
    val placeholderFragment: PlaceholderObletixFragment?
        get() = requireActivity().supportFragmentManager
            .findFragmentByTag(PlaceholderObletixFragment::class.java.name) as? PlaceholderObletixFragment

    override fun onStickerInfoSelected(sticker: StickerInfo) = onStickerSelected(sticker)

    /**
     * Adds a chosen item to the canvas as a sticker, opening the canvas first when needed. The
     * sticker is scaled to fit, centred, placed above every existing sticker and focused, and the
     * new list goes to autosave and undo. Info missing the item id, parse id, image url or layer
     * key adds nothing.
     */
    fun onStickerSelected(info: StickerInfo) {
        // The sticker sheet closes in every case, even when nothing gets added.
        stickersViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        if (!isComposeCanvasVisible) {
            val challenge = challenge
            val publicCombinationId = publicCombinationId
            val type = if (challenge != null) {
                OutfitType.ChallengeOutfit(challenge.id)
            } else if (publicCombinationId != null) {
                OutfitType.CollectionOutfit(publicCombinationId, false)
            } else {
                OutfitType.NewOutfit
            }
            showCanvasFor(type)
        }

        val itemId = info.itemId
        val id = info.parseId
        val imageUrl = info.imageUrl
        val layerKey = info.layerKey
        val sticker = if (itemId != null && id != null && imageUrl != null && layerKey != null) {
            ItemSticker(itemId, id, imageUrl, layerKey, info.orgWidth, info.orgHeight)
        } else {
            null
        }
        if (sticker == null) return

        val canvasViewModel = obletixHostModel.canvasViewModel
        val canvasWidth = canvasViewModel.canvasInfo.value.width
        val canvasHeight = canvasViewModel.canvasInfo.value.height
        val topZIndex = canvasViewModel.stickers.value.maxOfOrNull { it.z }
        // Example: stickers with z 0, 3 and 1 give zIndex 4, and an empty canvas gives 0.
        val zIndex = if (topZIndex != null) topZIndex + 1 else 0

        val stickerWidth = sticker.width
        val stickerHeight = sticker.height
        val scaledDimension = ImageUtils.getScaledDimensionForStickerView(
            stickerWidth.toInt(),
            stickerHeight.toInt(),
            canvasWidth.toInt(),
            canvasHeight.toInt(),
        )
        // One factor, taken from the width, keeps the aspect ratio. Example: a 400 by 600 sticker
        // fitted to width 200 gives scale 0.5 and size 200 by 300, which on a 1000 by 1200 canvas
        // sits at x 400 and y 450.
        val scale = scaledDimension[0] / stickerWidth
        val stickerInfo = StickerInfo()
        stickerInfo.itemId = sticker.itemId
        stickerInfo.parseId = sticker.layerId
        stickerInfo.imageUrl = sticker.imageUrl
        stickerInfo.orgWidth = stickerWidth
        stickerInfo.orgHeight = stickerHeight
        stickerInfo.userX = canvasWidth / 2.0f - scaleBy(stickerWidth, scale) / 2.0f
        stickerInfo.userY = canvasHeight / 2.0f - scaleBy(stickerHeight, scale) / 2.0f
        stickerInfo.order = zIndex
        stickerInfo.userWidth = scaleBy(stickerWidth, scale)
        stickerInfo.userHeight = scaleBy(stickerHeight, scale)
        stickerInfo.rotation = 0.0f
        stickerInfo.flip = false
        stickerInfo.layerKey = sticker.layerKey
        // When createCanvasSticker returns null, the canvas may already be shown but no sticker is
        // added.
        val canvasSticker: CanvasSticker = createCanvasSticker(stickerInfo, zIndex) ?: return

        // A new list is assigned instead of changing the old one, so observers of stickers see a
        // new value.
        canvasViewModel.stickers.value = canvasViewModel.stickers.value + canvasSticker
        canvasViewModel.focusManager.setFocus(CanvasFocus(canvasSticker.canvasId, false, false))
        canvasViewModel.isEdited.value = true
        // Autosave and undo both get the list that already includes the new sticker.
        canvasViewModel.autoSaveManager.autoSaveItems(canvasViewModel.stickers.value)
        canvasViewModel.undoRedoManager.recordState(canvasViewModel.stickers.value)
    }

    fun getLayerLayoutManager(@ObletixLayer layer: String): LinearLayoutManager? {
        return when (layer) {
            "layer1" -> layer1LayoutManager
            "layer2" -> layer2LayoutManager
            "layer3" -> layer3LayoutManager
            "layer4" -> layer4LayoutManager
            "layer5" -> layer5LayoutManager
            else -> throw RuntimeException("Unknown layer: $layer")
        }
    }

    /**
     * Drawer fully closed: the bottom margin goes back to 0, so the layers use the full height
     * again.
     */
    @Subscribe
    fun handleBottomDrawerClosedEvent(event: AbsObletixActivity.BottomDrawerClosedEvent?) {
        bottomDrawerOpen = false
        val params = drawerContainer?.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = 0
        drawerContainer?.layoutParams = params
    }

    /**
     * The "opens" and "closes" events only set the flag. Margins are handled by the closed, opened
     * and margin-changed events.
     */
    @Subscribe
    fun handleBottomDrawerClosesEvent(event: AbsObletixActivity.BottomDrawerClosesEvent?) {
        bottomDrawerOpen = false
    }

    /**
     * Example: peek 120, event margin 80 and offset 50 give a bottom margin of 150. A result below
     * 0 is set to 0.
     */
    @Subscribe
    fun handleBottomDrawerMarginChangedEvent(event: AbsObletixActivity.BottomDrawerMarginChangedEvent) {
        val margin = resources.getDimension(R.dimen.bottom_drawer_peek_height).toInt() + event.margin
        val container = drawerContainer ?: return
        val params = container.layoutParams as ViewGroup.MarginLayoutParams
        val bottomMargin = margin - bottomDrawerOffset
        params.bottomMargin = if (bottomMargin < 0) 0 else bottomMargin
        container.layoutParams = params
    }

    /**
     * Drawer fully open: the overview is refreshed and the margin rests at the peek height minus
     * the offset, without the clamp used while dragging.
     */
    @Subscribe
    fun handleBottomDrawerOpenedEvent(event: AbsObletixActivity.BottomDrawerOpenedEvent?) {
        bottomDrawerOpen = true
        updateOverviewFragment()
        val margin = resources.getDimension(R.dimen.bottom_drawer_peek_height).toInt()
        val params = drawerContainer?.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = margin - bottomDrawerOffset
        drawerContainer?.layoutParams = params
    }

    /**
     * Sets the flag as the drawer starts to open. onActivityCreated reads it to reopen the panel
     * after recreation.
     */
    @Subscribe
    fun handleBottomDrawerOpensEvent(event: AbsObletixActivity.BottomDrawerOpensEvent?) {
        bottomDrawerOpen = true
    }

    /**
     * Brings an item into view in its layer, and appends it first when the layer does not have it.
     */
    @Subscribe
    fun handleGotoItemEvent(event: GotoItemEvent) {
        scrollToItem(event.item)
    }

    @Subscribe
    fun handleHideLayerEvent(event: ObletixOverviewLayerFragment.OnHideLayerEvent) {
        setLayerVisibility(event.layerKey, event.visible)
    }

    /**
     * Fades a layer in or out over 200 ms and records it as hidden for the overview toggle.
     * Showing layer 3 still fades it out when layer 2's in-view item hides it, or when layer 2's
     * items cannot be read.
     */
    private fun setLayerVisibility(@ObletixLayer layer: String, visible: Boolean) {
        if (isViewDestroyed()) return

        var hideLayer3 = false
        when (layer) {
            "layer1" -> layer1Hidden = !visible
            "layer2" -> layer2Hidden = !visible
            "layer3" -> {
                layer3Hidden = !visible
                // layer 3 stays hidden while the selected layer 2 item covers it
                val layerAdapter = layer2Recycler?.adapter as ObletixAdapter?
                val items = layerAdapter?.items
                val item = if (items != null) items[layer2Recycler?.getFirstVisibleItemPosition() ?: 0] else null
                hideLayer3 = item?.hideLayer3 ?: true
            }
            "layer4" -> layer4Hidden = !visible
            "layer5" -> layer5Hidden = !visible
        }
        val recycler = getLayerRecycler(layer) ?: return
        if (visible && !hideLayer3) {
            recycler.visibility = View.VISIBLE
            // setListener(null) drops a fade-out listener that may still be attached, so showing
            // right after hiding does not end with the layer GONE.
            recycler.animate().setDuration(200L).alpha(1f).setListener(null)
            return
        }
        recycler.animate().setDuration(200L).alpha(0f).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    recycler.visibility = View.GONE
                }
            },
        )
    }

    /**
     * The activity's info button shows the in-view item of the current quick add layer.
     */
    @Subscribe
    fun handleInfoButtonTappedEvent(event: AbsObletixActivity.InfoButtonTappedEvent?) {
        showItemInfo(currentLayerKey)
    }

    /**
     * After the drawer has closed: shows the tooltip when an item was added during this visit and
     * every layer is filled, clears the request either way, and tries the swipe tutorial.
     */
    @Subscribe
    fun handleLeftDrawerClosedEvent(event: AbsObletixActivity.LeftDrawerClosedEvent?) {
        leftDrawerOpen = false
        val allFilled = allLayersHaveItems()
        if (balloonPending && allFilled) {
            showObletixTooltip()
        }
        balloonPending = false
        showSwipeTutorial()
    }

    /**
     * As the drawer starts closing: undoes the layer highlight, sends the quick add tracking,
     * hides the keyboard and focus, and hides the info popup.
     */
    @Subscribe
    fun handleLeftDrawerClosesEvent(event: AbsObletixActivity.LeftDrawerClosesEvent?) {
        leftDrawerOpen = false
        hideObletixOverlay()
        trackQuickAddSelection()
        Utils.hideKeyboard(rlRoot)
        requireActivity().window.decorView.clearFocus()
        if (activity != null) {
            (activity as AbsObletixActivity?)?.infoPopup?.visibility = View.GONE
        }
    }

    /**
     * Slides the layers sideways with the left drawer. progress is (margin + arrowWidth) /
     * arrowWidth, and the full shift is the gap between the screen centre and the centre of the
     * space beside the arrow, minus getPx(8f). Example: screen 1080, arrow 100 and getPx(8f) 20
     * give a full shift of 30; margin 0 gives leftMargin 30, and margin -100 gives 0.
     */
    @Subscribe
    fun handleLeftDrawerMarginChangedEvent(event: AbsObletixActivity.LeftDrawerMarginChangedEvent) {
        val params = drawerContainer?.layoutParams as ViewGroup.MarginLayoutParams? ?: return
        val arrowWidth = resources.getDimension(R.dimen.info_popup_arrow_width).toInt()
        val progress = (event.margin + arrowWidth).toFloat() / arrowWidth
        val halfScreen = screenWidth / 2
        val leftMargin = (((screenWidth - arrowWidth) / 2 + arrowWidth - Utils.getPx(8f) - halfScreen) * progress).toInt()
        params.leftMargin = leftMargin
        // The right margin is the negative of the left one, so the container moves without
        // changing width.
        params.rightMargin = -leftMargin
        drawerContainer?.layoutParams = params
    }

    /**
     * Fully opened: the tooltip request is reset, the drawer's layer becomes current, and the
     * first open during a first session is tracked once.
     */
    @Subscribe
    fun handleLeftDrawerOpenedEvent(event: AbsObletixActivity.LeftDrawerOpenedEvent) {
        leftDrawerOpen = true
        balloonPending = false
        val layerKey: String? = event.layerName
        if (layerKey != null) {
            currentLayerKey = layerKey
        }
        if (PrefUtils.isFirstUserSession(context) && !PrefUtils.isFirsQuickAddOpen(context)) {
            trackEventNoParams("quickadd_opened_first_time")
            PrefUtils.setPrefQuickAddFirstOpened(context, true)
        }
    }

    /**
     * Starting to open: the layer the drawer carries becomes current and is highlighted over the
     * dim overlay.
     */
    @Subscribe
    fun handleLeftDrawerOpensEvent(event: AbsObletixActivity.LeftDrawerOpensEvent) {
        leftDrawerOpen = true
        val layerKey: String? = event.layerName
        if (layerKey != null) {
            currentLayerKey = layerKey
        }
        highlightLayer(currentLayerKey)
    }

    /**
     * When the overview asks for more, a layer that is already active or loading gets an immediate
     * null answer instead of a second query.
     */
    @Subscribe
    fun handleLoadMoreItemsEvent(event: ObletixOverviewLayerFragment.LoadMoreItemsEvent) {
        val layerKey = event.layerKey
        if (!isLayerActive(layerKey) && !isLayerLoading(layerKey)) {
            loadMoreItems(layerKey, false)
            return
        }
        EventBus.getDefault().post(ObletixOverviewLayerFragment.OnItemsLoadedEvent(null))
    }

    /**
     * The bottom panel is hidden first, and quick add for the layer opens 450 ms later.
     */
    @Subscribe
    fun handleOnAddMoreClickEvent(event: ObletixOverviewLayerFragment.OnAddMoreClickEvent) {
        if (activity != null) {
            (activity as AbsObletixActivity?)?.drawer?.hideBottomPanel()
        }
        val myLooper = Looper.myLooper()
        if (myLooper != null) {
            Handler(myLooper).postDelayed({ openQuickAdd(event.layerKey) }, 450L)
        }
    }

    /**
     * A delete from the overview goes through removeItem, so items without an addBoughtId are left
     * in place.
     */
    @Subscribe
    fun handleOnItemDeleteEvent(event: ObletixOverviewLayerFragment.OnItemDeleteEvent) {
        removeItem(event.item)
    }

    /**
     * Toggles an item from the quick add drawer in its layer. Outside a challenge,
     * addBoughtId decides between add and remove, and the change goes through addToFavourites
     * or removeFromFavourites and DbHelper. In a challenge only the adapter changes, and the
     * activity is told through updateQuickAddSelection.
     */
    @Subscribe
    fun handleOnQuickAddItemClick(event: OnQuickAddItemClickEvent) {
        val position = event.pos
        val item = event.item
        if (challenge == null) {
            val source = event.searchWord
            val layerRecycler = getLayerRecycler(item.layerKey) ?: return
            val adapter = layerRecycler.adapter as ObletixAdapter? ?: return
            // Any item not yet in the obletix queues the obletix tooltip for when the left
            // drawer closes.
            if (!item.added) {
                balloonPending = true
            }
            // No addBoughtId means the item is not saved as added yet, so this click adds it.
            if (item.addBoughtId == null) {
                trackItemAdded(item.id, item.hasOwner(), "quick_add")
                lifecycleScope.launch {
                    updateOverviewFragment()
                }
                // Only picks made from a search word count toward the batch. The count grows with
                // each pick until trackQuickAddSelection sends it.
                if (source != null && !source.isBlank()) {
                    quickAddSource = source
                    quickAddCount++
                    quickAddTrackingPending = true
                }
                item.added = true
                item.addCnt++
                val previousAddedAt = item.addBoughtUpdatedAt
                item.addBoughtUpdatedAt = Date()
                // The local record gets the addBoughtId only after the server call reports back,
                // and only while the view lifecycle is active.
                item.addToFavourites(false, false, false).observe(viewLifecycleOwner) {
                    DbHelper.updateQuickAddAdded(item.id, true, item.addBoughtId, item.addBoughtUpdatedAt, item.addCnt)
                }
                // A lone placeholder is taken out before the item goes in, so the layer does not
                // keep both.
                if (adapter.items.size == 1) {
                    val first = adapter.items[0]
                    if (first != null && first.id.startsWith("placeholder", false)) {
                        adapter.removeItem(first.id)
                    }
                }
                // scrollToItem appends the item when the layer does not have it, then scrolls to
                // it and refits the layer.
                scrollToItem(item)
                if (activity != null) {
                    (activity as AbsObletixActivity?)?.refreshQuickAddItem(item, position)
                }
            } else {
                trackItemRemoved(item.id)
                // The in-view position is read before the removal. The layer is refitted only when
                // the removed item was the one in view.
                val currentPosition = layerRecycler.getFirstVisibleItemPosition()
                item.added = false
                val removedPosition = adapter.removeItem(item.id)
                item.removeFromFavourites(false, false, false)
                PrefUtils.decrementLayerCount(activity, item.layerKey)
                DbHelper.updateQuickAddAdded(item.id, false, null, null, item.addCnt)
                if (adapter.items.size == 0) {
                    val placeholder = getEmptyPlaceholder(item.layerKey)
                    DbHelper.saveQuickAddItem(placeholder, false, false)
                    adapter.addItem(placeholder)
                    if (activity != null) {
                        (activity as AbsObletixActivity?)?.infoPopup?.visibility = View.GONE
                    }
                }
                // Example: item 2 in view is removed. With 3 items left, the layer refits on the
                // new item at 2; with 2 left, it refits on item 1.
                if (currentPosition == removedPosition) {
                    if (removedPosition < adapter.items.size) {
                        updateLayerAfterSettle(currentPosition, item.layerKey)
                    } else {
                        updateLayerAfterSettle(adapter.items.size - 1, item.layerKey)
                    }
                }
                if (activity != null) {
                    (activity as AbsObletixActivity?)?.refreshQuickAddItem(item, position)
                }
            }
            return
        }

        // In a challenge nothing is saved: the click toggles the item by id in the adapter only,
        // and the placeholder that comes back is not stored locally.
        val layerRecycler = getLayerRecycler(item.layerKey) ?: return
        val adapter = layerRecycler.adapter as ObletixAdapter
        val itemId = item.id
        for (existing in adapter.items) {
            if (existing != null && existing.id == itemId) {
                val currentPosition = layerRecycler.getFirstVisibleItemPosition()
                val removedPosition = adapter.removeItem(item.id)
                if (adapter.items.size == 0) {
                    adapter.addItem(getEmptyPlaceholder(item.layerKey))
                }
                if (currentPosition == removedPosition) {
                    if (removedPosition < adapter.items.size) {
                        updateLayerAfterSettle(currentPosition, item.layerKey)
                    } else {
                        updateLayerAfterSettle(adapter.items.size - 1, item.layerKey)
                    }
                }
                if (activity != null) {
                    (activity as AbsObletixActivity).updateQuickAddSelection(position, item, false)
                }
                trackItemRemoved(item.id)
                return
            }
        }
        // The id was not found in the layer, so this click adds it, first taking out a lone
        // placeholder.
        if (adapter.items.size == 1) {
            val first = adapter.items[0]
            if (first != null && first.id.startsWith("placeholder", false)) {
                adapter.removeItem(first.id)
            }
        }
        scrollToItem(item)
        if (activity != null) {
            (activity as AbsObletixActivity).updateQuickAddSelection(position, item, true)
        }
        trackItemAdded(item.id, item.hasOwner(), "quick_add")
    }

    /**
     * Any permission event from the dialog opens the picker with the current pickerRequestSource.
     */
    @Subscribe
    fun handlePermissionEvent(event: PermissionDialog.PermissionEvent) {
        launchPhotoPicker()
    }

    /**
     * The event is sticky, so a save posted before this fragment registers is delivered when
     * onResume registers it. The resubmit button calls this again with the stored event.
     * layerIndex holds the upload state: -1 unsent (the upload starts and the state becomes 0), 1
     * saved (the saved state is shown again), and 0 running (only the progress panel is shown).
     */
    @Subscribe(sticky = true)
    fun handleSaveUserItemEvent(event: UserItemAdjustFragment.SaveUserItemEvent) {
        val bitmap = event.bitmap
        if (activity != null) {
            (activity as AbsObletixActivity?)?.drawer?.hideLeftPanel()
        }
        userItemProgressContainer.visibility = View.VISIBLE
        tvUserItemProgressText.setText(R.string.user_item_progress_saving_text)
        ivUserItemProgressItem.setImageBitmap(bitmap)
        userItemProgressIndicatorContainer.visibility = View.VISIBLE
        ivUserItemProgressIcon.setImageResource(R.drawable.ic_save_white_24dp)
        btnUserItemProgressResubmit.visibility = View.GONE

        val state = event.layerIndex
        if (state == -1) {
            event.layerIndex = 0
            // Scaled down to at most 250000 pixels. Only its width and height go to
            // createUserItem, which also gets the original bitmap.
            val pngBitmap = ImageUtils.createPNGBitmapWithMaxPixels(bitmap, 250000)
            val disposable = stickerRepository.createUserItem(
                event.layerKey,
                pngBitmap.width,
                pngBitmap.height,
                event.offsetX,
                event.offsetY,
                event.autoCutUrl,
                event.originalUrl,
                event.bitmap,
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                // The saved item is then added to its layer (SaveItemResultHandler writes its
                // "add" ActivityItem), or the failure is shown.
                .subscribe(
                    { onPhotoSaved(event); trackEventNoParams("user_items_uploaded"); HostResultCallback(0, SaveItemResultHandler(this, event)).accept(it) },
                    { SaveItemErrorHandler(this, event)(it) },
                )
            // Kept so onDestroy can dispose a running upload.
            disposables.add(disposable)
        } else if (state == 1) {
            onPhotoSaved(event)
        }
    }

    @Subscribe
    fun handleTrackQuickAddCountEvent(event: TrackQuickAddCountEvent) {
        trackQuickAddSelection()
    }

    /**
     * Falls back to wallpaper 0 when the deleted one is selected. Only the "user" list in
     * wallpaperGroups is edited, and the flat wallpapers list is then rebuilt from the manager.
     */
    @Subscribe
    fun handleWallpaperDelete(event: WallpaperFragment.RemoveWallpaperEvent) {
        wallpaperViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        val canvasViewModel = obletixHostModel.canvasViewModel
        val wallpaper = event.wallpaper
        // The index in the flat list before removal, or -1 when the wallpaper is not in it.
        val index = canvasViewModel.wallpapers.value.indexOf(wallpaper)
        val wallpaperManager = canvasViewModel.wallpaperManager
        // Example: with index 4 selected, deleting index 2 moves the selection to 3, so the same
        // wallpaper stays selected. Deleting the selected one falls back to 0.
        if (wallpaperManager.selectedIndex.value == index) {
            wallpaperManager.selectedIndex.value = 0
        } else if (index != -1 && wallpaperManager.selectedIndex.value > index) {
            wallpaperManager.selectedIndex.value = wallpaperManager.selectedIndex.value - 1
        }
        @Suppress("UNCHECKED_CAST")
        val map = wallpaperManager.wallpaperGroups.value as LinkedHashMap<String, List<Wallpaper>>
        val list = map["user"]
        if (list != null) {
            val userWallpapers = list.toMutableList()
            userWallpapers.remove(wallpaper)
            map["user"] = userWallpapers
            wallpaperManager.wallpaperGroups.value = map
        }
        canvasViewModel.wallpapers.value = wallpaperManager.getAllWallpapers()
    }

    /**
     * A null or unknown key reaches the else branch and throws.
     */
    fun getLayerRecycler(@ObletixLayer layer: String?): ObletixRecyclerView? {
        return when (layer) {
            "layer1" -> layer1Recycler
            "layer2" -> layer2Recycler
            "layer3" -> layer3Recycler
            "layer4" -> layer4Recycler
            "layer5" -> layer5Recycler
            else -> throw RuntimeException("Unknown layer: $layer")
        }
    }

    /**
     * Marks the picker for wallpapers (0), so the picked image goes on to cropping.
     */
    override fun onAddWallpaperRequested() {
        pickerRequestSource = 0
        launchPhotoPicker()
    }

    /**
     * Acts on the drawer state read back in onViewCreated after recreation. It reopens quick add
     * for the saved layer, and reopens the bottom panel when it was open and no layer query is
     * running; otherwise it clears bottomDrawerOpen.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (leftDrawerOpen) {
            openQuickAdd(currentLayerKey)
        }
        if (bottomDrawerOpen && !isAnyLayerActive) {
            (activity as AbsObletixActivity?)?.drawer?.showBottomPanel()
            return
        }
        bottomDrawerOpen = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        challenge = if (arguments != null) {
            // The typed getParcelable exists from API 33. Older versions use the untyped call with
            // a safe cast, so a wrong type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("arg_challenge", CanvasChallenge::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("arg_challenge") as? CanvasChallenge
            }
        } else {
            null
        }
        publicCombinationId = getArguments()?.getString("key_public_combination_id")
        // Owned by this fragment, so back reaches ObletixBackPressedHandler only while the fragment
        // is at least started.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this, true, ObletixBackPressedHandler(this))
        // Results of the collection create and edit screens are ignored; the launcher only starts
        // them.
        addItemCollectionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        // SwitchCallback 18 posts the framed background to the "user" sheet, which adds and chooses it.
        cropWallpaperLauncher = registerForActivityResult(CropWallpaper(), SwitchCallback(18)::onActivityResult)
        // Picks made for wallpapers (pickerRequestSource 0) go on to cropping; a pick made for a
        // sticker (5) goes to HostCallbacks 4, which opens it in UserItemActivity.
        photoPickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            if (uri != null && pickerRequestSource == 5) HostCallbacks(this, 4).onActivityResult(uri)
            if (uri != null && pickerRequestSource == 0) {
                val canvasViewModel = obletixHostModel.canvasViewModel
                // The crop screen gets the current stickers, the canvas size and the picked image.
                val stickers = ArrayList(canvasViewModel.stickers.value.map { it.toStickerInfo(canvasViewModel.canvasInfo.value) })
                val canvasInfo = canvasViewModel.canvasInfo.value
                cropWallpaperLauncher.launch(CropWallpaperInput(stickers, canvasInfo.height.toInt(), canvasInfo.width.toInt(), uri))
            }
        }
        // The picker opens after the cut tutorial returns, whatever its result.
        showCutTutorialRequest = registerForActivityResult(ShowCutTutorial()) { launchPhotoPicker() }
    }

    /**
     * Inflates the layout, finds the five recyclers and the layer container, creates the
     * horizontal layout managers and measures bottomDrawerOffset once. Adapters and listeners are
     * attached later, in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent; the fragment manager attaches the returned root itself.
        val fragmentBinding = FragmentObletixBinding.inflate(inflater, null, false)
        wallpaperSheetBinding = fragmentBinding.bottomSheetWallpaper
        stickerSheetBinding = fragmentBinding.bottomSheetStickers
        binding = fragmentBinding
        val root = binding.root

        stickerPagerAdapter = StickerPagerAdapter(childFragmentManager, false)
        loadingView = root.findViewById(R.id.obletix_loading)
        layer1Recycler = root.findViewById(R.id.obletix_recyclerview_layer1)
        layer2Recycler = root.findViewById(R.id.obletix_recyclerview_layer2)
        layer3Recycler = root.findViewById(R.id.obletix_recyclerview_layer3)
        layer4Recycler = root.findViewById(R.id.obletix_recyclerview_layer4)
        layer5Recycler = root.findViewById(R.id.obletix_recyclerview_layer5)
        drawerContainer = root.findViewById(R.id.obletix_layers_container)
        obletixFrame = root.findViewById(R.id.obletix_layers_wrapper)
        // Every layout change of the container calls onLayoutChange, which refits the layers when
        // the container's bottom moves.
        drawerContainer?.addOnLayoutChangeListener(this)
        layer1LayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        layer2LayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        layer3LayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        layer4LayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        layer5LayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.obletixRecyclerviewContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed on its first call, so the offset is measured once.
                    binding.obletixRecyclerviewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bottomDrawerOffset = root.height - binding.obletixRecyclerviewContainer.bottom
                }
            },
        )
        return root
    }

    /**
     * Disposes a running upload and drops the sticky save event, so a later instance does not pick
     * it up again.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        val event = EventBus.getDefault().getStickyEvent(UserItemAdjustFragment.SaveUserItemEvent::class.java)
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * Detaches the adapters and layout managers and drops the recycler references. The adapters
     * stay in their fields for onViewCreated to reattach.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        layer1Recycler?.adapter = null
        layer2Recycler?.adapter = null
        layer3Recycler?.adapter = null
        layer4Recycler?.adapter = null
        layer5Recycler?.adapter = null
        layer1Recycler?.layoutManager = null
        layer2Recycler?.layoutManager = null
        layer3Recycler?.layoutManager = null
        layer4Recycler?.layoutManager = null
        layer5Recycler?.layoutManager = null
        layer1Recycler = null
        layer2Recycler = null
        layer3Recycler = null
        layer4Recycler = null
        layer5Recycler = null
    }

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Only a move of the bottom edge refits the layers, with bottom passed as the available
        // height.
        if (bottom != oldBottom) {
            updateLayerDimensions(bottom)
        }
    }

    /**
     * EventBus is registered only from onResume to onPause, so events posted outside that window
     * are missed, except the sticky save event.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any added item becomes the pending one. Removing that same item later marks it removed. Both
     * cases refresh the favourites icon. Removing any other item only clears the pending id.
     */
    @Subscribe
    fun onQuickAddItemUpdated(event: OnQuickAddItemUpdated) {
        val item = event.item
        if (item.added) {
            pendingQuickAddId = item.id
            quickAddItemRemoved = false
            updateFavouritesIcon()
            return
        }
        if (item.id == pendingQuickAddId) {
            quickAddItemRemoved = true
            pendingQuickAddId = null
            updateFavouritesIcon()
            return
        }
        pendingQuickAddId = null
    }

    /**
     * Resyncs every non-empty layer with the items stored locally as added. The item in view stays
     * in view when it is still stored; otherwise the layer starts at index 0. In a challenge,
     * adapters are left as they are. A layer left empty gets a placeholder.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        PrefUtils.setPrefObletixBadgeCount(activity, 0)
        for (layer in ParseUtils.LAYER_KEYS) {
            val adapter = getLayerAdapter(layer)
            if (challenge != null || adapter == null) continue
            val items = adapter.items
            if (items == null || items.size == 0) continue

            val firstVisible = getLayerRecycler(layer)?.getFirstVisibleItemPosition() ?: 0
            val currentItems = adapter.items
            val selectedId = if (currentItems != null && firstVisible < currentItems.size) {
                currentItems[firstVisible]?.id
            } else {
                null
            }

            // Every stored item is sized for the current dimensions before it goes into the
            // adapter.
            val storedItems = DbHelper.getAddedQuickAddItems(layer)
            for (item in storedItems) {
                updateItemDimensions(item)
            }
            // Example: stored ids A, B and C with B in view give index 1. An id no longer stored
            // gives -1, which becomes position 0.
            var selectedIndex = 0
            var found = false
            for (item in storedItems) {
                if (item.id == selectedId) {
                    found = true
                    break
                }
                selectedIndex++
            }
            if (!found) selectedIndex = -1
            val position = Math.max(0, selectedIndex)
            adapter.items = ArrayList<QuickAddItemItem?>(storedItems)
            adapter.notifyDataSetChanged()
            if ((adapter.items?.size ?: 0) == 0) {
                val placeholder = getEmptyPlaceholder(layer)
                DbHelper.saveQuickAddItem(placeholder, false, false)
                adapter.addItem(placeholder)
                // Posted so the scroll and the fit run after layout of the new list.
                getLayerRecycler(layer)?.post { updateLayerAfterSettle(0, layer) }
            } else {
                getLayerRecycler(layer)?.post {
                    getLayerRecycler(layer)?.scrollToPosition(position)
                    updateLayerAfterSettle(position, layer)
                }
            }
        }
        if (bottomDrawerOpen) {
            updateOverviewFragment()
        }
    }

    /**
     * Saves each non-empty layer's ids under its pref key, placeholders included and the loading
     * row skipped, plus the drawer flags and the current layer. onViewCreated rebuilds the
     * adapters from these ids through DbHelper.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        for (layer in ParseUtils.LAYER_KEYS) {
            val layerRecycler = getLayerRecycler(layer)
            val adapter = getLayerAdapter(layer)
            if (layerRecycler != null && adapter != null && adapter.items.size > 0) {
                val prefKey = getLayerPrefKey(layer)
                val ids = ArrayList<String>()
                for (item in adapter.items) {
                    if (item != null) {
                        ids.add(item.id)
                    }
                }
                savedInstanceState.putStringArrayList(prefKey, ids)
            }
        }
        savedInstanceState.putBoolean("key_left_drawer_open", leftDrawerOpen)
        savedInstanceState.putBoolean("key_bottom_drawer_open", bottomDrawerOpen)
        savedInstanceState.putString("key_current_layer_key", currentLayerKey)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnDelete = binding.obletixBtnDelete
        btnView = binding.obletixBtnView
        llPopup = binding.obletixLlPopup
        rlRoot = binding.obletixRoot
        userItemProgressIndicatorContainer = binding.obletixUserItemProgressIndicator
        btnUserItemProgressResubmit = binding.obletixUserItemProgressResubmit
        userItemProgressContainer = binding.obletixUserItemProgressContainer
        ivUserItemProgressIcon = binding.obletixUserItemProgressIcon
        ivUserItemProgressItem = binding.obletixUserItemProgressItem
        tvUserItemProgressText = binding.obletixUserItemProgressText
        obletixOverlayView = binding.obletixOverlay
        obletixCanvasButton = requireView().findViewById(R.id.obletix_canvas_button)
        obletixNext = requireView().findViewById(R.id.obletix_next)
        obletixSwipeButton = requireView().findViewById(R.id.obletix_swipe_button)
        val activity: Activity = requireActivity()
        // Looked up in the activity rather than in the fragment's own view.
        obletixRecyclerViewContainer = activity.findViewById(R.id.obletix_recyclerview_container)
        stickerViewPager = stickerSheetBinding.vpStickers
        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.getDefault().post(OnObletixFinishedLoadingEvent())
        }
        obletixOverlayView.setOnClickListener {
            llPopup.visibility = View.GONE
            hideObletixOverlay()
        }
        binding.obletixComposeOverlay.setContent {
            ObletixActionsRow(fragment = this@ObletixHostFragment)()
        }
        obletixRecyclerViewContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    obletixRecyclerViewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The first real layout gives the container height, which replaces the screen
                    // height used further down.
                    updateLayerDimensions(obletixRecyclerViewContainer.height)
                }
            },
        )

        stickersViewBehavior = BottomSheetBehavior.from(stickerSheetBinding.root)
        stickerSheetBinding.vpStickers.adapter = stickerPagerAdapter
        // With a limit of 3, all four pages, 0 to 3, stay created.
        stickerSheetBinding.vpStickers.offscreenPageLimit = 3
        val behavior = stickersViewBehavior
        behavior.isHideable = true
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        val stickerHeader = stickerSheetBinding.ivStickerClose.parent as View
        val stickerTouchDelegate = TouchDelegateComposite(stickerHeader)
        // The back, add and search icons share one TouchDelegateComposite on the header, each with
        // a 48f touch area.
        stickerSheetBinding.ivStickerBack.setTouchDelegate(48f, stickerTouchDelegate)
        stickerSheetBinding.ivStickerAdd.setTouchDelegate(48f, stickerTouchDelegate)
        stickerSheetBinding.ivStickerSearch.setTouchDelegate(48f, stickerTouchDelegate)
        stickerSheetBinding.ivStickerClose.setOnClickListener { stickersViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN }
        stickerSheetBinding.ivStickerBack.setOnClickListener { stickerSheetBinding.vpStickers.currentItem = 0 }
        stickerSheetBinding.tvStickerTab1.setOnClickListener { stickerSheetBinding.vpStickers.currentItem = 0 }
        stickerSheetBinding.ivStickerCamera.setOnClickListener { onAddStickerRequested() }
        stickerSheetBinding.tvStickerTab3.setOnClickListener { stickerSheetBinding.vpStickers.currentItem = 2 }
        stickerSheetBinding.ivStickerAdd.setOnClickListener { onAddStickerRequested() }
        stickerSheetBinding.tvStickerTab2.setOnClickListener { stickerSheetBinding.vpStickers.currentItem = 1 }
        stickerSheetBinding.ivStickerSearch.setOnClickListener { stickerSheetBinding.vpStickers.currentItem = 1 }
        stickerSheetBinding.tvStickerTab4.setOnClickListener { stickerSheetBinding.vpStickers.currentItem = 3 }
        stickerSheetBinding.vpStickers.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    onIndexChanged(position)
                }
            },
        )

        val wallpaperPager = wallpaperSheetBinding.vpWallpapers
        val wallpaperTab1 = wallpaperSheetBinding.ivWallpaperTab1
        val wallpaperClose: View = wallpaperSheetBinding.ivWallpaperClose
        val wallpaperTab3 = wallpaperSheetBinding.ivWallpaperTab3
        val wallpaperTab2 = wallpaperSheetBinding.ivWallpaperTab2
        val wallpaperTabIndicator = wallpaperSheetBinding.ivWallpaperTabIndicator
        wallpaperViewBehavior = BottomSheetBehavior.from(wallpaperSheetBinding.root)
        wallpaperPager.adapter = WallpaperPagerAdapter(childFragmentManager, "laceholderFragment")
        wallpaperPager.offscreenPageLimit = 1
        val wallpaperBehavior = wallpaperViewBehavior
        wallpaperBehavior.isHideable = true
        wallpaperBehavior.skipCollapsed = true
        wallpaperBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        val wallpaperHeader = wallpaperClose.parent as View
        val wallpaperTouchDelegate = TouchDelegateComposite(wallpaperHeader)
        wallpaperTab1.setTouchDelegate(48f, wallpaperTouchDelegate)
        wallpaperTab3.setTouchDelegate(48f, wallpaperTouchDelegate)
        wallpaperClose.setOnClickListener { wallpaperViewBehavior.state = BottomSheetBehavior.STATE_EXPANDED }
        wallpaperClose.setOnClickListener { wallpaperViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN }
        wallpaperTab1.setOnClickListener { wallpaperPager.currentItem = 0 }
        wallpaperTab2.setOnClickListener { wallpaperPager.currentItem = 1 }
        wallpaperTab3.setOnClickListener { wallpaperPager.currentItem = 2 }
        wallpaperPager.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    val tabs = listOf(wallpaperTab1, wallpaperTab2, wallpaperTab3)
                    // Moves the indicator to the x of the tab for the page. Pages without a tab
                    // leave it where it is.
                    if (position in tabs.indices) {
                        wallpaperTabIndicator.x = tabs[position].x
                    }
                }
            },
        )

        obletixNext.setOnClickListener { onSendClicked() }
        btnDelete.setOnClickListener {
            // The popup's tag holds the layer key set by showItemPopup.
            val layer = llPopup.tag as String?
            llPopup.visibility = View.GONE
            hideObletixOverlay()
            // Removes that layer's in-view item through removeItem, which leaves items without an
            // addBoughtId in place.
            getSelectedItem(getLayerRecycler(layer))?.let { removeItem(it) }
        }
        btnView.setOnClickListener {
            llPopup.visibility = View.GONE
            hideObletixOverlay()
            showItemInfo(llPopup.tag as String?)
        }
        btnUserItemProgressResubmit.setOnClickListener {
            // What resubmit does depends on the stored event's layerIndex, as in
            // handleSaveUserItemEvent. It does nothing when no sticky event is left.
            EventBus.getDefault().getStickyEvent(UserItemAdjustFragment.SaveUserItemEvent::class.java)
                ?.let { handleSaveUserItemEvent(it) }
        }

        // Only a left fling does anything: it opens a new outfit.
        val swipeDetector = FlingLeftRightUpDownGestureDetector(
            context,
            object : FlingLeftRightUpDownGestureDetector.FlingListener {
                override fun onFlingLeft() {
                    openNewOutfit()
                }

                override fun onFlingRight() {}

                override fun onFlingUp() {}

                override fun onFlingDown() {}
            },
        )
        gestureDetector = GestureDetectorCompat(requireActivity(), swipeDetector)
        binding.obletixBottomBar.gestureDetector = gestureDetector
        for (touchView in listOf(drawerContainer, obletixCanvasButton, obletixSwipeButton)) {
            touchView?.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                // Returning false passes the touch on, so these views still get their own clicks
                // and scrolling.
                false
            }
        }
        obletixCanvasButton.setOnClickListener { openNewOutfit() }

        for (layer in ParseUtils.LAYER_KEYS) {
            val layerRecycler = getLayerRecycler(layer) ?: continue
            layerRecycler.setHasFixedSize(false)
            layerRecycler.layoutManager = getLayerLayoutManager(layer)
        }
        // obletixDimensions is lateinit and the adapter creation below reads it, so this call
        // must come first. The global layout listener and onLayoutChange later resize the layers
        // with real heights.
        updateLayerDimensions(Utils.getScreenHeightPx(requireActivity()))
        val longPressOffset = resources.getDimension(R.dimen.obletix_long_press_offset).toInt()
        // Layer 1 uses the raw press position. The other layers move the popup up by
        // obletix_long_press_offset.
        layer1Recycler?.setOnLongPressListener { x, y -> showItemPopup("layer1", x, y) }
        layer2Recycler?.setOnLongPressListener { x, y -> showItemPopup("layer2", x, y - longPressOffset) }
        layer3Recycler?.setOnLongPressListener { x, y -> showItemPopup("layer3", x, y - longPressOffset) }
        layer4Recycler?.setOnLongPressListener { x, y -> showItemPopup("layer4", x, y - longPressOffset) }
        layer5Recycler?.setOnLongPressListener { x, y -> showItemPopup("layer5", x, y - longPressOffset) }

        for (layer in ParseUtils.LAYER_KEYS) {
            val layerRecycler = getLayerRecycler(layer) ?: continue
            layerRecycler.setOnCenterItemChangedListener(object : ObletixRecyclerView.OnCenterItemChangedListener {
                // Each settle of a layer refits it on its new centre item.
                override fun onCenterItemChanged(pos: Int, direction: Int) = updateLayerAfterSettle(pos, layer)

                override fun onCenterScrollingChanged(scrolling: Boolean) {}
            })
            layerRecycler.setOnTapListener { openQuickAdd(layer) }
            // Hides the popup on any touch down and returns false, leaving the touch to the
            // recycler.
            layerRecycler.setOnDownListener {
                llPopup.visibility = View.GONE
                false
            }
            // Starting a drag on a layer also hides the popup.
            layerRecycler.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            llPopup.visibility = View.GONE
                        }
                    }
                },
            )
        }

        // For each layer: reattach an adapter that still has items, otherwise rebuild it from
        // saved ids when every id is found in DbHelper, otherwise start empty. createdNewAdapters
        // is set only for layers that start empty.
        var createdNewAdapters = false
        for (layer in ParseUtils.LAYER_KEYS) {
            val layerRecycler = getLayerRecycler(layer) ?: continue
            val adapter = getLayerAdapter(layer)
            val prefKey = getLayerPrefKey(layer)
            val itemLayout = if (layer == "layer5") R.layout.item_obletix_layer_5 else R.layout.item_obletix
            if (adapter != null && adapter.items.size > 0) {
                layerRecycler.adapter = adapter
                continue
            }
            if (savedInstanceState != null && savedInstanceState.containsKey(prefKey)) {
                val savedIds = savedInstanceState.getStringArrayList(prefKey)
                val cachedItems = DbHelper.getQuickAddItems(savedIds)
                // If any saved id is missing from the local store, the layer starts empty instead,
                // and the problem is logged.
                if (cachedItems.all { it != null }) {
                    setLayerAdapter(
                        layer,
                        ObletixAdapter(
                            requireContext(),
                            ArrayList<QuickAddItemItem?>(cachedItems),
                            itemLayout,
                            obletixDimensions.scale,
                            layer,
                            obletixDimensions.layer5MarginCorrection,
                            this,
                        ),
                    )
                    layerRecycler.adapter = getLayerAdapter(layer)
                    continue
                }
                CrashUtils.logException(CrashlyticsException("Obletix cache did not exist"))
                setLayerAdapter(
                    layer,
                    ObletixAdapter(
                        requireContext(),
                        ArrayList<QuickAddItemItem?>(),
                        itemLayout,
                        obletixDimensions.scale,
                        layer,
                        obletixDimensions.layer5MarginCorrection,
                        this,
                    ),
                )
                layerRecycler.adapter = getLayerAdapter(layer)
            } else {
                setLayerAdapter(
                    layer,
                    ObletixAdapter(
                        requireContext(),
                        ArrayList<QuickAddItemItem?>(),
                        itemLayout,
                        obletixDimensions.scale,
                        layer,
                        obletixDimensions.layer5MarginCorrection,
                        this,
                    ),
                )
                layerRecycler.adapter = getLayerAdapter(layer)
            }
            createdNewAdapters = true
        }

        // Outside a challenge, layers that started empty are filled. A new user sees placeholders
        // in every layer at once. Everyone else gets all layers hidden behind the loading view
        // while five first-load queries run, and loadMoreItems shows the layers once all have
        // answered.
        if (createdNewAdapters && challenge == null) {
            // The new-user flag is cleared here, so this path runs only once.
            if (PrefUtils.isNewUser(getActivity())) {
                PrefUtils.setPrefNewUser(getActivity(), false)
                layer1Recycler?.visibility = View.VISIBLE
                layer2Recycler?.visibility = View.VISIBLE
                layer3Recycler?.visibility = View.VISIBLE
                layer4Recycler?.visibility = View.VISIBLE
                layer5Recycler?.visibility = View.VISIBLE
                for (layer in ParseUtils.LAYER_KEYS) {
                    displayLoadedItems(ArrayList(), layer, true)
                }
                animateLayersIn()
            } else {
                loadingView?.visibility = View.VISIBLE
                layersShown = false
                layer1Recycler?.visibility = View.GONE
                layer2Recycler?.visibility = View.GONE
                layer3Recycler?.visibility = View.GONE
                layer4Recycler?.visibility = View.GONE
                layer5Recycler?.visibility = View.GONE
                for (layer in ParseUtils.LAYER_KEYS) {
                    loadMoreItems(layer, true)
                }
            }
        }

        // The drawer flags and the current layer come back here, and onActivityCreated acts on
        // them.
        if (savedInstanceState != null) {
            leftDrawerOpen = savedInstanceState.getBoolean("key_left_drawer_open", false)
            bottomDrawerOpen = savedInstanceState.getBoolean("key_bottom_drawer_open", false)
            currentLayerKey = savedInstanceState.getString("key_current_layer_key")
        }
        binding.composeCanvasObletix.setContent {
            ObletixCanvasContent(fragment = this@ObletixHostFragment)()
        }
        loadingView?.visibility = View.GONE
    }

    /**
     * Returns the bounds of the in-view item's sticker_imageview_container in
     * obletixLayersContainer coordinates, or null when that position has no view holder.
     */
    fun getRecyclerItemRect(layerRecycler: ObletixRecyclerView): Rect? {
        val holder = layerRecycler.findViewHolderForAdapterPosition(layerRecycler.getFirstVisibleItemPosition()) ?: return null
        val boundingRect = Rect()
        val stickerContainer = holder.itemView.findViewById<View>(R.id.sticker_imageview_container)
        stickerContainer.getDrawingRect(boundingRect)
        binding.obletixLayersContainer.offsetDescendantRectToMyCoords(stickerContainer, boundingRect)
        return boundingRect
    }

    /**
     * Selecting an item opens the collections dialog as a change that does not favourite it.
     */
    override fun onItemSelected(item: QuickAddItemItem) {
        onItemFavouriteChanged(item, false)
    }

    /**
     * Sets the outfit type on the model, disables the bottom drawer, creates the compose
     * composition, then fades the canvas in over 500 ms above everything else with translationZ at
     * its maximum.
     */
    fun showCanvasFor(outfitType: OutfitType) {
        obletixHostModel.setCanvasOutfitType(outfitType)
        (requireActivity() as AbsObletixActivity).drawer.setBottomDrawerEnabled(false)
        binding.composeCanvasObletix.createComposition()
        binding.composeCanvasObletixContainer.alpha = 0f
        binding.composeCanvasObletixContainer.visibility = View.VISIBLE
        binding.composeCanvasObletixContainer.translationZ = Float.MAX_VALUE
        binding.composeCanvasObletixContainer.animate()
            .alpha(1f)
            .setDuration(500L)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    /**
     * Opens the collections dialog for the item, passing whether sticker page 3 is showing. It is
     * ignored while a dialog is already open.
     */
    override fun onItemFavouriteChanged(item: QuickAddItemItem, isFavourite: Boolean) {
        if (itemCollectionsDialog == null) {
            val dialog = ItemCollectionsBottomSheetDialog.newInstance(
                "sticker_drawer",
                "sticker_collections_drawer",
                stickerViewPager.currentItem == 3,
                isFavourite,
            )
            itemCollectionsDialog = dialog
            dialog.pendingItem = item
            dialog.show(childFragmentManager, "ItemCollectionsBottomSheetDialog")
        }
    }

    /**
     * Scrolls a layer to the item with the same id and refits the layer. When the id is not in the
     * layer, the item is sized, appended, and scrolled to after the next layout.
     */
    fun scrollToItem(item: QuickAddItemItem) {
        val layerRecycler = getLayerRecycler(item.layerKey) ?: return
        val adapter = layerRecycler.adapter as ObletixAdapter? ?: return
        val indices = (layerRecycler.adapter as ObletixAdapter?)?.items?.indices ?: emptyList()
        var position = -1
        for (index in indices) {
            val id = (layerRecycler.adapter as ObletixAdapter?)?.items?.get(index)?.id
            if (item.id == id) {
                position = index
                break
            }
        }
        if (position != -1) {
            layerRecycler.scrollToPosition(position)
            updateLayerAfterSettle(position, item.layerKey)
            return
        }
        // The appended item is found again with indexOf, which matches by equality rather than by
        // id.
        updateItemDimensions(item)
        adapter.addItem(item)
        layerRecycler.post {
            val addedPosition = adapter.items.indexOf(item)
            if (addedPosition != -1) {
                layerRecycler.scrollToPosition(addedPosition)
                updateLayerAfterSettle(addedPosition, item.layerKey)
            }
        }
    }

    /**
     * When the canvas is just opening, the wallpaper goes through goToWallpaperCarouselPosition. An open
     * canvas gets selectWallpaper instead.
     */
    override fun onWallpaperChosen(item: WallpaperItem, isNew: Boolean) {
        wallpaperViewBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        if (!isComposeCanvasVisible) {
            val challenge = challenge
            val publicCombinationId = publicCombinationId
            showCanvasFor(
                if (challenge != null) {
                    OutfitType.ChallengeOutfit(challenge.id)
                } else if (publicCombinationId != null) {
                    OutfitType.CollectionOutfit(publicCombinationId, false)
                } else {
                    OutfitType.NewOutfit
                },
            )
            // A new wallpaper is added to the user list before it is selected.
            if (isNew) {
                obletixHostModel.canvasViewModel.addUserWallpaper(item.toWallpaper())
            }
            obletixHostModel.canvasViewModel.goToWallpaperCarouselPosition(item.toWallpaper())
            return
        }
        if (isNew) {
            obletixHostModel.canvasViewModel.addUserWallpaper(item.toWallpaper())
        }
        obletixHostModel.canvasViewModel.selectWallpaper(item.toWallpaper())
    }

    /**
     * Turns the current swipe outfit into a canvas. It collects sticker info for the in-view real
     * item of every visible layer, takes the on-screen rect of every layer's item, and opens the
     * canvas as a SwipeObletixOutfit. A layer that cannot be sent shows a toast instead.
     */
    fun onSendClicked() {
        if (!canSubmitObletix()) {
            Toast.makeText(activity, R.string.obletix_sheet_cannot_submit, Toast.LENGTH_LONG).show()
            return
        }

        val layer1 = layer1Recycler
        val layer2 = layer2Recycler
        val layer3 = layer3Recycler
        val layer4 = layer4Recycler
        val layer5 = layer5Recycler
        // Returns quietly while a finger is down on any layer, or when any recycler is missing.
        if (layer1 == null || layer1.touchDown ||
            layer2 == null || layer2.touchDown ||
            layer3 == null || layer3.touchDown ||
            layer4 == null || layer4.touchDown ||
            layer5 == null || layer5.touchDown
        ) {
            return
        }

        val selectedItems = HashMap<String, QuickAddItemItem>()
        if (!isViewDestroyed()) {
            if (layer1Recycler != null && layer1Recycler?.visibility == View.VISIBLE) {
                val item = getSelectedItem(layer1Recycler)
                if (item != null && !item.id.startsWith("placeholder", false)) {
                    selectedItems["layer1"] = item
                }
            }
            if (layer2Recycler != null && layer2Recycler?.visibility == View.VISIBLE) {
                val item = getSelectedItem(layer2Recycler)
                if (item != null && !item.id.startsWith("placeholder", false)) {
                    selectedItems["layer2"] = item
                }
            }
            if (layer3Recycler != null && layer3Recycler?.visibility == View.VISIBLE) {
                val item = getSelectedItem(layer3Recycler)
                if (item != null && !item.id.startsWith("placeholder", false)) {
                    selectedItems["layer3"] = item
                }
            }
            if (layer4Recycler != null && layer4Recycler?.visibility == View.VISIBLE) {
                val item = getSelectedItem(layer4Recycler)
                if (item != null && !item.id.startsWith("placeholder", false)) {
                    selectedItems["layer4"] = item
                }
            }
            if (layer5Recycler != null && layer5Recycler?.visibility == View.VISIBLE) {
                val item = getSelectedItem(layer5Recycler)
                if (item != null && !item.id.startsWith("placeholder", false)) {
                    selectedItems["layer5"] = item
                }
            }
        }
        val layer1Info = if (selectedItems.containsKey("layer1")) ObletixUtils.getStickerInfo(selectedItems.getValue("layer1")) else null
        val layer2Info = if (selectedItems.containsKey("layer2")) ObletixUtils.getStickerInfo(selectedItems.getValue("layer2")) else null
        val layer3Info = if (selectedItems.containsKey("layer3")) ObletixUtils.getStickerInfo(selectedItems.getValue("layer3")) else null
        val layer4Info = if (selectedItems.containsKey("layer4")) ObletixUtils.getStickerInfo(selectedItems.getValue("layer4")) else null
        val layer5Info = if (selectedItems.containsKey("layer5")) ObletixUtils.getStickerInfo(selectedItems.getValue("layer5")) else null
        val postInfo = PostInfo()
        postInfo.sticker1 = layer1Info
        postInfo.sticker2 = layer2Info
        postInfo.sticker3 = layer3Info
        postInfo.sticker4 = layer4Info
        postInfo.sticker5 = layer5Info

        // Rects are taken for all five layers, hidden ones included. Each is null when that
        // position has no view holder.
        showCanvasFor(
            OutfitType.SwipeObletixOutfit(
                postInfo,
                SwipeStickersDimensions(
                    getRecyclerItemRect(binding.obletixRecyclerviewLayer1),
                    getRecyclerItemRect(binding.obletixRecyclerviewLayer2),
                    getRecyclerItemRect(binding.obletixRecyclerviewLayer3),
                    getRecyclerItemRect(binding.obletixRecyclerviewLayer4),
                    getRecyclerItemRect(binding.obletixRecyclerviewLayer5),
                ),
            ),
        )
    }

    /**
     * Shows the failed upload with the resubmit button. The event goes back to its unsent state
     * (-1), so resubmitting uploads it again.
     */
    fun showUserItemUploadFailed(event: UserItemAdjustFragment.SaveUserItemEvent) {
        event.layerIndex = -1
        userItemProgressIndicatorContainer.visibility = View.INVISIBLE
        tvUserItemProgressText.setText(R.string.user_item_progress_failed_text)
        btnUserItemProgressResubmit.visibility = View.VISIBLE
    }

    /**
     * Marks the event as saved (1), switches the panel to the upload text and icon with resubmit
     * visible, and hides the panel 15 seconds later.
     */
    fun onPhotoSaved(event: UserItemAdjustFragment.SaveUserItemEvent) {
        event.layerIndex = 1

        // show upload progress
        userItemProgressIndicatorContainer.visibility = View.INVISIBLE
        tvUserItemProgressText.setText(R.string.user_item_progress_uploading_text)
        ivUserItemProgressIcon.setImageResource(R.drawable.ic_cloud_upload_white_24dp)
        btnUserItemProgressResubmit.visibility = View.VISIBLE

        pendingRunnable = Runnable { userItemProgressContainer.visibility = View.GONE }
        val myLooper = Looper.myLooper()
        val handler = if (myLooper != null) Handler(myLooper) else null
        delayedHandler = handler
        val runnable = pendingRunnable
        if (runnable != null && handler != null) {
            handler.postDelayed(runnable, 15000L)
        }
    }

    override fun onFragmentDestroyed() {}

    /**
     * True when at least one layer's in-view item is not a placeholder. False without a view,
     * while any layer query runs, or when all five layers are hidden.
     */
    fun canSubmitObletix(): Boolean {
        if (isViewDestroyed() || isAnyLayerActive ||
            (layer1Hidden && layer2Hidden && layer3Hidden && layer4Hidden && layer5Hidden)
        ) {
            return false
        }

        val item1 = getSelectedItem(layer1Recycler)
        val item2 = getSelectedItem(layer2Recycler)
        val item3 = getSelectedItem(layer3Recycler)
        val item4 = getSelectedItem(layer4Recycler)
        val item5 = getSelectedItem(layer5Recycler)

        return when {
            item1 != null && !item1.id.startsWith("placeholder", false) -> true
            item2 != null && !item2.id.startsWith("placeholder", false) -> true
            item3 != null && !item3.id.startsWith("placeholder", false) -> true
            item4 != null && !item4.id.startsWith("placeholder", false) -> true
            item5 == null -> false
            else -> !item5.id.startsWith("placeholder", false)
        }
    }

    override fun onIndexChanged(index: Int) {}

    /**
     * Fades the canvas out over 500 ms and sets it GONE at the end, so isComposeCanvasVisible
     * stays true during the fade.
     */
    fun hideCanvas() {
        binding.composeCanvasObletixContainer.alpha = 1f
        binding.composeCanvasObletixContainer.animate()
            .alpha(0f)
            .setDuration(500L)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { binding.composeCanvasObletixContainer.visibility = View.GONE }
            .start()
    }

    /**
     * Shows the dim overlay and raises the chosen layer above it. The other layers get alpha 1 but
     * stay under the overlay. hideObletixOverlay undoes this.
     */
    fun highlightLayer(@ObletixLayer layer: String?) {
        val layerRecycler = getLayerRecycler(layer)

        obletixOverlayView.visibility = View.VISIBLE
        obletixOverlayView.bringToFront()
        layerRecycler?.bringToFront()

        for (otherLayer in ParseUtils.LAYER_KEYS) {
            if (otherLayer != layer) {
                getLayerRecycler(otherLayer)?.alpha = 1f
            }
        }
    }

    interface ObletixCollectionCallback {
        fun onDismiss()

        fun onCollectionAdded()
    }

    /**
     * Marks parameters that take the keys "layer1" to "layer5". It has source retention, so
     * nothing checks it at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ObletixLayer

    /**
     * Handled by handleGotoItemEvent, which scrolls to the item or appends it.
     */
    class GotoItemEvent(val item: QuickAddItemItem)

    class OnChallengeOutfitSavedEvent

    /**
     * Posted from onViewCreated once the view is set up.
     */
    class OnObletixFinishedLoadingEvent

    companion object {
        /**
         * Bundle keys under which onSaveInstanceState stores each layer's ids and onViewCreated
         * reads them back.
         */
        @JvmStatic
        fun getLayerPrefKey(@ObletixLayer layer: String): String {
            return when (layer) {
                "layer1" -> "key_items_layer_1"
                "layer2" -> "key_items_layer_2"
                "layer3" -> "key_items_layer_3"
                "layer4" -> "key_items_layer_4"
                "layer5" -> "key_items_layer_5"
                else -> throw RuntimeException("Unknown layer: $layer")
            }
        }

        /**
         * Returns the item at the first visible position, which is null for the loading row. It is
         * also null without a recycler or ObletixAdapter, or when that position is past the end of
         * the list.
         */
        @JvmStatic
        fun getSelectedItem(layerRecycler: ObletixRecyclerView?): QuickAddItemItem? {
            if (layerRecycler != null) {
                val adapter = layerRecycler.adapter
                if (adapter is ObletixAdapter) {
                    val items = adapter.items
                    if (items.size > layerRecycler.getFirstVisibleItemPosition()) {
                        return items[layerRecycler.getFirstVisibleItemPosition()]
                    }
                }
            }
            return null
        }
    }
}

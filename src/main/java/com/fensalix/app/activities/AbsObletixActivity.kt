/*
 * Hosts the shared drawer, quick-add fragment stack and quick-filter panel for activities built on
 * this base class. Drawer callbacks are re-posted as EventBus events, so other screens react
 * without holding the drawer. Quick-add screens replace each other in the quickAddCallback
 * container and are pushed on the back stack; openQuickAddCategory empties that stack first, and
 * popQuickAddBackStack hides the panel once one entry is left. The filter panel is opened by a
 * filter-button event, filled by a loaded event and closed by a container tap, Apply or Clear.
 * setContentView must run first, because it binds every lateinit view the other methods use.
 */
package com.fensalix.app.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.fensalix.app.R
import com.fensalix.app.adapters.QuickFilterColorAdapter
import com.fensalix.app.adapters.QuickFilterDesignerAdapter
import com.fensalix.app.decorations.QuickFilterColorDecoration
import com.fensalix.app.events.OnQuickAddItemUpdated
import com.fensalix.app.events.TrackQuickAddCountEvent
import com.fensalix.app.fragments.ObletixOverviewFragment
import com.fensalix.app.fragments.ObletixOverviewLayerFragment
import com.fensalix.app.fragments.QuickAddCategoryFragment
import com.fensalix.app.fragments.QuickAddItemFragment
import com.fensalix.app.fragments.base.AbsQuickAddCategoryFragment
import com.fensalix.app.fragments.base.AbsQuickAddItemFragment
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddFilterColorItem
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.QuickFilterDesignerItem
import com.fensalix.app.widgets.ObletixDrawer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/** Posted after the quick filter is applied. */
class QuickFilterSelectedEvent

/** Posted after the quick filter selections are cleared. */
class QuickFilterReset

abstract class AbsObletixActivity : NotificationActivity(), ObletixDrawer.FensalixDrawerListener,
    QuickFilterColorAdapter.QuickFilterColorAdapterListener,
    QuickFilterDesignerAdapter.QuickFilterDesignerAdapterListener,
    ItemCollectionsFragment.Callback,
    ItemCollectionsListFragment.Callback {
    //region views
    lateinit var drawer: ObletixDrawer
    /**
     * The child whose constraints animateQuickFilterLayout switches, inside quickFilterLayout, the
     * parent its ConstraintSet is cloned from and applied to.
     */
    protected lateinit var contentLayout: ConstraintLayout
    protected lateinit var quickFilterLayout: ConstraintLayout

    /**
     * Set VISIBLE when the filter opens and GONE in closeQuickFilter; tapping it also closes the
     * filter.
     */
    lateinit var quickFilterContainer: View
    private lateinit var scrimView: View
    private lateinit var backgroundImage: ImageView
    private lateinit var titleView: TextView
    lateinit var colorRecyclerView: RecyclerView
    lateinit var designerRecyclerView: RecyclerView
    lateinit var applyButton: TextView
    lateinit var infoPopup: View
    lateinit var infoPopupArrow: View

    /**
     * Both adapters are created on the first OnQuickFilterLoadedEvent and reused after that, so
     * code that runs earlier, such as the Clear button, must check isInitialized.
     */
    lateinit var colorAdapter: QuickFilterColorAdapter
    lateinit var designerAdapter: QuickFilterDesignerAdapter
    //endregion

    var isChallenge = false
    /**
     * Passed on as the extra id of ItemCollectionsListFragment in onCollectionChosen.
     */
    var objectId: String? = null
    /**
     * Given to each QuickAddItemFragment as "arg_added_ids".
     */
    var addedIds: ArrayList<String>? = null

    /**
     * Does nothing when the collection or its objectId is null. The tag set here is how
     * onActivityResult finds the list again for request 102.
     */
    override fun onCollectionChosen(collection: OutfitCollection?) {
        collection?.objectId?.let {
            val fragment = ItemCollectionsListFragment.newInstance(
                it,
                objectId,
                false
            )
            // The list slides up over the current screen, which stays in place, and on back it
            // slides down while the screen below stays put.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.anim_bottom_drawer_fragment_slide_up,
                    R.anim.anim_bottom_drawer_fragment_no_exit,
                    R.anim.anim_bottom_drawer_fragment_no_enter,
                    R.anim.anim_bottom_drawer_fragment_slide_down
                )
                .replace(R.id.quickAddCallback, fragment, "ItemCollectionsListFragment")
                .addToBackStack("ItemCollectionsListFragment")
                .commit()
        }
    }

    /**
     * Request code 102 makes onActivityResult rebind the edited collection in
     * ItemCollectionsListFragment.
     */
    override fun onCollectionSelected(collectionId: String) {
        startActivityForResult(
            CreateAndEditCollectionActivity.createEditIntent(
                this,
                "items",
                collectionId
            ),
            102
        )
    }

    /**
     * Request code 101 makes onActivityResult add the created collection to
     * ItemCollectionsFragment.
     */
    override fun onCreateFromSuggestion(name: String?) {
        startActivityForResult(
            CreateAndEditCollectionActivity.createIntent(
                this,
                "collections_type_items",
                name,
                "quick_add",
                false
            ),
            101
        )
    }

    /**
     * Each drawer callback below posts a matching event. Margins and layer names are passed on as
     * they are.
     */
    override fun onLeftPanelDragged(margin: Int) {
        EventBus.getDefault().post(LeftDrawerMarginChangedEvent(margin))
    }

    override fun onBottomPanelDragged(margin: Int) {
        EventBus.getDefault().post(BottomDrawerMarginChangedEvent(margin))
    }

    override fun onLeftPanelOpening(layerName: String) {
        EventBus.getDefault().post(LeftDrawerOpensEvent(layerName))
    }

    /**
     * Only the layer name is posted; the tag argument is dropped.
     */
    override fun onLeftPanelShown(layerName: String, tag: String?) {
        EventBus.getDefault().post(LeftDrawerOpenedEvent(layerName))
    }

    override fun onLeftPanelClosing() {
        EventBus.getDefault().post(LeftDrawerClosesEvent())
    }

    override fun onLeftPanelHidden() {
        EventBus.getDefault().post(LeftDrawerClosedEvent())
    }

    override fun onBottomPanelOpening() {
        EventBus.getDefault().post(BottomDrawerOpensEvent())
    }

    override fun onBottomPanelShown() {
        EventBus.getDefault().post(BottomDrawerOpenedEvent())
    }

    override fun onBottomPanelClosing() {
        EventBus.getDefault().post(BottomDrawerClosesEvent())
    }

    override fun onBottomPanelHidden() {
        EventBus.getDefault().post(BottomDrawerClosedEvent())
    }

    /**
     * Left empty; index changes need no handling here.
     */
    override fun onIndexChanged(index: Int) {

    }

    override fun onFragmentDestroyed() {

    }

    /**
     * Plain event types posted by the drawer callbacks above. Subscribers tell them apart by
     * class, so a new drawer state needs its own class.
     */
    class LeftDrawerOpensEvent(val layerName: String)
    class LeftDrawerClosesEvent
    class LeftDrawerOpenedEvent(val layerName: String)
    class LeftDrawerClosedEvent
    class BottomDrawerOpensEvent
    class BottomDrawerClosesEvent
    class BottomDrawerOpenedEvent
    class BottomDrawerClosedEvent
    class BottomDrawerMarginChangedEvent(val margin: Int)
    class LeftDrawerMarginChangedEvent(val margin: Int)

    /**
     * Event which signals that an info button was tapped.
     */
    class InfoButtonTappedEvent

    /**
     * Builds the quick-add stack from scratch: it clears the back stack, opens the left panel and
     * puts the category fragment for root in the container as the only back-stack entry.
     */
    fun openQuickAddCategory(root: String, objectId: String?, challenge: Boolean) {

        // Remove all previous quick add fragments.
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Popping inclusively up to the first entry removes the whole stack; with three
            // entries, all three go.
            supportFragmentManager.popBackStack(
                supportFragmentManager.getBackStackEntryAt(0).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        // Runs the pop right away, so the replace below becomes entry 1 of 1, which
        // popQuickAddBackStack counts on.
        supportFragmentManager.executePendingTransactions()

        //Now open quick add category fragment.
        val fragment: Fragment = QuickAddCategoryFragment()
        val args = Bundle()
        args.putString("arg_layer", root)
        args.putBoolean("arg_is_challenge", challenge)
        args.putString("arg_object_id", objectId)
        fragment.arguments = args

        // Open the left panel: notify the listener, nudge the panel margin and report it as shown after a delay.
        drawer.drawerListener?.onLeftPanelOpening(root)
        val layoutParams = drawer.leftPanel.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin++
        drawer.leftPanel.layoutParams = layoutParams
        // Looper.myLooper()!! requires a looper thread, normally the main thread. onLeftPanelShown
        // fires 200 ms later, after onLeftPanelOpening.
        Handler(Looper.myLooper()!!).postDelayed({ drawer.drawerListener?.onLeftPanelShown(root, objectId) }, 200L)

        // The tag is "QuickAddFragment_" plus root, the form updateQuickAddSelection and
        // refreshQuickAddItem look up by layerKey.
        supportFragmentManager.beginTransaction()
            .replace(R.id.quickAddCallback, fragment, "QuickAddFragment_$root")
            .addToBackStack(null)
            .commit()
        // Runs the commit now, so the fragment can be found by id or tag as soon as this method
        // returns.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * With one entry, the root category screen, the panel is hidden and the stack is left as it
     * is. With any other count, a tracking event is posted and one entry is popped; from 3
     * entries, 2 remain.
     */
    fun popQuickAddBackStack() {
        val fragMan = supportFragmentManager
        val backStackCount = fragMan.backStackEntryCount
        if (backStackCount == 1) {
            drawer.hideLeftPanel()
            return
        }
        EventBus.getDefault().post(TrackQuickAddCountEvent())
        fragMan.popBackStack()
    }

    /**
     * Hides the container, moves the content below the layout and tells the current
     * QuickAddItemFragment the filter closed. Other fragment types only cause a log line.
     */
    fun closeQuickFilter() {
        quickFilterContainer.visibility = View.GONE
        animateQuickFilterLayout(false)
        val fragment = supportFragmentManager.findFragmentById(R.id.quickAddCallback)
        when (fragment) {
            is QuickAddItemFragment -> {
                fragment.onQuickFilterClosed(true)
            }
            is ItemCollectionsListFragment -> {
                // Nothing to do for item collections.
            }
            null -> Log.w("AbsObletixActivity", "No fragment found in drawer during closeQuickFilter")
            else -> {
                Log.w("AbsObletixActivity", "Unknown fragment type in drawer: ${fragment::class.java.simpleName}")
            }
        }
    }

    /**
     * Adds or removes the item id in the selected ids of the matching fragment's adapter and
     * redraws only that row. OnQuickAddItemUpdated is posted even when no fragment has that tag.
     */
    fun updateQuickAddSelection(position: Int, item: QuickAddItemItem, selected: Boolean) {
        val f = supportFragmentManager.findFragmentByTag("QuickAddFragment_" + item.layerKey)
        if (f is QuickAddItemFragment) {
            val id = item.id
            if (selected) {
                f.adapter.selectedIds.add(id)
            } else {
                f.adapter.selectedIds.remove(id)
            }
            f.adapter.notifyItemChanged(position)
        }
        EventBus.getDefault().post(OnQuickAddItemUpdated(item))
    }

    fun refreshQuickAddItem(item: QuickAddItemItem?, position: Int) {
        // item is forced non-null, so a null item throws before anything is refreshed.
        val f = supportFragmentManager.findFragmentByTag("QuickAddFragment_" + item!!.layerKey)
        if (f is QuickAddItemFragment) {
            f.adapter.notifyItemChanged(position)
        }
        EventBus.getDefault().post(OnQuickAddItemUpdated(item))
    }

    /**
     * When showing, the content's top link is cleared and its bottom is pinned to the parent's
     * bottom, so it sits inside the layout. When hiding, the bottom link is cleared and its top is
     * pinned to the parent's bottom, which moves it just below the layout. beginDelayedTransition
     * must come before applyTo, or the change is not animated.
     */
    fun animateQuickFilterLayout(showFilter: Boolean) {
        val set = AutoTransition()
        if (showFilter) {
            val expandConstraintSet = ConstraintSet()
            expandConstraintSet.clone(quickFilterLayout)
            expandConstraintSet.clear(contentLayout.id, ConstraintSet.TOP)
            expandConstraintSet.connect(contentLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            TransitionManager.beginDelayedTransition(quickFilterLayout, set)
            expandConstraintSet.applyTo(quickFilterLayout)
        } else {
            val expandConstraintSet = ConstraintSet()
            expandConstraintSet.clone(quickFilterLayout)
            expandConstraintSet.clear(contentLayout.id, ConstraintSet.BOTTOM)
            expandConstraintSet.connect(contentLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            TransitionManager.beginDelayedTransition(quickFilterLayout, set)
            expandConstraintSet.applyTo(quickFilterLayout)
        }
    }

    /**
     * Only the layout-resource overload binds the views, so the layout passed in must contain
     * every id looked up here.
     */
    override fun setContentView(@LayoutRes layout: Int) {
        super.setContentView(layout)

        drawer = findViewById(R.id.fensalixDrawer)
        drawer.setFensalixDrawerListener(this)

        contentLayout = findViewById(R.id.obletixContentLayout)
        titleView = findViewById(R.id.topTextView)
        colorRecyclerView = findViewById(R.id.topRecyclerView)
        designerRecyclerView = findViewById(R.id.bottomRecyclerView)
        applyButton = findViewById(R.id.applyButton)
        val clearButton = findViewById<TextView>(R.id.clearButton)
        quickFilterContainer = findViewById(R.id.quickFilterContainer)
        quickFilterLayout = findViewById(R.id.quickFilterLayout)
        scrimView = findViewById(R.id.scrimView)
        backgroundImage = findViewById(R.id.contentLayoutBackgroundImage)
        infoPopup = findViewById(R.id.info_popup)
        infoPopupArrow = findViewById(R.id.info_popup_arrow)

        // Each list gets its own LayoutManager, because RecyclerView does not allow one to be
        // shared.
        val colorLayout = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        colorRecyclerView.layoutManager = colorLayout
        colorRecyclerView.addItemDecoration(QuickFilterColorDecoration())

        val designerLayout = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        designerRecyclerView.layoutManager = designerLayout
        designerRecyclerView.addItemDecoration(QuickFilterColorDecoration())

        quickFilterContainer.setOnClickListener { closeQuickFilter() }

        // The scrim tap is only broadcast; the quick-add item fragment decides what to do with it.
        scrimView.setOnClickListener { EventBus.getDefault().post(AbsQuickAddItemFragment.OnCloseScrimTappedEvent()) }

        // Apply closes the panel first and then posts the tracking and applied events, so
        // subscribers see the panel already closed.
        applyButton.setOnClickListener {
            closeQuickFilter()
            EventBus.getDefault().post(TrackQuickAddCountEvent())
            EventBus.getDefault().post(QuickFilterSelectedEvent())
        }

        clearButton.setOnClickListener {
            // Clears only the first selected item in each list, so it assumes at most one
            // selection per list. The isInitialized checks cover the time before any filter has
            // loaded.
            if (::colorAdapter.isInitialized) {
                (colorAdapter.differ.currentList.firstOrNull { (it as QuickAddFilterColorItem).selected } as QuickAddFilterColorItem?)?.let {
                    it.selected = false
                    colorAdapter.notifyItemChanged(colorAdapter.differ.currentList.indexOf(it))
                }
            }
            if (::designerAdapter.isInitialized) {
                (designerAdapter.differ.currentList.firstOrNull { (it as QuickFilterDesignerItem).selected } as QuickFilterDesignerItem?)?.let {
                    it.selected = false
                    designerAdapter.notifyItemChanged(designerAdapter.differ.currentList.indexOf(it))
                }
            }
            // Unlike Apply, the panel is closed after the events are posted.
            EventBus.getDefault().post(TrackQuickAddCountEvent())
            EventBus.getDefault().post(QuickFilterReset())
            closeQuickFilter()
        }
    }

    /**
     * The "collections" category opens ItemCollectionsFragment, whose tag onActivityResult needs
     * for request 101. Any other category opens an item list built from the event and from
     * isChallenge and addedIds.
     */
    @Subscribe
    fun handleOnCategoryItemClick(event: AbsQuickAddCategoryFragment.OnItemClickEvent) {
        if (event.item.id == "collections") {
            //show item collections list fragment
            val fr = ItemCollectionsFragment.newInstance(1, null, null, null, false,
                "quick_add", false)
            supportFragmentManager.beginTransaction()
                .replace(R.id.quickAddCallback, fr, "ItemCollectionsFragment")
                .addToBackStack(null)
                .commit()
            return
        }

        val fragment: Fragment = QuickAddItemFragment()
        val args = Bundle()
        args.putParcelable("arg_item", event.item)
        args.putString("arg_search", event.layer)
        args.putString("arg_category_name", event.item.name)
        args.putBoolean("arg_is_challenge", isChallenge)
        args.putStringArrayList("arg_added_ids", addedIds)
        fragment.arguments = args
        // This tag uses the item's shopId.
        supportFragmentManager.beginTransaction()
            .replace(R.id.quickAddCallback, fragment, "QuickAddFragment_" + event.item.shopId)
            .addToBackStack(null)
            .commit()

    }

    @Subscribe
    fun handleCategoryFragmentOnBackClick(event: AbsQuickAddCategoryFragment.OnBackClickEvent?) {
        popQuickAddBackStack()
    }

    @Subscribe
    fun handleQuickAddItemOnBackClick(event: AbsQuickAddItemFragment.OnBackClickEvent?) {
        popQuickAddBackStack()
    }

    @Subscribe
    fun handleHideLayerEvent(event: ObletixOverviewLayerFragment.OnHideLayerEvent) {
        // hidden is the opposite of event.visible, so each layer flag below receives
        // event.visible. A key other than the five listed changes no flag, but the selection is
        // still refreshed.
        val hidden = !event.visible
        val f = supportFragmentManager.findFragmentById(R.id.fensalixOverviewContainer)
        if (f != null) {
            // Any other fragment in this container throws here.
            f as ObletixOverviewFragment
            val selectedLayer = event.layerKey
            when (selectedLayer) {
                "layer1" -> f.layer1Visible = !hidden
                "layer2" -> f.layer2Visible = !hidden
                "layer3" -> f.layer3Visible = !hidden
                "layer4" -> f.layer4Visible = !hidden
                "layer5" -> f.layer5Visible = !hidden
            }
            // Passes in the fragment's current layer, so any changed visibility is applied again.
            f.updateSelection(f.selectedLayer)
        }
    }

    @Subscribe
    fun handleQuickFilterButtonClickEvent(event: QuickAddItemFragment.OnQuickFilterButtonClickEvent?) {
        // The panel opens even when no QuickAddItemFragment is shown; in that case no filter data
        // is requested.
        quickFilterContainer.visibility = View.VISIBLE
        animateQuickFilterLayout(true)
        // The panel offers the colours and designers of the shown category's items.
        (supportFragmentManager.findFragmentById(R.id.quickAddCallback) as? QuickAddItemFragment)?.let {
            // Asks for colour and designer filters limited to the shown category's type id.
            it.sendFilterUpdate(arrayListOf("Colors", "Designers"), hashMapOf("Types" to it.category.id))
        }
    }

    /**
     * Sets the title, creates the adapters once, then replaces each list only when the event
     * carries data for it; a null list keeps its old content.
     */
    @Subscribe
    fun handleQuickFilterLoadedEvent(event: QuickAddItemFragment.OnQuickFilterLoadedEvent) {
        titleView.text = event.layerKey
        if (colorRecyclerView.adapter == null) {
            colorAdapter = QuickFilterColorAdapter(this, colorRecyclerView, this)
            colorRecyclerView.adapter = colorAdapter
        }
        if (designerRecyclerView.adapter == null) {
            designerAdapter = QuickFilterDesignerAdapter(this, designerRecyclerView, this)
            designerRecyclerView.adapter = designerAdapter
        }
        val filters = event.filters
        if (filters != null) {
            val adapter = colorRecyclerView.adapter as QuickFilterColorAdapter
            Timber.d("setList, size: %d", filters.size)
            adapter.differ.submitList(filters)
            // The scroll is posted 100 ms later so it runs after the submitted list has had time
            // to be shown.
            colorRecyclerView.postDelayed({ colorRecyclerView.scrollToPosition(0) }, 100)
        }
        val designers = event.designers
        if (designers != null) {
            val adapter = designerRecyclerView.adapter as QuickFilterDesignerAdapter
            adapter.differ.submitList(designers)
            designerRecyclerView.postDelayed({ designerRecyclerView.scrollToPosition(0) }, 100)
        }
        // This needs both adapters, which the checks above have just made sure exist.
        colorAdapter.enabled = true
        designerAdapter.enabled = true
        // The Apply button's enabled state comes straight from the event's nextUrl flag.
        applyButton.isEnabled = event.nextUrl
    }

    /**
     * Only RESULT_OK results are handled. Codes 101 and 102 pass the returned collection to the
     * fragment with the matching tag; other codes go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                102 -> {
                    val f = supportFragmentManager.findFragmentByTag("ItemCollectionsListFragment")
                    val collection: OutfitCollection? = data?.extras?.getParcelable<OutfitCollection>("EXTRA_COLLECTION")
                    if (f is ItemCollectionsListFragment && collection != null) {
                        f.bindCollection(collection)
                    }

                }

                101 -> {
                    val f = supportFragmentManager.findFragmentByTag("ItemCollectionsFragment")
                    val collection: OutfitCollection? = data?.extras?.getParcelable<OutfitCollection>("EXTRA_COLLECTION")
                    if (f is ItemCollectionsFragment && collection != null) {
                        f.addNewCollection(collection)
                    }
                }

                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Empty callback bodies; these events need no handling in this class.
     */
    override fun onAddToCollection(item: QuickAddItemItem?, collectionIds: List<String>) {}
    override fun onItemFavouriteChanged(item: QuickAddItemItem, hasFavourited: Boolean) {}

    override fun onItemChosen(item: QuickAddItemItem) {}

    companion object {
        const val DEFAULT_INT = 0
    }
}

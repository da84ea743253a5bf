/*
 * Runs the item drawer's screen logic. onAttach resolves the host, onCreate gets the view model,
 * and onViewCreated binds four lists to lazily built adapters, observes the view model with
 * viewLifecycleOwner, then loads colours, categories and items. Colour and category selections
 * flow into refreshItems, which builds SearchParams for viewModel.loadItems. The paged result
 * comes back through pagedItems, and its load states drive the loading and empty views. The Date
 * fields stamp when selections change, and trackCurrentCategorySelection reads one of them.
 */
package com.fensalix.app.itemDrawer

import android.content.Context
import android.widget.TextView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.widget.NestedScrollView
import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.fensalix.app.R
import com.fensalix.app.activities.NavigateOrFavouriteObserver
import com.fensalix.app.adapters.StickerAdapter
import com.fensalix.app.challenges.create.CreateClickListener
import com.fensalix.app.fragments.FavouriteToggleClickListener
import com.fensalix.app.itemDrawer.color.ItemDrawerColorsAdapter
import com.fensalix.app.itemDrawer.items.ItemWithCollectionAdapter
import com.fensalix.app.obletix.data.toStickerInfo
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.trackCategorySelected
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Date

/**
 * The item drawer: colour filters, categories and sub categories above a grid of items. Item
 * choices go to the host ([ItemDrawerFragmentListener], the activity first, then the parent).
 */
class ItemDrawerFragment : Fragment(),
    StickerAdapter.Callback,
    ItemDrawerColorsAdapter.Callback,
    ItemCategoryAdapter.Callback {

    /** Marks a host of the drawer. */
    interface Listener

    var itemDrawerContainerFragment: ItemDrawerContainerFragment? = null
    var saveToCollection = false

    // When the current category, item list and search were chosen; null while a search loads.
    var categorySelectedTime: Date? = null
    var itemSelectedTime: Date? = null
    var searchSelectedTime: Date? = null

    /**
     * Set in onAttach each time the fragment attaches.
     */
    lateinit var callback: ItemDrawerFragmentListener
    lateinit var viewModel: ItemDrawerViewModel

    /**
     * Each adapter is built once per fragment instance and reused when the view is recreated.
     */
    val itemsAdapter by lazy { ItemDrawerFactory(this, 0).invoke() as ItemWithCollectionAdapter }
    val colorsAdapter by lazy { ItemDrawerFactory(this, 2).invoke() as ItemDrawerColorsAdapter }
    val categoryAdapter by lazy { ItemDrawerFactory(this, 3).invoke() as ItemCategoryAdapter }
    val subCategoryAdapter by lazy { ItemDrawerFactory(this, 4).invoke() as ItemCategoryAdapter }

    /** Swallows every touch, so the category list can't be used while it is empty. */
    val disabledTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = true
    }

    lateinit var rvCategory: RecyclerView
    lateinit var quickAddItemList: RecyclerView
    lateinit var colorsExpandableLayout: ExpandableLayout
    lateinit var subCategoryExpandableLayout: ExpandableLayout
    lateinit var containerLoading: View
    lateinit var emptyViewScrollView: NestedScrollView

    /**
     * Empty means no colour filter; onColorsSelected replaces it as a whole.
     */
    private var selectedColorIds: List<String> = emptyList()

    /**
     * Kept in a field so the same instance can be removed in onDestroyView; a new lambda there
     * would not match it.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { onLoadStates(it) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is the activity if it implements the listener, otherwise the parent's parent
        // fragment; if neither does, or there is no grandparent, attaching throws.
        val host = if (context is ItemDrawerFragmentListener) context else parentFragment?.parentFragment
        callback = host as? ItemDrawerFragmentListener
            ?: throw ClassCastException("$context must implement ItemDrawerFragmentListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so it survives view recreation and configuration changes.
        viewModel = ViewModelProvider(this)[ItemDrawerViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_item_drawer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvCategory = view.findViewById(R.id.rvCategory)
        quickAddItemList = view.findViewById(R.id.quickAddItemList)
        colorsExpandableLayout = view.findViewById(R.id.colorsExpandableLayout)
        subCategoryExpandableLayout = view.findViewById(R.id.subCategoryExpandableLayout)
        containerLoading = view.findViewById(R.id.containerLoading)
        emptyViewScrollView = view.findViewById(R.id.emptyViewScrollView)
        view.findViewById<View>(R.id.searchBar).setOnClickListener(CreateClickListener(19, this))

        view.findViewById<RecyclerView>(R.id.rvColors).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = colorsAdapter
        }
        rvCategory.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvCategory.adapter = categoryAdapter
        view.findViewById<RecyclerView>(R.id.rvSubCategory).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = subCategoryAdapter
        }
        // A grid of three columns.
        quickAddItemList.layoutManager = GridLayoutManager(requireContext(), 3)
        quickAddItemList.adapter = itemsAdapter
        // Added once per view and removed in onDestroyView, so listeners don't pile up across
        // recreations.
        itemsAdapter.addLoadStateListener(loadStateListener)

        // Submitting with the view's lifecycle stops paging work when the view is destroyed.
        viewModel.pagedItems.observe(viewLifecycleOwner) { itemsAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
        viewModel.colors.observe(viewLifecycleOwner, ItemDrawerObserver(this, ItemDrawerObserver.UPDATE_COLORS))
        viewModel.categories.observe(viewLifecycleOwner, ItemDrawerObserver(this, ItemDrawerObserver.UPDATE_CATEGORIES))
        viewModel.subCategories.observe(viewLifecycleOwner, ItemDrawerObserver(this, ItemDrawerObserver.UPDATE_SUB_CATEGORIES))
        viewModel.message.observe(viewLifecycleOwner, ItemDrawerObserver(this, ItemDrawerObserver.UPDATE_PAGINATED_ITEMS))
        viewModel.errorEvent.observe(viewLifecycleOwner, ItemDrawerObserver(this, ItemDrawerObserver.ERROR))
        val containerModel = ItemDrawerFactory(this, 1).invoke() as ObletixItemDrawerContainerViewModel
        containerModel.selectCategoryInItemDrawer.observe(viewLifecycleOwner, ItemDrawerObserver(this, -1))

        // On first load both category adapters have no selection, so refreshItems(null, null)
        // gives a null category and loadItems pages popular items.
        viewModel.loadColors()
        refreshCategories()
        refreshItems()
    }

    override fun onDestroyView() {
        itemsAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    /** Shows the loading and empty views for the item list's load states; any error is toasted. */
    private fun onLoadStates(states: CombinedLoadStates) {
        val empty = itemsAdapter.itemCount == 0
        // The spinner shows only when nothing is listed; a refresh over existing items keeps them
        // in view.
        containerLoading.visibility = if (empty && states.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        // The empty view needs both refresh and append finished with no items; while either is
        // loading, it stays hidden.
        val emptyMode = states.append is LoadState.NotLoading && states.refresh is LoadState.NotLoading && empty
        // INVISIBLE, not GONE, keeps its space in the layout.
        emptyViewScrollView.visibility = if (emptyMode) View.VISIBLE else View.INVISIBLE
        if (states.prepend is LoadState.Error || states.append is LoadState.Error || states.refresh is LoadState.Error) {
            Toast.makeText(requireContext(), getString(R.string.error_retrieving_loot_data), Toast.LENGTH_LONG).show()
        }
    }

    fun refreshCategories() {
        viewModel.loadCategories()
        // Restamped on every categories load, so the tracked duration counts from the newest list.
        categorySelectedTime = Date()
    }

    /** Reloads the items of the selected category (or popular items) with the selected colours. */
    fun refreshItems() = refreshItems(categoryAdapter.selectedCategory, subCategoryAdapter.selectedCategory)

    /** [sub] narrows [root] unless it is the "all" (or no) sub category. */
    private fun refreshItems(root: Category?, sub: Category?) {
        // With root R and sub S, S is used and R stays as the default; if the sub is "all",
        // popular or null, R is used for both.
        val selected = sub?.takeIf {
            it.id != ItemCategoryAdapter.allCategory.id && it.id != ItemCategoryAdapter.popularCategory.id
        } ?: root
        val params = ItemDrawerViewModel.SearchParams(
            selectedCategory = selected,
            defaultCategory = root,
            filters = selectedColorIds.toMutableList()
        )
        viewModel.loadItems(params)
        itemSelectedTime = Date()
        // Posted to the list's queue, so it runs after the work now in progress, including the new
        // load request.
        quickAddItemList.post(QuickAddScrollRunnable(0, this, 0))
    }

    /** Reports how long the current category stayed selected. */
    fun trackCurrentCategorySelection() {
        // Nothing is tracked without a stamp or a selected category.
        val since = categorySelectedTime ?: return
        val name = categoryAdapter.selectedCategory?.nameEn ?: return
        // Whole seconds by integer division: 2500 ms gives 2.
        trackCategorySelected(name, ((Date().time - since.time) / 1000).toInt())
    }

    /** Selects the root category with [categoryId] and scrolls the category list to it. */
    fun scrollToCategory(categoryId: String) {
        val index = categoryAdapter.categories.indexOfFirst { it.id == categoryId }
        // An unknown id leaves the selection unchanged.
        if (index == -1) return
        categoryAdapter.selectCategory(categoryAdapter.categories[index], index)
        categoryAdapter.scrollToPosition(index)
    }

    override fun onColorsSelected(colorIds: java.util.ArrayList<String>) {
        selectedColorIds = colorIds
        refreshItems()
    }

    // The adapters call this before they store the new selection, so it is taken from the
    // arguments here.
    override fun onCategorySelectionChanged(category: Category, oldCategory: Category?, selected: Boolean, adapterType: String) {
        // The adapter type is told apart by this string; anything else is treated as the sub
        // category list.
        if (adapterType == "ADAPTER_CATEGORY") {
            trackCurrentCategorySelection()
            categorySelectedTime = Date()
            // The sub selection is reset to "all" first, so this reload and later refreshItems()
            // calls ignore the old sub category.
            subCategoryAdapter.selectedCategory = ItemCategoryAdapter.allCategory
            // Deselecting a category gives a null root, which clears the sub categories and shows
            // popular items.
            val root = if (selected) category else null
            if (root != null && root.id != ItemCategoryAdapter.popularCategory.id) {
                viewModel.loadSubCategories(root)
            } else {
                // Set directly, so the sub category list empties without a load; the popular
                // category has no sub categories to fetch.
                viewModel.subCategories.value = emptyList()
            }
            refreshItems(root, null)
        } else {
            // The root comes from the category adapter's stored selection; a deselected sub falls
            // back to that root.
            refreshItems(categoryAdapter.selectedCategory, if (selected) category else null)
        }
    }

    override fun onStickerClick(item: QuickAddItemItem) {
        callback.onItemSelected(item)
    }

    override fun onStickerRemove(item: QuickAddItemItem, position: Int) = Unit

    /** Toggles the item's favourite state; [selected] is true when it is a favourite now. */
    override fun onStickerPositionChanged(position: Int, item: QuickAddItemItem, selected: Boolean) {
        // A new LiveData comes back for each tap, and it is observed only for the view's lifetime.
        viewModel.updateFavouriteItemClick(item, !selected)
            .observe(viewLifecycleOwner, NavigateOrFavouriteObserver(1, this, item, selected))
    }

    /** "Add to outfit": the item goes on the host's canvas as a sticker. */
    override fun onStickerSelected(item: QuickAddItemItem) {
        callback.onStickerInfoSelected(item.toStickerInfo())
    }

    /** Opens the item's options sheet. */
    override fun onStickerMenuClick(item: QuickAddItemItem, view: View?) {
        // A new sheet is built on every menu tap.
        val dialog = BottomSheetDialog(requireActivity())
        val sheet = layoutInflater.inflate(R.layout.dialog_item_drawer_options, null)
        sheet.findViewById<View>(R.id.view_item).setOnClickListener(ItemOptionsClickListener(this, item, dialog, 0))
        sheet.findViewById<View>(R.id.item_actions).setOnClickListener(ItemOptionsClickListener(this, item, dialog, 2))
        // The row of the tapped menu, or NO_POSITION when it is no longer laid out.
        val position = view?.let { quickAddItemList.findContainingViewHolder(it)?.bindingAdapterPosition } ?: RecyclerView.NO_POSITION
        val favourite = sheet.findViewById<TextView>(R.id.favourite)
        // "Remove" shows only when addBoughtId is set and added is true; added with a null
        // addBoughtId still reads "add".
        favourite.setText(if (item.addBoughtId != null && item.added) R.string.remove_from_favourites else R.string.add_to_favourites)
        favourite.setOnClickListener(FavouriteToggleClickListener(this, item, position, dialog, 1))
        dialog.setContentView(sheet)
        dialog.show()
    }
}

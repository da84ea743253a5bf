/*
 * Runs item searches over the drawer: the user types a query or picks a previous one, the results
 * show in a three-column paged grid, and sticker taps and selections go on to the drawer fragment.
 * onViewCreated binds the views and wires the adapters, so it must run before anything else
 * touches them. The view model's results LiveData feeds the paging adapter, and the adapter's
 * load-state listener drives the loading and empty views. Every search goes through
 * onPreviousSearchSelected, which swaps the history list for the grid and asks the view model to
 * search. The load-state listener and the keyboard height provider are set up with each view and
 * released in onDestroyView.
 */
package com.fensalix.app.itemDrawer.search

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.adapters.StickerAdapter
import com.fensalix.app.feed.superlikers.ObserverDispatcher
import com.fensalix.app.itemDrawer.ItemDrawerContainerFragment
import com.fensalix.app.itemDrawer.items.ItemWithCollectionAdapter
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Searches items over the item drawer. Chosen items go to the drawer ([callback]), which hands
 * them to its host.
 */
class ItemSearchFragment : Fragment(), StickerAdapter.Callback, PreviousSearchAdapter.Callback {

    /**
     * Must be set by the host before any sticker callback runs, because callback dereferences it
     * and casts the result to a non-null type.
     */
    var itemDrawerContainer: ItemDrawerContainerFragment? = null

    lateinit var viewModel: ItemSearchViewModel
    /**
     * Both adapters are created lazily and belong to the fragment, not its view, so the same
     * instances are reused when the view is recreated.
     */
    val itemAdapter by lazy { ItemSearchFactory(this, 1).invoke() as ItemWithCollectionAdapter }
    val previousSearchAdapter by lazy { ItemSearchFactory(this, 0).invoke() as PreviousSearchAdapter }

    lateinit var etSearch: EditText
    lateinit var quickAddItemList: RecyclerView
    lateinit var previousSearchList: RecyclerView
    lateinit var emptyViewScrollView: NestedScrollView
    lateinit var containerEmptyView: View
    lateinit var appBarLayout: View
    lateinit var loading: View
    var keyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * Held in a field so that onDestroyView removes the same function instance that was
     * registered; a new lambda would not match it.
     */
    private val loadStatesListener: (CombinedLoadStates) -> Unit = { onLoadStates(it) }

    /** Height of the empty view's scroll area, stored once it is laid out. */
    var itemCount = 0

    /** The drawer below this overlay; it receives the chosen items. */
    val callback: StickerAdapter.Callback
        get() = itemDrawerContainer?.childFragmentManager?.findFragmentByTag("ItemDrawerFragment") as StickerAdapter.Callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the results and the history survive configuration changes
        // but go away when the fragment is removed.
        viewModel = ViewModelProvider(this)[ItemSearchViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_item_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etSearch = view.findViewById(R.id.etSearch)
        quickAddItemList = view.findViewById(R.id.quickAddItemList)
        previousSearchList = view.findViewById(R.id.previousSearchList)
        emptyViewScrollView = view.findViewById(R.id.emptyViewScrollView)
        containerEmptyView = view.findViewById(R.id.containerEmptyView)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        loading = view.findViewById(R.id.loading)

        view.findViewById<View>(R.id.suggestionSimilar).setOnClickListener(ItemSearchClickListener(this, 0))
        view.findViewById<View>(R.id.suggestionRecommended).setOnClickListener(ItemSearchClickListener(this, 1))
        view.findViewById<View>(R.id.suggestionTextBased).setOnClickListener(ItemSearchClickListener(this, 2))
        view.findViewById<View>(R.id.back).setOnClickListener(ItemSearchClickListener(this, 3))
        view.findViewById<View>(R.id.clear).setOnClickListener(ItemSearchClickListener(this, 4))

        previousSearchList.layoutManager = LinearLayoutManager(requireContext())
        previousSearchList.adapter = previousSearchAdapter
        previousSearchList.addItemDecoration(PreviousSearchHistoryDivider(requireContext()))
        // Results are laid out three per row.
        quickAddItemList.layoutManager = GridLayoutManager(requireContext(), 3)
        quickAddItemList.adapter = itemAdapter
        // Registered for each new view and removed in onDestroyView, because the adapter outlives
        // the view whose widgets the listener updates.
        itemAdapter.addLoadStateListener(loadStatesListener)

        // submitData is tied to the view lifecycle, so collection stops when the view is
        // destroyed. Each new PagingData from a later search replaces the grid's contents.
        viewModel.results.observe(viewLifecycleOwner) { itemAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
        viewModel.previousSearches.observe(viewLifecycleOwner, ObserverDispatcher(4, this))
        // Returning enter consumes both the IME search action and a hardware Enter key. A blank
        // query is consumed but not searched, and the text is trimmed, so "  shoes " searches
        // "shoes".
        etSearch.setOnEditorActionListener { _, actionId, event ->
            val enter = actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER
            if (enter && etSearch.text.isNotBlank()) onPreviousSearchSelected(etSearch.text.toString().trim())
            enter
        }
        // These runnables are posted so that they run from the main thread's queue after the views
        // are attached, not during onViewCreated.
        appBarLayout.post(SearchLayoutRunnable(this, 1))
        emptyViewScrollView.post(SearchLayoutRunnable(this, 2))
        // The provider keeps a back reference to this fragment; onDestroyView dismisses it and
        // drops the reference.
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity()).also { it.fragment = this }
        view.post(SearchLayoutRunnable(this, 0))
    }

    override fun onDestroyView() {
        // The listener is removed before super.onDestroyView, while the views it updates are still
        // bound.
        itemAdapter.removeLoadStateListener(loadStatesListener)
        keyboardHeightProvider?.dismiss()
        keyboardHeightProvider = null
        super.onDestroyView()
    }

    /** Shows the loading and empty views and toasts any error; a new append scrolls a short list back to its start. */
    private fun onLoadStates(states: CombinedLoadStates) {
        // Uses the adapter's row count at the moment of the callback, not the size of the data
        // that is still loading.
        val empty = itemAdapter.itemCount == 0
        // The spinner shows only when a refresh runs over an empty grid. A refresh over existing
        // rows keeps them on screen with no spinner.
        loading.visibility = if (empty && states.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        // The empty view shows only after a refresh has finished with zero rows, so it does not
        // flash while the first page is loading.
        emptyViewScrollView.visibility = if (states.refresh is LoadState.NotLoading && empty) View.VISIBLE else View.GONE
        // Each search builds a Pager with page size 45, so fewer than 45 rows means the first page
        // is not full. For example, 30 rows and an append that starts loading scroll the grid back
        // to its first row.
        if (states.append is LoadState.Loading && itemAdapter.itemCount < 45) {
            quickAddItemList.scrollToPosition(0)
        }
        // An error in any of the three loads shows a long toast, and every later load-state
        // callback repeats it while the error remains.
        if (states.prepend is LoadState.Error || states.append is LoadState.Error || states.refresh is LoadState.Error) {
            Toast.makeText(requireContext(), getString(R.string.error_retrieving_loot_data), Toast.LENGTH_LONG).show()
        }
    }

    /** Runs [query] and shows its results in place of the previous searches. */
    override fun onPreviousSearchSelected(query: String) {
        // The field is rewritten only when the query differs, so a query typed in the field keeps
        // its text and cursor.
        if (etSearch.text.toString() != query) etSearch.setText(query)
        Utils.hideKeyboard(etSearch)
        previousSearchList.visibility = View.GONE
        quickAddItemList.visibility = View.VISIBLE
        // search also moves the query to the front of the history, even though the history list is
        // hidden from here on.
        viewModel.search(query)
    }

    /**
     * Item details open by id. The layer key is added only when hasOwner is true.
     */
    fun openItemDetail(item: QuickAddItemItem) {
        val intent = Intent(requireContext(), SingleItemActivity::class.java)
        intent.putExtra("arg_item_id", item.id)
        if (item.hasOwner()) intent.putExtra("arg_layer_key", item.layerKey)
        startActivity(intent)
    }

    /**
     * callback is looked up again on every call, so it always reaches the drawer fragment attached
     * at that moment.
     */
    override fun onStickerClick(item: QuickAddItemItem) = callback.onStickerClick(item)

    /**
     * Removal is ignored in search results.
     */
    override fun onStickerRemove(item: QuickAddItemItem, position: Int) = Unit

    override fun onStickerPositionChanged(position: Int, item: QuickAddItemItem, selected: Boolean) =
        callback.onStickerPositionChanged(position, item, selected)

    override fun onStickerSelected(item: QuickAddItemItem) = callback.onStickerSelected(item)

    /** Opens the item's options sheet. */
    override fun onStickerMenuClick(item: QuickAddItemItem, view: View?) {
        // A new sheet is built on every menu tap, holding only the view and actions options.
        val dialog = BottomSheetDialog(requireActivity())
        // Inflated with a null parent because setContentView supplies the container.
        val sheet = layoutInflater.inflate(R.layout.dialog_item_drawer_options, null)
        sheet.findViewById<View>(R.id.view_item).setOnClickListener(QuickAddItemClickListener(this, item, dialog, 1))
        sheet.findViewById<View>(R.id.item_actions).setOnClickListener(QuickAddItemClickListener(this, item, dialog, 0))
        // The favourite option is hidden in this sheet.
        sheet.findViewById<View>(R.id.favourite).visibility = View.GONE
        dialog.setContentView(sheet)
        dialog.show()
    }
}

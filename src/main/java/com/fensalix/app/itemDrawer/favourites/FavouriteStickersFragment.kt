/*
 * Shows the user's favourite stickers in a three-column grid, fed by a fragment-scoped
 * FavouritesViewModel whose two LiveData streams are drawn by FavouriteStickersObserver. Scrolling
 * to the bottom asks the view model for the next page. EventBus updates add or drop single items,
 * and resuming reloads the list from the database. Adapter callbacks open the item screen, show a
 * bottom sheet of actions, or pass a selection to the host listener. The scroll listener, data
 * observer and EventBus subscription are added in onViewCreated and removed in onDestroyView, so
 * each view holds exactly one of each.
 */
package com.fensalix.app.itemDrawer.favourites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DialogDismissListener
import com.fensalix.app.R
import com.fensalix.app.adapters.StickerAdapter
import com.fensalix.app.obletix.data.toStickerInfo
import com.fensalix.app.events.OnQuickAddItemUpdated
import com.fensalix.app.feed.superlikers.ObserverDispatcher
import com.fensalix.app.itemDrawer.ItemDrawerFragmentListener
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.repositories.StickerRepository
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.trackItemRemoved
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FavouriteStickersFragment : Fragment(), StickerAdapter.Callback {
    val stickerAdapter by lazy {
        StickerAdapter(this)
    }

    /**
     * Loads more items when a downward scroll reaches the end of the list. GridLayoutManager
     * extends LinearLayoutManager, so the type check passes for this grid. Example: first visible
     * position 12, 9 visible children and 21 items gives 12 + 9 >= 21, which triggers a load. The
     * view model ignores the call while a load is running or when no pages are left.
     */
    private val itemsRecyclerViewScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Skips the zero-delta callback that RecyclerView sends after a layout pass, which is
            // not a real scroll.
            if (dx == 0 && dy == 0) return

            val layoutManager = quickAddItemList.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount

                if (dy > 0) { // User scrolled Down
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
                            firstVisibleItemPosition >= 0) {
                        viewModel.loadFavouriteStickers()
                    }
                }
            }
        }
    }

    /**
     * Scrolls back to the top when exactly one item lands at position 0, as when
     * updateQuickAddItemList puts a newly favourited item at the head, so the new item is visible.
     */
    private val adapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0 && itemCount == 1) {
                quickAddItemList.scrollToPosition(0)
            }
        }
    }

    internal lateinit var viewModel: FavouritesViewModel
    internal lateinit var callback: ItemDrawerFragmentListener
    lateinit var emptyViewScrollView: NestedScrollView
    private lateinit var quickAddItemList: RecyclerView

    @Suppress("TooGenericExceptionCaught")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the host context as the listener if it implements the interface, and otherwise
        // falls back to the parent fragment.
        try {
            if (context is ItemDrawerFragmentListener) {
                callback = context
                return
            }
            if (parentFragment is ItemDrawerFragmentListener) {
                callback = parentFragment as ItemDrawerFragmentListener
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ItemDrawerFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = FavouritesViewModel.Factory(StickerRepository(), requireActivity().application)
        // Uses the fragment's own store, so the view model survives view recreation and
        // configuration changes but is cleared along with the fragment.
        viewModel = ViewModelProvider(viewModelStore, factory)[FavouritesViewModel::class]
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_favourite_stickers, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes each registration made in onViewCreated. EventBus rejects a second registration
        // of the same subscriber, so without this the next onViewCreated would throw.
        stickerAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        quickAddItemList.removeOnScrollListener(itemsRecyclerViewScrollListener)
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyViewScrollView = view.findViewById(R.id.nsv_empty_view)
        quickAddItemList = view.findViewById(R.id.rv_quickAddItemList)

        EventBus.getDefault().register(this)

        val quickAddItemListLayoutManager = GridLayoutManager(requireContext(), 3)
        quickAddItemList.layoutManager = quickAddItemListLayoutManager
        quickAddItemList.adapter = stickerAdapter
        quickAddItemList.addOnScrollListener(itemsRecyclerViewScrollListener)
        stickerAdapter.selectionEnabled = false
        stickerAdapter.registerAdapterDataObserver(adapterDataObserver)

        viewModel.message.observe(viewLifecycleOwner, FavouriteStickersObserver(this, FavouriteStickersObserver.TYPE_MESSAGE))
        viewModel.favouriteStickers.observe(viewLifecycleOwner, FavouriteStickersObserver(this, FavouriteStickersObserver.TYPE_LIST))

        // Only the first creation starts a load. After recreation, the retained view model still
        // holds its state, and LiveData sends that state to the new observers.
        if (savedInstanceState == null) {
            viewModel.loadFavouriteStickers(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Replaces the shown items with the ones cached in the database, so changes saved while
        // the fragment was paused appear.
        viewModel.syncWithCache()
    }

    /**
     * EventBus delivers this only between the register call in onViewCreated and the unregister
     * call in onDestroyView.
     */
    @Subscribe
    fun onQuickAddItemUpdated(event: OnQuickAddItemUpdated) {
        viewModel.updateQuickAddItemList(event.item)
    }

    fun openSingleItem(item: QuickAddItemItem) {
        val intent = Intent(requireContext(), SingleItemActivity::class.java)
        intent.putExtra("arg_item_id", item.id)
        // The layer key is sent only for items that have an owner.
        if (item.hasOwner()) {
            intent.putExtra("arg_layer_key", item.layerKey)
        }
        startActivity(intent)
    }

    override fun onStickerClick(quickAddItemItem: QuickAddItemItem) {
        openSingleItem(quickAddItemItem)
    }

    override fun onStickerMenuClick(quickAddItemItem: QuickAddItemItem, view: View?) {
    }

    override fun onStickerRemove(quickAddItemItem: QuickAddItemItem, position: Int) {
        val dialog = BottomSheetDialog(requireActivity())
        val layoutInflater = requireActivity().layoutInflater
        val view = layoutInflater.inflate(R.layout.dialog_remove_from_tray_lite, null)

        val removeFromTray = view.findViewById<View>(R.id.remove_from_tray)
        // The tray row is shown only for items that have a borderless image URL.
        removeFromTray.visibility = if (quickAddItemItem.imageNoBorderUrl == null) View.GONE else View.VISIBLE
        // All four actions use FavouriteActionListener and differ only in the trailing code, 0 to
        // 3.
        removeFromTray.setOnClickListener(FavouriteActionListener(this, quickAddItemItem, dialog, 0))

        view.findViewById<View>(R.id.view_item).setOnClickListener(FavouriteActionListener(this, quickAddItemItem, dialog, 1))
        view.findViewById<View>(R.id.go_to_fensalix).setOnClickListener(FavouriteActionListener(this, quickAddItemItem, dialog, 2))
        view.findViewById<View>(R.id.cancel).setOnClickListener(DialogDismissListener(dialog, 4))

        // Reuses the generic action button as a red remove-from-favourites button.
        val removeFromFavourites = view.findViewById<Button>(R.id.item_actions)
        removeFromFavourites.text = getString(R.string.remove_from_favourites)
        removeFromFavourites.setTextColor(requireContext().getColor(R.color.red))
        removeFromFavourites.setOnClickListener(FavouriteActionListener(this, quickAddItemItem, dialog, 3))

        view.findViewById<View>(R.id.best_item_actions).visibility = View.GONE
        view.findViewById<View>(R.id.spread_the_word).visibility = View.GONE

        dialog.setContentView(view)
        dialog.show()
    }

    override fun onStickerPositionChanged(from: Int, to: QuickAddItemItem, purchased: Boolean) {
        // The item is removed only when the purchased flag is true. The removal is tracked first,
        // then the view model's result LiveData is observed for the lifetime of the view.
        if (purchased) {
            trackItemRemoved(to.id)
            val addItemInfo = viewModel.removeItemFromFavourites(to)
            addItemInfo.observe(viewLifecycleOwner, ObserverDispatcher(3, to))
        }
    }

    override fun onStickerSelected(obletixSticker: QuickAddItemItem) {
        // A selection is passed to the host only for items that have a borderless image.
        if (obletixSticker.imageNoBorderUrl != null) {
            callback.onStickerInfoSelected(obletixSticker.toStickerInfo())
        }
    }

    companion object
}

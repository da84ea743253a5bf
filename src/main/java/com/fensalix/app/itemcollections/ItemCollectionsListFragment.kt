/*
 * Shows the items of one item collection in a grid and sends taps, sheet options and favourite
 * toggles to a host Callback, to activities and to the event bus. onAttach picks the Callback and
 * the host mode, onCreate reads the arguments and registers on EventBus, and onCreateView binds
 * the views. onViewCreated reads the collection id and layer, sets up either a two-column
 * quick-add grid or a three-column sticker grid, gets an activity-scoped ItemCollectionsViewModel
 * and observes its LiveData. onResume then asks the model to load, so it relies on onViewCreated
 * having set model first. When items load, both adapters get the same list, and updateItemLiveDate
 * confirms or reverts favourite changes row by row.
 */
package com.fensalix.app.itemcollections

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fensalix.app.R
import com.fensalix.app.activities.AbsObletixActivity
import com.fensalix.app.adapters.QuickAddItemAdapters
import com.fensalix.app.adapters.StickerAdapter
import com.fensalix.app.collections.MyItemCollectionsActivity
import com.fensalix.app.obletix.ObletixHostFragment
import com.fensalix.app.events.OnCollectionItemUpdated
import com.fensalix.app.events.OnQuickAddItemClickEvent
import com.fensalix.app.events.OnQuickAddItemUpdated
import com.fensalix.app.groups.ItemCollectionsActivity
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.TouchDelegateComposite
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.setTouchDelegate
import com.fensalix.app.utils.trackItemAdded
import com.fensalix.app.utils.trackItemRemoved
import com.fensalix.app.utils.trackStickersSelected
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@StabilityInferred(parameters = 0)
class ItemCollectionsListFragment : Fragment(), StickerAdapter.Callback, QuickAddItemAdapters.Callback {

    /**
     * Implemented by the host that onAttach picks. onIndexChanged receives the scroll view's
     * vertical offset in pixels, not a list index.
     */
    interface Callback {
        fun onItemChosen(item: QuickAddItemItem)
        fun onCollectionSelected(id: String)
        fun onFragmentDestroyed()
        fun onItemFavouriteChanged(item: QuickAddItemItem, isFavourite: Boolean)
        fun onIndexChanged(index: Int)
    }

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so every fragment in the
     * same activity gets the same instance.
     */
    lateinit var model: ItemCollectionsViewModel
    lateinit var callback: Callback
    /**
     * Set in onAttach. It selects the quick-add grid over the sticker grid and keeps the toolbar
     * from scrolling away.
     */
    var isInObletixHost = false
    /**
     * Read from arguments in onCreate. newInstance always stores false for it.
     */
    var isForGroupPosting = false

    lateinit var root: View
    lateinit var backButton: AppCompatImageView
    lateinit var threeDotButton: AppCompatImageView
    lateinit var toolbar: Toolbar
    lateinit var titleText: TextView
    lateinit var headerLayout: LinearLayout
    lateinit var outfitsRecyclerView: RecyclerView
    lateinit var scrollView: NestedScrollView
    lateinit var emptyView: ConstraintLayout
    lateinit var progressBar: ProgressBar
    /**
     * Set from arguments in onViewCreated. onResume and handleOnCollectionItemUpdate compare
     * against it.
     */
    lateinit var collectionId: String
    /**
     * Null when no layer argument was given. onResume compares it with the layer of the loaded
     * state.
     */
    var layerKey: String? = null

    /**
     * Both adapters are created with the fragment and outlive its view. Only one of them is
     * attached to the RecyclerView, but both get every submitted list.
     */
    val stickerAdapter = StickerAdapter(this)
    val quickAddAdapter = QuickAddItemAdapters(this)

    companion object {
        // Stores the arguments that onCreate and onViewCreated read back. The layer may be null,
        // and group posting is always false on this path.
        fun newInstance(
                collectionId: String,
                layer: String?,
                hideSaveToFavorite: Boolean
        ) = ItemCollectionsListFragment().apply {
            arguments =
                    bundleOf(
                            "arg_collection_id" to collectionId,
                            "arg_layer" to layer,
                            "arg_is_for_group_posting" to false,
                            "arg_hide_save_to_favorite" to hideSaveToFavorite
                    )
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A Callback two fragment levels up wins over the activity. isInObletixHost is true only
        // when the activity itself is the Callback and an AbsObletixActivity.
        val parentFragment = parentFragment?.parentFragment
        if (parentFragment is Callback) {
            callback = parentFragment
            isInObletixHost = false
        } else if (activity is Callback) {
            callback = activity
            isInObletixHost = activity is AbsObletixActivity
        } else {
            // Thrown during attach, so a host that implements neither Callback fails at once
            // rather than at the first callback.
            throw IllegalArgumentException(
                    "The activity hosting this fragment must implement ItemCollectionsList.Callback"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // A missing argument counts as false.
        isForGroupPosting = arguments?.getBoolean("arg_is_for_group_posting", false) ?: false
        // Group posting forces selection on. Otherwise selection follows
        // arg_hide_save_to_favorite, defaulting to true. Example: newInstance(id, null, false)
        // gives false for group posting, so selectionEnabled is false.
        stickerAdapter.selectionEnabled =
                if (isForGroupPosting) true
                else (arguments?.getBoolean("arg_hide_save_to_favorite", true) ?: true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_item_collections, container, false).also {
            root = it
            backButton = it.findViewById(R.id.back)
            threeDotButton = it.findViewById(R.id.three_dot)
            toolbar = it.findViewById(R.id.item_coll_list_toolbar)
            titleText = it.findViewById(R.id.item_coll_list_title)
            headerLayout = it.findViewById(R.id.header_layout)
            outfitsRecyclerView = it.findViewById(R.id.outfit_recycler_view)
            scrollView = it.findViewById(R.id.nested_scroll_view)
            emptyView = it.findViewById(R.id.item_list_empty_view)
            progressBar = it.findViewById(R.id.progress_bar)
            // The overlay is attached into emptyView, which is why the emptyViewMessage lookup on
            // emptyView finds it.
            inflater.inflate(R.layout.common_empty_list_overlay, emptyView, true)
            emptyView.findViewById<TextView>(R.id.emptyViewMessage).text = getString(R.string.no_item_collections_available_here)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate. Events can still arrive between onDestroyView and
        // onDestroy, and both handlers touch only the model.
        EventBus.getDefault().unregister(this)
        callback.onFragmentDestroyed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters live as long as the fragment, so detaching here leaves them no link to the
        // destroyed RecyclerView.
        outfitsRecyclerView.adapter = null
    }

    override fun onResume() {
        super.onResume()

        // True only if the shared model already holds a Loaded result for this same collection and
        // layer. Example: a Loaded state for another collection id in the same activity gives
        // false.
        val itemsState = model.itemsStateLiveData.value
        val alreadyAvailable =
                itemsState is ItemsState.Loaded &&
                        itemsState.collectionId == collectionId &&
                        itemsState.layer == layerKey

        model.syncWithCache()
        model.loadItemFromCollection(collectionId, layerKey, alreadyAvailable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing collection id is a programming error and fails here.
        collectionId =
                arguments?.getString("arg_collection_id")
                        ?: throw IllegalArgumentException(
                                "Collection ID must be passed to this fragment"
                        )

        layerKey = arguments?.getString("arg_layer", null)

        // Both buttons enlarge their touch areas by 25f through one TouchDelegateComposite
        // attached to root.
        TouchDelegateComposite(root).apply {
            backButton.setTouchDelegate(25.0f, this)
            threeDotButton.setTouchDelegate(25.0f, this)
        }
        val toolbarLayoutParams = toolbar.layoutParams
        // Flags change only when the toolbar sits in an AppBarLayout. 0 pins it, in the obletix
        // host or when group posting.
        if (toolbarLayoutParams is AppBarLayout.LayoutParams) {
            // 5 = SCROLL_FLAG_SCROLL | SCROLL_FLAG_ENTER_ALWAYS
            toolbarLayoutParams.scrollFlags = if (isInObletixHost || isForGroupPosting) 0 else 5
            toolbar.layoutParams = toolbarLayoutParams
        }
        // Each cast is tried in turn. ItemCollectionsActivity steps back inside itself while group
        // posting and canGoBack() holds, and finishes otherwise. MyItemCollectionsActivity gets
        // onBackPressed. In any other activity the tap does nothing.
        backButton.setOnClickListener {
            (activity as? ItemCollectionsActivity)?.run {
                if (isForGroupPosting) {
                    if (canGoBack()) {
                        goBack()
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }

            (activity as? MyItemCollectionsActivity)?.run { onBackPressed() }
        }

        threeDotButton.setOnClickListener {
            val popUp = PopupMenu(requireContext(), it as ImageView)
            // Every menu item is reported as handled. Only select_saved_item_collections acts,
            // opening ItemCollectionsActivity on the user's own collections.
            popUp.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.select_saved_item_collections -> {
                        val intent = Intent(activity, ItemCollectionsActivity::class.java)
                        intent.putExtra(ItemCollectionsActivity.ARG_SHOW_OWN_COLLECTION, true)
                        startActivity(intent)
                        true
                    }
                    else -> true
                }
            }
            popUp.inflate(R.menu.menu_select_item_collections)
            popUp.show()
        }

        // Group posting hides the menu button and aligns the title to the start.
        if (isForGroupPosting) {
            threeDotButton.visibility = View.GONE
            titleText.gravity = Gravity.START
        }

        // The obletix host shows a two-column quick-add grid. Everywhere else a three-column
        // sticker grid is used.
        if (isInObletixHost) {
            val layoutParams = outfitsRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = Utils.getPx(0.0f)
            layoutParams.rightMargin = Utils.getPx(0.0f)
            outfitsRecyclerView.layoutParams = layoutParams
            outfitsRecyclerView.layoutManager = GridLayoutManager(context, 2)
            outfitsRecyclerView.adapter = quickAddAdapter
        } else {
            val layoutManager = GridLayoutManager(context, 3)
            outfitsRecyclerView.layoutManager = layoutManager
            outfitsRecyclerView.adapter = stickerAdapter
            // In the sticker grid, margins are zeroed only inside these two activities. Elsewhere
            // the layout's margins stay.
            if (activity is ItemCollectionsActivity || activity is MyItemCollectionsActivity) {
                val layoutParams =
                        outfitsRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = Utils.getPx(0.0f)
                layoutParams.rightMargin = Utils.getPx(0.0f)
                outfitsRecyclerView.layoutParams = layoutParams
            }
        }

        scrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    callback.onIndexChanged(scrollY)
                }
        )

        // The repositories and factory are built on every onViewCreated, but the provider reuses
        // an existing model for the activity. The factory only matters the first time.
        val outfitCollectionRepository = OutfitCollectionRepository()
        val collectionsRepository = ItemCollectionsRepository()

        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val application = requireActivity().application
        val viewModelFactory =
                ItemCollectionsViewModel.Factory(
                        outfitCollectionRepository,
                        collectionsRepository,
                        preferences,
                        application
                )
        model =
                ViewModelProviders.of(requireActivity(), viewModelFactory)
                        .get(ItemCollectionsViewModel::class.java)

        // Only Loaded collection states update the title and header tint.
        model.itemCollectionLiveData.observe(viewLifecycleOwner) { state ->
            if (state is CollectionState.Loaded) {
                bindCollection(state.item)
            }
        }
        // message has two observers. This one shows TextMessage text as given, and the one below
        // resolves a string resource for Text.
        model.message.observe(viewLifecycleOwner) { state ->
            if (state is Event.TextMessage) {
                Toast.makeText(requireContext(), state.text, Toast.LENGTH_SHORT).show()
            }
        }
        model.itemsStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ItemsState.Error -> {
                    // On error, both adapters are emptied. Idle shows the empty view but keeps
                    // whatever lists the adapters hold.
                    emptyView.visibility = View.VISIBLE
                    stickerAdapter.submitList(emptyList())
                    quickAddAdapter.submitList(emptyList())
                    progressBar.visibility = View.GONE
                }
                is ItemsState.Idle -> {
                    emptyView.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
                is ItemsState.Loading -> {
                    // With showCurrentItems, the current grid and empty view stay as they are and
                    // no spinner is shown.
                    if (view != null && state.showCurrentItems) return@observe
                    emptyView.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                }
                is ItemsState.Loaded -> {
                    // The empty view follows the list size. Example: a Loaded state with zero
                    // items shows it and still submits the empty list.
                    if (state.items.isEmpty()) {
                        emptyView.visibility = View.VISIBLE
                    } else {
                        emptyView.visibility = View.GONE
                    }
                    stickerAdapter.submitList(state.items)
                    quickAddAdapter.submitList(state.items)
                    progressBar.visibility = View.GONE
                }
            }
        }
        model.message.observe(viewLifecycleOwner) { state ->
            if (view != null && state is Event.Text) {
                val text = getString(state.text)
                Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
            }
        }

        // Rows are redrawn in the pager's current page, which need not be this fragment. Nothing
        // happens if the callback is not an ItemCollectionsPagerFragment or the position is null.
        model.updateItemLiveDate.observe(viewLifecycleOwner) { itemLiveData ->
            when (itemLiveData.resultType) {
                ItemCollectionsViewModel.CollectionLiveData.ResultType.Loading -> {}
                ItemCollectionsViewModel.CollectionLiveData.ResultType.Success -> {
                    val position = itemLiveData.position
                    position?.let {
                        if (isInObletixHost) {
                            (callback as? ItemCollectionsPagerFragment)
                                    ?.currentItem()
                                    ?.quickAddAdapter
                                    ?.notifyItemChanged(it)
                        } else {
                            (callback as? ItemCollectionsPagerFragment)
                                    ?.currentItem()
                                    ?.stickerAdapter
                                    ?.notifyItemChanged(it)
                        }
                    }
                }
                ItemCollectionsViewModel.CollectionLiveData.ResultType.Error -> {
                    // On error, the favourite flag (added) is inverted on the item at the reported position of
                    // the current page, and that row is redrawn.
                    itemLiveData.position?.let {
                        if (isInObletixHost) {
                            (callback as? ItemCollectionsPagerFragment)
                                    ?.currentItem()
                                    ?.quickAddAdapter
                                    ?.apply {
                                        // Example: position 4 with added true becomes false, then
                                        // row 4 is redrawn.
                                        val item = currentList[it]
                                        item.added = !item.added
                                        notifyItemChanged(it)
                                    }
                        } else {
                            (callback as? ItemCollectionsPagerFragment)
                                    ?.currentItem()
                                    ?.stickerAdapter
                                    ?.apply {
                                        val item = currentList[it]
                                        item.added = !item.added
                                        notifyItemChanged(it)
                                    }
                        }
                    }
                }
            }
        }
    }

    /**
     * Color.parseColor throws on a color string it cannot parse. mutate() keeps the tint from
     * reaching other views that share the drawable.
     */
    fun bindCollection(collection: OutfitCollection) {
        titleText.text = collection.name
        headerLayout.background.mutate().setTint(Color.parseColor(collection.color))
    }

    /**
     * Items without imageNoBorderUrl are ignored: they are neither sent to the callback nor
     * tracked.
     */
    override fun onStickerSelected(item: QuickAddItemItem) {
        if (item.imageNoBorderUrl != null) {
            callback.onItemChosen(item)
            trackStickersSelected(item.id)
        }
    }

    /**
     * Despite the name, this opens an options sheet rather than removing anything, and does
     * nothing while group posting. Each option dismisses the sheet before acting.
     */
    override fun onStickerRemove(item: QuickAddItemItem, position: Int) {
        if (isForGroupPosting) return
        val bottomSheetDialog = BottomSheetDialog(requireActivity())
        val itemView =
                requireActivity()
                        .layoutInflater
                        .inflate(R.layout.dialog_bottom_sheet_full_options_without_remove, null)
        // The remove-background option shows only when an imageNoBorderUrl exists. Tapping it
        // selects the sticker through onStickerSelected.
        val removeBackgroundTxt: View = itemView.findViewById(R.id.txtRemoveBackroundDialog)
        removeBackgroundTxt.visibility =
                if (item.imageNoBorderUrl != null) View.VISIBLE else View.GONE
        removeBackgroundTxt.setOnClickListener {
            bottomSheetDialog.dismiss()
            onStickerSelected(item)
        }

        itemView.findViewById<View>(R.id.txtViewItem).setOnClickListener {
            bottomSheetDialog.dismiss()
            // "View item" opens SingleItemActivity through onAddClick.
            onAddClick(item)
        }

        // Add and Post are always hidden in this sheet.
        itemView.findViewById<View>(R.id.txtAddItem).visibility = View.GONE
        itemView.findViewById<View>(R.id.txtPost).visibility = View.GONE
        // Info and Shop both lead to onStickerClick.
        itemView.findViewById<View>(R.id.txtInfo).setOnClickListener {
            bottomSheetDialog.dismiss()
            onStickerClick(item)
        }

        itemView.findViewById<View>(R.id.txtShop).setOnClickListener {
            bottomSheetDialog.dismiss()
            onStickerClick(item)
        }

        // Inside MyItemCollectionsActivity, the remove-background option is hidden whatever the
        // URL.
        if (activity is MyItemCollectionsActivity) {
            itemView
                    .findViewById<View>(R.id.txtRemoveBackroundDialog)
                    .visibility = View.GONE
        }

        itemView.findViewById<View>(R.id.txtCancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.setContentView(itemView)
        bottomSheetDialog.show()
    }

    override fun onStickerMenuClick(item: QuickAddItemItem, view: View?) {
    }

    /**
     * isFavourite is the state before the tap, and the model is asked for the opposite. Example:
     * false tracks an add and calls updateFavouriteItemClick(item, true).
     */
    override fun onStickerPositionChanged(
            position: Int,
            item: QuickAddItemItem,
            isFavourite: Boolean
    ) {
        if (!isFavourite) {
            trackItemAdded(item.id, item.hasOwner() , "sticker_drawer")
        } else {
            trackItemRemoved(item.id)
        }
        // Each call adds a new observer on the view lifecycle. Every emission redraws the tapped
        // position.
        model.updateFavouriteItemClick(item, !isFavourite).observe(viewLifecycleOwner) {
            stickerAdapter.notifyItemChanged(position)
        }
    }

    @Subscribe
    fun handleOnCollectionItemUpdate(event: OnCollectionItemUpdated) {
        // Events for other collections are ignored.
        if (collectionId == event.collectionId) {
            model.updateItemInCollection(event)
        }
    }

    @Subscribe
    fun handleQuickAddItemUpdated(event: OnQuickAddItemUpdated) {
        // Quick-add updates are forwarded whatever collection they belong to.
        model.updateQuickAddItem(event.item)
    }

    /**
     * Null items are ignored. Items already added post GotoItemEvent; others post
     * OnQuickAddItemClickEvent with the tapped index.
     */
    override fun onItemClick(item: QuickAddItemItem?, index: Int) {
        item ?: return
        if (item.added) {
            EventBus.getDefault().post(ObletixHostFragment.GotoItemEvent(item))
        } else {
            EventBus.getDefault().post(OnQuickAddItemClickEvent(index, item, null))
        }
    }

    override fun onAddClick(item: QuickAddItemItem?) {
        item ?: return
        // The layer key is sent only for items that have an owner. Both branches open
        // SingleItemActivity with the item id.
        if (item.hasOwner()) {
            val intent = Intent(activity, SingleItemActivity::class.java)
            intent.putExtra("arg_item_id", item.id)
            intent.putExtra("arg_layer_key", item.layerKey)
            startActivity(intent)
        } else {
            val intent = Intent(activity, SingleItemActivity::class.java)
            intent.putExtra("arg_item_id", item.id)
            startActivity(intent)
        }
    }

    override fun onStickerClick(item: QuickAddItemItem) {
        // In group posting a tap picks the item for the post.
        if (isForGroupPosting) return onStickerSelected(item)
        val intent = Intent(activity, SingleItemActivity::class.java)
        intent.putExtra("arg_item_id", item.id)
        if (item.hasOwner()) {
            intent.putExtra("arg_layer_key", item.layerKey)
        }
        startActivity(intent)
    }

    /**
     * Posts the same quick-add event as a tap on a non-added item, whatever the added flag.
     */
    override fun onItemLongClick(item: QuickAddItemItem?, index: Int) {
        item ?: return
        EventBus.getDefault().post(OnQuickAddItemClickEvent(index, item, null))
    }

    override fun onAvatarClick(item: QuickAddItemItem?, view: View?) {
        item ?: return
        val intent = Intent(activity, ProfileActivity::class.java)
        val buyer: UserItem? = item.buyer
        // The buyer's id wins over the owner's. With neither, the extra is null.
        intent.putExtra("arg_user_id", if (buyer != null) buyer.userId else item.owner?.userId)
        startActivity(intent)
    }

}

/*
 * Shows the user's collections, plus a set of default collection names to suggest when few exist.
 * Construction goes through newInstance, whose bundle drives everything else. onAttach reads the
 * toolbar type and finds the Callback, onCreateView chooses between the sticker drawer layout and
 * the standard one, and onViewCreated wires the toolbar, both lists and the view model, then
 * starts loading. Loaded data returns through the observers into showCollections. That method sets
 * section visibility, fills the suggestions and passes any preview item to the Callback. The
 * fragment stays on the event bus from onCreate to onDestroy, so event handlers may run while no
 * view exists.
 */
package com.fensalix.app.itemcollections

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.CollectionsObserver
import app.callbacks.ItemCollectionsFragmentClickListener
import app.callbacks.MigrateCollectionClickListener
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.activities.AbsObletixActivity
import com.fensalix.app.adapters.CollectionsAdapter
import com.fensalix.app.adapters.SuggestionsAdapter
import com.fensalix.app.databinding.ContentFragmentCollectionsBinding
import com.fensalix.app.databinding.FragmentCollectionsBinding
import com.fensalix.app.databinding.FragmentCollectionsStickerDrawerBinding
import com.fensalix.app.databinding.ItemCollectionsFragmentToolbarTypeTwoBinding
import com.fensalix.app.databinding.SectionItemCollectionsAddingSavedItemsBinding
import com.fensalix.app.events.OnCollectionItemUpdated
import com.fensalix.app.groups.ItemCollectionsActivity
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.lorlelio.createandedit.CreateCollectionEvent
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.widgets.RobotoMediumTextView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ItemCollectionsFragment : Fragment(), CollectionsAdapter.Callback, SuggestionsAdapter.Callback {
    /**
     * Assigned in onAttach; using it before then throws, because it is lateinit.
     */
    lateinit var callback: Callback
    /**
     * The four bindings exist only between onCreateView and onDestroyView and are null outside
     * that window. Every access uses ?. so that calls made without a view do nothing.
     */
    private var stickerDrawerBinding: FragmentCollectionsStickerDrawerBinding? = null
    private var collectionsBinding: FragmentCollectionsBinding? = null
    var contentBinding: ContentFragmentCollectionsBinding? = null
    var addSavedItemsBinding: SectionItemCollectionsAddingSavedItemsBinding? = null
    /**
     * Assigned in onViewCreated from a store that depends on whether a preview item was passed.
     */
    lateinit var itemCollectionsViewModel: ItemCollectionsViewModel
    private lateinit var collectionsAdapter: CollectionsAdapter
    /**
     * Created with the fragment rather than the view, so it keeps its last suggestions list across
     * view recreation.
     */
    private val suggestionsAdapter: SuggestionsAdapter = SuggestionsAdapter(this)
    /**
     * -1 matches no SCREEN_TYPE constant. onAttach replaces it before any view is built, and
     * onCreateView reads it to choose a layout.
     */
    private var toolbarType = -1

    /**
     * Forwards to the view model, so it needs onViewCreated to have run first.
     */
    fun addNewCollection(collection: OutfitCollection) {
        itemCollectionsViewModel.addNewCollection(collection)
    }

    /**
     * Collections of type "outfits" are ignored here. Any other type is saved, with the second
     * argument true only while a preview item is set. The progress bar is then hidden, which does
     * nothing when there is no view.
     */
    @Subscribe
    @SuppressWarnings("unused") // Used by event bus
    fun handleCreateCollectionEvent(event: CreateCollectionEvent) {
        val collectionItem = event.collection

        if (collectionItem.type != "outfits") {
            itemCollectionsViewModel.saveCollection(collectionItem, itemCollectionsViewModel.previewItem != null)
            contentBinding?.progressBar?.visibility = View.GONE
        }
    }

    @Subscribe
    fun handleOnCollectionItemUpdate(event: OnCollectionItemUpdated) {
        // In compact layout this event does not trigger a reload. Before onViewCreated has run
        // there is nothing to reload.
        if (!::collectionsAdapter.isInitialized || !::itemCollectionsViewModel.isInitialized) {
            return
        }
        if (!collectionsAdapter.compactLayout) {
            itemCollectionsViewModel.loadItemCollections(false)
        }
    }

    /**
     * The clicked collection is stored as current in both cases. With a preview item, the click
     * updates that item's selection in the view model and the screen stays open. Without one, the
     * choice goes to the Callback.
     */
    override fun onCollectionClicked(collection: OutfitCollection) {
        val previewItem: QuickAddItemItem? = itemCollectionsViewModel.previewItem
        itemCollectionsViewModel.currentItemCollection = collection
        if (previewItem != null) {
            itemCollectionsViewModel.updateCollectionSelectionForItem(collection)
        } else {
            callback.onCollectionChosen(collection)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle.getInt returns 0 for a missing key, so this throws only when there is no
        // arguments bundle at all. A type of 0 then matches no toolbar branch.
        toolbarType = arguments?.getInt(ARG_TOOLBAR_TYPE)
            ?: throw IllegalArgumentException("Require $ARG_TOOLBAR_TYPE")
        // A Callback is looked for first two fragment levels up, then on the activity. If neither
        // implements it, attaching fails straight away instead of failing at the first click.
        val p = parentFragment?.parentFragment
        if (p is Callback) {
            callback = p
        } else {
            if (activity is Callback) {
                callback = activity as Callback
            } else {
                throw IllegalArgumentException("The activity hosting this fragment must implement ItemCollectionsList.Callback")
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, not with the view lifecycle. Events can therefore
        // arrive before onCreateView or after onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: ViewGroup
        // The sticker drawer layout has a CoordinatorLayout root with its toolbar built in. Every
        // other type uses a LinearLayout root whose fl_container receives a toolbar in
        // onViewCreated. The casts depend on these root types.
        if (toolbarType == SCREEN_TYPE_STICKER_DRAWER) {
            val content = inflater.inflate(R.layout.fragment_collections_sticker_drawer, null, false)
            val layoutBinding = ContentFragmentCollectionsBinding.bind(
                content.findViewById(
                    R.id.js_collections_fragment_content
                )
            )
            val toolbarTypeTwoBinding = ItemCollectionsFragmentToolbarTypeTwoBinding.bind(
                content.findViewById(
                    R.id.js_toolbar_type_two
                )
            )
            val binding = FragmentCollectionsStickerDrawerBinding(
                content as CoordinatorLayout,
                layoutBinding,
                toolbarTypeTwoBinding
            )
            stickerDrawerBinding = binding
            contentBinding = layoutBinding
            rootView = binding.root!!
        } else {
            val content = inflater.inflate(R.layout.fragment_collections, null, false)
            val layoutBinding = ContentFragmentCollectionsBinding.bind(
                content.findViewById(
                    R.id.js_collections_fragment_content
                )
            )
            val binding = FragmentCollectionsBinding(
                content as LinearLayout,
                layoutBinding,
                content.findViewById(R.id.fl_container)
            )
            collectionsBinding = binding
            contentBinding = layoutBinding
            rootView = binding.root
        }

        // Set for both layouts; only activities of type ItemCollectionsActivity also swap the
        // empty-state image.
        contentBinding?.emptyTitle?.text = getString(R.string.js_empty_create_title)

        if (activity is ItemCollectionsActivity) {
            contentBinding?.emptyImage?.setImageResource(R.drawable.js_sticker_drawer_default)
            contentBinding?.emptyImage?.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        //adding saved items binding
        contentBinding?.errorContainer?.let { container ->
            val content = inflater.inflate(R.layout.section_item_collections_adding_saved_items, container, false)
            // Inflated without attaching and then added by hand, so the binding is bound to the
            // section's own root. If errorContainer is absent, addSavedItemsBinding stays null and
            // all later use is skipped.
            container.addView(content)
            addSavedItemsBinding = SectionItemCollectionsAddingSavedItemsBinding.bind(content)
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Cleared before super so no view is held once the view is destroyed, while the fragment
        // instance itself may live on.
        stickerDrawerBinding = null
        collectionsBinding = null
        contentBinding = null
        addSavedItemsBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listener code 0 is shared by the done, create and drawer icon buttons. Close and search
        // buttons get their own codes from 1 to 4.
        val customClickListener = ItemCollectionsFragmentClickListener(this, 0)
        // Each branch except the sticker drawer one inflates into the standard layout's container.
        // In the sticker drawer layout, collectionsBinding is null, so those branches do nothing.
        // Toolbar types without a branch get no toolbar.
        when (toolbarType) {
            SCREEN_TYPE_SAVE_ITEM -> collectionsBinding?.let { binding ->
                val content = layoutInflater.inflate(R.layout.toolbar_add_collection, binding.container)
                // Inflating with a parent attaches the layout and returns the parent itself, so
                // these lookups search the whole container.
                val close = content.findViewById<ImageView>(R.id.collections_close)
                val title = content.findViewById<RobotoMediumTextView>(R.id.collections_title)
                val done = content.findViewById<ImageView>(R.id.collections_done)
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.js_medium_header_text_size))
                // Only AbsObletixActivity hosts replace the title text from the layout.
                if (activity is AbsObletixActivity) {
                    title.setText(R.string.js_move_your_saves_menu_title)

                }
                close.setOnClickListener(ItemCollectionsFragmentClickListener(this, 1))
                done.setOnClickListener(customClickListener)
            }
            SCREEN_TYPE_STICKER_SAVE -> collectionsBinding?.let { binding ->
                val content = layoutInflater.inflate(R.layout.js_toolbar_collection_selection, binding.container)
                val title = content.findViewById<RobotoMediumTextView>(R.id.collections_title)
                val search = content.findViewById<ImageView>(R.id.collections_search)
                val create = content.findViewById<ImageView>(R.id.collections_create)
                search.setOnClickListener(ItemCollectionsFragmentClickListener(this, 3))
                create.setOnClickListener(customClickListener)
                title.setText(R.string.js_select_save_collection_title)
                // A missing argument counts as false. The title set earlier is then replaced by
                // one of these two strings.
                val isFromSavingOtherCollection = arguments?.getBoolean(ARG_IS_FROM_SAVING_OTHER_COLLECTION) ?: false
                if (isFromSavingOtherCollection) {
                    title.setText(R.string.js_move_to_title)
                } else {
                    title.setText(R.string.js_select_save_collection_title)
                }
            }
            SCREEN_TYPE_COLLECTION_CREATION -> collectionsBinding?.let { binding ->
                val content = layoutInflater.inflate(R.layout.js_toolbar_collection_creation, binding.container)
                val close = content.findViewById<ImageView>(R.id.collections_close)
                val title = content.findViewById<RobotoMediumTextView>(R.id.collections_title)
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.js_medium_header_text_size))
                close.setOnClickListener(ItemCollectionsFragmentClickListener(this, 4))
            }
            // This toolbar gets no click listeners here.
            SCREEN_TYPE_COLLECTION_SEARCH -> collectionsBinding?.let { binding ->
                layoutInflater.inflate(R.layout.toolbar_collection_search, binding.container, true)
            }
            SCREEN_TYPE_STICKER_DRAWER -> stickerDrawerBinding?.let { binding ->
                binding.toolbar.icon.setOnClickListener(customClickListener)
            }
            SCREEN_TYPE_COLLECTION_SELECTION -> collectionsBinding?.let { binding ->
                val content = layoutInflater.inflate(R.layout.toolbar_collection_select, binding.container)
                val close = content.findViewById<ImageView>(R.id.collections_close)
                val done = content.findViewById<ImageView>(R.id.collections_done)
                close.setOnClickListener(ItemCollectionsFragmentClickListener(this, 2))
                done.setOnClickListener(customClickListener)
            }
        }

        val previewUrl: String? = arguments?.getString(ARG_PREVIEW_URL)
        contentBinding?.let { binding ->
            if (previewUrl != null) {
                // The preview header is shown only when a URL was passed, with the cover loaded
                // through Glide. Otherwise the header keeps the visibility from the layout.
                binding.rootLayout.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(previewUrl)
                    .into(binding.coverImage)
            }
        }
        addSavedItemsBinding?.let {
            // Each text gets its own listener code and the section binding, so the handler can
            // reach both texts.
            it.titleText.setOnClickListener(MigrateCollectionClickListener(this, it, 1))
            it.subtitleText.setOnClickListener(MigrateCollectionClickListener(this, it, 0))
            // Margins are widened only outside AbsObletixActivity, once each view has been
            // measured.
            if (activity !is AbsObletixActivity) {
                // Each text has its own one-shot listener. Both detach themselves once their view
                // has been measured.
                it.subtitleText.viewTreeObserver.addOnGlobalLayoutListener(AfterMeasuredGlobalLayoutListener(it.subtitleText))
                it.titleText.viewTreeObserver.addOnGlobalLayoutListener(AfterMeasuredGlobalLayoutListener(it.titleText))
            }
        }
        // The collections list scrolls vertically. The suggestions list uses a flexbox in rows, so
        // its chips wrap across lines.
        contentBinding?.let { binding ->
            binding.collectionsList.layoutManager = LinearLayoutManager(requireContext())
        }
        val isObletixActivity: Boolean = activity is AbsObletixActivity
        // Created before the observers and the first load, because showCollections calls
        // setCollections on it. The flag changes how the adapter is set up for AbsObletixActivity
        // hosts.
        collectionsAdapter = CollectionsAdapter(this, isObletixActivity)
        contentBinding?.collectionsList?.adapter = collectionsAdapter
        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.flexDirection = FlexDirection.ROW
        contentBinding?.outfitsList?.layoutManager = layoutManager
        contentBinding?.outfitsList?.adapter = suggestionsAdapter
        // Null when no item was passed. That also decides the view model scope below.
        val previewItem: QuickAddItemItem? = arguments?.getParcelable(ARG_PREVIEW_ITEM_ID)

        // New repositories are built on every view creation. A ViewModelProvider uses the factory
        // only when no instance is stored yet, so an existing activity-scoped view model keeps the
        // repositories it was created with.
        val outfitCollectionRepository = OutfitCollectionRepository()
        val collectionsRepository = ItemCollectionsRepository()
        val factory = ItemCollectionsViewModel.Factory(
            outfitCollectionRepository,
            collectionsRepository,
            PreferenceManager.getDefaultSharedPreferences(requireContext()),
            requireActivity().application
        )
        itemCollectionsViewModel = if (previewItem == null) {
            // Shared with the activity when there is no preview item
            ViewModelProviders.of(requireActivity(), factory)[ItemCollectionsViewModel::class.java]
        } else {
            // With a preview item, the instance lives in this fragment's own store and is cleared
            // together with the fragment.
            ViewModelProvider(viewModelStore, factory)[ItemCollectionsViewModel::class.java]
        }
        // Written on every view creation, null included. On a shared activity-scoped instance, the
        // fragment that created its view last decides the value.
        itemCollectionsViewModel.previewItem = previewItem
        val isStickerScreen = arguments?.getBoolean(ARG_USER_STICKER_SCREEN) ?: false
        itemCollectionsViewModel.setUserCustomScreen(isStickerScreen)
        itemCollectionsViewModel.setTrackingPlace(arguments?.getString(ARG_SCREEN_ORIGIN))
        val trackingOrigin = arguments?.getString(ARG_COLLECTIONS_TRACKING_ORIGIN)

        itemCollectionsViewModel.setCollectionTrackingOrigin(trackingOrigin)

        // Bound to viewLifecycleOwner, so observers stop at onDestroyView and are not duplicated
        // when the view is rebuilt.
        itemCollectionsViewModel.itemCollectionsLiveData.observe(viewLifecycleOwner, CollectionsObserver(this, 0))
        itemCollectionsViewModel.message.observe(viewLifecycleOwner, CollectionsObserver(this, 1))

        // These screen origins hide the saved items section instead of observing the migration status
        val trackingPlace = arguments?.getString(ARG_SCREEN_ORIGIN)
        // For example, origin "SIV" hides both saved-item texts and never observes the migration
        // status. A null or any unlisted origin observes it.
        when (trackingPlace) {
            "SIV",
            "item_breakdown",
            ARG_SCREEN_ORIGIN_NOT_ACTION -> {
                addSavedItemsBinding?.subtitleText?.visibility = View.GONE
                addSavedItemsBinding?.titleText?.visibility = View.GONE
            }
            else -> itemCollectionsViewModel.migratedCollectionStatusLiveData.observe(viewLifecycleOwner, CollectionsObserver(this, 2))
        }

        // Called after every observer is attached, so the results reach showCollections.
        itemCollectionsViewModel.loadItemCollections()
        itemCollectionsViewModel.checkWishlistWardrobeStatus()
    }

    /**
     * Called with the loaded collections. The header shows only when the list is empty, while the
     * list and footer show only when it is not. The adapter receives a copy of the list. Fewer
     * than five collections brings up the suggestions section, and the search screen always hides
     * it. Any preview item is then passed to the Callback together with itemStatus.
     */
    fun showCollections(
        collectionItems: List<OutfitCollection>,
        shouldShow: Boolean,
        itemStatus: List<String>
    ) {
        val showStickerCollectionEmptyState = collectionItems.isEmpty()
        contentBinding?.header?.visibility =
            if (showStickerCollectionEmptyState) View.VISIBLE else View.GONE
        contentBinding?.collectionsList?.visibility =
            if (collectionItems.isEmpty()) View.GONE else View.VISIBLE
        contentBinding?.footerText?.visibility =
            if (collectionItems.isEmpty()) View.GONE else View.VISIBLE
        // The ArrayList copy keeps later changes to the caller's list out of the adapter.
        collectionsAdapter.setCollections(ArrayList(collectionItems), itemStatus, shouldShow)
        // Zero to four collections show suggestions; five or more hide them.
        var showDefaultCollections = collectionItems.size < 5

        if (showDefaultCollections) {
            val predefinedCollectionList =
                resources.getStringArray(R.array.js_default_collection_list).toList()
            val userCollectionList = ArrayList<String>()

            // Collections with a null name are skipped. The filter below relies on List.contains,
            // so a name is excluded only on an exact, case-sensitive match.
            collectionItems.forEach {
                it.name?.let {
                    userCollectionList.add(it)
                }
            }

            // Predefined names the user already has are left out, up to 6 in total.
            val finalSuggestionList = predefinedCollectionList.filterNot { userCollectionList.contains(it) }.take(6)

            // Example: from ten predefined names, with two already used, eight remain and the
            // first six are shown.
            suggestionsAdapter.suggestions = finalSuggestionList
            suggestionsAdapter.notifyDataSetChanged()
        }

        // Applied after the suggestions are updated, so on the search screen the adapter is
        // refilled while its section stays hidden.
        if (toolbarType == SCREEN_TYPE_COLLECTION_SEARCH) {
            showDefaultCollections = false
        }

        contentBinding?.emptyState?.visibility = if (showDefaultCollections) View.VISIBLE else View.GONE
        contentBinding?.outfitsList?.visibility = if (showDefaultCollections) View.VISIBLE else View.GONE
        contentBinding?.sectionTitle?.visibility = if (showDefaultCollections) View.VISIBLE else View.GONE
        // Hidden on every result, including empty ones.
        contentBinding?.progressBar?.visibility = View.GONE

        // Runs on each call while a preview item is set, after the views have been updated.
        itemCollectionsViewModel.previewItem?.let {
            callback.onAddToCollection(it, itemStatus)
        }
    }

    override fun onSuggestionClick(suggestion: String) {
        callback.onCreateFromSuggestion(suggestion)
    }

    /**
     * Implemented by the activity or by the fragment two levels up, as onAttach chooses.
     */
    interface Callback {
        fun onCollectionChosen(item: OutfitCollection?)
        fun onCreateFromSuggestion(name: String?)
        fun onAddToCollection(item: QuickAddItemItem?, collectionIds: List<String>)
    }

    companion object {
        /**
         * Passed as the toolbar type argument. Values outside 1–6 take the standard layout with no
         * toolbar.
         */
        const val SCREEN_TYPE_SAVE_ITEM = 1
        const val SCREEN_TYPE_STICKER_DRAWER = 2
        const val SCREEN_TYPE_STICKER_SAVE = 3
        const val SCREEN_TYPE_COLLECTION_CREATION = 4
        const val SCREEN_TYPE_COLLECTION_SEARCH = 5
        const val SCREEN_TYPE_COLLECTION_SELECTION = 6

        private const val ARG_TOOLBAR_TYPE = "arg_toolbar_type"
        private const val ARG_PREVIEW_URL = "arg_preview_url"
        private const val ARG_PREVIEW_ITEM_ID = "arg_preview_item_id"
        private const val ARG_SCREEN_ORIGIN = "arg_screen_origin"
        private const val ARG_USER_STICKER_SCREEN = "arg_user_sticker_screen"
        private const val ARG_COLLECTIONS_TRACKING_ORIGIN = "arg_collection_tracking_origin"

        private const val ARG_IS_FROM_SAVING_OTHER_COLLECTION = "is_from_saving_other_collection"


        /**
         * A screen origin that hides the saved-items section. It is public so callers can pass it
         * to newInstance.
         */
        const val ARG_SCREEN_ORIGIN_NOT_ACTION = "arg_screen_origin_no_action"

        fun newInstance(
            toolbarType: Int,
            previewUrl: String?,
            previewItem: QuickAddItemItem?,
            screenOrigin: String?,
            isUserStickerScreen: Boolean,
            collectionsTrackingOrigin: String?,
            isFromSavingOtherCollection: Boolean

        ): ItemCollectionsFragment {
            // Every value goes into the bundle, nulls included. onAttach requires only the toolbar
            // type.
            val arguments = bundleOf(
                ARG_TOOLBAR_TYPE to toolbarType,
                ARG_PREVIEW_URL to previewUrl,
                ARG_PREVIEW_ITEM_ID to previewItem,
                ARG_SCREEN_ORIGIN to screenOrigin,
                ARG_USER_STICKER_SCREEN to isUserStickerScreen,
                ARG_COLLECTIONS_TRACKING_ORIGIN to collectionsTrackingOrigin,
                ARG_IS_FROM_SAVING_OTHER_COLLECTION to isFromSavingOtherCollection

            )
            return ItemCollectionsFragment().apply {
                this.arguments = arguments
            }
        }

        fun newInstanceForTracking(
            toolbarType: Int,
            trackingOrigin: String?,
            screenOrigin: Int
        ): ItemCollectionsFragment {
            // Bit 8 set leaves the screen origin unset
            val notActionPlace = if ((screenOrigin and 8) != 0) {
                null
            } else {
                ARG_SCREEN_ORIGIN_NOT_ACTION
            }

            // Has no preview URL or item and is not a sticker screen. For example, a screenOrigin
            // of 9 gives 9 and 8 = 8, so the origin is null and the migration status is observed.
            // A screenOrigin of 4 gives 0, so ARG_SCREEN_ORIGIN_NOT_ACTION hides the saved-items
            // section.
            return newInstance(toolbarType, null, null, notActionPlace, false, trackingOrigin, false)
        }
    }
}

/*
 * Shows the user's outfit collections as a list with a row of name suggestions beneath, inside one
 * of five known host activities whose type picks the toolbar layout, title and button actions.
 * Arguments from newInstance set the selection badge and whether the add button is hidden, and
 * onAttach requires the host to implement MyOutfitsCallback, which receives suggestion and
 * collection taps. Collections come from a CollectionsViewModel shared with the host activity:
 * onCreateView observes its state and starts a load, and each Loaded or Adding state is drawn by
 * showCollections. Create-collection events arrive over EventBus between onCreate and onDestroy
 * and are handed to the view model to be saved.
 */
package com.fensalix.app.lorlelio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.activities.CanvasObletixActivity
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.adapters.CollectionsAdapter
import com.fensalix.app.adapters.SuggestionsAdapter
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.lorlelio.createandedit.CreateCollectionEvent
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.posting.OutfitPostingActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements both adapter callbacks, so suggestion taps and collection row taps come back here and
 * are forwarded to the host through callback.
 */
class CollectionsFragment : Fragment(), SuggestionsAdapter.Callback, CollectionsAdapter.Callback {

    companion object {
        private const val ARG_SHOW_BADGE = "ARG_SHOW_BADGE"
        private const val ARG_BADGE_COLLECTIION_ID = "ARG_BADGE_COLLECTIION_ID"
        private const val ARG_OUTFIT_COLLECTION_HIDE_ADD_BUTTON = "ARG_HIDE_ADD_BUTTON"

        /**
         * showBadge is derived from collectionId: passing an id turns on selection in the adapter
         * with that id preselected, and passing null turns selection off.
         */
        fun newInstance(
            collectionId: String?,
            hideAddButton: Boolean
        ) =
            CollectionsFragment().apply {
                arguments = bundleOf(
                    ARG_SHOW_BADGE to (collectionId != null),
                    ARG_BADGE_COLLECTIION_ID to collectionId,
                    ARG_OUTFIT_COLLECTION_HIDE_ADD_BUTTON to hideAddButton
                )
            }
    }

    /**
     * Hosts must implement this, because onAttach assigns the attaching context to callback and
     * throws when it does not implement it.
     */
    interface MyOutfitsCallback {
        fun onSuggestionSelected(suggestion: String)
        fun onCollectionSelected(outfitCollection: OutfitCollection)
        fun onAddCollectionRequested()
    }

    /**
     * Both adapters are created with the fragment and outlive its views; onDestroyView only
     * detaches them, so the next view reuses the same instances.
     */
    private val suggestionsAdapter = SuggestionsAdapter(this)
    private val collectionsAdapter = CollectionsAdapter(this, false)
    lateinit var callback: MyOutfitsCallback

    /**
     * Scoped to the activity, so fragments in the same host share one instance and its state.
     * Because it is lazy, it must first be read while the fragment is attached, as requireActivity
     * throws otherwise.
     */
    internal val outfitCollectionViewModel: CollectionsViewModel by lazy {
        ViewModelProvider(requireActivity(), CollectionsViewModel.Factory(OutfitCollectionRepository()))[CollectionsViewModel::class.java]
    }

    private lateinit var suggestionRecyclerView: RecyclerView
    internal lateinit var collectionRecyclerView: RecyclerView
    internal lateinit var collectionEmptyView: View
    private lateinit var collectionEmptyText: TextView
    private lateinit var collectionEmptyImage: ImageView
    private lateinit var collectionSuggestionText: TextView
    internal lateinit var progressBar: ProgressBar
    private lateinit var shareButton: AppCompatImageView
    private lateinit var closeButton: ImageView
    private lateinit var headerLayout: ConstraintLayout
    private lateinit var collectionIcon: AppCompatImageView
    private lateinit var yourItemCollection: TextView
    private lateinit var addButton: AppCompatImageView
    private lateinit var typeOneAddButton: AppCompatImageView
    private lateinit var toolbarContainer : ViewGroup
    private lateinit var fragmentTitle: TextView

    /**
     * False when there are no arguments or the key is missing.
     */
    private val hideAddButton: Boolean by lazy {
        arguments?.getBoolean(ARG_OUTFIT_COLLECTION_HIDE_ADD_BUTTON, false) ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time rather than at the first tap, so callback is always set once attach
        // succeeds.
        if (context !is MyOutfitsCallback) {
            throw IllegalArgumentException("The context hosting this fragment must implement MyOutfitsCallback")
        }
        callback = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not only while a view exists, so
        // handleCreateCollectionEvent can run with no view present; it touches only the view
        // model.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.my_outfits_fragment, container, false
        )

        toolbarContainer = view.findViewById(R.id.toolbarContainer)
        collectionRecyclerView = view.findViewById(R.id.collectionRecyclerView)
        suggestionRecyclerView = view.findViewById(R.id.suggestionRecyclerView)
        collectionEmptyView = view.findViewById(R.id.collectionEmptyView)
        collectionEmptyText = view.findViewById(R.id.collectionEmptyText)
        collectionEmptyImage = view.findViewById(R.id.collectionEmptyImage)
        collectionSuggestionText = view.findViewById(R.id.collectionSuggestionText)
        progressBar = view.findViewById(R.id.progressBar)


        // Hosts not listed here get no toolbar, and onViewCreated then throws for them. Only
        // CollectionsActivity and PostActivity set fragmentTitle, found through the root view
        // after the toolbar has been inflated into toolbarContainer.
        when (activity) {
            is CanvasObletixActivity, is ObletixHostActivity, is OutfitPostingActivity -> {
                inflater.inflate(R.layout.layout_collections_toolbar, toolbarContainer, true)
            }
            is CollectionsActivity -> {
                inflater.inflate(R.layout.layout_title_bar_collection_activity, toolbarContainer, true)
                fragmentTitle = view.findViewById(R.id.tvFragmentTitle)
                fragmentTitle.text = getString(R.string.my_outfits)
            }
            is PostActivity -> {
                inflater.inflate(R.layout.layout_collections_toolbar, toolbarContainer, true)
                fragmentTitle = view.findViewById(R.id.tvFragmentTitle)
                fragmentTitle.text = getString(R.string.select_outfit)
            }
        }

        collectionEmptyText.text = getString(R.string.add_new_outfit_collection)

        // Replaces the empty-state text set just above and also swaps the empty-state image.
        if (hideAddButton) {
            collectionEmptyText.text = getString(R.string.my_collections)
            collectionEmptyImage.setImageResource(R.drawable.ic_plushii_asset_02)
        }

        collectionRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        val showBadge = arguments?.getBoolean(ARG_SHOW_BADGE, false) ?: false
        val badgeCollectionId = arguments?.getString(ARG_BADGE_COLLECTIION_ID)
        // Selection is enabled only when a badge id was passed, and that id becomes the
        // highlighted row.
        collectionsAdapter.selectionEnabled = showBadge
        collectionsAdapter.selectedObjectId = badgeCollectionId

        collectionRecyclerView.adapter = collectionsAdapter

        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())

        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        suggestionRecyclerView.layoutManager = flexboxLayoutManager
        suggestionRecyclerView.adapter = suggestionsAdapter

        // Bound to viewLifecycleOwner, so the observer is dropped in onDestroyView and re-added
        // with the next view.
        // While a new collection is being added it is first in the list and highlighted.
        outfitCollectionViewModel.getLorleLioLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is CollectionsViewModel.CollectionsState.Loaded -> showCollections(state.items, false)
                is CollectionsViewModel.CollectionsState.Adding -> showCollections(state.items, true)
                else -> Unit
            }
        }

        // Each new view starts a fresh load, and the observer registered above receives the
        // resulting states.
        outfitCollectionViewModel.loadLorleLio()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the old views be released, while the adapter fields stay with the
        // fragment for the next view.
        collectionRecyclerView.adapter = null
        suggestionRecyclerView.adapter = null
    }

    /**
     * Toggles the empty view against the list, hands the list to the adapter and shows the
     * suggestion row only for fewer than five collections. showSuggestions goes to the adapter
     * only and does not affect the suggestion row here.
     */
    internal fun showCollections(lorleLio: List<OutfitCollection>, showSuggestions: Boolean) {
        collectionEmptyView.visibility = if (lorleLio.isEmpty()) View.VISIBLE else View.GONE
        collectionRecyclerView.visibility = if (!lorleLio.isEmpty()) View.VISIBLE else View.GONE

        // The adapter receives a new ArrayList copy of the list, with an empty second list.
        collectionsAdapter.setCollections(ArrayList(lorleLio), emptyList(), showSuggestions)

        // yourItemCollection exists only if the inflated toolbar contains it, hence the
        // initialization check.
        if (activity is CanvasObletixActivity || activity is PostActivity) {
            if (::yourItemCollection.isInitialized) {
                yourItemCollection.visibility = if (!lorleLio.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Four collections still show suggestions, while five or more hide both the suggestion row
        // and its label.
        if (lorleLio.size < 5) {
            val defaultSuggestions =
                resources.getStringArray(R.array.default_suggestions).toList()
            val userCollections = lorleLio.mapNotNull { it.name }
            // Collection names come first, then defaults, capped at six: with 3 named collections
            // and at least 3 defaults, this gives the 3 names plus the first 3 defaults, and an
            // empty list gives up to the first 6 defaults. Collections with a null name are
            // skipped.
            val allSuggestions = (userCollections + defaultSuggestions).take(6)
            suggestionsAdapter.suggestions = allSuggestions
            suggestionsAdapter.notifyDataSetChanged()

            suggestionRecyclerView.visibility = View.VISIBLE
            collectionSuggestionText.visibility = View.VISIBLE
        } else {
            suggestionRecyclerView.visibility = View.GONE
            collectionSuggestionText.visibility = View.GONE
        }

        // Reached for every rendered state, including an empty list.
        progressBar.visibility = View.GONE
    }

    @Subscribe
    fun handleCreateCollectionEvent(event: CreateCollectionEvent) {
        val collection = event.collection
        // Events for collections of type items are ignored here, and every other collection is
        // saved through the shared view model.
        if (collection.type == "items") {
            return
        }
        outfitCollectionViewModel.saveCollection(collection)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An id absent from the inflated toolbar leaves its lateinit field unset, which is why
        // every use below checks isInitialized first.
        view.findViewById<AppCompatImageView>(R.id.shareButton)?.let { shareButton = it }
        view.findViewById<ImageView>(R.id.closeButton)?.let { closeButton = it }
        view.findViewById<ConstraintLayout>(R.id.header_layout)?.let { headerLayout = it }
        view.findViewById<AppCompatImageView>(R.id.collection_icon)?.let { collectionIcon = it }
        view.findViewById<TextView>(R.id.tv_your_item_collection)?.let { yourItemCollection = it }
        view.findViewById<AppCompatImageView>(R.id.addButton)?.let { addButton = it }
        view.findViewById<AppCompatImageView>(R.id.typeOneAddButton)?.let { typeOneAddButton = it }

        // The second argument selects which button action the listener performs.
        when (activity) {
            is CanvasObletixActivity, is ObletixHostActivity, is OutfitPostingActivity -> {
                if (::shareButton.isInitialized) {
                    shareButton.setOnClickListener(CollectionsClickListener(this, 0))
                }
                if (::closeButton.isInitialized) {
                    closeButton.setOnClickListener(CollectionsClickListener(this, 1))
                }
                if (::headerLayout.isInitialized) {
                    headerLayout.visibility = View.VISIBLE
                }
                if (::collectionIcon.isInitialized) {
                    collectionIcon.visibility = View.GONE
                }
                if (::yourItemCollection.isInitialized) {
                    yourItemCollection.visibility = View.VISIBLE
                    yourItemCollection.setText(R.string.my_outfits)
                }
            }
            is CollectionsActivity -> {
                if (::addButton.isInitialized) {
                    addButton.setOnClickListener(CollectionsClickListener(this, 2))
                }
                if (::typeOneAddButton.isInitialized) {
                    typeOneAddButton.setOnClickListener(CollectionsClickListener(this, 3))
                    // With the add button hidden, the title is moved to the start of its
                    // constraints by setting its horizontal bias to 0.
                    if (hideAddButton) {
                        typeOneAddButton.visibility = View.GONE
                        if (::fragmentTitle.isInitialized) {
                            fragmentTitle.apply {
                                val layoutParams = this.layoutParams
                                this.layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                    horizontalBias = 0.0f
                                }
                            }
                        }
                    }
                }
            }
            is PostActivity -> {
                if (::shareButton.isInitialized) {
                    shareButton.setOnClickListener(CollectionsClickListener(this, 4))
                }
                if (::closeButton.isInitialized) {
                    closeButton.setOnClickListener(CollectionsClickListener(this, 5))
                }
                if (::headerLayout.isInitialized) {
                    headerLayout.visibility = View.VISIBLE
                }
                if (::collectionIcon.isInitialized) {
                    collectionIcon.visibility = View.GONE
                }
                if (::yourItemCollection.isInitialized) {
                    yourItemCollection.visibility = View.VISIBLE
                    yourItemCollection.setText(R.string.my_outfits)
                }
            }
            else -> {
                throw IllegalArgumentException("The activity hosting this fragment is invalid")
            }
        }
    }

    override fun onSuggestionClick(suggestion: String) {
        callback.onSuggestionSelected(suggestion)
    }

    override fun onCollectionClicked(collection: OutfitCollection) {
        // The current collection is stored in the shared view model before the host is told, so
        // the host can read it there during its callback.
        outfitCollectionViewModel.setCurrentOutfitCollection(collection)
        callback.onCollectionSelected(collection)
    }

}

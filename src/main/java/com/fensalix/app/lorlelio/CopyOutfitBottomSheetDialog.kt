/*
 * Bottom sheet that lists the user's outfit collections, leaving out the one the outfit already
 * belongs to, and copies the outfit into the collection the user taps. Outfit and collection ids
 * come from newInstance arguments and are read in onCreate. A CollectionsViewModel scoped to this
 * dialog loads the collections, which showFilteredCollections draws, and performs the copy. Every
 * value on its copy-state LiveData is posted on EventBus and closes the dialog.
 */
package com.fensalix.app.lorlelio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.adapters.CollectionsAdapter
import com.fensalix.app.pojos.OutfitCollection
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

class CopyOutfitBottomSheetDialog : BottomSheetDialogFragment(), CollectionsAdapter.Callback {
    companion object {
        private const val ARG_OUTFIT_ID = "ARG_OUTFIT_ID"
        private const val ARG_OUTFIT_COLLECTION_ID = "ARG_OUTFIT_COLLECTION_ID"

        fun newInstance(
            outfitId: String,
            outfitCollectionId: String?
        ) : CopyOutfitBottomSheetDialog {
            return CopyOutfitBottomSheetDialog()              .apply {
                    arguments = bundleOf(
                        ARG_OUTFIT_ID to outfitId,
                        ARG_OUTFIT_COLLECTION_ID to outfitCollectionId
                    )
                }
        }
    }

    interface Callback {

    }

    val collectionsAdapter = CollectionsAdapter(this, false)
    /**
     * Scoped to the dialog itself, unlike the activity-scoped one in CollectionsFragment, so it
     * keeps its own state and does its own load.
     */
    private val viewModel by lazy { ViewModelProvider(this, CollectionsViewModel.Factory(OutfitCollectionRepository()))[CollectionsViewModel::class.java] }

    lateinit var collectionRecyclerView: RecyclerView
    lateinit var collectionEmptyView: RelativeLayout
    private lateinit var collectionEmptyText: TextView
    lateinit var progressBar: ProgressBar
    lateinit var txtOutfitsHeader: TextView

    private lateinit var collectionId: String
    private lateinit var outfitId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the outfit id is required; a null outfitCollectionId passed to newInstance means
        // no collection is excluded.
        collectionId = arguments?.getString(ARG_OUTFIT_COLLECTION_ID) ?: ""
        // Because arguments are read in onCreate, a missing outfit id fails as the dialog is
        // created, before any view exists.
        outfitId = arguments?.getString(ARG_OUTFIT_ID) ?: throw IllegalArgumentException("Outfit ID must be passed to this fragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.collection_bottom_sheet_dialog, container, false
        )

        collectionEmptyText = view.findViewById(R.id.collectionEmptyText)
        collectionEmptyView = view.findViewById(R.id.collectionEmptyView)
        collectionRecyclerView = view.findViewById(R.id.collectionRecyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        val scroll = view.findViewById<NestedScrollView>(R.id.collectionScrollView)
        txtOutfitsHeader = view.findViewById<TextView>(R.id.txtOutfitsHeader)

        collectionEmptyText.text = getString(R.string.add_new_outfit_collection)

        collectionRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // No badge or preselected row here, so row taps go straight to onCollectionClicked.
        collectionsAdapter.selectionEnabled =   false
        collectionsAdapter.selectedObjectId =   null

        collectionRecyclerView.adapter = collectionsAdapter

        // Only Loaded and Adding states carry a list, and any other state leaves the current views
        // unchanged.
        viewModel.getLorleLioLiveData().observe(viewLifecycleOwner) { state ->
            val lorleLio = when (state) {
                is CollectionsViewModel.CollectionsState.Loaded -> state.items
                is CollectionsViewModel.CollectionsState.Adding -> state.items
                else -> return@observe
            }
            showFilteredCollections(lorleLio)
        }

        viewModel.loadLorleLio()

        // Whatever copy state is emitted is forwarded to EventBus subscribers, and the sheet
        // closes after the first one.
        viewModel.getOutfitCopyStateLiveData().observe(viewLifecycleOwner) {
            EventBus.getDefault().post(it)
            dismiss()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the destroyed view can be released while the adapter field stays
        // with the dialog.
        collectionRecyclerView.adapter = null
    }

    /** Lists every collection except the one the outfit is in. */
    fun showFilteredCollections(lorleLio: List<OutfitCollection>) {
        // The collection the outfit currently belongs to is not offered as a target.
        val outfitItems = mutableListOf<OutfitCollection>()
        lorleLio.forEach {
            if (it.objectId != collectionId) {
                outfitItems.add(it)
            }
        }
        // These views follow the filtered list, not the loaded one: if the only loaded collection
        // is the outfit's own, the empty view shows and the header hides.
        collectionEmptyView.visibility = if (outfitItems.isEmpty()) View.VISIBLE else View.GONE
        collectionRecyclerView.visibility = if (!outfitItems.isEmpty()) View.VISIBLE else View.GONE
        txtOutfitsHeader.visibility = if (!outfitItems.isEmpty()) View.VISIBLE else View.GONE

        // The adapter receives a new ArrayList copy of the filtered list, with an empty second
        // list and suggestions off.
        collectionsAdapter.setCollections(ArrayList(outfitItems), emptyList(), false)
        progressBar.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCollectionClicked(collection: OutfitCollection) {
        // Collections the adapter already reports as selected are skipped. Otherwise the copy is
        // requested, and its result arrives through the copy-state observer.
        if (collectionsAdapter.selectedIds.contains(collection.objectId)) return
        viewModel.copyOutfitToCollection(outfitId, collection.objectId)
    }
}

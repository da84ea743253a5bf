/*
 * Shows the outfits of one collection in a two-column grid under a header tinted with the
 * collection's color, and hands outfit taps to the hosting context. State comes from a
 * CollectionsViewModel shared with the parent fragment or activity. Three LiveData streams drive
 * the header, an error toast and the grid. onResume requests a load only when the shared state
 * does not already hold this collection's outfits. The adapter reports a tapped outfit through
 * onOutfitImageReady, which offers posting choices in selection mode or opens the breakdown via
 * Callback, which the host must implement.
 */
package com.fensalix.app.lorlelio

import com.fensalix.app.pojos.PostInfo
import android.content.Intent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fensalix.app.R
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.utils.TouchDelegateComposite
import com.fensalix.app.utils.setTouchDelegate
import com.fensalix.app.utils.toast
import com.fensalix.app.decorations.StandardGridDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog

class CollectionOutfitListFragment : Fragment(), OutfitCollectionAdapter.Callback,
    CreateAndEditCollectionActivity.OnResultCallback {

    /**
     * Created with the fragment rather than its view, so it outlives view recreation and is set on
     * each new RecyclerView in onViewCreated; it calls back into this fragment.
     */
    val outfitAdapter = OutfitCollectionAdapter(this)

    /**
     * Scoped to the parent fragment when nested, else to the activity, so screens in that scope
     * share one state; first touched in onCreateView, after attachment, when parentFragment is
     * known.
     */
    val viewModel by lazy {
        if (parentFragment != null) {
            ViewModelProvider(requireParentFragment(), CollectionsViewModel.Factory(OutfitCollectionRepository())).get(CollectionsViewModel::class.java)
        } else {
            ViewModelProvider(requireActivity(), CollectionsViewModel.Factory(OutfitCollectionRepository())).get(CollectionsViewModel::class.java)
        }
    }
    lateinit var outfitsRecyclerView: RecyclerView
    private lateinit var scrollView: NestedScrollView
    private lateinit var backButton: AppCompatImageView
    private lateinit var threeDotButton: AppCompatImageView
    lateinit var titleText: TextView
    lateinit var headerLayout: View
    lateinit var emptyView: ConstraintLayout
    lateinit var loadingProgress: ProgressBar
    /**
     * Read from the arguments on first use; a missing argument means false.
     */
    private val isOutfitSelectionLazy = lazy {
        arguments?.getBoolean("arg_is_view_for_outfit_selection") ?: false
    }

    private val isOutfitSelection by isOutfitSelectionLazy

    interface Callback {
        fun onEditCollection(collectionId: String)
        fun onPostOutfit(bitmap: Bitmap, outfitId: String)
        fun restoreStatusBarColor()
        fun setStatusBarColor2(color: Int)
        fun openOutfitBreakdown(collectionId: String, outfitId: String)
    }

    companion object {
        fun newInstance(collectionId: String, forOutfitSelection: Boolean): CollectionOutfitListFragment {
            val fragment = CollectionOutfitListFragment()
            fragment.arguments = bundleOf(
                "arg_collection_id" to collectionId,
                "arg_is_view_for_outfit_selection" to forOutfitSelection
            )
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; onResume, onResult and the click listeners read it, so they rely
     * on the view having been created first.
     */
    lateinit var collectionId: String
    lateinit var callback: Callback
    /**
     * In selection mode a new bottom sheet is built on every call, offering to post the outfit to
     * the group through the host or to open the post screen; otherwise the outfit opens in the
     * breakdown for this collection.
     */
    override fun onOutfitImageReady(bitmap: Bitmap, publicCombinationId: String) {
        if (isOutfitSelection) {
            val bottomSheetDialog = BottomSheetDialog(requireContext())
            val view = layoutInflater.inflate(
                R.layout.fragment_share_options_bottom,
                null
            )

            val creatorIntentTextView =
                view.findViewById<TextView>(R.id.creatorIntentTextView)
            val postOnClanTextView = view.findViewById<TextView>(R.id.postOnClanTextView)
            val postOnFensalixTextView =
                view.findViewById<TextView>(R.id.postOnFensalixTextView)
            val headerTextView = view.findViewById<TextView>(R.id.headerTextView)

            creatorIntentTextView.isVisible = false
            postOnClanTextView.setOnClickListener {

                bottomSheetDialog.dismiss()

                val summary = publicCombinationId
                callback.onPostOutfit(bitmap, summary)
            }

            postOnFensalixTextView.setOnClickListener {

                bottomSheetDialog.dismiss()

                // The post screen takes the outfit id as the post info's summary.
                val postInfo = PostInfo().apply { summary = publicCombinationId }
                startActivity(Intent(requireActivity(), PostActivity::class.java).putExtra("arg_post_info", postInfo))
            }

            // Started with plain startActivity, not through the host's result launchers, so
            // closing that screen never triggers onResult here.
            headerTextView.setOnClickListener {

                startActivity(CreateAndEditCollectionActivity.createEditIntent(
                    requireContext(),
                    "outfits",
                    publicCombinationId
                ))

                bottomSheetDialog.dismiss()

            }

            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()

        } else {
            callback.openOutfitBreakdown(collectionId, publicCombinationId)
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse;
     * mutate() keeps the tint off other views sharing the same background drawable.
     */
    fun showCollectionHeader(collection: OutfitCollection) {
        titleText.text = collection.name
        headerLayout.background.mutate().setTint(Color.parseColor(collection.color))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time when the host does not implement Callback, so later uses of
        // callback can assume it is set.
        callback = context as? Callback ?: throw IllegalArgumentException(
            "The context hosting this bottom dialog must implement CollectionDetailsFragment.Callback"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_collection_outfit_list, container, false)
        outfitsRecyclerView = view.findViewById(R.id.outfitsRecyclerView)
        scrollView = view.findViewById(R.id.nestedScrollView)
        backButton = view.findViewById(R.id.leftIcon)
        threeDotButton = view.findViewById(R.id.rightIcon)
        titleText = view.findViewById(R.id.titleTextView)
        headerLayout = view.findViewById(R.id.headerLayout)
        emptyView = view.findViewById(R.id.emptyViewGroup)
        loadingProgress = view.findViewById(R.id.progressBar)


        inflater.inflate(R.layout.view_collection_detail_empty, emptyView, true)

        collectionId = (arguments?.getString("arg_collection_id")
            ?: throw IllegalArgumentException("Collection ID must be passed to this fragment"))

        // Only a Loaded state updates the header; other states leave the previous title and tint.
        viewModel.getOutfitCollectionLiveData().observe(viewLifecycleOwner, Observer {
            (it as? CollectionsViewModel.CollectionState.Loaded)?.let { loaded -> showCollectionHeader(loaded.item) }
        })
        viewModel.getErrorLiveData().observe(viewLifecycleOwner, Observer {
            if (it == true) context?.toast(R.string.error_something_went_wrong)
        })

        // Loading shows the spinner and hides the empty view; Loaded hides the spinner, shows the
        // empty view only for zero items and submits the list. An empty result gives an empty grid
        // plus the empty view. Other states change nothing.
        viewModel.getOutfitsStateLiveData().observe(viewLifecycleOwner, Observer {
            if (it is CollectionsViewModel.OutfitsState.Loading) {
                loadingProgress.isVisible = true
                emptyView.isVisible = false
            } else if (it is CollectionsViewModel.OutfitsState.Loaded) {
                loadingProgress.isVisible = false
                emptyView.isVisible = it.items.isEmpty()
                outfitAdapter.submitList(it.items)
            }
        })
        return view
    }

    /**
     * Runs when the fragment itself is destroyed, not just its view, giving the host its saved
     * status bar color back.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback.restoreStatusBarColor()
    }



    override fun onResume() {
        super.onResume()
        val collectionState = viewModel.getOutfitsStateLiveData().value
        // The state is shared, so it may hold another collection: Loaded for "A" while this screen
        // shows "B", or not Loaded at all, starts a load; Loaded for "B" is reused.
        if (collectionState !is CollectionsViewModel.OutfitsState.Loaded || collectionState.collectionId != collectionId) {
            viewModel.loadOutfitsForCollection(collectionId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nested scrolling is off so the grid scrolls with the header inside the NestedScrollView
        // instead of on its own.
        val gridLayoutManager = GridLayoutManager(context, 2)
        outfitsRecyclerView.layoutManager = gridLayoutManager
        outfitsRecyclerView.adapter = outfitAdapter
        outfitsRecyclerView.addItemDecoration(StandardGridDecoration(requireContext()))
        ViewCompat.setNestedScrollingEnabled(outfitsRecyclerView, false)

        // Any scroll change, in either direction, asks the host to color the status bar from
        // transparent.
        scrollView.setOnScrollChangeListener { _, _, _,
            _, _ ->

            callback.setStatusBarColor2(Color.TRANSPARENT)
        }

        // Both buttons register on one composite built on the root view, enlarging their touch
        // areas by the 25 given.
        val composite = TouchDelegateComposite(view)

        backButton.setTouchDelegate(25.toFloat(), composite)
        threeDotButton.setTouchDelegate(25.toFloat(), composite)

        // Editing the collection is not offered in selection mode.
        threeDotButton.isVisible = isOutfitSelection.not()

        backButton.setOnClickListener {

            activity?.onBackPressed()
        }

        threeDotButton.setOnClickListener {
            callback.onEditCollection(collectionId)
        }
    }

    /** The collection was edited: its outfits are loaded again. */
    override fun onResult() {
        viewModel.loadOutfitsForCollection(collectionId)
    }
}

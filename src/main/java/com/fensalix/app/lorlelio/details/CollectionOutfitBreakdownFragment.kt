/*
 * Shows a horizontal pager of a collection's outfits above a two-column grid of breakdown items
 * for the outfit in view. onCreateView reads the collection and outfit ids, attaches observers to
 * the activity-scoped view model and sets up both lists. When the pager comes to rest, the
 * fragment asks for the breakdown of the first visible outfit; when it nears the end, it asks for
 * more outfits. The post and options buttons act on the outfit at the first visible position.
 * Options that open screens come back through the outfit-option stream and are handled in
 * onOutfitOption. The host must implement Callback, and binding is non-null only from onCreateView
 * until onDestroyView.
 */
package com.fensalix.app.lorlelio.details

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.lorlelio.breakdown.CollectionOutfitBreakdownObserver
import app.lorlelio.breakdown.OutfitOptionClickListener
import com.fensalix.app.R
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.databinding.FragmentCollectionOutfitBreakdownBinding
import com.fensalix.app.decorations.StandardGridDecoration
import com.fensalix.app.lorlelio.CollectionsViewModel
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.lorlelio.CopyOutfitBottomSheetDialog
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.lorlelio.PickOutfitToEditResult
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.TouchDelegateComposite
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.setTouchDelegate
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.parse.ParseUser

import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher

/** A page displaying an outfit next to its collection of breakdown items. */

@StabilityInferred(parameters = 0)
class CollectionOutfitBreakdownFragment : Fragment(), CollectionOutfitBreakdownAdapter.Callback {

    /**
     * Set in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var callback: Callback

    var hasPendingReload: Boolean = false

    /** Whether the screen was opened to pick an outfit for its host ("arg_is_view_for_outfit_selection"). */
    val lazyInitialState = lazy { arguments?.getBoolean("arg_is_view_for_outfit_selection") == true }

    /** ViewBinding */
    internal var binding: FragmentCollectionOutfitBreakdownBinding? = null

    /** Identifiers passed in the arguments. */
    internal var collectionId: String? = null
    /**
     * Both ids are assigned in onCreateView after the null checks, so each is non-null from then
     * on.
     */
    internal var outfitId: String? = null

    /** ViewModel for this fragment. */
    val viewModel: CollectionsViewModel by lazy {
        // Scoped to the activity, so every fragment in it shares one instance; the factory and its
        // repository are used only when no instance exists yet.
        ViewModelProvider(requireActivity(), CollectionsViewModel.Factory(OutfitCollectionRepository()))[CollectionsViewModel::class.java]
    }

    /** Adapter holding all breakdown items. */
    internal val breakdownAdapter = CollectionOutfitBreakdownAdapter(this)

    /** Adapter holding collection outfits. */
    internal val outfitImageAdapter = OutfitImageAdapter(FeedItemOutfit.DIFF_CALLBACK)

    /** Pending quick add items. */
    internal val pendingItems = arrayListOf<QuickAddItemItem>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement Callback fails immediately here instead of later, when a
        // callback would be invoked.
        if (context is Callback) {
            callback = context
        } else {
            throw IllegalArgumentException("The context hosting this fragment must implements CollectionOutfitBreakdownFragment.Callback")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCollectionOutfitBreakdownBinding.inflate(inflater, container, false)

        // These locals shadow the fields so that the fields are assigned only after both arguments
        // are known to be present.
        val collectionId = arguments?.getString(ARG_COLLECTION_ID)
        val outfitId = arguments?.getString(ARG_OUTFIT_ID)

        if (collectionId == null) {
            throw IllegalArgumentException("Collection ID must be passed to this fragment")
        }

        if (outfitId == null) {
            throw IllegalArgumentException("Outfit ID must be passed to this fragment")
        }

        this.collectionId = collectionId
        this.outfitId = outfitId

        // Each stream gets its own observer, told apart by the integer. Every observer is bound to
        // viewLifecycleOwner, so it stops when the view is destroyed and is added again on the
        // next onCreateView.
        viewModel.getOutfitCollectionLiveData().observe(viewLifecycleOwner, CollectionOutfitBreakdownObserver(this, 0))
        viewModel.getOutfitsStateLiveData().observe(viewLifecycleOwner, CollectionOutfitBreakdownObserver(this, 1))
        viewModel.getErrorLiveData().observe(viewLifecycleOwner, CollectionOutfitBreakdownObserver(this, 2))
        viewModel.getPostDataLiveData().observe(viewLifecycleOwner, CollectionOutfitBreakdownObserver(this, 3))
        viewModel.getOutfitBreakdownStateLiveData().observe(viewLifecycleOwner, CollectionOutfitBreakdownObserver(this, 4))
        viewModel.getBlockingDetailsLiveData().observe(viewLifecycleOwner, CollectionOutfitBreakdownObserver(this, 5))
        viewModel.getOutfitOptionLiveData().observe(viewLifecycleOwner) { onOutfitOption(it) }

        with(binding!!.breakdownRecyclerView) {
            addItemDecoration(StandardGridDecoration(context))
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Two columns of breakdown items.
            layoutManager = GridLayoutManager(context, 2)
            adapter = breakdownAdapter
        }

        with(binding!!.outfitsRecyclerView) {
            adapter = outfitImageAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The breakdown is fetched only when scrolling stops, not for every outfit
                    // passed on the way.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        viewModel.loadOutfitBreakdownForOutfit(
                                binding!!.outfitsRecyclerView.getFirstVisibleItemPosition())
                    }

                    // Load more outfits when the last ones come into view
                    val state = viewModel.getOutfitsStateLiveData().value
                    if (state is CollectionsViewModel.OutfitsState.Loaded) {
                        // This check runs on every scroll-state change. For example, with 10
                        // outfits loaded and position 8 first visible, 8 + 2 >= 10 triggers a
                        // load. Once the state is finished, no further loads are requested.
                        if (!state.finished && binding!!.outfitsRecyclerView.getFirstVisibleItemPosition() + 2 >= state.items.size) {
                            viewModel.loadMoreOutfits(collectionId)
                        }
                    }
                }
            })
        }

        // Keeps the page dots in step with the outfit pager.
        binding!!.pageIndicator.attachToPager(binding!!.outfitsRecyclerView, RecyclerViewAttacher())

        // A view holds a single TouchDelegate, so one composite on the root carries the enlarged
        // hit areas of both small buttons.
        val touchDelegateComposite = TouchDelegateComposite(binding!!.root)
        binding!!.postButton.setTouchDelegate(25f, touchDelegateComposite)
        binding!!.optionsButton.setTouchDelegate(25f, touchDelegateComposite)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view binding. Any callback that runs after this and dereferences binding!!
        // would throw.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes blocking details on every resume so changes made while the screen was away
        // show when it returns.
        this.viewModel.updateBlockingDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no current outfit exists for the visible position, the tap does nothing.
        binding!!.postButton.setOnClickListener {
            // The outfit's screenshot is loaded and handed on as the view model's post data.
            viewModel.getCurrentOutfit(binding!!.outfitsRecyclerView.getFirstVisibleItemPosition())
                ?.let { viewModel.loadScreenshotForPost(requireContext(), it) }
        }
        binding!!.optionsButton.setOnClickListener {
            // Whether editing is allowed is decided at tap time for the outfit then in view.
            showOptionsDialog(viewModel.canEditOutfit(binding!!.outfitsRecyclerView.getFirstVisibleItemPosition()))
        }

        // Counts how often a screen opened with a challenge id is shown, up to four times. A
        // stored 3 becomes 4, and from 4 on the count stops growing. The write is posted so it
        // runs after the button is laid out.
        if (arguments != null && arguments!!.containsKey(ARG_CHALLENGE_ID)) {
            val numberOfTimesViewHasBeenShowed = PrefUtils.getNumberOfSubmitViewShowed(requireContext())

            // Check if we should show submit view
            if (numberOfTimesViewHasBeenShowed < 4) {
                binding!!.optionsButton.post {
                    PrefUtils.setNumberOfSubmitViewShowed(requireContext(), numberOfTimesViewHasBeenShowed + 1)
                }
            }
        }
    }

    /**
     * The layer key is passed only for items that have an owner.
     */
    override fun onItemClicked(item: QuickAddItemItem) {
        val intent = Intent(requireContext(),SingleItemActivity::class.java)
        intent.putExtra("arg_item_id", item.id)

        if (item.hasOwner()) {
            intent.putExtra("arg_layer_key", item.layerKey)
        }

        startActivity(intent)
    }

    override fun onItemDetailsRequested(item: QuickAddItemItem) {
        callback.onItemDetailsRequested(item)
    }

    override fun onUserClicked(item: QuickAddItemItem) {
        val intent = Intent(requireContext(), ProfileActivity::class.java)
        // The buyer takes precedence over the owner. With neither, both extras are put as null.
        if (item.buyer != null) {
            intent.putExtra(ARG_USER_ID, item.buyer?.userId)
            intent.putExtra(ARG_USER_NAME, item.buyer?.name)
        } else {
            intent.putExtra(ARG_USER_ID, item.owner?.userId)
            intent.putExtra(ARG_USER_NAME, item.owner?.name)
        }

        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // After a successful edit or delete, reloads the outfit at the visible position.
            REQUEST_EDIT_OR_DELETE_OUTFIT -> {
                if (resultCode == RESULT_OK) viewModel.reloadOutfit(binding!!.outfitsRecyclerView.getFirstVisibleItemPosition())
            }

            REQUEST_POST_OUTFIT -> {
                // On success, tells the activity's caller that the outfit was posted directly and
                // closes the activity.
                if (resultCode == RESULT_OK) {
                    val returnIntent = Intent().apply {
                        putExtra(
                                EXTRA_RESULT_OUTFIT_TO_EDIT,
                                PickOutfitToEditResult.PostedDirectly
                        )
                    }

                    activity?.setResult(RESULT_OK, returnIntent)
                    activity?.finish()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** Carries out the outfit options that open another screen or dialog. */
    private fun onOutfitOption(option: CollectionsViewModel.OutfitOption) {
        // The Report toast goes through context?.let, so nothing is shown if the fragment is
        // detached by the time the reason is sent.
        when (option) {
            is CollectionsViewModel.OutfitOption.EditDetails -> {
                val intent = Intent(requireContext(), ObletixHostActivity::class.java)
                intent.putExtra("extra_public_combination_id", option.outfit.outfitId)
                // The result comes back in onActivityResult under REQUEST_EDIT_OR_DELETE_OUTFIT.
                startActivityForResult(intent, REQUEST_EDIT_OR_DELETE_OUTFIT)
            }

            CollectionsViewModel.OutfitOption.Tutorial ->
                WebViewDialog.newInstance("https://www.outfit-app.example/tutorials")
                    .show(childFragmentManager, "web_view_dialog")

            is CollectionsViewModel.OutfitOption.Report ->
                ReportDialog.newInstance(
                    getString(R.string.report_outfit_title),
                    getString(R.string.send_report_question),
                    getString(R.string.send_report_prepend),
                    { reason ->
                        viewModel.sendOutfitReport(option.outfit, reason)
                        context?.let { Toast.makeText(it, R.string.outfit_has_been_reported, Toast.LENGTH_SHORT).show() }
                    }
                ).show(requireActivity().supportFragmentManager, "report_dialog")

            is CollectionsViewModel.OutfitOption.Curate ->
                CopyOutfitBottomSheetDialog
                    .newInstance(option.outfit.outfitId, collectionId)
                    .show(childFragmentManager, "CopyOutfitBottomSheetDialog")
        }
    }

    /**
     * Builds a new bottom sheet on every call. The first button is either Edit details or Shop,
     * depending on allowEdit. Each action dismisses the sheet, then acts on the outfit at the
     * first visible position read at click time.
     */
    internal fun showOptionsDialog(allowEdit: Boolean) {

        val dialogBuilder = BottomSheetDialog(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.options_outfit_dialog, null)

        with(dialogView) {
            val shoppableButton = findViewById<Button>(R.id.shoppable_button)

            val editButton = findViewById<Button>(R.id.edit_button)

            val tutorialButton = findViewById<Button>(R.id.tutorial_button)

            val reportButton = findViewById<Button>(R.id.report_button)

            val closeButton = findViewById<Button>(R.id.close_button)

            val teamButton = findViewById<Button>(R.id.team_option_button)

            with(shoppableButton) {
                this.setText(if (allowEdit) R.string.edit_details else R.string.shop_outfit)
                this.setOnClickListener {
                    dialogBuilder.dismiss()
                    val position = binding!!.outfitsRecyclerView.getFirstVisibleItemPosition()
                    if (allowEdit) viewModel.editOutfitDetails(position) else viewModel.shopOutfit(position)
                }
            }

            // Opens the editor for the outfit in view (or returns it when picking one to edit).
            editButton.setOnClickListener(
                OutfitOptionClickListener(1, dialogBuilder, this@CollectionOutfitBreakdownFragment, arguments?.containsKey(ARG_CHALLENGE_ID) == true)
            )

            with(tutorialButton) {
                this.setOnClickListener {
                    dialogBuilder.dismiss()
                    viewModel.showTutorial()
                }
            }
            with(reportButton) {
                this.setOnClickListener {
                    dialogBuilder.dismiss()
                    viewModel.reportOutfit(binding!!.outfitsRecyclerView.getFirstVisibleItemPosition())
                }
            }
            with(closeButton) { this.setOnClickListener { dialogBuilder.dismiss() } }
            with(teamButton) {
                // Shown only when the current user's roles include "teammember"; null roles hide
                // it.
                val roles = TransformUtils.createUserItem(ParseUser.getCurrentUser()).roles
                val isTeamMember = roles?.contains("teammember") == true

                this.visibility = if (isTeamMember) View.VISIBLE else View.GONE
                this.setOnClickListener {
                    dialogBuilder.dismiss()
                    viewModel.curateCollection(binding!!.outfitsRecyclerView.getFirstVisibleItemPosition())
                }
            }

            // The view is set as content only after all listeners are wired, then the sheet is
            // shown.
            dialogBuilder.setContentView(this)
            dialogBuilder.show()
        }
    }

    companion object {
        /**
         * Bundle and intent keys shared by the argument readers and the screens this fragment
         * starts.
         */
        private const val ARG_OUTFIT_ID = "arg_outfit_id"
        private const val ARG_COLLECTION_ID = "arg_collection_id"
        private const val ARG_CHALLENGE_ID = "arg_challenge_id"
        private const val ARG_USER_ID = "arg_user_id"
        private const val ARG_USER_NAME = "arg_user_name"

        private const val EXTRA_RESULT_OUTFIT_TO_EDIT = "extra_result_outfit_to_edit"

        /**
         * Request codes let onActivityResult tell apart results from the screens started for a
         * result.
         */
        private const val REQUEST_EDIT_OR_DELETE_OUTFIT = 1
        private const val REQUEST_POST_OUTFIT = 2
    }

    /**
     * Implemented by the host activity and required in onAttach; onItemDetailsRequested is
     * forwarded to it from the adapter.
     */
    interface Callback {
        fun onPostCompleted()

        fun onPostOutfit(bitmap: Bitmap, collectionId: String)

        fun onItemDetailsRequested(item: QuickAddItemItem)
    }
}

/** Position of the first visible row, or [RecyclerView.NO_POSITION] without a linear layout. */
fun RecyclerView.getFirstVisibleItemPosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

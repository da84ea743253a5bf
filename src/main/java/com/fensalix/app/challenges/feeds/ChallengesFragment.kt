/*
 * Shows a scrollable, paged list of challenges backed by a ChallengesViewModel scoped to this
 * fragment. Arguments written by newInstance are copied into the model in onCreate, along with any
 * challenge ids saved before recreation. onViewCreated binds the views, sets up the layout,
 * spacing and scroll-driven paging, starts the first load and observes the model's live data for
 * the life of the view. EventBus delivery is active only between onResume and onPause, and a host
 * activity that implements Callback hears whether the list can still scroll up.
 */
package com.fensalix.app.challenges.feeds

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.R
import com.fensalix.app.challenges.ChallengesRepository
import com.fensalix.app.challenges.bus.ChallengeEditEvent
import com.fensalix.app.challenges.bus.PostingChallengeEvent
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.decorations.ChallengesDecoration
import com.fensalix.app.fragments.base.TrackablePagerFragment
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.trackEventNoParams
import com.google.android.material.button.MaterialButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ChallengesFragment : Fragment(), ChallengesAdapter.ChallengesAdapterListener,
    TrackablePagerFragment {

    /**
     * Created lazily on first access and kept by the fragment across view recreation, so
     * onDestroyView must unlink it from the old RecyclerView.
     */
    internal val adapter: ChallengesAdapter by lazy {
        ChallengesSupplier(ChallengesSupplier.CHALLENGES_ADAPTER, this).invoke() as ChallengesAdapter
    }

    /**
     * This and the other view fields below are assigned only in onViewCreated; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var emptyContainer: LinearLayout

    internal lateinit var emptyStateMessage: TextView

    internal lateinit var emptyStateCreated: View

    internal lateinit var emptyStateCreatedMessage: TextView

    internal lateinit var btnNewPosts: MaterialButton

    internal lateinit var progressBar: ProgressBar

    internal lateinit var recyclerView: RecyclerView

    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout

    internal lateinit var titleView: TextView

    internal lateinit var subtitleView: TextView

    /**
     * Assigned in onCreate, so trackPage and the event handlers must not run before it.
     */
    internal lateinit var model: ChallengesViewModel

    private var listener: Callback? = null

    override fun trackPage() {
        Timber.tag(TAG).d("onBecomeVisible: type: %s, isResumed:  %s", model.type, isResumed)
        // Skipped until resumed; onResume performs the same sync, so a page shown early still gets
        // refreshed.
        if (!isResumed) return
        model.syncWithCacheAndCheckCurrentChallenge()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for REQUEST_CELEBRATION triggers the celebration; everything
        // else is ignored.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode != REQUEST_CELEBRATION) return

        model.showCelebrationForChallenge()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Set only when the host implements Callback; otherwise the scroll listener's safe call
        // makes reports a no-op.
        if (activity is Callback) {
            listener = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.tag(TAG).d("onCreate")
        // Using the fragment's own viewModelStore keeps one model per fragment that survives
        // configuration changes; the factory supplies the application and a new repository.
        model = ViewModelProvider(
            viewModelStore,
            ChallengesViewModel.Factory(requireActivity().application, ChallengesRepository())
        ).get(ChallengesViewModel::class)
        // With no arguments the defaults are type 0, a null user id and isShowItems true.
        model.type = arguments?.getInt(ARG_TYPE, TYPE_DEFAULT) ?: TYPE_DEFAULT
        model.userId = arguments?.getString(ARG_USER_ID)
        model.isShowItems = arguments?.getBoolean(ARG_SHOW_ITEMS, true) ?: true

        // Ids written by onSaveInstanceState are handed back to the model after recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ITEMS)) {
            model.oldIds = savedInstanceState.getStringArrayList(KEY_ITEMS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        Timber.tag(TAG).d("onCreateView")
        return inflater.inflate(R.layout.fragment_challenges, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both links are cleared because the adapter outlives the view and would otherwise keep
        // the destroyed RecyclerView reachable.
        adapter.recyclerView = null
        recyclerView.adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Sticky and delivered on the main thread; because registration happens in onResume, an event
     * posted while paused arrives on the next resume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChallengeEditEvent) {
        Timber.tag(TAG).d("UserChallengeEditEvent")
        if (model.type != 3) return

        // A not-participated edit reloads with reset true; otherwise only the new-posts button is
        // shown.
        if (!event.participated) {
            model.loadChallenges(true, false)
            return
        }
        btnNewPosts.visibility = View.VISIBLE
    }

    override fun onItemClick(position: Int) {
        // Does nothing when the model has no challenge list.
        model.challenges?.get(position)?.let { challenge ->
            trackEventNoParams(TAG_CHALLENGE_OPENED)

            // Types 3 and 4 post a PostingChallengeEvent before the details screen opens.
            if (model.type == 3 || model.type == 4) {
                EventBus.getDefault().post(PostingChallengeEvent())
            }
            startActivity(ChallengeDetailsActivity.newIntent(requireActivity(), challenge.id, 12))
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with register in onResume so the fragment never stays registered twice or while
        // paused.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        model.syncWithCacheAndCheckCurrentChallenge()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved while challenges is null; for three loaded challenges the bundle holds
        // a list of their three ids under KEY_ITEMS.
        model.challenges?.let { challenges ->
            val ids = ArrayList<String>().apply {
                model.challenges?.forEach { challenge ->
                    add(challenge.id)
                }
            }
            outState.putStringArrayList(KEY_ITEMS, ids)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnNewPosts = view.findViewById(R.id.challenges_bar)
        progressBar = view.findViewById(R.id.progress_bar)
        recyclerView = view.findViewById(R.id.feed_challenges_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.challenges_swipe_layout)
        emptyContainer = view.findViewById(R.id.empty_view)
        emptyStateMessage = view.findViewById(R.id.empty_state_message)
        emptyStateCreated = view.findViewById(R.id.empty_state_created)
        emptyStateCreatedMessage = view.findViewById(R.id.empty_state_created_message)
        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)

        // Get a layoutManager
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,
            false)
        recyclerView.layoutManager = layoutManager

        // Spacing is given in dp and converted to pixels: 16 for the top margin, 24 for the sides.
        val topMargin = Utils.getPx(requireContext(), 16f).toInt()
        val sideMargin =
            Utils.getPx(requireContext(), 24f).toInt()
        recyclerView.addItemDecoration(
            ChallengesDecoration().apply {
                this.topMargin = topMargin
                this.sideMargin = sideMargin
            }
        )

        recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // Sent on every scroll event before any filtering; false from
                // canScrollVertically(-1) means the list is at its top.
                listener?.onScrollTopChanged(model.type, view.canScrollVertically(-1))

                // No paging check when the list moves up or not at all.
                if (dx == 0 && dy <= 0) return

                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                // Load the next page once the end of the list is visible
                if (visibleItemCount + firstVisiblePosition < totalItemCount) return

                // findFirstVisibleItemPosition returns -1 when no item is visible, and paging is
                // skipped then.
                if (firstVisiblePosition >= 0) {
                    model.loadChallenges(reset = false, loadMore = true)
                    btnNewPosts.visibility = View.GONE
                }
            }
        })

        // Linked before the adapter is set, mirroring the unlink order in onDestroyView.
        adapter.recyclerView = recyclerView
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(ChallengesFeedListener(0, this))

        // Load the initial challenges
        model.loadChallenges(reset = false, loadMore = false)

        btnNewPosts.setOnClickListener(ChallengesFeedClickListener(0, this))

        // Observers use viewLifecycleOwner so they stop with the view instead of piling up each
        // time the view is recreated.
        model.challengesLive.observe(viewLifecycleOwner, ChallengesFeedObserver(0, this)::invoke)

        model.isShowLoading.observe(viewLifecycleOwner, ChallengesFeedObserver(1, this)::invoke)

        model.showCelebration.observe(viewLifecycleOwner, ChallengesFeedObserver(2, this)::invoke)
    }

    /**
     * Implemented by the host activity to learn, per list type, whether this list is scrolled away
     * from its top.
     */
    interface Callback {
        fun onScrollTopChanged(type: Int, canScrollVertically: Boolean)
    }

    companion object {
        private const val TAG = "ChallengesFragment"
        private const val ARG_TYPE = "arg_type"
        private const val ARG_USER_ID = "arg_user_id"
        private const val ARG_SHOW_ITEMS = "arg_show_items"
        private const val KEY_ITEMS = "key_items"
        private const val TYPE_DEFAULT = 0
        private const val REQUEST_CELEBRATION = 123
        private const val TAG_CHALLENGE_OPENED = "challenge_opened"

        /**
         * The bundle written here is read back in onCreate; fragment arguments are kept by the
         * framework across recreation.
         */
        fun newInstance(type: Int, userId: String?, showItems: Boolean) = ChallengesFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
                putString(ARG_USER_ID, userId)
                putBoolean(ARG_SHOW_ITEMS, showItems)
            }
        }
    }
}

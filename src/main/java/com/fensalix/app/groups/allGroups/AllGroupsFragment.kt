/*
 * Shows the paged group list as a three-column grid, or as a divided list while a search is
 * active. onViewCreated finds the views, wraps the paging adapter through the chosen Strategy,
 * feeds it pagingItems and reacts to search status changes. pagingObserver then drives the
 * progress bar, the swipe spinner and the empty state. The Strategy decides whether a header row
 * comes before the groups, which shifts list positions by one for span sizing. Taps are tracked
 * for analytics and open the group or category screen.
 */
package com.fensalix.app.groups.allGroups

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.compose.AppTheme
import com.fensalix.app.groups.GroupsViewModel
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.groups.groupsCategory.GroupCategoryActivity
import com.fensalix.app.utils.RalviLinAnalytics
import com.fensalix.app.utils.trackGroupOpened
import com.fensalix.app.utils.trackSeeAllGroupsTapped
import com.parse.ParseUser

/**
 * Lists groups, either for discovery or as group search results
 */
class AllGroupsFragment : Fragment(), AllGroupsAdapterCallback {

    /**
     * These are resolved lazily on first access, and each result is cast to its expected type.
     */
    val allGroupsViewModel: AllGroupsViewModel by lazy { AllGroupsLambda(this, 0)() as AllGroupsViewModel }
    val groupsViewModel: GroupsViewModel by lazy { AllGroupsLambda(this, 1)() as GroupsViewModel }
    /**
     * Chosen by the EXTRA_STRATEGY argument, so the same fragment serves discovery or search.
     */
    val strategy: AllGroupsFragment.Strategy by lazy { AllGroupsLambda(this, 2)() as Strategy }
    /**
     * Created once per fragment and kept when the view is recreated; onDestroyView detaches it
     * from the old RecyclerView.
     */
    val adapter: AllGroupsAdapter by lazy { AllGroupsAdapter(this) }

    /**
     * Assigned in onViewCreated; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var rvGroups: RecyclerView
    lateinit var composeView: ComposeView
    lateinit var progressBar: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_all_groups_all_groups_fragment, container, false)
    }

    /**
     * The load-state listener touches this view's widgets, so it is removed here. The next
     * onViewCreated adds it again for the new views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter.removeLoadStateListener(pagingObserver)
        rvGroups.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView = view
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        rvGroups = view.findViewById(R.id.recyclerView)
        composeView = view.findViewById(R.id.empty_compose_view)
        progressBar = view.findViewById(R.id.progress_bar)
        swipeRefreshLayout.setOnRefreshListener(AllGroupsRefreshListener(this))

        // This local shadows the property. It is the wrapped adapter set on the list, while
        // this.adapter stays the paging adapter.
        val adapter = strategy.wrapAdapter(adapter)
        rvGroups.adapter = adapter

        // A row has three spans. A group takes one span, so three groups fit side by side, and
        // every other row takes all three.
        val layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Example in discovery mode with no active search: position 0 spans 3. Position 4
                // maps to adapter index 3, and if that item is a group (type 378) it spans 1.
                // During a search, positions are used as they are, so each result row spans 3.
                override fun getSpanSize(position: Int): Int {
                    // the first row is full width unless search results are shown
                    if (position == 0 && groupsViewModel.searchStatus.value?.active != true) {
                        return 3
                    }
                    val adapterIndex = if (groupsViewModel.searchStatus.value?.active == true) {
                        position // we only have search results... so just return that
                    } else {
                        strategy.toAdapterPosition(position)
                    }
                    return if (this@AllGroupsFragment.adapter.getItemViewType(adapterIndex) == 378) {
                        1
                    } else {
                        3
                    }
                }

            }
        }

        rvGroups.layoutManager = layoutManager
        // submitData is bound to the view lifecycle, so collecting a page stream stops when the
        // view is destroyed.
        this.adapter.addLoadStateListener(pagingObserver)
        allGroupsViewModel.pagingItems.observe(viewLifecycleOwner, Observer {
            this.adapter.submitData(viewLifecycleOwner.lifecycle, it)
        })

        // One decoration per view; removing it before each possible add keeps repeated status
        // emissions from stacking dividers.
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        groupsViewModel.searchStatus.observe(viewLifecycleOwner, Observer { status ->
            rvGroups.removeItemDecoration(dividerItemDecoration)
            if (status?.active == true) {
                // search results are shown as a list with dividers
                rvGroups.addItemDecoration(dividerItemDecoration)
            }
            // Notifies the wrapped adapter, because span sizes and the empty view depend on the
            // search state.
            adapter.notifyDataSetChanged()
            updateEmptyView()
            // an active search lists its results, an ended one all groups again
            AllGroupsRefreshListener(this).onRefresh()
        })

        allGroupsViewModel.loadAllGroups()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the counts are refreshed whenever the user returns; the search
        // strategy does nothing here.
        strategy.trackUserProperties()
    }

    /**
     * With a source view, this starts a shared-element transition named transitionProfile, which
     * only animates if the target screen uses the same name. Without a source view, the screen
     * opens normally.
     */
    fun openGroup(groupId: Group, viewToTransition: View?) {
        val intent = GroupActivity.newIntentForGroup(requireActivity(), groupId)
        if (viewToTransition != null) {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), viewToTransition, "transitionProfile").toBundle())
        } else {
            startActivity(intent)
        }
    }

    /**
     * Only the refresh state counts as loading; appends do not. The progress bar stays hidden
     * while the swipe spinner shows, so only one indicator appears. Once refresh stops loading,
     * the spinner stops and the empty view shows when the paging adapter has no items.
     */
    val pagingObserver: (CombinedLoadStates) -> Unit = { loadStates ->
        val isLoading = loadStates.refresh is LoadState.Loading
        progressBar.visibility = if (isLoading && !swipeRefreshLayout.isRefreshing) View.VISIBLE else View.GONE
        if (!isLoading) {
            swipeRefreshLayout.isRefreshing = false
            composeView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            updateEmptyView()
        }
    }

    /**
     * Shows the empty state matching the current search status
     */
    fun updateEmptyView() {
        // The search status is read once when the content is set and is not observed, so this must
        // run again whenever the status changes, as the search observer does.
        composeView.setContent {
            AppTheme(false) {
                if (groupsViewModel.searchStatus.value?.active == true) {
                    EmptyGroupsAlternatePreview()
                } else {
                    EmptyGroupsView {
                        allGroupsViewModel.loadAllGroups()
                    }
                }
            }
        }
    }

    /**
     * Opens the tapped group
     */
    override fun onGroupClicked(groupListItem: GroupListItem.ItemGroup, viewToTransition: View?) {
        groupListItem.group.let { group ->
            trackGroupOpened(group.name, "all_groups", group.id, group.isPrivate)
            // Hides the keyboard before leaving the screen. The controller can be null, and then
            // nothing is hidden.
            ViewCompat.getWindowInsetsController(rootView)?.hide(WindowInsetsCompat.Type.ime())

            openGroup(group, viewToTransition)
        }
    }

    /**
     * Search results always pass a view and a different source tag, so analytics can tell the two
     * entry points apart.
     */
    override fun onGroupClicked(groupListItem: GroupListItem.ItemGroupSearchResult, viewToPassToTransition: View) {
        groupListItem.group.let { group ->
            trackGroupOpened(group.name, "search_results", group.id, group.isPrivate)
            openGroup(group, viewToPassToTransition)
        }
    }

    override fun onSeeAllClicked(groupListItem: GroupListItem.ItemGroupCategory) {
        groupListItem.category.let { category ->
            trackSeeAllGroupsTapped(category.getName())
            val intent = Intent(requireContext(), GroupCategoryActivity::class.java)
            intent.putExtra("extra_group_category", category)
            startActivity(intent)
        }
    }

    /**
     *  A strategy slightly changes course regarding our adapters, as well
     *  as some user properties that are being tracked.
     */
    interface Strategy {
        /**
         * @return The adapter to use at the start of the list
         */
        fun createHeaderAdapter(): AllGroupsHeaderAdapter?

        /**
         * @return The adapter to set on the list, wrapping the given adapter if needed
         */
        fun wrapAdapter(allGroupsAdapter: AllGroupsAdapter): RecyclerView.Adapter<*>

        /**
         * If we have a header with content, then all items will be offset by
         * the header's row. So when positions come into the adapter, they need
         * to be offset give the expected results.
         */
        fun toAdapterPosition(position: Int): Int

        /**
         * Track group related user properties
         */
        fun trackUserProperties()

        /**
         * In discovery mode, a header adapter comes before the groups in a ConcatAdapter, so list
         * positions are one ahead of adapter positions.
         */
        class DiscoveryStrategy : Strategy {
            // Lazy, so every createHeaderAdapter call returns the same instance.
            private val headerAdapter by lazy { AllGroupsHeaderAdapter() }

            override fun createHeaderAdapter(): AllGroupsHeaderAdapter {
                return headerAdapter
            }

            override fun wrapAdapter(allGroupsAdapter: AllGroupsAdapter): RecyclerView.Adapter<*> {
                return ConcatAdapter(createHeaderAdapter(), allGroupsAdapter)
            }

            override fun toAdapterPosition(position: Int): Int {
                // For example, list position 4 is adapter position 3.
                return position - 1
            }

            override fun trackUserProperties() {
                // Each of the three counts is read from the current Parse user and written as a
                // string under the same key to both analytics services.
                val firebaseInstance = App.getApp().firebaseInstance
                val currentUser = ParseUser.getCurrentUser()
                val groupCount = currentUser.getInt("groupCount").toString()
                firebaseInstance.setUserProperty("groups_joined", groupCount)
                RalviLinAnalytics.setUserProperty("groups_joined", groupCount)
                val groupOwnerCount = currentUser.getInt("groupOwnerCount").toString()
                firebaseInstance.setUserProperty("groups_owned", groupOwnerCount)
                RalviLinAnalytics.setUserProperty("groups_owned", groupOwnerCount)
                val groupAdminCount = currentUser.getInt("groupAdminCount").toString()
                firebaseInstance.setUserProperty("group_admin", groupAdminCount)
                RalviLinAnalytics.setUserProperty("group_admin", groupAdminCount)
            }
        }

        /**
         * Search mode has no header, so positions pass through unchanged.
         */
        class SearchStrategy : Strategy {
            override fun createHeaderAdapter(): AllGroupsHeaderAdapter? {
                return null
            }

            override fun wrapAdapter(allGroupsAdapter: AllGroupsAdapter): RecyclerView.Adapter<*> {
                return allGroupsAdapter
            }

            override fun toAdapterPosition(position: Int): Int {
                return position
            }

            override fun trackUserProperties() { } // do nothing
        }
    }

}

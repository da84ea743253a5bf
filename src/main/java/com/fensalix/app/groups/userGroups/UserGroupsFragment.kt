/*
 * Shows a paged list of groups, either the signed-in user's own or another user's, depending on a
 * Strategy built from the fragment arguments. The Strategy is passed to UserGroupsViewModel, whose
 * pagingItems flow into UserGroupsAdapter. UserGroupsObserver instances handle the rest: type 0
 * reacts to load states, 1 submits new paging data, and 2 reacts to the activity-wide search
 * status from GroupsViewModel. The lateinit views are bound in onViewCreated and must be set
 * before any observer or click callback runs. Tapping a row logs the open and starts
 * GroupActivity.
 */
package com.fensalix.app.groups.userGroups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.R
import com.fensalix.app.groups.GroupsViewModel
import com.fensalix.app.groups.allGroups.GroupListItem
import com.fensalix.app.groups.allGroups.GroupSearchPagingDataSource.Target
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.utils.trackGroupOpened
import com.parse.ParseUser

class UserGroupsFragment : Fragment(), UserGroupsAdapterCallback {

    /**
     * Resolved once from the arguments. Missing arguments or an unknown value fall back to
     * MyGroups, while STRATEGY_USER_GROUPS needs EXTRA_USER_ID or the !! throws.
     */
    val strategy: Strategy by lazy {
        when (arguments?.getInt(EXTRA_STRATEGY, STRATEGY_MY_GROUPS)) {
            STRATEGY_MY_GROUPS -> Strategy.MyGroups()
            STRATEGY_USER_GROUPS -> Strategy.Overview(arguments?.getString(EXTRA_USER_ID, null)!!)
            else -> Strategy.MyGroups()
        }
    }

    /**
     * Scoped to this fragment's own store, so the factory, and the strategy with it, is only used
     * the first time; later lookups return the existing instance.
     */
    val viewModel: UserGroupsViewModel by lazy {
        val factory = UserGroupsViewModel.Factory(GroupRepository(), strategy)
        ViewModelProvider(viewModelStore, factory)[UserGroupsViewModel::class]
    }

    /**
     * Held by the fragment rather than its view, so it survives view destruction; see
     * onDestroyView.
     */
    val adapter: UserGroupsAdapter by lazy {
        UserGroupsAdapter(
            callback = this
        )
    }

    /**
     * Activity-scoped, so searchStatus is shared with other fragments of the same activity that
     * use this ViewModel.
     */
    val groupsViewModel: GroupsViewModel by lazy {
        ViewModelProvider(requireActivity())[GroupsViewModel::class.java]
    }

    /**
     * Bound in onViewCreated; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var emptyView: ComposeView
    lateinit var progressBar: ProgressBar
    lateinit var rootView: ConstraintLayout
    lateinit var rvGroups: RecyclerView

    override fun onGroupClicked(group: Group, view: View) {
        trackGroupOpened(
            name = group.name,
            from = "my_groups",
            id = group.id,
            isPrivate = group.isPrivate
        )
        // Dismisses the soft keyboard before the group opens; if no insets controller is available
        // the step is skipped.
        ViewCompat.getWindowInsetsController(rootView)?.hide(WindowInsetsCompat.Type.ime())
        openGroup(group, view)
    }

    /**
     * Same as the plain click, but it is logged as coming from search results and does not hide
     * the keyboard.
     */
    override fun onGroupClicked(groupListItem: GroupListItem.ItemGroupSearchResult, view: View) {
        val group = groupListItem.group
        trackGroupOpened(
            name = group.name,
            from = "search_results",
            id = group.id,
            isPrivate = group.isPrivate
        )
        openGroup(groupListItem.group, view)
    }

    fun openGroup(group: Group, view: View?) {
        // With a source view, the row animates into GroupActivity through the shared element named
        // transitionProfile; with null, the activity starts without a transition.
        when {
            view != null -> {
                val intent = GroupActivity.newIntentForGroup(requireActivity(), group)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(),
                    view,
                    "transitionProfile"
                )
                startActivity(intent, options.toBundle())
            }
            else -> {
                startActivity(GroupActivity.newIntentForGroup(requireActivity(), group))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_user_groups, container, false)
        val view = fragmentView.findViewById<ComposeView>(R.id.empty_view)
        // Gives the empty view blank content at inflation; the real empty-state content is set
        // later by the load-state listener.
        view.setContent { }
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Because the adapter outlives the view, the listener must be removed here, or each
        // recreated view would register another copy and handle every load-state change more than
        // once; detaching the adapter lets the old RecyclerView go.
        adapter.removeLoadStateListener(loadStateListener)
        rvGroups.adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list every time the fragment resumes, including the first time.
        adapter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyView = view.findViewById(R.id.empty_view)
        progressBar = view.findViewById(R.id.progressBar)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        rvGroups = view.findViewById(R.id.rvGroups)

        rootView = view.findViewById(R.id.root)

        swipeRefreshLayout.setOnRefreshListener(UserGroupsRefreshListener(this))
        rvGroups.adapter = adapter
        rvGroups.layoutManager = LinearLayoutManager(requireContext())

        // The observer type selects the handler: 0 handles load states, 1 takes new PagingData
        // from the ViewModel, and 2 reacts to search changes.
        adapter.addLoadStateListener(loadStateListener)

        viewModel.pagingItems.observe(viewLifecycleOwner, UserGroupsObserver(this, 1))

        rvGroups.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        groupsViewModel.searchStatus.observe(
            viewLifecycleOwner,
            UserGroupsObserver(this, 2)
        )

        // Starts the initial load; the searchStatus observer may also request a load when it
        // delivers its current value.
        viewModel.loadMyGroups()
    }

    /**
     * Decides whose groups are listed and how each Group becomes a list row. MyGroups uses
     * separate rows for normal and search results, while Overview uses the overview row for both.
     */
    interface Strategy {
        val userId: String
        val target: Target
        fun isMyGroups(): Boolean
        fun toListItem(group: Group): GroupListItem
        fun toSearchItem(group: Group): GroupListItem

        class MyGroups : Strategy {
            /**
             * Read from the current Parse user once, when the strategy is created.
             */
            override val userId: String = ParseUser.getCurrentUser().objectId
            override val target: Target = Target.MyGroups

            override fun isMyGroups(): Boolean = true

            override fun toListItem(group: Group): GroupListItem =
                GroupListItem.ItemGroup(group)

            override fun toSearchItem(group: Group): GroupListItem =
                GroupListItem.ItemGroupSearchResult(group)
        }

        class Overview(override val userId: String) : Strategy {
            override val target: Target = Target.UserGroups(userId)

            override fun isMyGroups(): Boolean = false

            override fun toListItem(group: Group): GroupListItem =
                GroupListItem.ItemGroupOverview(group)

            override fun toSearchItem(group: Group): GroupListItem =
                GroupListItem.ItemGroupOverview(group)
        }
    }

    val loadStateListener = UserGroupsObserver(this, 0)

    companion object {

        private const val EXTRA_STRATEGY =
            "com.fensalix.app.groups.myGroups.UserGroupsFragment.extras.EXTRA_STRATEGY"

        private const val EXTRA_USER_ID =
            "com.fensalix.app.groups.myGroups.UserGroupsFragment.extras.EXTRA_USER_ID"

        private const val STRATEGY_MY_GROUPS = 0
        private const val STRATEGY_USER_GROUPS = 1
    }
}

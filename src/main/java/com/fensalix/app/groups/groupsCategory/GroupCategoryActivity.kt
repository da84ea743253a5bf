/*
 * Shows the groups of one category, which arrives as an intent extra, as a paged list with
 * pull-to-refresh. onCreate stores the category in the view model before asking it to load, then
 * hands every PagingData the view model publishes to the adapter. The load-state listener sets the
 * spinner, progress bar and list visibility from the refresh state. Tapping a group opens its
 * detail screen, with a shared-element transition when a view is given.
 */
package com.fensalix.app.groups.groupsCategory

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isEmpty
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.fensalix.app.R
import com.fensalix.app.groups.allGroups.AllGroupsAdapter
import com.fensalix.app.groups.allGroups.AllGroupsAdapterCallback
import com.fensalix.app.groups.allGroups.GroupListItem
import com.fensalix.app.groups.data.GroupCategory
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.trackGroupOpened

class GroupCategoryActivity : AppCompatActivity(), AllGroupsAdapterCallback {

    /**
     * Created lazily on first use; ViewModelProvider returns the same instance across
     * configuration changes.
     */
    val viewModel: GroupCategoryViewModel by lazy {
        ViewModelProvider(this)
            .get(GroupCategoryViewModel::class.java)
    }

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var progressBar: ProgressBar
    lateinit var groupsRecyclerView: RecyclerView

    val adapter: AllGroupsAdapter by lazy {
        AllGroupsAdapter(this,)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before loadGroups, because the paging source reads the category's tags when
        // it is created; a missing extra throws an Error before any layout is set.
        viewModel.groupCategory = intent?.extras?.getParcelable<GroupCategory>("extra_group_category")
            ?: throw java.lang.Error("extras should have non null extra_group_category")

        setContentView(R.layout.activity_group_category)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        lottieAnimationView = findViewById(R.id.lottie_loading)
        progressBar = findViewById(R.id.progress)
        groupsRecyclerView = findViewById(R.id.groups_list)
        swipeRefreshLayout = findViewById(R.id.swiperefresh)

        // Setup of the toolbar
        val toolbar: Toolbar = findViewById(R.id.search_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = viewModel.groupCategory?.getName()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()


        groupsRecyclerView.adapter = adapter
        groupsRecyclerView.layoutManager = LinearLayoutManager(this)
        groupsRecyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        // The data themselves
        viewModel.loadGroups()

        // Setup for querying again on pull to refresh
        swipeRefreshLayout.setOnRefreshListener {
            // Builds a fresh pager, so paging restarts from the first page; the load-state
            // listener clears the swipe spinner once the refresh finishes or fails.
            viewModel.loadGroups()
        }

        // Registered before data is submitted, so the listener sees the first refresh state.
        adapter.addLoadStateListener(loadStateListener)
        viewModel.pagingItems.observe(this, Observer {
            // The view model swaps the LiveData source on each loadGroups, so this single observer
            // receives each new PagingData.
            adapter.submitData(lifecycle, it)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            android.R.id.home -> {
                finish() // close Activity
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reacts only to the source's refresh state and ignores append and prepend states.
     */
    private val loadStateListener = { loadState: CombinedLoadStates ->

        if (lottieAnimationView.isShown) {
            // The full-screen animation is hidden on the first load-state event.
            lottieAnimationView.visibility = View.GONE
        }

        when (loadState.source.refresh) {
            is LoadState.NotLoading -> {
                swipeRefreshLayout.isRefreshing = false
                progressBar.visibility = View.GONE
                groupsRecyclerView.visibility = View.VISIBLE
            }
            is LoadState.Error -> {
                swipeRefreshLayout.isRefreshing = false
                progressBar.visibility = View.GONE
                // On error the list keeps its current visibility and contents, and only a toast
                // reports the failure.
                Toast.makeText(
                    applicationContext,
                    R.string.something_went_wrong,
                    Toast.LENGTH_LONG
                ).show()
            }
            is LoadState.Loading -> {
                // Example: a pull-to-refresh while rows are shown keeps the swipe spinner and
                // hides the bar, while a first load with no child views shows the bar.
                if (!swipeRefreshLayout.isRefreshing  // Shows loading for pulling. Otherwise shows progress bar.
                    && groupsRecyclerView.isEmpty()) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun onGroupClicked(
        groupListItem: GroupListItem.ItemGroup,
        sharedElement: View?
    ) {
        val group = groupListItem.group
        // Records the opening with the source label category_view before navigating.
        trackGroupOpened(group.name, "category_view", group.id, group.isPrivate)
        val intent = GroupActivity.newIntentForGroup(this, group)
        // With a shared element, the detail screen opens with a scene transition named
        // transitionProfile, which the target view's transition name has to match.
        if (sharedElement != null) {
            startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    sharedElement,
                    "transitionProfile"
                ).toBundle()
            )
            return
        }
        startActivity(intent)
    }

    /**
     * Handles the item type this screen actually shows, because the view model wraps every group
     * as ItemGroupSearchResult.
     */
    override fun onGroupClicked(
        searchResult: GroupListItem.ItemGroupSearchResult,
        sharedElement: View
    ) {
        val group = searchResult.group
        trackGroupOpened(group.name, "category_view", group.id, group.isPrivate)
        val intent = GroupActivity.newIntentForGroup(this, group)
        if (sharedElement != null) {
            startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    sharedElement,
                    "transitionProfile"
                ).toBundle()
            )
            return
        }
        startActivity(intent)
    }

    /**
     * This screen never lists categories, so there is nothing to handle here.
     */
    override fun onSeeAllClicked(category: GroupListItem.ItemGroupCategory) {
    }
}

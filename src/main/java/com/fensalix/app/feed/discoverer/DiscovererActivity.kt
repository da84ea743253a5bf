/*
 * Shows the users returned for one activity combination in a paged list. Tapping a row opens that
 * user's profile, and the row's button toggles follow. onCreate reads the required combination id
 * from the intent and hands it to the view model. It then starts loading and wires pull-to-refresh
 * to the same load. Paging data flows from viewModel.pagingItems into the adapter, while the
 * load-state listener switches between the spinner, the list and an error snackbar. On each resume
 * the loaded rows go back to the view model so follow and block changes are re-checked.
 */
package com.fensalix.app.feed.discoverer

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.HandleClickUtils
import com.fensalix.app.utils.trackUserFollowed

class DiscovererActivity : NotificationActivity(), DiscovererAdapter.DiscovererAdapterCallback {

    /**
     * Lazy, so the adapter and view model are built on first use in onCreate; the activity itself
     * is the adapter's callback for row and follow clicks.
     */
    val adapter by lazy { DiscovererAdapter(this) }
    val viewModel by lazy { ViewModelProvider(this).get(DiscovererViewModel::class.java) }
    private lateinit var progressBar: ProgressBar
    private lateinit var discovererList: RecyclerView
    private lateinit var toolbar: Toolbar
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onUserClicked(user: UserItem, view: View?) {
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("arg_user_id", user.userId)
        intent.putExtra("arg_user_name", user.name)
        // With a row view the profile opens with a shared-element transition on that view under
        // the name transitionProfile; a null view falls back to a plain start.
        view?.let {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, it, "transitionProfile").toBundle())
        } ?: run {
            startActivity(intent)
        }
    }

    override fun onFollowClicked(user: UserItem) {
        // Tracking fires only when the user is not yet followed and has a null first name; the
        // follow toggle below runs in every case.
        if (!user.isFollowed && user.firstName == null) {
            trackUserFollowed(false, "discoverers_list", user.roleLabel)
        }
        // The row position is looked up by userId among the loaded items, giving -1 when the user
        // is not among them.
        HandleClickUtils.handleFollowClick(
            adapter,
            user,
            adapter.snapshot().items.indexOfFirst { it.userId == user.userId })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discoverers)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        progressBar = findViewById(R.id.progress_bar)
        discovererList = findViewById(R.id.discoverer_list)
        toolbar = findViewById(R.id.app_toolbar)
        swipeRefreshLayout = findViewById(R.id.recycler_view_swipe_refresh_layout)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()

        discovererList.adapter = adapter
        discovererList.layoutManager = LinearLayoutManager(this)

        // The combination id is required: a missing extra throws an Error and ends onCreate here,
        // before any loading starts.
        viewModel.activityCombinationId =
            intent?.extras?.getString("extra_activity_combination_id")
                ?: throw Error("extras should have non null extra_activity_combination_id")
        val firstDiscovererId = intent?.extras?.getString("extra_first_discoverer_id")
        // Set before any row is bound, so the first bind already shows the badge on the matching
        // user.
        adapter.firstDiscovererId = firstDiscovererId
        val index =
            adapter.snapshot().items.indexOfFirst { it.userId == firstDiscovererId }
        if (index != -1) adapter.notifyItemChanged(index)
        viewModel.loadDiscoverers()

        // Pull-to-refresh builds a new pager just like the first load; its spinner is cleared in
        // the NotLoading and Error branches below.
        swipeRefreshLayout.setOnRefreshListener { viewModel.loadDiscoverers() }

        adapter.addLoadStateListener(loadStateListener)

        viewModel.pagingItems.observe(this, Observer {
            adapter.submitData(lifecycle, it)
        })

        viewModel.updateUserItemsLiveData.observe(this, Observer {
            // Rebinds every row without using the posted list.
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * Reacts only to the refresh state; append loads never change visibility here.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { state: CombinedLoadStates ->
        when (state.refresh) {
            is LoadState.Loading -> {
                // When the swipe spinner is already showing, the centre progress bar stays hidden
                // so only one indicator appears.
                if (!swipeRefreshLayout.isRefreshing) {
                    progressBar.visibility = View.VISIBLE
                }
                discovererList.visibility = View.GONE
            }
            is LoadState.NotLoading -> {
                swipeRefreshLayout.isRefreshing = false
                progressBar.visibility = View.GONE
                discovererList.visibility = View.VISIBLE
            }
            is LoadState.Error -> {
                (state.refresh as? LoadState.Error)?.let { viewModel.snackbarMessage.postValue(R.string.generic_error_message) }
                swipeRefreshLayout.isRefreshing = false
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after onCreate nothing is loaded yet, so the empty list makes the
        // view model do nothing; later resumes re-check follow and block status of loaded rows.
        viewModel.syncBlockAndFollowingStatus(adapter.snapshot().items)
    }
}

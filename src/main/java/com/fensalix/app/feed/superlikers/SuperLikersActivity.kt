/*
 * Screen that lists users for the post named in the intent extra, shown through a paging adapter.
 * onCreate binds the views, gives the view model its postId and starts the load, then wires
 * pull-to-refresh to adapter.refresh and feeds each paging emission into the adapter. A load-state
 * listener drives the progress bar, empty text and refresh spinner. Tapping a row opens that
 * user's profile, with a shared-element transition from the avatar when a view is passed.
 */
package com.fensalix.app.feed.superlikers

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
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

class SuperLikersActivity : NotificationActivity(), SuperLikersAdapter.SuperLikersAdapterCallback {
    private lateinit var progressBar: ProgressBar
    private lateinit var superLikersList: RecyclerView
    private lateinit var toolbar: Toolbar
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyText: TextView

    /**
     * Lazy, so the adapter is built on first use in onCreate, with this activity as its click
     * callback.
     */
    internal val adapter by lazy { SuperLikersAdapter(this) }
    internal val viewModel by lazy { SuperLikersViewModel() }

    /**
     * The progress bar hides once the refresh leaves Loading and nothing here shows it again. The
     * empty text shows only after a finished refresh with zero items. The spinner tracks refresh
     * Loading, so an error also stops it.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        if (it.refresh !is LoadState.Loading) {
            progressBar.isGone = true
        }

        val shouldShowEmpty = it.refresh is LoadState.NotLoading && adapter.itemCount == 0

        emptyText.isVisible = shouldShowEmpty
        swipeRefreshLayout.isRefreshing = (it.refresh is LoadState.Loading)
    }

    companion object {
        const val EXTRA_POST_ID = "extra_post_id"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_likers)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        progressBar = findViewById(R.id.progress_bar)
        superLikersList = findViewById(R.id.recycler_view)
        toolbar = findViewById(R.id.toolbar)
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        emptyText = findViewById(R.id.empty_text)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        superLikersList.adapter = adapter
        superLikersList.layoutManager = LinearLayoutManager(this)

        viewModel.apply {
            // With no post id the screen cannot load anything. Error is not an Exception, so a
            // catch on Exception will not stop this crash.
            val postId = intent?.extras?.getString(EXTRA_POST_ID)
                ?: throw(Error("extras should have non null extra_post_id"))
            this.postId = postId
            loadSuperLikers()
        }

        swipeRefreshLayout.setOnRefreshListener { adapter.refresh() }

        adapter.addLoadStateListener(loadStateListener)
        // Each emitted PagingData replaces what the adapter holds, tied to this activity's
        // lifecycle.
        viewModel.pagingItems.observe(this, Observer { adapter.submitData(lifecycle, it) })
    }


    override fun onUserClick(userItem: UserItem, view: View?) {
        val intent = Intent(this, ProfileActivity::class.java).apply {
            putExtra("arg_user_id", userItem.userId)
            putExtra("arg_user_name", userItem.getName())
        }

        if (view != null) {
            // The adapter passes the row's avatar as the view, so the avatar is the element that
            // animates under the name "transitionProfile".
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                view,
                "transitionProfile"
            ).toBundle()
            startActivity(intent, bundle)
        } else startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes this screen instead of navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows the paged list of a group's accepted members and switches between spinner, list and empty
 * text according to the paging adapter's refresh state. The view model is created in onAttach from
 * the fragment arguments, so it exists before onViewCreated, which dereferences it with !!.
 * onViewCreated binds the views, attaches the load-state listeners and subscribes to three
 * view-model streams: the current pager, which feeds the adapter, follow-state snapshots, which
 * are copied into loaded items in place, and exile results, which trigger a refresh. Adapter
 * callbacks open a profile, toggle following or show the admin options sheet. Listeners and the
 * adapter are detached again in onDestroyView.
 */
package com.fensalix.app.groups.groupMembers.accepted

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.R
import com.fensalix.app.groups.data.GroupMember
import com.fensalix.app.groups.groupMembers.SearchStatus
import com.fensalix.app.groups.groupMembers.Searchable
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.utils.HandleClickUtils
import com.fensalix.app.utils.bindToLifecycle
import com.fensalix.app.utils.trackUserFollowed
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest

class GroupAcceptedMembersFragment : Fragment(R.layout.fragment_group_member_accepted),
    GroupAcceptedMembersAdapter.GroupMembersAdapterCallback,
    Searchable {

    /**
     * Built lazily on first use, at the latest in onViewCreated, when requireContext is valid. It
     * is a fragment property, so it outlives each view and keeps its loaded pages across view
     * recreation.
     */
    val adapter by lazy {
        GroupAcceptedMembersAdapter(this, arguments?.getBoolean("arg_group_members_is_configurable", false) ?: false, requireContext())
    }
    /**
     * Looks only at the refresh state, so append and prepend loads never show the spinner. For
     * example, a refresh that ends with zero items hides the list and the spinner and shows the
     * empty text.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        when (it.refresh) {
            is LoadState.Loading -> {
                progressbar.isVisible = true
                emptyView.isVisible = false
            }
            is LoadState.NotLoading -> {
                if (adapter.itemCount == 0) {
                    contentLayout.isVisible = true
                    emptyView.isVisible = true
                    progressbar.isVisible = false
                    membersList.isVisible = false
                } else {
                    progressbar.isVisible = false
                    emptyView.isVisible = false
                    membersList.isVisible = true
                }
            }
            is LoadState.Error -> {
                progressbar.isVisible = false
                Toast.makeText(requireContext(), getString(R.string.member_error_load), Toast.LENGTH_LONG).show()

                // Items that are already loaded stay visible after a failed reload. The empty text
                // is shown only when nothing was loaded at all.
                if (adapter.itemCount == 0)
                    emptyView.isVisible = true
            }

        }
    }
    /**
     * Set once in onAttach. Until then setSearchStatus ignores its calls.
     */
    var viewModel: GroupAcceptedMembersViewModel? = null

    private lateinit var contentLayout: LinearLayout
    lateinit var membersList: RecyclerView
    lateinit var emptyView: TextView
    lateinit var progressbar: ProgressBar
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    companion object {
        /**
         * These argument keys must match the ones read in onAttach and in the adapter initializer.
         */
        fun newInstance(groupId: String, isConfigurable: Boolean) = GroupAcceptedMembersFragment().apply {
            arguments = bundleOf(
                "arg_group_id" to groupId,
                "arg_group_members_is_configurable" to isConfigurable
            )
        }
    }

    override fun setSearchStatus(status: SearchStatus) {
        if (viewModel != null) {
            // During a search the empty view reads as "no results" rather than "no members",
            // because the same TextView serves both cases.
            emptyView.text = when (status) {
                SearchStatus.Idle -> getString(R.string.no_members)
                is SearchStatus.Searching -> getString(R.string.no_results)
            }

            viewModel?.updateSearchStatus(status)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The guard makes a repeated attach reuse the existing view model. The !! means a fragment
        // created without a group id argument throws here.
        if (viewModel == null) {
            val groupId = arguments?.getString("arg_group_id")!!
            val isConfigurable = arguments?.getBoolean("arg_group_members_is_configurable", false)!!

            val factory = GroupAcceptedMembersViewModel.Factory(groupId, isConfigurable)
            // Scoped to this fragment's own store, so each instance gets its own view model.
            viewModel = ViewModelProvider(viewModelStore, factory)[GroupAcceptedMembersViewModel::class]
        }
    }


    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground with whatever items are loaded at that moment.
        // Before the first page arrives, that list is empty.
        viewModel?.syncStatus(adapter.snapshot().items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentLayout = view.findViewById(R.id.group_member_layout)
        membersList = view.findViewById(R.id.group_member_list)
        emptyView = view.findViewById(R.id.group_no_members)
        progressbar = view.findViewById(R.id.group_member_loading)
        swipeRefreshLayout = view.findViewById(R.id.group_members_swipe_layout)

        membersList.adapter = adapter
        membersList.layoutManager = LinearLayoutManager(requireContext())

        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        membersList.addItemDecoration(dividerItemDecoration)

        swipeRefreshLayout.setOnRefreshListener {
            adapter.refresh()
        }

        adapter.addLoadStateListener(loadStateListener)
        adapter.addLoadStateListener(refreshSpinnerListener)

        // Pairs items only by position and then checks that the ids agree, so a member that moved
        // to another index is skipped. For example, with 5 loaded items and a 3-item snapshot,
        // only indices 0 to 2 are compared. The loaded item is mutated in place and that row is
        // rebound.
        viewModel!!.updateGroupMemberItemsLiveData.observe(viewLifecycleOwner) { itemSnapshot ->
            adapter.snapshot().items.forEachIndexed { index, groupMember ->
                if (index < itemSnapshot.size) {
                    val newGroupMember = itemSnapshot[index]
                    if (groupMember.id == newGroupMember.id) {
                        groupMember.user.isFollowed = newGroupMember.user.isFollowed
                        adapter.notifyItemChanged(index)
                    }
                }

            }
        }

        viewModel!!.userExiled.observe(viewLifecycleOwner) { exiled ->
            if (exiled is GroupAcceptedMembersViewModel.UserExiled.UserExiledSuccess) {
                // The empty view is forced on straight away. The load-state listener then corrects
                // visibility once the refresh reports its result.
                adapter.refresh()
                contentLayout.isVisible = true
                emptyView.isVisible = true
                progressbar.isVisible = false
                membersList.isVisible = false
            }
        }

        bindToLifecycle {
            // collectLatest cancels the previous submitData when a new pager is emitted, so only
            // the newest paging stream drives the adapter.
            this@GroupAcceptedMembersFragment.viewModel!!.currentPager.collectLatest {
                swipeRefreshLayout.isRefreshing = false
                adapter.submitData(it)
            }
        }

    }

    /**
     * This is a property initializer, so it is ready at construction even though it is declared
     * below onViewCreated.
     */
    private val refreshSpinnerListener: (CombinedLoadStates) -> Unit = { loadStates ->
        if (loadStates.refresh !is LoadState.Loading) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onDestroyView() {
        // The listeners capture view references, and the adapter survives the view, so both must
        // be detached here to avoid touching a destroyed layout.
        adapter.removeLoadStateListener(loadStateListener)
        adapter.removeLoadStateListener(refreshSpinnerListener)
        membersList.adapter = null
        super.onDestroyView()
    }

    override fun onUserClick(userItem: UserItem, userImage: View) {
        val intent = Intent(requireContext(), ProfileActivity::class.java).apply {
            putExtra("arg_user_id", userItem.userId)
            putExtra("arg_user_name", userItem.name)
        }

        if (userImage != null) {
            // Animates the tapped avatar into the profile screen as a shared element under the
            // name "transitionProfile".
            startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                    userImage,
                    "transitionProfile").toBundle()
            )
            return
        }

        startActivity(intent)
    }

    override fun onFollowToggle(userItem: UserItem) {
        // This is -1 when the user is not in the loaded snapshot, and it is passed on unchanged.
        val position = adapter.snapshot().items.indexOfFirst { it.user.userId == userItem.userId }

        // Tracks only a follow action, not an unfollow, and only for items whose firstName is
        // null.
        if (!userItem.isFollowed && userItem.firstName == null) {
            trackUserFollowed(false, "group_members_list", userItem.getRoleLabel())
        }

        HandleClickUtils.handleFollowClick(adapter, userItem, position)
    }

    override fun onConfigureClick(groupMembersItem: GroupMember) {
        val bottomSheetDialog = BottomSheetDialog(requireActivity())

        // There is no parent view for a dialog layout, so the layout is inflated with a null root.
        @SuppressLint("InflateParams")
        val bottomSheetView = View.inflate(requireContext(), R.layout.layout_group_declined_admin_options, null)

        // Each option gets a listener that holds the sheet, this fragment and the tapped member.
        bottomSheetView.findViewById<View>(R.id.group_make_dj).setOnClickListener(
            AcceptedMemberActionListener(bottomSheetDialog, this, groupMembersItem))

        bottomSheetView.findViewById<View>(R.id.group_exile).setOnClickListener(
            AcceptedMemberActionListener(this, bottomSheetDialog, groupMembersItem))

        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.show()
    }
}

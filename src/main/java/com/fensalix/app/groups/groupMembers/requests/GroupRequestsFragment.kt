/*
 * Reads the group id from the arguments in onCreate and uses it to build a fragment-scoped
 * GroupRequestsViewModel. The list adapter is fed by viewModel.currentPager, and each new pager
 * also ends the swipe refresh. Accept results come back through acceptMemberResponse: a success
 * refreshes the list and asks the activity-scoped GroupMembersViewModel for a new request count.
 * The Searchable search status is passed to the view model once it exists.
 */
package com.fensalix.app.groups.groupMembers.requests

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.R
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.groups.data.GroupMember
import com.fensalix.app.groups.groupMembers.GroupMembersViewModel
import com.fensalix.app.groups.groupMembers.SearchStatus
import com.fensalix.app.groups.groupMembers.Searchable
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.bindToLifecycle
import com.parse.ParseUser
import kotlinx.coroutines.flow.collectLatest

/**
 * The requests tab of the group members screen: pending join requests of the group in
 * "arg_group_id", each of which can be accepted or reported.
 */
class GroupRequestsFragment : Fragment(R.layout.fragment_group_member_accepted),
    GroupRequestsAdapter.GroupMembersAdapterCallback, Searchable {

    /**
     * Lazy, so it is built on first use in onViewCreated and reused when the view is recreated.
     */
    val adapter by lazy { GroupRequestsInvoker(2, this).invoke() as GroupRequestsAdapter }

    lateinit var viewModel: GroupRequestsViewModel
    /**
     * Scoped to the activity, so other fragments asking by activity scope get this same instance.
     */
    private val membersViewModel: GroupMembersViewModel by activityViewModels()

    lateinit var membersList: RecyclerView
    lateinit var emptyView: TextView
    lateinit var progressbar: ProgressBar
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument throws here; the factory keys the view model to this group.
        val groupId = requireArguments().getString("arg_group_id")!!
        viewModel = ViewModelProvider(this, GroupRequestsViewModel.Factory(groupId))[GroupRequestsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        membersList = view.findViewById(R.id.group_member_list)
        emptyView = view.findViewById(R.id.group_no_members)
        progressbar = view.findViewById(R.id.group_member_loading)
        swipeRefreshLayout = view.findViewById(R.id.group_members_swipe_layout)
        emptyView.setText(R.string.no_results)

        membersList.layoutManager = LinearLayoutManager(requireContext())
        membersList.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(RequestsRefreshListener(this))
        adapter.addLoadStateListener(RequestsStateObserver(this, 0))
        adapter.addLoadStateListener(RequestsStateObserver(this, 1))

        bindToLifecycle {
            // submitData suspends until its data is replaced, so collectLatest is needed to cancel
            // it and let a newer pager take over.
            viewModel.currentPager.collectLatest {
                // A new pager means the refresh has delivered, so the spinner stops.
                swipeRefreshLayout.isRefreshing = false
                adapter.submitData(it)
            }
        }
        // An accepted request leaves the list, and the tab title's count is fetched again.
        bindToLifecycle {
            viewModel.acceptMemberResponse.collectLatest {
                when (it) {
                    is GroupRequestsViewModel.AcceptMemberRequestResponse.Success -> {
                        adapter.refresh()
                        reloadGroupRequests()
                    }
                    is GroupRequestsViewModel.AcceptMemberRequestResponse.Error ->
                        Toast.makeText(requireContext(), R.string.member_error_load, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Fetches the pending request count again, which the activity shows in the tab title.
     */
    suspend fun reloadGroupRequests() {
        // A suspend call; it runs inside the collector's coroutine.
        membersViewModel.fetchRequestsCount()
    }

    override fun setSearchStatus(status: SearchStatus) {
        // The activity may call this before onCreate; a status that arrives then is dropped.
        if (this::viewModel.isInitialized) viewModel.updateSearchStatus(status)
    }

    override fun onMemberOptions(member: GroupMember, view: View) {
        // The options tap accepts the request directly, and the view is not used.
        onMemberAccept(member)
    }

    override fun onMemberReport(member: GroupMember) {
        // The report is saved against a user pointer made from the userId alone; nothing waits for
        // the save or checks its result.
        ReportDialog.newInstance(
            getString(2131886546),
            getString(2131886545),
            getString(2131886544),
            ReportDialog.ReportDialogListener { reason ->
                ParseUtils.createUserReportObject(
                    ParseUser.createWithoutData(ParseUser::class.java, member.user.userId), reason
                ).saveInBackground()
            }
        ).show(parentFragmentManager, "report_dialog")
    }

    override fun onMemberAccept(member: GroupMember) {
        // A member with a null id is skipped without notice.
        member.id?.let { viewModel.acceptMemberRequest(it) }
    }
}

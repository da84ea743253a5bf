/*
 * Holds the state of a group detail screen and runs its group loading, joining, leaving, reporting
 * and image upload through GroupRepository and the GraphQL client. getGroupDetails or setGroup
 * fills groupData and roleLiveData, and each also starts getGroupMembers, which fills groupMembers
 * with the first page of members. joinGroup and leaveGroup need a Loaded group, call the
 * repository, then update the role, the member list and the member count, and post groupData
 * again. Every join or leave failure goes to both its response event and latestError, so retry()
 * can replay the last failed action. First-join and first-create celebrations are limited by
 * PrefUtils once-flags and by a count of the user's groups.
 */
package com.fensalix.app.groups.groupDetails

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.celebrations.StringOrRes
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupMemberStatus
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.groups.data.toGroup
import com.fensalix.app.UploadGroupProfileImageMutation
import com.fensalix.app.groups.create.toImageUpload
import com.fensalix.app.groups.data.joinGroup
import com.fensalix.app.groups.data.leaveGroup
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PendingMembersNotificationBadgesUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.SnackbarMessage
import com.fensalix.app.utils.trackCelebrationTriggered
import com.fensalix.app.utils.trackGroupJoined
import com.fensalix.app.utils.trackGroupLeft
import com.parse.ParseUser
import java.util.UUID
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class GroupViewModel(application: Application) : AndroidViewModel(application) {

    private val groupRepository = GroupRepository()

    /**
     * Only a Loaded value gives the group property a non-null group, and join, leave and image
     * upload all depend on that.
     */
    val groupData = MutableLiveData<GroupLoadStatus>()

    /**
     * Starts as Uninitialized rather than null because the role getter unwraps it with !!.
     */
    val roleLiveData = MutableLiveData<GroupRole>(GroupRole.Uninitialized)

    val groupMembers = MutableLiveData<List<UserItem>>()

    val joinGroupResponse = SingleLiveEvent<JoinGroupResponse>()

    val leaveGroupResponse = SingleLiveEvent<LeaveGroupResponse>()

    /**
     * Holds whichever join or leave error came last, so retry() knows what to replay and with
     * which flag.
     */
    val latestError = SingleLiveEvent<GroupError>()

    val snackbarMessage = SnackbarMessage()

    val retrySnackbarMessage = SingleLiveEvent<RetrySnackBar>()

    val showCelebration = SingleLiveEvent<CelebrationData>()

    val aboutGroupState: MutableStateFlow<AboutGroupState?> = MutableStateFlow(null)

    fun getGroupDetails(groupId: String) {
        // Loading is posted synchronously before the coroutine starts, so observers see it at
        // once.
        groupData.value = GroupLoadStatus.Loading()
        viewModelScope.launch {
            // Only the repository call runs on IO; the LiveData writes below happen after
            // withContext returns, back on viewModelScope's main dispatcher.
            val response = withContext(Dispatchers.IO) {
                groupRepository.getGroupDetails(groupId)
            }
            val group = response.data as Group?

            // A status other than 0 means the request failed
            if (response.status != 0 || group == null) {
                // Error carries the group id, not a message text, so the screen can reload the
                // same group.
                groupData.value = GroupLoadStatus.Error(groupId)
                return@launch
            }

            // Update the current user's member status on the fetched group.
            groupRepository.updateCurrentUserGroupMemberStatus(listOf(group))

            // The member status is updated before Loaded is posted, so observers and forGroup both
            // see the current user's status.
            groupData.value = GroupLoadStatus.Loaded(group)
            roleLiveData.value = forGroup(group)
        }

        // Members load in a separate coroutine alongside the details, so they may arrive before
        // the group does.
        getGroupMembers(groupId)
    }

    fun getGroupMembers(groupId: String) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                groupRepository.getGroupMembers(
                    groupId,
                    pageSize = 9,
                    pageOffset = 0
                )
            }

            // Only the first page of 9 members at offset 0 is shown. The response status is not
            // checked here, so a null data value posts a null list.
            val groupMembers = (response.data as com.fensalix.app.repositories.PageInfo<com.fensalix.app.groups.data.GroupMember>?)?.items?.map { it.user }
            this@GroupViewModel.groupMembers.value = groupMembers
        }
    }

    fun getPendingMembersStatus(groupId: String): LiveData<Boolean> {
        return PendingMembersNotificationBadgesUtils.showGroupNotificationBadge(groupId)
    }

    /**
     * This is re-read after each network call in join and leave, because groupData may have
     * changed while the call was waiting.
     */
    val group get() = (groupData.value as? GroupLoadStatus.Loaded)?.group

    /**
     * Requires a loaded group and a current Parse user with an objectId; otherwise it reports an
     * error without calling the repository.
     */
    fun joinGroup(autoJoined: Boolean) {
        val group = group
        if (group == null) {
            joinGroupResponse.value = JoinGroupResponse.Error(autoJoined)
            latestError.value = JoinGroupResponse.Error(autoJoined)
            return
        }
        val groupId = group.id
        val currentUser = ParseUser.getCurrentUser()
        val userId = currentUser?.objectId
        if (userId == null) {
            joinGroupResponse.value = JoinGroupResponse.Error(autoJoined)
            latestError.value = JoinGroupResponse.Error(autoJoined)
            return
        }
        viewModelScope.launch {
            val response = groupRepository.joinGroup(groupId, userId)

            if (response.status != 0) {
                joinGroupResponse.value = JoinGroupResponse.Error(autoJoined)
                latestError.value = JoinGroupResponse.Error(autoJoined)
                return@launch
            }

            // The analytics source is "feed" for automatic joins and "group_page" for manual ones.
            trackGroupJoined(
                group.name,
                groupId,
                group.isPrivate,
                if (autoJoined) "feed" else "group_page"
            )

            // If groupData stopped being Loaded during the call, for example after getGroupDetails
            // posted Loading, the join is reported as an error even though the server accepted it.
            val updatedGroup = this@GroupViewModel.group
            if (updatedGroup == null) {
                joinGroupResponse.value = JoinGroupResponse.Error(autoJoined)
                latestError.value = JoinGroupResponse.Error(autoJoined)
                return@launch
            }

            // A private group only records a join request. The role becomes PendingMember, holding
            // the returned member id so leaveGroup can cancel the request, and the member count
            // stays the same.
            if (group.isPrivate) {
                val groupMember = response.data as com.fensalix.app.groups.data.GroupMember?
                if (groupMember == null) {
                    joinGroupResponse.value = JoinGroupResponse.Error(autoJoined)
                    latestError.value = JoinGroupResponse.Error(autoJoined)
                    return@launch
                }
                roleLiveData.value =
                    GroupRole.PendingMember(
                        groupMemberId = groupMember.id,
                        true
                    )
                snackbarMessage.value = R.string.request_sent
            } else {
                // A public join counts at once. The role comes from the returned member, the
                // member list is refreshed, feedback is shown, and the count is raised in place,
                // for example from 12 to 13.
                roleLiveData.value = forMember(response.data as com.fensalix.app.groups.data.GroupMember?, group.isPrivate)
                updateCurrentUserInMembers(true)

                showJoinGroupFeedback(true)
                updatedGroup.memberCount += 1
            }
            joinGroupResponse.value = JoinGroupResponse.Success()
            // A new Loaded wrapper is posted around the mutated group so LiveData observers
            // receive the changed count.
            groupData.value = GroupLoadStatus.Loaded(updatedGroup)
        }
    }

    /**
     * Reloads members only when the shown list disagrees with the change: adding while the user is
     * absent, or removing while the user is present. If any input is missing, it returns without
     * doing anything.
     */
    private suspend fun updateCurrentUserInMembers(shouldAdd: Boolean) = withContext(Dispatchers.IO) {
        val groupMembers = (this@GroupViewModel.groupMembers.value ?: return@withContext)
        val currentUser = ParseUser.getCurrentUser() ?: return@withContext
        val currentUserId = currentUser.objectId ?: return@withContext
        // indexOfFirst yields -1 when the user is absent, which is what NO_POSITION_INDEX is
        // compared against.
        val index = groupMembers.indexOfFirst { it.userId == currentUserId }
        val group = (groupData.value as? GroupLoadStatus.Loaded)?.group ?: return@withContext
        val groupId = group.id ?: return@withContext

        if (index == NO_POSITION_INDEX && shouldAdd) {
            getGroupMembers(groupId)
        } else if (index != NO_POSITION_INDEX && !shouldAdd) {
            getGroupMembers(groupId)
        }
    }

    /**
     * Once the flag is set, only the optional snackbar remains. Otherwise exactly one group in the
     * user's list marks a first join and gets the celebration. Zero groups, two groups or a failed
     * request get the snackbar and leave the flag unset, so the next join checks again.
     */
    private fun showJoinGroupFeedback(toastIfNoCelebration: Boolean) {
        viewModelScope.launch {
            val app = App.getApp()
            if (PrefUtils.isOnceDone(app, "pref_show_first_group_join_celebration")) {
                if (toastIfNoCelebration) {
                    snackbarMessage.value = R.string.joined_group
                }
                return@launch
            }
            // A page size of 2 is enough to tell exactly one group apart from more than one.
            val userGroups =
                groupRepository.getUserGroups(pageOffset = null, pageSize = 2, ParseUser.getCurrentUser().objectId)
            var groupCount = 0
            if (userGroups.status == 0) {
                groupCount = (userGroups.data as com.fensalix.app.repositories.PageInfo<Group>?)?.items?.size ?: 0
            }
            if (groupCount != 1) {
                if (toastIfNoCelebration) {
                    snackbarMessage.value = R.string.joined_group
                }
            } else {
                withContext(Dispatchers.IO) { trackCelebrationTriggered("big_celebration", "first_group_joined") }

                val joinCelebrationData =
                    CelebrationData(
                        icon = R.drawable.celebration_0,
                        message = StringOrRes.Res(R.string.first_group_join_heading),
                        detailsMessage = StringOrRes.Res(R.string.first_group_join_description),
                        showConfetti = true
                    )
                showCelebration.value = joinCelebrationData
                // The flag is set only after a celebration is posted, so the celebration appears
                // at most once per install preferences.
                PrefUtils.makeOnceDone(app, "pref_show_first_group_join_celebration")
            }
        }
    }

    /**
     * Throws if roleLiveData ever holds null.
     */
    val role: GroupRole get() {
        return roleLiveData.value!!
    }

    /**
     * Serves both leaving a group and cancelling a pending request. Both need a groupMemberId, so
     * Owner, NonMember and Uninitialized roles fail immediately.
     */
    fun leaveGroup(isRequestCancellation: Boolean) {
        val group = group
        if (group == null) {
            leaveGroupResponse.value = LeaveGroupResponse.Error(isRequestCancellation)
            latestError.value = LeaveGroupResponse.Error(isRequestCancellation)
            return
        }
        val groupMemberId: String? = when (val role = role) {
            is GroupRole.Member -> role.groupMemberId
            is GroupRole.PendingMember -> role.groupMemberId
            is GroupRole.Owner,
            is GroupRole.NonMember,
            GroupRole.Uninitialized,
            -> {
                leaveGroupResponse.value = LeaveGroupResponse.Error(isRequestCancellation)
                latestError.value = LeaveGroupResponse.Error(isRequestCancellation)
                return
            }
        }
        viewModelScope.launch {
            val response = groupRepository.leaveGroup(groupMemberId ?: "")

            if (response.status != 0) {
                leaveGroupResponse.value = LeaveGroupResponse.Error(isRequestCancellation)
                latestError.value = LeaveGroupResponse.Error(isRequestCancellation)
                return@launch
            }

            trackGroupLeft(group.name, group.id)

            // The role is recomputed from the response, and the member list is refreshed so the
            // user drops out of it.
            roleLiveData.value = forMember(response.data as com.fensalix.app.groups.data.GroupMember?, group.isPrivate)
            updateCurrentUserInMembers(false)

            val updatedGroup = this@GroupViewModel.group
            if (updatedGroup == null) {
                leaveGroupResponse.value = LeaveGroupResponse.Error(isRequestCancellation)
                latestError.value = LeaveGroupResponse.Error(isRequestCancellation)
                return@launch
            }
            // Cancelling a request leaves the count unchanged because a pending member was never
            // counted. A real leave lowers it, and 0 stays 0.
            if (isRequestCancellation) {
                snackbarMessage.value = R.string.join_request_cancelled
            } else {
                // Member count cannot be negative
                updatedGroup.memberCount = (updatedGroup.memberCount - 1).coerceAtLeast(0)
            }
            leaveGroupResponse.value = LeaveGroupResponse.Success()
            groupData.value = GroupLoadStatus.Loaded(updatedGroup)
        }
    }

    /**
     * The save runs in the background without a result check, and the snackbar appears right away
     * whatever the outcome.
     */
    fun reportGroup(reason: String, groupId: String) {
        val reportGroupParseObject = ParseUtils.createGroupReport(reason, groupId)
        reportGroupParseObject.saveInBackground()
        snackbarMessage.value = R.string.group_reported
    }

    /**
     * Replays the last failed join or leave with its original flag, and does nothing if no error
     * has been recorded.
     */
    fun retry() {
        when (val error = latestError.value ?: return) {
            is JoinGroupResponse.Error -> joinGroup(error.autoJoined)
            is LeaveGroupResponse.Error -> leaveGroup(error.isRequestCancellation)
        }
    }

    /**
     * Like getGroupDetails but for a group already in hand: no Loading state is posted and no
     * details request is made.
     */
    fun setGroup(group: Group) {
        viewModelScope.launch {
            // Update the current user's member status on the given group.
            withContext(Dispatchers.IO) { groupRepository.updateCurrentUserGroupMemberStatus(listOf(group)) }

            groupData.value = GroupLoadStatus.Loaded(group)
            roleLiveData.value = forGroup(group)
        }

        getGroupMembers(group.id)
    }

    /**
     * Uses the same once-flag and two-group check as the join feedback but with its own preference
     * key, and it always falls back to a snackbar.
     */
    fun showCreateGroupFeedback() {
        viewModelScope.launch {
            val app = App.getApp()
            if (PrefUtils.isOnceDone(app, "pref_show_first_group_create_celebration")) {
                snackbarMessage.value = R.string.group_created
                return@launch
            }
            val userGroups =
                groupRepository.getUserGroups(pageOffset = null, pageSize = 2, ParseUser.getCurrentUser().objectId)
            var groupCount = 0
            if (userGroups.status == 0) {
                groupCount = (userGroups.data as com.fensalix.app.repositories.PageInfo<Group>?)?.items?.size ?: 0
            }
            if (groupCount != 1) {
                snackbarMessage.value = R.string.group_created
            } else {
                withContext(Dispatchers.IO) { trackCelebrationTriggered("big_celebration", "first_group_created") }

                val createCelebration =
                    CelebrationData(
                        icon = R.drawable.celebration_4,
                        message = StringOrRes.Res(R.string.first_group_create_heading),
                        detailsMessage = null,
                        showConfetti = true
                    )
                showCelebration.value = createCelebration
                PrefUtils.makeOnceDone(app, "pref_show_first_group_create_celebration")
            }
        }
    }

    /**
     * Shows the first-join celebration after a private join request is accepted, but only to a
     * non-owner whose status is Accepted. No snackbar is shown if the celebration does not
     * qualify.
     */
    fun triggerJoiningCelebrationIfQualified(group: Group) {
        val currentUser = ParseUser.getCurrentUser()
        if (group.isPrivate && currentUser != null && group.owner?.userId != currentUser.objectId &&
            group.userMemberStatus is GroupMemberStatus.Accepted
        ) {
            showJoinGroupFeedback(false)
        }
    }

    /**
     * Requires a Loaded group. The image is decoded by Glide within a 1024 by 1024 target, saved
     * under a random UUID name in internal storage, then uploaded with the group mutation.
     */
    fun updateGroupImage(selectedImageUri: Uri) {
        viewModelScope.launch {
            val group = (groupData.value as? GroupLoadStatus.Loaded)?.group ?: return@launch

            // Glide's get() blocks, which is why it runs inside the IO context; only its
            // ExecutionException is caught here.
            val result = try { withContext(Dispatchers.IO) {
                val bitmap =
                    Glide.with(getApplication<Application>())
                        .asBitmap()
                        .load(selectedImageUri)
                        .submit(1024, 1024)
                        .get()
                val fileName = UUID.randomUUID().toString()
                val file = ImageUtils.saveToInternalStorage(bitmap, fileName, getApplication<Application>())
                // The mapper throws through error() when the response lacks the updated group.
                asResource(GraphQl.apolloClient.mutation(UploadGroupProfileImageMutation(group.id, file.toImageUpload()))) { data ->
                    data.updateGroup?.group?.groupFragment?.toGroup()
                        ?: error("Failed to update group image")
                }
            } } catch (e: ExecutionException) {
                snackbarMessage.value = R.string.failed_to_update_group_image
                return@launch
            }
            // The new group replaces the shown one only when the status is 0 and a group came
            // back; otherwise the failure snackbar is shown.
            val updatedGroup = result.data as com.fensalix.app.groups.data.Group?

            if (result.status == 0 && updatedGroup != null) {
                groupData.value = GroupLoadStatus.Loaded(updatedGroup)
            } else {
                snackbarMessage.value = R.string.failed_to_update_group_image
            }
        }
    }

    sealed class GroupLoadStatus {
        class Loading : GroupLoadStatus()
        class Loaded(val group: Group) : GroupLoadStatus()
        class Error(val message: String?) : GroupLoadStatus()
    }

    /**
     * Both Error classes implement this, so latestError can hold either one and the when in
     * retry() covers every case.
     */
    sealed interface GroupError

    sealed interface JoinGroupResponse {
        class Success : JoinGroupResponse
        class Error(val autoJoined: Boolean) : JoinGroupResponse, GroupError
    }

    sealed interface LeaveGroupResponse {
        class Success : LeaveGroupResponse
        class Error(val isRequestCancellation: Boolean) : LeaveGroupResponse, GroupError
    }

    companion object {
        /**
         * Matches the -1 that indexOfFirst returns when nothing matches.
         */
        private const val NO_POSITION_INDEX = -1
    }
}

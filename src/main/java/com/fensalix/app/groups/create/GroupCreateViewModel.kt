/*
 * Drives a screen that creates a group or edits an existing one, keeping the form state in
 * LiveData that the UI observes: the tag lists, the chosen privacy, name availability and a
 * Loading/Success/Error status. Tag methods copy the current list, change the copy and post it
 * back. createGroup sends the image, tags and privacy in one mutation. saveGroupChanges first
 * updates the name, description and tags, and only if an image was picked does it call
 * updateGroupImage as a second mutation. Network and image work runs in viewModelScope on the IO
 * dispatcher, so results reach observers through postValue.
 */
package com.fensalix.app.groups.create

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.DefaultUpload
import com.fensalix.app.UploadGroupProfileImageMutation
import java.io.File
import com.apollographql.apollo.api.Optional
import com.bumptech.glide.Glide
import com.fensalix.app.ConfigureGroupMutation
import com.fensalix.app.CreateGroupMutation
import com.fensalix.app.IsGroupNameAvailableQuery
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.SuggestedTagsQuery
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.GraphQlTemp
import com.fensalix.app.graphql.asResource
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.toGroup
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.SnackbarMessage
import com.fensalix.app.utils.trackGroupCreated
import com.parse.ParseUser
import java.util.UUID
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupCreateViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Each posted status carries the name it was computed for, so an observer can match an answer
     * to the text it belongs to.
     */
    val nameAvailabilityError = MutableLiveData<NameAvailabilityStatus>()

    /**
     * Holds every tag shown, suggested or typed by the user; addNewTag appends user tags here with
     * isUserAdded set to true.
     */
    val tagsListLiveData = MutableLiveData<List<GroupTag>?>()
    val suggestedTags = MutableLiveData<List<String>?>()
    /**
     * Carries one tag for the view to add: addNewTag posts it, and removeSelectedTag posts it for
     * a removed tag that is not among the suggestions.
     */
    val addTagLiveData = MutableLiveData<GroupTag?>()
    /**
     * These names are what createGroup and saveGroupChanges send as the group's tags.
     */
    val selectedTags = MutableLiveData<List<String>?>()
    /**
     * createGroup sends isPrivate as true only when this is PRIVATE.
     */
    val privacy = MutableLiveData(GroupPrivacy.PUBLIC)
    val snackbarMessage = SnackbarMessage()

    val groupToBeConfigured = MutableLiveData<Group>()

    val retrySnackbarMessage = SingleLiveEvent<RetrySnackBar>()

    /**
     * The limit counts selected tags, not all tags. With 5 already selected, a sixth is refused
     * with a snackbar even if it is new.
     */
    fun addNewTag(tag: String) {
        val tagsList = tagsListLiveData.value?.toMutableList() ?: mutableListOf()
        val selectedTagsList = selectedTags.value?.toMutableList() ?: mutableListOf()

        //don't let the user add more than 5 tags
        if (selectedTagsList.size >= 5) {
            snackbarMessage.postValue(R.string.error_max_tags_reached)
            return
        }

        //add tag only if there isn't a duplicate one
        if (tagsList.indexOfFirst { groupTag -> groupTag.tag == tag } == -1) {
            val groupTag = GroupTag(tag, isUserAdded = true)
            tagsList.add(groupTag)
            tagsListLiveData.postValue(tagsList)

            addTagLiveData.postValue(groupTag)

            selectedTagsList.add(tag)
            selectedTags.postValue(selectedTagsList)
        }
    }

    /**
     * This appends without the 5-tag limit or a duplicate check, so the same name can be selected
     * twice.
     */
    fun addSelectedTag(tag: String) {
        val selectedTagsList = selectedTags.value?.toMutableList() ?: mutableListOf()
        selectedTagsList.add(tag)
        selectedTags.postValue(selectedTagsList)
    }

    fun checkGroupNameAvailability(groupName: String) {
        // Unknown is posted at once, so the UI leaves the last verdict before the query answers.
        nameAvailabilityError.postValue(NameAvailabilityStatus.Unknown(groupName))

        viewModelScope.launch(Dispatchers.IO) {
            val resource = asResource(GraphQl.getApolloClient()
                .query(IsGroupNameAvailableQuery(groupName))) {
                    it.isGroupNameAvailable
                }

            // Only a successful answer that is not true counts as NotAvailable. A failed query or
            // a null answer posts Available.
            if (resource.status == Resource.SUCCESS && resource.data != true) {
                nameAvailabilityError.postValue(NameAvailabilityStatus.NotAvailable(groupName))
            } else {
                nameAvailabilityError.postValue(NameAvailabilityStatus.Available(groupName))
            }
        }
    }

    fun createGroup(
        name: String,
        description: String,
        imageUri: Uri?,
    ) {

        // The tags are read on the calling thread before the coroutine starts, so later tag edits
        // do not reach this request.
        val tags = selectedTags.value ?: emptyList()

        createGroupStatusLiveData.postValue(CreateGroupStatus.Loading())

        viewModelScope.launch(Dispatchers.IO) {
            // If the image fails to load, loadGroupImage has already posted Error, so the
            // coroutine just ends.
            val image = loadGroupImage(imageUri) ?: return@launch

            // A random UUID name gives each saved picture its own file.
            val groupPictureFileName = UUID.randomUUID().toString()
            val file = ImageUtils.saveToInternalStorage(
                image,
                groupPictureFileName,
                getApplication()
            )

            val ownerId = ParseUser.getCurrentUser().objectId

            // Group creation goes through the second client from GraphQlTemp, not through GraphQl.
            val createGroupResponse =
                asResource(GraphQlTemp.getApolloSecondClient().mutation(
                    CreateGroupMutation(
                        ownerId = ownerId,
                        name = name,
                        description = description,
                        image = file.toImageUpload(),
                        tags = Optional.present(tags),
                        isPrivate = privacy.value == GroupPrivacy.PRIVATE
                    )
                )) {
                    // A response without a group raises an error here instead of producing a null
                    // group.
                    it.createGroup?.group?.groupFragment?.toGroup() ?: error("Group creation failed")
                }

            if (createGroupResponse.status == Resource.SUCCESS) {
                val group = createGroupResponse.data as Group?

                val isPrivateGroup = when (privacy.value) {
                    GroupPrivacy.PRIVATE -> true
                    GroupPrivacy.PUBLIC, null -> false
                }

                trackGroupCreated(
                    id = group?.id,
                    isPrivate = isPrivateGroup,
                    name = group?.name
                )

                // created is true only on this path. The edit path posts Success with false.
                createGroupStatusLiveData.postValue(CreateGroupStatus.Success(group, true))
            } else {
                createGroupStatusLiveData.postValue(
                    CreateGroupStatus.Error()
                )
            }
        }
    }

    fun loadTags() {
        viewModelScope.launch(Dispatchers.IO) {
            val resource = asResource(GraphQl.getApolloClient()
                .query(SuggestedTagsQuery())) {
                    // Null edges give an empty list, and tags with no name are skipped.
                    it.tags.edges?.mapNotNull { tag -> tag?.node?.name } ?: emptyList()
                }

            // A failed query leaves suggestedTags unchanged.
            if (resource.status == Resource.SUCCESS && resource.data != null) {
                suggestedTags.postValue(resource.data as List<String>)
            }
        }
    }

    fun removeSelectedTag(tag: String) {
        val groupTag = selectedTags.value?.toMutableList() ?: mutableListOf()
        // remove drops only the first match, so a name selected twice stays selected once.
        groupTag.remove(tag)
        selectedTags.postValue(groupTag)

        val tempSuggestedTags = suggestedTags.value?.toMutableList() ?: mutableListOf()
        // Tags that are not suggestions are posted back to the view, because nothing else would
        // show them again.
        if (!tempSuggestedTags.contains(tag)) {
            addTagLiveData.postValue(GroupTag(tag, false))
        }
    }

    /**
     * Step 1 updates the text and tags. Step 2, the image, runs only after step 1 succeeds, using
     * the id the server returns.
     */
    fun saveGroupChanges(
        groupId: String,
        name: String,
        description: String,
        imageUri: Uri?
    ) {
        val groupTags = selectedTags.value ?: emptyList()

        createGroupStatusLiveData.postValue(CreateGroupStatus.Loading())

        viewModelScope.launch(Dispatchers.IO) {
            //step 1 update tags and group name/description
            val response = asResource(GraphQl.getApolloClient()
                .mutation(
                    ConfigureGroupMutation(
                        groupId = groupId,
                        name = name,
                        description = description,
                        tags = Optional.present(groupTags)
                    )
                )) {
                    it.updateGroup?.group?.groupFragment?.toGroup() ?: error("Group update failed")
                }

            if (response.status == Resource.SUCCESS) {
                val group = response.data as Group?
                if (imageUri != null) {
                    // With an image, Success is posted by updateGroupImage, not here.
                    group?.id?.let { updateGroupImage(imageUri, it) }
                } else {
                    createGroupStatusLiveData.postValue(CreateGroupStatus.Success(group, false))
                }
            } else {
                createGroupStatusLiveData.postValue(CreateGroupStatus.Error())
            }

        }
    }

    /**
     * createGroup, saveGroupChanges and updateGroupImage all post to this one status stream.
     */
    val createGroupStatusLiveData = MutableLiveData<CreateGroupStatus>()

    /**
     * BlockingUtils.getBlockingDetails runs on IO, and its result is not used here.
     */
    fun updateBlockingDetails() {
        viewModelScope.launch(Dispatchers.IO) {
            BlockingUtils.getBlockingDetails()
        }
    }

    // A load that fails posts Error and gives null.
    private fun loadGroupImage(uri: Uri?): Bitmap? = try {
        // get() blocks until Glide delivers a bitmap sized for a 1024 by 1024 target, which is why
        // every caller runs on Dispatchers.IO.
        Glide.with(getApplication<Application>())
            .asBitmap()
            .load(uri)
            .submit(1024, 1024)
            .get()
    } catch (e: ExecutionException) {
        createGroupStatusLiveData.postValue(CreateGroupStatus.Error())
        null
    }

    /**
     * This runs as its own coroutine, so saveGroupChanges' coroutine ends before the upload result
     * is known.
     */
    fun updateGroupImage(selectedImageUri: Uri, groupId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            //step 2 update group profile picture
            val image = loadGroupImage(selectedImageUri) ?: return@launch

            val groupPictureFileName = UUID.randomUUID().toString()
            // The picture is saved under a new UUID name, and its path is then reopened as a File
            // for the upload.
            val path = ImageUtils.saveToInternalStorage(
                image,
                groupPictureFileName,
                getApplication()
            ).path

            val uploadImageCall = GraphQl.apolloClient.mutation(UploadGroupProfileImageMutation(groupId, File(path).toImageUpload()))
            val uploadImageResponse = asResource(uploadImageCall) {
                    it.updateGroup?.group?.groupFragment?.toGroup() ?: error("Group image update failed")
                }

            // Success needs both a successful status and a non-null group.
            if (uploadImageResponse.status == Resource.SUCCESS && uploadImageResponse.data != null) {
                createGroupStatusLiveData.postValue(CreateGroupStatus.Success(uploadImageResponse.data as Group?, false))
            } else {
                // A failure posts three things: a retry snackbar, a general error snackbar and an
                // Error status.
                retrySnackbarMessage.postValue(RetrySnackBar(R.string.failed_to_update_group_image))

                snackbarMessage.postValue(R.string.group_create_error)
                createGroupStatusLiveData.postValue(CreateGroupStatus.Error())
            }
        }
    }

    /**
     * All three cases carry the group name, so observers can read groupName without checking the
     * case.
     */
    sealed class NameAvailabilityStatus(val groupName: String) {
        class Available(groupName: String) : NameAvailabilityStatus(groupName)
        class NotAvailable(groupName: String) : NameAvailabilityStatus(groupName)
        class Unknown(groupName: String) : NameAvailabilityStatus(groupName)
    }

    /**
     * Error carries no detail, so observers can't tell which step failed.
     */
    sealed class CreateGroupStatus {
        class Loading : CreateGroupStatus()
        class Success(val group: Group?, val created: Boolean) : CreateGroupStatus()
        class Error() : CreateGroupStatus()
    }
}

/**
 * A saved group picture as the upload the group mutations take.
 */
fun File.toImageUpload(): DefaultUpload =
    DefaultUpload.Builder().content(readBytes()).fileName(name).contentType("image/png").build()

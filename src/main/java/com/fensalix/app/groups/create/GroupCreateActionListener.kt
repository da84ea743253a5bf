/*
 * Handles clicks on the group create/edit screen. Each listener instance is fixed to one integer
 * action code when it is built, and that code alone picks the branch. The branches open a
 * camera-or-gallery image chooser after a permission check, set the privacy radio group, go back,
 * show a toast, open a members screen, save the group, or add a custom tag. Every branch acts
 * through the owning activity's fields and view model rather than holding state of its own.
 */
package com.fensalix.app.groups.create

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fensalix.app.R
import com.fensalix.app.dialogs.PermissionDialog
import com.fensalix.app.dialogs.VerifyEmailDialog
import com.fensalix.app.groups.groupMembers.GroupMembersActivity
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersActivity
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.Utils

/**
 * The listener stores only the activity and the code; codes above 10, and any negative code, fall
 * to the tag-adding branch at the end.
 */
class GroupCreateActionListener(
    val activity: GroupCreateEditActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                val cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)

                // Granted is 0 and denied is -1, so the sum equals granted only when both
                // permissions are granted; one denial gives -1 and two give -2.
                if ((readPermission + cameraPermission) == PackageManager.PERMISSION_GRANTED) {
                    // The new photo URI is kept on the activity before the intents are built,
                    // because every camera intent below writes its picture to it.
                    activity.cameraImageUri = ImageUtils.createPhotoFileUri()

                    // Every camera app is offered next to the gallery picker in one chooser
                    val intentList = ArrayList<Intent>()
                    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // Each activity that answers the capture action gets its own explicit copy of
                    // the intent; if none are found, the chooser lists only gallery sources.
                    val listCam = activity.packageManager.queryIntentActivities(captureIntent, 0)
                    for (res in listCam) {
                        val packageName = res.activityInfo.packageName
                        val intent = Intent(captureIntent).apply {
                            component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
                            `package` = packageName
                            putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri)
                        }
                        intentList.add(intent)
                    }

                    val galleryIntent = Intent().apply {
                        type = "image/*"
                        this.action = Intent.ACTION_GET_CONTENT
                    }

                    val chooserIntent = Intent.createChooser(galleryIntent, activity.getString(2131886822))
                    // The camera intents are added as extra chooser entries, and the request code
                    // lets the activity tell this result apart from others.
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())

                    activity.startActivityForResult(chooserIntent, GroupCreateEditActivity.REQUEST_CODE_PICK_IMAGE)
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 0)
                } else {
                    PermissionDialog.newInstance(activity.getString(2131887691)).show(activity.supportFragmentManager, "permission_dialog")
                }
            }
            // Codes 1 to 3 select the public radio and codes 4, 6 and 7 select the private one.
            1 -> activity.radioGroupPrivacy.check(R.id.privacy_public_radio)
            2 -> activity.radioGroupPrivacy.check(R.id.privacy_public_radio)
            3 -> activity.radioGroupPrivacy.check(R.id.privacy_public_radio)
            4 -> activity.radioGroupPrivacy.check(R.id.privacy_private_radio)
            5 -> activity.onBackPressed()
            6 -> activity.radioGroupPrivacy.check(R.id.privacy_private_radio)
            7 -> activity.radioGroupPrivacy.check(R.id.privacy_private_radio)
            8 -> Toast.makeText(activity, activity.getString(2131886244), Toast.LENGTH_SHORT).show()
            9 -> {
                val group = activity.viewModel.groupToBeConfigured.value
                // A private group opens one members screen; a public group, or no group at all,
                // opens the accepted-members screen with its extra argument of 8.
                val intent = if (group?.isPrivate == true) {
                    GroupMembersActivity.createIntent(activity, activity.viewModel.groupToBeConfigured.value!!.id)
                } else {
                    GroupAcceptedMembersActivity.newIntentWithDefaults(activity, activity.viewModel.groupToBeConfigured.value!!.id, 8)
                }
                activity.startActivity(intent)
            }
            10 -> {
                // Without pending changes nothing is saved and only a long toast appears.
                if (!activity.hasPendingChanges) {
                    Toast.makeText(activity.applicationContext, activity.getString(2131887180), Toast.LENGTH_LONG).show()
                } else {
                    // When email confirmation is still required, the dialog is shown and the save
                    // is abandoned for this click.
                    if (Utils.shouldShowEmailConfirmationDialog()) {
                        VerifyEmailDialog().show(activity.supportFragmentManager, "verify_email_dialog")
                        return
                    }

                    val originalGroup = activity.viewModel.groupToBeConfigured.value
                    // No configured group means create mode, so a new group is built from the raw
                    // field text, with null text sent as empty strings.
                    if (originalGroup == null) {
                        activity.viewModel.createGroup(activity.etGroupName.text?.toString() ?: "", activity.etDescription.text?.toString() ?: "", activity.selectedImageUri)
                    } else {
                        val group = activity.viewModel.groupToBeConfigured.value
                        if (group != null) {
                            // Trimmed text is used only for this comparison, so " Hiking " against
                            // a stored "Hiking" counts as unchanged; the save call below sends the
                            // untrimmed text.
                            val groupName = activity.etGroupName.text?.trim().toString()
                            val description = activity.etDescription.text?.trim().toString()
                            // A null tag selection compares as an empty list.
                            val tags = (activity.viewModel.selectedTags.value?.toMutableList() ?: mutableListOf())

                            // Only the cover image is sent in this case
                            if (groupName == group.name && description == group.description && tags == group.tags) {
                                val imageUri = activity.selectedImageUri
                                if (imageUri != null) {
                                    activity.viewModel.updateGroupImage(imageUri, group.id)
                                    return
                                }
                            }
                        }
                        // Reached whenever a field or the tags differ, or when no new image was
                        // picked, so an unchanged group with no new image still goes through a
                        // full save.
                        activity.viewModel.saveGroupChanges(group!!.id, activity.etGroupName.text?.toString() ?: "", activity.etDescription.text?.toString() ?: "", activity.selectedImageUri)
                    }
                }
            }
            else -> {
                // Null or empty tag text is ignored; after a tag is added, the field is cleared
                // and the create button state is refreshed.
                val newTag = activity.etOwnGroupTag.text?.toString()
                if (!newTag.isNullOrEmpty()) {
                    activity.viewModel.addNewTag(newTag)
                    activity.etOwnGroupTag.setText(null)
                    activity.updateCreateButtonState()
                }
            }
        }
    }

}

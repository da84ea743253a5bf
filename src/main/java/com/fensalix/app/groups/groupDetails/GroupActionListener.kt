/*
 * Turns taps on the group screen into actions by switching on the actionId fixed at construction,
 * so one listener class serves many views, each built with its own number. Each branch works
 * through the GroupActivity it was given: its viewModel for the group, the caller's role and
 * LiveData state, its buttons and views, and its activity-start and permission calls. Several
 * branches do nothing while viewModel.group is still null. Branch 0 builds the action bottom sheet
 * and wires its rows to GroupSheetItemListener, whose three constructors take the same values in
 * different orders, and the order alone picks the row's action.
 */
package com.fensalix.app.groups.groupDetails

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.fensalix.app.R
import com.fensalix.app.activities.LargeProfilePictureActivity
import com.fensalix.app.dialogs.PermissionDialog
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersActivity
import com.fensalix.app.share.ShareActivity
import com.fensalix.app.share.ShareBody
import com.fensalix.app.utils.ImageUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * actionId selects the branch in onClick; 0 to 9 each have their own case, and any other value
 * falls to the share branch at the end.
 */
class GroupActionListener(private val activity: GroupActivity, private val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Inside activity.run, and inside the nested GroupActivity.run calls on the companion
        // object, names the companion lacks, such as viewModel, startActivity or getString,
        // resolve to this activity.
        activity.run {
            when(actionId) {
                0 -> {
                    // The sheet is filled and shown only when viewModel.group is loaded; if it is
                    // null the BottomSheetDialog is created but never shown, so the tap has no
                    // visible effect.
                    GroupActivity.run {
                        // Show bottom sheet with the group actions
                        val bottomSheet = BottomSheetDialog(activity)
                        // inflate bottom sheet view
                        val bottomSheetView =
                            activity.layoutInflater.inflate(
                                R.layout.bottom_sheet_group_action,
                                null
                            )
                        // sheet actions
                        activity.viewModel.group?.let { group ->
                            val membersItem = bottomSheetView.findViewById<TextView>(R.id.membersItem)
                            val configureItem =
                                bottomSheetView.findViewById<TextView>(R.id.configureItem)
                            val actionItemOne =
                                bottomSheetView.findViewById<TextView>(R.id.actionItemOne)
                            val actionItemTwo =
                                bottomSheetView.findViewById<TextView>(R.id.actionItemTwo)
                            val reportItem = bottomSheetView.findViewById<TextView>(R.id.reportItem)
                            // pending badge
                            val pendingBadge = bottomSheetView.findViewById<View>(R.id.badge)

                            // control visability of actions
                            membersItem.visibility =
                                if (activity.viewModel.role.canViewMembers()) View.VISIBLE else View.GONE
                            // Each row is shown or removed by one role check, and GONE also frees
                            // its space; the report row has no check, so it stays visible for
                            // every role.
                            configureItem.visibility =
                                if (activity.viewModel.role.canConfigure()) View.VISIBLE else View.GONE
                            actionItemOne.visibility =
                                if (activity.viewModel.role.canPostShout()) View.VISIBLE else View.GONE
                            actionItemTwo.visibility =
                                if (activity.viewModel.role.canDoActionTwo()) View.VISIBLE else View.GONE
                            // set listeners
                            membersItem.setOnClickListener(GroupSheetItemListener(group, activity, bottomSheet))
                            // The three GroupSheetItemListener calls choose members (group first),
                            // configure (activity, then group) and report (dialog before group)
                            // only by argument order, which sets its actionId to 0, 1 or 2.
                            configureItem.setOnClickListener(
                                GroupSheetItemListener(
                                    activity,
                                    group,
                                    bottomSheet
                                )
                            )
                            actionItemOne.setOnClickListener(GroupActionClickListener(activity, bottomSheet, 0))
                            actionItemTwo.setOnClickListener(GroupActionClickListener(activity, bottomSheet, 1))

                            // live data observers
                            val pendingStatus = activity.viewModel.getPendingMembersStatus(group.id)
                            // The pending badge follows the pending-members LiveData for this
                            // group through a GroupWallActionHandler built with 2 and the badge
                            // view.
                            val pendingObserver = Observer(GroupWallActionHandler(2, pendingBadge))
                            pendingStatus.observe(activity, pendingObserver)
                            // The activity is the lifecycle owner, so the observer would otherwise
                            // live as long as the activity; removing it on dismiss stops each
                            // reopening of the sheet from leaving another observer attached to an
                            // old badge.
                            bottomSheet.setOnDismissListener { pendingStatus.removeObserver(pendingObserver) }

                            reportItem.setOnClickListener(
                                GroupSheetItemListener(
                                    activity,
                                    bottomSheet,
                                    group
                                )
                            )

                            bottomSheet.setContentView(bottomSheetView)
                            bottomSheet.show()
                        }
                    }
                }

                1 ->
                    GroupActivity
                        .run {
                            viewModel.group?.let {
                                // Opens the accepted members list for the loaded group; nothing
                                // happens while the group is null.
                                startActivity( GroupAcceptedMembersActivity.newIntentWithDefaults(activity, it.id, 12) )
                            }
                        }

                2 ->
                    GroupActivity
                        .run { onBackPressed() }

                3 -> GroupActivity
                    .run { openOwnerProfile() }

                4 -> GroupActivity
                    .run {
                        // send request to join group
                        when(viewModel.role) {
                            is GroupRole.Owner,
                            is GroupRole.Member,
                            is GroupRole.PendingMember,
                            GroupRole.Uninitialized -> { /** no-op **/ }
                            is GroupRole.NonMember -> {
                                // Only a NonMember sends a join request; every other role,
                                // including Uninitialized, is ignored. Both buttons are disabled
                                // before the request, so further taps do nothing until they are
                                // enabled again.
                                btnJoinGroup.isEnabled = false
                                btnPendingRequest.isEnabled = false
                                viewModel.joinGroup(false)
                            }
                        }
                    }

                5 ->
                    GroupActivity
                        .run {

                            when(viewModel.role) {
                                is GroupRole.Owner,
                                is GroupRole.Member,
                                is GroupRole.NonMember,
                                GroupRole.Uninitialized -> { /** no-op **/ }
                                is GroupRole.PendingMember -> {
                                    // Only a PendingMember can withdraw here, with
                                    // leaveGroup(true); the confirmed leave in
                                    // GroupResultCallbacks.onResult calls leaveGroup(false)
                                    // instead.
                                    btnJoinGroup.isEnabled = false
                                    btnPendingRequest.isEnabled = false
                                    viewModel.leaveGroup(true)
                                }
                            }
                        }

                6 -> GroupActivity
                    .run {
                        (viewModel.groupData.value as? GroupViewModel.GroupLoadStatus.Error)?.run {
                            // Retry acts only while groupData holds an Error: that Error's message
                            // is passed to getGroupDetails, and a null message returns from run
                            // without any request.
                            viewModel.getGroupDetails(message ?: return@run)
                        }
                    }

                7 -> GroupActivity
                    .run {
                        val group = viewModel.group
                        if (group != null) {
                            // Only a role with canChangeGroupPhoto reaches the picker. The
                            // permission check adds both results: PERMISSION_GRANTED is 0 and
                            // PERMISSION_DENIED is -1, so the sum is 0 only when storage and
                            // camera are both granted; one denial gives -1 and two give -2.
                            if (viewModel.role.canChangeGroupPhoto()) {
                                // check for permissions
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) +
                                        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                                    // A new file Uri is stored in cameraImageUri before launching,
                                    // since each camera intent below is told through EXTRA_OUTPUT
                                    // to write the photo there, so its location is known when the
                                    // result comes back.
                                    cameraImageUri = ImageUtils.createPhotoFileUri()
                                    val allIntents: MutableList<Intent> = mutableListOf()
                                    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    // One explicit copy of the capture intent is made for each
                                    // activity that can handle it, locked to that package and
                                    // component.
                                    val listCam = packageManager.queryIntentActivities(captureIntent, 0)
                                    for (res in listCam) {
                                        val packageName = res.activityInfo.packageName
                                        val intent = Intent(captureIntent)
                                        intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
                                        intent.setPackage(packageName)
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                                        allIntents.add(intent)
                                    }

                                    // Open gallery app.
                                    val galleryIntent = Intent()
                                    galleryIntent.type = "image/*"
                                    galleryIntent.action = Intent.ACTION_GET_CONTENT

                                    // The Intent that's shown to the user.
                                    val chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.select_image))
                                    // The chooser lists gallery apps for the GET_CONTENT intent
                                    // and adds the camera intents as extra entries; if no camera
                                    // app resolves, the array is empty and only gallery choices
                                    // appear.
                                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toTypedArray<Parcelable>())
                                    // The result comes back under REQUEST_CODE.
                                    startActivityForResult(chooserIntent, GroupActivity.REQUEST_CODE)
                                } else {

                                    // If either permission should show a rationale, a dialog
                                    // explains it instead of requesting; otherwise both are
                                    // requested together with request code 0. On this path the
                                    // picker is not opened during this tap.
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA))
                                    // Show permission rationale dialog
                                        PermissionDialog.newInstance(getString(R.string.we_need_permission_rationale)).show(supportFragmentManager, "permission_dialog")
                                    else
                                    // Send request for permissions
                                        ActivityCompat.requestPermissions( activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 0 )
                                }
                            } else startActivity(Intent(activity, LargeProfilePictureActivity::class.java).apply {
                                // Roles without the photo right get the viewer instead: the group
                                // image URL and a fixed 300 by 300 size, with groupProfilePhoto
                                // shared under transitionLargeImage for the scene transition.
                                putExtra("extra_image_url", group.image)
                                putExtra("extra_image_width", 300)
                                putExtra("extra_image_height", 300)
                            }, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, groupProfilePhoto, "transitionLargeImage").toBundle())
                        }
                    }

                8 ->
                    GroupActivity
                        .run {
                            // trigger show/hide on about group section
                            val state = viewModel.aboutGroupState.value
                            // Each tap flips the about section between Collapsed and Expanded; a
                            // null state is left as it is, so nothing toggles before the first
                            // value is set.
                            if (state != null) {
                                when (state) {
                                    is AboutGroupState.Collapsed -> viewModel.aboutGroupState.value = AboutGroupState.Expanded(true)
                                    is AboutGroupState.Expanded -> viewModel.aboutGroupState.value = AboutGroupState.Collapsed(true)
                                }
                            }
                        }

                9 ->
                    GroupActivity
                        .run {
                            // trigger show/hide on about group section
                            val state = viewModel.aboutGroupState.value
                            // Same toggle as branch 8, for a view bound to action 9.
                            if (state != null) {
                                when (state) {
                                    is AboutGroupState.Collapsed -> viewModel.aboutGroupState.value = AboutGroupState.Expanded(true)
                                    is AboutGroupState.Expanded -> viewModel.aboutGroupState.value = AboutGroupState.Collapsed(true)
                                }
                            }
                        }

                else -> GroupActivity
                    .run {
                        // share to Fensalix
                            viewModel.group?.run {
                                // Inside viewModel.group?.run, this is the loaded Group, so
                                // ShareBody.Group wraps it; ShareActivity opens only for roles
                                // with canShare and only once the group is loaded.
                                if (viewModel.role.canShare()) {
                                    val intent = Intent(activity, ShareActivity::class.java)
                                    intent.putExtra("extra_share_body", ShareBody.Group(this))
                                    startActivity(intent)
                                }
                            }
                    }
            }
        }
    }
}

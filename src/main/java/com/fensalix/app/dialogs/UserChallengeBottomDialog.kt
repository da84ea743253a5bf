/*
 * Shows an options sheet for a user challenge whose rows are switched on by boolean arguments.
 * Delete, report and participate clicks go to EventPostClickListener by index. The object-id and
 * cancel buttons go to UserChallengeClickListener, which receives this dialog. The object-id row
 * depends on both an argument and the current Parse user's roles.
 */
package com.fensalix.app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.Group
import com.fensalix.app.R
import com.fensalix.app.activities.EventPostClickListener
import com.fensalix.app.utils.TransformUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.parse.ParseUser

class UserChallengeBottomDialog : BottomSheetDialogFragment() {

    class ParticipateEvent
    class DeleteEvent
    class ReportEvent

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(
            R.layout.dialog_user_challenge_options,
            container,
            false
        )

        // requireArguments throws when no bundle was set. An absent key reads as false, which
        // hides that row.
        val showDelete = requireArguments().getBoolean("arg_show_delete")
        val showReport = requireArguments().getBoolean("arg_show_report")
        val showParticipate = requireArguments().getBoolean("arg_show_participate")
        val userItem = TransformUtils.createUserItem(ParseUser.getCurrentUser())

        // Shown only when arg_object_id is present and the roles include teammember. A user with
        // no roles yields null, which fails the == true check.
        val showGetObjectId = (requireArguments().containsKey("arg_object_id") &&
                userItem.roles?.contains("teammember") == true)

        val deleteGroup = rootView.findViewById<Group>(R.id.userChallengesDeleteGroup)
        val reportGroup = rootView.findViewById<Group>(R.id.userChallengesReportGroup)
        val getTeamObjGroup = rootView.findViewById<Group>(R.id.userChallengesGetTeamObjectIdGroup)
        val getTeamObjButton = rootView.findViewById<Button>(R.id.userChallengesGetTeamObjectIdButton)

        val participateButton = rootView.findViewById<Button>(
            R.id.userChallengesParticipateButton
        )

        deleteGroup.visibility = if (showDelete) View.VISIBLE else View.GONE
        reportGroup.visibility = if (showReport) View.VISIBLE else View.GONE
        participateButton.visibility = if (showParticipate) View.VISIBLE else View.GONE

        when {
            // The listener is attached only when the group is visible, so a hidden button has
            // none.
            showGetObjectId -> {
                getTeamObjGroup.visibility = View.VISIBLE
                getTeamObjButton.setOnClickListener(UserChallengeClickListener(this, 0))
            }
            else -> getTeamObjGroup.visibility = View.GONE
        }

        // EventPostClickListener indices: 1 is delete, 2 is report, 3 is participate.
        // UserChallengeClickListener uses 0 for object id and 1 for cancel.
        rootView.findViewById<Button>(
            R.id.userChallengesDeleteButton
        ).setOnClickListener(EventPostClickListener(1))

        rootView.findViewById<Button>(
            R.id.userChallengesReportButton
        ).setOnClickListener(EventPostClickListener(2))

        // Set up even when showParticipate hides the button; a GONE button cannot be tapped.
        participateButton.setOnClickListener(EventPostClickListener(3))

        rootView.findViewById<Button>(
            R.id.userChallengesCancelButton
        ).setOnClickListener(UserChallengeClickListener(this, 1))

        return rootView
    }
}

/*
 * Presents an options sheet for one feed item and configures it entirely from its argument bundle,
 * which newInstance fills. onCreateView only inflates the layout; onViewCreated then binds the
 * buttons, reads the flags and decides which rows show, using the current Parse user's roles for
 * the object-id row. Each action button gets a click listener carrying an action index and, for
 * the item actions, the item position, so the sheet itself holds no item data. hostFragment is
 * cleared on both dismiss and destroy.
 */
package com.fensalix.app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.fensalix.app.R
import com.fensalix.app.utils.TransformUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.parse.ParseUser

class FeedItemOptionsBottomDialog: BottomSheetDialogFragment() {

    lateinit var deleteButton: Button
    lateinit var reportButton: Button
    lateinit var gotoButton: Button
    lateinit var gotoUserChallengeButton: Button
    lateinit var getObjectIdButton: Button
    lateinit var cancelButton: Button
    lateinit var gotoUserChallengeLayout: LinearLayout
    lateinit var getObjectIdLayout: LinearLayout
    lateinit var gotoLayout: LinearLayout

    /**
     * Cleared in onDestroy and onDismiss, so any host kept here does not outlive the sheet.
     */
    var hostFragment: Fragment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.feed_item_options_bs, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        hostFragment = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hostFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cancelButton = view.findViewById(R.id.fioCancelButton)
        deleteButton = view.findViewById(R.id.fioDeleteButton)
        getObjectIdButton = view.findViewById(R.id.fioGetObjectIdButton)
        gotoButton = view.findViewById(R.id.fioGotoButton)
        gotoUserChallengeButton = view.findViewById(R.id.fioGotoUserChallengeButton)
        reportButton = view.findViewById(R.id.fioReportButton)
        getObjectIdLayout = view.findViewById(R.id.fioGetObjectIdLayout)
        gotoLayout = view.findViewById(R.id.fioGotoOptionsLayout)
        gotoUserChallengeLayout = view.findViewById(R.id.fioGotoUserChallengeLayout)

        // These reads yield null when there is no bundle. The checks below compare with == true,
        // so a missing flag hides its row.
        val deleteVisible = arguments?.getBoolean("arg_delete_visible")
        val isOutfit = arguments?.getBoolean("arg_is_outfit")
        val isUserChallenge = arguments?.getBoolean("arg_is_user_challenge")
        // Given an explicit default and an elvis fallback, so this one is a plain Boolean.
        val hideUserChallengeTitle =
            arguments?.getBoolean("arg_hide_user_challenge_title", false) ?: false
        val userChallengeTitle = arguments?.getString("arg_user_challenge_title")
        val itemPosition = arguments?.getInt("arg_item_position")
        val reportBtnText = arguments?.getString("arg_report_button_text")
        val userItem = TransformUtils.createUserItem(ParseUser.getCurrentUser())

        // Both conditions must hold: arg_object_id must be present, and the user's roles must
        // include teammember. For example, id "a1" with roles [teammember] shows the row, while a
        // null id hides it whatever the roles are, because newInstance then stores no key.
        val showObjectIdButton =
            (arguments?.containsKey("arg_object_id") == true &&
                    userItem.roles?.contains("teammember") == true)

        getObjectIdLayout.visibility = if (showObjectIdButton)
            View.VISIBLE else View.GONE
        // This listener takes no item position, unlike the item actions below.
        getObjectIdButton.setOnClickListener(FeedItemOptionsClickListener(this, 0))

        // FeedItemOutfitClickListener indices: 0 is goto, 1 is delete, 2 gets the website link, 3 reports.
        gotoButton.setOnClickListener(
            FeedItemOutfitClickListener(itemPosition, this, 0))

        deleteButton.setOnClickListener(
            FeedItemOutfitClickListener(itemPosition, this, 1)
        )

        reportButton.setOnClickListener(
            FeedItemOutfitClickListener(itemPosition, this, 3))

        // Shares index 0 with gotoButton, so both rows run the same goto action for this position.
        gotoUserChallengeButton.setOnClickListener(
            FeedItemOutfitClickListener(itemPosition, this, 0))

        // Cancel uses index 1 of the same listener class as the object-id button.
        cancelButton.setOnClickListener(FeedItemOptionsClickListener(this, 1))

        val deleteLayout = view.findViewById<View>(R.id.fioDeleteOptionLayout)
        deleteLayout.visibility = if (deleteVisible == true)
            View.VISIBLE else View.GONE

        deleteButton.setText(R.string.feed_item_delete)

        // A caller-supplied label turns off all caps so it shows exactly as given; otherwise the
        // default string is used.
        if (reportBtnText == null) {
            reportButton.setText(R.string.feed_item_report)
        } else {
            reportButton.isAllCaps = false
            reportButton.text = reportBtnText
        }

        when {
            // This branch is tested first. When both this flag and arg_is_outfit are true, the
            // challenge row follows hideUserChallengeTitle instead of being hidden as in the
            // outfit branch.
            isUserChallenge == true -> {
                gotoLayout.visibility = View.VISIBLE

                gotoUserChallengeLayout.visibility =
                    if (hideUserChallengeTitle) View.GONE
                    else View.VISIBLE

                // With no title, the button keeps the text from the layout.
                if (userChallengeTitle != null) {
                    gotoUserChallengeButton.text = userChallengeTitle
                }
            }
            isOutfit == true -> {
                gotoLayout.visibility = View.VISIBLE
                gotoUserChallengeLayout.visibility = View.GONE
            }
            else -> {
                // With neither flag set, both goto rows are hidden.
                gotoLayout.visibility = View.GONE
                gotoUserChallengeLayout.visibility = View.GONE
            }
        }
    }

    companion object {

        /**
         * Builds the sheet with every setting stored in its arguments, so onViewCreated can
         * rebuild the same state from the bundle.
         */
        fun newInstance(
                deleteVisible: Boolean,
                isOutfit: Boolean,
                isUserChallenge: Boolean,
                hideUserChallengeTitle: Boolean,
                userChallengeTitle: String?,
                itemPosition: Int,
                objectId: String?,
                reportButtonText: String?
        ): FeedItemOptionsBottomDialog {

            val f = FeedItemOptionsBottomDialog()

            val args = Bundle().apply {
                putInt("arg_item_position", itemPosition)
                putString("arg_user_challenge_title", userChallengeTitle)
                putBoolean("arg_delete_visible", deleteVisible)
                putBoolean("arg_is_outfit", isOutfit)
                putBoolean("arg_is_user_item", false)
                putBoolean("arg_is_user_challenge", isUserChallenge)
                putBoolean("arg_hide_user_challenge_title", hideUserChallengeTitle)
                putString("arg_report_button_text", reportButtonText)
                // Left out when null, which makes containsKey fail in onViewCreated and hides the
                // object-id row.
                objectId?.let {
                    putString("arg_object_id", it)
                }
            }

            f.arguments = args
            return f
        }
    }

    interface OutfitBSListener {
        fun onGoto(position: Int)
        fun onDelete(position: Int)
        fun onReport(position: Int)
        fun onGetObjectId(position: Int)
    }
}

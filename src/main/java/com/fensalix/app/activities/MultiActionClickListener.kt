/*
 * One click listener serves three unrelated screens, chosen by type, and casts target and the
 * three extras per branch. Type 0 advances the auto-cut tutorial from screen 0 to screen 1 or
 * finishes it. Type 1 posts an outfit from a bottom sheet and then dismisses the sheet. Any other
 * type handles a message-preference radio choice. Extras that do not match the types a branch
 * expects throw ClassCastException.
 */
package com.fensalix.app.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.Toast
import com.fensalix.app.R
import com.fensalix.app.fragments.UserItemAutoCutTutorialFragment
import com.fensalix.app.lorlelio.CollectionOutfitListFragment
import com.fensalix.app.utils.trackSettingsReceiveMessage
import com.fensalix.app.widgets.ManageMessagePreference
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * thirdExtra is typed KeyEvent.Callback because Button, BottomSheetDialog and RadioButton all
 * implement it, which lets each branch cast it down.
 */
class MultiActionClickListener(
        val target: Any,
        val firstExtra: Any,
        val secondExtra: Any,
        val thirdExtra: KeyEvent.Callback,
        val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as UserItemAutoCutTutorialActivity
                val btnClose = firstExtra as ImageButton
                val btnBack = secondExtra as ImageButton
                val btnNext = thirdExtra as Button

                // The first press on screen 0 swaps in the second tutorial fragment; a press on
                // any other screen finishes with RESULT_OK.
                if (activity.currentScreen == 0) {
                    activity.currentScreen = 1
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    // Sets enter and exit animations for the swap; the two zeros leave the pop
                    // animations unset.
                    transaction.setCustomAnimations(
                        R.anim.anim_7f01003f,
                        R.anim.anim_7f01003e,
                        0,
                        0
                    )

                    val fragment = UserItemAutoCutTutorialFragment().apply {
                        arguments = Bundle().apply {
                            putInt(
                                "arg_type",
                                1
                            )
                        }
                    }
                    // The replace is not added to the back stack, so the fragment manager does not
                    // restore screen 0 on back.
                    transaction.replace(R.id.flContainer, fragment, null)
                    transaction.commit()

                    // On screen 1, Close is disabled, Back is enabled, and Next takes a different
                    // label.
                    btnClose.isEnabled = false
                    btnBack.isEnabled = true
                    btnNext.setText(2131887628)
                } else {
                    // Next button is pressed.
                    activity.setResult(Activity.RESULT_OK, Intent())
                    activity.finish()
                }
            }
            1 -> {
                val fragment = target as CollectionOutfitListFragment
                val name = firstExtra as String
                val clothesLine = secondExtra as Bitmap
                val clothesLineBottomSheet = thirdExtra as BottomSheetDialog
                // The bitmap and name go to the fragment's callback before the sheet is dismissed.
                fragment.callback.onPostOutfit(clothesLine, name)
                clothesLineBottomSheet.dismiss()
            }
            else -> {
                val preference = target as ManageMessagePreference
                val everyoneRadioButton = firstExtra as RadioButton
                val myConnectionsRadioButton = secondExtra as RadioButton
                val myChatRequestsRadioButton = thirdExtra as RadioButton

                Toast.makeText(
                    preference.context,
                    2131887033,
                    Toast.LENGTH_SHORT
                ).show()
                trackSettingsReceiveMessage("everyone")
                // Unchecks the chat-requests option whenever either of the other two options is
                // checked, so it is not left checked alongside them.
                if (everyoneRadioButton.isChecked || myConnectionsRadioButton.isChecked) {
                    myChatRequestsRadioButton.isChecked = false
                }
            }
        }
    }
}

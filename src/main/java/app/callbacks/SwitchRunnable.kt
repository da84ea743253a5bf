/*
 * Performs one deferred UI step chosen by kind: running a SwitchFunction0, focusing a text field
 * and opening the keyboard, dismissing a dialog, placing the fashion reaction dialog's window,
 * refreshing a carousel, or auto-dismissing a celebration dialog. Only kind and target are stored,
 * and every branch reads the target's state when run() executes, so the outcome depends on when
 * the runnable is posted.
 */
package app.callbacks


import android.view.Gravity
import com.fensalix.app.celebrations.CelebrationDialogFragment
import com.fensalix.app.challenges.create.CreateChallengeDescriptionFragment
import com.fensalix.app.challenges.create.CreateChallengeNameFragment
import com.fensalix.app.dialogs.ConfirmFashionReactionDialog
import com.fensalix.app.dialogs.FashionReactionDialog
import com.fensalix.app.feed.FirstDiscoverCongratulationFragment
import com.fensalix.app.groups.shout.GroupShoutActivity
import com.fensalix.app.utils.Utils
import com.google.android.material.carousel.CarouselLayoutManager

/**
 * Runnable that switches on kind and casts target per branch. Kinds above 20 run the
 * celebration-dialog branch. Kinds 1-4, 11, 12 and 14-20 were copies of library internals
 * (Compose, lifecycle, Firebase, RevenueCat, fragment strict mode) and are not built.
 */
class SwitchRunnable(
    val kind: Int,
    val target: Any?
) : Runnable {

    override fun run() {
        val targetArg = target
        when (kind) {
            0 -> {
                (targetArg as SwitchFunction0).invoke()
                return
            }
            5 -> {
                val editText = (targetArg as CreateChallengeDescriptionFragment).editText
                // The keyboard opens only when the field actually takes focus.
                if (editText.requestFocus()) {
                    Utils.showKeyboard(editText)
                }
                return
            }
            6 -> {
                val editText2 = (targetArg as CreateChallengeNameFragment).editText
                if (editText2.requestFocus()) {
                    Utils.showKeyboard(editText2)
                }
                return
            }
            7 -> {
                (targetArg as ConfirmFashionReactionDialog).dismissAllowingStateLoss()
                return
            }
            8 -> {
                val target2 = targetArg as FashionReactionDialog
                // Both !! assertions throw NullPointerException when the dialog has no dialog or
                // window at the time this runs.
                val window = target2.dialog!!.window!!
                window.setGravity(Gravity.TOP)
                val attributes = window.attributes
                // The popup goes above topOffset with a small gap. Taking getPx(2.0f) as 4,
                // topOffset 500 and popup height 200 give y = 296. With topOffset 100 the value
                // would be negative, so the popup moves below instead: 100 + getPx(34.0f), and the
                // triangle position is changed to match.
                var px = (target2.topOffset - target2.popup.height) - Utils.getPx(2.0f)
                if (px < 0) {
                    px = target2.topOffset + Utils.getPx(34.0f)
                    target2.popup.setTrianglePos(2)
                }
                attributes.y = px
                attributes.width = Utils.getPx(300.0f)
                // Reassigning attributes applies the changed y and width to the window.
                window.attributes = attributes
                return
            }
            9 -> {
                (targetArg as FirstDiscoverCongratulationFragment).dismiss()
                return
            }
            10 -> {
                val target3 = targetArg as GroupShoutActivity
                val editText3 = target3.messageEditText
                if (editText3.requestFocus()) {
                    Utils.showKeyboard(editText3)
                }
                return
            }
            13 -> {
                // Setting the alignment again makes the carousel drop and rebuild its keylines
                // for the new size.
                val layoutManager = targetArg as CarouselLayoutManager
                layoutManager.setCarouselAlignment(layoutManager.carouselAlignment)
                return
            }
            else -> {
                val celebrationDialogFragment = targetArg as CelebrationDialogFragment
                // A fragment that is no longer added is left alone, so a dialog already removed is
                // not dismissed again.
                if (celebrationDialogFragment.isAdded) {
                    val arguments = celebrationDialogFragment.arguments
                    // Missing arguments or a missing key both mean auto-dismiss; only an explicit
                    // false keeps the dialog open.
                    if (arguments == null || arguments.getBoolean("ARG_AUTO_DISMISS", true)) {
                        celebrationDialogFragment.dismissAllowingStateLoss()
                    }
                }
                return
            }
        }
    }
}

package app.callbacks

import android.os.Trace

import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.fensalix.app.celebrations.CelebrationDialogFragment
import com.fensalix.app.challenges.create.CreateChallengeDescriptionFragment
import com.fensalix.app.challenges.create.CreateChallengeNameFragment
import com.fensalix.app.dialogs.ConfirmFashionReactionDialog
import com.fensalix.app.dialogs.FashionReactionDialog
import com.fensalix.app.feed.FirstDiscoverCongratulationFragment
import com.fensalix.app.groups.shout.GroupShoutActivity
import com.fensalix.app.remoteconfigs.TaggedCallback
import com.fensalix.app.utils.Utils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.google.firebase.installations.FirebaseInstallations
import com.revenuecat.purchases.amazon.AmazonBilling
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.simulatedstore.SimulatedStoreBillingWrapper

/**
 * Runnable that switches on kind and casts target per branch. Kinds above 20 run the
 * celebration-dialog branch.
 */
class SwitchRunnable(
    val kind: Int,
    val target: Any?
) : Runnable {

    /**
     * Always builds kind 20, whose run() throws the violation.
     */
    constructor(name: String, violation: Violation) : this(20, violation)

    override fun run() {
        val targetArg = target
        when (kind) {
            0 -> {
                (targetArg as SwitchFunction0).invoke()
                return
            }
            1 -> {
                RippleHostView.a(
                    targetArg as RippleHostView
                )
                return
            }
            2 -> {
                val target = targetArg as AndroidComposeView
                // Cleared before the check, so the flag is false even when the check throws.
                target.Z0 = false
                val motionEvent = target.R0!!
                // 10 is MotionEvent.ACTION_HOVER_EXIT. A null R0 or any other pending action
                // throws instead of being dispatched.
                if (motionEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                target.c0(motionEvent)
                return
            }
            3 -> {
                val compat = targetArg as AndroidComposeViewAccessibilityDelegateCompat
                // Each trace section ends in finally so begin/end stay paired if a phase throws.
                Trace.beginSection("measureAndLayout")
                try {
                    compat.d.a(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    compat.n()
                } finally {
                    Trace.endSection()
                }
                // Reached only if both phases return normally.
                compat.L = false
                return
            }
            4 -> {
                val target = targetArg as ProcessLifecycleOwner
                val lifecycleRegistry = target.B
                // Pause comes first. ON_STOP also needs y, which the pause step sets, so stop
                // never goes out without y being set.
                if (target.s == 0) {
                    target.y = true
                    lifecycleRegistry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (target.e == 0 && target.y) {
                    lifecycleRegistry.f(Lifecycle.Event.ON_STOP)
                    target.z = true
                }
                return
            }
            5 -> {
                val editText = (targetArg as CreateChallengeDescriptionFragment).editText
                // The keyboard is shown only if the field actually took focus.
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
                (targetArg as ConfirmFashionReactionDialog).a1(
                    false,
                    false
                )
                return
            }
            8 -> {
                val target2 = targetArg as FashionReactionDialog
                // Throws if the dialog or its window is not there yet.
                val window = target2.H!!.window!!
                window.setGravity(48)
                val attributes = window.attributes
                // The popup goes above topOffset with a small gap. If getPx(2.0f) is 4, a
                // topOffset of 100 and a height of 80 give 16. With a topOffset of 50 the value is
                // negative, so the popup moves below topOffset and the triangle is repositioned.
                var px = (target2.topOffset - target2.popup.height) - Utils.getPx(2.0f)
                if (px < 0) {
                    px = target2.topOffset + Utils.getPx(34.0f)
                    target2.popup.setTrianglePos(2)
                }
                attributes.y = px
                // The width is fixed and does not depend on content.
                attributes.width = Utils.getPx(300.0f)
                window.attributes = attributes
                return
            }
            9 -> {
                (targetArg as FirstDiscoverCongratulationFragment).a1(
                    false,
                    false
                )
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
            11 -> {
                val target4 = targetArg as WorkInitializer
                target4.d.b(TaggedCallback(7, target4))
                return
            }
            12 -> {
                MaterialButton.a(targetArg as MaterialButton)
                return
            }
            13 -> {
                (targetArg as CarouselLayoutManager).m1()
                return
            }
            14 -> {
                ForegroundNotifier.a(targetArg as ForegroundNotifier)
                return
            }
            15 -> {
                FirebaseInstallations.d(targetArg as FirebaseInstallations)
                return
            }
            16 -> {
                AmazonBilling.b(targetArg as Function1<*, *>)
                return
            }
            17 -> {
                AmazonBilling.a(targetArg as AmazonBilling)
                return
            }
            18 -> {
                Dispatcher.b(targetArg as Throwable)
                return
            }
            19 -> {
                SimulatedStoreBillingWrapper.a(targetArg as SimulatedStoreBillingWrapper)
                return
            }
            20 -> {
                val violation = targetArg as Violation
                // Rethrown on whatever thread runs this Runnable.
                throw violation
            }
            else -> {
                val celebrationDialogFragment = targetArg as CelebrationDialogFragment
                if (celebrationDialogFragment.isAdded) {
                    val arguments = celebrationDialogFragment.arguments
                    // Missing arguments or a missing key mean auto-dismiss. Only an explicit false
                    // keeps the dialog open.
                    if (arguments == null || arguments.getBoolean("ARG_AUTO_DISMISS", true)) {
                        celebrationDialogFragment.Y0()
                    }
                }
                return
            }
        }
    }
}

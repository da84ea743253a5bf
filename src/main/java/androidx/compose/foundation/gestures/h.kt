/*
 * Packs fourteen unrelated two-argument callbacks into one Function2 class, where three captured
 * values and the constructor's kind decide which body invoke runs. Kind 0 tracks drag movement for
 * DragGestureNode. Kind 1 feeds a scroll amount through ScrollingLogic and keeps a running
 * consumed total. Kind 3 hit-tests a raw touch against a Rect. The rest call a composable with the
 * captured values as parameters and the Composer as receiver. The casts fix each slot's type per
 * kind, so a wrong pairing throws ClassCastException.
 */
package androidx.compose.foundation.gestures

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.a
import androidx.compose.ui.node.f
import androidx.compose.ui.platform.ComposeView
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.search.ChallengeItem
import com.fensalix.app.obletix.ObletixHostFragment
import com.fensalix.app.obletix.canvas.CanvasActionButtons
import com.fensalix.app.compose.composable.BottomSheetWrapper
import com.fensalix.app.feed.v2.main.ui.composables.ContextMenu
import com.fensalix.app.fragments.extendedNavigation.ExtendedMenu
import com.fensalix.app.fragments.extendedNavigation.MenuCard
import com.fensalix.app.inivitefriends.InviteFriendsActivityUI
import com.fensalix.app.inivitefriends.InviteFriendsViewModel
import com.fensalix.app.monetization.paywall.PaywallState
import com.fensalix.app.monetization.paywall.ui.FeatureItem
import com.fensalix.app.monetization.paywall.ui.SubscribeCard
import com.fensalix.app.monetization.settings.subscriptionSummary
import com.fensalix.app.pojos.PrivateMessageUserItem
import com.fensalix.app.share.ShareHeader
import com.fensalix.app.share.ShareState
import com.fensalix.app.share.UserRow
import com.skydoves.balloon.Balloon
import kotlin.jvm.internal.Ref

/**
 * Two-argument lambdas with three captured values sharing one class; [kind] selects which
 * body runs.
 */
class h(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * The fourth argument is dropped, so h(a, b, c, 0, k) equals h(a, b, c, k).
     */
    constructor(first: Any?, second: Any?, third: Any?, ignored: Int, kind: Int) :
        this(first, second, third, kind)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        receiver: Any?,
        other: Any?
    ) {
        when (kind) {
            0 -> {
                val dragGestureNode = first as DragGestureNode
                val lastOffset = second as Ref.LongRef
                val velocityTracker = third as VelocityTracker
                val change = receiver as PointerInputChange
                val dragAmount = other as Offset
                // The position from f(node).k(Offset.Zero) is compared with the Long that
                // lastOffset keeps between calls. Only a change is added to T: stored (0, 0) and a
                // current (5, -2) add (5, -2).
                val currentPosition: Offset =
                    f(dragGestureNode).k(Offset.Zero)
                if (currentPosition.a != lastOffset.element) {
                    val positionChange: Offset = currentPosition - Offset(lastOffset.element)
                    dragGestureNode.T = dragGestureNode.T + positionChange
                }
                // This is stored on every call, so the next call measures movement from here.
                lastOffset.element = currentPosition.a
                // The tracker gets T, which is the node movement summed since f_2 reset it to zero
                // at drag start.
                velocityTracker.a(
                    change,
                    dragGestureNode.T
                )
                // If the channel Q was never created, the null check skips the send.
                dragGestureNode.Q?.trySend(DragEvent.DragDelta(dragAmount))
            }
            1 -> {
                val consumedSoFar = first as Ref.FloatRef
                val scrollingLogic = second as ScrollingLogic
                val scope = third as NestedScrollScope
                val floatValue = receiver as Float
                // Only the part of floatValue not yet consumed enters the f, j, scope.a, i, f
                // chain. For example, 30 with 10 already consumed passes 20, and a result of 20
                // raises the total to 30.
                val consumed = scrollingLogic.f(
                    scrollingLogic.i(scope.a(scrollingLogic.j(scrollingLogic.f(floatValue - consumedSoFar.element))))
                )
                // The shared FloatRef carries this total across calls, so each call subtracts what
                // earlier calls consumed.
                consumedSoFar.element += consumed
            }
            2 -> {
                val challenge = first as Challenge
                val onClick = second as Function1<Any?, Unit>
                val modifier = third as Modifier
                val composer = receiver as Composer
                // The composable kinds ignore other and pass the three captures in order, followed
                // by the Composer and the changed flags.
                ChallengeItem(challenge, onClick, modifier, composer, updateChangedFlags(1))
            }
            3 -> {
                val rect = first as Rect
                val fragment = second as ObletixHostFragment
                val balloon = third as Balloon
                // The receiver is cast to View only as a type check; the view is not used.
                receiver as View
                val event = other as MotionEvent
                // All four bounds are inclusive and compared with rawX/rawY, so rect must be in
                // those same coordinates; a touch exactly on rect.right still counts.
                if (event.rawX >= rect.left && event.rawX <= rect.right && event.rawY >= rect.top &&
                    event.rawY <= rect.bottom
                ) {
                    // Outside the rect nothing happens; inside, the fragment is notified before
                    // balloon.j() runs.
                    fragment.onTargetAreaTouched()
                    balloon.j()
                }
            }
            4 -> {
                val firstAction = first as Function0<Unit>
                val secondAction = second as Function0<Unit>
                val modifier = third as Modifier
                val composer = receiver as Composer
                CanvasActionButtons(firstAction, secondAction, modifier, composer, updateChangedFlags(1))
            }
            5 -> {
                val parent = first as ViewGroup
                val composeView = second as ComposeView
                val content = third as Function3<Any?, Any?, Any?, Unit>
                val composer = receiver as Composer
                // Unlike the other composable kinds, this one passes 65 to updateChangedFlags.
                BottomSheetWrapper(parent, composeView, content, composer, updateChangedFlags(65))
            }
            6 -> {
                val firstAction = first as Function0<Unit>
                val secondAction = second as Function0<Unit>
                val thirdAction = third as Function0<Unit>
                val composer = receiver as Composer
                ContextMenu(firstAction, secondAction, thirdAction, composer, updateChangedFlags(1))
            }
            7 -> {
                val menu = first as ExtendedMenu
                val modifier = second as Modifier
                val onClick = third as Function1<Any?, Unit>
                val composer = receiver as Composer
                MenuCard(menu, modifier, onClick, composer, updateChangedFlags(1))
            }
            8 -> {
                val viewModel = first as InviteFriendsViewModel
                val onAction = second as Function1<Any?, Unit>
                val modifier = third as Modifier
                val composer = receiver as Composer
                InviteFriendsActivityUI(viewModel, onAction, modifier, composer, updateChangedFlags(1))
            }
            9 -> {
                val painter = first as Painter
                val text = second as String
                val modifier = third as Modifier
                val composer = receiver as Composer
                FeatureItem(painter, text, modifier, composer, updateChangedFlags(1))
            }
            10 -> {
                val state = first as PaywallState
                val onAction = second as Function1<Any?, Unit>
                val modifier = third as Modifier
                val composer = receiver as Composer
                SubscribeCard(state, onAction, modifier, composer, updateChangedFlags(1))
            }
            11 -> {
                val firstText = first as String
                val secondText = second as String
                val modifier = third as Modifier
                val composer = receiver as Composer
                subscriptionSummary(firstText, secondText, modifier, composer, updateChangedFlags(1))
            }
            12 -> {
                val user = first as PrivateMessageUserItem
                val onClick = second as Function1<Any?, Unit>
                val modifier = third as Modifier
                val composer = receiver as Composer
                UserRow(user, onClick, modifier, composer, updateChangedFlags(1))
            }
            else -> {
                val state = first as ShareState
                val onAction = second as Function1<Any?, Unit>
                val modifier = third as Modifier
                val composer = receiver as Composer
                ShareHeader(state, onAction, modifier, composer, updateChangedFlags(1))
            }
        }
    }
}

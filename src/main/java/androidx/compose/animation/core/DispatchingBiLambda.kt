/*
 * Packs eleven two-argument callbacks into one class. The constructor records a case number and
 * one captured object, and invoke casts that object and both arguments to the types the chosen
 * case expects before delegating. Cases 0, 3 and 6 call composable content with the composer from
 * p1 and the value of RecomposeScopeImplKt.a(1). Case 1 records a pointer position, and case 2
 * passes two rectangles to a captured strategy. The other cases forward results, continuations or
 * errors to view models, an Apollo mutation, SafeCollector_commonKt.a and FutureKt.c.
 */
package androidx.compose.animation.core

import android.graphics.RectF
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectHelper_androidKt
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.TextInclusionStrategy
import com.apollographql.apollo.ApolloCall
import com.fensalix.app.RemoveActivityFromGroupMutation
import com.fensalix.app.challenges.search.ChallengesSearchActivityKt
import com.fensalix.app.challenges.search.ChallengesSearchViewModel
import com.fensalix.app.chats.ChatViewModel
import com.fensalix.app.feed.FeedViewModel
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.monetization.settings.SubscriptionActivityKt
import com.fensalix.app.lorlelio.CollectionsViewModel
import com.fensalix.app.utils.BlockingDetails
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt

/**
 * Single [Function2] whose body is chosen by [caseIndex].
 */
class DispatchingBiLambda(
    val caseIndex: Int,
    val capturedValue: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading Int is dropped; only the case number and the captured value are kept.
     */
    constructor(ignored: Int, caseIndex: Int, capturedValue: Any?) : this(caseIndex, capturedValue)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // No case checks its types in advance, so a case number that does not match the captured
        // value or arguments fails with a ClassCastException at the first cast.
        when (caseIndex) {
            0 -> {
                val transition = capturedValue as InfiniteTransition

                val composer = p1 as Composer
                // p2 is cast to Int but its value is not used, so an argument of another type
                // throws here.
                p2 as Int
                transition.a(
                    RecomposeScopeImplKt.a(1),
                    composer,
                )
                return Unit
            }
            1 -> {
                val initialPointerPosition = capturedValue as Ref.LongRef

                val pointerInputChange = p1 as PointerInputChange
                val offset = p2 as Offset
                // pointerInputChange.a() runs before the offset's packed value is written into the
                // shared LongRef, so each call overwrites the position stored by the previous one.
                pointerInputChange.a()
                initialPointerPosition.element = offset.a
                return Unit
            }
            2 -> {
                val contain = capturedValue as TextInclusionStrategy

                val convert = p1 as RectF
                val childBounds = p2 as RectF
                // Both RectF bounds go through RectHelper_androidKt.e before they reach the
                // strategy, and its result is returned unchanged.
                return (
                    contain
                        .a(
                            RectHelper_androidKt.e(convert),
                            RectHelper_androidKt.e(childBounds),
                        )
                )
            }
            3 -> {
                val content = capturedValue as ChallengesSearchViewModel

                val idsCallback = p1 as Composer
                p2 as Int
                ChallengesSearchActivityKt.ChallengesSearchContent(
                    content,
                    idsCallback,
                    RecomposeScopeImplKt.a(1),
                )
                return Unit
            }
            4 -> {
                val chatViewModel = capturedValue as ChatViewModel

                // The error argument is cast as nullable, so a call with details and a null error
                // is accepted.
                return ChatViewModel.onBlockingDetailsResult(
                    chatViewModel,
                    p1 as BlockingDetails,
                    p2 as Throwable?,
                )
            }
            5 -> {
                val feedViewModel = capturedValue as FeedViewModel

                val coroutineScope = p1 as CoroutineScope
                val continuation = p2 as Continuation<Any?>
                // The continuation is handed to the view-model call, and whatever that call
                // returns, including the coroutine suspension marker, is passed straight back to
                // the caller.
                return FeedViewModel.refreshTimelineUsingActivity(
                    feedViewModel,
                    coroutineScope,
                    continuation,
                )
            }
            6 -> {
                val onDone = capturedValue as Function1<Any?, Any?>

                val composer = p1 as Composer
                p2 as Int
                SubscriptionActivityKt.SubscriptionContent(
                    onDone,
                    composer,
                    RecomposeScopeImplKt.a(1),
                )
                return Unit
            }
            7 -> {
                val collectionsViewModel = capturedValue as CollectionsViewModel

                val blockingDetails = p1 as BlockingDetails
                val error = p2 as Throwable?
                return CollectionsViewModel.syncMl(collectionsViewModel, blockingDetails, error)
            }
            8 -> {
                val groupActivityId = capturedValue as String

                // p1 is ignored in this case; only the continuation in p2 is used.
                val continuation = p2 as Continuation<Any?>
                val client = GraphQl.apolloClient()
                // A new mutation is built from the captured id on every call and paired with the
                // client from GraphQl.apolloClient(); the result of the a call on it, which
                // receives the continuation, is returned.
                val mutation = RemoveActivityFromGroupMutation(groupActivityId)
                return ApolloCall(client, mutation)
                    .a(continuation)
            }
            9 -> {
                val notifyItem = capturedValue as SafeCollector<*>

                // The count and the context element go straight to SafeCollector_commonKt.a
                // together with the captured collector, and its result is returned.
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                return SafeCollector_commonKt.a(
                    notifyItem,
                    count,
                    element,
                )
            }
            else -> {
                // Any case number outside 0 through 9, including a negative one, lands here; p1 is
                // passed on untyped and p2 is cast as a nullable Throwable.
                val success = capturedValue as CompletableDeferred<Any?>

                return FutureKt.c(
                    success,
                    p1,
                    (p2 as Throwable?),
                )
            }
        }
    }
}

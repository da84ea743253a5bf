/*
 * Implements many unrelated two-argument lambdas in one Function2 class, and the kind passed to
 * the constructor picks the branch that invoke runs. Each branch casts receiver and other to the
 * types it expects, so a mismatched kind and argument pair fails with ClassCastException.
 * SaverScope branches turn scroll or text state into lists. Composer branches call a composable.
 * Context branches fold one element into an execution or coroutine context. The last two look up a
 * serializer for a class with type arguments.
 */
package androidx.compose.foundation.draganddrop

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.draganddrop.DragAndDropStartTransferScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.a
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.p
import com.apollographql.apollo.api.CombinedExecutionContext
import com.apollographql.apollo.api.EmptyExecutionContext
import com.apollographql.apollo.api.ExecutionContext
import com.fensalix.app.challenges.search.DefaultState
import com.fensalix.app.challenges.search.EmptyResults
import com.fensalix.app.challenges.search.LoadingSkeleton
import com.fensalix.app.groups.allGroups.EmptyGroupsAlternatePreview
import com.fensalix.app.groups.allGroups.EmptyGroupsPreview
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.serialization.KSerializer

/**
 * Two-argument lambdas sharing one class; [kind] selects which body runs.
 */
class b(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The first Int is discarded, so b(x, 3) behaves exactly like b(3).
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * This always builds a kind 0 instance; the node argument is neither stored nor used by
     * invoke.
     */
    constructor(node: DragAndDropSourceNode) : this(0)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(receiver: Any?, other: Any?): Any? {
        when (kind) {
            0 -> {
                receiver as DragAndDropStartTransferScope
                other as Offset
                throw NullPointerException()
            }
            // Kinds 1, 3 and 4 build a two-element list from members of the state; the SaverScope
            // is only cast and not otherwise used.
            1 -> {
                receiver as SaverScope
                other as LazyListState
                return listOf(other.h(), other.i())
            }
            2 -> {
                receiver as LazyGridItemSpanScope
                // Every item gets a span of exactly one cell, whatever the item is.
                return GridItemSpan(1)
            }
            3 -> {
                receiver as SaverScope
                other as LazyGridState
                return listOf(other.g(), other.h())
            }
            4 -> {
                receiver as SaverScope
                other as LazyStaggeredGridState
                val position = other.c
                return listOf(position.b, position.d)
            }
            5 -> {
                receiver as SaverScope
                other as TextFieldScrollerPosition
                // The list holds the float state's value and a Boolean that is true only for
                // Orientation.Vertical, so any other orientation is saved as false.
                return listOf(
                    (other.a as SnapshotMutableFloatStateImpl).floatValue,
                    ((other.f as SnapshotMutableStateImpl<*>).value as Orientation) == Orientation.Vertical,
                )
            }
            6 -> {
                receiver as SaverScope
                other as TextFieldValue
                // Each TextFieldValue member, a and b, goes through the same a function with the
                // receiver passed on, paired with the imported a and p respectively.
                return arrayListOf(
                    a(other.a, a, receiver),
                    a(other.b, p, receiver),
                )
            }
            7 -> {
                receiver as ExecutionContext
                other as ExecutionContext.Element
                val key: ExecutionContext.Key<*> = other.key
                val minusKey: ExecutionContext = receiver.c(key)
                // The element is returned alone when the context left by c with its key equals
                // EmptyExecutionContext; otherwise it is combined after that remainder.
                return if (minusKey == EmptyExecutionContext) other
                else CombinedExecutionContext(minusKey, other)
            }
            8 -> {
                // Kinds 8 to 12 call a composable with the Composer given as receiver and
                // updateChangedFlags(1); other is ignored and the result is Unit.
                val composer = receiver as Composer
                LoadingSkeleton(updateChangedFlags(1), composer)
                return Unit
            }
            9 -> {
                val composer = receiver as Composer
                DefaultState(updateChangedFlags(1), composer)
                return Unit
            }
            10 -> {
                val composer = receiver as Composer
                EmptyResults(updateChangedFlags(1), composer)
                return Unit
            }
            11 -> {
                val composer = receiver as Composer
                EmptyGroupsPreview(updateChangedFlags(1), composer)
                return Unit
            }
            12 -> {
                val composer = receiver as Composer
                EmptyGroupsAlternatePreview(updateChangedFlags(1), composer)
                return Unit
            }
            13 -> {
                receiver as String
                other as CoroutineContext.Element
                // Builds a comma-separated list: an empty accumulator yields the element's text
                // alone, so folding A and then B gives "A, B".
                return if (receiver.length == 0) other.toString() else "$receiver, $other"
            }
            14 -> {
                receiver as CoroutineContext
                other as CoroutineContext.Element
                var left: CoroutineContext = other
                // Follows the same steps as the standard CoroutineContext.plus: remove any element
                // with the new key, then move a ContinuationInterceptor to the end, where
                // CombinedContext lookup checks it first.
                val minusKey: CoroutineContext = receiver.minusKey(other.key)
                if (minusKey != EmptyCoroutineContext) {
                    val key2: ContinuationInterceptor.Key = ContinuationInterceptor.Key
                    val continuationInterceptor =
                        minusKey[key2] as? ContinuationInterceptor
                    if (continuationInterceptor == null) {
                        // The remainder has no interceptor, so the new element is simply appended
                        // after it.
                        left = CombinedContext(minusKey, other)
                    } else {
                        // Example: for Job + Dispatchers.IO plus a CoroutineName, minusKey2 is
                        // Job, so the result is CombinedContext(CombinedContext(Job, name), IO).
                        val minusKey2: CoroutineContext = minusKey.minusKey(key2)
                        if (minusKey2 == EmptyCoroutineContext) {
                            // The remainder held only the interceptor, so the result is the new
                            // element followed by it.
                            left = CombinedContext(left, continuationInterceptor)
                        } else {
                            left = CombinedContext(CombinedContext(minusKey2, other), continuationInterceptor)
                        }
                    }
                }
                return left
            }
            // Kinds 15 to 20 only cast their arguments and return whatever the called function
            // returns.
            15 -> return kotlinx.coroutines.c(receiver as Boolean, other as CoroutineContext.Element)
            16 -> return kotlinx.coroutines.b(receiver as CoroutineContext, other as CoroutineContext.Element)
            17 -> return ConcurrentWeakMap.a(receiver, other)
            18 -> return ConcurrentWeakMap.b(receiver, other)
            19 ->
                return SafeCollector.a(receiver as Int, other as CoroutineContext.Element)
            20 -> return kotlinx.coroutines.reactive.b(receiver as Throwable, other as CoroutineContext)
            21 -> {
                receiver as KClass<Any>
                other as List<KType>
                // The !! turns a null result from d into a NullPointerException.
                val serializers = kotlinx.serialization.d(kotlinx.serialization.modules.a, other, true)!!
                return kotlinx.serialization.a(
                    receiver,
                    serializers,
                    kotlinx.serialization.b(other, 0),
                )
            }
            else -> {
                receiver as KClass<Any>
                other as List<KType>
                val serializers = kotlinx.serialization.d(kotlinx.serialization.modules.a, other, true)!!
                val serializer: KSerializer<Any>? = kotlinx.serialization.a(
                    receiver,
                    serializers,
                    kotlinx.serialization.b(other, 1),
                )
                // A null result from a is returned as null, and a non-null serializer is passed
                // through builtins.d; kind 21 passes 0 instead of 1 to b and returns a's result
                // directly.
                return if (serializer != null) kotlinx.serialization.builtins.d(serializer) else null
            }
        }
    }
}

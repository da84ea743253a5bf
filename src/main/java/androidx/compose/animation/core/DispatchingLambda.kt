/*
 * Bundles fourteen one-argument callbacks into one class. Each instance holds up to four captured
 * objects and a case number, and invoke casts them and its argument to the types that case
 * expects. Cases 0 and 2 run once per animation frame on an AnimationScope, case 1 advances every
 * child of an InfiniteTransition for a frame time, and cases 3 and 4 set up state and return
 * onDispose objects. The rest apply scroll offsets, text selection, graphics-layer values, text
 * clicks, paging items and view-model results. Captured Ref objects and state holders are changed
 * in place, so every holder of the same reference sees the change.
 */
package androidx.compose.animation.core

import android.content.Context
import androidx.compose.foundation.gestures.MouseWheelScrollableKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.j_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.`LazyLayoutKt$LazyLayout$2$invoke$lambda$5$lambda$4$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$lambda$36$lambda$35$$inlined$onDispose$1`
import androidx.compose.foundation.text.L
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.Density
import androidx.core.content.res.ResourcesCompat
import androidx.paging.compose.LazyPagingItems
import animation.AnimationFinishCheck
import com.apollographql.apollo.api.BLabel
import com.apollographql.apollo.api.BPossibleTypes
import com.apollographql.apollo.api.BTerm
import com.apollographql.apollo.api.BVariable
import com.apollographql.apollo.api.DeferredFragmentIdentifier
import com.fensalix.app.R
import com.fensalix.app.activities.ActionClickListener2
import com.fensalix.app.obletix.canvas.PostState
import com.fensalix.app.compose.composable.DescriptionHashtag
import com.fensalix.app.compose.composable.DescriptionMention
import com.fensalix.app.feed.v2.FeedKt
import com.fensalix.app.feed.v2.PageState
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.viewmodels.PostViewModel
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlin.Pair
import kotlin.Unit
import kotlin.NoWhenBranchMatchedException

/**
 * Single [Function1] whose body is chosen by [caseIndex].
 */
class DispatchingLambda(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Nothing checks that the case number fits the captured objects; a mismatch fails with a
     * ClassCastException at the first cast of that case.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val animatable = capturedA as Animatable<Any?, AnimationVector>
                val animationState = capturedB as AnimationState<Any?, AnimationVector>
                val callback = capturedC as Function1<Animatable<Any?, AnimationVector>, Any?>?
                val changed = capturedD as Ref.BooleanRef

                val animationScope = p1 as AnimationScope<Any?, AnimationVector>
                // SuspendAnimationKt.k is called with the frame's scope and animatable.c before
                // the frame's value is read back.
                val internalState = animatable.c
                SuspendAnimationKt.k(
                    animationScope,
                    internalState,
                )
                val clamped = animationScope.e.value
                // Animatable.a may return a value different from the frame's value; the two are
                // compared with equals, not identity, so an equal boxed value counts as unchanged.
                val clampedValue = Animatable.a(animatable, clamped)
                if (clampedValue != animationScope.e.value) {
                    // On a change the returned value is written into both the internal state and
                    // the captured animation state, so the two stay equal.
                    internalState.s.value = clampedValue
                    animationState.s.value = clampedValue
                    if (callback != null) {
                        val cb = callback
                        // The callback runs after both state writes, so it observes the value this
                        // frame settled on.
                        cb.invoke(animatable)
                    }
                    // The scope's a() and the changed flag only follow a change; with no change,
                    // only the callback runs.
                    animationScope.a()
                    changed.element = true
                } else {
                    if (callback != null) {
                        val cb = callback
                        cb.invoke(animatable)
                    }
                }
                return Unit
            }
            1 -> {
                val cur = capturedA as MutableState<Any?>
                val transition = capturedB as InfiniteTransition
                val startTime = capturedC as Ref.FloatRef
                val coroutineScope = capturedD as CoroutineScope

                val frameTimeNanos = p1 as Long
                // A non-null State in cur supplies the time used for play time, while the
                // transition clock below is always set from the real frame time; a null State
                // means the frame time is used for both.
                val mutableState = cur.value as State<Number>?
                val cur1 =
                    if (mutableState != null) {
                        mutableState.value.toLong()
                    } else {
                        frameTimeNanos
                    }
                val transitionAnimations = transition.a
                // Restart every animation when the clock is unset or the duration scale changed
                if (transition.c == Long.MIN_VALUE ||
                    startTime.element != SuspendAnimationKt.j(coroutineScope.coroutineContext)
                ) {
                    // Resetting the clock to this frame and flagging every child with D makes each
                    // child take this frame's play time as its new starting offset below.
                    transition.c = frameTimeNanos
                    val content = transitionAnimations.e
                    val size = transitionAnimations.y
                    for (index in 0 until size) {
                        (content[index] as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>).D =
                            true
                    }
                    // The scale is re-read from the coroutine context and stored, so the next
                    // frame's check compares against this value.
                    startTime.element =
                        SuspendAnimationKt.j(
                            coroutineScope.coroutineContext,
                        )
                }
                val scale = startTime.element

                // With a scale of 0 no play time is computed: each child is set to its animation's
                // c value and flagged to restart, and transition.d is left unchanged.
                if (scale == 0f) {
                    val content = transitionAnimations.e
                    val size = transitionAnimations.y
                    for (index in 0 until size) {
                        val state = content[index] as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                        state.z.value = state.B.c
                        state.D = true
                    }
                } else {
                    // Play time is the elapsed time divided by the scale, truncated: 2,000,000
                    // since the clock start at scale 2.0 gives 1,000,000.
                    val playTime = ((cur1 - transition.c) / scale).toLong()
                    val content = transitionAnimations.e
                    val size = transitionAnimations.y
                    var allFinished = true
                    for (index in 0 until size) {
                        val state = content[index] as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                        // A child with C set is skipped and keeps its last value; a running child
                        // flagged with D records the current play time in E, so a play time of
                        // 5,000,000 with E of 3,000,000 gives an elapsed time of 2,000,000.
                        if (!state.C) {
                            state.`this$0`.b.value = false
                            if (state.D) {
                                state.D = false
                                state.E = playTime
                            }
                            val elapsed = playTime - state.E
                            state.z.value = state.B.f(elapsed)
                            val animation = state.B
                            // C is refreshed from AnimationFinishCheck.isFinished with the same
                            // elapsed time, so a child stops being advanced from the next frame
                            // on.
                            state.C = AnimationFinishCheck.isFinished(animation, elapsed)
                        }
                        if (!state.C) {
                            allFinished = false
                        }
                    }
                    // transition.d is true while any child is still running: two children with one
                    // finished give true, and no children at all give false.
                    transition.d.value = !allFinished
                }
                return Unit
            }
            2 -> {
                val startValue = capturedA as Ref.FloatRef
                val broadcastFrameUiCur = capturedB as MouseWheelScrollingLogic
                val now = capturedC as NestedScrollScope
                val performScroll = capturedD as j_2

                val animationScope = p1 as AnimationScope<Float, AnimationVector1D>
                // After each applied step startValue equals the frame's value, so delta is the
                // part of the value not yet passed on; a start of 10 and a frame value of 14 give
                // a delta of 4.
                val currentValue = (animationScope.e.value as Number).toFloat()
                val delta = currentValue - startValue.element
                // When MouseWheelScrollableKt.a(delta) is false, the delta goes to
                // broadcastFrameUiCur.c with the scroll scope, and the remainder is tested the
                // same way; if that test is false too, the scope's a() is called and the frame
                // ends without moving startValue.
                if (!MouseWheelScrollableKt.a(delta)) {
                    val toBeConsumed = delta - broadcastFrameUiCur.c(now, delta)
                    if (!MouseWheelScrollableKt.a(toBeConsumed)) {
                        animationScope.a()
                        return Unit
                    }
                    // Otherwise startValue catches up with the frame's value, so in the example
                    // above it becomes 14.
                    startValue.element += delta
                }
                // performScroll receives the updated startValue on every frame that gets this far,
                // and a true result also calls the scope's a().
                val consumed = performScroll.invoke(startValue.element) as Boolean
                if (consumed) animationScope.a()
                return Unit
            }
            3 -> {
                val prefetchState = capturedA as LazyLayoutPrefetchState
                val itemContentFactory = capturedB as LazyLayoutItemContentFactory
                val subcomposeLayoutState = capturedC as SubcomposeLayoutState
                val prefetchScheduler = capturedD as PrefetchScheduler
                // Every call installs a new PrefetchHandleProvider in prefetchState.d, replacing
                // any earlier one, and the returned onDispose object receives the same prefetch
                // state.
                prefetchState.d =
                    PrefetchHandleProvider(
                        itemContentFactory,
                        subcomposeLayoutState,
                        prefetchScheduler,
                    )

                return `LazyLayoutKt$LazyLayout$2$invoke$lambda$5$lambda$4$$inlined$onDispose$1`(prefetchState)
            }
            4 -> {
                val state = capturedA as LegacyTextFieldState
                val inputService = capturedB as TextInputService
                val value = capturedC as TextFieldValue
                val imeOptions = capturedD as ImeOptions

                // A session is opened only when state.b() is true; otherwise nothing is started
                // and only the onDispose object is returned.
                if (state.b()) {
                    val editProcessor = state.d
                    val onValueChange = state.v
                    val onImeActionPerformed = state.w
                    // The reference cell is created empty and given to the edit-command callback L
                    // before the session exists; it is filled once the session is built, so the
                    // callback sees the session only from then on.
                    val session = Ref.ObjectRef<TextInputSession>()
                    val onEditCommand = L(editProcessor, onValueChange, session, 4)
                    val platformService = inputService.a
                    platformService.f(value, imeOptions, onEditCommand, onImeActionPerformed)
                    val newSession = TextInputSession(inputService, platformService)
                    // The new session is stored in inputService.b, in the reference cell and in
                    // state.e, so all three hold the same session.
                    inputService.b.set(newSession)
                    session.element = newSession
                    state.e = newSession
                }
                return `CoreTextFieldKt$CoreTextField$lambda$36$lambda$35$$inlined$onDispose$1`()
            }
            5 -> {
                val onSelectionChange = capturedA as Function0<Any?>
                val onPastLongPress = capturedB as Function0<Boolean>?
                val selectionState = capturedC as TextFieldSelectionState
                val toolbarState = capturedD as TextToolbarState

                val session = p1 as TextContextMenuSession
                // onSelectionChange runs first; the menu session is then closed when
                // onPastLongPress returns true or is null, and selectionState.z runs with the
                // toolbar state in every case.
                onSelectionChange.invoke()
                val consumed = onPastLongPress?.invoke() ?: true
                if (consumed) {
                    session.close()
                }
                selectionState.z(toolbarState)
                return Unit
            }
            6 -> {
                val bottom = capturedA as MutableFloatState
                val top = capturedB as MutableFloatState
                val min = capturedC as Ref.FloatRef
                val max = capturedD as Ref.FloatRef

                val value = p1 as Float
                // The value and all of top are moved into bottom, top is reset to zero, and the
                // result is clamped to the range from min to max: bottom 10, top 5, value 3, min 0
                // and max 15 give 18, clamped to 15. coerceIn throws if min exceeds max.
                val sum = bottom.floatValue + value
                bottom.m(top.floatValue + sum)
                top.m(0f)
                bottom.m(bottom.floatValue.coerceIn(min.element, max.element))
                return Unit
            }
            7 -> {
                val mapOfScalarTypeNameToAgainstType = capturedA as Set<String?>?
                val mapOfScalarTypeNameToIntoType = capturedB as Set<DeferredFragmentIdentifier>?
                val typeLabels = capturedC as List<Any>?
                val rootScalarTypeName = capturedD as String?

                val bTerm = p1 as BTerm
                // A null set passes a BVariable or a BLabel. Otherwise a BVariable passes unless
                // the set contains its name. A BLabel passes when the set holds an identifier built
                // from typeLabels and its label.
                return when (bTerm) {
                    is BVariable ->
                        mapOfScalarTypeNameToAgainstType?.contains(bTerm.a) != true
                    is BLabel -> {
                        // typeLabels must be non-null for a BLabel term; a null list throws here
                        // even when the identifier set is null.
                        val path = typeLabels!!
                        mapOfScalarTypeNameToIntoType?.contains(DeferredFragmentIdentifier(path, bTerm.a)) ?: true
                    }
                    is BPossibleTypes ->
                        (bTerm.a as Iterable<Any?>).contains(rootScalarTypeName)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            8 -> {
                val offset = capturedA as MutableState<Offset>
                val scaleX = capturedB as MutableFloatState
                val scaleY = capturedC as MutableFloatState
                val rotation = capturedD as MutableFloatState

                val graphicsLayerScope = p1 as GraphicsLayerScope
                // The packed offset holds x in the high 32 bits and y in the low 32 bits
                graphicsLayerScope.C(
                    Float.fromBits(
                        (offset.value.a shr 32).toInt(),
                    ),
                )
                // Each coordinate is rebuilt from its raw bit pattern with Float.fromBits, not
                // converted numerically.
                graphicsLayerScope.g(
                    Float.fromBits(
                        (offset.value.a and 0xFFFFFFFFL).toInt(),
                    ),
                )
                // The scale and rotation states are read on each invocation, so the layer follows
                // their current values.
                graphicsLayerScope.o(scaleX.floatValue)
                graphicsLayerScope.y(scaleY.floatValue)
                graphicsLayerScope.x(rotation.floatValue)
                return Unit
            }
            9 -> {
                val density = capturedA as Density
                val cur = capturedB as PostState
                val interaction = capturedC as Function1<Any?, Any?>
                val likeValue = capturedD as MutableState<Any?>

                val context = p1 as Context
                // A new button is built on each call, with the corner radius from density.v1(100)
                // truncated to Int, the unfilled heart icon, a tint resolved against the context's
                // theme, and a click listener built from the post state, the interaction callback
                // and the like state.
                return MaterialButton(context, null).apply {
                    cornerRadius = density.v1(100).toInt()
                    icon = context.getDrawable(R.drawable.ic_heart_unfilled)
                    iconGravity = 3
                    isAllCaps = false
                    val resources = context.resources
                    backgroundTintList =
                        ResourcesCompat.b(
                            R.color.social_background,
                            context.theme,
                            resources,
                        )
                    setText(2131886223)
                    setOnClickListener(
                        ActionClickListener2(
                            cur,
                            interaction,
                            likeValue,
                            2,
                        ),
                    )
                }
            }
            10 -> {
                val mentions = capturedA as List<DescriptionMention>
                val hashtags = capturedB as List<DescriptionHashtag>
                val onMentionClicked = capturedC as Function1<Any?, Any?>
                val onHashTagClicked = capturedD as Function1<Any?, Any?>

                val index = p1 as Int
                // An index hits a mention when start <= index < start + username length; a start
                // of 4 with a five-character username covers 4 through 8.
                val mentionedUser =
                    mentions.firstOrNull { mention ->
                        index in
                            mention.start
                                .until((mention.user.username.length + mention.start))
                    }
                if (mentionedUser != null) {
                    onMentionClicked
                        .invoke(mentionedUser.user)
                }
                // Only the first match in each list is used, and one index can trigger both a
                // mention and a hashtag callback.
                val hashTag =
                    hashtags.firstOrNull { hashtag ->
                        index in
                            hashtag.start
                                .until((hashtag.tag.length + hashtag.start))
                    }
                if (hashTag != null) {
                    onHashTagClicked.invoke(hashTag.tag)
                }
                return Unit
            }
            11 -> {
                val lazyPagingItems = capturedA as LazyPagingItems<*>
                val loadState = capturedB as PageState
                val prependLoading = capturedC as PageState
                val content = capturedD as Function2<Any?, Any?, Any?>

                val lazyListScope = p1 as LazyListScope
                // Items from field b of lazyPagingItems.a() go before the content under "prepend",
                // and items from field c go after it under "append"; both calls get the same two
                // PageState values.
                FeedKt.pagingItems(
                    lazyListScope,
                    lazyPagingItems.a().b,
                    "prepend",
                    loadState,
                    prependLoading,
                )
                content
                    .invoke(lazyListScope, lazyPagingItems)
                FeedKt.pagingItems(
                    lazyListScope,
                    lazyPagingItems.a().c,
                    "append",
                    loadState,
                    prependLoading,
                )
                return Unit
            }
            12 -> {
                // The captured view model, post, info type and string are passed with the Pair
                // result to handlePostInfoResult, and its return value is returned.
                return PostViewModel.handlePostInfoResult(
                    capturedA as PostViewModel,
                    capturedB as PostInfo,
                    capturedC as PostViewModel.PostInfoType,
                    capturedD as String,
                    p1 as Pair<*, *>,
                )
            }
            else -> {
                // Any case number above 12, or a negative one, reaches this failure handler, which
                // receives a nullable Throwable.
                return PostViewModel.handleWallpaperFailure(
                    capturedA as PostViewModel,
                    capturedB as Context,
                    capturedC as PostInfo,
                    capturedD as WallpaperItem,
                    p1 as Throwable?,
                )
            }
        }
    }
}

/*
 * Routes a one-argument callback to one of many unrelated handlers, chosen by the caseId fixed at
 * construction along with the single captured object that handler works on. Each call to invoke
 * casts both captured and input to the types its branch expects, so a caseId paired with the wrong
 * captured object or argument type fails with a ClassCastException instead of being skipped. The
 * branches cover animation and lazy staggered grid scrolling, text selection toolbars, placement,
 * font requests, LiveData and paging publication, file and socket callbacks, and screen updates
 * driven by CombinedLoadStates. Most branches return Unit; the scroll branch returns a float, and
 * the delegating branches return whatever their delegate returns.
 */
package androidx.compose.animation.core

import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.content.internal.DragAndDropRequestPermission_androidKt
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.n
import androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResult
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScrollPosition
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerModifierKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.`BasicTextContextMenuProviderKt$basicTextContextMenuProvider$lambda$8$lambda$7$$inlined$onDispose$1`
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material.U
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.unit.Density
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MediatorLiveData
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import coil.disk.DiskLruCache
import com.fensalix.app.R
import com.fensalix.app.challenges.create.CreateClickListener
import com.fensalix.app.chats.ChatViewModel
import com.fensalix.app.obletix.canvas.CanvasViewModel
import com.fensalix.app.feed.discovered.DiscoveredFeedClickListener
import com.fensalix.app.feed.discovered.DiscoveredFeedFragment
import com.fensalix.app.feed.discovered.DiscoveredFeedInitializer
import com.fensalix.app.feed.discovered.DiscoveredFeedViewModel
import com.fensalix.app.feed.discoverer.DiscovererActivity
import com.fensalix.app.feed.discoverer.DiscovererViewModel
import com.fensalix.app.feed.superlikers.SuperLikersActivity
import com.fensalix.app.feed.superlikers.SuperLikersViewModel
import com.fensalix.app.feed.v2.main.MainFeedFragment
import com.fensalix.app.groups.groupDetails.wall.GroupWallViewModel
import com.fensalix.app.groups.groupsCategory.GroupCategoryActivity
import com.fensalix.app.groups.groupsCategory.GroupCategoryViewModel
import com.fensalix.app.itemDrawer.ItemCategoryViewHolder
import com.fensalix.app.itemDrawer.ItemDrawerFragment
import com.fensalix.app.itemDrawer.NoIconCategoryViewHolder
import com.fensalix.app.itemDrawer.search.ItemSearchFragment
import com.fensalix.app.main.MainFeedContainerFragment
import com.fensalix.app.pojos.ChatConnectionItem
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.IOException
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import okhttp3.WebSocket
import okio.BufferedSink
import okio.buffer
import okio.source

// Shared callback: caseId selects which captured object the input is routed to.
class UiCallbackDispatcher(
    val caseId: Int,
    val captured: Any?
) : Function1<Any?, Any?> {
    /**
     * Casts to generic types such as MediatorLiveData<Any?> or ArrayList<Placeable> only check the
     * raw class at runtime, because type arguments are erased; a list of the wrong element type
     * would fail later, where its elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when(caseId) {
        0 -> {
            val block = captured as n
            val animSc = input as AnimationScope<*, *>
            // Both values are read at call time, so block sees the state value and the vector
            // float as they are in that frame of the animation.
            block.invoke((animSc.e as SnapshotMutableStateImpl<*>).value, (animSc.f as AnimationVector1D).a)
            Unit
        }
        1 -> {
            val state    = captured as LazyStaggeredGridState
            // The input is negated on entry, and whatever part is kept is negated again on return,
            // so the caller gets back a value in its own sign convention. For an input of -10f,
            // pendingF starts at 10f.
            var pendingF = -(input as Float)

            // A delta whose direction is refused by state.d() (negative) or state.b() (positive)
            // is zeroed and nothing is applied; a delta of exactly 0f skips this guard and goes
            // through the else branch with no effect on state.m.
            if ((pendingF < 0f && !state.d()) || (pendingF > 0f && !state.b())) {
                pendingF = 0f
            } else {
                // Precondition: the carried remainder in state.m must be within ±0.5 before a new
                // delta is added; otherwise the message is passed to InlineClassHelperKt.c.
                if (!(state.m.absoluteValue <= 0.5f)) {
                    InlineClassHelperKt.c("entered drag with non-zero pending scroll")
                }
                // Fractions accumulate across calls, so several small deltas can add up to a whole
                // pixel. For example, a leftover of 0.3 plus a delta of 0.4 gives 0.7, which
                // passes the next check and rounds to 1.
                state.m += pendingF
                if (state.m.absoluteValue > 0.5f) {
                    // layoutScroll keeps the pre-consumption total, so layoutScroll - state.m
                    // later gives the amount actually consumed as a float. With 2.7 rounded to 3
                    // and 3 consumed, state.m becomes -0.3 and the difference is 3.0.
                    val layoutScroll = state.m
                    val intDelta = layoutScroll.roundToInt()
                    // A null result means the current measure result could not be shifted by
                    // intDelta, and control falls through to the fallback path at the else below.
                    var scrollResult = (state.d.value as LazyStaggeredGridMeasureResult).a(intDelta, !state.a)

                    // A pending prefetch result has to be shiftable too, otherwise a full remeasure is done
                    if (scrollResult != null) {
                        // The prefetch result is shifted by the same intDelta; if that shift
                        // returns null, the whole scroll result is discarded so both results stay
                        // consistent, and the fallback path is taken.
                        val prefetchResult = state.b
                        if (prefetchResult != null) {
                            val shiftedPrefetch = prefetchResult.a(intDelta, true)
                            if (shiftedPrefetch != null) {
                                state.b = shiftedPrefetch
                            } else {
                                scrollResult = null
                            }
                        }
                    }

                    if (scrollResult != null) {
                        val isApplied = state.a
                        if (!isApplied && isApplied) {
                            state.b = scrollResult
                        } else {
                            if (isApplied) state.a = true
                            val consumed = scrollResult.c

                            // Only the consumed pixels leave state.m. Any part the layout could
                            // not take stays pending and is handled by the check after this block.
                            state.m -= consumed
                            state.d.value = scrollResult

                            // The scroll position is updated from the new result's b array, and
                            // the derived index is written into the int state at state.c.e so
                            // observers of it see the new value.
                            state.c.d = scrollResult.b
                            val newPos = LazyStaggeredGridScrollPosition.b(state.c.b, scrollResult.b)
                            (state.c.e as SnapshotMutableIntStateImpl).e(newPos)

                            // state.g becomes false only when a[0] is 0 and b[0] is not positive.
                            // For example, a[0]=0 with b[0]=-5 gives false, and a[0]=0 with b[0]=3
                            // gives true.
                            state.g.value = !(scrollResult.a[0] == 0 && scrollResult.b[0] <= 0)
                            state.f.value = scrollResult.f

                            if (isApplied) state.s.a(scrollResult.e, scrollResult.k, scrollResult.t)
                        }
                        ObservableScopeInvalidator.b(state.q)
                        // Reports the consumed float amount together with the result that was just
                        // applied.
                        state.f(layoutScroll - state.m, scrollResult)
                    } else {
                        state.h?.d()
                        // On the fallback path state.m has not changed, so the amount reported
                        // here is layoutScroll - layoutScroll, which is zero, paired with the
                        // unchanged current result.
                        state.f(layoutScroll - state.m, state.d.value as LazyStaggeredGridMeasureResult)
                    }
                }

                // Any remainder larger than half a pixel is given back: it is taken out of
                // pendingF and state.m is reset. With pendingF 10, consumption 6 leaves state.m at
                // 4, so pendingF becomes 6 and the call returns -6. A remainder of half a pixel or
                // less stays in state.m for the next call.
                if (!(state.m.absoluteValue <= 0.5f)) {
                    pendingF -= state.m
                    state.m = 0f
                }
            }
            -pendingF
        }

        2 -> {
            val menuProvider = captured as BasicTextContextMenuProvider
            // Returns a newly built disposal object that holds the provider; nothing else happens
            // at call time.
            `BasicTextContextMenuProviderKt$basicTextContextMenuProvider$lambda$8$lambda$7$$inlined$onDispose$1`(menuProvider)
        }

        3 -> {
            val tSelectionState = captured as TextFieldSelectionState
            val tOffset         = input as Offset

            // Toggles the toolbar: Cursor becomes None, and any other state, including None,
            // becomes Cursor. The offset input plays no part in the decision.
            val show = when(tSelectionState.u.value as TextToolbarState) {
                TextToolbarState.Cursor -> TextToolbarState.None
                else                    -> TextToolbarState.Cursor
            }
            tSelectionState.z(show)
            Unit
        }

        4 -> {
            val list = captured as ArrayList<Placeable>
            val size = input as Placeable.PlacementScope
            // Every placeable is placed at (0, 0) in list order, so later entries are placed after
            // earlier ones at the same origin.
            list.forEach {
                Placeable.PlacementScope.l(size, it, 0, 0)
            }
        }

        5 -> {
            val tFieldSelection = captured as TextFieldSelectionManager

            // The rectangle is computed only when d is non-null and its p flag is false; otherwise
            // Rect.e is used.
            val coordinates2 = tFieldSelection.d?.takeIf { !it.p }?.let {
                val start = tFieldSelection.b.b(tFieldSelection.p().b.start)
                val end = tFieldSelection.b.b(tFieldSelection.p().b.end)
                // Missing coordinates fall back to the origin for either handle, which can stretch
                // the rectangle toward (0, 0).
                val start2 = tFieldSelection.d?.c()?.b0(tFieldSelection.n(true))?:Offset(0f, 0f)
                val end2 = tFieldSelection.d?.c()?.b0(tFieldSelection.n(false))?:Offset(0f, 0f)

                val xOffset = tFieldSelection.d?.c()?.let { lc ->
                    val pT = it.d()
                    val pP = pT?.a?.c(start)?.b?:0f
                    val yPos = lc.b0(Offset(0f, pP)).y
                    yPos
                }?:0f
                val xOffset3 = tFieldSelection.d?.c()?.let { lc ->
                    val pT = it.d()
                    val pP = pT?.a?.c(end)?.b?:0f
                    val yPos = lc.b0(Offset(0f, pP)).y
                    yPos
                }?:0f

                // Extra height below the lower handle, scaled by density. At density 2 it adds 50,
                // so handles at y 100 and 120 give a bottom edge of 170.
                val shadowWidth = it.a.g.density * 25

                // Left and right come from the smaller and larger handle x, so the rectangle is
                // well ordered whichever handle is further left. The top edge is the smaller of
                // the two line-derived y values.
                val xPos1 = min(start2.x, end2.x)
                val xPos2 = max(start2.x, end2.x)
                val yPos  = min(xOffset, xOffset3)
                val yPos2 = shadowWidth + max(start2.y, end2.y)

                val rectSel = Rect(xPos1, yPos, xPos2, yPos2)
                rectSel
            } ?: Rect.e

            // The coordinates from d.c() are required; if they are missing, InlineClassHelperKt.d
            // gets the message and a KotlinNothingValueException is thrown, so the handler is
            // never called with null.
            TextContextMenuToolbarHandlerModifierKt.b(
                coordinates2,
                tFieldSelection.d?.c() ?: run {
                    InlineClassHelperKt.d("Required value was null.")
                    throw KotlinNothingValueException()
                },
                input as LayoutCoordinates
            )
        }

        6 -> {
            val requestTypefaceFunction11 = captured as FontFamilyResolverImpl
            val request = input as TypefaceRequest

            // The request is rebuilt with its first constructor argument set to null while fields
            // b through e are kept. The value of the resolved result is returned.
            requestTypefaceFunction11.b(
                TypefaceRequest(
                    null,
                    request.b,
                    request.c,
                    request.d,
                    request.e
                )
            ).value
        }

        7 -> {
            val liveData = captured as MediatorLiveData<Any?>
            // Sets the value directly through setValue, which LiveData only permits on the main
            // thread, so this callback has to run there.
            liveData.value = input
            Unit
        }

        8 -> {
            DragAndDropRequestPermission_androidKt
                .a(captured as ReceiveContentNode, input as DragAndDropEvent)
            Unit
        }

        9 -> {
            val disklCache = captured as DiskLruCache
            val ioExcept = input as IOException

            // Any IOException routed here sets G to true.
            disklCache.G = true
            Unit
        }

        // Copies the file's content into the sink
        10 -> {
            val targetFile = captured as File
            val cacheSink = input as BufferedSink

            // use closes the file source even if writeAll throws; the sink belongs to the caller
            // and stays open.
            targetFile.source().buffer().use { source ->
                cacheSink.writeAll(source)
            }
            Unit
        }

        // close the connection
        11 -> {
            val socket = captured as WebSocket
            val t = input as Throwable

            // 1001 is the WebSocket status code for going away, sent with no reason text; this
            // runs whatever Throwable was reported.
            socket.close(1001, null)
            Unit
        }

        12 -> {
            val usersChat    = captured as ChatConnectionItem
            // Returns whatever checkAllowedToChatDetails returns for this chat item and flag.
            ChatViewModel.checkAllowedToChatDetails(usersChat, input as Boolean)
        }

        13 -> {
            val density = captured as Density
            val button = input as MaterialButton

            // The existing params are changed in place and then assigned back through
            // setLayoutParams, which requests a new layout; changing the height alone would not
            // trigger one.
            button.layoutParams.apply {
                height = density.z0(46)
            }.let(button::setLayoutParams)
            Unit
        }

        14 -> {
            val viewModel = captured as CanvasViewModel
            val mutStickers = input as List<Any?>
            val stickersState = viewModel.stickers as SnapshotMutableStateImpl<Any?>
            // New stickers go in front of the existing ones. With [A, B] stored and [C] received,
            // the state becomes [C, A, B].
            stickersState.value = mutStickers + (stickersState.value as Collection<Any?>)

            // The undo/redo manager receives the combined list only after the state has been
            // written, so it records the same list that the UI observes.
            viewModel.undoRedoManager.b(stickersState.value as List<*>)
            Unit
        }

        15 -> {
            val discoveredFeedFragment = captured as DiscoveredFeedFragment
            val combinedLoadStates = input as CombinedLoadStates
            val prependLoadState = combinedLoadStates.c
            val mainAppendState = combinedLoadStates.a

            // The latest load states are kept on the fragment before any view is updated.
            discoveredFeedFragment.loadStates = combinedLoadStates

            // Pull-to-refresh reflects only state a, while the progress bar shows if either a or c
            // is loading.
            discoveredFeedFragment.feedSwipeRefreshLayout.isRefreshing = mainAppendState is LoadState.Loading
            discoveredFeedFragment.feedProgressbar.visibility = if ((mainAppendState is LoadState.Loading) || (prependLoadState is LoadState.Loading)) View.VISIBLE else View.GONE
            // The empty layout and the recycler view are driven by the same itemCount test, so
            // exactly one of them is visible.
            discoveredFeedFragment.emptyLayout.visibility = if (discoveredFeedFragment.adapter.itemCount == 0) View.VISIBLE else View.GONE
            discoveredFeedFragment.feedRecyclerView.visibility = if (discoveredFeedFragment.adapter.itemCount != 0) View.VISIBLE else View.GONE

            // When several states have errors, b takes precedence over c, and c over a.
            val errors = when {
                (combinedLoadStates.b      is LoadState.Error) -> (combinedLoadStates.b)
                (prependLoadState          is LoadState.Error) -> (combinedLoadStates.c)
                (mainAppendState           is LoadState.Error) -> (combinedLoadStates.a)

                else -> null
            }
            if (errors != null) {
                // With no items loaded, the error goes to the activity callback; the retry
                // snackbar is shown only when some content is already present.
                if (discoveredFeedFragment.adapter.itemCount == 0) {
                    discoveredFeedFragment.mainActivityCallback?.onDiscoveredItemSelected(
                        DiscoveredFeedInitializer(discoveredFeedFragment, 2)
                    )
                } else {
                    // In this branch itemCount is not zero, so emptyLayout was just set GONE above
                    // and the anchor resolves to feedContent unless the count changed in between.
                    val anchorView = if (discoveredFeedFragment.emptyLayout.visibility == View.VISIBLE) {
                        discoveredFeedFragment.emptyLayout
                    } else {
                        discoveredFeedFragment.feedContent
                    }

                    // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its retry
                    // action is used.
                    val snackbar = Snackbar.make(
                        anchorView,
                        anchorView.resources.getText(R.string.error_loading_posts_and_decks),
                        BaseTransientBottomBar.LENGTH_INDEFINITE
                    )
                    val snackView = snackbar.i
                    snackView.findViewById<TextView>(R.id.snackbar_text)
                        .setTextColor(Color.WHITE)

                    // The cast requires the snackbar view's parent to supply CoordinatorLayout
                    // params; the new behavior takes effect once the params are assigned back on
                    // the view.
                    val layoutParams = snackView.layoutParams as CoordinatorLayout.LayoutParams
                    layoutParams.behavior = AppBarLayout.ScrollingViewBehavior()

                    val xyPoint = intArrayOf(0, 0)
                    discoveredFeedFragment.emptyLayout.getLocationInWindow(xyPoint)

                    snackView.layoutParams = layoutParams
                    snackbar.setAction(R.string.retry, DiscoveredFeedClickListener(discoveredFeedFragment, 0))
                    snackbar.m()
                }
            }
            Unit
        }
        16 -> DiscoveredFeedViewModel.publishPagingData(
            captured as DiscoveredFeedViewModel, input as PagingData<Any>
        )

        17 -> {
            val discovererActivity = captured as DiscovererActivity
            val loadStates = input as CombinedLoadStates

            // The progress bar follows a or c loading. There is no empty view or pull-to-refresh
            // on this screen.
            discovererActivity.progressbar.visibility =
                if ((loadStates.a is LoadState.Loading) || (loadStates.c is LoadState.Loading)) View.VISIBLE else View.GONE

            loadStates.let {
                // Errors are picked in the order b, c, then a, and the first error state found
                // triggers a single retry snackbar.
                val activeError = it.b.takeIf { it is LoadState.Error } ?: it.c.takeIf { it is LoadState.Error } ?:
                    it.a.takeIf  { it is LoadState.Error }

                if (activeError != null) {
                    val listView = discovererActivity.discovererList
                    val snackbar = Snackbar.make(
                        listView, listView.resources.getText(R.string.error_loading_posts_and_decks),
                        BaseTransientBottomBar.LENGTH_LONG
                    )
                    snackbar.setAction(R.string.retry, CreateClickListener(10, discovererActivity))
                    snackbar.i.findViewById<TextView>(R.id.snackbar_text)
                        .setTextColor(Color.WHITE)
                    snackbar.m()
                }
            }
            Unit
        }

        18 -> DiscovererViewModel.publishPagingData(
            captured as DiscovererViewModel, input as PagingData<Any>)

        19 -> {
            val superLikersActivity = captured as SuperLikersActivity
            val loadStates = input as CombinedLoadStates

            // The spinner is shown while a or c is loading, independently of the empty and list
            // views set below.
            superLikersActivity.progressbar.visibility = if ((loadStates.a is LoadState.Loading) || (loadStates.c is LoadState.Loading))
                View.VISIBLE else View.GONE

            loadStates.let {
                // Errors are picked in the order b, c, then a, and any error shows a LENGTH_LONG
                // snackbar with a retry action.
                val activeError = it.b.takeIf { it is LoadState.Error } ?:
                            it.c.takeIf { it is LoadState.Error } ?:
                            it.a.takeIf  { it is LoadState.Error }

                if (activeError != null) {
                    val listView = superLikersActivity.superLikersList

                    Snackbar.make(listView, listView.resources.getText(R.string.error_loading_posts_and_decks),
                        Snackbar.LENGTH_LONG).apply {
                        setAction(R.string.retry, CreateClickListener(11, superLikersActivity))
                        i.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.WHITE); m()
                    }
                }
            }

            // The empty view replaces the list only when a has finished loading and there are no
            // items; while a is loading or failing, the list stays visible.
            if (loadStates.a is LoadState.NotLoading && superLikersActivity.adapter.value.itemCount == 0) {
                superLikersActivity.emptyView.visibility = View.VISIBLE
                superLikersActivity.superLikersList.visibility = View.GONE
            } else {
                superLikersActivity.emptyView.visibility = View.GONE
                superLikersActivity.superLikersList.visibility = View.VISIBLE
            }
            Unit
        }

        20 -> SuperLikersViewModel.emitPagingData(
            captured as SuperLikersViewModel, input as PagingData<Any>
        )

        21 -> {
            val mainFeedFragment = captured as MainFeedFragment
            // A null value leaves the app bar as it is. true collapses it and false expands it,
            // and nothing happens unless the parent fragment is a MainFeedContainerFragment.
            val disableAppBar = input as Boolean?

            (mainFeedFragment.parentFragment as? MainFeedContainerFragment)?.let {
                disableAppBar?.let { bool -> it.app_bar_layout.setExpanded(!bool)
                }
            }
            Unit
        }

        22 -> {
            val brush = captured as LinearGradient
            val drawScope   = input as ContentDrawScope

            // U.z is called with the gradient brush first, and drawScope.N1() follows it.
            U.z(drawScope, brush, 0L, 0L, 0f, null, null, 0, 126)
            drawScope.N1()
            Unit
        }

        23 -> GroupWallViewModel.publishPagingData(
            captured as GroupWallViewModel, input as PagingData<Any>
        )

        24 -> {
            val groupCatgActivity = captured as GroupCategoryActivity
            val loadStates   = input as CombinedLoadStates

            // isLoading covers a or c, but pull-to-refresh follows a alone.
            val isLoading = loadStates.a is LoadState.Loading || loadStates.c is LoadState.Loading
            groupCatgActivity.progressbar.visibility = if (isLoading) View.VISIBLE else View.GONE
            groupCatgActivity.swipeRefreshLayout.isRefreshing = loadStates.a is LoadState.Loading

            // The separate progress view appears only during a load that starts with an empty
            // adapter, so reloads over existing rows use just the progress bar.
            groupCatgActivity.progressView.visibility = if (isLoading && groupCatgActivity.adapter.value.itemCount == 0)
                View.VISIBLE else View.GONE

            loadStates.let {
                // The first error in the order b, c, a shows a snackbar with a retry action,
                // colored with the muted blue resource through l.
                val activeError = it.b.takeIf { it is LoadState.Error }?:
                                it.c.takeIf { it is LoadState.Error }?:
                                it.a.takeIf { it is LoadState.Error }

                if (activeError != null) {
                    val halfBaked = groupCatgActivity.rvGroups
                    Snackbar.make(halfBaked, halfBaked.resources.getText(R.string.error_loading_posts_and_decks),
                        Snackbar.LENGTH_LONG).apply {
                        setAction(R.string.retry, CreateClickListener(17, groupCatgActivity))
                        l(groupCatgActivity.getColor(R.color.muted_blue));
                        i.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.WHITE); m()
                    }
                }
            }
            Unit
        }

        25 -> GroupCategoryViewModel.submitPagingData(
            captured as GroupCategoryViewModel, input as PagingData<Any>
        )

        26 -> {
            val target = captured as ItemCategoryViewHolder
            val dfit   = input as Float

            // dfit drives every blend together: at 0.25, the icon alpha is 0.75 and the badge
            // alpha is 0.25; at 1, the icon is hidden and the badge is fully opaque.
            target.card.setCardBackgroundColor(ItemCategoryViewHolder.blendColors(dfit, target.unselectedTextColor, target.selectedTextColor))
            target.iconView.alpha = 1 - dfit
            target.badgeView.alpha = dfit

            target.labelView.setTextColor(ItemCategoryViewHolder.blendColors(dfit, target.unselectedIconTint, target.whiteColor))

            target.card.setStrokeColor(ItemCategoryViewHolder.blendColors(dfit, target.unselectedIconTint, target.selectedIconTint))
            Unit
        }

        27 -> {
            val itemDrawerFragment = captured as ItemDrawerFragment
            val loadStates = input as CombinedLoadStates

            val mainState       = loadStates.a
            // The empty state needs c and a both idle with zero items, so an empty list that is
            // still loading shows the spinner and not the empty view.
            val emptyModeActive = loadStates.c is LoadState.NotLoading && mainState is LoadState.NotLoading && itemDrawerFragment.itemsAdapter.itemCount == 0

            itemDrawerFragment.containerLoading.visibility =
                if (itemDrawerFragment.itemsAdapter.itemCount == 0 && mainState is LoadState.Loading) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the empty view's space in the layout while it is
            // hidden.
            itemDrawerFragment.emptyViewScrollView.visibility = if (emptyModeActive) View.VISIBLE else View.INVISIBLE

            // Error priority is b, then c, then a; any error shows a long toast with no retry
            // action.
            val activeError = when {
                (loadStates.b      is LoadState.Error) -> (loadStates.b)
                (loadStates.c      is LoadState.Error) -> (loadStates.c)
                (mainState         is LoadState.Error) -> (loadStates.a)
                else                                   -> (null)
            }
            if (activeError != null) {
                Toast.makeText(itemDrawerFragment.requireContext(), itemDrawerFragment.getString(R.string.error_retrieving_loot_data), Toast.LENGTH_LONG)
                .show()
            }
            Unit
        }

        28 -> {
            val target = captured as NoIconCategoryViewHolder
            val bfit   = input as Float

            // The same fraction bfit blends background, stroke and label colors, so all three
            // change together during the selection animation.
            target.card.setCardBackgroundColor(NoIconCategoryViewHolder.blendColors(
                bfit, target.unselectedBackgroundColor, target.unselectedBorderColor
            ))
            target.card.setStrokeColor(NoIconCategoryViewHolder.blendColors(
                bfit, target.selectedBorderColor, target.unselectedTextColor
            ))
            target.label.setTextColor(NoIconCategoryViewHolder.blendColors(
                bfit, target.selectedBackgroundColor, target.selectedTextColor
            ))
            Unit
        }

        else -> {
            // Every caseId not matched above, including negative values and values above 28, ends
            // up here and must carry an ItemSearchFragment.
            val itemSearchFragment = captured as ItemSearchFragment
            val sLoadStates = input as CombinedLoadStates

            val mainState       = sLoadStates.a
            val emptyModeActive = mainState is LoadState.NotLoading && itemSearchFragment.itemAdapter.itemCount == 0

            itemSearchFragment.loading.visibility    = if (itemSearchFragment.itemAdapter.itemCount == 0 && mainState is LoadState.Loading) View.VISIBLE else View.GONE
            // Unlike the item drawer, only state a decides the empty view, and hiding uses GONE.
            itemSearchFragment.emptyViewScrollView.visibility = if (emptyModeActive) View.VISIBLE else View.GONE

            // While c is loading and fewer than 45 items are loaded, quickAddItemList.q0(0) is
            // called. With 44 items it runs; with 45 it does not.
            if (sLoadStates.c is LoadState.Loading) {
                when (itemSearchFragment.itemAdapter.itemCount < 45) {
                    true -> {
                        itemSearchFragment.quickAddItemList.q0(0)
                    }
                    else -> {}
                }
            }

            // The first error in the order b, c, a shows the same long toast used by the item
            // drawer branch.
            val activeError = when {
                (sLoadStates.b      is LoadState.Error) -> (sLoadStates.b)
                (sLoadStates.c      is LoadState.Error) -> (sLoadStates.c)
                (mainState          is LoadState.Error) -> (sLoadStates.a)
                else                                    -> (null)
            }

            if (activeError != null) {
                Toast.makeText(
                    itemSearchFragment.requireContext(), itemSearchFragment.getString(R.string.error_retrieving_loot_data), Toast.LENGTH_LONG
                ).show()
            }
            Unit
        }
    }
}

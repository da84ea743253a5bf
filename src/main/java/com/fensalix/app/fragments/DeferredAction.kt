/*
 * Performs a one-shot step chosen by kind on a target object: it appends a loading placeholder,
 * builds and starts one of two spotlight tutorials over quick-add lists, scrolls a list to the
 * top, or saves quick-add items. Both tutorial kinds first run a chain of checks and return
 * silently if any fails. They then measure on-screen rows with getGlobalVisibleRect and build
 * Spotlight targets whose overlays carry tap handling. Each stores its Spotlight on the fragment
 * and clears a preference so the tutorial is not shown again. The two listener classes drive the
 * item tutorial: one blocks back presses while it runs, and the other advances it on each
 * confirmed tap.
 */
package com.fensalix.app.fragments

import android.graphics.PointF
import android.graphics.Rect
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.QuickAddCategoryItem
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.RoundedRectangleOneWayAnimation
import com.fensalix.app.utils.SlidingRoundedRectangleShape
import com.fensalix.app.utils.Utils
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.RoundedRectangle
import com.takusemba.spotlight.shape.Shape
import android.view.MotionEvent
import com.takusemba.spotlight.OnSpotlightListener

/**
 * kind fixes what target must be: 0 the overview layer fragment, 1 and 2 quick add fragments, 3 a
 * RecyclerView, any other kind a list of MinQuickAddItem.
 */
class DeferredAction(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                val fragment = target as ObletixOverviewLayerFragment
                val adapter = fragment.adapter
                // null entry stands for the loading footer
                adapter.items.add(null)
                adapter.notifyItemInserted(adapter.items.size)
            }
            1 -> {
                // Each check below returns without showing anything: a spotlight already exists,
                // there is no view, the layer is not layer2, the host is another activity, the
                // tutorial was already seen, or a drawer panel is open.
                val theFragment = target as QuickAddCategoryFragment

                //quick add spotlight
                if(theFragment.spotlight != null) {
                    return
                }

                if(theFragment.view == null) {
                    return
                }

                if(!theFragment.layer.equals("layer2")) {
                    return
                }

                if(theFragment.activity !is ObletixHostActivity) {
                    return
                }

                if(!PrefUtils.getShowQuickAddCategoryTutorial(theFragment.requireContext())) {
                    return
                }

                val obletixHostActivity = theFragment.activity as ObletixHostActivity

                //if drawer opened return
                if(obletixHostActivity.drawer.isLeftPanelShown || obletixHostActivity.drawer.isBottomPanelShown) {
                    return
                }

                // Any spotlight the activity is showing is closed, so only this one is on screen.
                obletixHostActivity.spotlight?.finish()
                obletixHostActivity.spotlight = null

                val items = theFragment.adapter.items

                //get just in index
                val justInIndex: Int = run {
                    // The highlighted row is the one right after the category item whose id is
                    // just_in. The result is -1 when there is none, and then no view is found and
                    // the step returns.
                    for(i in 0 until items.size) {
                        if(items[i] is QuickAddCategoryItem) {
                            val quickAddCategoryItem = items[i] as QuickAddCategoryItem

                            if(quickAddCategoryItem.id.equals("just_in")) {
                                return@run i + 1
                            }
                        }
                    }

                    -1
                }

                //get just in view
                var justInView: View
                val layoutManager: LinearLayoutManager = theFragment.recyclerView.layoutManager as LinearLayoutManager?:return

                // Returns when that row is not laid out on screen.
                justInView = layoutManager.findViewByPosition(justInIndex)?:return

                // Room reserved under the two-row highlight for the overlay text.
                val height = Utils.getPx(130.0f)

                val justInRect = Rect()
                justInView.getGlobalVisibleRect(justInRect)

                val justInTop: Int = justInRect.top

                //scroll so the highlighted area fits on the screen
                val requiredBottom: Int = justInRect.height()*2 + justInTop + height
                val screenHeight: Int = Utils.getScreenHeightPx(theFragment.requireActivity())
                // Example: top 1500, row height 300 and a reserve of 390 give a required bottom of
                // 2490. On a 2200 px screen the list scrolls by 290 and the rect is read again, so
                // the overlay and shape use the new position.
                if(requiredBottom > screenHeight) {
                    val diff: Int = requiredBottom - screenHeight

                    theFragment.recyclerView.scrollBy(0, diff)

                    justInView.getGlobalVisibleRect(justInRect)
                }

                //pin target
                val theFrameLayout = FrameLayout(theFragment.requireContext())
                // inflate with a root attaches the layout to theFrameLayout and returns that root.
                // The overlay is therefore the frame layout itself, and its touch listener covers
                // the whole overlay.
                val quickAddCategorySpotlightView = theFragment.layoutInflater.inflate(R.layout.spotlight_view, theFrameLayout)

                val theLinearLayout = quickAddCategorySpotlightView.findViewById<View>(R.id.spotlight_view)
                val theTextView = quickAddCategorySpotlightView.findViewById<TextView>(R.id.spotlight_view_text_view)
                theTextView.setText(R.string.quick_add_category_spotlight_text)

                val params = theLinearLayout.layoutParams as ViewGroup.MarginLayoutParams
                // The text box matches the row width and starts one row height below the row's
                // bottom, which is the lower edge of the two-row highlight. With top 1500 and
                // height 300 it sits at 2100.
                params.width = justInRect.width()
                theLinearLayout.layoutParams = params
                theLinearLayout.y = (justInRect.bottom + justInRect.height()).toFloat()

                val targetBuilder = Target.Builder()
                // The shape is centred on the anchor. A rounded rectangle two rows tall anchored
                // at the row's bottom therefore spans from the row's top to one row below it, the
                // same area as boundsRect.
                targetBuilder.setAnchor(PointF(justInRect.centerX().toFloat(), justInRect.bottom.toFloat()))
                targetBuilder.setShape(RoundedRectangle((justInRect.height() * 2).toFloat(), justInRect.width().toFloat(), 10.0f))
                targetBuilder.setOverlay(quickAddCategorySpotlightView)
                val target = targetBuilder.build()

                val fragmentActivity = theFragment.requireActivity()
                val spotlightBuilder = Spotlight.Builder(fragmentActivity)
                spotlightBuilder.setTargets(target)
                spotlightBuilder.setBackgroundColor(fragmentActivity.getColor(R.color.spotlight_bkg_color))
                // A duration of 0 shows the spotlight without an animated transition.
                spotlightBuilder.setDuration(0L)
                spotlightBuilder.setAnimation(DecelerateInterpolator(2f))
                spotlightBuilder.setOnSpotlightListener(QuickAddCategoryFragment.TutorialSpotlightListener(theFragment, obletixHostActivity))
                // Stored before start, so a later run of kind 1 exits at the first check.
                theFragment.spotlight = spotlightBuilder.build()

                //bounds rectangle
                val boundsRect = Rect()
                boundsRect.top = justInRect.top
                boundsRect.left = justInRect.left
                boundsRect.right = justInRect.right
                boundsRect.bottom = justInRect.top + justInRect.height() * 2

                // The detector passes taps to CategoryTapListener together with the row rect, its
                // position and the activity. It reaches the overlay through BoundsTouchListener,
                // which gets the highlighted bounds.
                val gestureDetector = GestureDetector(theFragment.requireContext(), QuickAddCategoryFragment.CategoryTapListener(theFragment, justInRect, justInIndex, obletixHostActivity))

                val boundsOnTouchListener = BoundsTouchListener(boundsRect, gestureDetector, 0)
                theFrameLayout.setOnTouchListener(boundsOnTouchListener)

                theFragment.spotlight?.start()

                // Cleared right after start, so the tutorial shows once even if it is dismissed
                // early.
                PrefUtils.setShowQuickAddCategoryTutorial(theFragment.requireContext(), false)
            }
            2 -> {
                val theFragment = target as QuickAddItemFragment
                //quick add spotlight
                if(theFragment.spotlight != null) {
                    return
                }

                if(theFragment.view == null) {
                    return
                }

                if(theFragment.layerKey != "layer2") {
                    return
                }

                if(theFragment.activity !is ObletixHostActivity) {
                    return
                }

                if(!PrefUtils.getShowQuickAddItemTutorial(theFragment.requireContext())) {
                    return
                }

                val obletixHostActivity = theFragment.activity as ObletixHostActivity

                // Unlike kind 1, the activity's current spotlight is finished before the drawer
                // check, so it is closed even when an open drawer then stops this step.
                obletixHostActivity.spotlight?.finish()
                obletixHostActivity.spotlight = null

                //if drawer opened return
                if(obletixHostActivity.drawer.isLeftPanelShown || obletixHostActivity.drawer.isBottomPanelShown) {
                    return
                }

                val items = theFragment.adapter.items

                // Needs at least three items and positions 0 to 2 all laid out, since one target
                // is built for each of those rows.
                if(items == null || items.size < 3) {
                    return
                }

                val layoutManager = theFragment.recyclerView.layoutManager as LinearLayoutManager?:return

                val view0 = layoutManager.findViewByPosition(0)?:return
                val view1 = layoutManager.findViewByPosition(1)?:return
                val view2 = layoutManager.findViewByPosition(2)?:return

                val views = listOf(
                    view0,
                    view1,
                    view2
                )

                val resIds = listOf(
                    R.string.quick_add_item_0_spotlight_text,
                    R.string.quick_add_item_1_spotlight_text,
                    R.string.quick_add_item_2_spotlight_text
                )

                val targets = ArrayList<Target>()

                // each later target slides in from the previous one
                var previousRect: Rect? = null
                for(i in views.indices) {
                    // Only the row's text_view is highlighted, not the whole row.
                    val v = views[i].findViewById<View>(R.id.text_view)

                    //pin target
                    val vRect = Rect()
                    v.getGlobalVisibleRect(vRect)

                    //pin spotlight
                    val theFrameLayout = FrameLayout(theFragment.requireContext())
                    // The frame layout that inflate returns is this target's overlay and carries
                    // its touch listener.
                    val quickAddItemSpotlightView:View = theFragment.layoutInflater.inflate(R.layout.spotlight_view, theFrameLayout)

                    val theLinearLayout = quickAddItemSpotlightView.findViewById<View>(R.id.spotlight_view)
                    val theTextView = quickAddItemSpotlightView.findViewById<TextView>(R.id.spotlight_view_text_view)
                    theTextView.setText(resIds[i])

                    val params = theLinearLayout.layoutParams as ViewGroup.MarginLayoutParams
                    // The text box spans the fragment's full width and starts right under the
                    // highlighted text.
                    params.width = theFragment.view!!.width
                    theLinearLayout.layoutParams = params
                    theLinearLayout.y = vRect.bottom.toFloat()

                    // From i = 1 on, previousRect holds the rect of the row before, so the shape
                    // can start from that row's centre.
                    val shape: Shape = if(i == 0) {
                        RoundedRectangleOneWayAnimation(vRect.height().toFloat(), vRect.width().toFloat(), 10.0f)
                    }
                    else {
                        SlidingRoundedRectangleShape(
                            previousRect!!.centerX().toFloat(),
                            previousRect.centerY().toFloat(),
                            vRect.height().toFloat(),
                            vRect.width().toFloat(),
                            10.0f)
                    }

                    val targetBuilder = Target.Builder()
                    // Anchored at the text's centre, so the shape covers exactly vRect.
                    targetBuilder.setAnchor(PointF(vRect.centerX().toFloat(), vRect.centerY().toFloat()))
                    targetBuilder.setShape(shape)
                    targetBuilder.setOverlay(quickAddItemSpotlightView)
                    val target = targetBuilder.build()

                    // Each target's detector gets its own row index i.
                    val gestureDetector = GestureDetector(theFragment.requireContext(), QuickAddItemGestureListener(theFragment, i))

                    val boundsOnTouchListener = BoundsTouchListener(vRect, gestureDetector, 1)
                    theFrameLayout.setOnTouchListener(boundsOnTouchListener)

                    targets.add(target)

                    previousRect = vRect
                }

                val fragmentActivity = theFragment.requireActivity()
                val spotlightBuilder = Spotlight.Builder(fragmentActivity)
                if(targets.isEmpty()) {
                    throw IllegalArgumentException("targets should not be empty. ")
                }
                spotlightBuilder.setTargets(*targets.toTypedArray())
                spotlightBuilder.setBackgroundColor(fragmentActivity.getColor(R.color.spotlight_bkg_color))
                spotlightBuilder.setDuration(0L)
                // Linear timing here, where kind 1 uses a decelerating one.
                spotlightBuilder.setAnimation(LinearInterpolator())
                spotlightBuilder.setOnSpotlightListener(QuickAddItemSpotlightListener(obletixHostActivity))
                theFragment.spotlight = spotlightBuilder.build()

                theFragment.spotlight?.start()

                // As in kind 1, the preference is cleared once the tutorial has started.
                PrefUtils.setShowQuickAddItemTutorial(theFragment.requireContext(), false)
            }
            3 -> {
                val recyclerView = target as RecyclerView
                recyclerView.scrollToPosition(0)
            }
            else -> {
                // Unchecked cast of target to a list of QuickAddItemItem.
                val quickAddItems = target as ArrayList<QuickAddItemItem>
                DbHelper.saveQuickAddItems(quickAddItems, true, false)
            }
        }
    }
}

/**
 * While the quick-add item tutorial shows, back presses are blocked; afterwards they are released
 * and the next tutorial step starts.
 */
class QuickAddItemSpotlightListener(private val obletixHostActivity: ObletixHostActivity) : OnSpotlightListener {
    override fun onStarted() {
        obletixHostActivity.backPressBlocked = true
    }

    override fun onEnded() {
        obletixHostActivity.backPressBlocked = false
        // Runs after backPressBlocked is reset, so the flag is false when the next tutorial
        // starts.
        obletixHostActivity.showSpotlightTutorial()
    }
}

/**
 * A confirmed tap on the highlighted row of the quick-add item tutorial moves the spotlight to the
 * next row; the tutorial ends after the last one. [position] is the row's index among the targets.
 */
class QuickAddItemGestureListener(
    private val fragment: QuickAddItemFragment,
    private val position: Int,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Does nothing when no spotlight is stored. Returning true consumes the tap.
        fragment.spotlight?.next()
        return true
    }
}

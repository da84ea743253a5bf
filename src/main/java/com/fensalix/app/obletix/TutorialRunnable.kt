/*
 * Shows a one-time spotlight tutorial over the add button of the first layer2 item while that
 * layer holds only a placeholder. It places the tutorial text under the add icon, builds a
 * Spotlight with a circular target over the icon, routes overlay touches to a gesture detector,
 * starts the spotlight and marks the tutorial done. Positions come from views already laid out; if
 * the first item's view or its lottie view is not found, nothing is shown and the pref stays
 * unset, so a later run can try again.
 */
package com.fensalix.app.obletix

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Rect
import android.view.GestureDetector
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.fensalix.app.R
import com.fensalix.app.adapters.ObletixAdapter
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.Utils
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle
import kotlin.text.contains

class TutorialRunnable(private val fragment: ObletixHostFragment) : Runnable {
    override fun run() {
        // Runs only if the outfit cannot be submitted yet, the bottom bar is on tab 0, the host is
        // a ObletixHostActivity, the view exists, and the tutorial has not been shown.
        if (!fragment.canSubmitObletix() && fragment.binding.obletixBottomBar.currentTab == 0 && fragment.activity is ObletixHostActivity &&
            fragment.view != null && !PrefUtils.isOnceDone(fragment.requireContext(), "pref_show_quick_add_tutorial")) {
            // This cast matches the is check in the condition above.
            val activity = fragment.activity as ObletixHostActivity
            val layerAdapter: ObletixAdapter? = fragment.getLayerAdapter(
                "layer2"
            )
            // Exactly one item; a layer with more items, even a placeholder first, shows no
            // tutorial.
            if (layerAdapter != null && layerAdapter.items.size == 1) {
                val firstItem = layerAdapter.getItem(0)
                // Matches any id containing "placeholder"; a null id skips the tutorial.
                if (firstItem != null && firstItem.id?.contains("placeholder") == true) {
                    val context = fragment.requireContext()
                    val frameLayout = FrameLayout(context)
                    // Inflating into frameLayout attaches the layout and returns the FrameLayout
                    // itself, so later findViewById calls search inside it.
                    val tutorialView = fragment.layoutInflater.inflate(R.layout.item_quick_add_layer2_tutorial, frameLayout)
                    val layer2Recycler = fragment.getLayerRecycler("layer2")
                    layer2Recycler?.layoutManager?.findViewByPosition(0)?.findViewById<LottieAnimationView>(R.id.add_lottie)?.let { addBtnAnimView ->
                        val tutorialWidth = Utils.getPx(214f)
                        val iconLocation = Rect()
                        // Global visible coordinates of the icon, reused below for text placement
                        // and for tap detection.
                        addBtnAnimView.getGlobalVisibleRect(iconLocation)
                        val textView1 = tutorialView.findViewById<TextView>(R.id.text1)
                        // Puts the text 8 dp below the icon's bottom edge.
                        textView1!!.y = iconLocation.bottom.toFloat() + Utils.getPx(8f)
                        // Keeps the tutorial text from running over the right edge of the screen
                        if (tutorialWidth / 2 + iconLocation.centerX() > Utils.getScreenWidthPx(fragment.requireActivity())) {
                            textView1.x = (Utils.getScreenWidthPx(
                                fragment.requireActivity()
                            ) - tutorialWidth).toFloat()
                        } else {
                            textView1.x = iconLocation.centerX().toFloat() -
                                    tutorialWidth / 2f
                        }
                        val addBtnPos = IntArray(2)
                        addBtnAnimView.getLocationInWindow(addBtnPos)
                        // Anchor is the add button's center in window coordinates.
                        val addX: Float = addBtnPos[0] + addBtnAnimView.width / 2f
                        val addY: Float = addBtnPos[1] + addBtnAnimView.height / 2f
                        @SuppressLint("Range") val target = Target
                            .Builder()
                            .setAnchor(PointF(addX, addY))
                            .setShape(
                                Circle(
                                    radius = addBtnAnimView.width / 2.8f,

                                    )
                            )
                            .setOverlay(tutorialView)
                            .build()
                        val spotlightActivity = fragment.requireActivity()
                        @SuppressLint("Range") val spotlight = Spotlight.Builder(spotlightActivity)
                            .setTargets(target)
                            .setBackgroundColor(spotlightActivity.getColor(R.color.card))
                            .setDuration(0L)
                            .setAnimation(DecelerateInterpolator(2f))
                            .setOnSpotlightListener(AddIconSpotlightListener(addBtnAnimView, activity))
                            .build()
                        // AddIconTapListener gets the icon rect and the spotlight so taps can be
                        // judged against the icon's position.
                        val gestureDetector = GestureDetector(
                            fragment.requireContext(), AddIconTapListener(
                                iconLocation, spotlight, fragment
                            )
                        )
                        val tutorialOverlay = tutorialView.findViewById<View>(R.id.overlay_layout)
                        // Overlay touches go to ObletixTouchListener, which gets the fragment and
                        // this detector.
                        tutorialOverlay!!.setOnTouchListener(
                            ObletixTouchListener(
                                fragment,
                                gestureDetector
                            )
                        )
                        spotlight.start()
                        // Marked done only after start, so the pref check at the top blocks any
                        // later showing.
                        PrefUtils.makeOnceDone(
                            fragment.requireContext(),
                            "pref_show_quick_add_tutorial"
                        )
                    }

                }
            }



        }
    }

}

package com.fensalix.app.itemDrawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * CoordinatorLayout behaviour to add padding to the top of a [View], matching the bottom of the [AppBarLayout]
 * it depends on.
 */
class AddTopPaddingViewBehaviour : CoordinatorLayout.Behavior<View> {

    constructor()

    /**
     * CoordinatorLayout needs this two-argument constructor to create the behaviour from a layout
     * XML attribute.
     */
    constructor(context: Context?, attrs: AttributeSet?)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View,
    ): Boolean {
        // The top padding follows the app bar's bottom edge. The start, end and bottom padding
        // stay as they were.
        val bottom = dependency.bottom
        child.setPadding(
            child.paddingStart,
            bottom,
            child.paddingEnd,
            child.paddingBottom,
        )
        // Returning true tells CoordinatorLayout that the child changed.
        return true
    }
}

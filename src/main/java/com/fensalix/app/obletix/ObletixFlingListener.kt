/*
 * Maps horizontal flings to fragment actions. Right closes the placeholder fragment if one exists,
 * left opens a new outfit, and vertical flings do nothing.
 */
package com.fensalix.app.obletix

import com.fensalix.app.gestures.FlingLeftRightUpDownGestureDetector

class ObletixFlingListener(private val fragment: ObletixHostFragment) :
    FlingLeftRightUpDownGestureDetector.FlingListener {

    override fun onFlingRight() {
        fragment.placeholderFragment?.closeSelf()
    }

    override fun onFlingLeft() {
        fragment.openNewOutfit()
    }

    override fun onFlingDown() {

    }

    override fun onFlingUp() {

    }
}

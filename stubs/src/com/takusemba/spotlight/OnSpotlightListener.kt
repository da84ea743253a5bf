// Stands in for Spotlight's listener (not served).
package com.takusemba.spotlight

interface OnSpotlightListener {
    fun onStarted()
    fun onEnded()
}

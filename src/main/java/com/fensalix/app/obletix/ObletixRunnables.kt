/*
 * Small Runnables that let ObletixHostFragment post view changes to run later; each only holds the
 * fragment or view and touches it when run.
 */
package com.fensalix.app.obletix

import android.view.View

class HideComposeCanvasRunnable(private val fragment: ObletixHostFragment) : Runnable {
    override fun run() {
        fragment.binding.composeCanvasObletixContainer.visibility = View.GONE
        // Besides GONE, a negative translationZ keeps the container drawn below its siblings.
        fragment.binding.composeCanvasObletixContainer.translationZ = -1f
    }
}

class DeferredUpdateRunnable(private val fragment: ObletixHostFragment) : Runnable {
    override fun run() {
        fragment.runDeferredUpdate()
    }
}

class HideUserItemProgressRunnable(private val fragment: ObletixHostFragment) : Runnable {
    override fun run() {
        fragment.userItemProgressContainer.visibility = View.INVISIBLE
    }
}

class ShowViewRunnable(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
    }
}

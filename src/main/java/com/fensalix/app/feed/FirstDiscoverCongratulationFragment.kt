/*
 * Shows a title-less, transparent, non-cancelable congratulation dialog that closes itself three
 * seconds after it appears. onCreateDialog registers the fragment as the show listener, onShow
 * schedules the dismissal on the current thread's looper, and onDestroyView cancels any pending
 * dismissal so it cannot run after the view is gone.
 */
package com.fensalix.app.feed

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.fensalix.app.R

/**
 * Displays the first discover congratulation dialog.
 */

class FirstDiscoverCongratulationFragment : DialogFragment(), DialogInterface.OnShowListener {

    /**
     * Holds the pending auto-dismiss; it is null before the first show and after the view is
     * destroyed.
     */
    private var dismissHandler: Handler? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnShowListener(this@FirstDiscoverCongratulationFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(
            R.layout.dialog_first_discover_congratulation,
            container,
            false
        )

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close the dialog; the timer is the way this
        // class closes it.
        isCancelable = false
    }

    override fun onShow(dialog: DialogInterface) {
        // If the calling thread has no looper, nothing is scheduled. Earlier callbacks are removed
        // first, so a repeated show restarts the 3000 ms delay instead of stacking dismissals.
        Looper.myLooper()?.let {
            dismissHandler?.removeCallbacksAndMessages(null)
            dismissHandler = Handler(it)
            dismissHandler?.postDelayed(
                {
                    // Allowing state loss lets the dismissal go through even if the host's state
                    // has already been saved.
                    dismissAllowingStateLoss()
                },
                3000
            )
        }
    }

    override fun onDestroyView() {
        dismissHandler?.removeCallbacksAndMessages(null)
        dismissHandler = null
        super.onDestroyView()
    }
}

package actions

import com.fensalix.app.main.MainActivity

/**
 * The first-post banner's tap action: kind 25 opens the discovered feed's intro dialog over
 * MainActivity.
 */
class ShowDiscoveredDialogAction(private val kind: Int, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if (kind == 25) activity.showDiscoveredFeedDialog()
    }
}

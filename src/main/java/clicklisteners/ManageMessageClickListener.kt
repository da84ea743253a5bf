package clicklisteners

import android.view.View
import com.fensalix.app.widgets.ManageMessagePreference

/**
 * Click on a message-audience radio button of [ManageMessagePreference]: the button's audience
 * becomes the selected one and is handed to the preference's change listener.
 */
class ManageMessageClickListener(
    private val action: Int,
    private val preference: ManageMessagePreference
) : View.OnClickListener {

    override fun onClick(v: View) {
        val choice = ManageMessagePreference.Choice.entries.firstOrNull { it.buttonId == v.id }
            ?: ManageMessagePreference.Choice.EVERYONE
        if (preference.callChangeListener(choice)) {
            preference.selectedAudience = choice
        }
    }
}

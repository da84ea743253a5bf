package radiolisteners

import android.widget.RadioGroup
import com.fensalix.app.widgets.ManageMessagePreference

/**
 * Checked change in the message-audience group of [ManageMessagePreference]: the checked button's
 * audience becomes the selected one and is handed to the preference's change listener.
 */
class ManageMessageCheckListener(
    private val preference: ManageMessagePreference
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val choice = ManageMessagePreference.Choice.entries.firstOrNull { it.buttonId == checkedId } ?: return
        if (preference.selectedAudience != choice && preference.callChangeListener(choice)) {
            preference.selectedAudience = choice
        }
    }
}

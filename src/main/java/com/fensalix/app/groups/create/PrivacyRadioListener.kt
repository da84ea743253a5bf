/*
 * Translates the checked privacy radio button into the view model's privacy value.
 */
package com.fensalix.app.groups.create

import android.widget.RadioGroup
import com.fensalix.app.R

class PrivacyRadioListener(val activity: GroupCreateEditActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other id, including -1 when the selection is cleared, leaves privacy unchanged.
        when (checkedId) {
            R.id.privacy_public_radio -> activity.viewModel.privacy.value = GroupPrivacy.PUBLIC
            R.id.privacy_private_radio -> activity.viewModel.privacy.value = GroupPrivacy.PRIVATE
            else -> return
        }
    }
}

/*
 * Keeps one tag chip and the view model's selected tags in step, allowing at most five selected
 * tags. After each accepted change, the chip shows a close icon when checked and none when
 * unchecked.
 */
package com.fensalix.app.groups.create

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.CompoundButton
import com.fensalix.app.utils.Utils
import com.google.android.material.chip.Chip

class TagChipListener(
    val activity: GroupCreateEditActivity,
    val tag: String,
    val chip: Chip
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // With five already selected, a sixth check is undone and a message id is posted for
            // the snackbar, returning before the icon is touched.
            if ((activity.viewModel.selectedTags.value ?: listOf()).size >= 5) {
                buttonView.isChecked = false
                activity.viewModel.snackbarMessage.postValue(2131887695)
                return
            }
            activity.viewModel.addSelectedTag(tag)
        } else {
            activity.viewModel.removeSelectedTag(tag)
        }

        // The drawable stays null when unchecked, so assigning it removes the icon; size and white
        // tint are set either way.
        var icon: Drawable? = null
        if (isChecked) {
            icon = activity.getDrawable(2131231119)
        }
        chip.apply {
            closeIcon = icon
            closeIconSize = Utils.getPx(16f).toFloat()
            closeIconTint = ColorStateList.valueOf(Color.WHITE)
        }
    }
}

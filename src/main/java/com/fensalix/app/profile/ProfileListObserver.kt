/*
 * Updates a ProfileFeedListFragment by type. 0 sets the toolbar title from a name; any other type
 * may show a one-time first discover congratulation dialog.
 */
package com.fensalix.app.profile

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.fensalix.app.R
import com.fensalix.app.feed.FirstDiscoverCongratulationFragment
import com.fensalix.app.utils.PrefUtils

class ProfileListObserver(private val fragment: ProfileFeedListFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val name = t as String? ?: fragment.userName
                fragment.toolbar.title = fragment.getString(R.string.feed_screen_title, name)
            }
            else -> {
                // The dialog appears only when the value is true and the stored flag is still set;
                // clearing the flag right after show keeps it from appearing again. A null value
                // fails the Boolean cast.
                if ((t as Boolean) && PrefUtils.getShouldShowFirstDiscoverDialog(fragment.requireContext())) {
                    val dialog = FirstDiscoverCongratulationFragment()
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Fensalix_TransparentDialog)
                    dialog.show(fragment.childFragmentManager, "FirstDiscoverCongratulationFragment")
                    PrefUtils.setShouldShowFirstDiscoverDialog(fragment.requireContext(), false)
                }
            }
        }
    }
}

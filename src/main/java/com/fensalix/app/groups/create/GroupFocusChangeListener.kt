/*
 * Handles focus changes for several screens, and type fixes which kind of owner parentObject must
 * be; a wrong owner makes the cast throw. Depending on the owner, it starts a group-name
 * availability check, swaps input hints, or hides the soft keyboard once a set of inputs has all
 * lost focus.
 */
package com.fensalix.app.groups.create

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.groups.groupDetails.wall.GroupPostTextViewHolder
import com.fensalix.app.groups.shout.GroupShoutActivity
import com.fensalix.app.itemDrawer.search.ItemSearchFragment

/**
 * Reacts to focus changes of several inputs; [type] selects the owner of the input.
 */
class GroupFocusChangeListener(private val type: Int, private val parentObject: Any) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val activity = parentObject as GroupCreateEditActivity
                // On leaving the name field, a check runs only for names of at most 50 characters
                // that differ from the configured group's name. In create mode that name is null,
                // so any non-null text is checked, and the reply reaches the observer's
                // name-availability branch.
                if (!hasFocus) {
                    val text = activity.etGroupName.text?.toString()
                    if (text != null && text.length <= 50 && activity.viewModel.groupToBeConfigured.value?.name != text)
                        activity.viewModel.checkGroupNameAvailability(text)
                }
            }

            1 -> {
                (parentObject as GroupPostTextViewHolder).run {
                    if (hasFocus) this.mentionInput.hint = null
                    else this.mentionInput.setHint(R.string.post_shout)
                }
            }

            2 -> {
                val activity = (parentObject as GroupShoutActivity)
                // Unlike the post input above, this hint is shown only while the field has focus.
                if (!hasFocus)
                    activity.messageEditText.hint = null
                else
                    activity.messageEditText.hint = activity.getString(R.string.group_shout_hint)
            }

            3 -> {
                (parentObject as ItemSearchFragment).run {
                    // The Arabic hint is used only while the field is focused and the locale is
                    // not en; losing focus always restores the default hint.
                    if (hasFocus) {
                        if (App.LOCALE == "en") this.etSearch.setHint(R.string.item_search_hint)
                        else this.etSearch.setHint(R.string.item_search_hint_arabic)
                    }
                    else this.etSearch.setHint(R.string.item_search_hint)
                }
            }

            else -> {
                var focusFound = false

                for (editText in parentObject as Array<EditText>)
                    if (editText.hasFocus()) {
                        focusFound = true
                        break
                    }

                // Hide the keyboard only once none of the inputs holds the focus
                if (!focusFound) {
                    v.context.getSystemService(InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
    }
}

/*
 * A preference row shows a three-way audience choice as radio buttons. Each bind stores the row
 * view, checks the button for selectedAudience, and attaches click and check-change listeners that
 * receive this preference. Setting selectedAudience and then calling refresh rebinds the row, so
 * the buttons match the new value.
 */
package com.fensalix.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import clicklisteners.ManageMessageClickListener
import com.fensalix.app.R
import radiolisteners.ManageMessageCheckListener

class ManageMessagePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {
    /**
     * Null leaves the buttons as the layout or the previous binding left them.
     */
    var selectedAudience: Choice? = null

    /** Rebinds the row, so a newly set audience is shown. */
    fun refresh() = notifyChanged()
    /**
     * Set on each bind to the bound item view, so it is null until the first bind.
     */
    var rootView: View? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val root = holder.itemView ?: return
        this.rootView = root

        selectedAudience?.apply {
            // EVERYONE is checked on its button directly; FOLLOW and NO_ONE go through the group,
            // so FOLLOW checks R.id.radioFollow.
            if (buttonId != R.id.radioEveryone) {
                root.findViewById<RadioGroup>(R.id.manageMessageRadioGroup)?.apply {
                    check(buttonId)
                }
            } else {
                root.findViewById<RadioButton>(R.id.radioEveryone)?.apply {
                    isChecked = true
                }
            }
        }

        this.rootView?.let {
            it.findViewById<RadioButton>(R.id.radioEveryone)?.apply {
                // 25 selects which action the shared click listener runs
                setOnClickListener(ManageMessageClickListener(25, this@ManageMessagePreference))
            }
        }

        this.rootView?.let {
            it.findViewById<RadioGroup>(R.id.manageMessageRadioGroup)?.apply {
                setOnCheckedChangeListener(ManageMessageCheckListener(this@ManageMessagePreference))
            }
        }
    }

    /**
     * Each choice ties a button id to its string value; NO_ONE's value is "noone", with no
     * underscore.
     */
    enum class Choice(val buttonId: Int, val value: String) {
        EVERYONE(R.id.radioEveryone, "everyone"),
        FOLLOW(R.id.radioFollow, "follow"),
        NO_ONE(R.id.radioNoOne, "noone"),
    }
}

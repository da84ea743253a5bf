package com.fensalix.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.preference.EditTextPreference
import com.fensalix.app.utils.Utils

/**
 * An EditTextPreference whose editor opens only once the user's e-mail address is confirmed. Until
 * then a tap goes to verificationListener instead.
 */
class VerifiedEmailRequiredEditTextPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EditTextPreference(context, attrs) {

    interface Callback {
        fun onEmailVerificationRequired()
    }

    @JvmField
    var verificationListener: Callback? = null

    override fun onClick() {
        if (Utils.shouldShowEmailConfirmationDialog()) {
            verificationListener?.onEmailVerificationRequired()
        } else {
            super.onClick()
        }
    }
}

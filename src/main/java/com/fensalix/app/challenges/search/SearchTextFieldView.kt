/*
 * Configures the field once at construction, with single-line plain text input, a search key on
 * the keyboard and its hint taken from string resources.
 */
package com.fensalix.app.challenges.search

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.fensalix.app.R

/**
 * The one-line text field of the challenge search bar.
 */
class SearchTextFieldView(context: Context) : AppCompatEditText(context) {
    init {
        setSingleLine()
        inputType = InputType.TYPE_CLASS_TEXT
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        setHint(R.string.search_challenges_hint)
    }
}

/*
 * Accepts every edit unchanged, because returning null from an InputFilter keeps the source text,
 * but throws NullPointerException when source is null.
 */
package com.fensalix.app.groups.create

import android.text.InputFilter
import android.text.Spanned

class RegexInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null) {
            throw NullPointerException()
        }
        return null
    }
}

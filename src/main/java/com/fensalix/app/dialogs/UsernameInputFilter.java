/*
 * Filters text typed into the change-username field. Each inserted character is either replaced by
 * the value from Utils.getValidCharacterIfPossible or removed when that returns null. Whenever
 * something was removed, the field shakes and its layout shows the illegal-character error.
 * Editable sources are rewritten in place; other sources are copied into a new string.
 */
package com.fensalix.app.dialogs;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.fensalix.app.R;
import com.fensalix.app.utils.AnimationsUtils;
import com.fensalix.app.utils.Utils;

public final class UsernameInputFilter
        implements InputFilter {

    public final ChangeUsernameDialog dialog;


    public UsernameInputFilter(ChangeUsernameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean hasIllegalChar = false;

        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;
            Character tempChar;
            // Walking backwards keeps the indices still to be visited valid after a deletion. For
            // source "ab!" with '!' rejected, index 2 is deleted first and "ab" remains.
            for (int idx = end - 1; idx >= start; idx--) {
                tempChar = Utils.getValidCharacterIfPossible(source.charAt(idx));
                if (tempChar != null) {
                    sourceAsSpannableBuilder.replace(idx, idx + 1, tempChar.toString());
                } else {
                    sourceAsSpannableBuilder.delete(idx, idx + 1);
                    hasIllegalChar = true;
                }
            }
            if (hasIllegalChar) {
                AnimationsUtils.shakeTextView(dialog.getActivity(), dialog.usernameField);
                dialog.usernameLayout.setError(dialog.getString(R.string.illegal_character));
            } else {
                dialog.usernameLayout.setError(null);
            }
            // The edited source is returned, so the framework uses it in place of the original
            // insertion.
            return source;
        } else {
            StringBuilder filteredStringBuilder = new StringBuilder();
            Character newChar;
            for (int idx = start; idx < end; idx++) {
                newChar = Utils.getValidCharacterIfPossible(source.charAt(idx));
                if (newChar != null) {
                    filteredStringBuilder.append(newChar);
                } else {
                    hasIllegalChar = true;
                }
            }
            if (hasIllegalChar) {
                AnimationsUtils.shakeTextView(dialog.getActivity(), dialog.usernameField);
                dialog.usernameLayout.setError(dialog.getString(R.string.illegal_character));
            } else {
                // The error is cleared on every fully accepted insertion. That includes an empty
                // one such as a deletion, where the loop does not run and an empty string is
                // returned.
                dialog.usernameLayout.setError(null);
            }
            return filteredStringBuilder.toString();
        }
    }
}

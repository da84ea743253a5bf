/*
 * Filters each edit to the username field through Utils.getValidCharacterIfPossible. It keeps the
 * character that call returns and drops any character for which it returns null. Any drop shakes
 * the field and sets an error on the username layout. An edit with no drops, including a deletion
 * with an empty source, clears the error.
 */
package com.fensalix.app.activities;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.fensalix.app.R;
import com.fensalix.app.utils.AnimationsUtils;
import com.fensalix.app.utils.Utils;

public final class UsernameInputFilter implements InputFilter {
    public final GetUsernameActivity activity;

    public UsernameInputFilter(final GetUsernameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        boolean invalidOccurred = false;

        // A SpannableStringBuilder source is edited in place and returned.
        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;
            // The loop walks backwards, so deleting index i does not shift the positions still to
            // be visited below it.
            for (int i = end - 1; i >= start; i--) {
                final char currentChar = source.charAt(i);
                final Character validChar = Utils.getValidCharacterIfPossible(currentChar);

                if (validChar == null) {
                    sourceAsSpannableBuilder.delete(i, i + 1);
                    invalidOccurred = true;
                }
                else {
                    sourceAsSpannableBuilder.replace(i, i + 1, validChar.toString());
                }
            }

            if (invalidOccurred) {
                AnimationsUtils.shakeTextView(activity, activity.usernameInput);
                activity.usernameLayout.setError(activity.getString(R.string.error_invalid_username_character));
            }
            else {
                activity.usernameLayout.setError(null);
            }
            // The returned source has already had its range edited, so it replaces the inserted
            // text with the cleaned characters.
            return source;
        }
        else {
            // Other sources are copied instead. If a three-character source's middle character
            // maps to null, the result holds the other two characters and the error is shown.
            StringBuilder filteredStringBuilder = new StringBuilder();
            for (int i = start; i < end; i++) {
                final char currentChar = source.charAt(i);
                final Character validChar = Utils.getValidCharacterIfPossible(currentChar);
                if (validChar != null) {
                    filteredStringBuilder.append(validChar);
                }
                else {
                    invalidOccurred = true;
                }
            }

            if (invalidOccurred) {
                AnimationsUtils.shakeTextView(activity, activity.usernameInput);
                activity.usernameLayout.setError(activity.getString(R.string.error_invalid_username_character));
            }
            else {
                activity.usernameLayout.setError(null);
            }
            return filteredStringBuilder.toString();
        }
    }
}

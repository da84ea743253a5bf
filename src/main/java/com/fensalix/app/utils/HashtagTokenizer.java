/*
 * Finds tokens for multi-autocomplete: only words that start with # or @ at the text start or
 * after a space count, and a chosen completion gets a trailing space.
 */
package com.fensalix.app.utils;

import android.widget.MultiAutoCompleteTextView;

import java.util.Objects;

public class HashtagTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    private static final String TAG = HashtagTokenizer.class.getSimpleName();
    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        Objects.toString(text);
        int i = cursor;
        while (i > 0) {
            if (text.charAt(i - 1) == ' ') {
                break;
            } else if ((text.charAt(i - 1) == '#')
                    || (text.charAt(i - 1) == '@')) {
                if ((i - 1 - 1) < 0) {
                    return i - 1;
                } else if (text.charAt((i - 1) - 1) == ' ') {
                    return i - 1;
                }
            }
            i--;
        }
        return cursor;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        Objects.toString(text);
        int len = text.length();
        int i = cursor;
        while (i < len) {
            if (text.charAt(i) == ' '
                    || (text.charAt(i) == '\n')) {
                return i;
            } else {
                i++;
            }
        }
        return cursor;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        Objects.toString(text);
        int i = text.length();
        if (i > 0 && text.charAt(i - 1) == ' ') {
            return text;
        } else {
            return text + " ";
        }
    }
}

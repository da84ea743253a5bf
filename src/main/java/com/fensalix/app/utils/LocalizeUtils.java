package com.fensalix.app.utils;

import com.fensalix.app.R;

/**
 * Maps the message of a failed server call to a string resource. The server sends its own errors
 * as a code, the same codes that ErrorCodes localizes.
 */
public final class LocalizeUtils {

    /**
     * Returns the string resource for the error message, or -1 when it has no text of its own.
     */
    public static int getIdForError(String message) {
        if ("1004".equals(message)) {
            return R.string.user_account_creation_limit;
        }
        if ("1001".equals(message) || "1002".equals(message)) {
            return R.string.unknown_error;
        }
        return -1;
    }
}

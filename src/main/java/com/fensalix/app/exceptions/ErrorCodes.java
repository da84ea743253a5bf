/*
 * Turns Parse SDK exceptions into error codes and localized user-facing messages. Codes come in
 * two forms. Integer codes read from ParseException.getCode() are mapped by localizeParseErrorCode
 * to string resource ids. Numeric strings carried in the exception message are mapped by
 * localizeErrorCode. localizeParseException tries the integer mapping first and falls back to the
 * message text only when that returns -1. getErrorCode separately extracts a code string from a
 * message that is either a JSON object with a code field or a bare number.
 */
package com.fensalix.app.exceptions;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.utils.Utils;
import com.parse.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorCodes {

    /**
     * Public codes held as strings, the same form getErrorCode returns.
     */
    public static final String CHALLENGE_TIMEOUT = "1000";
    public static final String DUPLICATE_ACTIVITY = "2001";
    public static final String NO_MATCH_FOUND = "2006";
    public static final String USER_BLOCKED = "2003";
    public static final String USER_PRIVATE_MODE = "2005";
    public static final String USER_PRIVATE_MODE_NO_ONE = "2007";

    /**
     * Int constants are matched against ParseException.getCode(); String constants are matched
     * against message text in localizeErrorCode.
     */
    private static final int CONNECTION_FAIELD = 100;
    private static final String CHAT_CONNECTION_FULL = "2004";
    private static final int INVALID_EMAIL = 125;
    private static final String INVALID_PARAMS = "1002";
    private static final int WRONG_PASSWORD = 101;
    private static final String MISSING_PARAMS = "1001";
    private static final int USER_PASSWORD_MISSING = 201;
    private static final String USER_UNAUTHENTICATED = "1005";
    private static final String USER_UNAUTHORIZED_FIELD = "1003";
    private static final int USER_EMAIL_MISSING = 204;
    private static final int USER_EMAIL_TAKEN = 203;
    private static final String USER_ACCOUNT_CREATION_LIMIT = "1004";
    private static final int USER_WITH_EMAIL_NOT_FOUND = 205;

    /**
     * Tries to retrieve the error code from the exception message
     *
     * @param e - The exception thrown
     * @return Error code as string
     */
    public static String getErrorCode(ParseException e) {
        // A message like {"code":2003} yields "2003"; a JSON object without a code field yields
        // "0", because optInt defaults to zero rather than failing.
        try {
            JSONObject json = new JSONObject(e.getMessage());
            int code = json.optInt("code");
            return Integer.toString(code);
        } catch (JSONException e2) {
            // A non-JSON message is returned only when it is a plain integer such as "1005"; any
            // other text gives null.
            return Utils.isInteger(e.getMessage())
                    ? e.getMessage() : null;
        }
    }

    private static String localizeErrorCode(String errorCode) {
        // Only the account-creation-limit code gets its own text; MISSING_PARAMS and every
        // unlisted code, e.g. "1002", get the generic unknown error message.
        switch (errorCode) {
            case MISSING_PARAMS:
                return App.getApp().getResources().getString(R.string.unknown_error);
            case USER_ACCOUNT_CREATION_LIMIT:
                return App.getApp().getResources().getString(R.string.user_account_creation_limit);
            default:
                return App.getApp().getResources().getString(R.string.unknown_error);
        }
    }

    private static int localizeParseErrorCode(int errorCode) {
        // Returns a string resource id, or -1 as a sentinel for codes with no mapping, which
        // localizeParseException checks.
        switch (errorCode) {
            case CONNECTION_FAIELD:
                return R.string.unknown_error;
            case WRONG_PASSWORD:
                return R.string.wrong_password;
            case INVALID_EMAIL:
                return R.string.invalid_email;
            case USER_PASSWORD_MISSING:
                return R.string.user_password_missing;
            case USER_EMAIL_MISSING:
                return R.string.user_email_missing;
            case USER_EMAIL_TAKEN:
                return R.string.user_email_taken;
            case USER_WITH_EMAIL_NOT_FOUND:
                return R.string.user_with_email_not_found;
            default:
                return -1;
        }
    }

    public static String localizeParseException(ParseException e) {
        // Example: getCode() 101 maps to the wrong-password text; a code absent from the table
        // falls through so the message, e.g. "1004", is tried as a string code.
        int errorCode = localizeParseErrorCode(e.getCode());
        if (errorCode != -1) {
            return App.getApp().getString(errorCode);
        }

        return localizeErrorCode(e.getMessage());
    }

}

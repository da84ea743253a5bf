/*
 * Completion callback for background Parse saves whose callers move on without waiting. Kinds 0 to
 * 2 return without reading the exception; any other kind passes it to
 * ParseUtils.checkParseException and returns regardless of the result.
 */
package com.fensalix.app.activities;

import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseException;
import com.parse.SaveCallback;

public final class SaveCompletionCallback implements SaveCallback {

    /**
     * ActionClickListener uses kind 0 for the boarding follows and kind 2 for the consent save.
     */
    public final int kind;

    public SaveCompletionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void done(ParseException parseException) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                ParseUtils.checkParseException(parseException);
                return;
            case 4:
                ParseUtils.checkParseException(parseException);
                return;
            default:
                ParseUtils.checkParseException(parseException);
                return;
        }
    }
}

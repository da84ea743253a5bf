/*
 * Checks how ErrorCodes.getErrorCode pulls the app's code out of a cloud-code ParseException (code
 * 141) message, whether the message is JSON, a bare number or plain text.
 */
package com.fensalix.app.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.parse.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's error code in a cloud-code error: a JSON message's code, a bare number, or none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorCodesTest {
    @Test
    public void readsTheCodeFromTheMessage() {
        assertEquals("2006", ErrorCodes.getErrorCode(new ParseException(141, "{\"code\":2006,\"message\":\"no match\"}")));
        // JSON without a code yields "0", not null.
        assertEquals("0", ErrorCodes.getErrorCode(new ParseException(141, "{\"message\":\"no code\"}")));
        assertEquals("2003", ErrorCodes.getErrorCode(new ParseException(141, "2003")));
        // A message that is neither JSON nor a number yields null.
        assertNull(ErrorCodes.getErrorCode(new ParseException(141, "blocked")));
    }
}

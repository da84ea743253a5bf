/*
 * Link movement method that highlights a HashtagSpan while it is pressed and lets a tap activate
 * only the span the touch began on. On DOWN it finds the span under the finger, marks it pressed
 * and selects its text. On MOVE it clears both once the finger leaves that span. Any other action
 * clears the state and passes the event to LinkMovementMethod when allowed. The pressed span is
 * kept in a field of one shared instance.
 */
package com.fensalix.app.widgets;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class HashtagLinkMovementMethod extends LinkMovementMethod {

    public static HashtagLinkMovementMethod instance;
        public HashtagSpan pressedSpan;

    /**
     * Lazily creates a single instance, so every TextView given this method shares one
     * pressedSpan.
     */
    public static HashtagLinkMovementMethod getInstance () {
        if (instance == null)
            instance = new HashtagLinkMovementMethod();

        return instance;
    }

    public static HashtagSpan findHashtagSpan (TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates: subtract total padding, then add
        // scroll. Example: touch x 120 with left padding 20 and scrollX 0 gives layout x 100.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A zero-width range at the offset returns the spans that cover it; if several overlap the
        // first in the array is used, and none gives null.
        HashtagSpan[] hashtagSpans = buffer.getSpans(off, off, HashtagSpan.class);

        if (hashtagSpans.length > 0)
            return hashtagSpans[0];

        return null;
    }

    @Override
    public final boolean onTouchEvent (TextView widget, Spannable buffer, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findHashtagSpan(widget, buffer, event);

            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        }  else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            HashtagSpan touchedHashtagSpan = findHashtagSpan(widget, buffer, event);

            // Leaving the pressed span, onto plain text or another hashtag, drops the highlight;
            // moving inside it changes nothing.
            if (pressedSpan != null && touchedHashtagSpan != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Any other action, such as UP or CANCEL, drops the highlight before the base class
            // runs, which activates a link on UP. A hashtag under the finger that was not pressed
            // at DOWN, or was left, is not activated.
            if (pressedSpan != null)
                pressedSpan.setPressed(false);

            HashtagSpan touchedHashtagSpan = findHashtagSpan(widget, buffer, event);
            // With no hashtag under the finger the event still goes to LinkMovementMethod, so
            // other ClickableSpan types at that point are still handled.
            if (touchedHashtagSpan == null || touchedHashtagSpan == pressedSpan)
                super.onTouchEvent(widget, buffer, event);

            pressedSpan = null;
            Selection.removeSelection(buffer);
        }

        // Returns true for every event, including touches that hit no hashtag.
        return true;
    }
}

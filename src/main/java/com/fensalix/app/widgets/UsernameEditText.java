/*
 * Shows a fixed "@" before the text typed into a material text field. The first measure pass
 * widens the left padding by the prefix's width, and each draw paints the prefix into the freed
 * space with the field's own paint.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 *
 * Draws a text prefix with the same style as the input text.
 *
 * Adjusts the padding to match prefix width.
 *
 * */
public class UsernameEditText extends TextInputEditText {

    public UsernameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final String prefix = "@";
    public float prefixWidth = -1;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // -1 means the prefix has not been measured yet, so the padding is widened only once.
        // Afterwards the field holds the original left compound padding, which is the x used in
        // onDraw.
        if (this.prefixWidth == -1) {
            float[] widths = new float[this.prefix.length()];
            getPaint().getTextWidths(this.prefix, widths);
            float textWidth = 0;
            int n = widths.length;
            for (int i = 0; i < n; i++) {
                textWidth += widths[i];
            }
            this.prefixWidth = getCompoundPaddingLeft();
            setPadding(
                    (int)(textWidth + this.prefixWidth),
                    getPaddingTop(),
                    getPaddingRight(),
                    getPaddingBottom()
            );
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        var x = this.prefixWidth;
        // getLineBounds returns the first line's baseline, so the prefix lines up with the typed
        // text.
        var y = this.getLineBounds(0, null);
        TextPaint color = this.getPaint();
        canvas.drawText(this.prefix, x, y, color);
    }
}

/*
 * Clickable text span whose text and background colours switch between a normal and a pressed pair
 * according to a flag, with underlining turned off. The flag is only changed through setPressed
 * and does not redraw anything itself; the new colours appear on the next draw.
 */
package com.fensalix.app.widgets;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.fensalix.app.App;
import com.fensalix.app.R;

public abstract class HashtagSpan extends ClickableSpan {

    private int mBackgroundColor;
    private int mPressedBackgroundColor;
    private int mNormalTextColor;
    private int mPressedTextColor;

    private boolean mIsPressed;

    /**
     * Defaults: transparent background, blueTransparent background when pressed, and blue text in
     * both states.
     */
    public HashtagSpan() {
        mBackgroundColor = App.getApp().getColor(android.R.color.transparent);
        mPressedBackgroundColor = App.getApp().getColor(R.color.blueTransparent);
        mNormalTextColor = App.getApp().getColor(R.color.blue);
        mPressedTextColor = App.getApp().getColor(R.color.blue);
    }

    /**
     * Takes colour resource ids, not colour values, and resolves each through the application
     * context.
     */
    public HashtagSpan(int mBackgroundColor, int mPressedBackgroundColor, int mNormalTextColor, int mPressedTextColor) {
        this.mBackgroundColor = App.getApp().getColor(mBackgroundColor);
        this.mPressedBackgroundColor = App.getApp().getColor(mPressedBackgroundColor);
        this.mNormalTextColor = App.getApp().getColor(mNormalTextColor);
        this.mPressedTextColor = App.getApp().getColor(mPressedTextColor);
    }

    public void setPressed(boolean isSelected) {
        mIsPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        // The background colour covers the span's whole text run.
        ds.bgColor = mIsPressed ? mPressedBackgroundColor : mBackgroundColor;

        ds.setUnderlineText(false);
    }
}

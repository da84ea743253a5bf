/*
 * Multi-token autocomplete field that debounces filtering: each performFiltering call cancels any
 * pending request and schedules a new one 400 ms later, and the handler then runs the base-class
 * filtering on the newest text. getText can also return a copy of an empty hint in place of empty
 * text, only when the stack frame at index 3 belongs to TextInputLayout.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class DelayMultiAutocompleteTextView extends AppCompatMultiAutoCompleteTextView {
    public final Handler filterHandler;
    public DelayMultiAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        filterHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message comes from obtainMessage(what, obj), which leaves arg1 at 0, so the
                // base filtering always receives keyCode 0.
                DelayMultiAutocompleteTextView.super.performFiltering((CharSequence) msg.obj, msg.arg1);
            }
        };
    }

    @Override
    public final void performFiltering(CharSequence text, int keyCode) {
        filterHandler.removeMessages(100);
        // Example: three keystrokes 100 ms apart run filtering once, 400 ms after the third.
        filterHandler.sendMessageDelayed(filterHandler.obtainMessage(100, text), 400);
    }

    @Override
    public Editable getText() {
        Editable text = super.getText();
        if (TextUtils.isEmpty(text) && getHint() != null && getHint().length() == 0 && Thread.currentThread().getStackTrace()[3].getClassName().equals(TextInputLayout.class.getName())) {
            // When TextInputLayout asks for an empty text, hand it a copy of the empty hint instead
            return new SpannableStringBuilder(getHint());
        }
        return text;
    }

}

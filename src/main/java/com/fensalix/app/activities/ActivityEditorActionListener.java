package com.fensalix.app.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fensalix.app.utils.Utils;

/**
 * One listener shared by several screens. type selects which activity it casts to, and a
 * mismatched pair throws ClassCastException.
 */
public final class ActivityEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final AppCompatActivity activity;

    public ActivityEditorActionListener(final AppCompatActivity activity, final int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        switch (this.type) {
            case 0: {
                final GetUsernameActivity activity = (GetUsernameActivity) this.activity;
                // Blank or whitespace-only text still consumes IME_ACTION_DONE but submits nothing,
                // matching the disabled button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final String text = activity.usernameInput.getText().toString();
                    if (!TextUtils.isEmpty(text.trim())) {
                        activity.submitUsername();
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                final LoginActivity activity = (LoginActivity) this.activity;
                // Login submits on IME_ACTION_DONE without checking the text here.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.submitLogin();
                    return true;
                }
                return false;
            }
            // Any type other than 0 or 1 is treated as the private-message screen. IME_ACTION_SEARCH moves
            // focus off the search field and hides the keyboard.
            default: {
                final SendPrivateMessageActivity activity = (SendPrivateMessageActivity) this.activity;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity.focusView.requestFocus();
                    Utils.hideKeyboard(activity.messageInput);
                    return true;
                }
                return false;
            }
        }
    }
}

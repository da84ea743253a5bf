/*
 * Shows the current user's username with a leading @ and a continue button. The back key only
 * finishes this screen. With no signed-in user the activity finishes before any layout is set.
 */
package com.fensalix.app.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.fensalix.app.R;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.parse.ParseUser;

public class GetUsernameConfirmActivity extends NotificationActivity {
    public static final int UNSET_ID = 0;

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ParseUser.getCurrentUser() == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_get_username_confirm);
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

        final Button continueButton = findViewById(R.id.button_continue);
        final TextView atMention = findViewById(R.id.tv_at_mention);

        // A username of user42 is shown as "@user42".
        atMention.setText(String.format("@%1$s", ParseUser.getCurrentUser().getUsername()));
        continueButton.setOnClickListener(new ActionClickListener(5, this));
    }
}

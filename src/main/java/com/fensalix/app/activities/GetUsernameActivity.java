/*
 * Lets the signed-in user pick a username. UsernameInputFilter cleans each edit, and a watcher
 * enables the proceed button only for non-blank text. Tapping proceed or pressing Done calls
 * submitUsername, which sets the username and the hasUsername flag on the current ParseUser. It
 * then saves in the background with SaveCallbackDispatcher while a progress dialog shows.
 */
package com.fensalix.app.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fensalix.app.R;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseUser;

public class GetUsernameActivity extends NotificationActivity {
    public static final int NO_FLAG = 0;

    public EditText usernameInput;
    public ProgressDialog progressDialog;
    public TextInputLayout usernameLayout;
    public boolean paused;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_username);
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

        final Button proceedButton = findViewById(2131297361);
        usernameInput = findViewById(R.id.et_username);
        final TextView signoutIcon = findViewById(R.id.tv_signout);
        usernameLayout = findViewById(R.id.username_layout);

        // Text of only spaces, such as "   ", trims to empty and disables the button.
        usernameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                final boolean isEmpty = TextUtils.isEmpty(s.toString().trim());

                if (isEmpty) {
                    proceedButton.setEnabled(false);
                }
                else {
                    proceedButton.setEnabled(true);
                }
            }
        });

        final InputFilter usernameFilter = new UsernameInputFilter(this);
        usernameInput.setFilters(new InputFilter[]{usernameFilter});

        // Type 0 makes the Done key call submitUsername, but only for non-blank text.
        usernameInput.setOnEditorActionListener(new ActivityEditorActionListener(this, 0));

        // Type 0 submits, and type 1 finishes the activity for the sign-out view.
        proceedButton.setOnClickListener(new GetUsernameClickListener(this, 0));
        signoutIcon.setOnClickListener(new GetUsernameClickListener(this, 1));
    }

    public final void submitUsername() {
        final String newUsername = usernameInput.getText().toString();

        // The last two arguments make the dialog indeterminate and not cancelable, so it stays
        // until it is dismissed in code.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.const_loading), true, false);

        // The previous username is read before setUsername overwrites it, and is passed to the
        // save callback.
        final String oldUsername = ParseUser.getCurrentUser().getUsername();
        ParseUser.getCurrentUser().setUsername(newUsername);
        ParseUser.getCurrentUser().put("hasUsername", Boolean.TRUE);
        ParseUser.getCurrentUser().saveInBackground(new SaveCallbackDispatcher(0, this, oldUsername));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The dialog is nulled after dismissal so a second pause does not dismiss it again.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // paused is true between onPause and the next onResume.
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
    }
}

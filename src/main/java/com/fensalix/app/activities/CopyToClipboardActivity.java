/*
 * Copies the "extra_url" value from the launching intent to the clipboard as plain text, confirms
 * it with a toast, and closes right away without showing a layout. The activity finishes whether
 * or not the extra is present.
 */
package com.fensalix.app.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.fensalix.app.R;

public class CopyToClipboardActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        if(getIntent() != null && getIntent().hasExtra("extra_url")) {
            // extract the url
            final String url = getIntent().getStringExtra("extra_url");

            // add to clipboard
            final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("fensalix link", url);
            // The clip replaces whatever was on the primary clipboard; its "fensalix link" label
            // is descriptive only.
            clipboard.setPrimaryClip(clip);

            // Toast
            Toast.makeText(this, R.string.copied_to_clipboard_toast, Toast.LENGTH_SHORT).show();
        }

        // no UI, kill the activity right away
        finish();
    }
}

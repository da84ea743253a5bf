/*
 * Lets the user type a message and send it as a Parse feedback object, and guards against losing
 * typed text when leaving. The submit button is enabled only while the trimmed text is non-empty,
 * and leaving with any text opens a bottom dialog that either submits then finishes, or just
 * finishes. submitFeedback posts a success toast and saves the object in the background when the
 * launching intent carries extras.
 */
package com.fensalix.app.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.fensalix.app.R;
import com.fensalix.app.dialogs.FeedbackBottomDialog;
import com.fensalix.app.events.ToastEvent;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.fensalix.app.utils.ParseUtils;

import org.greenrobot.eventbus.EventBus;

public class FeedbackActivity extends NotificationActivity {
  public EditText messageInput;

  /**
   * With text present, leaving is deferred to the dialog: option A saves then closes, option B
   * discards and closes; an empty box closes at once.
   */
  @Override public final void onBackPressed() {
    if (!TextUtils.isEmpty(messageInput.getText())) {
      FeedbackBottomDialog dialog = new FeedbackBottomDialog();
      dialog.listener = new FeedbackBottomDialog.FeedbackBottomDialogListener() {
        @Override public void onOptionA() {
          submitFeedback();
          finish();
        }

        @Override public void onOptionB() {
          finish();
        }
      };
      dialog.show(getSupportFragmentManager(), "feedback_bottom_dialog");
    } else {
      finish();
    }
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The toolbar up arrow is routed through onBackPressed so it gets the same unsaved-text
    // prompt.
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

    setSupportActionBar((Toolbar) findViewById(R.id.feedback_toolbar));
    getSupportActionBar().setTitle(R.string.title_activity_feedback);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);

    messageInput = (EditText) findViewById(R.id.feedback_message_box);
    final Button button = (Button) findViewById(R.id.feedback_submit_button);
    messageInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Trimming keeps the button disabled for whitespace-only input such as "   ".
        if (!TextUtils.isEmpty(s.toString().trim())) {
          button.setEnabled(true);
        } else {
          button.setEnabled(false);
        }
      }
    });

    findViewById(R.id.feedback_submit_button).setOnClickListener(new ActionClickListener(3, this));
  }

  public final void submitFeedback() {
    // This check uses the untrimmed text, unlike the button's enabling rule.
    if (!TextUtils.isEmpty(messageInput.getText())) {
      // The success toast is posted before the save is started and even when the intent has no
      // extras and nothing is saved.
      EventBus.getDefault().post(new ToastEvent(getString(R.string.feedback_success)));
      Bundle bundle = getIntent().getExtras();
      if (bundle != null) {
        // getInt yields 0 for a missing key, so only an explicit 4 selects "community" and every
        // other value, including 0, selects "feedback".
        int surveyType = bundle.getInt("feedback_survey_type");
        String type;
        if (surveyType == 4) {
          type = "community";
        } else {
          type = "feedback";
        }
        ParseUtils.createFeedbackObject(null, messageInput.getText().toString(), type)
            .saveInBackground(new SaveCompletionCallback(1));
      }
    }
  }
}

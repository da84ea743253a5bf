/*
 * Reacts to a consent form being dismissed: it logs the form error's message at error level, or a
 * fixed fallback text when there is none, and then calls loadConsentForm on the owning
 * MainActivity.
 */
package com.fensalix.app.main;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import timber.log.Timber;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
   public final MainActivity activity;

   public ConsentDismissListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onConsentFormDismissed(FormError error) {
      // Fallback used when error is null or its message is null, so Timber still gets a non-null
      // string.
      String msg = "Error dismissing from";
      if (error != null) {
         String message = error.getMessage();
         if (message != null) {
            msg = message;
         }
      }

      Timber.e(msg);
      this.activity.loadConsentForm();
   }
}

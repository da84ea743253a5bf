/*
 * LiveData observer that shows a short toast for each non-null Integer and skips null values. Each
 * value goes to the Toast.makeText overload that reads it as a string resource id.
 */
package com.fensalix.app.challenges.details;

import android.widget.Toast;

import androidx.lifecycle.Observer;

public final class ChallengeToastObserver implements Observer {
    public final ChallengeDetailsActivity activity;

    public ChallengeToastObserver(ChallengeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Integer integer = (Integer) o;
        if (integer != null) {
            int intValue = integer;
            Toast.makeText(activity, intValue, Toast.LENGTH_SHORT).show();
        }
    }
}

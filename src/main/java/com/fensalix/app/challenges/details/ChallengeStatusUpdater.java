/*
 * Applies a boxed status code to a details screen's error and content containers. A null value
 * changes nothing, and NO_ERROR hides the error container and shows the content. NOT_FOUND_ERROR
 * and NETWORK_ERROR instead show the error container, fill the title, message and button from
 * string resources, and give the button a new ChallengeDetailsClickListener bound to the activity.
 * Every other code leaves the views as the previous call set them.
 */
package com.fensalix.app.challenges.details;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Switches between the content and an error state for the given status code. */
public final class ChallengeStatusUpdater implements Function1 {
    public final View errorContainer;
    public final View contentContainer;
    public final TextView titleView;
    public final TextView messageView;
    public final Button actionButton;
    public final ChallengeDetailsActivity activity;

    public ChallengeStatusUpdater(View errorContainer, View contentContainer, TextView titleView, TextView messageView, Button actionButton, ChallengeDetailsActivity activity) {
        this.errorContainer = errorContainer;
        this.contentContainer = contentContainer;
        this.titleView = titleView;
        this.messageView = messageView;
        this.actionButton = actionButton;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        Integer integer = (Integer) o;
        // Null is returned from early rather than unboxed, since unboxing it would throw
        // NullPointerException.
        if (integer == null) {
            return Unit.INSTANCE;
        }
        int intValue = integer;
        View errorContainer = this.errorContainer;
        View contentContainer = this.contentContainer;
        if (intValue == ChallengeDetailsViewModel.NO_ERROR) {
            errorContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            TextView titleView = this.titleView;
            TextView messageView = this.messageView;
            Button button = actionButton;
            ChallengeDetailsActivity activity = this.activity;
            if (intValue == ChallengeDetailsViewModel.NOT_FOUND_ERROR) {
                errorContainer.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
                // These integers go to TextView.setText(int), which resolves them as string
                // resource ids, so each must name an existing string resource.
                titleView.setText(2131886826);
                messageView.setText(2131886824);
                button.setText(2131886825);
                // Listener types 10 and 11 pair with NOT_FOUND_ERROR and NETWORK_ERROR and must
                // change together with them.
                button.setOnClickListener(new ChallengeDetailsClickListener(10, activity));
            } else if (intValue == ChallengeDetailsViewModel.NETWORK_ERROR) {
                errorContainer.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
                titleView.setText(2131886622);
                messageView.setText(2131886618);
                button.setText(2131886343);
                // A new listener is set on every call and replaces the previous one rather than
                // adding to it.
                button.setOnClickListener(new ChallengeDetailsClickListener(11, activity));
            }
        }
        // Unit is returned on every path, as a Kotlin Function1 expects.
        return Unit.INSTANCE;
    }
}

/*
 * Bottom sheet with three feedback options. Each option's click goes to a FeedbackClickListener
 * holding this fragment and the option's index, 0, 1 or 2. The layout is inflated with
 * attachToRoot false, leaving its attachment to the bottom sheet.
 */
package com.fensalix.app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fensalix.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class FeedbackBottomDialog extends BottomSheetDialogFragment {
    public FeedbackBottomDialogListener listener;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.bottom_dialog_feedback, container, false);

        v.findViewById(R.id.feedback_option_a)
                .setOnClickListener(new FeedbackClickListener(this, 0));
        v.findViewById(R.id.feedback_option_b)
                .setOnClickListener(new FeedbackClickListener(this, 1));
        v.findViewById(R.id.feedback_option_c)
                .setOnClickListener(new FeedbackClickListener(this, 2));

        return v;
    }

    public interface FeedbackBottomDialogListener {
        void onOptionA();

        void onOptionB();
    }
}

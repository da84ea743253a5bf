/*
 * Onboarding step that asks the user to turn on notifications. onAttach requires the host to
 * implement BoardingNotificationsFragmentListener, whose single callback reports the step as done.
 * onCreateView inflates the layout and gives the enable button and the subtitle each a
 * BoardingNotificationsClickListener, with the mode number choosing which action a click runs.
 */
package com.fensalix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fensalix.app.R;

public class BoardingNotificationsFragment extends Fragment {
    public BoardingNotificationsFragmentListener listener;
    public Button enableButton;
    public TextView subtitleView;

    // Container Activity must implement this interface
    public interface BoardingNotificationsFragmentListener {
        void onNotificationsStepCompleted();
    }

    public BoardingNotificationsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface fails at attach time, with a message naming
        // the host.
        try {
            listener = (BoardingNotificationsFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BoardingNotificationsFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_boarding_notifications, container, false);

        enableButton = rootView.findViewById(R.id.button_enable_notifications);
        subtitleView = rootView.findViewById(R.id.boarding_notifications_subtitle);
        TextView skipNotifications = rootView.findViewById(R.id.skip_text_notifications);

        // Mode 0 belongs to the enable button and mode 1 to the subtitle; both share this fragment
        // as their target.
        enableButton.setOnClickListener(new BoardingNotificationsClickListener(this, 0));

        subtitleView.setOnClickListener(new BoardingNotificationsClickListener(this, 1));

        return rootView;
    }
}

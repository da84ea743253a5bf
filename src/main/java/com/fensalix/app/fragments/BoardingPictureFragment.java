/*
 * Onboarding step for choosing a profile picture. onAttach requires the host to implement
 * BoardingPictureFragmentListener. onCreateView gives the action button, caption, remove control
 * and picture each a BoardingPictureClickListener mode, and when a picture is already known it
 * loads it as a circle and switches the title, caption and button to their after-picture state. A
 * URI saved by onSaveInstanceState takes precedence over the "arg_picture_url" argument. Only
 * pictureUri is saved across recreation.
 */
package com.fensalix.app.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fensalix.app.R;

import java.util.Objects;

public class BoardingPictureFragment extends Fragment {
    public BoardingPictureFragmentListener listener;
    public TextView titleView, captionView;
    public Button actionButton;
    public ImageView pictureView;
    /**
     * Set only from saved state here; when the picture came from the URL argument it stays null,
     * so nothing is saved for it.
     */
    public Uri pictureUri;
    /**
     * True after either branch of onCreateView shows a picture, and false on a fresh view with
     * neither source.
     */
    public boolean hasPicture;

    // Container Activity must implement this interface
    public interface BoardingPictureFragmentListener {
        void onChoosePicture();
        void onPictureStepSkipped();
        void onPictureStepCompleted();
    }

    public BoardingPictureFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (BoardingPictureFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BoardingPictureFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_boarding_picture, container, false);

        titleView = rootView.findViewById(R.id.title);
        captionView = rootView.findViewById(R.id.caption);

        actionButton = rootView.findViewById(R.id.action_button);
        // Modes 0 to 3 go to the action button, caption, remove control and picture, in that
        // order.
        actionButton.setOnClickListener(new BoardingPictureClickListener(this, 0));

        captionView.setOnClickListener(new BoardingPictureClickListener(this, 1));
        rootView.findViewById(R.id.remove_picture).setOnClickListener(new BoardingPictureClickListener(this, 2));

        pictureView = rootView.findViewById(R.id.picture);
        pictureView.setOnClickListener(new BoardingPictureClickListener(this, 3));

        // The saved URI is checked first, so a picture chosen during the session wins over the
        // argument URL.
        if (savedInstanceState != null && savedInstanceState.containsKey("key_picture_uri")) {
            pictureUri = savedInstanceState.getParcelable("key_picture_uri");

            Objects.toString(pictureUri);

            ((RequestBuilder) Glide.with(requireContext())
                    .as(Drawable.class).load(pictureUri)
                    .circleCrop())
                    .into(pictureView);

            // Both branches set the same after-picture state: new title, visible caption and a
            // get-started label on the button.
            titleView.setText(getString(R.string.onboarding_picture_title_after));
            captionView.setVisibility(View.VISIBLE);
            actionButton.setText(getString(R.string.event_get_started));
            hasPicture = true;
        } else if (getArguments() != null && getArguments().getString("arg_picture_url") != null) {
            getArguments().getString("arg_picture_url");

            ((RequestBuilder) Glide.with(requireContext())
                    .load(getArguments().getString("arg_picture_url"))
                    .circleCrop())
                    .into(pictureView);

            titleView.setText(getString(R.string.onboarding_picture_title_after));
            captionView.setVisibility(View.VISIBLE);
            actionButton.setText(getString(R.string.event_get_started));
            hasPicture = true;
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // With no URI nothing is saved, so after recreation the key check fails and the argument
        // URL branch runs again.
        if (pictureUri != null) {
            outState.putParcelable("key_picture_uri", pictureUri);
        }

        super.onSaveInstanceState(outState);
    }
}

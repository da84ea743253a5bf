/*
 * Shows an unfollow confirmation sheet with the followed user's name and picture taken from the
 * arguments. Its two buttons share ProfileUnfollowClickListener, told apart by the index 0 or 1,
 * which reaches the host through the public listener field. That field is cleared on dismiss.
 */
package com.fensalix.app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fensalix.app.R;
import com.fensalix.app.profile.ProfileUnfollowListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ProfileUnfollowBottomDialog extends BottomSheetDialogFragment {

    /**
     * Typed as the profile package's ProfileUnfollowListener, not the nested interface declared
     * below; the host sets it.
     */
    public ProfileUnfollowListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_bottomsheet_unfollow, container, false);
        final ImageView profileImage = rootView.findViewById(R.id.iv_following_image);
        final TextView nameTextView = rootView.findViewById(R.id.txt_following_name);
        // The display name argument is inserted into the localized unfollow string.
        nameTextView.setText(String.format(getString(R.string.profile_unfollow_name), getArguments().getString("arg_display_name")));
        final String imageUrl = getArguments().getString("arg_image_url");
        // Glide loads and center-crops the picture when a URL was passed; without one a bundled
        // placeholder is shown.
        if (imageUrl != null) {
            ((RequestBuilder) Glide
                    .with(requireContext())
                    .load(imageUrl)
                    .centerCrop())
                    .into(profileImage);
        } else {
            profileImage.setImageResource(R.drawable.ic_profile_placeholder);
        }
        // Index 0 is the unfollow button and 1 the cancel button, both handled by the same
        // listener class.
        rootView.findViewById(R.id.btn_follow_bottomsheet_unfollow).setOnClickListener(new ProfileUnfollowClickListener(this, 0));
        rootView.findViewById(R.id.btn_follow_bottomsheet_cancel).setOnClickListener(new ProfileUnfollowClickListener(this, 1));
        return rootView;

    }

    /**
     * Clears the host reference as the sheet closes.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener = null;
    }

    public interface ProfileUnfollowBottomDialogListener {
    }
}

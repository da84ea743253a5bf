/*
 * Intro screen of the fashion match flow: the host Activity must implement
 * FashionMatchIntroFragmentListener, the view shows the current user's avatar, and the continue
 * button is wired to a FragmentActionClickListener in mode 2.
 */
package com.fensalix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.TransformUtils;
import com.parse.ParseUser;

public class FashionMatchIntroFragment extends Fragment {
    public FashionMatchIntroFragmentListener listener;

    public interface FashionMatchIntroFragmentListener {
        void onContinue();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Casting at attach time makes a host without the interface fail at once with a message
        // naming it.
        try {
            this.listener = (FashionMatchIntroFragmentListener) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FashionMatchIntroFragmentListener");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_fashion_match_intro, container, false);

        final ImageView faceImageView = rootView.findViewById(R.id.face_img_view);
        // The avatar comes from the current Parse user via TransformUtils; a null avatarUrl falls
        // back to the bundled dummy image, otherwise Glide loads it center-cropped into the image
        // view.
        final UserItem user = TransformUtils.createUserItem(ParseUser.getCurrentUser());
        if (user.avatarUrl != null) {
            Glide.with(requireContext())
                    .load(user.avatarUrl)
                    .centerCrop()
                    .into(faceImageView);
        } else {
            faceImageView.setImageResource(R.drawable.avatar_dummy);
        }

        // The listener gets this fragment, so it can reach the host listener set in onAttach.
        rootView.findViewById(R.id.btn_continue).setOnClickListener(new FragmentActionClickListener(2, this));

        return rootView;
    }
}

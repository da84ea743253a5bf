/*
 * Shows one page of the auto-cut tutorial from a shared layout; the "arg_type" argument decides
 * whether the layout's default content or the auto-cut-needed variant is shown.
 */
package com.fensalix.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fensalix.app.R;

public class UserItemAutoCutTutorialFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_auto_cut_tutorial, container, false);

        Bundle args = getArguments();
        int type = args.getInt("arg_type");

        // Type 1 replaces the image with a white tick on an ellipse, clears its padding and swaps
        // the text; any other type keeps the layout's own image and text.
        if (type == 1) {
            ImageView imageView = rootView.findViewById(R.id.tutorial_image_view);
            TextView textView = rootView.findViewById(R.id.description_text_view);

            imageView.setBackgroundResource(R.drawable.ellipse_shape);
            imageView.setImageResource(R.drawable.white_tick_mark);
            imageView.setPadding(0, 0, 0, 0);

            textView.setText(R.string.auto_cut_needed_text);
        }

        return rootView;
    }
}

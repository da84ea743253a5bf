/*
 * Briefly confirms a reaction by showing the image from the arg_res_id argument and a
 * fashion_confirming message formatted with arg_display_name. onStart makes the window background
 * transparent and sets the window width to Utils.getPx(250.0F). It then posts a SwitchRunnable,
 * carrying code 7 and this fragment, to run after 1.5 seconds on the current thread's looper.
 */
package com.fensalix.app.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.callbacks.SwitchRunnable;

import com.fensalix.app.R;
import com.fensalix.app.utils.Utils;

public class ConfirmFashionReactionDialog extends DialogFragment {
    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // This two-argument inflate attaches the layout to a non-null container and returns that
        // container. With a null container it returns the inflated layout itself.
        final View v =
                inflater.inflate(R.layout.fragment_dialog_fashion_reaction_successful, container);

        // The arguments are read unchecked, so the caller must supply a bundle. A missing
        // arg_res_id yields 0.
        final int resId = getArguments().getInt("arg_res_id");
        final String displayName = getArguments().getString("arg_display_name");

        final ImageView reactionImageView = v.findViewById(R.id.reaction_iv);
        reactionImageView.setImageResource(resId);

        final TextView reactionTextView = v.findViewById(R.id.reaction_tv);
        reactionTextView.setText(String.format(getString(R.string.fashion_confirming), displayName));

        return v;
    }

    @Override
    public final void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();

        params.width = Utils.getPx(250.0F);

        window.setAttributes(params);

        // onStart runs on the main thread, so Looper.myLooper() is the main looper here.
        new Handler(Looper.myLooper()).postDelayed(new SwitchRunnable(7, this), 1500L);
    }
}

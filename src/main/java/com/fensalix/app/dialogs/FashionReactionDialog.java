/*
 * Shows a reaction popup inside a dialog. onCreateView builds a FashionReactionPopup, inflates
 * popup_reaction into it, stores the triangle and content views on the popup, and fills the
 * content area with the fashion reaction layout. The triangle's right margin is derived from the
 * screen width and the arg_right argument, and arg_top is stored in topOffset. A click on the
 * popup goes to CreateClickListener with code 4. A SwitchRunnable with code 8 is posted after 100
 * ms from onCreateView and again from onStart.
 */
package com.fensalix.app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.callbacks.SwitchRunnable;

import com.fensalix.app.R;
import com.fensalix.app.challenges.create.CreateClickListener;
import com.fensalix.app.utils.Utils;
import com.fensalix.app.widgets.FashionReactionPopup;

public class FashionReactionDialog extends DialogFragment {
    public int topOffset;
    public FashionReactionPopup popup;

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                                   final Bundle savedInstanceState) {
        final Context context = getContext();
        popup = new FashionReactionPopup(context, null, 0);

        final View v = LayoutInflater.from(context).inflate(R.layout.popup_reaction, popup);

        popup.triangleView = v.findViewById(R.id.triangle);
        popup.contentView = v.findViewById(R.id.content_layout);

        View.inflate(popup.getContext(), R.layout.popup_fashion_reaction_top, popup.contentView);

        final RelativeLayout.LayoutParams popupParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        final int offset = Utils.getScreenWidthPx(requireActivity());
        // padding is half of the screen width left over beside a Utils.getPx(300.0F) block. For
        // example, a width of 1080 and a block of 900 give padding 90.
        final int padding = (offset - Utils.getPx(300.0F)) / 2;

        topOffset = getArguments().getInt("arg_top");

        final int right = getArguments().getInt("arg_right");

        popupParams.leftMargin = Utils.getPx(0.0F);
        popupParams.rightMargin = Utils.getPx(0.0F);

        popup.setLayoutParams(popupParams);
        popup.setTriangleWidth(Utils.getPx(40.0F));
        popup.setTrianglePos(3);
        popup.setTriangleGravity(1);
        // Shifts the triangle by the caller's right coordinate, less the side padding, plus
        // Utils.getPx(20.0F). For example, right 800, padding 90 and 60 for the extra term give
        // 800 - 90 + 60 = 770.
        popup.setTriangleMarginRight(right - padding + Utils.getPx(20.0F));

        popup.setOnClickListener(new CreateClickListener(4, this));

        new Handler(Looper.myLooper()).postDelayed(new SwitchRunnable(8, this), 100L);

        return popup;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // With a transparent window background, only the popup's own shape is visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        new Handler(Looper.myLooper()).postDelayed(new SwitchRunnable(8, this), 100L);
    }
}

/*
 * Bundles the dialog's two buttons, image, title and body with the card that holds them. The
 * constructor stores what it is given and looks nothing up.
 */
package com.fensalix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the fragment_in_app_card_dialog layout, whose root is a MaterialCardView. InAppCardDialog
 * looks the views up itself and hands them in.
 */
public final class FragmentInAppCardDialogBinding implements ViewBinding {
    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView body;

    @NonNull
    public final TextView title;

    @NonNull
    public final MaterialCardView card;

    public FragmentInAppCardDialogBinding(@NonNull Button negativeButton, @NonNull Button positiveButton,
            @NonNull ImageView image, @NonNull TextView body, @NonNull TextView title,
            @NonNull MaterialCardView card) {
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.image = image;
        this.body = body;
        this.title = title;
        this.card = card;
    }

    /**
     * There is no separate root field: the card is the root, so getRoot and card give the same
     * view.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return card;
    }
}

/*
 * Gives typed access to the two cards and two images of the fragment_obletix_choice layout.
 * inflate builds the tree and passes its root to bind, which looks up the four views by id and
 * hands them to the private constructor. bind can also be called on a tree inflated elsewhere.
 */
package com.fensalix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fensalix.app.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the fragment_obletix_choice layout, whose root is a LinearLayout.
 */
public final class FragmentObletixChoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialCardView obletixCard;
    @NonNull
    public final ImageView obletixImage;
    @NonNull
    public final MaterialCardView stickerViewCard;
    @NonNull
    public final ImageView stickerViewImage;

    /**
     * Parameters run card, image, card, image; bind passes its lookups in this order, and swapping
     * the two cards or the two images would still compile.
     */
    private FragmentObletixChoiceBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView obletixCard,
            @NonNull ImageView obletixImage, @NonNull MaterialCardView stickerViewCard,
            @NonNull ImageView stickerViewImage) {
        this.rootView = rootView;
        this.obletixCard = obletixCard;
        this.obletixImage = obletixImage;
        this.stickerViewCard = stickerViewCard;
        this.stickerViewImage = stickerViewImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentObletixChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentObletixChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so parent supplies layout params.
        // attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_obletix_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObletixChoiceBinding bind(@NonNull View rootView) {
        // No explicit casts here: the generic findViewById takes each type from the constructor
        // parameter, so a view of another class fails with ClassCastException at that argument.
        return new FragmentObletixChoiceBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.obletix_card), rootView.findViewById(R.id.obletix_image),
                rootView.findViewById(R.id.sticker_view_card), rootView.findViewById(R.id.sticker_view_image));
    }
}

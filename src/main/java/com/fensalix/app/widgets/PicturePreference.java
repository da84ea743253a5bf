/*
 * Settings row that shows a picture. Binding finds pictureImageView and calls loadImage, which
 * loads imageUrl through Glide with a circle crop, or shows the obletix drawable when the URL is
 * null.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fensalix.app.R;

public class PicturePreference extends Preference {

    public final Context context;
    public ImageView imageView;
    /**
     * Setting this does not refresh the view; call loadImage or wait for the next bind.
     */
    public String imageUrl;

    public PicturePreference(Context context) {
        this(context, null);
    }

    public PicturePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicturePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    public PicturePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;
    }

    /**
     * Needs imageView from onBindViewHolder and fails on null before binding. Without imageUrl,
     * the obletix drawable is shown.
     */
    public final void loadImage() {
        // Only null selects the fallback. An empty string is still handed to Glide.
        if (imageUrl != null) {
            ((RequestBuilder) Glide.with(context).load(imageUrl).circleCrop()).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.obletix);
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // Replaced on each bind, so loadImage always targets the view that is currently bound.
        imageView = (ImageView) holder.findViewById(R.id.pictureImageView);

        loadImage();
    }
}

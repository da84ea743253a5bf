/*
 * Shows an image from the extra_image_url extra, center-cropped with Glide. The screen finishes at
 * once when both size extras are missing or zero. The back arrow, the toolbar home item,
 * navigateBack and goBack all lead to the superclass back handling.
 */
package com.fensalix.app.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fensalix.app.R;
import com.fensalix.app.utils.EdgeToEdgeHelper;

public class LargeProfilePictureActivity extends NotificationActivity {
    // Lets other classes trigger the activity's default back handling
    public static void navigateBack(final LargeProfilePictureActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_picture_large);
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

        final String imageUrl = getIntent().getStringExtra("extra_image_url");
        final int imageWidth = getIntent().getIntExtra("extra_image_width", 0);
        final int imageHeight = getIntent().getIntExtra("extra_image_height", 0);

        // Only both being zero finishes the screen. A width of 0 with a height of 100 still loads
        // the image.
        if ((imageWidth == 0) && (imageHeight == 0)) {
            finish();
            return;
        }

        final ImageView imageView = findViewById(R.id.large_profile_picture_iv);
        Glide.with(this).load(imageUrl).centerCrop().into(imageView);

        final ImageView backArrow = findViewById(R.id.back_arrow_btn);
        backArrow.setOnClickListener(new ActionClickListener(7, this));
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button uses the superclass back handling directly.
            super.onBackPressed();
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Gives goBack access to the superclass back handling.
     */
    private void superOnBackPressed() {
        // A private instance method gives the static helpers access to super.onBackPressed.
        super.onBackPressed();
    }

    /**
     * The back arrow leaves the screen as the system back does.
     */
    public static void goBack(LargeProfilePictureActivity activity) {
        activity.superOnBackPressed();
    }
}

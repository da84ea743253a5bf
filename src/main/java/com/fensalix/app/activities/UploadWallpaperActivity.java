/*
 * Preview screen for an image passed in by URI, with the sticker view set to read-only. After the
 * first layout pass, it sizes the wallpaper container to the largest box with a 1:1.467
 * width-to-height ratio that fits the space below the container's top, less Utils.getPx(4.0F) on
 * each axis. It then posts runnable code 0 for 200 ms later. Two buttons are wired to
 * WallpaperClickListener with codes 0 and 1.
 */
package com.fensalix.app.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.fensalix.app.utils.Utils;
import com.fensalix.app.widgets.StickerView;
import com.fensalix.app.widgets.WallpaperView;

public class UploadWallpaperActivity extends NotificationActivity {
    public static final int DEFAULT_INT = 0;

    public Uri imageUri;

    public RelativeLayout wallpaperContainer;
    public WallpaperView wallpaperView;
    public StickerView stickerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492949);
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

        wallpaperContainer = findViewById(2131298392);
        wallpaperView = findViewById(2131298396);
        ConstraintLayout backgroundContainer = findViewById(2131298393);
        stickerView = findViewById(2131298394);

        stickerView.setReadOnly(true);

        // Read from the extra and stored here. A missing extra leaves it null.
        imageUri = getIntent().getParcelableExtra("extra_image_uri");

        backgroundContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the sizing runs only once, on the first
                // layout, rather than on every later pass.
                backgroundContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) wallpaperContainer.getLayoutParams();

                int containerTop = wallpaperContainer.getTop();
                int unused = DEFAULT_INT;
                int containerWidth = backgroundContainer.getWidth() - Utils.getPx(4.0F);
                int containerHeight = backgroundContainer.getHeight() - containerTop - Utils.getPx(4.0F);

                // Fit the container to a 1:1.467 aspect ratio
                if (containerWidth * 1.467F <= containerHeight) {
                    params.width = containerWidth;
                    params.height = (int) (params.width * 1.467F);
                } else {
                    params.height = containerHeight;
                    params.width = (int) (params.height / 1.467F);
                }

                wallpaperContainer.setLayoutParams(params);

                Handler mainHandler = new Handler(Looper.myLooper());
                // Posted 200 ms after the new size is set, on this thread's looper.
                mainHandler.postDelayed(new ActivityRunnable(0, UploadWallpaperActivity.this), 200L);
            }
        });

        View leftButton = findViewById(2131298390);
        leftButton.setOnClickListener(new WallpaperClickListener(this, 0));

        View rightButton = findViewById(2131298391);
        rightButton.setOnClickListener(new WallpaperClickListener(this, 1));
    }
}

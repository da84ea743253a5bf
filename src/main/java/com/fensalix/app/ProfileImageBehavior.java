/*
 * Moves and resizes an ImageView in a CoordinatorLayout as an AppBarLayout's bottom edge changes.
 * The first change captures the view's starting x, width and height and the height of the parent's
 * first child. Each change then computes how far the bar is open between startBottom and that
 * height, and feeds the start and end values to ApolloHelpersKt.lerpScaled. Captured values pass
 * through the save and restore callbacks; end values come only from the XML attributes.
 */
package com.fensalix.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.apollo.helpers.ApolloHelpersKt;

import com.google.android.material.appbar.AppBarLayout;

public class ProfileImageBehavior extends CoordinatorLayout.Behavior<ImageView> {
    private static final String KEY_FULL_HEIGHT = "key_full_height";
    private static final String KEY_IMAGE_START_HEIGHT = "key_image_start_height";
    private static final String KEY_IMAGE_START_WIDTH = "key_image_start_width";
    private static final String KEY_LOGO_START_HEIGHT = "key_logo_start_height";
    private static final String KEY_LOGO_START_WIDTH = "key_logo_start_width";
    private static final String KEY_ORG_X = "key_org_x";
    public float endHeight;
    public float endWidth;
    public float endX;
    public int fullHeight;
    public float imageStartHeight;
    public float imageStartWidth;
    public float logoStartHeight;
    public float logoStartWidth;
    /**
     * -1 marks the start values as not yet captured; onDependentViewChanged captures them while it
     * holds, and a restore replaces it with the saved x.
     */
    public float originalX = -1.0f;
    public float startBottom;

    public ProfileImageBehavior(Context context, AttributeSet attrs) {
        // With no attrs, startBottom, endX, endWidth and endHeight stay 0.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.styleable.profileImageAttrs);
            // Indices are positions in profileImageAttrs: 5 for startBottom, 6 for endX, 2 for
            // endWidth, 1 for endHeight; a missing attribute gives 0.
            this.startBottom = ta.getDimension(5, 0.0f);
            this.endX = ta.getDimension(6, 0.0f);
            this.endWidth = ta.getDimension(2, 0.0f);
            this.endHeight = ta.getDimension(1, 0.0f);
            ta.recycle();
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        // Only AppBarLayout dependencies make CoordinatorLayout call onDependentViewChanged for
        // this child.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        if (this.originalX == -1.0f) {
            this.fullHeight = parent.getChildAt(0).getHeight();
            this.originalX = child.getX();
            this.imageStartHeight = (float) child.getHeight();
            this.imageStartWidth = (float) child.getWidth();
            this.logoStartWidth = (float) child.getWidth();
            this.logoStartHeight = (float) child.getHeight();
        }
        float childY = (float) dependency.getBottom();
        float startBottom = this.startBottom;
        // Fraction of the collapse range the app bar still has open
        float delta = (childY - startBottom) / (((float) this.fullHeight) - startBottom);
        float originalX = this.originalX;
        float logoX = ApolloHelpersKt.lerpScaled(originalX, this.endX, delta, this.endX);
        // The int cast drops the fraction toward zero, so 123.9 places the view at 123.
        child.setX((float) ((int) logoX));
        float imageStartHeight = this.imageStartHeight;
        float logoHeight = ApolloHelpersKt.lerpScaled(imageStartHeight, this.endHeight, delta, this.endHeight);
        float imageStartWidth = this.imageStartWidth;
        float logoWidth = ApolloHelpersKt.lerpScaled(imageStartWidth, this.endWidth, delta, this.endWidth);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Width and height are truncated the same way before being written to the layout params.
        lp.width = (int) logoWidth;
        lp.height = (int) logoHeight;
        child.setLayoutParams(lp);
        // Returning true tells CoordinatorLayout the child's size or position changed.
        return true;
    }

    @Override
    public final void onRestoreInstanceState(CoordinatorLayout parent, ImageView child, Parcelable state) {
        Bundle bundle = (Bundle) state;
        this.fullHeight = bundle.getInt(KEY_FULL_HEIGHT);
        this.originalX = bundle.getFloat(KEY_ORG_X);
        this.imageStartHeight = bundle.getFloat(KEY_IMAGE_START_HEIGHT);
        this.imageStartWidth = bundle.getFloat(KEY_IMAGE_START_WIDTH);
        this.logoStartWidth = bundle.getFloat(KEY_LOGO_START_WIDTH);
        this.logoStartHeight = bundle.getFloat(KEY_LOGO_START_HEIGHT);
    }

    @Override
    public final Parcelable onSaveInstanceState(CoordinatorLayout parent, ImageView child) {
        // Saves the six captured values under the keys onRestoreInstanceState reads, so a new
        // captured field needs a key in both methods.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FULL_HEIGHT, this.fullHeight);
        bundle.putFloat(KEY_ORG_X, this.originalX);
        bundle.putFloat(KEY_IMAGE_START_HEIGHT, this.imageStartHeight);
        bundle.putFloat(KEY_IMAGE_START_WIDTH, this.imageStartWidth);
        bundle.putFloat(KEY_LOGO_START_WIDTH, this.logoStartWidth);
        bundle.putFloat(KEY_LOGO_START_HEIGHT, this.logoStartHeight);
        return bundle;
    }
}

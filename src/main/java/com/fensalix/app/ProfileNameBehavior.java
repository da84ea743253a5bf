/*
 * Moves a UsernameTextView in a CoordinatorLayout as an AppBarLayout's bottom edge changes, using
 * the same open-fraction formula as ProfileImageBehavior. It captures the view's starting x and y
 * once, then moves y toward a spot centred in a toolbar-height band and x toward endX, both
 * through ApolloHelpersKt.lerpScaled; the view's size is left alone.
 */
package com.fensalix.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.apollo.helpers.ApolloHelpersKt;

import com.fensalix.app.utils.Utils;
import com.fensalix.app.widgets.UsernameTextView;
import com.google.android.material.appbar.AppBarLayout;

public class ProfileNameBehavior extends CoordinatorLayout.Behavior<UsernameTextView> {
    private static final String KEY_FULL_HEIGHT = "key_full_height";
    private static final String KEY_ORG_X = "key_org_x";
    private static final String KEY_ORG_Y = "key_org_y";
    public float endX;
    public int fullHeight;
    public float originalX = -1.0f;
    /**
     * Captured together with originalX, but only originalX is tested as the not-yet-captured
     * sentinel.
     */
    public float originalY = -1.0f;
    public float startBottom;
    public final int toolbarHeight;

    public ProfileNameBehavior(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.styleable.profileNameAttrs);
            // Index 2 of profileNameAttrs is the same attribute id ProfileImageBehavior reads into
            // its endX; index 3 gives startBottom.
            this.endX = ta.getDimension(2, 0.0f);
            this.startBottom = ta.getDimension(3, 0.0f);
            ta.recycle();
        }
        // Set from Utils.getPx with 56 at construction and never saved; it sets the band used for
        // finalY.
        this.toolbarHeight = Utils.getPx(context, 56.0f);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, UsernameTextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, UsernameTextView child, View dependency) {
        if (this.originalX == -1.0f) {
            this.fullHeight = parent.getChildAt(0).getHeight();
            this.originalX = child.getX();
            this.originalY = child.getY();
        }
        float childY = (float) dependency.getBottom();
        float startBottom = this.startBottom;
        // Fraction of the collapse range the app bar still has open
        float delta = (childY - startBottom) / (((float) this.fullHeight) - startBottom);
        // toolbarHeight / 2 is integer division: with toolbarHeight 147 and a child 50 pixels
        // high, finalY = 73 - 25 = 48, putting the child's centre at 73.
        float finalY = ((float) (this.toolbarHeight / 2)) - (((float) child.getHeight()) / 2.0f);
        float logoY = ApolloHelpersKt.lerpScaled(this.originalY, finalY, delta, finalY);
        // Both coordinates are truncated to whole pixels by the int cast before being applied.
        child.setY((float) ((int) logoY));
        float logoX = ApolloHelpersKt.lerpScaled(this.originalX, this.endX, delta, this.endX);
        child.setX((float) ((int) logoX));
        return true;
    }

    @Override
    public final void onRestoreInstanceState(CoordinatorLayout parent, UsernameTextView child, Parcelable state) {
        Bundle bundle = (Bundle) state;
        this.fullHeight = bundle.getInt(KEY_FULL_HEIGHT);
        this.originalX = bundle.getFloat(KEY_ORG_X);
        this.originalY = bundle.getFloat(KEY_ORG_Y);
    }

    @Override
    public final Parcelable onSaveInstanceState(CoordinatorLayout parent, UsernameTextView child) {
        // Only fullHeight and the captured x and y are saved; endX, startBottom and toolbarHeight
        // are rebuilt by the constructor.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FULL_HEIGHT, this.fullHeight);
        bundle.putFloat(KEY_ORG_X, this.originalX);
        bundle.putFloat(KEY_ORG_Y, this.originalY);
        return bundle;
    }
}

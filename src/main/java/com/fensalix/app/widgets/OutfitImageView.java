/*
 * Image view that takes the height it is offered and derives its width from the drawable's aspect
 * ratio.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class OutfitImageView extends AppCompatImageView {

    protected OutfitImageView() {
        super((Context) null, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if(d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0){
            int h = View.MeasureSpec.getSize(heightMeasureSpec);
            // Example: a 300x600 drawable with a height size of 900 measures 450 wide, and the
            // width spec is ignored. Without a drawable, or with a non-positive intrinsic size,
            // the normal measure runs.
            int w = d.getIntrinsicWidth() * h / d.getIntrinsicHeight();
            setMeasuredDimension(w, h);
        }
        else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

/*
 * Text view that passes context and attributes to AppCompatTextView with a default style attribute
 * of 0 and adds nothing else.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoMediumTextView extends AppCompatTextView {

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}

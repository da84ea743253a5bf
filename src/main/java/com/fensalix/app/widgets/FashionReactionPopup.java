/*
 * Popup view that only forwards its constructor arguments to AbsPopupView.
 */
package com.fensalix.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class FashionReactionPopup extends AbsPopupView {

    public FashionReactionPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}

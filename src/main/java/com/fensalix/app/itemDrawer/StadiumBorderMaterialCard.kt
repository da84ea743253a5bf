package com.fensalix.app.itemDrawer

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/** A card whose ends are half circles: the corner radius follows half its height. */
class StadiumBorderMaterialCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radius = h / 2f
    }
}

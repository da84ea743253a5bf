package com.fensalix.app.widgets

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable text range without underline. A null textColor keeps the text's own colour;
 * otherwise the range is drawn in that colour int.
 */
class CustomClickableSpan(
    private val textColor: Int? = null,
    private val onClick: (View) -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        textColor?.let { ds.color = it }
        ds.isUnderlineText = false
    }
}

package com.fensalix.app.widgets

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span without underline. A null textColor keeps the text's own colour.
 */
class CustomClickableSpan(
    private val textColor: Int?,
    private val onClick: (View) -> Unit,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        textColor?.let { ds.color = it }
        ds.isUnderlineText = false
    }
}

/*
 * Adds styling and click spans to a read-more text that is already built, using the offsets it was
 * given. If readMoreText is not blank, the span from 0 to readMoreEnd becomes bold and clickable.
 * The toggle range shares the read-more listener, one range turns grey, another shrinks, and
 * colorStart to sizeEnd gets a separate link listener.
 */
package com.fensalix.app.groups.groupDetails

import android.view.View
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import com.fensalix.app.R
import com.fensalix.app.widgets.CustomClickableSpan

class ReadMoreSpanFormatter(
    val readMoreText: String,
    val readMoreListener: (View) -> Unit,
    val readMoreEnd: Int,
    val toggleStart: Int,
    val toggleEnd: Int,
    val activity: GroupActivity,
    val colorStart: Int,
    val colorEnd: Int,
    val sizeStart: Int,
    val sizeEnd: Int,
    val linkListener: (View) -> Unit
): (SpannableStringBuilder, Int) -> Unit {

    override fun invoke(spanBuilder: SpannableStringBuilder, trimMode: Int) {
        // Blank text such as "   " skips both of these prefix spans.
        if (readMoreText.isNotBlank()) {

            val span = CustomClickableSpan(null, readMoreListener)
            spanBuilder.setSpan(span, 0, readMoreEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0, readMoreEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        // The toggle runs the same readMoreListener as the read-more prefix.
        spanBuilder.setSpan(
            CustomClickableSpan(null, readMoreListener),
            toggleStart, toggleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanBuilder.setSpan(
            ForegroundColorSpan(
                activity.getColor(R.color.fensalixGrey)
            ), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Text from sizeStart to sizeEnd is drawn at half size.
        spanBuilder.setSpan(RelativeSizeSpan(0.5f), sizeStart, sizeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This link span overlaps the grey and size ranges. Every offset must lie within the
        // builder, or setSpan throws IndexOutOfBoundsException. Because all spans are
        // exclusive-exclusive, text inserted at their edges does not stretch them.
        spanBuilder.setSpan(CustomClickableSpan(null, linkListener),colorStart,sizeEnd,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


}

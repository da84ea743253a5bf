/*
 * Runs once before a TextView draws and swaps in shortened text ending in "..." plus a clickable
 * see-more label. In lines mode it measures the laid-out lines first and shows the full text if
 * they fit. Tapping the label either notifies the option's expand target or shows the whole text
 * with a "see less" link. Tapping see less posts this runnable in expanded mode, which hands the
 * original text back to SeeMoreOption.applyText to collapse it again.
 */
package com.fensalix.app.groups

import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensalix.app.widgets.HashtagLinkMovementMethod

/**
 * Responsible for applying a "see more/see less" text modification.
 */
internal class SeeMoreRunnable(
    private val option: SeeMoreOption,
    private val textView: TextView,
    private val text: SpannableString,
    private val mode: Int
) :
    Runnable {

    companion object {
        const val MODE_COLLAPSED_TEXT = 0
        const val MODE_EXPANDED_TEXT = 1
    }

    override fun run() {
        when (mode) {
            MODE_COLLAPSED_TEXT -> {
                // Starts as a line or character count and, in lines mode, becomes a character
                // offset into the text.
                var limit = option.maxLines
                val seeMoreText = option.seeMoreLabel
                if (option.collapseMode == SeeMoreOption.COLLAPSE_MODE_LINES) {
                    // The layout exists because this runs before draw. applyText allowed maxLines
                    // + 1 lines, so an overflow shows up as a larger lineCount.
                    if (textView.layout.lineCount > limit) {
                        textView.layoutParams as ViewGroup.MarginLayoutParams

                        val linesText = text.subSequence(
                            textView.layout.getLineStart(0),
                            textView.layout.getLineEnd(limit - 1)
                        ).trim()

                        textView.text = linesText
                        // Leaves room for the label plus 8 characters. For example, with "see
                        // more" (8 characters) and 120 kept characters, limit becomes 120 − 16 =
                        // 104.
                        if (textView.layout.lineCount >= limit && linesText.length >= seeMoreText.length + 8) {
                            limit = linesText.length - (seeMoreText.length + 8)
                        } else {
                            limit = linesText.length
                        }
                    } else {
                        // The text fits within the limit, so it is shown whole with no link.
                        textView.text = text
                        return
                    }
                }

                // In letters mode limit is still maxLines, so with 100 the result is the first 100
                // characters, then "...", then the label.
                val seeMore =
                    SpannableString.valueOf(
                        SpannableStringBuilder(text.subSequence(0, limit)).append("...").append(
                            seeMoreText
                        )
                    )

                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // With an expand target, the tap goes to its callback instead of
                        // expanding in place.
                        if (option.expandTarget != null) {
                            option.expandTarget.onExpandCollapse(true)
                        } else {
                            // Lifts the line cap so the full text can lay out.
                            textView.maxLines = Integer.MAX_VALUE
                            // "see less" is appended with no separator. Its 8 characters are
                            // exactly what the span below covers.
                            val seeLess = SpannableString.valueOf(
                                SpannableStringBuilder(text).append(
                                    "see less"
                                )
                            )
                            val seeLessClickListener = object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    if (option.expandTarget == null) {
                                        // Posting defers the re-collapse until after the click has
                                        // been handled. Handler() uses the looper of the current
                                        // thread, which is where the click arrives.
                                        Handler().post(
                                            SeeMoreRunnable(
                                                option,
                                                textView,
                                                text,
                                                MODE_EXPANDED_TEXT
                                            )
                                        )
                                    }
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    // Underline and colour come from the options rather than
                                    // ClickableSpan's default underlined link style.
                                    ds.isUnderlineText = option.underlineLinks
                                    ds.color = option.seeLessColor
                                }
                            }
                            seeLess.setSpan(
                                seeLessClickListener,
                                seeLess.length - 8,
                                seeLess.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            textView.text = seeLess
                            // LinkMovementMethod is what routes taps to ClickableSpans.
                            textView.movementMethod = LinkMovementMethod.getInstance()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = option.underlineLinks
                        ds.color = option.seeMoreColor
                    }
                }
                // The span covers only the label, not the "...".
                val start = Math.max(seeMore.length - seeMoreText.length, 0)
                // An empty label gives start equal to length, so no span is set.
                if (start < seeMore.length) {
                    seeMore.setSpan(
                        clickableSpan,
                        start,
                        seeMore.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = seeMore
                textView.movementMethod = HashtagLinkMovementMethod.getInstance()
            }

            // Re-applying restores the line cap in lines mode, and the pre-draw pass collapses the
            // text again.
            MODE_EXPANDED_TEXT -> option.applyText(textView, text)
        }
    }
}

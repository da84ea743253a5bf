/*
 * Truncates a TextView to a line limit once it has been laid out, appends a clickable expand
 * label, and adds hashtag, mention and background click spans to the text. makeTextViewResizable
 * waits for a layout pass, cuts the text at the measured line ends, and passes the result to
 * getTextWithClickableExpandedText, which adds the expand span and then calls highlightMentions.
 * The full text is kept in the view's tag. Clicking the label restores that text and runs the
 * whole path again with expansion turned off. Span positions refer to the shortened string, so
 * mentions past the label are dropped or clamped.
 */
package com.fensalix.app.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.fensalix.app.groups.data.DescriptionMention
import com.fensalix.app.pojos.MentionItem
import com.fensalix.app.widgets.CustomClickableSpan
import com.fensalix.app.widgets.HashtagSpan
import java.util.regex.Matcher

/**
 * Extra styling run on the finished builder; the Int is where the expand label begins, or the full
 * text length when nothing was cut.
 */
internal typealias SpannableFunction =
        SpannableStringBuilder.(Int) -> Unit

private fun getTextWithClickableExpandedText(
    strSpanned: Spanned,
    tv: TextView,
    spanableText: String,
    isTruncated: Boolean,
    maxLine: Int,
    startExpandTextIndex: Int,
    expandSeeMoreText: String,
    mentions: List<SeeMoreMention>?,
    getSpanBackgroundColor: (Boolean) -> Int,
    getSpanPressedBackgroundColor: (Boolean) -> Int,
    getSpanTextColor: (Boolean) -> Int,
    getSpanPressedTextColor: (Boolean) -> Int,
    onHashtagClick: (String) -> Unit,
    onMentionClick: (SeeMoreMention) -> Unit,
    expandTextColor: Int? = null,
    onTextViewClicked: RangedClickableSpan? = null,
    applyToSpan: SpannableFunction
): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(strSpanned)
    if (isTruncated) {
        spannable.setSpan(CustomClickableSpan(expandTextColor) {
            // Reassigning the same layout params requests a new layout, so the listener that the
            // call below registers gets a layout pass for the restored text.
            tv.layoutParams = tv.layoutParams
            // The tag holds the untruncated text saved by the first call; with viewMore false
            // below, that text is shown whole and gets no expand label.
            tv.setText(tv.tag.toString(), TextView.BufferType.SPANNABLE)
            tv.invalidate()
            makeTextViewResizable(
                tv, maxLine,
                expandSeeMoreText, false,
                mentions,
                getSpanBackgroundColor,
                getSpanPressedBackgroundColor,
                getSpanTextColor,
                getSpanPressedTextColor,
                onHashtagClick,
                onMentionClick,
                onTextViewClicked = onTextViewClicked,
                applyToSpan = applyToSpan
            )
        }, startExpandTextIndex, startExpandTextIndex + spanableText.length, 0)
    }

    // Mentions with no start, or starting at or after the label, are dropped because that part of
    // the text was cut or replaced.
    val validText = mentions?.filter { it.start?.toInt()?.let { start -> start < startExpandTextIndex } == true }

    highlightMentions(
        startExpandTextIndex,
        validText,
        spannable,
        getSpanBackgroundColor,
        getSpanPressedBackgroundColor,
        getSpanTextColor,
        getSpanPressedTextColor,
        onHashtagClick,
        onMentionClick,
        onTextViewClicked
    )
    // Runs last so the caller's styling sees every span set above.
    applyToSpan(spannable, startExpandTextIndex)

    return spannable
}

private fun highlightMentions(
    startExpandTextIndex: Int,
    mentions: List<SeeMoreMention>?,
    ssb: SpannableStringBuilder,
    getSpanBackgroundColor: (Boolean) -> Int,
    getSpanPressedBackgroundColor: (Boolean) -> Int,
    getSpanTextColor: (Boolean) -> Int,
    getSpanPressedTextColor: (Boolean) -> Int,
    onHashtagClick: (String) -> Unit,
    onMentionClick: (SeeMoreMention) -> Unit,
    onTextViewClicked: RangedClickableSpan? = null
) {
    val allHighlightIndices: MutableList<IntRange> = mutableListOf()
    // Hashtags are matched on the plain string of the shortened text, so the match offsets line up
    // with the builder.
    val matcher: Matcher = Constants.hashtagPattern.matcher(ssb.toString())

    while (matcher.find() == true) {
        val span: HashtagSpan = object : HashtagSpan(
            getSpanBackgroundColor(true),
            getSpanPressedBackgroundColor(true),
            getSpanTextColor(true),
            getSpanPressedTextColor(true)
        ) {
            // The span reads its own range from the view's current text at click time, instead of
            // keeping the match bounds.
            override fun onClick(view: View) {
                val tv: TextView = view as TextView
                val spannable = tv.text as Spanned
                val hash =
                    spannable.subSequence(spannable.getSpanStart(this), spannable.getSpanEnd(this))
                        .toString()
                onHashtagClick(hash)
            }
        }
        val start = matcher.start()
        val end = matcher.end()
        ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Recorded so the background click spans below leave hashtags alone.
        allHighlightIndices.add(start..end)
    }

    mentions?.forEach { mentionItem ->
        val span: HashtagSpan = object : HashtagSpan(
            getSpanBackgroundColor(true),
            getSpanPressedBackgroundColor(true),
            getSpanTextColor(true),
            getSpanPressedTextColor(true)
        ) {
            override fun onClick(view: View) {
                onMentionClick(mentionItem)
            }
        }

        // A mention missing either position gets no span.
        val start: Int = mentionItem.start?.toInt() ?: return@forEach
        // Ends are clamped to the label start or the text length; with the label at 97 in a
        // 105-char text, an end of 110 becomes 97.
        val end: Int = mentionItem.end?.toInt()?.let { rawEndIndex ->
            when {
                rawEndIndex > startExpandTextIndex -> minOf(startExpandTextIndex, ssb.length)
                rawEndIndex > ssb.length -> ssb.length
                else -> rawEndIndex
            }
        } ?: return@forEach

        if (start < ssb.length) {
            ssb.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            allHighlightIndices.add(start..end)
        }
    }
    if (onTextViewClicked != null) {
        val start = onTextViewClicked.start ?: 0
        // Everything from the label onward counts as taken, so no background span reaches the
        // label.
        allHighlightIndices.add(startExpandTextIndex..Int.MAX_VALUE)
        val sortedIndices =
            allHighlightIndices.sortedBy { it.first }
        // Sorted ranges that touch or overlap are merged: 5..10, 8..15 and 20..25 become 5..15 and
        // 20..25.
        val finalIndices = sortedIndices.fold(emptyList<IntRange>()) { acc, indexRange ->
            val previousRange = acc.lastOrNull()
            when {
                previousRange == null -> listOf(indexRange)
                previousRange.last >= indexRange.first -> {
                    val extendedInclRange = IntRange(previousRange.first, maxOf(previousRange.last, indexRange.last))
                    acc.dropLast(1) + listOf(extendedInclRange)
                }
                else -> acc + listOf(indexRange)
            }
        }
        // Make the gaps between highlighted ranges clickable for the whole text view
        var lastEnd = start
        // Each gap before a merged range gets a span that calls onTextViewClicked; continuing the
        // example with start 0 and the label at 97, spans cover 0-5, 15-20 and 25-97.
        finalIndices.forEach { indexRange ->
            if (indexRange.first > lastEnd) {
                ssb.setSpan(
                    CustomClickableSpan(null) { onTextViewClicked.onClick.invoke(it) },
                    lastEnd,
                    indexRange.first,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            lastEnd = indexRange.last
        }
    }
}

/**
 * Truncates only when viewMore is true, maxLine is positive and the laid-out text has more lines
 * than maxLine; otherwise the text is kept and only spans are added.
 */
fun makeTextViewResizable(
    tv: TextView,
    maxLine: Int,
    expandText: String,
    viewMore: Boolean,
    mentions: List<SeeMoreMention>?,
    getSpanBackgroundColor: (Boolean) -> Int,
    getSpanPressedBackgroundColor: (Boolean) -> Int,
    getSpanTextColor: (Boolean) -> Int,
    getSpanPressedTextColor: (Boolean) -> Int,
    onHashtagClick: (String) -> Unit,
    onMentionClick: (SeeMoreMention) -> Unit,
    expandTextColor: Int? = null,
    onTextViewClicked: RangedClickableSpan? = null,
    applyToSpan: SpannableFunction = {}
) {
    // Only the first call stores the text, so later calls, including the one from the expand
    // click, keep the untruncated original.
    if (tv.tag == null) {
        tv.tag = tv.text
    }
    // Line counts and line ends exist only after layout, so the work waits for a global layout
    // pass.
    tv.viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {

            // While the view is gone, the listener stays registered for a later pass.
            if (tv.visibility == View.GONE) return
            // Removed before the text changes below, so that change does not trigger this listener
            // again.
            tv.viewTreeObserver.removeOnGlobalLayoutListener(this)
            var s: String
            val startIndexForExpandableText: Int
            val isTextLonges: Boolean = maxLine > 0 && tv.lineCount > maxLine && viewMore
            if (isTextLonges) {
                // For a line end of 100 and an 8-char label, 93 chars are kept; adding "... "
                // brings the length to 97, which is the label start, and the label ends at 105.
                val lineEndIndex: Int? = tv.layout.getLineEnd(maxLine - 1)
                s = "${
                    tv.text.subSequence(
                        0,
                        ((lineEndIndex ?: 0) - expandText.length + 1).coerceAtLeast(0)
                    )
                }... "
                startIndexForExpandableText = s.length
                s = s.plus(expandText)

            } else {
                // When nothing is cut, the label index is the full length, so every mention is
                // kept.
                val lineEndIndex: Int? = tv.layout.getLineEnd(tv.layout.lineCount - 1)
                s = tv.text.subSequence(0, lineEndIndex ?: 0).toString()
                startIndexForExpandableText = tv.text.length
            }
            tv.text = s
            // This movement method routes touches to the clickable spans.
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.setText(
                getTextWithClickableExpandedText(
                    SpannableString(tv.text.toString()),
                    tv,
                    expandText,
                    isTextLonges,
                    maxLine,
                    startIndexForExpandableText,
                    expandText,
                    mentions,
                    getSpanBackgroundColor,
                    getSpanPressedBackgroundColor,
                    getSpanTextColor,
                    getSpanPressedTextColor,
                    onHashtagClick,
                    onMentionClick,
                    expandTextColor = expandTextColor,
                    onTextViewClicked = onTextViewClicked,
                    applyToSpan = applyToSpan
                ), TextView.BufferType.SPANNABLE
            )
        }
    })
}

/**
 * A missing user gives a null id and a null name; the positions are copied unchanged.
 */
fun DescriptionMention.toSeeMoreMention(): SeeMoreMention {
    return SeeMoreMention(user?.userId, user?.name, start, end)
}

/**
 * The caller passes in the positions rather than reading them from the item.
 */
fun MentionItem.toSeeMoreMention(start: Double?, end: Double?): SeeMoreMention {
    return SeeMoreMention(userId, displayName, start, end)
}

/*
 * Renders text that collapses to a few lines with a tappable "...more" suffix and expands again
 * when tapped. ClickableText draws through BasicText, keeps the newest layout in state and turns
 * taps into character offsets. TruncatedText first shows the whole text. When a collapsed layout
 * overflows, the layout callback records where the last visible line starts and ends and sets the
 * overflow flag, which rebuilds the string cut short with the suffix. Taps at or beyond the stored
 * click index flip the expanded flag, and other taps go to the caller's onClick.
 */
@file:JvmName("ExpandableTextKt")

package com.fensalix.app.compose.composable

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.fensalix.app.compose.shade11

@Composable
fun ClickableText(
    text: AnnotatedString,
    modifier: Modifier,
    style: TextStyle,
    expanded: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit,
    onClick: (Int) -> Unit,
) {
    // Null until the first layout arrives, so taps before then are ignored; it is kept in state so
    // the tap handler always reads the newest layout.
    val layoutResult = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }
    // Maps a tap to the character offset under it
    val pressIndicator = Modifier.pointerInput("Please work") {
        // The constant key keeps one gesture detector across recompositions, and it reaches the
        // current layout only through the state holder above.
        detectTapGestures { pos ->
            layoutResult.value?.let { onClick(it.getOffsetForPosition(pos)) }
        }
    }
    // softWrap follows expanded, and each layout is stored before it is passed on to the caller.
    BasicText(
        text = text,
        modifier = modifier.then(pressIndicator),
        style = style,
        onTextLayout = {
            layoutResult.value = it
            onTextLayout(it)
        },
        overflow = overflow,
        softWrap = expanded,
        maxLines = maxLines,
    )
}
/**
 * addStyles gets the builder and the number of characters of text appended, so styles can be kept
 * inside the shown prefix.
 */
@Composable
fun TruncatedText(
    text: String,
    addStyles: AnnotatedString.Builder.(upToIndex: Int) -> Unit,
    modifier: Modifier,
    maxLines: Int = 3,
    suffix: String = " more",
    suffixStyle: SpanStyle = SpanStyle(color = shade11),
    fallbackSuffixStyle: SpanStyle = suffixStyle,
    color: Color,
    fontSize: TextUnit,
    onClick: (Int) -> Unit,
) {
    // Not keyed on text, so the expanded flag survives a text change while the overflow data below
    // is reset.
    val expanded = remember {
        mutableStateOf(false)
    }
    val overflowed = remember(text) {
        mutableStateOf(false)
    }
    // Holds the end and then the start of the last visible line, so first minus last is that
    // line's length.
    val textRange = remember(text) {
        mutableStateOf<IntRange>(IntRange(0,0))
    }
    // Length of the suffix plus the "..." in front of it
    val expandIndicatorLength = remember {
        suffix.length + 3
    }
    // Offset from which taps toggle; Int.MAX_VALUE sends every tap to onClick until a string has
    // been built.
    val clickIndex = remember {
        mutableStateOf<Int>(Int.MAX_VALUE)
    }
    // Rebuilt when the text, the styling lambda or any of the three states changes; each branch
    // also stores the click index as a side effect.
    val shownText = remember(text, addStyles, overflowed.value, expanded.value, textRange.value, ) {
        buildAnnotatedString {
            if (overflowed.value) {
                if (expanded.value) {
                    append(text)
                    // With the full text shown, only taps that resolve to offset text.length, past
                    // its end, collapse it.
                    clickIndex.value = text.length
                    addStyles(this, clickIndex.value)
                } else {
                    // Cut the last visible line back far enough to make room for "..." and the suffix
                    val textIndex = if (
                        (textRange.value.first - textRange.value.last) < expandIndicatorLength
                    ) textRange.value.first else textRange.value.first - expandIndicatorLength
                    // Example: a last line from 120 to 160 with suffix " more" gives an indicator
                    // of 8 and a line length of 40, so textIndex is 152; an index past lastIndex,
                    // such as 100 on a 100-character text, is clamped to 99.
                    clickIndex.value = if (textIndex > text.lastIndex) {
                        text.lastIndex
                    } else textIndex
                    append(text.substring(0, clickIndex.value))
                    addStyles(this, clickIndex.value)

                    // The dots and suffix come after the cut, so taps on them resolve to offsets
                    // at or above clickIndex and expand the text.
                    append("...")
                    withStyle(suffixStyle) { append(suffix) }
                }
            } else {
                // Before any overflow is seen the whole text is shown, and that first layout is
                // what detects the overflow.
                append(text)
                clickIndex.value = text.length
                addStyles(this, clickIndex.value)
            }
        }
    }
    // expanded is not passed, so soft wrapping stays on; collapsing brings back the line limit.
    ClickableText(
        shownText,
        modifier = modifier,
        maxLines = if (expanded.value) Int.MAX_VALUE else maxLines,
        style = TextStyle(color = color, fontSize = fontSize),
        onTextLayout = { layoutResult ->
            if (!expanded.value && layoutResult.hasVisualOverflow) {
                // With maxLines 3 and 5 laid-out lines this picks line index 2, the last one
                // shown.
                val lastLine = minOf(maxLines, layoutResult.lineCount) - 1
                textRange.value = IntRange(layoutResult.getLineEnd(lastLine), layoutResult.getLineStart(lastLine))
                // Nothing here sets this back to false, so after the first overflow the collapsed
                // form keeps its cut until the text changes.
                overflowed.value = true
            }
        },
        onClick = { offset ->
            // Taps past the shown text toggle the expansion
            if (offset >= clickIndex.value) {
                expanded.value = !expanded.value
            } else {
                // Offsets inside the shown text go to the caller unchanged.
                onClick(offset)
            }
        },
    )
}

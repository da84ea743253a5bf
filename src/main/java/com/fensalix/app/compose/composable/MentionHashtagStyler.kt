package com.fensalix.app.compose.composable

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.fensalix.app.compose.shade10
import com.fensalix.app.compose.shade11

// Styles the mentions and hashtags that start before the visible text limit.
class MentionHashtagStyler(
  private val mentions: List<DescriptionMention>,
  private val hashtags: List<DescriptionHashtag>
) : (AnnotatedString.Builder, Int) -> Unit {

  /**
   * Spans are clamped to cap so no style runs past the shown text. With maxChars 50 and text
   * length 40, cap is 40, so a mention at 38 with a five-letter display name is styled 38 to 40.
   */
  override fun invoke(builder: AnnotatedString.Builder, maxChars: Int) {
    val cap = minOf(maxChars, builder.length)
    // Items starting at or after cap are dropped entirely.
    mentions
      .filter { it.start < cap }
      .forEach {
        builder.addStyle(
          style = SpanStyle(color = shade10, fontWeight = FontWeight.SemiBold),
          start = it.start,
          end = minOf(it.start + it.user.displayName.length, cap)
        )
      }
    hashtags
      .filter { it.start < cap }
      .forEach {
        builder.addStyle(
          style = SpanStyle(color = shade11),
          start = it.start,
          end = minOf(it.start + it.length, cap)
        )
      }
  }
}

/*
 * Renders a description in which @-mentions are replaced by display names and hashtags are found
 * in the rewritten text, then hands both to the styler and to TruncatedText. Mention starts are
 * first shifted into the rewritten text's positions, so styling, hashtag matching and tap lookup
 * share one set of offsets. The sample lambdas at the end feed it fixed text and mentions.
 */
package com.fensalix.app.compose.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.fensalix.app.challenges.search.MiscUtils
import com.fensalix.app.compose.shade10
import com.fensalix.app.compose.wrappers.ImmutableList
import com.fensalix.app.compose.wrappers.toImmutableList
import com.fensalix.app.utils.Constants
import com.fensalix.app.utils.asSequence

/**
 * Mentions must be sorted by start and must not overlap, since each one's shift only counts the
 * mentions before it.
 */
@Composable
fun renderDescription(
  text: String,
  mentions: ImmutableList<DescriptionMention>?,
  onMentionClick: (MentionedUser) -> Unit,
  onHashtagClick: (DescriptionHashtag) -> Unit,
  modifier: Modifier = Modifier
) {
  // Blank text renders nothing at all, not even an empty TruncatedText.
  if (text.isBlank()) return

  val (textWithMentions, shiftedMentions) = remember(text, mentions) {
    var shiftedMentions = emptyList<DescriptionMention>()
    var shift = 0
    (mentions?.value ?: emptyList()).forEach { mention ->
      // move each mention by the length change of the mentions replaced before it
      shiftedMentions = shiftedMentions + mention.copy(start = mention.start + shift)
      // In the sample, "@wellhellothere" (15 characters) becomes "Does" (4), so later starts move
      // by -11: 70 becomes 59. The next mention adds +4, so 130 becomes 123.
      shift += mention.user.displayName.length - mention.user.username.length
    }
    // Each replacement uses a shifted start, which already matches the text left by the earlier
    // folds.
    val textWithMentions = shiftedMentions.fold(text) { acc, mention ->
      acc.replaceRange(
        mention.start,
        mention.start + mention.user.username.length,
        mention.user.displayName
      )
    }
    textWithMentions to shiftedMentions
  }
  // The pattern runs on the rewritten text, so hashtag starts use the same positions as the
  // shifted mentions.
  val hashTags = remember(textWithMentions) {
    Constants
      .hashtagPattern
      .matcher(textWithMentions)
      .asSequence()
      .toList()
  }
  val stripAnnotatedString = remember(shiftedMentions, hashTags) {
    MentionHashtagStyler(shiftedMentions, hashTags)
  }
  // This is keyed on the callbacks too, so new click handlers rebuild the dispatcher.
  val onSpanClick: (Any) -> Unit = remember(shiftedMentions, hashTags, onMentionClick, onHashtagClick) {
    {
      when (it) {
        is MentionedUser -> onMentionClick(it)
        is DescriptionHashtag -> onHashtagClick(it)
      }
    }
  }

  // Mentions are checked before hashtags, and a tap outside every span does nothing.
  TruncatedText(
    text = textWithMentions,
    addStyles = stripAnnotatedString,
    modifier = modifier.fillMaxWidth(),
    color = shade10,
    fontSize = 12.sp,
    // The tapped offset is matched to the styled mention or hashtag that covers it.
    onClick = { offset ->
      val span: Any? = shiftedMentions.firstOrNull { offset >= it.start && offset < it.start + it.user.displayName.length }?.user
        ?: hashTags.firstOrNull { offset >= it.start && offset < it.start + it.length }
      span?.let(onSpanClick)
    }
  )
}

val descriptionLambda = @Composable {
  val descriptionText =
    "so this is a test for mentions such as" +
      "@wellhellothere hashtags#sadasd @dontmindifido " +
      " and  #asdasd this is some more random text  @ohhimark that's " +
      "redacted has #stomachpain so let's end #this please"
  // Starts are offsets into the raw text, in ascending order as the shift loop needs; 38 is where
  // "@wellhellothere" directly follows "such as".
  val descriptionMentions = listOf(
    DescriptionMention(
      user = MentionedUser(
        objectId = "some id",
        username = "@wellhellothere",
        displayName = "Does"
      ),
      start = 38
    ),
    DescriptionMention(
      user = MentionedUser(
        objectId = "another id",
        username = "@dontmindifido",
        displayName = "this actually work"
      ),
      start = 70
    ),
    DescriptionMention(
      user = MentionedUser(
        objectId = "a special id",
        username = "@ohhimark",
        displayName = "???"
      ),
      start = 130
    )
  ).toImmutableList()
  // These are remembered so the same lambda instances keep the remember keys of onSpanClick stable
  // across recompositions.
  val onMentionClick = remember { { _: MentionedUser -> } }
  val onHashtagClick = remember { { _: DescriptionHashtag -> } }
  renderDescription(
    text = descriptionText,
    mentions = descriptionMentions,
    onMentionClick = onMentionClick,
    onHashtagClick = onHashtagClick
  )
}

val descriptionSurfaceLambda = @Composable {
  Surface(
    color = MiscUtils.currentThemeColor(MaterialTheme)
  ) {
    descriptionLambda()
  }
}

/*
 * Renders a bordered challenge card. From top to bottom it shows an asynchronously loaded header
 * image, a row with the title and the creator's name, a one-line description, and a participate
 * button. The only state it keeps is the remembered image request. Taps go back to the caller: the
 * button calls onParticipateClick, and the name calls onUserClick with the same feedUser that was
 * passed in.
 */
package com.fensalix.app.feed.v2.main.ui.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fensalix.app.R
import com.fensalix.app.compose.shade10
import com.fensalix.app.compose.shade11
import com.fensalix.app.compose.shade14
import com.fensalix.app.compose.shade15
import com.fensalix.app.compose.detectTapGestures
import com.fensalix.app.compose.composable.BaseButton
import com.fensalix.app.feed.v2.main.data.models.FeedUser

@Composable
fun ChallengeTeaser(
  title: String,
  description: String,
  imageUrl: String,
  feedUser: FeedUser,
  modifier: Modifier = Modifier,
  onParticipateClick: () -> Unit,
  onUserClick: (FeedUser) -> Unit,
) {
  Column(
    modifier
      .fillMaxWidth()
      .border(1.dp, shade14, RoundedCornerShape(12.dp))
  ) {
    val context = LocalContext.current
    // Keyed on imageUrl, so recompositions with an unchanged URL reuse the same ImageRequest; a
    // new URL builds a fresh request.
    val request = remember(imageUrl) {
      ImageRequest.Builder(context)
        .data(imageUrl)
        .build()
    }

    // Only the top corners are rounded, at 12.dp to match the column border, because text follows
    // below. Crop fills the fixed 252.dp height and trims any overflow.
    AsyncImage(
      request,
      null,
      Modifier
        .fillMaxWidth()
        .height(252.dp)
        .clip(
          RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
          )
        ),
      contentScale = ContentScale.Crop
    )
    Spacer(Modifier.size(10.dp))
    Row(
      Modifier
        .fillMaxWidth()
        .padding(horizontal = 10.dp),
      Arrangement.Start,
      Alignment.CenterVertically
    ) {
      Text(title, color = shade10, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1)
      // The weighted spacer takes all leftover width, so the title sits at the left and the label
      // plus name are pushed to the right end.
      Spacer(Modifier.weight(1f))
      Text(
        stringResource(id = R.string.challenges_by),
        color = shade11,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1
      )
      Spacer(Modifier.size(2.dp))
      // A null displayName shows as an empty string, and any other name is lowercased, for example
      // "Style Lab" becomes "style lab".
      Text(
        feedUser.displayName?.lowercase() ?: "",
        modifier = Modifier.detectTapGestures { onUserClick(feedUser) },
        color = shade15,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1
      )
    }
    // Uses the same 10.dp horizontal padding as the row above so the text lines up, and is cut to
    // a single line.
    Text(
      description,
      Modifier
        .fillMaxWidth()
        .padding(horizontal = 10.dp),
      color = shade11,
      fontSize = 12.sp,
      maxLines = 1
    )
    Spacer(Modifier.size(18.dp))
    // The button gets a wider 16.dp inset than the 10.dp used for the text.
    BaseButton(
      text = stringResource(id = R.string.fullscreen_view_challenge_participate),
      modifier = Modifier.padding(horizontal = 16.dp),
      onClick = onParticipateClick
    )
    Spacer(Modifier.size(16.dp))
  }

}

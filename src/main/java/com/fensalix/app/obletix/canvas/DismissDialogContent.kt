/*
 * Lays out a white card with rounded 20dp corners: a centred image, a bold title, a centred
 * subtext, then a column of buttons. The composable holds no state of its own. Every button only
 * calls one of the lambdas the caller passes in, so the caller decides what updating, challenging
 * or cancelling does. The update button calls onDismissClick. The challenge button, and for
 * collection outfits a collection button, both call onChallengeClick with the given outfitType.
 * The cancel button calls onCancelClick.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensalix.app.R
import com.fensalix.app.obletix.canvas.models.OutfitType
import com.fensalix.app.compose.shade08
import com.fensalix.app.compose.shade10
import com.fensalix.app.compose.shade11
import com.fensalix.app.compose.shade17
import com.fensalix.app.compose.composable.BaseButton

@Composable
fun DismissDialogContent(
    modifier: Modifier,
    onDismissClick: () -> Unit,
    onChallengeClick: (OutfitType?) -> Unit,
    outfitType: OutfitType,
    onCancelClick: () -> Unit
) {
    val cornerShape = RoundedCornerShape(20.dp)
    // Modifier order matters here: the 35dp horizontal padding comes first so it sits outside the
    // card, and clip comes before background so the white fill is cut to the rounded corners
    // rather than drawn as a square.
    Column(
        modifier = modifier
            .padding(horizontal = 35.dp)
            .clip(cornerShape)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(12.dp))
        // The column aligns children to the start, so the image, title and subtext each opt into
        // centring with align.
        Image(
            painter = painterResource(id = R.drawable.character_update),
            contentDescription = "",
            modifier = Modifier
                .size(90.dp)
                .align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.size(24.dp))

        Text(
            text = stringResource(id = R.string.duplicate_editing_title),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .align(Alignment.CenterHorizontally),
            color = shade10,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.size(4.dp))
        // Unlike the title, this text sets TextAlign.Center, so when it wraps each line is
        // centred, not only the text block as a whole.
        Text(
            text = stringResource(id = R.string.duplicate_editing_subtext),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .align(Alignment.CenterHorizontally),
            color = shade11,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.size(24.dp))

        BaseButton(
            text = stringResource(id = R.string.update_option),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .height(42.dp),
            backgroundColor = shade08,
            contentColor = Color.White,
            cornerRadius = 100.dp,
            onClick = {
                onDismissClick()
            })

        Spacer(modifier = Modifier.size(8.dp))
        // The non-null outfitType is passed to a callback that accepts OutfitType?, so this screen
        // never sends null.
        BaseButton(
            text = stringResource(id = R.string.update_challenge),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .height(42.dp)
                .size(height = 42.dp, width = 42.dp),
            backgroundColor = shade17,
            contentColor = Color.DarkGray,
            cornerRadius = 100.dp,
            onClick = {
                onChallengeClick(outfitType)
            })

        Spacer(modifier = Modifier.size(8.dp))
        // The collection button appears only for CollectionOutfit; its trailing spacer sits inside
        // the branch, so the gap before cancel stays 8dp whether or not the button is shown.
        if (outfitType is OutfitType.CollectionOutfit) {
            BaseButton(
                text = stringResource(id = R.string.update_collection),
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .height(42.dp)
                    .size(height = 42.dp, width = 42.dp),
                backgroundColor = shade17,
                contentColor = Color.DarkGray,
                cornerRadius = 100.dp,
                onClick = {
                    onChallengeClick(outfitType)
                })

            Spacer(modifier = Modifier.size(8.dp))
        }

        BaseButton(
            text = stringResource(id = R.string.general_cancel),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .height(42.dp),
            backgroundColor = shade17,
            contentColor = Color.DarkGray,
            cornerRadius = 100.dp,
            onClick = {
                onCancelClick()
            })

        // Bottom spacer mirrors the 12dp top spacer so the card has equal inner margins above and
        // below its content.
        Spacer(modifier = Modifier.size(12.dp))
    }
}

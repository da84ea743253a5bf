/*
 * Renders the small one-line labels ("charms") that mark a feed item as a repost, a suggestion, a
 * discovery or a challenge entry. Charm picks a variant from the CharmInput subtype and, for
 * outfit flavours, from the PostOutfitFlavor value. Each variant fills BaseCharm with its own icon
 * and one or more CharmLabel texts. Tap handlers are built with remember, keyed on their inputs,
 * and attached through detectTapGestures. A variant whose display name or challenge name is null
 * returns before composing anything, so that charm does not appear.
 */
package com.fensalix.app.feed.v2.main.ui.composables

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fensalix.app.R
import com.fensalix.app.compose.detectTapGestures
import com.fensalix.app.compose.shade11
import com.fensalix.app.compose.shade16
import com.fensalix.app.feed.v2.main.data.models.ChallengeFlavour
import com.fensalix.app.feed.v2.main.data.models.FensalixSuggestionFlavour
import com.fensalix.app.feed.v2.main.data.models.DiscoveredFlavour
import com.fensalix.app.feed.v2.main.data.models.PostOutfitFlavor
import com.fensalix.app.utils.Utils

/** Row with a leading icon, a spacer and the charm's content. */
@Composable
private fun BaseCharm(
    icon: @Composable () -> Painter,
    modifier: Modifier,
    shape: Shape = RectangleShape,
    size: Dp = 16.dp,
    spacing: Dp = 8.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // The Row centres icon, spacer and content vertically, so 12sp labels line up with icons of
    // either 16dp or 24dp.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // icon is a composable lambda so painterResource is called inside this composition. The
        // null contentDescription leaves the meaning to the text labels. Clipping to shape crops
        // the logo round when CircleShape is passed; the default RectangleShape leaves the image
        // as drawn.
        Image(
            painter = icon(),
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .clip(shape),
            contentScale = ContentScale.Fit
        )
        // spacing defaults to 8dp; only the suggestion charm narrows it, to 4dp.
        Spacer(modifier = Modifier.width(spacing))
        // content runs in RowScope, so callers can give a label Modifier.weight(1f); that label
        // then takes the remaining width and ellipsizes instead of pushing later items out of the
        // row.
        content()
    }
}

/**
 * Chooses one variant composable and passes it the same modifier. The navigation callbacks reach
 * only the variants that take them, so the ForItem and suggestion charms ignore all three.
 */
@Composable
fun Charm(
    value: CharmInput,
    gotoProfile: (userId: String) -> Unit,
    gotoChallenge: (challenge: ChallengeFlavour) -> Unit,
    gotoDiscoverers: (item: DiscoveredFlavour) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (value) {
        is CharmInput.ForItem -> CharmItemBy(modifier)
        is CharmInput.ForRepost -> {
            CharmRepostedBy(
                value = value,
                gotoProfile = gotoProfile,
                modifier = modifier,
            )
        }

        is CharmInput.ForOutfitFlavor -> {
            // FensalixSuggestionFlavour is matched by equality, as a single object, while the other
            // flavours are matched by type.
            when (val flavour: PostOutfitFlavor = value.v) {
                FensalixSuggestionFlavour -> {
                    CharmFensalixSuggestion(
                        modifier = modifier,
                    )
                }

                is DiscoveredFlavour -> {
                    CharmDiscovered(
                        flavour = flavour,
                        gotoProfile = gotoProfile,
                        gotoDiscoverers = gotoDiscoverers,
                        modifier = modifier,
                    )
                }

                is ChallengeFlavour -> {
                    CharmFromChallenge(
                        flavour = flavour,
                        gotoChallenge = gotoChallenge,
                        modifier = modifier,
                    )
                }
            }
        }
    }
}

@Composable
private fun CharmFensalixSuggestion(
    modifier: Modifier,
) {
    // The app name sits next to a round 24dp logo, with no tap handler attached.
    BaseCharm(
        icon = { painterResource(id = R.drawable.img_logo_fensalix_no_white_space) },
        shape = CircleShape,
        size = 24.dp,
        spacing = 4.dp,
        modifier = modifier,
    ) {
        CharmLabel(
            text = stringResource(id = R.string.app_name),
            modifier = Modifier,
        )
    }
}

@Composable
private fun CharmDiscovered(
    flavour: DiscoveredFlavour,
    gotoProfile: (userId: String) -> Unit,
    gotoDiscoverers: (item: DiscoveredFlavour) -> Unit,
    modifier: Modifier,
) {
    // The Elvis return leaves the composable with nothing drawn when the discoverer has no display
    // name.
    val userName: String = flavour.discoverer.displayName ?: return

    // The lambda is recreated only when flavour or gotoProfile changes. When objectId is null, let
    // skips the call, so a tap on the row does nothing.
    val calbackclick: () -> Unit = remember(flavour, gotoProfile) {
        { flavour.discoverer.objectId?.let(gotoProfile) }
    }

    BaseCharm(
        icon = { painterResource(id = R.drawable.img_outfit_discovered_charm) },
        modifier = modifier.detectTapGestures(calbackclick),
        content = {
            CharmLabel(text = "${stringResource(id = R.string.discoverer)} ", modifier = Modifier)
            CharmLabel(
                text = userName,
                modifier = Modifier.weight(1f),
            )
            if (flavour.discoveryCount > 1) {
                // This block runs only when discoveryCount exceeds 1. The shown count excludes the
                // named discoverer: a discoveryCount of 3 passes 2 to formatIntToKString.
                Spacer(modifier = Modifier.width(8.dp))
                val discoveredCount: String = Utils.formatIntToKString(
                    flavour.discoveryCount - 1L,
                )
                // This label gets its own tap handler, which calls gotoDiscoverers with the
                // flavour, apart from the row-wide tap that goes to the profile.
                val clickCallback: () -> Unit = remember(gotoDiscoverers, flavour) {
                    { gotoDiscoverers(flavour) }
                }
                // The name label before this one carries weight(1f), so this unweighted label
                // keeps its full width at the end of the row and is drawn in shade16 rather than
                // the default shade11.
                CharmLabel(
                    text = stringResource(id = R.string.challenge_others, discoveredCount),
                    color = shade16,
                    modifier = Modifier.detectTapGestures(clickCallback),
                )
            }
        },
    )
}

@Composable
private fun CharmFromChallenge(
    flavour: ChallengeFlavour,
    gotoChallenge: (ChallengeFlavour) -> Unit,
    modifier: Modifier,
) {
    // Same early exit as the discovered charm: without a challenge name nothing is composed.
    val challengeName: String = flavour.challenge.name ?: return
    // Keyed on gotoChallenge and flavour, so a tap anywhere on the row calls gotoChallenge with
    // the current flavour.
    val clickCallback: () -> Unit = remember(
        gotoChallenge, flavour
    ) {
        { gotoChallenge(flavour) }
    }

    BaseCharm(
        icon = {
            painterResource(id = R.drawable.img_from_challenge_charm)
        },
        modifier = modifier.detectTapGestures(clickCallback),
        content = {
            CharmLabel(
                modifier = Modifier.weight(1f),
                text = stringResource(
                    id = R.string.from_challenge,
                    challengeName,
                ),
            )
        },
    )
}

/**
 * Shows a fixed repost icon and label; it reads no data from the input and attaches no tap
 * handler.
 */
@Composable
private fun CharmItemBy(
    modifier: Modifier,
) {
    BaseCharm(
        icon = { painterResource(id = R.drawable.img_repost_charm) },
        modifier = modifier,
        content = {
            CharmLabel(
                text = stringResource(id = R.string.repost_charm_label),
                modifier = Modifier,
            )
        },
    )
}

@Composable
private fun CharmRepostedBy(
    value: CharmInput.ForRepost,
    gotoProfile: (userId: String) -> Unit,
    modifier: Modifier,
) {
    // Returns without drawing when the reposting user has no username.
    val userName: String = value.by.username ?: return

    // A tap on the row calls gotoProfile with the reposter's objectId, passed as it stands without
    // a null check.
    val gotoProfileLambda: () -> Unit = remember(gotoProfile, value) {
        { gotoProfile(value.by.objectId) }
    }
    BaseCharm(
        icon = { painterResource(id = R.drawable.img_shared_by) },
        modifier = modifier.detectTapGestures(gotoProfileLambda),
        content = {
            CharmLabel(
                text = stringResource(id = R.string.shared_by),
                modifier = Modifier,
            )
            val context: Context = LocalContext.current
            val model: ImageRequest = remember(value.by.profilePicture) {
                // The request is rebuilt only when profilePicture changes, using the context read
                // just above. The placeholder avatar shows while it loads and also on error.
                ImageRequest.Builder(context).data(value.by.profilePicture).build()
            }
            AsyncImage(
                model = model,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(24.dp)
                    .clip(CircleShape),
                placeholder = painterResource(id = R.drawable.img_avatar_placeholder),
                error = painterResource(id = R.drawable.img_avatar_placeholder),
                contentScale = ContentScale.Crop,
            )
            CharmLabel(
                text = userName,
                modifier = Modifier.weight(1f),
            )
        }
    )
}

/**
 * Shared text style for every charm: 12sp medium weight, with colour defaulting to shade11.
 */
@Composable
internal fun CharmLabel(
    text: String,
    modifier: Modifier,
    color: Color = shade11,
) {
    // maxLines = 1 with ellipsis truncates long user or challenge names, so each charm stays on a
    // single line.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/*
 * Holds ready-made composable lambdas that draw feed widgets with fixed sample data and callbacks
 * that do nothing. Each nested object groups the lambdas for one widget. Most groups pair a
 * content lambda with a Surface lambda that draws that same content on
 * MaterialTheme.colors.background. Every lambda is a val, so each object creates its lambdas once
 * and every caller shares them.
 */
package com.fensalix.app.feed.v2.main.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensalix.app.R
import com.fensalix.app.compose.shade08
import com.fensalix.app.compose.shade11
import com.fensalix.app.compose.wrappers.toImmutableList
import com.fensalix.app.feed.v2.main.data.models.ChallengeFlavour
import com.fensalix.app.feed.v2.main.data.models.FensalixSuggestionFlavour
import com.fensalix.app.feed.v2.main.data.models.DiscoveredFlavour
import com.fensalix.app.feed.v2.main.data.models.Discoverer
import com.fensalix.app.feed.v2.main.data.models.FeedUser
import com.fensalix.app.feed.v2.main.data.models.PostChallengeData
import com.fensalix.app.feed.v2.main.data.models.PostItemInteractions
import com.fensalix.app.feed.v2.main.data.models.PostOutfitInteractions

/**
 * Acts only as a namespace for the nested objects and keeps no state outside their vals.
 */
object ComposableSingletons {

    object HeaderKt {
        /**
         * Puts Header inside a Column so it lays out as a vertical block. The sample user has one
         * role, converted with toImmutableList, and no active subscription.
         */
        val headerLambda: @Composable () -> Unit = {
            Column {
                Header(
                    user = FeedUser(
                        objectId = "",
                        hasUsername = true,
                        username = "sampleuser",
                        profilePicture = "",
                        displayName = "sampleuser",
                        userRoles = listOf("teammember")
                            .toImmutableList(),
                        isActiveSubscriber = false,
                    ),
                    timestamp = 1658838910000,
                    onMoreClick = {},
                    onUserClick = {}
                )
            }
        }

        /**
         * Passes headerLambda as the Surface content instead of repeating the Header call, so one
         * edit to the sample changes both variants. headerLambda is read when this lambda runs,
         * not when it is created.
         */
        val headerSurfaceLambda: @Composable () -> Unit = {
            Surface(
                color = MaterialTheme.colors.background,
                content = headerLambda,
            )
        }
    }

    object ActionBarKt {

        /**
         * Shows a liked outfit that is not discovered or super-liked. Every one of the four counts
         * is nonzero, so the active state and the counters appear together.
         */
        val outfitActionBarLambda: @Composable () -> Unit = {
            PostOutfitActionBar(
                interactions = PostOutfitInteractions(
                    isLiked = true,
                    isDiscovered = false,
                    isSuperLiked = false,
                    likeCount = 653,
                    discoveryCount = 273,
                    commentCount = 93,
                    superLikeCount = 5,
                ),
                onLikeClick = {},
                onCommentClick = {},
                onShareClick = {},
                onSuperLikeClick = {},
                onSuperLikersClick = {},
                modifier = Modifier,
            )
        }

        /**
         * Same Surface wrapping as the header, reusing outfitActionBarLambda by reference.
         */
        val outfitActionBarSurfaceLambda: @Composable () -> Unit = {
            Surface(
                color = MaterialTheme.colors.background,
                content = outfitActionBarLambda,
            )
        }

        /**
         * The bare false is positional and binds to PostItemActionBar's second parameter. This is
         * valid only because interactions is named in the first position. Moving or renaming the
         * arguments around it could change which parameter receives it, or stop it compiling. The
         * interactions mark the item as in a collection but not favourited.
         */
        val itemActionBarLambda: @Composable () -> Unit = {
            PostItemActionBar(
                interactions = PostItemInteractions(
                    isFavourite = false,
                    favoriteCount = 273,
                    isAddedToCollection = true,
                ),
                false,
                onFavoriteClick = {},
                onBookmarkClick = {},
                onShareClick = {},
                modifier = Modifier,
            )
        }

        /**
         * Draws itemActionBarLambda on the theme background, like the other Surface lambdas.
         */
        val itemActionBarSurfaceLambda: @Composable () -> Unit = {
            Surface(
                color = MaterialTheme.colors.background,
                content = itemActionBarLambda,
            )
        }
    }

    // Not "CharmsKt": the Compose compiler makes ComposableSingletons$CharmsKt for Charms.kt itself.
    object CharmsSamples {
        /**
         * Draws every sample charm in one Column with 12.dp between entries. The list is built
         * inside the composable body without remember, so it is rebuilt on each recomposition.
         */
        val charmsListLambda: @Composable () -> Unit = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Covers ForItem, ForRepost and ForOutfitFlavor. ForOutfitFlavor gets three
                // flavours: the suggestion flavour, a ChallengeFlavour whose challenge has only a
                // name, and a DiscoveredFlavour with a discoveryCount of 20.
                val charms1 = listOf<CharmInput>(
                    CharmInput.ForItem,
                    CharmInput.ForRepost(
                        by = FeedUser(
                            objectId = "sadassd",
                            hasUsername = true,
                            username = "demo_user",
                            profilePicture = "https://www.themoviedb.org/t/p/w780/mz4lKE1bPRGOeoC14bf09SJw1tu.jpg",
                            displayName = "demo_user",
                            userRoles = emptyList<String>().toImmutableList(),
                            isActiveSubscriber = false,
                        )
                    ),
                    CharmInput.ForOutfitFlavor(v = FensalixSuggestionFlavour),
                    CharmInput.ForOutfitFlavor(
                        v = ChallengeFlavour(
                            challenge = PostChallengeData(
                                objectId = "",
                                owner = null,
                                name = "\uD83C\uDDFA\uD83C\uDDF8Monochrome \uD83C\uDDEA\uD83C\uDDF8Mocromatico",
                                description = null,
                                imageUrl = null,
                            )
                        )
                    ),
                    CharmInput.ForOutfitFlavor(
                        v = DiscoveredFlavour(
                            discoverer = Discoverer(
                                objectId = "asdsad",
                                username = "Jane",
                                displayName = "Jane",
                                isActiveSubscriber = false,
                            ),
                            discoveryCount = 20,
                        )
                    ),
                )
                // Emits one Charm per entry in list order. The profile, challenge and discoverer
                // callbacks do nothing.
                for (charm in charms1) {
                    Charm(
                        value = charm,
                        gotoProfile = {},
                        gotoChallenge = {},
                        gotoDiscoverers = {},
                    )
                }
            }
        }

        /**
         * Needs the RowScope receiver because Modifier.weight exists only in a Row's scope.
         * weight(1f) lets the label fill the width left over by unweighted siblings in that row.
         */
        val repostCharmLabelLambda: @Composable RowScope.() -> Unit = {
            CharmLabel(
                text = stringResource(id = R.string.personalFeedFragment_charm_repost_label),
                modifier = Modifier.weight(1f),
            )
        }

        /**
         * Same layout as the repost label, but it uses the fit-suggestion string resource.
         */
        val outfitCharmLabelLambda: @Composable RowScope.() -> Unit = {
            CharmLabel(
                text = stringResource(id = R.string.personalFeedFragment_charm_fit_suggestion_label),
                modifier = Modifier.weight(1f),
            )
        }
    }

    object GroupTeaserKt {
        /**
         * membersCount is a String, so the sample passes text that is already formatted rather
         * than a number.
         */
        val groupTeaserLambda: @Composable () -> Unit = {
            GroupTeaser(
                name = "Stranger things group",
                membersCount = "10,101",
                imageUrl = "hah",
                onJoinClick = {},
            )
        }

        /**
         * Draws groupTeaserLambda on the theme background.
         */
        val groupTeaserSurfaceLambda: @Composable () -> Unit = {
            Surface(
                color = MaterialTheme.colors.background,
                content = groupTeaserLambda,
            )
        }
    }

    object ChallengeTeaserKt {
        /**
         * Uses the same sample user fields as the header sample, with no-op participate and user
         * callbacks.
         */
        val challengeTeaserLambda: @Composable () -> Unit = {
            ChallengeTeaser(
                title = "Stranger things",
                description = "OMG so much fun!",
                imageUrl = "hah",
                feedUser = FeedUser(
                    objectId = "",
                    hasUsername = true,
                    username = "sampleuser",
                    profilePicture = "",
                    displayName = "sampleuser",
                    userRoles = listOf("teammember")
                        .toImmutableList(),
                    isActiveSubscriber = false,
                ),
                onParticipateClick = {},
                onUserClick = {},
            )
        }

        /**
         * Draws challengeTeaserLambda on the theme background.
         */
        val challengeTeaserSurfaceLambda: @Composable () -> Unit = {
            Surface(
                color = MaterialTheme.colors.background,
                content = challengeTeaserLambda,
            )
        }
    }

    object ReportPostKt {
        /**
         * Draws the report-reason headline from resources at 14.sp in shade11. This group has no
         * Surface variant.
         */
        val reportPostLambda: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.personalFeedFragment_selectReportReason_headline),
                fontSize = 14.sp,
                color = shade11,
            )
        }
    }

    object ContextMenuKt {
        /**
         * All three context-menu labels upper-case the first character of their string under the
         * current locale's rules, so the result can vary with the device language. They share
         * centered alignment, 16.sp size and zero letter spacing.
         */
        val contextMenuTextLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.personalFeedFragment_contextMenuItem_save)
                    .capitalize(Locale.current),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                letterSpacing = 0.sp,
            )
        }

        /**
         * This delete-post label is the only one of the three context-menu labels that sets an
         * explicit color, shade08.
         */
        val contextMenuHighlightedTextLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.postItemContextMenuView_contextMenuItem_deletePost)
                    .capitalize(Locale.current),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                letterSpacing = 0.sp,
                color = shade08,
            )
        }

        /**
         * The follow-user label sets no color, so it uses Text's default color, exactly as the
         * save label does.
         */
        val contextMenuDangerTextLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.personalFeedFragment_contextMenuItem_followUser)
                    .capitalize(Locale.current),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                letterSpacing = 0.sp,
            )
        }
    }
}

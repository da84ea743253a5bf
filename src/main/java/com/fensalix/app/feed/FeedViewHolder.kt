/*
 * Binds a feed post card: the constructor looks up the card's views once and attaches a
 * FeedActionClickListener with a numeric action code to each tappable view, and bind fills those
 * views from a FeedItem. bind first resets every challenge-dependent view to a hidden state. It
 * then picks one of two like displays, and for outfits it asks challengeProvider for the current
 * challenge so it can mark winning posts. While a challenge is in its Selecting stage, winners are
 * drawn by the static bindChallengeWinner, which edits the holder's own fields. Subclasses call
 * super.bind and then hide extra views.
 */
package com.fensalix.app.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.ChallengeRole
import com.fensalix.app.challenges.models.ChallengeStatus
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.Utils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

open class FeedViewHolder(
    view: View,
    listener: FeedAdapterListener,
    challenge: () -> Challenge?
) : FeedBaseViewHolder<FeedAdapterListener>(view, listener) {

    /**
     * Invoked during each outfit bind, so it reflects the challenge at bind time; a provider that
     * returns null turns off all badge and winner handling.
     */
    @JvmField
    val challengeProvider: () -> Challenge? = challenge

    @JvmField
    val likeIcon: ImageView = view.findViewById(R.id.feedLikeIcon)
    @JvmField
    val likeCountView: TextView = view.findViewById(R.id.feedLikeCount)
    @JvmField
    val commentCountView: TextView = view.findViewById(R.id.commentText)
    @JvmField
    val pinIcon: ImageView = view.findViewById(R.id.pinIcon)
    @JvmField
    val shareCountView: TextView = view.findViewById(R.id.feedShareCount)
    @JvmField
    val primaryButton: MaterialButton = view.findViewById(R.id.feedPrimaryButton)
    @JvmField
    val secondaryButton: MaterialButton = view.findViewById(R.id.feedSecondaryButton)
    @JvmField
    val avatarView: CircleImageView = view.findViewById(R.id.collectionIcon)
    @JvmField
    val backgroundImage: ImageView = view.findViewById(R.id.collectionPreviewImage)
    @JvmField
    val badgeLayout: ConstraintLayout = view.findViewById(R.id.feedBadgeContainer)
    @JvmField
    val firstPlaceBadge: ImageView = view.findViewById(R.id.feedFirstPlaceBadge)
    @JvmField
    val secondPlaceBadge: ImageView = view.findViewById(R.id.viewSecondPlaceBadge)
    @JvmField
    val thirdPlaceBadge: ImageView = view.findViewById(R.id.viewThirdPlaceBadge)
    @JvmField
    val cardView: MaterialCardView = view.findViewById(R.id.cardView)

    init {
        // The last argument selects the action the click listener performs.
        likeIcon.setOnClickListener(
            FeedActionClickListener(this, listener, 0)
        )
        view.findViewById<View>(R.id.feedCommentButton).setOnClickListener(
            FeedActionClickListener(this, listener, 3)
        )
        view.findViewById<View>(R.id.feedLikesButton).setOnClickListener(
            FeedActionClickListener(this, listener, 4)
        )
        view.findViewById<View>(R.id.feedRateButton).setOnClickListener(
            FeedActionClickListener(this, listener, 5)
        )
        pinIcon.setOnClickListener(
            FeedActionClickListener(this, listener, 6)
        )
        view.findViewById<View>(R.id.ivSendBtn).setOnClickListener(
            FeedActionClickListener(this, listener, 7)
        )
        view.findViewById<View>(R.id.feedOptionMenuIcon).setOnClickListener(
            FeedActionClickListener(listener, this, 8)
        )
        listOf(R.id.feedMainImage, R.id.feedAdditionalItemImage_1).forEach {
            view.findViewById<View>(it).setOnClickListener(
                FeedActionClickListener(listener, this, 9)
            )
        }
        view.findViewById<View>(R.id.feedAutoSizeTextView).setOnClickListener(
            FeedActionClickListener(listener, this, 10)
        )
        primaryButton.setOnClickListener(
            FeedActionClickListener(this, listener, 1)
        )
        secondaryButton.setOnClickListener(
            FeedActionClickListener(this, listener, 2)
        )
    }

    /**
     * The subscription check below reads the holder's own item property (this.item), not the
     * parameter, after the base bind has run.
     */
    override fun bind(item: FeedItem, blockingDetails: BlockingDetails, position: Int) {
        super.bind(item, blockingDetails, position)

        // Resets to the no-challenge look: buttons, badges and stroke are switched on only by the
        // challenge branches below, so without this reset a holder bound earlier to a winner would
        // keep its badge.
        primaryButton.visibility = View.GONE
        secondaryButton.visibility = View.GONE
        badgeLayout.visibility = View.GONE
        // Shows either the subscribed avatar layout or the plain avatar; bindChallengeWinner hides
        // the same view, so this restores it.
        val userIcon = if (this.item?.user?.isSubscribed == true) {
            userAvatarLayout
        } else {
            userAvatar
        }
        userIcon.visibility = View.VISIBLE
        firstPlaceBadge.visibility = View.GONE
        secondPlaceBadge.visibility = View.GONE
        thirdPlaceBadge.visibility = View.GONE

        cardView.setStrokeWidth(0)

        // The time line goes back to the muted color here; the Closed branch recolors it for
        // placed posts.
        @ColorInt val textColor = itemView.context.getColor(R.color.colorTextMuted)
        timeView.setTextColor(textColor)
        val isOutfit = item is FeedItemOutfit
        // Outfits with liked2 set use likeCount2 and a saved or save-to-list icon instead of the
        // heart. For example, liked2 with likeCount2 = 0 hides the count and shows only the icon.
        // The pin and challenge handling run only on the else path.
        if (isOutfit && (item as FeedItemOutfit).liked2) {
            if ((item.likeCount2) == 0) {
                likeCountView.visibility = View.GONE
            } else {
                likeCountView.visibility = View.VISIBLE
                likeCountView.text = Utils.formatIntToKString(item.likeCount2.toLong())
            }
            if (item.saved) {
                likeIcon.setImageResource(R.drawable.ic_fensalix_saved_list_selected)
            } else {
                likeIcon.setImageResource(R.drawable.ic_fensalix_save_to_list)
            }
        } else {
            // A zero count hides the view rather than showing 0.
            if (item.likeCount == 0) {
                likeCountView.visibility = View.GONE
            } else {
                likeCountView.visibility = View.VISIBLE
                likeCountView.text = Utils.formatIntToKString(item.likeCount.toLong())
            }

            if (item.liked) {
                likeIcon.setImageResource(R.drawable.ic_fensalix_heart_selected)
            } else {
                likeIcon.setImageResource(R.drawable.ic_fensalix_heart)
            }

            if (isOutfit) {
                if ((item as FeedItemOutfit).featured) {
                    pinIcon.setImageResource(R.drawable.ic_fensalix_pin_selected)
                } else {
                    pinIcon.setImageResource(R.drawable.ic_fensalix_pin)
                }
                // Here rating drives the shareCountView text; its visibility is decided again at
                // the end of bind.
                if ((item).rating == 0) {
                    shareCountView.visibility = View.GONE
                } else {
                    shareCountView.visibility = View.VISIBLE
                    shareCountView.text =
                        String.format(Locale.getDefault(), "%1\$d", (item).rating)
                }
                // An Undefined or Open challenge, or no challenge at all, leaves the card as reset
                // above.
                val challenge = challengeProvider.invoke()
                when (val status = challenge?.status) {
                    ChallengeStatus.Open, ChallengeStatus.Undefined, null -> Unit
                    is ChallengeStatus.Closed -> {
                        // Placement styling applies only when position equals 6 and the outfit has
                        // an id.
                        if (position == 6) {
                            val itemId = (item as FeedItemOutfit).id
                            if (itemId != null) {
                                // Winner slots are checked in the order first, second, third, and
                                // the first matching slot wins, so only one badge is shown. A
                                // placed card gets its badge, the place text in the time line, and
                                // a stroke of Utils.getPx(2f) in that place's color.
                                if (itemId == status.winners.first?.feedItem?.id) {
                                    firstPlaceBadge.visibility = View.VISIBLE
                                    timeView.setText(R.string.badge_first_place)
                                    timeView.setTextColor(
                                        itemView.context.getColor(R.color.colorChallengeFirstPlace)
                                    )
                                    cardView.setStrokeWidth(Utils.getPx(2f))
                                    cardView.setStrokeColor(
                                        itemView.context.getColor(R.color.colorChallengeFirstPlace)
                                    )
                                } else if (itemId == status.winners.second?.feedItem?.id) {
                                    secondPlaceBadge.visibility = View.VISIBLE
                                    timeView.setText(R.string.badge_second_place)
                                    timeView.setTextColor(
                                        itemView.context.getColor(R.color.colorChallengeSecondPlace)
                                    )
                                    cardView.setStrokeWidth(Utils.getPx(2f))
                                    cardView.setStrokeColor(
                                        itemView.context.getColor(R.color.colorChallengeSecondPlace)
                                    )
                                } else if (itemId == status.winners.third?.feedItem?.id) {
                                    thirdPlaceBadge.visibility = View.VISIBLE
                                    timeView.setText(R.string.badge_third_place)
                                    timeView.setTextColor(
                                        itemView.context.getColor(R.color.colorChallengeThirdPlace)
                                    )
                                    cardView.setStrokeWidth(Utils.getPx(2f))
                                    cardView.setStrokeColor(
                                        itemView.context.getColor(R.color.colorChallengeThirdPlace)
                                    )
                                }
                            }
                        }
                    }
                    is ChallengeStatus.Selecting -> {
                        // challenge is non-null here because its status matched Selecting. Every
                        // role except OWNER gets the result button.
                        val showResultButton = when (challenge!!.role) {
                            ChallengeRole.OWNER -> false
                            else -> true
                        }
                        val itemId = (item as FeedItemOutfit).id
                        // Without an id the post cannot match any winner, so only the primary
                        // button is considered.
                        if (itemId == null) {
                            primaryButton.visibility = if (showResultButton) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        } else {
                            // itemId is non-null, so a winner slot whose feedItem id is null never
                            // matches. A match hands that slot's drawables to bindChallengeWinner,
                            // which leaves primaryButton hidden; for an owner it changes nothing.
                            when (itemId) {
                                status.winners.first?.feedItem?.id -> {
                                    bindChallengeWinner(
                                        showResultButton, this, item,
                                        R.drawable.background_circle_first_place,
                                        R.drawable.ic_challenge_first_place
                                    )
                                }
                                status.winners.second?.feedItem?.id -> {
                                    bindChallengeWinner(
                                        showResultButton, this, item,
                                        R.drawable.background_circle_second_place,
                                        R.drawable.ic_challenge_second_place
                                    )
                                }
                                status.winners.third?.feedItem?.id -> {
                                    bindChallengeWinner(
                                        showResultButton, this, item,
                                        R.drawable.background_circle_third_place,
                                        R.drawable.ic_challenge_third_place
                                    )
                                }
                                else -> {
                                    // Non-winning posts show the primary button to every role
                                    // except OWNER.
                                    primaryButton.visibility =
                                        if (showResultButton) View.VISIBLE else View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }

        // The count is formatted with the default locale; zero hides it.
        if (item.commentCount == 0) {
            commentCountView.visibility = View.GONE
        } else {
            commentCountView.visibility = View.VISIBLE
            commentCountView.text =
                String.format(Locale.getDefault(), "%1\$d", item.commentCount)
        }

        // This bind shows the pin unconditionally; GroupOutfitFeedViewHolder hides it again after
        // calling super.
        pinIcon.visibility = View.VISIBLE
        // Sets shareCountView visibility for every item type, whichever like branch ran: hidden
        // for non-outfits and for a zero rating, shown otherwise.
        if (!isOutfit || (item as FeedItemOutfit).rating == 0) {
            shareCountView.visibility = View.GONE
        } else {
            shareCountView.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * It is static, so it takes the holder explicitly and changes only that holder's views. It
         * returns at once when the result button should not show, so an owner sees the winner post
         * with the plain reset look. Otherwise it shows the secondary button and badge area, hides
         * whichever avatar view bind made visible, and swaps in the winner's avatar and the place
         * image.
         */
        fun bindChallengeWinner(
            shouldDisplayChallengeResultButton: Boolean,
            feedViewHolder: FeedViewHolder,
            item: FeedItem,
            @DrawableRes avatarBackground: Int,
            @DrawableRes imgRes: Int
        ) {
            if (!shouldDisplayChallengeResultButton) return
            val view = feedViewHolder.itemView
            val avatarView = feedViewHolder.avatarView
            feedViewHolder.secondaryButton.visibility = View.VISIBLE
            feedViewHolder.badgeLayout.visibility = View.VISIBLE
            val userIcon = if (feedViewHolder.item?.user?.isSubscribed == true) {
                feedViewHolder.userAvatarLayout
            } else {
                feedViewHolder.userAvatar
            }
            userIcon.visibility = View.GONE
            avatarView.setBackgroundResource(avatarBackground)
            // The cast assumes an outfit; the only calls in this class come from the Selecting
            // branch, where item has already been cast to FeedItemOutfit.
            val url = (item as FeedItemOutfit).user.avatarUrl
            // Glide loads the remote avatar center-cropped, with the placeholder drawable as a
            // thumbnail until it arrives; without a URL the default avatar resource is set
            // directly.
            if (url != null) {
                Glide.with(view)
                    .load(url)
                    .thumbnail(Glide.with(view.context).load(R.drawable.avatar_placeholder))
                    .centerCrop()
                    .into(avatarView)
            } else {
                avatarView.setImageResource(R.drawable.img_avatar_default)
            }
            // The place image passed as imgRes replaces the card's background preview image.
            Glide.with(view).load(imgRes)
                .into(feedViewHolder.backgroundImage)
        }
    }
}

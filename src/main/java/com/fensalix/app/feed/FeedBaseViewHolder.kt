/*
 * Binds the shared parts of a feed row: the header strip, avatar, username, relative time, body
 * text, and the media image or blocking overlay. bind is the entry point. It stores the item and
 * blocking details, picks one header variant from an ordered chain of type checks, fills the
 * avatar and time, and then calls bindContentText, which by default sets the spannable built by
 * createContentText. createContentText marks URLs, hashtags and mentions with clickable spans,
 * then covers the text between them with invisible spans that pass taps on plain text to the
 * listener. createContentText reads the blockingDetails field, so bind assigns that field before
 * building the text.
 */
package com.fensalix.app.feed

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.activities.ActionClickListener2
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.FeedItemUserChallenge
import com.fensalix.app.pojos.Tuple
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.Constants
import com.fensalix.app.widgets.HashtagLinkMovementMethod
import com.fensalix.app.widgets.HashtagSpan
import com.fensalix.app.widgets.UsernameTextView
import java.util.ArrayList
import java.util.Locale

/**
 * Views are looked up once per holder. Properties typed as non-null must exist in every layout
 * using this class, because a missing id makes the non-null assignment throw at construction. The
 * nullable ones (media, spacer, footer, action icon, menu, overlay) may be absent.
 */
abstract class FeedBaseViewHolder<C : FeedAdapterListener>(
    view: View,
    val listener: FeedAdapterListener?

) : RecyclerView.ViewHolder(view) {

    private val TAG = FeedBaseViewHolder::class.java.simpleName

    /**
     * Stays null until the first bind; after that it holds the most recently bound item.
     */
    var item: FeedItem? = null
    val headerLayout: LinearLayout = view.findViewById(R.id.feed_header_layout)
    val primaryIcon: ImageView = view.findViewById(R.id.header_primaryicon)
    val typeIcon: ImageView = view.findViewById(R.id.header_typeicon)
    val statusText: TextView = view.findViewById(R.id.header_text)
    val userAvatar: ImageView = view.findViewById(R.id.user_avatar)
    val userAvatarLayout: ConstraintLayout = view.findViewById(R.id.user_avatar_layout)
    val userAvatarBadge: ImageView = view.findViewById(R.id.user_avatar_badge)
    val usernameView: UsernameTextView = view.findViewById(R.id.user_username)
    val timeView: TextView = view.findViewById(R.id.created_at)
    val contentView: TextView = view.findViewById(R.id.content)
    val mediaImage: ImageView? = view.findViewById(R.id.media_image)
    val spacerView: View? = view.findViewById(R.id.spacer_view)
    val footerLayout: LinearLayout? = view.findViewById(R.id.feed_item_footer_layout)
    var actionIcon: ImageView? = view.findViewById(R.id.action_icon)
    val menuButton: ImageView? = view.findViewById(R.id.menu_button)
    val blockedOverlay: ConstraintLayout? = view.findViewById(R.id.blocking_overlay)

    /**
     * Starts from the cached details so the field always has a value; bind overwrites it with the
     * caller's details on every bind.
     */
    var blockingDetails = BlockingUtils.getCachedBlockingDetails()

    /**
     * Builds the body from item.url. As a side effect it also sets tvContent's movement method, so
     * the returned text only responds to taps if it ends up in that same TextView.
     */
    fun createContentText(
        item: FeedItem,
        isPostDetail: Boolean,
        tvContent: TextView
    ): SpannableString {
        val spannable = SpannableString(item.url)
        var hasLinks = false
        // Collects the [start, end) range of every URL, hashtag and mention span, so the later
        // pass can cover only the text between them.
        val linkLocationList = ArrayList<Tuple<Int, Int>>()
        val matcher = FeedAdapter.urlPattern.matcher(item.url)
        while (matcher.find()) {

            linkLocationList.add(Tuple(matcher.start(), matcher.end()))
            val matchString = matcher.group()
            // The click target keeps the same case as the displayed text.
            val matchedLink = matchString

            hasLinks = true

            // isPostDetail selects the dark colour pair when true and the light pair otherwise;
            // hashtags and mentions repeat the same choice.
            val linkColor = if (isPostDetail) R.color.text_secondary_DARK else R.color.text_secondary_LIGHT
            val textColor = if (isPostDetail) R.color.text_primary_DARK else R.color.text_primary_LIGHT
            val clickable = object : HashtagSpan(
                android.R.color.transparent,
                linkColor,
                textColor,
                textColor
            ) {
                override fun onClick(view: View) {
                    var httpLink = matchedLink
                    if (!httpLink.startsWith("http", ignoreCase = true)) {
                        httpLink = "http://$httpLink"
                    }
                    // With a null listener the tap does nothing; the same holds for every span in
                    // this method.
                    listener?.onHashtagClicked(httpLink)
                }
            }
            // The span covers exactly the regex match; the matcher's start and end are read again
            // here from the same current match.
            spannable.setSpan(
                clickable,
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val matcher2 = Constants.hashtagPattern.matcher(item.url)
        while (matcher2.find()) {
            linkLocationList.add(Tuple(matcher2.start(), matcher2.end()))
            hasLinks = true

            val linkColor = if (isPostDetail) R.color.text_secondary_DARK else R.color.text_secondary_LIGHT
            val textColor = if (isPostDetail) R.color.text_primary_DARK else R.color.text_primary_LIGHT
            val hashtagClickable = object : HashtagSpan(
                android.R.color.transparent,
                linkColor,
                textColor,
                textColor
            ) {
                override fun onClick(view: View) {
                    // The hashtag text is read back from the TextView at click time using this
                    // span's own bounds. This requires the view's text to be the Spanned that
                    // carries this span, which is what bindContentText sets.
                    val spanned = (view as TextView).text as Spanned
                    val hashtag =
                        spanned.subSequence(
                            spanned.getSpanStart(this),
                            spanned.getSpanEnd(this)
                        ).toString()
                    listener?.onLinkClicked(hashtag)
                }
            }
            spannable.setSpan(
                hashtagClickable,
                matcher2.start(),
                matcher2.end(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // ADDING MENTIONS
        var prevIndex = 0
        item.mentions.toString()
        for (mentionItem in item.mentions) {
            // Mentions with a null displayName, or whose user is hidden, get no span and do not
            // move prevIndex.
            if (mentionItem.displayName != null && !blockingDetails.isUserHidden(mentionItem.userId)) {

                val linkColor = if (isPostDetail) R.color.text_secondary_DARK else R.color.text_secondary_LIGHT
                val textColor = if (isPostDetail) R.color.text_primary_DARK else R.color.text_primary_LIGHT
                val linkClickable = object : HashtagSpan(
                    android.R.color.transparent,
                    linkColor,
                    textColor,
                    textColor
                ) {
                    override fun onClick(view: View) {
                        val name = mentionItem.displayName
                        val userId = mentionItem.userId
                        listener?.onImageClicked(userId, name, null, false)
                    }
                }
                // The search starts at prevIndex, so repeated names map to successive occurrences
                // in list order. For mentions "ann", "ann" in "ann and ann", the spans are 0..3
                // and 8..11. A name that only occurs before prevIndex is not found and is skipped.
                val matchStart = item.url.indexOf(mentionItem.displayName, prevIndex)
                if (matchStart != -1) {
                    val matchEnd = matchStart + mentionItem.displayName.length
                    // Keeps the span end inside the text. The span is added only when it is
                    // non-empty and starts inside the text.
                    val end = if (matchEnd > spannable.length) spannable.length else matchEnd
                    if (matchStart < spannable.length && end > matchStart) {
                        linkLocationList.add(Tuple(matchStart, end))
                        spannable.setSpan(
                            linkClickable,
                            matchStart,
                            end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        hasLinks = true
                    }
                    // Advances past the whole name even when no span was added, so the next
                    // mention is searched for after it.
                    prevIndex = matchStart + mentionItem.displayName.length
                }
            }
        }
        // NOW ADDING AN OVERAL CLICK SPAN
        if (hasLinks) {
            // Sorting is required because the ranges were added grouped by kind (URLs, then
            // hashtags, then mentions), not by position.
            linkLocationList.sortBy { it.first } // sort them by starting location
            // prevIndex is reused here as the start of the current link-free gap.
            prevIndex = 0
            for (link in linkLocationList) {
                // We don't want to remove previous links!
                if (prevIndex < link.first) { // only add when there's link-free space
                    val restClickable = object : ClickableSpan() {
                        override fun onClick(p0: View) {
                            // A tap on plain text calls onFeedItemLikeChanged with false for
                            // FeedItemItem and FeedItemOutfit, and onProductClicked with
                            // challengeId for FeedItemUserChallenge. Any other item type does
                            // nothing.
                            if (item is FeedItemItem || item is FeedItemOutfit)
                                listener?.onFeedItemLikeChanged(item, false)
                            else if (item is FeedItemUserChallenge) {
                                listener?.onProductClicked(item.challengeId)
                            }
                        }

                        // Left empty so plain text keeps its normal colour and has no underline;
                        // ClickableSpan's default drawing would apply the link colour and
                        // underline.
                        override fun updateDrawState(ds: TextPaint) {
                        }
                    }
                    spannable.setSpan(
                        restClickable,
                        prevIndex,
                        link.first,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // The next gap starts at the furthest link end seen so far.
                prevIndex = maxOf(prevIndex, link.second)
            }
            // Now add the last sub-string
            if (prevIndex < item.url.length) {
                // Covers the text after the last link with the same tap behaviour as the gaps.
                val restClickable = object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        if (item is FeedItemItem || item is FeedItemOutfit)
                            listener?.onFeedItemLikeChanged(item, false)
                        else if (item is FeedItemUserChallenge) {
                            listener?.onProductClicked(item.challengeId)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                    }
                }
                spannable.setSpan(
                    restClickable,
                    prevIndex,
                    item.url.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Without links no spans exist at all, so the movement method is cleared and the body is
        // not tappable. Clearing it matters because a recycled view may still carry one from an
        // earlier bind.
        if (hasLinks) {
            tvContent.movementMethod = HashtagLinkMovementMethod.getInstance()
        } else {
            tvContent.movementMethod = null
        }
        return spannable
    }

    /**
     * Subclasses may override this to change how the body is applied. The default assigns
     * createContentText's result, which has already set the movement method on tvContent.
     */
    open fun bindContentText(item: FeedItem, isPostDetail: Boolean, tvContent: TextView) {
        tvContent.text = createContentText(item, isPostDetail, tvContent)
    }

    /**
     * position affects the output in two places: a value of 123 selects the post-detail colours
     * for the body, and values 6 and 7 exclude the category header branch.
     */
    open fun bind(item: FeedItem, blockingDetails: BlockingDetails, position: Int) {
        this.item = item
        // Must be assigned before bindContentText runs, because createContentText uses this field
        // to skip hidden mentions.
        this.blockingDetails = blockingDetails

        // A new click listener is built on each bind, so the menu acts on the item currently bound
        // rather than an earlier one.
        menuButton?.setOnClickListener(ActionClickListener2(blockingDetails, item, this, 5))

        val feedTypeText: TextView = statusText
        val headerLayout: LinearLayout = this.headerLayout
        val headerIcon: ImageView = primaryIcon
        val headerType: ImageView = typeIcon

        // The first matching branch wins. A featured outfit with location2 is checked before a
        // plain outfit with location2. item.visible is checked before the FeedItemItem user3
        // branches, so a visible FeedItemItem shows the published header. The category branch is
        // only reached by outfits whose location2 is null.
        if (item is FeedItemUserChallenge) {
            headerIcon.visibility = View.GONE
            headerType.visibility = View.VISIBLE
            headerType.setImageResource(R.drawable.feed_header_trophy)
            headerLayout.visibility = View.VISIBLE
            feedTypeText.text = this.itemView.context.getString(R.string.feed_header_challenge)

            actionIcon?.visibility = View.VISIBLE
        }
        else if (item is FeedItemOutfit && item.location2 != null && item.featured) {
            headerIcon.visibility = View.GONE
            headerType.visibility = View.VISIBLE
            headerType.setImageResource(R.drawable.feedheader_outfit)
            headerLayout.visibility = View.VISIBLE
            var formatString = itemView.context.getString(R.string.feed_header_outfit_selected)
            // Fills the featured format string with location2 first and category second.
            feedTypeText.text = String.format(formatString, item.location2, item.category)

            actionIcon?.visibility = View.VISIBLE
        }
        else if (item is FeedItemOutfit && item.location2 != null) {
            headerIcon.visibility = View.GONE
            headerType.visibility = View.VISIBLE
            headerType.setImageResource(R.drawable.feedheader_outfit)
            headerLayout.visibility = View.VISIBLE
            var formatString = itemView.context.getString(R.string.feed_header_outfit)

            feedTypeText.text = String.format(formatString, item.location2)
            actionIcon?.visibility = View.GONE
        }
        else if (item.visible) {
            // Loads item.imageUrl into the header icon, with the gray placeholder as a thumbnail
            // while it loads.
            Glide.with(itemView.context)
                .load(item.imageUrl)
                .thumbnail(Glide.with(itemView.context).load(R.drawable.image_placeholder_gray_dark))
                .centerCrop()
                .into(headerIcon)
            headerIcon.visibility = View.VISIBLE
            headerType.visibility = View.GONE
            headerLayout.visibility = View.VISIBLE

            feedTypeText.setText(R.string.challenge_published)
        }
        else if (item is FeedItemItem && item.user3 != null && item.user3.userId.equals(item.user.userId)) {
            headerLayout.visibility = View.VISIBLE
            headerIcon.visibility = View.GONE
            headerType.visibility = View.VISIBLE
            headerType.setImageResource(R.drawable.feed_header_pin)
            feedTypeText.setText(R.string.feed_header_followed)
        }
        else if (item is FeedItemItem && item.user3 != null && !item.user3.userId.equals(item.user.userId)) {
            headerLayout.visibility = View.VISIBLE
            headerIcon.visibility = View.VISIBLE
            headerType.visibility = View.GONE
            val winner = item.user3

            feedTypeText.text = String.format(Locale.getDefault(), itemView.context.getString(R.string.challenge_winner_msg), winner.getName())
            if (winner.avatarUrl != null) {
                Glide.with(itemView.context)
                    .load(winner.avatarUrl)
                    .thumbnail(Glide.with(itemView.context).load(R.drawable.image_placeholder_gray_dark))
                    .centerCrop()
                    .into(headerIcon)
            }
            else {
                // Set explicitly when there is no avatar URL, so a recycled header icon does not
                // keep the previous row's image.
                headerIcon.setImageResource(R.drawable.ic_user_black)
            }
        }
        else if (item is FeedItemOutfit && item.category != null && position != 7 && position != 6) {
            headerIcon.visibility = View.GONE
            headerType.visibility = View.VISIBLE
            headerType.setImageResource(R.drawable.feed_header_trophy)
            headerLayout.visibility = View.VISIBLE
            feedTypeText.text = item.category

            actionIcon?.visibility = View.VISIBLE
        }
        else {
            // The header is hidden explicitly because a recycled holder may still show the
            // previous row's header.
            headerLayout.visibility = View.GONE
        }

        // For subscribed users the avatar is drawn into the badge layout's image and the plain
        // avatar is hidden; for everyone else it is the reverse. Exactly one of the two is
        // visible.
        val avatarIsSubscribed = item.user != null && item.user.isSubscribed
        var avatarUserImage = userAvatar
        if (avatarIsSubscribed) {
            userAvatar.visibility = View.GONE
            userAvatarLayout.visibility = View.VISIBLE
            avatarUserImage = userAvatarBadge
        } else {
            userAvatar.visibility = View.VISIBLE
            userAvatarLayout.visibility = View.GONE
        }

        if (item.user?.avatarUrl != null) {
            Glide.with(itemView.context)
                .load(item.user.avatarUrl)
                .thumbnail(Glide.with(itemView.context).load(R.drawable.image_placeholder_gray_dark))
                .centerCrop()
                .into(avatarUserImage)
        }
        else {
            // Sets the default icon so a recycled avatar view does not keep the previous user's
            // picture.
            avatarUserImage.setImageResource(R.drawable.ic_user_black)
        }

        val userName: String? = item.user?.getName()
        usernameView.setText(userName)
        usernameView.setBadgeType(item.user)
        val time: TextView = timeView
        var createdAt: String
        // Within 1000 ms of createdAt the row shows the now string. Otherwise the relative span is
        // measured from updatedAt rather than createdAt, with one-second minimum resolution and no
        // flags; for example, updatedAt five minutes ago yields "5 minutes ago" in an English
        // locale.
        val isNewlyCreated = System.currentTimeMillis() - item.createdAt.time < 1000
        if (isNewlyCreated) {
            createdAt = itemView.context.getString(R.string.now_string)
        }
        else {
            val fromTime = item.updatedAt.time
            val toTime = System.currentTimeMillis()
            createdAt =
                DateUtils.getRelativeTimeSpanString(fromTime, toTime, 1000, 0).toString()
        }
        time.text = createdAt

        // this is just to show the body
        val content: TextView = contentView

        // Passed to bindContentText as isPostDetail, so the dark colours are used only when
        // position is 123.
        var showEntireBody: Boolean = position == 123

        val sText: String? = item.url

        // A null or empty body hides the content view. The footer follows the body's visibility
        // only for items that are not FeedItemItem and whose source is not "shareUserChallenge",
        // and only when the layout has a footer.
        if (sText != null && !TextUtils.isEmpty(sText)) {
            contentView.visibility = View.VISIBLE
            if (item.source != "shareUserChallenge" && item !is FeedItemItem && footerLayout != null) {
                footerLayout.visibility = View.VISIBLE
            }
            bindContentText(item, showEntireBody, content)
        } else {
            contentView.visibility = View.GONE

            if (item.source != "shareUserChallenge" && item !is FeedItemItem && footerLayout != null) {
                footerLayout.visibility = View.GONE
            }
        }

        // this is just for the image
        val image: ImageView? = mediaImage

        // Check if we should show the blocking overlay message/icon
        if (item is FeedItemItem) {
            // The cast throws if spacerView is missing or its params are not margin params.
            // Layouts bound with FeedItemItem or FeedItemUserChallenge therefore need such a
            // spacer.
            val spacerLayoutParams: ViewGroup.MarginLayoutParams = spacerView?.layoutParams as ViewGroup.MarginLayoutParams
            // Only FeedItemItem sets the spacer height; challenges keep the layout's height and
            // only get the margins.
            spacerLayoutParams.height = itemView.context.resources.getDimension(R.dimen.overlay_height_all_fragments).toInt()
            spacerLayoutParams.topMargin = itemView.context.resources.getDimension(R.dimen.overlay_border).toInt()
            spacerLayoutParams.bottomMargin = itemView.context.resources.getDimension(R.dimen.overlay_border).toInt()
            spacerView?.layoutParams = spacerLayoutParams
            val overlayText = blockedOverlay?.findViewById<TextView>(R.id.blocked_details_bottom)

            // The blocked check comes before the blocked-by check. The blocked message is built
            // with a FeedUserOpenAction and may contain clickable parts, which is why
            // LinkMovementMethod is set first.
            if (item.user != null && blockingDetails.isUserBlocked(item.user.userId)) {
                blockedOverlay?.visibility = View.VISIBLE
                image?.visibility = View.GONE

                overlayText?.movementMethod = LinkMovementMethod.getInstance()
                overlayText?.text = BlockingUtils.getUserBlockedOtherString(itemView.context, FeedUserOpenAction(this, item, 0))

            } else if (item.user != null && blockingDetails.isUserBlockedBy(item.user.userId)) {
                // When the author has blocked this user, a fixed message is shown and the media is
                // hidden.
                blockedOverlay?.visibility = View.VISIBLE
                overlayText?.movementMethod = LinkMovementMethod.getInstance()
                overlayText?.setText(R.string.user_blocked_by)

                image?.visibility = View.GONE
            }
            else {
                // With no blocking, the overlay is hidden and item.title2 is loaded as the media
                // image, using a placeholder rather than a thumbnail request.
                blockedOverlay?.visibility = View.GONE
                image?.visibility = View.VISIBLE

                if (image != null) {
                    Glide.with(itemView.context)
                        .load(item.title2)
                        .placeholder(R.drawable.image_placeholder_gray_dark)
                        .centerCrop()
                        .into(image)
                }
            }
        } else if (item is FeedItemUserChallenge) {
            // Challenges get only the spacer margins and their image from imageUrl4; no blocking
            // check is made for them.
            val spacerLayoutParams: ViewGroup.MarginLayoutParams = spacerView?.layoutParams as ViewGroup.MarginLayoutParams
            spacerLayoutParams.topMargin = itemView.context.resources.getDimension(R.dimen.overlay_border).toInt()
            spacerLayoutParams.bottomMargin = itemView.context.resources.getDimension(R.dimen.overlay_border).toInt()
            spacerView?.layoutParams = spacerLayoutParams

            if (image != null) {
                Glide.with(itemView.context)
                    .load(item.imageUrl4)
                    .thumbnail(Glide.with(itemView.context).load(R.drawable.image_placeholder_gray_dark))
                    .centerCrop()
                    .into(image)
            }
        }
        else if (item is FeedItemOutfit) {
            // Outfits use the same blocking logic as FeedItemItem, but pass 1 to
            // FeedUserOpenAction, leave the spacer untouched and load their image from
            // item.description.
            val overlayText = blockedOverlay?.findViewById<TextView>(R.id.blocked_details_bottom)

            if (item.user != null && blockingDetails.isUserBlocked(item.user.userId)) {
                blockedOverlay?.visibility = View.VISIBLE
                image?.visibility = View.GONE

                overlayText?.movementMethod = LinkMovementMethod.getInstance()
                overlayText?.text = BlockingUtils.getUserBlockedOtherString(itemView.context, FeedUserOpenAction(this, item, 1))

            } else if (item.user != null && blockingDetails.isUserBlockedBy(item.user.userId)) {
                blockedOverlay?.visibility = View.VISIBLE
                image?.visibility = View.GONE

                overlayText?.movementMethod = LinkMovementMethod.getInstance()
                overlayText?.setText(R.string.user_blocked_by)

            }
            else {
                blockedOverlay?.visibility = View.GONE
                image?.visibility = View.VISIBLE
                if (image != null) {
                    Glide.with(itemView.context)
                        .load(item.description)
                        .thumbnail(Glide.with(itemView.context).load(R.drawable.image_placeholder_gray_dark))
                        .centerCrop()
                        .into(image)
                }
            }
        }
    }
}

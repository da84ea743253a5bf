/*
 * Binds paged discovered-feed items to rows of item_feed_discovered, each held by a
 * FeedDiscoveredViewHolder that gets the adapter's listener when created. DIFF_UTIL treats items
 * with the same postId as one row and rebinds it only when one of the fields it checks changes.
 * onBindViewHolder copies the adapter's current blockingDetails into the holder, then fills the
 * discoverer line, the extra-share badge, avatar, user name, time, image, like and comment counts.
 * The description text is split into clickable URL, hashtag and mention spans, and every span
 * receives the holder. Assigning blockingDetails does not redraw rows by itself; the new value
 * applies to rows bound afterwards.
 */
package com.fensalix.app.feed.discovered

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.feed.FeedAdapter
import com.fensalix.app.pojos.Tuple
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.Constants
import com.fensalix.app.widgets.HashtagLinkMovementMethod

class DiscoverFeedAdapter(val listener: DiscoveredFeedAdapterListener)
    : PagingDataAdapter<FeedItemDiscovered, FeedDiscoveredViewHolder>(DIFF_UTIL) {

    /**
     * Read once from the cache when the adapter is built and read again on every bind, so
     * replacing it changes hidden-user checks only for rows bound after that.
     */
    var blockingDetails = BlockingUtils.getCachedBlockingDetails()

    companion object {
        // Row identity is postId alone, so a post whose fields change keeps its row and goes
        // through areContentsTheSame.
        val DIFF_UTIL = object: DiffUtil.ItemCallback<FeedItemDiscovered>() {
            override fun areItemsTheSame(oldItem: FeedItemDiscovered, newItem: FeedItemDiscovered)
                    = oldItem.postId == newItem.postId

            // Only the fields checked here cause a rebind. A change to any other field of an item
            // with the same postId, such as content or mentions, is not
            // redrawn.
            override fun areContentsTheSame(oldItem: FeedItemDiscovered, newItem: FeedItemDiscovered): Boolean
            {
                if (oldItem.postId != newItem.postId)
                {
                    return false
                }

                // The safe calls make two null users equal, while a null user and a user with a
                // non-null userId differ.
                if (oldItem.user?.userId != newItem.user?.userId)
                {
                    return false
                }

                if (oldItem.user?.name != newItem.user?.name)
                {
                    return false
                }

                if (oldItem.user?.topRole != newItem.user?.topRole)
                {
                    return false
                }

                // Both like pairs are compared because the bind shows either pair depending on
                // outfitId.
                if (oldItem.liked != newItem.liked || oldItem.liked2 != newItem.liked2)
                {
                    return false
                }

                if (oldItem.location != newItem.location)
                {
                    return false
                }

                if (oldItem.likeCount != newItem.likeCount || oldItem.likeCount2 != newItem.likeCount2)
                {
                    return false
                }

                if (oldItem.commentCount != newItem.commentCount)
                {
                    return false
                }

                if (oldItem.text != newItem.text)
                {
                    return false
                }

                if (oldItem.imageUrl != newItem.imageUrl)
                {
                    return false
                }

                if (oldItem.discoveredCount != newItem.discoveredCount)
                {
                    return false
                }

                if (oldItem.shareCount != newItem.shareCount)
                {
                    return false
                }

                if (oldItem.viewCount != newItem.viewCount)
                {
                    return false
                }

                // The discoverer is checked apart from the user because it fills the subtitle
                // line.
                if (oldItem.discoverer?.userId != newItem.discoverer?.userId)
                {
                    return false
                }

                if (oldItem.discoverer?.name != newItem.discoverer?.name)
                {
                    return false
                }

                return true
            }
        }
    }

    override fun onBindViewHolder(holder: FeedDiscoveredViewHolder, position: Int) {
        // getItem gives null for a placeholder, and the holder then keeps whatever it showed
        // before.
        val data = getItem(position) ?: return
        // A local snapshot, so the holder and every hidden-user check in this bind see the same
        // details even if the adapter's field is replaced meanwhile.
        val blockingDetails = this.blockingDetails
        with (holder, {
            with (this, {
                feedItem = data
                this.blockingDetails = blockingDetails
                // The holder's views under the names this bind uses.
                val containerView = itemView
                val subtitle = subtitleText
                val title = priceText
                val avatarImage = avatarImageView
                val shareButton = previewIcon
                val countText = likesCountText
                val dateText = commentsCountText
                // Always null here, so the branches below that test it do nothing.
                val extraText: View? = null

                // set text
                val discoverer = if (blockingDetails.isUserHidden(data.discoverer?.userId)) {
                    null
                } else {
                    data.discoverer
                }
                if (discoverer == null)
                {
                    // No visible discoverer
                    subtitle?.text = containerView.context.getString(R.string.discover_mention_text) + " " + containerView.context.getString(R.string.user_hidden)
                }
                else
                {
                    // The span starts at mentionString.length + 1 to skip the joining space. For
                    // example, with an 8-character mention string and the name "Ana", the text has
                    // 12 characters and the colour and click spans cover indexes 9 to 12.
                    val mentionString = containerView.context.getString(R.string.discover_mention_text)
                    val mentionText = mentionString + " " + (data.discoverer?.name ?: "")
                    val spannable = SpannableString(mentionText)
                    spannable.setSpan(ForegroundColorSpan(itemView.context.getColor(R.color.highlight)),
                            mentionString.length + 1,
                            mentionText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val clickableSpan = DiscovererClickableSpan(this@with, data)
                    // ClickableSpan only receives taps when the TextView has a link movement
                    // method.
                    subtitle?.movementMethod = LinkMovementMethod.getInstance()
                    spannable.setSpan(clickableSpan,
                            mentionString.length + 1,
                            mentionText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    subtitle?.text = spannable
                }
                // shareCount counts this discoverer too, so a count of 4 gives "+3". With a count
                // of 1 or less the view is hidden, though its text is still set.
                val discoveredBySuffix = "+" + FeedDiscoveredViewHolder.formatCount(data.shareCount - 1)
                if (data.shareCount > 1)
                {
                    title.visibility = View.VISIBLE
                }
                else
                {
                    title.visibility = View.GONE
                }
                title.text = discoveredBySuffix

                // set profile photo
                val context = itemView.context
                // Glide shows the bundled example image as a thumbnail until the avatar loads.
                // Without a URL the placeholder resource is set directly, which also clears a
                // recycled row's old avatar.
                if (data.user?.avatarUrl != null) {
                    Glide.with(context)
                            .load(data.user?.avatarUrl)
                            .thumbnail(Glide.with(context).load(R.drawable.profile_icon_example))
                            .centerCrop()
                            .into(avatarImage)
                } else {
                    avatarImage.setImageResource(R.drawable.ic_avatar_placeholder)
                }

                // Set user name
                if (data.user != null) {
                    // This is the holder's name view. The span text built for the subtitle stays
                    // local to that branch.
                    mentionText.setText(data.user?.name)
                    // The user is handed to setBadgeType whole; a missing user clears the badge
                    // with null.
                    mentionText.setBadgeType(data.user)
                }
                else
                {
                    mentionText.setText(itemView.context.getString(R.string.user_hidden))
                    mentionText.setBadgeType(null)
                }

                // Set post time display
                val postDate: String?
                val now = System.currentTimeMillis()
                // A missing createdAt counts as 0, which makes the difference large and always
                // picks the relative-time branch.
                val createdAt = data.createdAt?.time ?: 0L
                val timeDifference = now - createdAt
                        // Show "Posted just now"
                if (timeDifference < 1000) {
                    postDate = context.getString(R.string.activity_post_just_now)
                } // Use Android relative time format
                else {
                    postDate = DateUtils.getRelativeTimeSpanString(data.updatedAt.time, System.currentTimeMillis(),
                            DateUtils.SECOND_IN_MILLIS, 0).toString()

                }
                timeText.text = postDate

                // The post image goes into the view aliased as shareButton, with the example image
                // as placeholder while loading.
                Glide.with(context).load(data.imageUrl)
                        .placeholder(R.drawable.profile_icon_example)
                        .centerCrop()
                        .into(shareButton)

                val like = likeButton
                val count = countText
                // A non-null outfitId selects the second like pair and the heart icons; otherwise
                // the first pair and the favorite icons are used.
                if (data.outfitId != null)
                {
                    // A count of zero hides the count view instead of showing "0", and each branch
                    // sets visibility both ways so a recycled row loses stale state.
                    if (data.likeCount2 == 0)
                    {
                        count.visibility = View.GONE
                    }
                    else
                    {
                        count.visibility = View.VISIBLE
                        val likeCountText = FeedDiscoveredViewHolder.formatCount(data.likeCount2)
                        count?.text = likeCountText
                    }

                    if (data.liked2) {
                        like?.setImageResource(R.drawable.ic_heart)
                    } else {
                        like?.setImageResource(R.drawable.ic_heart_stroke)
                    }
                }
                else
                {
                    if (data.likeCount == 0)
                    {
                        count.visibility = View.GONE
                    }
                    else
                    {
                        count.visibility = View.VISIBLE
                        val likeCountText = FeedDiscoveredViewHolder.formatCount(data.likeCount)
                        count?.text = likeCountText
                    }

                    if (data.liked) {
                        like?.setImageResource(R.drawable.ic_favorite)
                    } else {
                        like?.setImageResource(R.drawable.ic_favorite_outline)
                    }
                }

                val postCount = dateText
                // Comment counts go into the view aliased as dateText, hidden at zero.
                if (data.commentCount == 0)
                {
                    postCount.visibility = View.GONE
                }
                else
                {
                    postCount.visibility = View.VISIBLE
                    postCount.text = FeedDiscoveredViewHolder.formatCount(data.commentCount)
                }

                val h = extraText

                // Set text
                val nameText = descriptionText
                // The description comes from url; null or empty hides the text view.
                val text = data.url
                if (text != null && !TextUtils.isEmpty(text)) {
                    nameText.visibility = View.VISIBLE
                    if ((data.source != "shareUserChallenge") && h != null) {
                        h.visibility = View.VISIBLE
                    }

                    val spannableStringBuilder = SpannableString(text)
                    // Collects every linked range from URLs, hashtags and mentions so that the
                    // plain gaps between them can get the post's span afterwards.
                    val ranges = ArrayList<Tuple<Int, Int>>()

                    var isLinked = false
                    // Match URL and setup click
                    val urlMatcher = FeedAdapter.urlPattern.matcher(text)
                    while (urlMatcher.find()) {
                        val start = urlMatcher.start()
                        ranges.add(Tuple(start, urlMatcher.end()))
                        // The URL handed to the span keeps the case of the displayed text.
                        val url = urlMatcher.group()
                        spannableStringBuilder.setSpan(PostClickableSpan(url, this), urlMatcher.start(), urlMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        isLinked = true
                    }

                    // Match hash tag and setup click
                    val hashtagMatcher = Constants.hashtagPattern.matcher(text)
                    // Hashtag ranges are matched on the same text and can overlap a URL range, and
                    // both spans are then kept.
                    while (hashtagMatcher.find()) {
                        val start = hashtagMatcher.start()
                        ranges.add(Tuple(start, hashtagMatcher.end()))
                        spannableStringBuilder.setSpan(HashtagTextClickableSpan(this), hashtagMatcher.start(), hashtagMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        isLinked = true
                    }

                    // Match mentions
                    var searchIndex = 0
                    for (mention in data.mentions) {
                        val displayName = mention.displayName
                        // Nameless and hidden mentions are skipped without moving searchIndex.
                        if (displayName == null || blockingDetails.isUserHidden(mention.userId))
                        {
                            continue
                        }
                        val mentionClickableSpan = LinkClickableSpan(this, mention)
                        val mentionIndex = text.indexOf(displayName, searchIndex)
                        if (mentionIndex != -1) {
                            // Check the adjusted end index within the bounds of the SpannableStringBuilder
                            val endIndex = mentionIndex + displayName.length
                            // indexOf only returns a position where the whole name fits, so
                            // endIndex stays within the text here.
                            val adjustedEnd = if (endIndex > spannableStringBuilder.length) spannableStringBuilder.length else endIndex

                            // Check if the start index is within the bounds
                            if (mentionIndex < spannableStringBuilder.length && adjustedEnd > mentionIndex) {
                                ranges.add(Tuple(mentionIndex, adjustedEnd))
                                spannableStringBuilder.setSpan(mentionClickableSpan, mentionIndex, adjustedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                isLinked = true
                            }

                            // searchIndex advances even when no span was set, so the next mention
                            // searches after this one.
                            searchIndex = mentionIndex + displayName.length
                        }
                    }
                    if (isLinked) {
                        // Sorting by start lets the pass below walk left to right. Taking the max
                        // end keeps nested or overlapping ranges from opening a backward gap. With
                        // ranges (0,10), (4,8) and (15,20), one gap span covers 10 to 15 and the
                        // tail starts at 20.
                        ranges.sortBy { it.first }

                        var endOfLastRange = 0
                        // Cover the plain text between and after the linked ranges with the post's own span
                        for (range in ranges) {
                            val range1Start = range.first
                            // A gap span is built for each range even when there is no gap before
                            // it.
                            val clickHander = GapClickableSpan(this, data)
                            if (endOfLastRange < range1Start)
                            {
                                spannableStringBuilder.setSpan(clickHander, endOfLastRange, range1Start,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            endOfLastRange = maxOf(endOfLastRange, range.second)
                        }

                        // Text after the last linked range gets its own tail span; nothing is
                        // added when a link ends the text.
                        if (endOfLastRange < text.length)
                        {
                            spannableStringBuilder.setSpan(TailClickableSpan(this, data), endOfLastRange, text.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    nameText.text = spannableStringBuilder
                    // The movement method is reset on every bind, so a recycled row that had links
                    // does not keep link handling for plain text.
                    if (isLinked) {
                        nameText.movementMethod = HashtagLinkMovementMethod.getInstance()
                    }
                    else {
                        nameText.movementMethod = null
                    }
                } else {
                    nameText.visibility = View.GONE
                    if ((data.source != "shareUserChallenge") && h != null) {
                        h.visibility = View.GONE
                    }
                }
            })
        })
    }

    /**
     * Each holder gets the adapter's listener when it is inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedDiscoveredViewHolder =
            FeedDiscoveredViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_discovered, parent, false), listener)
}

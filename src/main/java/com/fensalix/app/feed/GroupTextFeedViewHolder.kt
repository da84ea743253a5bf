/*
 * Binds one group-wall text post and turns its text into tappable regions. Each bind stores the
 * post and blocking details and loads the avatar, name and relative time. When contentBound is
 * false, it builds URL, hashtag and mention spans over the post text and records their ranges. It
 * then covers the remaining gaps with spans that call onFeedItemShared and hands the result to
 * SeeMoreOption for collapsing. Like state, counts and the load-more label follow on every bind,
 * so they update even when the built text is kept.
 */
package com.fensalix.app.feed

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.format.DateUtils
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.groups.SeeMoreOption
import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.groups.groupDetails.wall.GroupWallFeedAdapterListener
import com.fensalix.app.pojos.Tuple
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.Constants
import com.fensalix.app.utils.Utils
import com.fensalix.app.widgets.HashtagLinkMovementMethod
import com.fensalix.app.widgets.HashtagSpan
import com.fensalix.app.widgets.UsernameTextView
import de.hdodenhof.circleimageview.CircleImageView

/**
 * View holder for a text post on a group wall. Rich content spans are built once per post.
 * Likes, counts, timestamp and the load-more label are refreshed on every bind.
 */
class GroupTextFeedViewHolder(
    val rootView: View,
    val callback: GroupWallFeedAdapterListener,
) : RecyclerView.ViewHolder(rootView) {
    /**
     * Post from the latest bind. It is compared with the next bound post to decide whether its
     * text must be rebuilt.
     */
    var item: GroupTextFeedItem? = null
    val listener get() = callback
    /**
     * Set once the first bind has built the content spans. While it is true, later binds skip that
     * block and keep the text they built. Binding a different post resets it.
     */
    var contentBound = false
    /**
     * Starts from the cached details and is replaced by whatever each bind passes in.
     */
    var blockingDetails = BlockingUtils.getCachedBlockingDetails()

    val likeIcon: ImageView = itemView.findViewById(R.id.img_thumbs_up)
    val avatar: CircleImageView = itemView.findViewById(R.id.img_user)
    val username: UsernameTextView = itemView.findViewById(R.id.tv_user)
    val timestamp: TextView = itemView.findViewById(R.id.tv_timestamp)
    val moreLabel: TextView = itemView.findViewById(R.id.tv_more)
    val likesCount: TextView = itemView.findViewById(R.id.tv_like_count)
    val commentsCount: TextView = itemView.findViewById(R.id.tv_comment_count)
    val content: TextView = itemView.findViewById(R.id.tv_content)

    /**
     * The comment, share, like and avatar views each get their own GroupTextFeedClickListener,
     * carrying this holder and a distinct code from 0 to 3.
     */
    init {
        itemView.findViewById<ImageView>(R.id.img_comment).setOnClickListener(
            GroupTextFeedClickListener(
                this,
                0,
            ),
        )
        itemView.findViewById<ImageView>(R.id.img_share).setOnClickListener(
            GroupTextFeedClickListener(
                this,
                1,
            ),
        )
        likeIcon.setOnClickListener(GroupTextFeedClickListener(this, 2))
        avatar.setOnClickListener(
            GroupTextFeedClickListener(this, 3),
        )
    }

    companion object {
        /**
         * Passed as the flags argument of getRelativeTimeSpanString, so no extra formatting flags
         * are applied.
         */
        private const val NO_STATE = 0

        fun create(
            parent: ViewGroup,
            callback: GroupWallFeedAdapterListener,
        ): GroupTextFeedViewHolder {
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
            val rootView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_holder_group_text, parent, false)
            return GroupTextFeedViewHolder(rootView, callback)
        }
    }

    fun bind(
        groupFeedItem: GroupTextFeedItem,
        blockingDetails: BlockingDetails,
        showLoadMore: Boolean,
    ) {
        this.blockingDetails = blockingDetails
        // Sameness is decided by equals, so rebinding an equal post keeps the text already built.
        if (item != groupFeedItem) contentBound = false
        item = groupFeedItem

        // The avatar reloads on every bind, showing the placeholder until the image arrives.
        Glide.with(rootView)
            .load(groupFeedItem.user.avatarUrl)
            .circleCrop()
            .placeholder(R.drawable.profile_placeholder)
            .into(avatar)
        val displayName = groupFeedItem.user.name
        username.setText(displayName)
        username.setBadgeType(groupFeedItem.user)

        // A post created less than 1000 ms ago shows the just-now string. Otherwise the span runs
        // from updatedAt to now at second resolution; for example, an update 90 s ago gives a
        // one-minute phrase.
        val shortTime =
            if ((System.currentTimeMillis() - groupFeedItem.createdAt.time) < 1000L) {
                itemView.context.getString(R.string.time_just_now)
            } else {
                DateUtils.getRelativeTimeSpanString(
                    groupFeedItem.updatedAt.time,
                    System.currentTimeMillis(),
                    DateUtils.SECOND_IN_MILLIS,
                    NO_STATE,
                ).toString()
            }
        timestamp.text = shortTime

        // Set when any URL, hashtag or mention span is added. It decides whether the gap spans and
        // the link movement method are applied.
        var hashtagFound = false
        // Only the first bind of each post builds spans and applies the text.
        if (!contentBound) {
            // The post text is read from url. Spans are laid over that text, and every matched
            // range is recorded for the gap pass.
            val ssb = SpannableString(groupFeedItem.url)
            val spansRanges = ArrayList<Tuple<Int, Int>>()
            val urlMatcher = FeedAdapter.urlPattern.matcher(groupFeedItem.url)
            while (urlMatcher.find()) {
                val urlStart = urlMatcher.start()
                val urlEnd = urlMatcher.end()
                spansRanges.add(Tuple(urlStart, urlEnd))

                val url = urlMatcher.group()
                val span =
                    object : HashtagSpan(
                        android.R.color.transparent,
                        R.color.colorLinkPressedBackground,
                        R.color.colorLinks,
                        R.color.colorLinks,
                    ) {
                        override fun onClick(widget: View) {
                            callback.onHashtagClicked(if (!url.startsWith("http", ignoreCase = true)) "http://$url" else url)
                        }
                    }
                ssb.setSpan(
                    span,
                    urlMatcher.start(),
                    urlMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                hashtagFound = true
            }

            // Hashtag matching runs over the same text independently of the URL pass, so hashtag
            // ranges can overlap URL ranges.
            val hashtagMatcher = Constants.hashtagPattern.matcher(groupFeedItem.url)
            while (hashtagMatcher.find()) {
                val hashtagStart = hashtagMatcher.start()
                val hashtagEnd = hashtagMatcher.end()
                spansRanges.add(Tuple(hashtagStart, hashtagEnd))

                val span =
                    object : HashtagSpan(
                        android.R.color.transparent,
                        R.color.colorLinkPressedBackground,
                        R.color.colorLinks,
                        R.color.colorLinks,
                    ) {
                        override fun onClick(widget: View) {
                            // The span reads its own start and end back from the TextView at tap
                            // time and sends that substring to onLinkClicked.
                            val text = (widget as TextView).text as Spanned
                            val start = text.getSpanStart(this)
                            val end = text.getSpanEnd(this)
                            callback.onLinkClicked(text.subSequence(start, end).toString())
                        }
                    }
                ssb.setSpan(
                    span,
                    hashtagMatcher.start(),
                    hashtagMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                hashtagFound = true
            }

            // Mentions are searched in list order, each starting from the end of the previous
            // match, so repeated names map to successive occurrences. In "Ann met Ann", two
            // mentions of Ann land at 0 and 8.
            var searchIndex = 0
            for (mentionItem in groupFeedItem.mentions) {
                // Null names and users hidden by blockingDetails get no span and do not move
                // searchIndex. A name not found after searchIndex is skipped as well.
                if (mentionItem.displayName != null && !blockingDetails.isUserHidden(mentionItem.userId)) {
                    val mentionIndex =
                        groupFeedItem.url.indexOf(mentionItem.displayName!!, searchIndex)
                    if (mentionIndex != -1) {
                        val spanLength = mentionItem.displayName!!.length
                        var mentionEnd = mentionIndex + spanLength
                        // The end is clamped to the text length, and empty or out-of-range starts
                        // are rejected before the span is set.
                        if (mentionEnd > ssb.length) {
                            mentionEnd = ssb.length
                        }
                        if (mentionIndex < ssb.length && mentionEnd > mentionIndex) {
                            spansRanges.add(Tuple(mentionIndex, mentionEnd))
                            val span =
                                object : HashtagSpan(
                                    android.R.color.transparent,
                                    R.color.colorLinkPressedBackground,
                                    R.color.colorLinks,
                                    R.color.colorLinks,
                                ) {
                                    override fun onClick(widget: View) {
                                        callback.onImageClicked(
                                            mentionItem.userId,
                                            mentionItem.displayName,
                                            null,
                                            false,
                                        )
                                    }
                                }
                            ssb.setSpan(span, mentionIndex, mentionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            hashtagFound = true
                        }
                        // The search advances past the found name even when the range check above
                        // rejected it.
                        searchIndex = mentionIndex + spanLength
                    }
                }
            }

            // handle the rest of ranges
            if (hashtagFound) {
                // Ranges are sorted by start for the sweep. left tracks the furthest end seen, so
                // overlapping ranges merge. For example, ranges (0,5), (3,8) and (12,15) in 20
                // characters leave gaps 8 to 12 and 15 to 20.
                spansRanges.sortWith { lhs, rhs -> lhs.first.compareTo(rhs.first) }
                var left = 0
                spansRanges.forEach { range ->
                    if (left < range.first) {
                        ssb.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    callback.onFeedItemShared(groupFeedItem)
                                }

                                // The empty override skips ClickableSpan's default link colour and
                                // underline, so gap text keeps the TextView's normal look.
                                override fun updateDrawState(ds: TextPaint) {
                                    // it's so that the text's not underlined
                                }
                            },
                            left,
                            range.first,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    left = maxOf(left, range.second)
                }
                // last clickable item
                if (left < groupFeedItem.url.length) {
                    // Covers any text after the furthest recorded end.
                    ssb.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                callback.onFeedItemShared(groupFeedItem)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                // it's so that the text's not underlined
                            }
                        },
                        left,
                        groupFeedItem.url.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }

            // SeeMoreOption is given the content view and the spanned text. It is configured for
            // five lines, underlined links and the see-more label in link colour.
            val seeMoreOption =
                SeeMoreOption(
                    SeeMoreOption.Builder(rootView.context).apply {
                        underlineLinks = true
                        maxLines = 5
                        collapseMode = 1
                        seeMoreLabel = rootView.context.getString(R.string.label_see_more)
                        seeMoreColor = rootView.context.getColor(R.color.colorLinks)
                    },
                )
            seeMoreOption.applyText(content, ssb)

            if (hashtagFound) {
                // Spans only receive taps through a link-aware movement method. With no spans the
                // method is cleared, leaving the text plain.
                content.movementMethod = HashtagLinkMovementMethod.getInstance()
            } else {
                content.movementMethod = null
            }

            contentBound = true
        }

        // Like icon, counts and the load-more label are set on every bind, so a changed like or
        // count shows even when the text is kept.
        if (groupFeedItem.liked) {
            likeIcon.setImageResource(R.drawable.ic_feed_action_thumb_up_filled)
        } else {
            likeIcon.setImageResource(R.drawable.ic_feed_action_post_like)
        }

        // A zero count hides its counter; other values are formatted by formatIntToKString.
        if (groupFeedItem.likeCount == 0) {
            likesCount.visibility = View.GONE
        } else {
            likesCount.visibility = View.VISIBLE
            likesCount.text = Utils.formatIntToKString(groupFeedItem.likeCount.toLong())
        }
        if (groupFeedItem.commentCount == 0) {
            commentsCount.visibility = View.GONE
        } else {
            commentsCount.visibility = View.VISIBLE
            commentsCount.text = Utils.formatIntToKString(groupFeedItem.commentCount.toLong())
        }

        if (showLoadMore) {
            moreLabel.visibility = View.VISIBLE
        } else {
            moreLabel.visibility = View.GONE
        }
    }
}

/**
 * The expand target of a collapsed group text: the holder whose listener gets the "see more" tap,
 * and the post it shows.
 */
class GroupTextFeedViewHolderSetContent2(
    val viewHolder: GroupTextFeedViewHolder,
    val content: GroupTextFeedItem,
)

/*
 * Renders a chat thread in a RecyclerView. Each ChatActivityItem is mapped to one of eighteen item
 * view types, chosen by its type string and by whether its sender is the current Parse user; that
 * type is inflated into one of the nested holder classes and filled by a type-specific branch of
 * onBindViewHolder. An optional load-more row can sit at position 0, so item lookups shift by one
 * while hasLoadMore is true. Click listeners are attached once per holder at creation, resolve the
 * item from the holder's position at tap time, and forward to ChatAdapterListener. BlockingDetails
 * hides blocked users' content, and item.status drives dimming, status labels, progress bars and
 * retry buttons.
 */
package com.fensalix.app.adapters

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.pojos.ChatActivityItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.widgets.HashtagLinkMovementMethod
import com.fensalix.app.widgets.HashtagSpan
import com.fensalix.app.widgets.UsernameTextView
import com.parse.ParseUser
import java.util.regex.Pattern

/**
 * Adapter over a list of chat items plus an optional leading load-more row; listener may be null,
 * in which case taps are dropped.
 */
class ChatAdapter(
    items: ArrayList<ChatActivityItem>,
    val listener: ChatAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and replaceable. Adapter positions are read against this list at bind and click time,
     * so after swapping or mutating it the caller has to notify the adapter before the next
     * layout, or positions and list indices disagree.
     */
    var items: List<ChatActivityItem> = items

    // View types inflated as chat items; the load-more row is handled separately
    val viewTypes: List<Int> = listOf(
        VIEW_TYPE_OTHERS_MSG,
        VIEW_TYPE_MY_MESSAGE,
        VIEW_TYPE_OTHERS_OUTFIT,
        VIEW_TYPE_MY_OUTFIT,
        VIEW_TYPE_OTHERS_OUTFIT_MSG,
        VIEW_TYPE_MY_OUTFIT_MSG,
        VIEW_TYPE_OTHERS_POST_OUTFIT,
        VIEW_TYPE_MY_POST_OUTFIT,
        VIEW_TYPE_OTHERS_ITEM_MSG,
        VIEW_TYPE_MY_ITEM_MSG,
        VIEW_TYPE_OTHERS_USER_ITEM_MSG,
        VIEW_TYPE_MY_USER_ITEM_MSG,
        VIEW_TYPE_OTHERS_REACTION_MSG,
        VIEW_TYPE_MY_REACTION_MSG,
        VIEW_TYPE_OTHERS_CHALLENGE_MESSAGE,
        VIEW_TYPE_MY_CHALLENGE_MESSAGE,
        VIEW_TYPE_OTHERS_GROUP_MESSAGE,
        VIEW_TYPE_MY_GROUP_MESSAGE
    )

    /**
     * When true, adapter position 0 is the load-more row and item i sits at adapter position i +
     * 1. Every lookup in this class subtracts one for that reason, so flipping this flag requires
     * a matching insert or remove notification.
     */
    var hasLoadMore = false
    /**
     * Read once from the cache when the adapter is built; rows reflect a new value only after this
     * field is reassigned and the affected rows are rebound.
     */
    var blockingDetails: BlockingDetails = BlockingUtils.getCachedBlockingDetails()

    /**
     * Adds one row for the load-more header. For example, 20 items with hasLoadMore true gives 21
     * rows, and with it false gives 20.
     */
    override fun getItemCount(): Int {
        return if (hasLoadMore) items.size + 1 else items.size
    }

    /**
     * Picks the layout for a row. Position 0 is the load-more row when enabled; otherwise the item
     * is looked up with the one-row offset and classified first as the current user's, then as
     * someone else's.
     */
    override fun getItemViewType(position: Int): Int {
        if (hasLoadMore && position == 0) {
            return VIEW_TYPE_LOAD_MORE
        }
        val item: ChatActivityItem
        // With hasLoadMore true, adapter position 3 reads items[2]; without it, items[3].
        item = if (hasLoadMore) {
            items[position - 1]
        } else {
            items[position]
        }
        // Requires a logged-in Parse user, since objectId is read from getCurrentUser() directly.
        // The three outfit type strings share one layout, split only by whether a message text is
        // present.
        if (item.user.userId == ParseUser.getCurrentUser().objectId) {
            when (item.type) {
                "textMessage" -> return VIEW_TYPE_MY_MESSAGE
                "outfitMessage", "challengeOutfitMessage", "outfitItemsMessage" -> return if (item.message != null) VIEW_TYPE_MY_OUTFIT_MSG else VIEW_TYPE_MY_OUTFIT
                "postOutfitMessage", "postUserChallengeOutfitMessage" -> return VIEW_TYPE_MY_POST_OUTFIT
                "itemMessage" -> return VIEW_TYPE_MY_ITEM_MSG
                "userItemMessage" -> return VIEW_TYPE_MY_USER_ITEM_MSG
                "reactionMessage" -> return VIEW_TYPE_MY_REACTION_MSG
                "userChallengeMessage" -> return VIEW_TYPE_MY_CHALLENGE_MESSAGE
                "groupMessage" -> return VIEW_TYPE_MY_GROUP_MESSAGE
            }
        }
        // Reached for other users' items, and also for the current user's items whose type matched
        // nothing above. This when lists the same type strings as the one above, so such an item
        // also matches nothing here.
        when (item.type) {
            "textMessage" -> return VIEW_TYPE_OTHERS_MSG
            "outfitMessage", "challengeOutfitMessage", "outfitItemsMessage" -> return if (item.message != null) VIEW_TYPE_OTHERS_OUTFIT_MSG else VIEW_TYPE_OTHERS_OUTFIT
            "postOutfitMessage", "postUserChallengeOutfitMessage" -> return VIEW_TYPE_OTHERS_POST_OUTFIT
            "itemMessage" -> return VIEW_TYPE_OTHERS_ITEM_MSG
            "userItemMessage" -> return VIEW_TYPE_OTHERS_USER_ITEM_MSG
            "reactionMessage" -> return VIEW_TYPE_OTHERS_REACTION_MSG
            "userChallengeMessage" -> return VIEW_TYPE_OTHERS_CHALLENGE_MESSAGE
            "groupMessage" -> return VIEW_TYPE_OTHERS_GROUP_MESSAGE
        }
        // Any type string outside the listed ones ends here, so an unexpected server value crashes
        // the list rather than being skipped.
        throw RuntimeException("Could not determine view type")
    }

    /**
     * Binds one row. Every item holder shares a common tail that sets the timestamp, the
     * own-message status label and menu, or the sender's avatar; the load-more row is left as
     * inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // LoadMoreViewHolder is the only holder not in this list, so the header row skips all
        // binding below.
        if (holder is ChatItemMessageViewHolder ||
                holder is ChatItemOutfitViewHolder ||
                holder is ChatItemOutfitMessageViewHolder ||
                holder is ChatItemPostOutfitViewHolder ||
                holder is ChatItemItemMessageViewHolder ||
                holder is ChatItemUserItemMessageViewHolder ||
                holder is ChatItemReactionMessageViewHolder ||
                holder is ChatItemChallengeMessageViewHolder ||
                holder is ChatItemGroupMessageViewHolder) {
            val item: ChatActivityItem
            // Same one-row offset as getItemViewType; position here is never 0 while hasLoadMore
            // is true, because that row takes the LoadMoreViewHolder path.
            item = if (hasLoadMore) {
                items[position - 1]
            } else {
                items[position]
            }
            // Decides own versus other message for the parts of each branch that hide or show
            // progress and retry views, and for the shared tail.
            val isMyMessage = item.user.userId == ParseUser.getCurrentUser().objectId
            if (holder is ChatItemMessageViewHolder) {
                // Status -1 is the value the shared tail labels with msg_failed; such bubbles are
                // drawn at half opacity, and every other status restores full opacity on recycled
                // views.
                if (item.status == -1) {
                    holder.bubbleView.alpha = 0.5f
                } else {
                    holder.bubbleView.alpha = 1f
                }
                val message = item.message
                if (message != null) {
                    // Scans the text with LINK_PATTERN. Each match becomes one clickable span over
                    // the same characters, so a message with two URLs gets two independent spans.
                    val m = LINK_PATTERN.matcher(message)
                    val spannableString = SpannableString(item.message)
                    var found = false
                    while (m.find()) {
                        // The URL passed to the listener keeps its original case, like the text
                        // shown.
                        val url = m.group()
                        // Each span captures its own url value, so a tap reports only the link
                        // under the finger.
                        val clickable = object : HashtagSpan() {
                            override fun onClick(widget: View) {
                                var url = url
                                if (url.startsWith("www.", ignoreCase = true)) {
                                    url = "http://$url"
                                }
                                listener?.onUrlClick(url)
                            }
                        }
                        // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the
                        // link while text inserted at its end does not.
                        spannableString.setSpan(clickable, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        found = true
                    }
                    // Only text with at least one link gets the hashtag movement method; plain
                    // text clears it so a recycled view does not keep link handling from an
                    // earlier message.
                    if (found) {
                        holder.messageView.text = spannableString
                        holder.messageView.movementMethod = HashtagLinkMovementMethod.getInstance()
                    } else {
                        holder.messageView.text = item.message
                        holder.messageView.movementMethod = null
                    }
                }
            } else if (holder is ChatItemOutfitViewHolder) {
                if (item.status == -1) {
                    holder.bubbleView.alpha = 0.5f
                } else {
                    holder.bubbleView.alpha = 1f
                }
                // Only challengeOutfitMessage items can be waiting for their attachment; the other
                // two outfit types go straight to the image branch below.
                if (item.type == "challengeOutfitMessage") {
                    // A non-null activityCombinationId is treated as the attachment being present,
                    // so the image, avatar and title are shown and any progress or retry view is
                    // hidden for other users' messages.
                    if (item.activityCombinationId != null) {
                        if (!isMyMessage) {
                            holder.progressBar.visibility = View.GONE
                            holder.retryButton.visibility = View.GONE
                        }
                        val outfitImage = holder.outfitImage
                        holder.avatarView.visibility = View.VISIBLE
                        holder.titleView.visibility = View.VISIBLE
                        outfitImage.visibility = View.VISIBLE
                        // setImageResource(0) clears whatever image a recycled view was showing
                        // when there is no URL.
                        if (item.imageUrl != null) {
                            Glide.with(outfitImage).load(item.imageUrl).centerCrop().into(outfitImage)
                        } else {
                            outfitImage.setImageResource(0)
                        }
                    } else {
                        // Attachment not yet present: every content view is hidden and the image
                        // cleared so no stale picture from a recycled row remains.
                        holder.outfitImage.setImageResource(0)
                        holder.outfitImage.visibility = View.GONE
                        holder.avatarView.visibility = View.GONE
                        holder.titleView.visibility = View.GONE
                        if (!isMyMessage) {
                            // For other users' messages, status 2 shows the progress bar and any
                            // other status shows the retry button instead.
                            if (item.status == 2) {
                                holder.progressBar.visibility = View.VISIBLE
                                holder.retryButton.visibility = View.GONE
                            } else {
                                holder.progressBar.visibility = View.GONE
                                holder.retryButton.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    // Plain outfit messages have no avatar, title, progress or retry; they are all
                    // hidden because this holder class is shared with challenge outfits, which
                    // show them.
                    val outfitImage = holder.outfitImage
                    holder.avatarView.visibility = View.GONE
                    holder.titleView.visibility = View.GONE
                    holder.progressBar.visibility = View.GONE
                    holder.retryButton.visibility = View.GONE
                    if (item.imageUrl != null) {
                        Glide.with(outfitImage).load(item.imageUrl).centerCrop().into(outfitImage)
                    } else {
                        outfitImage.setImageResource(0)
                    }
                }
            } else if (holder is ChatItemPostOutfitViewHolder) {
                if (item.status == -1) {
                    holder.bubbleView.alpha = 0.5f
                } else {
                    holder.bubbleView.alpha = 1f
                }
                // Post-outfit rows show poster, image and caption only once activityCombinationId
                // is set; otherwise the else branch shows progress, retry or a deleted note.
                if (item.activityCombinationId != null) {
                    // Subscribed posters use the right-hand avatar container and everyone else the
                    // left avatar view; a null poster counts as not subscribed.
                    val userAvatar: View = if (item.poster?.subscribed == true) {
                        holder.avatarRightContainer3
                    } else {
                        holder.avatarLeft3
                    }
                    userAvatar.visibility = View.VISIBLE
                    // Exactly one of the two avatar slots stays visible, whichever was picked
                    // above, so a recycled row never shows both.
                    if (userAvatar === holder.avatarLeft3) holder.avatarRightContainer3.visibility = View.GONE else holder.avatarLeft3.visibility = View.GONE
                    val messageView = holder.messageView
                    val container = holder.blockedContainer
                    val mainImageView = holder.outfitImage
                    holder.usernameView.visibility = View.VISIBLE
                    holder.subtitleView.visibility = View.VISIBLE
                    if (!isMyMessage) {
                        holder.progressBar?.visibility = View.GONE
                        holder.retryButton?.visibility = View.GONE
                    }
                    // The blocked container holds its own text view; it is looked up on each bind,
                    // so a layout lacking view_only_main_container would fail here.
                    val blockedTextView = container.findViewById<TextView>(R.id.view_only_main_container)
                    // Blocking the poster replaces image and caption with a notice whose clickable
                    // part calls onUserClick with the poster; LinkMovementMethod is what makes
                    // that span respond to taps.
                    if (blockingDetails.isUserBlocked(item.poster?.userId)) {
                        mainImageView.visibility = View.GONE
                        container.visibility = View.VISIBLE
                        messageView.visibility = View.GONE
                        blockedTextView.movementMethod = LinkMovementMethod.getInstance()
                        blockedTextView.setText(BlockingUtils.getUserBlockedOtherString(view.context) {
                            listener?.onUserClick(item.poster)
                        })
                    } else if (blockingDetails.isUserBlockedBy(item.poster?.userId)) {
                        mainImageView.visibility = View.GONE
                        container.visibility = View.VISIBLE
                        messageView.visibility = View.GONE
                        blockedTextView.setText(BlockingUtils.getUserBlockedByOtherString(view.context))
                        blockedTextView.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        mainImageView.visibility = View.VISIBLE
                        container.visibility = View.GONE
                        messageView.visibility = View.VISIBLE
                        Glide.with(mainImageView).load(item.imageUrl)
                                .placeholder(0)
                                .centerCrop()
                                .into(mainImageView)
                    }

                    // A null poster is rendered with the deleted_single string in place of the
                    // name and with no badge.
                    val attachmentUser = item.poster
                    var displayName: String
                    if (attachmentUser != null) {
                        // The image is loaded into avatarRight3 for subscribers, while visibility
                        // above was toggled on its container; for non-subscribers both refer to
                        // avatarLeft3.
                        val avatarView: ImageView = if (attachmentUser.subscribed) {
                            holder.avatarRight3
                        } else {
                            holder.avatarLeft3
                        }
                        if (attachmentUser.avatarUrl != null) {
                            Glide.with(avatarView).load(attachmentUser.getAvatarUrl()).centerCrop().into(avatarView)
                        } else {
                            avatarView.setImageResource(R.drawable.default_avatar)
                        }

                        // item.poster is used directly here; the non-null check was made on the
                        // local copy above.
                        holder.usernameView.setText(item.poster.getName())
                        holder.usernameView.setBadgeType(item.poster)
                        // The name property wins when set; getName() is the fallback used for the
                        // caption prefix.
                        displayName = if (item.poster.name != null) {
                            item.poster.name
                        } else {
                            item.poster.getName()
                        }
                    } else {
                        holder.usernameView.setText(view.context.getString(R.string.deleted_single))
                        holder.usernameView.setBadgeType(null)
                        displayName = view.context.getString(R.string.deleted_single)
                    }
                    // The caption is "name: text". For example, display name "X" with content "hi"
                    // gives "X: hi", and empty or null content gives "X: " followed by the
                    // chat_challenge_msg string.
                    if (item.content != null && !TextUtils.isEmpty(item.content)) {
                        holder.messageView.text = displayName + ": " + item.content
                    } else {
                        holder.messageView.text = displayName + ": " + view.context.getString(R.string.chat_challenge_msg)
                    }
                } else {
                    // No attachment yet: poster, caption, image and blocked notice are all hidden,
                    // and the image is cleared before the status rules below decide what, if
                    // anything, is shown.
                    val bm = holder.retryButton
                    val pm = holder.progressBar
                    holder.avatarLeft3.visibility = View.GONE
                    holder.avatarRightContainer3.visibility = View.GONE
                    holder.usernameView.visibility = View.GONE
                    holder.subtitleView.visibility = View.GONE
                    holder.messageView.visibility = View.GONE
                    holder.outfitImage.visibility = View.GONE
                    holder.outfitImage.setImageResource(0)
                    holder.blockedContainer.visibility = View.GONE
                    // Other users' rows show the progress bar for status 2 and the retry button
                    // for any other status; own rows leave both views as they were.
                    if (!isMyMessage) {
                        if (item.status == 2) {
                            pm?.visibility = View.VISIBLE
                            bm?.visibility = View.GONE
                        } else {
                            pm?.visibility = View.GONE
                            bm?.visibility = View.VISIBLE
                        }
                    }
                    // Status 1 runs last so it overrides the step above: both progress and retry
                    // are hidden and the blocked container is reused to show deleted_post with no
                    // link handling.
                    if (item.status == 1) {
                        pm?.visibility = View.GONE
                        bm?.visibility = View.GONE
                        holder.blockedContainer.visibility = View.VISIBLE
                        val blockedTextView = holder.blockedContainer.findViewById<TextView>(R.id.view_only_main_container)
                        blockedTextView.setText(view.context.getString(R.string.deleted_post))
                        blockedTextView.movementMethod = null
                    }
                }
            } else if (holder is ChatItemOutfitMessageViewHolder) {
                // Both the inner content view and the outer bubble are dimmed, since this layout
                // splits the message into two nested bubbles.
                if (item.status == -1) {
                    holder.contentView.alpha = 0.5f
                    holder.bubbleView.alpha = 0.5f
                } else {
                    holder.contentView.alpha = 1f
                    holder.bubbleView.alpha = 1f
                }
                // A null message leaves the text view untouched; getItemViewType only routes an
                // item here when its message was non-null.
                if (item.message != null) {
                    holder.messageView.text = item.message
                }
                if (item.imageUrl != null) {
                    Glide.with(holder.outfitImage).load(item.imageUrl).centerCrop().into(holder.outfitImage)
                } else {
                    holder.outfitImage.setImageResource(0)
                }
            } else if (holder is ChatItemItemMessageViewHolder) {
                // Item messages dim their action view rather than a bubble.
                if (item.status == -1) {
                    holder.actionView.alpha = 0.5f
                } else {
                    holder.actionView.alpha = 1f
                }
                // A non-null quickAddItem is treated as the product being loaded; without it only
                // progress or retry can show.
                val itemData = item.quickAddItem
                if (itemData != null) {
                    if (!isMyMessage) {
                        holder.progressBar?.visibility = View.GONE
                        holder.retryButton?.visibility = View.GONE
                    }
                    val itemImage = holder.itemImage
                    val strikethruPrice = holder.salePriceView
                    val price = holder.priceView
                    holder.nameView.visibility = View.VISIBLE
                    price.visibility = View.VISIBLE
                    strikethruPrice.visibility = View.VISIBLE
                    itemImage.visibility = View.VISIBLE
                    holder.nameView.text = itemData.name
                    // A price of zero or less hides the price view. The 0 passed as the third
                    // argument is handed to the formatter unchanged.
                    if (itemData.price > 0f) {
                        price.visibility = View.VISIBLE
                        price.text = Utils.getCurrencyFormattedString(itemData.price, itemData.currency, 0)
                    } else {
                        price.visibility = View.GONE
                    }
                    // The struck-through old price shows only when it is positive and above the
                    // current price. For example, price 30 with old price 50 shows both; price 50
                    // with old price 50 hides the old price; price 0 with old price 50 shows only
                    // the old price.
                    if (itemData.oldPrice > 0f && itemData.oldPrice > itemData.price) {
                        strikethruPrice.visibility = View.VISIBLE
                        strikethruPrice.text = Utils.getCurrencyFormattedString(itemData.oldPrice, itemData.currency, 0)
                    } else {
                        strikethruPrice.visibility = View.GONE
                    }
                    Glide.with(itemImage).load(itemData.imageNoBorderUrl).centerCrop().into(itemImage)
                } else {
                    holder.nameView.visibility = View.GONE
                    holder.priceView.visibility = View.GONE
                    holder.salePriceView.visibility = View.GONE
                    holder.itemImage.visibility = View.GONE
                    if (!isMyMessage) {
                        if (item.status == 2) {
                            holder.progressBar?.visibility = View.VISIBLE
                            holder.retryButton?.visibility = View.GONE
                        } else {
                            holder.progressBar?.visibility = View.GONE
                            holder.retryButton?.visibility = View.VISIBLE
                        }
                    }
                }
            } else if (holder is ChatItemUserItemMessageViewHolder) {
                // User-item rows follow the same pattern as post outfits: owner avatar and name, a
                // blocked notice or the item image, and progress, retry or a deleted note when the
                // item is absent.
                if (item.status == -1) {
                    holder.bubbleView.alpha = 0.5f
                } else {
                    holder.bubbleView.alpha = 1f
                }
                // The owner's avatar, name and block state all come from quickAddItem, not from
                // the message sender.
                val itemData = item.quickAddItem
                if (itemData != null) {
                    if (!isMyMessage) {
                        holder.retryButton?.visibility = View.GONE
                    }
                    val usernameView = holder.usernameView
                    val pm = holder.progressBar
                    pm?.visibility = View.GONE
                    // A null owner counts as not subscribed, which selects the left avatar.
                    val userAvatar = if (itemData.owner?.isSubscribed() == true) {
                        holder.avatarRightContainer4
                    } else {
                        holder.avatarLeft4
                    }
                    userAvatar.visibility = View.VISIBLE
                    usernameView.visibility = View.VISIBLE
                    val blockedTextView = holder.blockedContainer.findViewById<TextView>(R.id.view_only_main_container)
                    // Blocking is checked by ownerId while the notice's callback reports the owner
                    // object, which may be null.
                    if (blockingDetails.isUserBlocked(itemData.ownerId)) {
                        holder.blockedContainer.visibility = View.VISIBLE
                        holder.itemImage.visibility = View.GONE
                        blockedTextView.movementMethod = LinkMovementMethod.getInstance()
                        blockedTextView.setText(BlockingUtils.getUserBlockedOtherString(view.context) {
                            listener?.onUserClick(itemData.owner)
                        })
                    } else if (blockingDetails.isUserBlockedBy(itemData.ownerId)) {
                        holder.blockedContainer.visibility = View.VISIBLE
                        holder.itemImage.visibility = View.GONE
                        blockedTextView.setText(BlockingUtils.getUserBlockedByOtherString(view.context))
                        blockedTextView.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        holder.blockedContainer.visibility = View.GONE
                        holder.itemImage.visibility = View.VISIBLE
                        Glide.with(holder.itemImage)
                                .load(itemData.imageNoBorderUrl)
                                .centerCrop()
                                .into(holder.itemImage)
                    }
                    // Same subscriber rule as the visibility choice above, but this picks the
                    // image view inside the container.
                    val imageView = if (itemData.owner?.isSubscribed() == true) holder.avatarRight4 else holder.avatarLeft4
                    // The default avatar is both the placeholder and what remains when the owner
                    // or its URL is null.
                    Glide.with(imageView).load(itemData.owner?.getAvatarUrl()).placeholder(R.drawable.default_avatar)
                            .centerCrop().into(imageView)
                    usernameView.setText(itemData.owner?.getName())
                    usernameView.setBadgeType(itemData.owner)
                } else {
                    // Item absent: everything is hidden first, then the status rules decide about
                    // progress, retry and the deleted_item note.
                    val bm = holder.retryButton
                    val pm = holder.progressBar
                    holder.avatarLeft4.visibility = View.GONE
                    holder.avatarRightContainer4.visibility = View.GONE
                    holder.usernameView.visibility = View.GONE
                    holder.itemImage.visibility = View.GONE
                    if (!isMyMessage) {
                        if (item.status == 2) {
                            pm?.visibility = View.VISIBLE
                            bm?.visibility = View.GONE
                        } else {
                            pm?.visibility = View.GONE
                            bm?.visibility = View.VISIBLE
                        }
                    }
                    // As with post outfits, status 1 is applied last and wins over the progress or
                    // retry choice.
                    if (item.status == 1) {
                        pm?.visibility = View.GONE
                        bm?.visibility = View.GONE
                        holder.blockedContainer.visibility = View.VISIBLE
                        val blockedTextView = holder.blockedContainer.findViewById<TextView>(R.id.view_only_main_container)
                        blockedTextView.setText(view.context.getString(R.string.deleted_item))
                        blockedTextView.movementMethod = null
                    }
                }
            } else if (holder is ChatItemChallengeMessageViewHolder) {
                // Challenge rows mirror post outfits but also carry a title, and check only that
                // the viewer blocked the poster, not the reverse.
                if (item.status == -1) {
                    holder.bubbleView.alpha = 0.5f
                } else {
                    holder.bubbleView.alpha = 1f
                }
                if (item.activityCombinationId != null) {
                    // Subscriber check selects the right container or the left avatar; a null
                    // poster falls to the left.
                    val userAvatar: View = if (item.poster?.isSubscribed() == true) {
                        holder.avatarRightContainer2
                    } else {
                        holder.avatarLeft2
                    }
                    userAvatar.visibility = View.VISIBLE
                    if (userAvatar === holder.avatarLeft2) holder.avatarRightContainer2.visibility = View.GONE else holder.avatarLeft2.visibility = View.GONE
                    val titleView = holder.titleView
                    val container = holder.blockedContainer
                    val messageView = holder.messageView
                    holder.usernameView.visibility = View.VISIBLE
                    holder.subtitleView.visibility = View.VISIBLE
                    messageView.visibility = View.VISIBLE
                    // Retry is hidden for other users' rows and progress is hidden for every row
                    // once the attachment is present.
                    if (!isMyMessage) {
                        holder.retryButton?.visibility = View.GONE
                    }
                    holder.progressBar?.visibility = View.GONE
                    val blockedTextView = container.findViewById<TextView>(R.id.view_only_main_container)
                    // Blocking hides the image, title, subtitle and message in favour of the
                    // tappable notice that calls onUserClick with the poster.
                    if (blockingDetails.isUserBlocked(item.poster?.userId)) {
                        holder.challengeImage.visibility = View.GONE
                        container.visibility = View.VISIBLE
                        titleView.visibility = View.GONE
                        holder.subtitleView.visibility = View.GONE
                        messageView.visibility = View.GONE
                        blockedTextView.movementMethod = LinkMovementMethod.getInstance()
                        blockedTextView.setText(BlockingUtils.getUserBlockedOtherString(view.context) {
                            listener?.onUserClick(item.poster)
                        })
                    } else {
                        holder.challengeImage.visibility = View.VISIBLE
                        container.visibility = View.GONE
                        titleView.visibility = View.VISIBLE
                        Glide.with(holder.challengeImage)
                                .load(item.imageUrl)
                                .placeholder(0)
                                .centerCrop()
                                .into(holder.challengeImage)
                    }

                    var displayName: String

                    // A null poster shows deleted_single and no badge. displayName is computed on
                    // both paths, but nothing below reads it.
                    if (item.poster != null) {
                        val imageView: ImageView = if (item.poster.isSubscribed()) {
                            holder.avatarRight2
                        } else {
                            holder.avatarLeft2
                        }
                        if (item.poster.getAvatarUrl() != null) {
                            Glide.with(imageView).load(item.poster.getAvatarUrl()).centerCrop().into(imageView)
                        } else {
                            imageView.setImageResource(R.drawable.default_avatar)
                        }

                        holder.usernameView.setText(item.poster.getName())
                        holder.usernameView.setBadgeType(item.poster)
                        displayName = if (item.poster.name != null) {
                            item.poster.name
                        } else {
                            item.poster.getName()
                        }
                    } else {
                        holder.usernameView.setText(view.context.getString(R.string.deleted_single))
                        holder.usernameView.setBadgeType(null)
                        displayName = view.context.getString(R.string.deleted_single)
                    }
                    // A null or empty title clears titleView.
                    if (item.challengeName != null && !TextUtils.isEmpty(item.challengeName)) {
                        titleView.text = item.challengeName
                    } else {
                        titleView.text = ""
                    }
                    // The message line shows content as is, without the "name: " prefix used by
                    // post outfits.
                    messageView.text = item.content
                } else {
                    // No attachment: all content is hidden and the image cleared.
                    val bm = holder.retryButton
                    val pm = holder.progressBar
                    holder.avatarLeft2.visibility = View.GONE
                    holder.avatarRightContainer2.visibility = View.GONE
                    holder.usernameView.visibility = View.GONE
                    holder.subtitleView.visibility = View.GONE
                    holder.messageView.visibility = View.GONE
                    holder.titleView.visibility = View.GONE
                    holder.challengeImage.visibility = View.GONE
                    holder.challengeImage.setImageResource(0)
                    holder.blockedContainer.visibility = View.GONE
                    if (!isMyMessage) {
                        // Unlike the outfit and item rows, status 2 here hides both the progress
                        // bar and the retry button; any other status shows retry for other users'
                        // rows.
                        if (item.status == 2) {
                            pm?.visibility = View.GONE
                            bm?.visibility = View.GONE
                        } else {
                            pm?.visibility = View.GONE
                            bm?.visibility = View.VISIBLE
                        }
                    }
                    // Status 1 is applied last and shows deleted_post in the blocked container
                    // with link handling removed.
                    if (item.status == 1) {
                        pm?.visibility = View.GONE
                        bm?.visibility = View.GONE
                        holder.blockedContainer.visibility = View.VISIBLE
                        val blockedTextView = holder.blockedContainer.findViewById<TextView>(R.id.view_only_main_container)
                        blockedTextView.text = view.context.getString(R.string.deleted_post)
                        blockedTextView.movementMethod = null
                    }
                }
            } else if (holder is ChatItemGroupMessageViewHolder) {
                // Group rows show the group image, name (from content), description (from message)
                // and a public or private label.
                if (item.status == -1) {
                    holder.bubbleView.alpha = 0.5f
                } else {
                    holder.bubbleView.alpha = 1f
                }
                if (item.activityCombinationId != null) {
                    val statusView = holder.statusView2
                    val nameView = holder.nameView
                    val bodyView = holder.bodyView
                    bodyView.visibility = View.VISIBLE
                    nameView.visibility = View.VISIBLE
                    statusView.visibility = View.VISIBLE
                    holder.groupImage.visibility = View.VISIBLE
                    // As with challenges, retry is hidden only for other users' rows and progress
                    // is hidden for every row once the attachment is present.
                    if (!isMyMessage) {
                        holder.retryButton?.visibility = View.GONE
                    }
                    holder.progressBar?.visibility = View.GONE
                    val blockedTextView = holder.blockedContainer.findViewById<TextView>(R.id.view_only_main_container)
                    // Only the viewer-blocked case is handled. It hides image, name, body and
                    // status label, showing the tappable notice instead.
                    if (blockingDetails.isUserBlocked(item.poster?.userId)) {
                        holder.groupImage.visibility = View.GONE
                        holder.blockedContainer.visibility = View.VISIBLE
                        statusView.visibility = View.GONE
                        bodyView.visibility = View.GONE
                        nameView.visibility = View.GONE
                        blockedTextView.movementMethod = LinkMovementMethod.getInstance()
                        blockedTextView.setText(BlockingUtils.getUserBlockedOtherString(view.context) {
                            listener?.onUserClick(item.poster)
                        })
                    } else {
                        holder.groupImage.visibility = View.VISIBLE
                        holder.blockedContainer.visibility = View.GONE
                        bodyView.visibility = View.VISIBLE
                        Glide.with(holder.groupImage)
                                .load(item.imageUrl)
                                .placeholder(0)
                                .centerCrop()
                                .into(holder.groupImage)
                    }
                    // Name and body are set even when blocked; they stay hidden in that case.
                    nameView.text = item.content
                    bodyView.text = item.message
                    // Only an explicit true selects private_group; false or null both show
                    // public_group.
                    statusView.text = if (item.groupIsPrivate == true) view.context.getString(R.string.private_group) else view.context.getString(R.string.public_group)
                } else {
                    // No attachment: all group content is hidden before the status rules run.
                    val bm = holder.retryButton
                    val pm = holder.progressBar
                    holder.groupImage.visibility = View.GONE
                    // With no attachment the blocked container is only shown, with its text, when
                    // status is 1.
                    holder.blockedContainer.visibility = View.GONE
                    holder.statusView2.visibility = View.GONE
                    holder.bodyView.visibility = View.GONE
                    holder.nameView.visibility = View.GONE
                    // Status 2 hides both progress and retry, while any other status shows retry
                    // for other users' rows.
                    if (!isMyMessage) {
                        if (item.status == 2) {
                            pm?.visibility = View.GONE
                            bm?.visibility = View.GONE
                        } else {
                            pm?.visibility = View.GONE
                            bm?.visibility = View.VISIBLE
                        }
                    }
                    // Status 1 reuses the blocked container to show deleted_post with no link
                    // handling.
                    if (item.status == 1) {
                        pm?.visibility = View.GONE
                        bm?.visibility = View.GONE
                        holder.blockedContainer.visibility = View.VISIBLE
                        val blockedTextView = holder.blockedContainer.findViewById<TextView>(R.id.view_only_main_container)
                        blockedTextView.setText(view.context.getString(R.string.deleted_post))
                        blockedTextView.movementMethod = null
                    }
                }
            } else if (holder is ChatItemReactionMessageViewHolder) {
                // Reactions have no bubble, so the reaction image itself is dimmed for status -1.
                if (item.status == -1) {
                    holder.reactionImage.alpha = 0.5f
                } else {
                    holder.reactionImage.alpha = 1f
                }
                // Known subtypes map to their own drawable; null or any other string falls back to
                // the heart.
                val resId: Int = when (item.subtype) {
                    "fire" -> R.drawable.reaction_fire
                    "heart" -> R.drawable.reaction_heart
                    "flower" -> R.drawable.reaction_flower
                    "clover" -> R.drawable.reaction_clover
                    "100" -> R.drawable.reaction_100
                    "sos" -> R.drawable.reaction_sos
                    "hey" -> R.drawable.reaction_hey
                    else -> R.drawable.reaction_heart
                }
                holder.reactionImage.setImageResource(resId)
            }

            // Safe to cast here because every holder type accepted above extends
            // ChatItemBaseViewHolder.
            val baseHolder = holder as ChatItemBaseViewHolder
            val timeView = baseHolder.timeView
            // The comparison uses adapter positions, so the last row is itemCount - 1 whether or
            // not the load-more row is present.
            if (position == itemCount - 1) {
                // Only the last item shows its time
                val timeElapsed = System.currentTimeMillis() - item.createdAt.time
                val lastTimeStr: String
                // Under one second shows just_now; anything longer goes to DateUtils with second
                // resolution and no extra flags, so the wording comes from the platform locale.
                lastTimeStr = if (timeElapsed < 1000) {
                    view.context.getString(R.string.just_now)
                } else {
                    DateUtils.getRelativeTimeSpanString(item.createdAt.time, System.currentTimeMillis(),
                            DateUtils.SECOND_IN_MILLIS, 0).toString()
                }
                timeView?.visibility = View.VISIBLE
                timeView?.text = lastTimeStr
            } else {
                timeView?.visibility = View.GONE
            }
            // Runs after the timestamp step so a failed item never shows its time, even as the
            // last row.
            if (item.status == -1 && timeView != null) {
                timeView.visibility = View.GONE
            }
            // Own messages get a status label and, on failure, the options menu; other users'
            // messages get the sender's avatar instead.
            if (isMyMessage) {

                // Set status text
                val statusView = baseHolder.statusView
                // Hidden first so statuses other than 0 and -1 leave no label on a recycled view.
                statusView?.visibility = View.GONE
                // Status 0 shows sending in gray, and status -1 shows msg_failed in red.
                if (item.status == 0) {
                    statusView?.visibility = View.VISIBLE
                    statusView?.setText(R.string.sending)
                    statusView?.setTextColor(view.context.getColor(R.color.gray))
                } else if (item.status == -1) {
                    statusView?.visibility = View.VISIBLE
                    statusView?.setText(R.string.msg_failed)
                    statusView?.setTextColor(view.context.getColor(R.color.bulletin_red))
                }

                // The options menu only appears on failed own messages; its tap handler, where
                // attached, calls onMessageDelete.
                if (item.status == -1) {
                    baseHolder.menuButton?.visibility = View.VISIBLE
                } else {
                    baseHolder.menuButton?.visibility = View.GONE
                }
            } else {
                // Set user avatar
                val userImageView: ImageView?
                if (item.user.isSubscribed()) {
                    baseHolder.avatarLeft?.visibility = View.GONE
                    baseHolder.avatarRightContainer?.visibility = View.VISIBLE
                    userImageView = baseHolder.avatarRight
                } else {
                    baseHolder.avatarLeft?.visibility = View.VISIBLE
                    baseHolder.avatarRightContainer?.visibility = View.GONE
                    userImageView = baseHolder.avatarLeft
                }
                // A null avatar URL falls back to the default drawable; with a URL but no image
                // view in this layout nothing is loaded.
                if (item.user.getAvatarUrl() != null) {
                    if (userImageView != null) {
                        Glide.with(userImageView)
                                .load(item.user.getAvatarUrl())
                                .centerCrop()
                                .into(userImageView)
                    }
                } else {
                    userImageView?.setImageResource(R.drawable.default_avatar)
                }
            }
        }
    }

    /**
     * Inflates the layout for a view type and attaches every click listener the row needs once, so
     * binding never has to add or replace them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The load-more type is deliberately absent from viewTypes and is handled by the branch
        // below.
        if (viewTypes.contains(viewType)) {
            val view: View
            val holder: ChatItemBaseViewHolder
            // Own and other users' variants share holder classes but use different layouts. For
            // example, VIEW_TYPE_MY_OUTFIT and VIEW_TYPE_OTHERS_OUTFIT both build
            // ChatItemOutfitViewHolder.
            when (viewType) {
                VIEW_TYPE_OTHERS_MSG -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_item_message, parent, false)
                    holder = ChatItemMessageViewHolder(view)
                }

                VIEW_TYPE_OTHERS_OUTFIT -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_item_outfit, parent, false)
                    holder = ChatItemOutfitViewHolder(view)
                }

                VIEW_TYPE_OTHERS_OUTFIT_MSG -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_item_outfit_msg, parent, false)
                    holder = ChatItemOutfitMessageViewHolder(view)
                }

                VIEW_TYPE_OTHERS_POST_OUTFIT -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_item_post_outfit, parent, false)
                    holder = ChatItemPostOutfitViewHolder(view)
                }

                VIEW_TYPE_OTHERS_ITEM_MSG -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_item_item_msg, parent, false)
                    holder = ChatItemItemMessageViewHolder(view)
                }
                VIEW_TYPE_OTHERS_USER_ITEM_MSG -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_item_user_item_msg, parent, false)
                    holder = ChatItemUserItemMessageViewHolder(view)
                }

                VIEW_TYPE_OTHERS_REACTION_MSG -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_item_reaction_msg, parent, false)
                    holder = ChatItemReactionMessageViewHolder(view)
                }

                VIEW_TYPE_MY_MESSAGE -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_my_message, parent, false)
                    holder = ChatItemMessageViewHolder(view)
                }

                VIEW_TYPE_MY_OUTFIT -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_my_outfit, parent, false)
                    holder = ChatItemOutfitViewHolder(view)
                }

                VIEW_TYPE_MY_OUTFIT_MSG -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_my_outfit_msg, parent, false)
                    holder = ChatItemOutfitMessageViewHolder(view)
                }

                VIEW_TYPE_MY_POST_OUTFIT -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_my_post_outfit, parent, false)
                    holder = ChatItemPostOutfitViewHolder(view)
                }

                VIEW_TYPE_MY_ITEM_MSG -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_my_item_msg, parent, false)
                    holder = ChatItemItemMessageViewHolder(view)
                }
                VIEW_TYPE_MY_USER_ITEM_MSG -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_my_user_item_msg, parent, false)
                    holder = ChatItemUserItemMessageViewHolder(view)
                }

                VIEW_TYPE_MY_REACTION_MSG -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_my_reaction_msg, parent, false)
                    holder = ChatItemReactionMessageViewHolder(view)
                }

                VIEW_TYPE_MY_CHALLENGE_MESSAGE -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_my_challenge_msg, parent, false)
                    holder = ChatItemChallengeMessageViewHolder(view)
                }

                VIEW_TYPE_OTHERS_CHALLENGE_MESSAGE -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_others_challenge_msg, parent, false)
                    holder = ChatItemChallengeMessageViewHolder(view)
                }

                VIEW_TYPE_MY_GROUP_MESSAGE -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_my_group_msg, parent, false)
                    holder = ChatItemGroupMessageViewHolder(view)
                }

                VIEW_TYPE_OTHERS_GROUP_MESSAGE -> {
                    view = LayoutInflater.from(parent.context).inflate(R.layout.chat_others_group_msg, parent, false)
                    holder = ChatItemGroupMessageViewHolder(view)
                }

                else -> throw RuntimeException("This should never happen")
            }
            // Only these three own-message layouts get a tap handler on the options menu; the
            // other own layouts are assumed not to need one.
            if (viewType == VIEW_TYPE_MY_MESSAGE
                    || viewType == VIEW_TYPE_MY_OUTFIT
                    || viewType == VIEW_TYPE_MY_OUTFIT_MSG) {
                // Requires these layouts to contain options_menu; findViewById would return null
                // and the call would throw otherwise.
                view.findViewById<View>(R.id.options_menu).setOnClickListener(ChatItemClickListener(holder, this, ACTION_TYPE_MESSAGE_MENU))
            }
            // Set item click listeners
            if (viewType == VIEW_TYPE_OTHERS_ITEM_MSG
                    || viewType == VIEW_TYPE_MY_ITEM_MSG) {
                // Both item layouts use item_image as the tap target for opening the item.
                view.findViewById<View>(R.id.item_image).setOnClickListener(ChatItemClickListener(holder, this, ACTION_TYPE_ITEM_CLICK))
                // Only other users' item layouts wire the retry button, matching the bind code
                // that shows retry only when isMyMessage is false.
                if (viewType == VIEW_TYPE_OTHERS_ITEM_MSG) {
                    view.findViewById<View>(R.id.action_retry).setOnClickListener(ChatItemClickListener(holder, this, ACTION_TYPE_RETRY_ITEM_MSG))
                }
            }
            // User-item rows use the same item_image and action_retry ids as item rows, but with
            // their own action codes.
            if (viewType == VIEW_TYPE_OTHERS_USER_ITEM_MSG
                    || viewType == VIEW_TYPE_MY_USER_ITEM_MSG) {
                view.findViewById<View>(R.id.item_image).setOnClickListener(ChatItemClickListener(holder, this, ACTION_TYPE_USER_ITEM_CLICK))
                if (viewType == VIEW_TYPE_OTHERS_USER_ITEM_MSG) {
                    view.findViewById<View>(R.id.action_retry).setOnClickListener(ChatItemClickListener(holder, this, ACTION_TYPE_RETRY_USER_ITEM_MSG))
                }
            }
            // Set outfit click listeners
            if (viewType == VIEW_TYPE_OTHERS_OUTFIT ||
                    viewType == VIEW_TYPE_OTHERS_OUTFIT_MSG ||
                    viewType == VIEW_TYPE_OTHERS_POST_OUTFIT ||
                    viewType == VIEW_TYPE_MY_OUTFIT ||
                    viewType == VIEW_TYPE_MY_OUTFIT_MSG ||
                    viewType == VIEW_TYPE_MY_POST_OUTFIT) {
                // All six outfit layouts must contain outfit_image, which opens the outfit.
                view.findViewById<View>(R.id.outfit_image).setOnClickListener(ChatItemClickListener(holder, this, ACTION_TYPE_OUTFIT_CLICK))
                // Retry is wired for other users' plain and post outfits only; the
                // outfit-with-message layout has no retry handler.
                if (viewType == VIEW_TYPE_OTHERS_OUTFIT || viewType == VIEW_TYPE_OTHERS_POST_OUTFIT) {
                    view.findViewById<View>(R.id.action_retry).setOnClickListener(ChatItemClickListener(holder, this, ACTION_TYPE_RETRY_OUTFIT_MSG))
                }
            }
            if (viewType == VIEW_TYPE_MY_CHALLENGE_MESSAGE ||
                    viewType == VIEW_TYPE_OTHERS_CHALLENGE_MESSAGE) {
                // The whole challenge bubble is the tap target.
                view.findViewById<View>(R.id.challenge_view_action).setOnClickListener(ChatItemClickListener(holder, this, ACTION_CHALLENGE_CLICK))
            }
            if (viewType == VIEW_TYPE_MY_GROUP_MESSAGE ||
                    viewType == VIEW_TYPE_OTHERS_GROUP_MESSAGE) {
                // The whole group bubble is the tap target; the click reports the group's content
                // as a hashtag.
                view.findViewById<View>(R.id.item_view_action2).setOnClickListener(ChatItemClickListener(holder, this, ACTION_GROUP_CLICK))
            }
            return holder
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            // The header row has no holder logic of its own; tapping anywhere on it asks the
            // listener to load more.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_hero_item, parent, false)
            view.setOnClickListener { listener?.onLoadMore() }
            return LoadMoreViewHolder(view)
        }
        // Reached for any type that is neither an item type nor the load-more row.
        throw RuntimeException("Unknown viewType: $viewType")
    }

    /**
     * Shared tap handler that stores the holder rather than the item, because a recycled holder is
     * rebound to different items. At tap time it reads the current adapter position, removes the
     * load-more offset, and reports the item, or the raw adapter position for the message menu.
     */
    private class ChatItemClickListener(private val holder: RecyclerView.ViewHolder,
                                        private val adapter: ChatAdapter,
                                        private val type: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            val item: ChatActivityItem
            // NO_POSITION means the holder is no longer tied to a row, for example while it
            // animates out, so the tap is ignored before any list access.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return
            // With the header present, adapter position 5 maps to items[4].
            item = if (adapter.hasLoadMore) {
                adapter.items[holder.adapterPosition - 1]
            } else {
                adapter.items[holder.adapterPosition]
            }
            // The item is resolved before the null-listener check, so an out-of-range index would
            // throw even without a listener.
            val listener = adapter.listener ?: return
            when (type) {
                // The delete callback gets the adapter position itself, which counts the load-more
                // row, not the index into items.
                ACTION_TYPE_MESSAGE_MENU -> listener.onMessageDelete(holder.adapterPosition)
                // Item, user item, outfit and challenge taps all report the whole item and leave
                // the listener to tell them apart.
                ACTION_TYPE_ITEM_CLICK, ACTION_TYPE_USER_ITEM_CLICK, ACTION_TYPE_OUTFIT_CLICK, ACTION_CHALLENGE_CLICK -> listener.onItemClick(item)
                // Every retry button reports through onItemLongClick with the item to retry.
                ACTION_TYPE_RETRY_ITEM_MSG, ACTION_TYPE_RETRY_USER_ITEM_MSG, ACTION_TYPE_RETRY_OUTFIT_MSG -> listener.onItemLongClick(item)
                // Group taps pass item.content, the text bound to the group name view.
                ACTION_GROUP_CLICK -> listener.onHashtagClick(item.content)
            }
        }
    }

    /**
     * Views common to all chat rows. Each is nullable because findViewById returns null when a
     * layout lacks that id, and the bind code uses safe calls on all of them.
     */
    open class ChatItemBaseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Left avatar for non-subscribers; the right image and its container are used for
         * subscribers.
         */
        val avatarLeft: ImageView?
        val avatarRight: ImageView?
        val avatarRightContainer: ConstraintLayout?
        val timeView: TextView?
        val statusView: TextView?
        val menuButton: ImageView?

        init {
            // Lookups run once per holder, so binding reuses these references across recycling.
            avatarLeft = v.findViewById(R.id.avatar_image)
            avatarRight = v.findViewById(R.id.avatar_image_right)
            avatarRightContainer = v.findViewById(R.id.avatar_image_right_container)
            timeView = v.findViewById(R.id.time_view)
            statusView = v.findViewById(R.id.status_view)
            menuButton = v.findViewById(R.id.options_menu)
        }
    }

    /**
     * Holder for plain text messages, used for both own and other users' layouts.
     */
    class ChatItemMessageViewHolder(v: View) : ChatItemBaseViewHolder(v) {
        val bubbleView: View
        val messageView: TextView

        init {
            bubbleView = v.findViewById(R.id.bubble_view)
            messageView = v.findViewById(R.id.msg_view)
            val strikePriceTextView = v.findViewById<TextView>(R.id.strikeprice_view)
            // Applies strike-through only when the layout contains strikeprice_view; the safe call
            // skips the whole assignment otherwise.
            strikePriceTextView?.paintFlags = strikePriceTextView?.paintFlags!!.or(Paint.STRIKE_THRU_TEXT_FLAG)
        }
    }

    /**
     * Challenge-row views. Most are required to exist in both challenge layouts, while retry and
     * progress may be missing and are accessed with safe calls.
     */
    class ChatItemChallengeMessageViewHolder(v: View) : ChatItemBaseViewHolder(v) {
        /**
         * The bubble doubles as the challenge tap target wired in onCreateViewHolder.
         */
        val bubbleView: View = v.findViewById(R.id.challenge_view_action)
        val challengeImage: ImageView = v.findViewById(R.id.challenge_image)
        val avatarLeft2: ImageView = v.findViewById(R.id.challenge_avatar_image)
        val avatarRight2: ImageView = v.findViewById(R.id.challenge_avatar_image_right)
        val avatarRightContainer2: ConstraintLayout = v.findViewById(R.id.challenge_avatar_image_right_container)
        val usernameView: UsernameTextView = v.findViewById(R.id.challenge_username)
        val messageView: TextView = v.findViewById(R.id.challenge_message)
        val subtitleView: TextView = v.findViewById(R.id.challenge_subtitle)
        /**
         * Nullable because own-challenge layouts may omit the retry button and progress bar.
         */
        val retryButton: Button? = v.findViewById(R.id.action_retry)
        val titleView: TextView = v.findViewById(R.id.title)
        val progressBar: ProgressBar? = v.findViewById(R.id.progress_bar)
        val blockedContainer: ConstraintLayout = v.findViewById(R.id.blocked_view)

    }

    /**
     * Holder for outfit rows with or without a challenge header; every field is non-null, so both
     * outfit layouts must define all six ids.
     */
    class ChatItemOutfitViewHolder(v: View) : ChatItemBaseViewHolder(v) {
        val outfitImage: ImageView
        val bubbleView: View
        val avatarView: ImageView
        val titleView: TextView
        /**
         * Both progress and retry are touched only for other users' challenge outfits, but are
         * looked up for every outfit row.
         */
        val progressBar: ProgressBar
        val retryButton: Button

        init {
            bubbleView = v.findViewById(R.id.bubble_view_main2)
            outfitImage = v.findViewById(R.id.outfit_image)
            // The small avatar image here comes from the challenge_image id.
            avatarView = v.findViewById(R.id.challenge_image)
            titleView = v.findViewById(R.id.outfit_title)
            progressBar = v.findViewById(R.id.progress_bar)
            retryButton = v.findViewById(R.id.action_retry)
        }
    }

    /**
     * Holder for an outfit with a caption; two nested views are kept so both can be dimmed
     * together.
     */
    class ChatItemOutfitMessageViewHolder(v: View) : ChatItemBaseViewHolder(v) {
        val bubbleView: View
        val contentView: View
        val outfitImage: ImageView
        val messageView: TextView

        init {
            // The outer bubble and inner content use different ids, unlike the plain message
            // holder where bubble_view is the bubble.
            bubbleView = v.findViewById(R.id.bubble_view_main2)
            contentView = v.findViewById(R.id.bubble_view)
            outfitImage = v.findViewById(R.id.outfit_image)
            messageView = v.findViewById(R.id.msg_view)
        }
    }

    /**
     * Post-outfit views. Avatars have the suffix 3 to keep them apart from the base holder's
     * avatar fields, which point at other ids.
     */
    class ChatItemPostOutfitViewHolder(v: View) : ChatItemBaseViewHolder(v) {
        val bubbleView: View
        val outfitImage: ImageView
        val avatarLeft3: ImageView
        val avatarRight3: ImageView
        val avatarRightContainer3: ConstraintLayout
        val usernameView: UsernameTextView
        val subtitleView: TextView
        val messageView: TextView
        /**
         * Nullable so layouts without these views still bind; the bind code uses safe calls on
         * them.
         */
        val progressBar: ProgressBar?
        val retryButton: Button?
        val blockedContainer: ConstraintLayout

        init {
            // These lookups cast to non-null types, so a missing id throws while the holder is
            // built.
            bubbleView = v.findViewById(R.id.bubble_view_main2)
            outfitImage = v.findViewById(R.id.outfit_image)
            avatarLeft3 = v.findViewById(R.id.post_avatar_image)
            avatarRight3 = v.findViewById(R.id.post_avatar_image_right)
            avatarRightContainer3 = v.findViewById(R.id.post_avatar_image_right_container)
            usernameView = v.findViewById(R.id.username_view)
            subtitleView = v.findViewById(R.id.post_subtitle)
            messageView = v.findViewById(R.id.post_message)
            progressBar = v.findViewById(R.id.progress_bar)
            retryButton = v.findViewById(R.id.action_retry)
            blockedContainer = v.findViewById(R.id.blocked_view)
        }
    }

    /**
     * salePriceView shows the original price. The binding code sets it, and it is given a
     * strike-through flag here.
     */
    class ChatItemItemMessageViewHolder(v: View) : ChatItemBaseViewHolder(v) {
        val itemImage: ImageView
        val nameView: TextView
        val priceView: TextView
        val salePriceView: TextView
        val progressBar: ProgressBar?
        val retryButton: Button?
        val actionView: View

        init {
            actionView = v.findViewById(R.id.item_view_action)
            itemImage = v.findViewById(R.id.item_image)
            nameView = v.findViewById(R.id.item_title)
            priceView = v.findViewById(R.id.item_price)
            salePriceView = v.findViewById(R.id.strikeprice_view)
            // Strike-through is set once here, so binding only needs to change the text and
            // visibility.
            salePriceView.paintFlags = salePriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            progressBar = v.findViewById(R.id.progress_bar)
            retryButton = v.findViewById(R.id.action_retry)
        }
    }

    /**
     * User-item views; the avatar suffix 4 keeps them apart from the base holder's avatar fields.
     */
    class ChatItemUserItemMessageViewHolder(v: View) : ChatItemBaseViewHolder(v) {
        val itemImage: ImageView
        val bubbleView: View
        val avatarLeft4: ImageView
        val avatarRight4: ImageView
        val avatarRightContainer4: ConstraintLayout
        val usernameView: UsernameTextView
        val progressBar: ProgressBar?
        val retryButton: Button?
        val blockedContainer: ConstraintLayout

        init {
            // The bubble is the same view as ChatItemItemMessageViewHolder's action view, found by
            // the item_view_action id.
            bubbleView = v.findViewById(R.id.item_view_action)
            itemImage = v.findViewById(R.id.item_image)
            avatarLeft4 = v.findViewById(R.id.user_image)
            avatarRight4 = v.findViewById(R.id.user_image_right)
            avatarRightContainer4 = v.findViewById(R.id.user_image_right_container)
            usernameView = v.findViewById(R.id.user_title)
            progressBar = v.findViewById(R.id.progress_bar)
            retryButton = v.findViewById(R.id.action_retry)
            blockedContainer = v.findViewById(R.id.blocked_view)
        }
    }

    /**
     * Reaction rows only swap the drawable; the avatar and status come from the base holder.
     */
    class ChatItemReactionMessageViewHolder(v: View) : ChatItemBaseViewHolder(v) {
        val reactionImage: ImageView = v.findViewById(R.id.reaction_image)
    }

    /**
     * Group-invite views. statusView2 avoids clashing with the base holder's statusView, which
     * shows sending or failed labels.
     */
    class ChatItemGroupMessageViewHolder(v: View) : ChatItemBaseViewHolder(v) {
        val bubbleView: View
        val groupImage: ImageView
        val bodyView: TextView
        val nameView: TextView
        val statusView2: TextView
        val retryButton: Button?
        val progressBar: ProgressBar?
        val blockedContainer: ConstraintLayout

        init {
            // The bubble is also the group tap target wired in onCreateViewHolder.
            bubbleView = v.findViewById(R.id.item_view_action2)
            groupImage = v.findViewById(R.id.group_image)
            bodyView = v.findViewById(R.id.group_description)
            nameView = v.findViewById(R.id.group_name)
            statusView2 = v.findViewById(R.id.group_status)
            retryButton = v.findViewById(R.id.action_retry)
            progressBar = v.findViewById(R.id.progress_bar)
            blockedContainer = v.findViewById(R.id.blocked_view)
        }
    }

    /**
     * Plain holder for the header row; all its behaviour is the click listener set at inflation.
     */
    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Callbacks receive items or adapter positions as described at ChatItemClickListener. URL taps
     * receive the URL, with a scheme added when it has none.
     */
    interface ChatAdapterListener {
        fun onUrlClick(url: String?)
        /**
         * Called from group taps with the group's content string, which may be null.
         */
        fun onHashtagClick(hashtag: String?)
        fun onLoadMore()
        /**
         * Invoked by the retry buttons, not by a long press, with the item to retry.
         */
        fun onItemLongClick(item: ChatActivityItem?)
        fun onReactionClick(position: Int)
        fun onItemClick(item: ChatActivityItem?)
        /**
         * Called from the blocked-user notice with the poster or owner, which may be null.
         */
        fun onUserClick(userItem: UserItem?)
        /**
         * Receives the adapter position, which includes the load-more row when it is shown.
         */
        fun onMessageDelete(position: Int)
        fun onOutfitClick(outfitId: String?, challengeCollageId: String?)
        fun onChallengeClick(challengeId: String?, challengeCollageId: String?)
    }

    /**
     * View-type and action codes are private; only LINK_PATTERN is visible outside the adapter.
     */
    companion object {
        private const val VIEW_TYPE_OTHERS_MSG = 0
        private const val VIEW_TYPE_OTHERS_OUTFIT = 1
        private const val VIEW_TYPE_OTHERS_OUTFIT_MSG = 2
        private const val VIEW_TYPE_OTHERS_POST_OUTFIT = 3
        private const val VIEW_TYPE_OTHERS_ITEM_MSG = 4
        private const val VIEW_TYPE_OTHERS_USER_ITEM_MSG = 5
        private const val VIEW_TYPE_OTHERS_REACTION_MSG = 6
        private const val VIEW_TYPE_MY_MESSAGE = 7
        private const val VIEW_TYPE_MY_OUTFIT = 8
        private const val VIEW_TYPE_MY_OUTFIT_MSG = 9
        private const val VIEW_TYPE_MY_POST_OUTFIT = 10
        private const val VIEW_TYPE_MY_ITEM_MSG = 11
        private const val VIEW_TYPE_MY_USER_ITEM_MSG = 12
        private const val VIEW_TYPE_MY_REACTION_MSG = 13
        /**
         * Load more sits inside the numbering but outside viewTypes; every view-type value has to
         * stay distinct or onCreateViewHolder would inflate the wrong layout.
         */
        private const val VIEW_TYPE_LOAD_MORE = 14
        private const val VIEW_TYPE_MY_CHALLENGE_MESSAGE = 15
        private const val VIEW_TYPE_OTHERS_CHALLENGE_MESSAGE = 16
        private const val VIEW_TYPE_MY_GROUP_MESSAGE = 17
        private const val VIEW_TYPE_OTHERS_GROUP_MESSAGE = 18
        /**
         * Action codes only need to be distinct among themselves; they share values with view
         * types without conflict because they are compared in different places.
         */
        private const val ACTION_TYPE_MESSAGE_MENU = 0
        private const val ACTION_TYPE_ITEM_CLICK = 1
        private const val ACTION_TYPE_RETRY_ITEM_MSG = 2
        private const val ACTION_TYPE_USER_ITEM_CLICK = 3
        private const val ACTION_TYPE_RETRY_USER_ITEM_MSG = 4
        private const val ACTION_TYPE_OUTFIT_CLICK = 5
        private const val ACTION_TYPE_RETRY_OUTFIT_MSG = 6
        private const val ACTION_CHALLENGE_CLICK = 7
        private const val ACTION_GROUP_CLICK = 8
        val LINK_PATTERN: Pattern = Pattern.compile(
                "(?i)((https?|ftp|file)://|www\\.)[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")

    }
}

/*
 * Renders a mixed list of ListItem rows in a RecyclerView. The list lives in an AsyncListDiffer.
 * getItemViewType maps each row's class to an integer code. onCreateViewHolder turns that code
 * into a holder. onBindViewHolder then chooses how to bind by checking the holder's class. Every
 * method reads differ.currentList, and binds also pass the shared blockingDetails and the fixed
 * layoutMode.
 */
package com.fensalix.app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.feed.models.FeedItemGroup
import com.fensalix.app.fragments.FeedFragment
import com.fensalix.app.fragments.FeedViewModelProvider
import com.fensalix.app.groups.data.GroupItemFeedItem
import com.fensalix.app.groups.data.GroupOutfitFeedItem
import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.pojos.FeedHeaderItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.pojos.FeedItemUserChallenge
import com.fensalix.app.pojos.ListItem
import com.fensalix.app.utils.BlockingUtils
import java.util.regex.Pattern

class FeedAdapter<C>(var feedFragment: FeedFragment, private val layoutMode: Int, private val challenge: FeedViewModelProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
        where C : FeedAdapterListener, C : FeedForGroupsCallback {

    /**
     * Read once when the adapter is built. Because it is a var, a new value only reaches rows that
     * are bound after the change.
     */
    var blockingDetails = BlockingUtils.getCachedBlockingDetails()

    /**
     * Computes list changes on a background thread and dispatches the resulting updates to this
     * adapter. New data must go through its submitList, because nothing here reads any other list.
     */
    val differ = AsyncListDiffer<ListItem>(this, DIFF_CALLBACK)

    companion object {
        val urlPattern: Pattern = Pattern.compile(
            "(?i)" +                                    // Case-insensitive
                    "((https?|ftp|file)://|www\\.)" +           // Scheme
                    "[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*" +           // Domain
                    "[-a-zA-Z0-9+&@#/%=~_|]"                    // End of string or misc.
        )

        // Rows with equal ids count as the same row, and a false isSameItem only rebinds that row
        // in place. A changed id is handled as one removal plus one insertion.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {

            /**
             * Called to check whether two objects represent the same item.
             */
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem.isSameItem(newItem)
            }
        }
    }

    override fun getItemCount() = differ.currentList.size

    // Header items carry their own view type; 1 is the plain feed item
    override fun getItemViewType(position: Int): Int {
        // The checks run from top to bottom, so an item that matches more than one class gets the
        // earlier code.
        val item = differ.currentList[position]
        if (item is FeedHeaderItem) {
            // This value must be one of the codes that onCreateViewHolder accepts, otherwise
            // creating the holder throws a RuntimeException.
            return item.headerType
        } else if (item is GroupItemFeedItem) {
            return 12
        } else if (item is GroupOutfitFeedItem) {
            return 11
        } else if (item is GroupTextFeedItem){
            return 13
        } else if (item is FeedItemItem) {
            return 2
        } else if (item is FeedItemUserChallenge) {
            return 3
        } else if (item is FeedItemPosting) {
            return 5
        } else if (item is FeedItemGroup) {
            return 14
        } else {
            return 1
        }
    }

    /**
     * Holders built for codes 0, 4 and 11 match none of these branches, so this method leaves them
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Types 1, 2, 12, 13 and 3 create these holders, so the item at these rows must be a FeedItem
        // or the cast throws.
        if (holder is FeedViewHolder || holder is FeedItemItemViewHolder || holder is FeedItemUserChallengeViewHolder) {
            (holder as FeedBaseViewHolder<FeedItem>).bind(differ.currentList[position] as FeedItem, blockingDetails, layoutMode)
        } else if (holder is FeedPostingViewHolder) {
            val item = differ.currentList[position]
            // Any other item leaves the posting holder untouched.
            if (item is FeedItemPosting) {
                holder.bind(item)
            }
        } else if (holder is FeedItemGroupViewHolder<*>) {
            // getOrNull yields null for an out-of-range position, so such a row is skipped instead
            // of throwing.
            val item = differ.currentList?.getOrNull(position)
            if (item != null) {
                if (item is FeedItemGroup) {
                    (holder as FeedItemGroupViewHolder<FeedItemGroup>).bind(item, blockingDetails, layoutMode)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any code not listed here reaches the else branch and throws, including an unexpected
        // headerType.
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.feed_item, parent, false)
                // The lambda calls the provider each time the holder invokes it, so the challenge
                // is read at that moment, not at creation. A non-null result that is not a
                // Challenge makes the cast throw.
                holder = FeedViewHolder(view, feedFragment) { challenge.invoke() as Challenge? }
            }
            // Codes 2, 12 and 13 share one layout and one holder class.
            2, 12, 13 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.feed_item_item_recommend, parent, false)
                holder = FeedItemItemViewHolder(view, feedFragment)
            }
            11 -> holder = GroupOutfitFeedViewHolder.create(parent, feedFragment)
            3 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.feed_item_user_challenge, parent, false)
                holder = FeedItemUserChallengeViewHolder(itemView, feedFragment)
                // These views are assigned after construction, so the holder's constructor cannot
                // use them.
                holder.avatarView = itemView.findViewById(R.id.item_avatar)
                holder.titleView = itemView.findViewById(R.id.item_title)
                holder.usernameView2 = itemView.findViewById(R.id.item_username)
                holder.actionIcon = itemView.findViewById(R.id.ic_camera_alt)
                // The wrapper, avatar and username each get their own listener instance, differing
                // only in the last argument (0, 1, 2).
                itemView.findViewById<View>(R.id.item_wrapper).setOnClickListener(FeedItemUserChallengeClickListener(feedFragment, holder, 0))
                itemView.findViewById<View>(R.id.item_avatar).setOnClickListener(FeedItemUserChallengeClickListener(feedFragment, holder, 1))
                itemView.findViewById<View>(R.id.username).setOnClickListener(FeedItemUserChallengeClickListener(feedFragment, holder, 2))
            }
            0, 4 -> {
                val promoItem = LayoutInflater.from(parent.context).inflate(R.layout.simple_post_preview, parent, false)
                // Codes 0 and 4 share PromoViewHolder, which also receives the code itself.
                holder = PromoViewHolder(promoItem, viewType, feedFragment)
            }
            5 -> holder = FeedPostingViewHolder.create(parent, null)
            14 -> {
                val groupNotificationItem = LayoutInflater.from(parent.context).inflate(R.layout.feed_item_group, parent, false)
                holder = FeedItemGroupViewHolder<FeedFragment>(groupNotificationItem, feedFragment)
            }
            else -> throw RuntimeException("Unknown viewType $viewType")
        }
        return holder
    }
}

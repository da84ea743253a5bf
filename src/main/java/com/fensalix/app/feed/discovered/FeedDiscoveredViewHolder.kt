/*
 * Holds one discovered-post row: it looks up the row's views once, and its init wires each
 * clickable view to a FeedItemClickListener with its own kind number. Those listeners read
 * feedItem, blockingDetails and listener from this holder at click time, so changing feedItem
 * changes what every click acts on, and a null feedItem makes every click do nothing. formatCount
 * turns counts into short labels.
 */
package com.fensalix.app.feed.discovered

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.widgets.UsernameTextView
import de.hdodenhof.circleimageview.CircleImageView

class FeedDiscoveredViewHolder(val item: View, val listener: DiscoveredFeedAdapterListener?): RecyclerView.ViewHolder(item) {
    companion object {
        fun formatCount(count: Int): String {
            return when {
                count in 1..999 -> count.toString() // '1' - '999'
                // String.format uses the default locale; e.g. 1500 gives '1.5k', and 999999 gives
                // 999.999, which rounds to '1000.0k'.
                count in 1000..1000000 -> String.format("%.1fk", count/1000f) // '1.0k' - '1000.0k'
                else -> "${count / 1000}k" // '1000k' - int max; counts below 1 land here too
            }
        }
    }

    var feedItem: FeedItemDiscovered? = null
    /**
     * Read from the cache once, when the holder is built; click handlers use whatever value this
     * field holds at click time.
     */
    var blockingDetails: BlockingDetails = BlockingUtils.getCachedBlockingDetails()

    val likeButton: ImageView = item.findViewById(R.id.likeButton)
    val usernameText: TextView = item.findViewById(R.id.usernameText)
    val avatarImageView: CircleImageView = item.findViewById(R.id.avatarImageView)

    val timeText: TextView = item.findViewById(R.id.timeText)
    val descriptionText: TextView = item.findViewById(R.id.descriptionText)
    val mentionText: UsernameTextView = item.findViewById(R.id.mentionText)
    val likesCountText: TextView = item.findViewById(R.id.likesCountText)
    val commentsCountText: TextView = item.findViewById(R.id.commentsCountText)

    val previewIcon: ImageView = item.findViewById(R.id.previewIcon)

    val priceText: TextView = item.findViewById(R.id.priceText)
    // Not every layout variant has this view
    val subtitleText: TextView? = item.findViewById(R.id.subtitleText)

    /**
     * Kinds 0 to 10 each appear once here, and FeedItemClickListener picks its action from that
     * number, so changing one pairing changes what that view does.
     */
    init {
        likeButton.setOnClickListener(FeedItemClickListener(this, 0))
        item.findViewById<ImageView>(R.id.shareButton2).setOnClickListener(FeedItemClickListener(this, 3))
        usernameText.setOnClickListener(FeedItemClickListener(this, 4))
        item.findViewById<ConstraintLayout>(R.id.pairLayout).setOnClickListener(FeedItemClickListener(this, 5))
        item.findViewById<ImageView>(R.id.menuImageView).setOnClickListener(FeedItemClickListener(this, 6))
        item.findViewById<ConstraintLayout>(R.id.previewLayout).setOnClickListener(FeedItemClickListener(this, 7))
        avatarImageView.setOnClickListener(FeedItemClickListener(this, 8))
        item.findViewById<ConstraintLayout>(R.id.frameLayout).setOnClickListener(FeedItemClickListener(this, 9))
        item.findViewById<ImageView>(R.id.displayTypeImageView).setOnClickListener(FeedItemClickListener(this, 10))
        item.findViewById<ImageView>(R.id.commentsButton).setOnClickListener(FeedItemClickListener(this, 1))
        timeText.setOnClickListener(FeedItemClickListener(this, 2))
    }
}

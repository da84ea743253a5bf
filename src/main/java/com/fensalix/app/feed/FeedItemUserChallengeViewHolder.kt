/*
 * Shows a feed card for a user challenge: the challenge ID as the title, the user's name and
 * badge, and the user's avatar. bind() runs the base bind first and then uses a safe cast, so an
 * item that is not a challenge gets null texts and the fallback avatar instead of an exception.
 * The three views must be assigned before the first bind(), because reading an unassigned lateinit
 * property throws.
 */
package com.fensalix.app.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemUserChallenge
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.widgets.UsernameTextView

class FeedItemUserChallengeViewHolder(view: View, listener: FeedAdapterListener) :
    FeedBaseViewHolder<FeedAdapterListener>(view, listener) {
    lateinit var avatarView: ImageView
    lateinit var titleView: TextView
    lateinit var usernameView2: UsernameTextView

    override fun bind(item: FeedItem, blockingDetails: BlockingDetails, position: Int) {
        super.bind(item, blockingDetails, position)
        val itemUserChallenge: FeedItemUserChallenge? = item as? FeedItemUserChallenge
        titleView.setText(itemUserChallenge?.challengeId)
        usernameView2.setText(itemUserChallenge?.user?.name)
        usernameView2.setBadgeType(itemUserChallenge?.user)
        // When the user has an avatar URL, the avatar_loading drawable shows as a thumbnail while
        // the image loads, and ic_avataro_40 shows on error; the return skips the direct fallback
        // below.
        if (itemUserChallenge?.user != null && itemUserChallenge.user.avatarUrl != null) {
            Glide.with(itemView.getContext())
                .load(itemUserChallenge.user.avatarUrl)
                .thumbnail(
                    Glide.with(itemView.getContext())
                        .load(R.drawable.avatar_loading)
                )
                .centerCrop()
                .error(R.drawable.ic_avataro_40)
                .into(avatarView)
            return
        }
        avatarView.setImageResource(R.drawable.ic_avataro_40)
    }

    companion object
}

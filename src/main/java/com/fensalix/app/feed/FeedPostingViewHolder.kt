/*
 * Shows a pending upload in the feed as a card for the current user, with a loading animation
 * while the upload runs and an error panel with retry and cancel buttons if it fails. bind() picks
 * one of four containers by the posting's index, hides all four, shows the chosen one and fills it
 * from ParseUser.getCurrentUser() and the posting's content. The posting's flagged field decides
 * whether the progress views or the error view are shown. The retry and cancel buttons, set once
 * in init, pass the content of the last bound posting to the optional callback.
 */
package com.fensalix.app.feed

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.pojos.FeedPostingViewHolderCallback
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.widgets.UsernameTextView
import com.parse.ParseFile
import com.parse.ParseUser

class FeedPostingViewHolder(view: View, val callback: FeedPostingViewHolderCallback?) : RecyclerView.ViewHolder(view) {
    val hintView: ImageView
    val statusText: TextView
    val loadingAnimation: LottieAnimationView
    val progressContainer: View
    val errorContainer: ConstraintLayout
    val statusLabel: TextView
    /**
     * The last posting bound, read by the button listeners; it is null until the first bind().
     */
    var item: FeedItemPosting? = null

    fun bind(item: FeedItemPosting) {
        // A flagged posting is treated as a failed upload, which shows the error container instead
        // of the progress views.
        val isErrored: Boolean = item.flagged
        val content: FeedItem? = item.item
        this.item = item
        // 1: outfit, 2: challenge, 3: item, 4: group text
        val type: Int = item.index
        // Indexes other than 1 to 4 return before any view changes, so the holder keeps whatever
        // it showed before; index 5, for example, leaves the card untouched.
        if (type != 1 && type != 2 && type != 3) {
            if (type != 4) {
                return
            }
            // Only the container for this type is made visible; the others are hidden first.
            hideContainers()
            val addToGroup: View = itemView.findViewById(R.id.text_container)
            addToGroup.setVisibility(View.VISIBLE)
            val avatarView: ImageView = addToGroup.findViewById(R.id.author_avatar)
            val userName: UsernameTextView = addToGroup.findViewById(R.id.author_name)
            val ownerLabel: TextView = addToGroup.findViewById(R.id.label)
            val subtitle: TextView = addToGroup.findViewById(R.id.author_subtitle)
            val text: TextView = addToGroup.findViewById(R.id.text_content)
            val user: UserItem = TransformUtils.createUserItem(ParseUser.getCurrentUser())
            userName.setText(user.username)
            userName.setBadgeType(user)
            subtitle.setText(R.string.posting)
            val groupTextFeedItem: GroupTextFeedItem? = content as? GroupTextFeedItem
            // The owner label shows when the group owner's userId equals the current user's. A
            // missing group or owner gives null, which hides the label whenever the current user
            // has an ID.
            if (groupTextFeedItem?.group?.owner?.userId == user.userId) {
                ownerLabel.setVisibility(View.VISIBLE)
            } else {
                ownerLabel.setVisibility(View.GONE)
            }
            // The text post shows the content's url field as its body.
            text.text = content?.url
            Glide.with(itemView.getContext())
                .load(user.avatarUrl)
                .placeholder(R.drawable.ic_avataro_40)
                .error(R.drawable.ic_avataro_40)
                .centerCrop()
                .into(avatarView)
            // This branch leaves hintView and statusText as they were, while the branch for types
            // 1 to 3 hides them.
            loadingAnimation.setVisibility(if (!isErrored) View.VISIBLE else View.GONE)
            progressContainer.setVisibility(if (!isErrored) View.VISIBLE else View.GONE)
            errorContainer.setVisibility(if (isErrored) View.VISIBLE else View.GONE)
            statusLabel.setText("Failed to upload Text Post")
            return
        }
        val bm: Bitmap? = item.bitmap
        // The type is already 1, 2 or 3 here, so the else branch exists only to make the when
        // complete.
        val addToGroup: View = when (type) {
            1 -> itemView.findViewById(R.id.outfit_container)
            2 -> itemView.findViewById(R.id.challenge_container)
            3 -> itemView.findViewById(R.id.inspiration_container)
            else -> throw IllegalStateException("Invalid type of FeedItemPosting")
        }
        hideContainers()
        addToGroup.setVisibility(View.VISIBLE)
        val userName: UsernameTextView = addToGroup.findViewById(R.id.username)
        val date: TextView = addToGroup.findViewById(R.id.date)
        val photo: ImageView = addToGroup.findViewById(R.id.photo)
        val user: ParseUser = ParseUser.getCurrentUser()
        // The avatar comes from the current user's profilePicture file, not from the posting's
        // content.
        val url: ParseFile? = user.getParseFile("profilePicture")
        // Uses avatar2 when the content's user is followed; otherwise, including when the content
        // or its user is null, it uses avatar.
        val avatarView: ImageView = if (content != null && content.user != null && content.user.isFollowed) {
            addToGroup.findViewById(R.id.avatar2)
        } else {
            addToGroup.findViewById(R.id.avatar)
        }
        Glide.with(itemView.getContext())
            .load(if (url == null) "" else url.getUrl())
            .placeholder(R.drawable.ic_avataro_40)
            .error(R.drawable.ic_avataro_40)
            .centerCrop()
            .into(avatarView)
        userName.setText(user.getUsername())
        date.setText("Posting...")
        // A local bitmap takes priority. Without one, only item postings (type 3) have an image
        // URL, from the quick-add item's imageIphone; other types load null.
        if (bm != null) {
            Glide.with(itemView.getContext()).load(bm).into(photo)
        } else {
            val imageUrl: String? = if (type == 3) {
                (content as? FeedItemItem)?.quickAddItem?.imageIphone
            } else {
                null
            }
            Glide.with(itemView.getContext()).load(imageUrl).into(photo)
        }
        hintView.visibility = View.GONE
        statusText.visibility = View.GONE
        loadingAnimation.setVisibility(if (!isErrored) View.VISIBLE else View.GONE)
        progressContainer.setVisibility(if (!isErrored) View.VISIBLE else View.GONE)
        errorContainer.setVisibility(if (isErrored) View.VISIBLE else View.GONE)
        // Like the container choice above, the else branch cannot be reached for types 1 to 3.
        val statusMessage: String = when (type) {
            1 -> "Failed to upload Outfit Post"
            2 -> "Failed to upload Challenge Post"
            3 -> "Failed to upload Item Post"
            else -> throw IllegalStateException("Invalid type of FeedItemPosting")
        }
        statusLabel.setText(statusMessage)
    }

    /**
     * Hides all four containers, including text_container, so a recycled holder shows only the one
     * that bind() then makes visible.
     */
    private fun hideContainers() {
        itemView.findViewById<View>(R.id.outfit_container).visibility = View.GONE
        itemView.findViewById<View>(R.id.challenge_container).visibility = View.GONE
        itemView.findViewById<View>(R.id.inspiration_container).visibility = View.GONE
        itemView.findViewById<View>(R.id.text_container).visibility = View.GONE
    }

    companion object {
        /**
         * Inflates feed_posting_view with the parent's context but does not attach it, since
         * RecyclerView adds item views itself.
         */
        fun create(parent: ViewGroup, callback: FeedPostingViewHolderCallback?): FeedPostingViewHolder {
            val view: View = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.feed_posting_view,
                parent,
                false
            )
            return FeedPostingViewHolder(view, callback)
        }
    }

    init {
        hintView = view.findViewById<View>(R.id.hint) as ImageView
        statusText = view.findViewById<View>(R.id.status) as TextView
        val buttonRetry: Button = view.findViewById<View>(R.id.button_retry) as Button
        val buttonCancel: Button = view.findViewById<View>(R.id.button_cancel) as Button
        loadingAnimation = view.findViewById<View>(R.id.loading_animation) as LottieAnimationView
        progressContainer = view.findViewById<View>(R.id.progress_container)
        errorContainer = view.findViewById<View>(R.id.error_container) as ConstraintLayout
        statusLabel = view.findViewById<View>(R.id.status_label) as TextView
        // Retry sends the posting's content to onContentClick, and cancel sends it to
        // onContentLongClick. Both act only while the holder has an adapter position and an item
        // with content.
        buttonRetry.setOnClickListener { v: View? ->
            if (adapterPosition != RecyclerView.NO_POSITION) {
                item?.content?.let { callback?.onContentClick(it) }
            }
        }
        buttonCancel.setOnClickListener { v: View? ->
            if (adapterPosition != RecyclerView.NO_POSITION) {
                item?.content?.let { callback?.onContentLongClick(it) }
            }
        }
    }
}

/*
 * Shows an activity feed in a RecyclerView, where each row pairs a user avatar with a styled
 * message, a relative timestamp and an optional thumbnail, and null list entries become a progress
 * row. Lists go to the AsyncListDiffer, which diffs them by item id and notifies this adapter of
 * the changes. onCreateViewHolder inflates one of two layouts by view type and fills the holder's
 * view fields, and onBindViewHolder then reads the current list at the bound position. The message
 * is assembled in a StringBuilder while character offsets are recorded, and those offsets then
 * place bold, regular and italic spans over that same text.
 */
package com.fensalix.app.adapters

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.fensalix.app.R
import com.fensalix.app.activities.ActivityCenterActivity
import com.fensalix.app.pojos.ActivityItem

class ActivityAdapter(val activity: ActivityCenterActivity, val recyclerView: RecyclerView, val listener: ActivityCenterActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface ActivityAdapterListener {}

    /**
     * Holds the displayed list; every read in this adapter goes through currentList, so new data
     * has to arrive through submitList to be seen and diffed.
     */
    val differ: AsyncListDiffer<ActivityItem>

    init {
        // Passing this adapter as the update target makes the differ call its notify methods after
        // each diff, which it computes off the main thread.
        differ = AsyncListDiffer(this, diffCallback)
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries get type 1, which onCreateViewHolder turns into a progress row; any present
        // item is type 0.
        return if (differ.currentList[position] != null) 0 else 1
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val imageView = holder.thumbnail
            val messageText = holder.messageText
            val container = holder.container
            var avatarImageView = holder.avatar
            val item = differ.currentList[position]
            // Subscribed users show their avatar inside the container, so the local
            // avatarImageView is switched to subscribedAvatar and the image load below targets it;
            // both visibilities are set every time because holders are recycled between subscribed
            // and unsubscribed users.
            if (item.user != null && item.user?.subscribed == true) {
                avatarImageView.visibility = View.GONE
                container.visibility = View.VISIBLE
                avatarImageView = holder.subscribedAvatar
            } else {
                avatarImageView.visibility = View.VISIBLE
                container.visibility = View.GONE
            }
            val context: Context = activity
            if (item.user!!.avatarUrl != null) {
                (Glide.with(context).load(item.user!!.avatarUrl).centerCrop() as RequestBuilder<*>).into(avatarImageView)
            } else {
                avatarImageView.setImageResource(R.drawable.placeholder)
            }
            // The text is laid out as the name and a space, then the template part, then an
            // optional quoted comment or mentioned text; boldEndIndex marks where the template
            // part starts and checkBold covers the name alone.
            val string = StringBuilder()
            string.append(item.user!!.name).append(" ")
            val boldEndIndex = string.length
            val italicEndIndex: Int
            var linkIndexStart = -1
            var linkIndexEnd = -1
            val checkBold = item.user!!.name.length
            if (item.type == "shareUserChallengeOutfit" || item.type == "commentSharedUserChallengeOutfit" || item.type == "likeSharedUserChallengeOutfit" || item.type == "shareUserChallenge" || item.type == "announceTimedChallengeWinners") {
                if (item.objectName != null) {
                    val quote = "\"${item.objectName}\""
                    val quoted = String.format(item.template, quote)
                    italicEndIndex = quoted.length
                    string.append(quoted)
                    // Only the template text before %1$s comes ahead of the quote, so its index in
                    // the template plus boldEndIndex is the quote's offset in the full text.
                    // Example: name Ann gives boldEndIndex 4, and template shared %1$s with
                    // objectName Red gives a 5-character quote at 7 + 4 = 11, bolded from 11 to
                    // 16.
                    linkIndexStart = item.template.indexOf("%1\$s") + boldEndIndex
                    linkIndexEnd = quote.length
                } else {
                    val placeholder = String.format(item.template,activity.getString(R.string.someone))
                    italicEndIndex = placeholder.length
                    string.append(placeholder)
                }
            } else {
                // Other types append the template unformatted, so its own length is the length of
                // the template part.
                italicEndIndex = item.template.length
                string.append(item.template)
            }
            if (item.type != "mentionSharedTextPost") {
                if (item.comment != null) {
                    string.append(" \"").append(item.comment).append("\"")
                }
            } else if (item.mentionedText != null) {
                string.append(" ").append(item.mentionedText)
            }
            // End of the template part: in the Ann example 4 + 12 = 16, which is where any
            // appended comment or mention begins.
            val checkItalic = boldEndIndex + italicEndIndex
            // Winner notices are rebuilt from the template alone, so the name, comment and mention
            // assembled above are not shown; the quoted object name is bold and the text before it
            // regular.
            if (item.type == "timedChallengeWinner") {
                val quote = "\"${item.objectName}\""
                val quoted = String.format(item.template, quote)
                val spannedString = SpannableString(quoted)
                // As with linkIndexStart, nothing but literal template text precedes the
                // placeholder, so its template index is also the quote's index in the formatted
                // text.
                val quoteIndex = item.template.indexOf("%1\$s")

                spannedString.setSpan(
                    TextAppearanceSpan(activity, R.style.ActivityCenterItem_BoldText),
                    quoteIndex,
                    quoteIndex + quote.length, // Exclusive end, just past the closing quote
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannedString.setSpan(
                    TextAppearanceSpan(activity, R.style.ActivityCenterItem_RegularText),
                    0,
                    quoteIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                messageText.setText(spannedString, TextView.BufferType.SPANNABLE)
            } else {
                val spannedString = SpannableString(string.toString())
                spannedString.setSpan(
                    TextAppearanceSpan(activity, R.style.ActivityCenterItem_BoldText),
                    0,
                    checkBold,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannedString.setSpan(
                    TextAppearanceSpan(activity, R.style.ActivityCenterItem_RegularText),
                    boldEndIndex,
                    checkItalic,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (linkIndexStart != -1) {
                    spannedString.setSpan(
                        TextAppearanceSpan(activity, R.style.ActivityCenterItem_BoldText),
                        linkIndexStart,
                        linkIndexStart + linkIndexEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Quoted comment in italics
                if (item.type != "mentionSharedTextPost") {
                    val message = item.comment
                    if (message != null) {
                        // Skips the space added before the opening quote, and the span covers the
                        // comment plus its two quote marks: with checkItalic 16 and comment nice
                        // it runs from 17 to 17 + 4 + 2 = 23, the end of the text.
                        val start = checkItalic + 1
                        spannedString.setSpan(
                            TextAppearanceSpan(activity, R.style.ActivityCenterItem_ItalicText),
                            start,
                            start + message.length + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    // The span starts at the appended space, which is why one is added to the
                    // mention's length.
                    item.mentionedText?.let {
                        spannedString.setSpan(
                            TextAppearanceSpan(activity, R.style.ActivityCenterItem_BoldText),
                            checkItalic,
                            checkItalic + it.length + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                messageText.setText(spannedString, TextView.BufferType.SPANNABLE)
            }

            val createdAt = item.createdAt
            // Formats the item's age against the current time at one-second resolution, giving
            // text such as 5 minutes ago.
            val createdAtStr =
                DateUtils.getRelativeTimeSpanString(createdAt.time, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, 0)
                    .toString()
            holder.timeText.text = createdAtStr
            if (item.thumbnailUrl != null) {
                (Glide.with(context).load(item.thumbnailUrl).centerCrop() as RequestBuilder<*>).into(imageView)
            } else {
                // Resource 0 clears the image, so a recycled row does not keep a previous item's
                // thumbnail.
                imageView.setImageResource(0)
            }
        } else {
            val progressViewHolder = holder as ProgressViewHolder
            // Progress rows carry no data; binding only sets the bar to indeterminate.
            progressViewHolder.progressBar.isIndeterminate = true
        }
    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var progressBar: ProgressBar

    }

    /**
     * The view fields are lateinit and are filled in onCreateViewHolder right after construction,
     * before any bind reads them.
     */
    class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        lateinit var avatar: ImageView
        lateinit var messageText: TextView
        lateinit var timeText: TextView
        lateinit var thumbnail: ImageView
        lateinit var subscribedAvatar: ImageView
        lateinit var container: ConstraintLayout

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_activity, parent, false)
            val viewHolder = ItemViewHolder(view)
            val avatar = view.findViewById<ImageView>(R.id.imageview_avatar)
            val container = view.findViewById<ConstraintLayout>(R.id.subscribed_avatar_container)

            // The whole row and, below, the avatar and the subscribed-avatar container get
            // separate click listeners, so taps on the avatars are handled apart from taps
            // elsewhere in the row.
            view.setOnClickListener(AdapterClickListener(this, container, avatar, 0))

            for (v in listOf(
                avatar,
                container
            )) {
                v.setOnClickListener(AdapterClickDispatcher(3, this, view))
            }
            viewHolder.avatar = view.findViewById(R.id.imageview_avatar)
            viewHolder.messageText = view.findViewById(R.id.textview_message)
            viewHolder.timeText = view.findViewById(R.id.textview_time)
            viewHolder.thumbnail = view.findViewById(R.id.imageview_thumbnail)
            viewHolder.subscribedAvatar =
                view.findViewById(R.id.subscribed_user_avatar)
            viewHolder.container = view.findViewById(R.id.subscribed_avatar_container)

            viewHolder
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
            val viewHolder = ProgressViewHolder(view)
            viewHolder.progressBar = view.findViewById(R.id.progress_bar)
            viewHolder
        }
    }

    companion object {
        /**
         * Shared by every instance: areItemsTheSame matches rows by id, and areContentsTheSame
         * uses equals on the whole item to decide whether a matched row needs rebinding.
         */
        val diffCallback: DiffUtil.ItemCallback<ActivityItem> =
            object : DiffUtil.ItemCallback<ActivityItem>() {
                override fun areContentsTheSame(
                    oldItem: ActivityItem,
                    newItem: ActivityItem
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: ActivityItem,
                    newItem: ActivityItem
                ): Boolean {
                    // Two null entries count as the same row and a null never matches an item, so
                    // progress rows diff against each other without reaching the id comparison.
                    return if (oldItem == null && newItem == null) {
                        true
                    } else if (oldItem == null || newItem == null) {
                        false
                    } else {
                        oldItem.id == newItem.id
                    }
                }
            }
    }
}

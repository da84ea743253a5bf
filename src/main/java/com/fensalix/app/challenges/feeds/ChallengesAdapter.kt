/*
 * Shows challenges in a RecyclerView with a single row layout. Each holder looks up its views once
 * in onCreateViewHolder, and onBindViewHolder fills them from the differ's current list. The
 * AsyncListDiffer owns the data: the item count and every bind read differ.currentList, and
 * DIFF_CALLBACK decides which rows move and which redraw. Row clicks go through
 * ChallengeItemClickListener, which turns the clicked view into an adapter position and forwards
 * it to the host's listener.
 */
package com.fensalix.app.challenges.feeds

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fensalix.app.R
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.utils.GradientTransform
import com.fensalix.app.utils.Utils
import com.fensalix.app.widgets.UsernameTextView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.load.MultiTransformation

private class ChallengeItemClickListener(
    private val adapter: ChallengesAdapter,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a view that is no longer
        // bound; when recyclerView is null, the listener receives 0.
        adapter.listener.onItemClick(adapter.recyclerView?.getChildAdapterPosition(view) ?: 0)
    }
}

private const val TYPE_USER_CHALLENGE = 1

class ChallengesAdapter(
    val context: Context,
    val itemHeight: Int,
    val listener: ChallengesAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by the click listener to map a row view to its position, so the owner has to set it for
     * clicks to report real positions.
     */
    var recyclerView: RecyclerView? = null

    override fun getItemCount() = differ.currentList.size

    /**
     * Every position returns the same type, so the error branch in onCreateViewHolder is reached
     * only by a type this method never returns.
     */
    override fun getItemViewType(position: Int) = TYPE_USER_CHALLENGE

    class UserChallengeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var titleView: TextView
        lateinit var descriptionView: TextView
        lateinit var imageView: ImageView
        lateinit var usernameView: UsernameTextView
    }

    /**
     * Holds the current list; submitted lists are diffed in the background and the updates are
     * dispatched to this adapter, so reads go through differ.currentList.
     */
    internal val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    interface ChallengesAdapterListener {
        fun onItemClick(position: Int)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Forces every row to itemHeight on each bind; the cast assumes margin layout params,
        // which RecyclerView's own LayoutParams are.
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = itemHeight
        }

        if (holder is UserChallengeViewHolder) {
            val challenge = differ.currentList[position]
            val owner = challenge.owner
            val image = challenge.imageUrl
            val username = holder.usernameView
            val imageView = holder.imageView
            holder.titleView.text = challenge.name
            holder.descriptionView.text = challenge.description
            // With a URL, Glide applies the gradient and the 8 dp rounded corners as one combined
            // bitmap transform and shows the placeholder while loading; the elvis branch runs only
            // for a null URL, because into() returns a target.
            image?.let { imageUrl ->
                val transformations = MultiTransformation(
                    GradientTransform(),
                    RoundedCornersTransformation(Utils.getPx(context, 8f).toInt(), 0)
                )
                Glide.with(context)
                    .asDrawable()
                    .load(imageUrl)
                    .apply(
                        RequestOptions.bitmapTransform(transformations)
                    )
                    .placeholder(R.drawable.comb_placeholder)
                    .into(imageView)
            } ?: imageView.setImageResource(R.drawable.comb_placeholder)
            owner?.let { username.setText(owner.name) }
            username.setBadgeType(owner)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            TYPE_USER_CHALLENGE -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.inflater_item_user_challenge, parent, false)
                view.setOnClickListener(ChallengeItemClickListener(this, view))
                UserChallengeViewHolder(view).apply {
                    titleView = view.findViewById(R.id.user_challenge_title)
                    descriptionView = view.findViewById(R.id.user_challenge_description)
                    imageView = view.findViewById(R.id.user_challenge_image_view)
                    usernameView = view.findViewById(R.id.user_challenge_username_view)
                }
            }
            else -> throw RuntimeException("Invalid viewType: $viewType")
        }
        return viewHolder
    }


    companion object {
        /**
         * Rows with equal ids count as the same challenge, so an edited challenge redraws in place
         * instead of being removed and reinserted; content equality relies on Challenge's equals.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Challenge>() {
            override fun areItemsTheSame(oldItem: Challenge, newItem: Challenge) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Challenge, newItem: Challenge) = oldItem == newItem
        }
    }

}

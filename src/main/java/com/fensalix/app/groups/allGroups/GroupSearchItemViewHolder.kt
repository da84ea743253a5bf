/*
 * Shows one group in the search results. bind copies the group's name, member count, description
 * and private flag into the row's views and loads its image with Glide. create inflates the row
 * layout and builds the holder. The constructor attaches a click listener tagged 2 to the whole
 * row, and item stays null until bind runs.
 */
package com.fensalix.app.groups.allGroups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R


class GroupSearchItemViewHolder(
    view: View,
    val callback: GroupSearchItemViewHolderCallback,
) : RecyclerView.ViewHolder(view) {

    fun bind(item: GroupListItem.ItemGroupSearchResult) {
        this.item = item

        val group = item.group
        titleView.text = group.name
        // "%,d" groups digits by the default locale; for example, 12345 becomes "12,345" in
        // English.
        subtitleView.text = String.format("%,d", group.memberCount)
        detailView.text = group.description
        // Both states are set on every bind because holders are recycled. GONE lets non-private
        // rows reclaim the badge's space.
        badgeView.visibility = if (group.isPrivate) View.VISIBLE else View.GONE

        // Loading into imageView replaces any earlier Glide request for that view, so a recycled
        // row does not show the previous group's image.
        Glide.with(root)
            .load(group.image)
            .into(imageView)
    }

    val root: View = view
    val titleView: TextView = view.findViewById(R.id.view_holder_title)
    val subtitleView: TextView = view.findViewById(R.id.view_holder_subtitle)
    val detailView: TextView = view.findViewById(R.id.view_holder_detail)
    val badgeView: TextView = view.findViewById(R.id.group_search_item_view_holder_badge)
    val imageView: ImageView = view.findViewById(R.id.view_holder_image_view)

    var item: GroupListItem.ItemGroupSearchResult? = null

    init {
        view.setOnClickListener(GroupViewHolderClickListener(this, 2))
    }

    companion object {

        fun create(parent: ViewGroup, callback: GroupSearchItemViewHolderCallback): GroupSearchItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the view itself, while parent still
            // supplies layout params.
            val view = inflater.inflate(R.layout.item_group_card_lists_action, parent, false)
            return GroupSearchItemViewHolder(view, callback)
        }

        const val VIEW_TYPE: Int = 0
    }
}

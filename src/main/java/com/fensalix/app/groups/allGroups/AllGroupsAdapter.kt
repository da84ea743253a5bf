/*
 * Turns a paged stream of GroupListItem values into grid or list rows. PagingDataAdapter diffs
 * each page with diffCallback, getItemViewType maps each item subtype to a number,
 * onCreateViewHolder builds the holder for that number, and onBindViewHolder fills it. Both type
 * methods must use the same numbers, and the fragment also reads getItemViewType to size grid
 * spans. Holders report clicks through the callback given to the constructor.
 */
package com.fensalix.app.groups.allGroups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Adapter for AllGroupsFragment. This is to show all groups in the app
 * in a paginated manner.
 */
class AllGroupsAdapter(val callback: AllGroupsAdapterCallback) : PagingDataAdapter<GroupListItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Identity depends on the subtype. Two description items always match, and categories and
         * groups match by id. Items of different subtypes never match, so a row that changes
         * subtype is removed and reinserted rather than rebound.
         */
        val diffCallback = object : DiffUtil.ItemCallback<GroupListItem>() {
            override fun areItemsTheSame(oldItem: GroupListItem, newItem: GroupListItem): Boolean {
                return if (oldItem is GroupListItem.ItemDescription && newItem is GroupListItem.ItemDescription) {
                    true
                } else if (oldItem is GroupListItem.ItemGroupCategory && newItem is GroupListItem.ItemGroupCategory) {
                    oldItem.category.id == newItem.category.id
                } else if (oldItem is GroupListItem.ItemGroup && newItem is GroupListItem.ItemGroup) {
                    oldItem.group.id == newItem.group.id
                } else if (oldItem is GroupListItem.ItemGroupSearchResult && newItem is GroupListItem.ItemGroupSearchResult) {
                    oldItem.group.id == newItem.group.id
                } else {
                    false
                }
            }

            // DiffUtil calls this only after areItemsTheSame returned true. It compares whole
            // category or group objects with equals, so any changed field rebinds the row.
            override fun areContentsTheSame(oldItem: GroupListItem, newItem: GroupListItem): Boolean {
                return if (oldItem is GroupListItem.ItemDescription && newItem is GroupListItem.ItemDescription) {
                    true
                } else if (oldItem is GroupListItem.ItemGroupCategory && newItem is GroupListItem.ItemGroupCategory) {
                    oldItem.category == newItem.category
                } else if (oldItem is GroupListItem.ItemGroup && newItem is GroupListItem.ItemGroup) {
                    oldItem.group == newItem.group
                } else if (oldItem is GroupListItem.ItemGroupSearchResult && newItem is GroupListItem.ItemGroupSearchResult) {
                    oldItem.group == newItem.group
                } else {
                    false
                }
            }
        }
    }

    /**
     * @return int For an item at a given position, return the view type.
     * NOTE: The view types must not conflict
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // The numbers must differ from each other and match those in onCreateViewHolder. The
        // fragment's span lookup also uses 378 to give a group one third of a row. An item that is
        // none of the four subtypes throws.
        return if (item is GroupListItem.ItemDescription) {
            123
        } else if (item is GroupListItem.ItemGroupCategory) {
            345
        } else if (item is GroupListItem.ItemGroup) {
            378
        } else if (item is GroupListItem.ItemGroupSearchResult) {
            3178
        } else {
            throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Each branch binds only when the holder and item types agree. A description row, or a
        // mismatched pair, is left as it was created.
        if (holder is GroupCategoryViewHolder && item is GroupListItem.ItemGroupCategory) {
            holder.category = item
            holder.titleView.text = item.category.getName()
        } else if (holder is GroupItemViewHolder && item is GroupListItem.ItemGroup) {
            holder.item = item
            holder.titleView.text = item.group.name
            // Formats with the default locale's grouping separators, e.g. 12345 becomes 12,345 in
            // English.
            holder.subtitleView.text = String.format("%,d", item.group.memberCount)

            // Ties the load to the row view, so a recycled row requests the new group's image into
            // the same ImageView.
            Glide.with(holder.root)
                    .load(item.group.image)
                    .into(holder.imageView)
        } else if (holder is GroupSearchItemViewHolder && item is GroupListItem.ItemGroupSearchResult) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val callback = this.callback
        return if (viewType == 345) {
            GroupCategoryViewHolder(LayoutInflater.from(parent.context).inflate(2131493159, parent, false), callback)
        } else if (viewType == 378) {
            GroupItemViewHolder(LayoutInflater.from(parent.context).inflate(2131493162, parent, false), callback)
        } else if (viewType == 3178) {
            GroupSearchItemViewHolder.create(parent, callback)
        } else {
            // this is actually the header, i.e. we don't care about content of this ViewHolder.
            // it's just some static text
            GroupsDescriptionViewHolder(LayoutInflater.from(parent.context).inflate(2131493161, parent, false))
        }
    }

}

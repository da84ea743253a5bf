/*
 * Shows a paged, mixed list of rows: plain groups, section headers, search results, overview cards
 * and an empty-state row. For each position, getItemViewType picks a type constant from the item's
 * class, and onCreateViewHolder inflates the matching holder. onBindViewHolder fills the holder
 * only when the holder and item kinds agree. DIFF_CALLBACK lets paging updates work out which rows
 * stayed and which changed, and taps reach the shared callback through the holders.
 */
package com.fensalix.app.groups.userGroups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.groups.allGroups.GroupListItem
import com.fensalix.app.groups.allGroups.GroupSearchItemViewHolder
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.getVisibility

class UserGroupsAdapter(
        private val callback: UserGroupsAdapterCallback
) : PagingDataAdapter<GroupListItem, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
) {
    /**
     * A null item leaves the holder untouched, and so does any holder and item pair that matches
     * no branch, such as the empty-state row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return

        if (holder is UserGroupViewHolder && item is GroupListItem.ItemGroup) {
            holder.group = item

            val group = item.group

            holder.nameView.text = group.name

            // Uses the default locale's grouping, so 12345 becomes "12,345" in an English locale.
            holder.memberCountView.text = String.format("%,d", group.memberCount)

            // Only shown to the owner when there are pending requests
            val show = group.requestCount ?: 0 > 0 && group.owner?.userId == ParseUtils.getParseUserId()

            // A null requestCount counts as 0, which keeps the icon hidden. With 3 requests, it
            // shows only if the owner's userId equals the current Parse user id. INVISIBLE rather
            // than GONE keeps the icon's space, so the row layout does not shift.
            holder.privateIcon.visibility = when (show) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }

            // Glide ties the load to the row's view, and calling into() on a recycled avatar
            // replaces that view's earlier request.
            Glide
                    .with(holder.itemView)
                    .load(group.image)
                    .into(holder.avatarView)
        } else if (holder is GroupsSectionViewHolder && item is GroupListItem.ItemGroupSection) {
            holder.titleView.setText(item.section)
        } else if (holder is GroupSearchItemViewHolder) {
            // A search holder given any other item kind is left as it was.
            if (item is GroupListItem.ItemGroupSearchResult) {
                holder.bind(item)
            }
        } else if (holder is GroupOverviewViewHolder && item is GroupListItem.ItemGroupOverview) {
            holder.overviewItem = item

            val group = item.group

            holder.nameView.text = group.name
            holder.memberCountView.text = String.format("%,d", group.memberCount)
            holder.descriptionView.text = group.description
            // GONE removes the badge's space entirely when the group is not private.
            holder.badgeView.visibility = if (group.isPrivate) View.VISIBLE else View.GONE

            Glide
                    .with(holder.itemView)
                    .load(group.image)
                    .into(holder.avatarView)
        }
    }

    /**
     * Every type constant other than the four named ones, including SECTION_VIEW_HOLDER, falls
     * into the else branch and gets a section header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            OVERVIEW_VIEW_HOLDER -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_group_overview, parent, false)
                GroupOverviewViewHolder(view, callback)
            }
            GROUP_VIEW_HOLDER -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_group, parent, false)
                UserGroupViewHolder(view, callback)
            }
            SEARCH_VIEW_HOLDER -> {
                GroupSearchItemViewHolder.create(parent, callback)
            }
            EMPTY_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_own_groups_empty, parent, false)
                MyOwnGroupsEmptyViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_groups_section, parent, false)
                GroupsSectionViewHolder(view)
            }
        }
    }

    /**
     * Matches on the item's class. A null item, which PagingDataAdapter gives for a placeholder,
     * reaches else and throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is GroupListItem.ItemGroup -> GROUP_VIEW_HOLDER
            is GroupListItem.ItemGroupSection -> SECTION_VIEW_HOLDER
            is GroupListItem.ItemGroupSearchResult -> SEARCH_VIEW_HOLDER
            is GroupListItem.ItemGroupOverview -> OVERVIEW_VIEW_HOLDER
            // Compared by equality against that single value rather than by type.
            GroupListItem.ItemMyOwnGroupsEmpty -> EMPTY_VIEW_HOLDER
            else -> throw IllegalStateException()
        }
    }

    companion object {
        /**
         * Two items count as the same row only when both are of the same kind. Plain, search and
         * overview rows also need equal group objects, and section rows need the identical section
         * reference. Mixed kinds never match.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GroupListItem>() {
            override fun areItemsTheSame(
                    oldItem: GroupListItem,
                    newItem: GroupListItem
            ): Boolean {
                return when {
                    oldItem is GroupListItem.ItemGroup && newItem is GroupListItem.ItemGroup -> {
                        oldItem.group == newItem.group
                    }
                    oldItem is GroupListItem.ItemGroupSection && newItem is GroupListItem.ItemGroupSection -> {
                        oldItem.section === newItem.section
                    }
                    oldItem is GroupListItem.ItemGroupSearchResult && newItem is GroupListItem.ItemGroupSearchResult -> {
                        oldItem.group == newItem.group
                    }
                    oldItem is GroupListItem.ItemGroupOverview && newItem is GroupListItem.ItemGroupOverview -> {
                        oldItem.group == newItem.group
                    }
                    else -> {
                        false
                    }
                }
            }

            // After rows match, contents are judged by group id alone. A matched pair with the
            // same id is therefore not rebound, even if other group fields differ.
            override fun areContentsTheSame(
                    oldItem: GroupListItem,
                    newItem: GroupListItem
            ): Boolean {
                return when {
                    oldItem is GroupListItem.ItemGroup && newItem is GroupListItem.ItemGroup -> {
                        oldItem.group.id == newItem.group.id
                    }
                    oldItem is GroupListItem.ItemGroupSection && newItem is GroupListItem.ItemGroupSection -> {
                        oldItem.section === newItem.section
                    }
                    oldItem is GroupListItem.ItemGroupSearchResult && newItem is GroupListItem.ItemGroupSearchResult -> {
                        oldItem.group.id == newItem.group.id
                    }
                    oldItem is GroupListItem.ItemGroupOverview && newItem is GroupListItem.ItemGroupOverview -> {
                        oldItem.group.id == newItem.group.id
                    }
                    else -> {
                        false
                    }
                }
            }
        }

        /**
         * The values only need to be distinct, because they link getItemViewType to
         * onCreateViewHolder.
         */
        private const val SECTION_VIEW_HOLDER = 345
        private const val GROUP_VIEW_HOLDER = 378
        private const val SEARCH_VIEW_HOLDER = 3178
        private const val EMPTY_VIEW_HOLDER = 3432
        private const val OVERVIEW_VIEW_HOLDER = 4664
    }
}

package com.fensalix.app.itemDrawer

import androidx.recyclerview.widget.DiffUtil

class CategoryDiffUtil(
    private val oldList: MutableList<Category>,
    private val newList: MutableList<Category>,
    private val oldCategory: Category?,
    private val newCategory: Category?,
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows also count as changed when their selected state differs between the old and new
        // category. When the selection moves from A to B, row A reports changed.
        return oldList[oldItemPosition].name == newList[newItemPosition].name &&
            (oldList[oldItemPosition].id == oldCategory?.id) == (newList[newItemPosition].id == newCategory?.id)
    }
}

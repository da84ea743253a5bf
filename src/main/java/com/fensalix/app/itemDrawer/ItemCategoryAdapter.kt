/*
 * Drives a list of selectable category rows. A caller submits categories, and the adapter keeps at
 * most one selected category, reporting each selection change through Callback tagged with
 * adapterType. Rows with the all-category id use the no-icon holder, and every other row uses the
 * icon holder, whose clicks call selectCategory. Selection moves by animating visible holders
 * through AnimatedSelectableViewHolder, while rows that bind later snap to progress 0 or 1 in
 * onBindViewHolder. The RecyclerView reference is set on attach and cleared on detach, and each
 * method that needs it returns early while it is null.
 */
package com.fensalix.app.itemDrawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.utils.Utils

/**
 * When forceUpdate is true, a tap on the row that is already selected is not dropped but runs the
 * deselect branch of selectCategory.
 */
class ItemCategoryAdapter(
    val callback: Callback,
    val adapterType: String,
    val forceUpdate: Boolean,
): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemCategoryViewHolder.Callback,
    NoIconCategoryViewHolder.Callback
{
    var recyclerView: RecyclerView? = null

    var categories: List<Category> = listOf()

    companion object {
        // Built once, when the companion is first used, with the label resolved for three language
        // codes. Bind, view-type and selection code compare rows against these underscore ids.
        val popularCategory = Category(
            "_popular",
            Utils.getLocalisedString(App.getApp().baseContext, "en", R.string.popular),
            Utils.getLocalisedString(App.getApp().baseContext, "de", R.string.popular),
            Utils.getLocalisedString(App.getApp().baseContext, "es", R.string.popular)
        )

        val allCategory = Category(
            "_all",
            Utils.getLocalisedString(App.getApp().baseContext, "en", R.string.all),
            Utils.getLocalisedString(App.getApp().baseContext, "de", R.string.all),
            Utils.getLocalisedString(App.getApp().baseContext, "es", R.string.all)
        )
    }

    // Starts on popularCategory, so the popular row binds as selected until another category is
    // chosen; null means nothing is selected.
    var selectedCategory: Category? = popularCategory


    // Mutates the list passed in, because each flag inserts at index 0: popular goes in first and
    // all second. With both flags true, the list starts [all, popular, ...].
    fun submitCategories(list: ArrayList<Category>, showPopular: Boolean = false, showAll: Boolean = false) {
        if (showPopular) {
            list.add(0, popularCategory)
        }

        if (showAll) {
            list.add(0, allCategory)
        }

        val diffCallback = CategoryDiffUtil(
            oldList = categories.toMutableList(),
            newList = list.toMutableList(),
            oldCategory = selectedCategory,
            newCategory = selectedCategory
        )
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)


        // Replaced only after the diff has been computed from the old value and dispatched.
        categories = list
    }


    fun scrollToPosition(position: Int) {
        // Does nothing unless the attached layout manager is a LinearLayoutManager. A position of
        // -1, as returned by a failed indexOfFirst, is also ignored.
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager? ?: return

        recyclerView?.let {
            val index = position
            if (index == -1) return
            val smoothScroller = CenterSmoothScroller(it.context)
            smoothScroller.targetPosition = index
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }
    // Matches by id rather than equality, so another Category instance with the same id still
    // counts. Returns null both when nothing is selected and when the selected id is not in the
    // list.
    fun getSelectedIndex(): Int? {
        val selectedCategory = selectedCategory ?: return null

        val index = categories.indexOfFirst {
            it.id == selectedCategory.id
        }

        return if (index == -1) null else index
    }

    // position must index categories as currently bound. A repeat tap on the selected row returns
    // here unless forceUpdate is set.
    fun selectCategory(model: Category, position: Int) {
        val recyclerView = recyclerView ?: return

        if (getSelectedIndex() == position && !forceUpdate) return

        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)

        // For a new selection, the new row animates in if its holder is on screen. If it has no
        // holder, the state is set and the list scrolls so the row binds as selected when it
        // appears.
        if (getSelectedIndex() != position) {
            val previousCategory = selectedCategory
            val previousIndex = getSelectedIndex()

            if (viewHolder is AnimatedSelectableViewHolder) {
                viewHolder.setSelectedAnimated(true)
            } else if (viewHolder == null) {
                selectedCategory = model
                scrollToPosition(position)
            }

            // Taken before any assignment above, so this index is the old row.
            val selectedIndex = previousIndex
            // The previous row animates out. If that row is off screen, it binds at progress 0
            // later, because selectedCategory no longer matches its id.
            if (selectedIndex != null) {
                val previousViewHolder = recyclerView.findViewHolderForAdapterPosition(selectedIndex)

                if (previousViewHolder is AnimatedSelectableViewHolder) {
                    previousViewHolder.setSelectedAnimated(false)
                }
            }

            // The callback receives the old selection before selectedCategory is overwritten.
            callback.onCategorySelectionChanged(model, previousCategory, true, adapterType)
            selectedCategory = model
            scrollToPosition(position)
        } else {
            // In the sub-category adapter, tapping the already selected all row does nothing, so
            // all cannot be deselected there.
            if (adapterType == "ADAPTER_SUB_CATEGORY" && model.id == allCategory.id) {
                return
            }

            if (viewHolder is AnimatedSelectableViewHolder) {
                viewHolder.setSelectedAnimated(false)
            }

            callback.onCategorySelectionChanged(model, selectedCategory, false, adapterType)

            // Sub-categories fall back to all instead of to no selection. For example, with [all,
            // A, B] and A deselected, row 0 is rebound and selectedCategory becomes all.
            if (adapterType == "ADAPTER_SUB_CATEGORY") {
                val allCategoryPosition = categories.indexOfFirst { it == allCategory }

                if (allCategoryPosition != -1) {
                    notifyItemChanged(allCategoryPosition)
                }
                selectedCategory = allCategory
            } else {
                selectedCategory = null
            }
        }
    }

    // Animates only when the category differs from the current one and its row is on screen.
    // Otherwise it updates state without animating. Null clears the selection and rebinds the previously
    // selected row.
    fun applySelectedCategory(category: Category?) {
        val recyclerView = recyclerView ?: return

        // Matches by equality here, while getSelectedIndex matches by id; the result is -1 when
        // the category is absent.
        val position = categories.indexOfFirst { it == category }
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)

        if (getSelectedIndex() != position && category != null && viewHolder is AnimatedSelectableViewHolder) {
            selectCategory(category, position)
        } else {
            if (category != null) {
                val previousIndex = getSelectedIndex()
                selectedCategory = category
                // The previous row is rebound so that it snaps to unselected.
                if (previousIndex != null && previousIndex != position) {
                    notifyItemChanged(previousIndex)
                }
            } else {
                val previousIndex = getSelectedIndex()
                selectedCategory = category
                if (previousIndex != null) {
                    notifyItemChanged(previousIndex)
                }
            }
        }
    }



    override fun onCategoryClick(category: Category, position: Int) = selectCategory(category, position)

    override fun getItemCount(): Int {
        return categories.size
    }

    // Only the all category gets the no-icon layout; every other id, popular included, uses the
    // icon layout.
    override fun getItemViewType(position: Int): Int {
        // 234: category without an icon, 123: category with an icon
        return if (categories[position].id == allCategory.id) {
            234
        } else {
            123
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemCategoryViewHolder -> {
                val category = categories[position]
                val selectedCategory = selectedCategory
                // Selection is decided by id and applied without animation, since 1 or 0 snaps the
                // row to its end state.
                val selected = selectedCategory?.id == category.id

                holder.category = category
                val progressSetter = holder.progressSetter
                val root = holder.rootView

                val badgeView = holder.badgeView
                val imageView = holder.iconView
                val badgeUrl = category.iconSelectedUrl
                val iconUrl = category.iconUrl

                // Popular has no URLs to load, so it uses the built-in fire drawable, tinted with
                // the holder's colours.
                if (category.id == popularCategory.id) {
                    imageView.setImageResource(R.drawable.ic_baseline_local_fire_department_24)
                    badgeView.setImageResource(R.drawable.ic_baseline_local_fire_department_24)
                    imageView.setColorFilter(holder.highlightColor)
                    badgeView.setColorFilter(holder.whiteColor)

                } else {
                    // Filters are cleared because a reused holder may still carry the popular
                    // row's tint.
                    imageView.clearColorFilter()
                    badgeView.clearColorFilter()

                    val iconFallbackDrawable = root.context.getDrawable(R.drawable.item_category_darkgray_background)

                    // The fallback drawable serves as the placeholder while loading and as the
                    // image when loading fails.
                    if (iconUrl != null) {
                        Glide.with(root.context)
                            .load(iconUrl)
                            .placeholder(iconFallbackDrawable).error(iconFallbackDrawable)
                            .into(imageView)
                    } else {
                        imageView.setImageDrawable(iconFallbackDrawable)
                    }

                    val badgeFallbackDrawable = root.context.getDrawable(R.drawable.white_stadium_shape)

                    if (badgeUrl != null) {
                        Glide.with(root.context)
                            .load(badgeUrl)
                            .placeholder(badgeFallbackDrawable)
                            .error(badgeFallbackDrawable)
                            .into(badgeView)
                    } else {
                        badgeView.setImageDrawable(badgeFallbackDrawable)
                    }

                    imageView.colorFilter = null
                    badgeView.colorFilter = null
                }

                holder.labelView.text = category.name

                if (selected) {
                    progressSetter(1f)
                } else {
                    progressSetter(0f)
                }
            }

            is NoIconCategoryViewHolder -> {
                val category = categories[position]
                val selectedCategory = selectedCategory
                val selected = selectedCategory?.id == category.id
                val selectionAnimationProgressSetter = holder.selectionAnimation

                holder.category = category
                holder.label.text = category.name

                if (selected) {
                    selectionAnimationProgressSetter(1f)
                } else {
                    selectionAnimationProgressSetter(0f)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 234) {
            return NoIconCategoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_category_no_icon_layout, parent, false),
                adapter = this
            )
        } else {
            return ItemCategoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_category_layout, parent, false),
                this
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    // Snaps the holder's progress to 0 or 1 to match the current selection before the holder is
    // reused.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is AnimatedSelectableViewHolder) {
            holder.clearSelectionAnimation()
        }
    }

    // selected is true when category becomes the new selection and false when the current one is
    // toggled off.
    interface Callback {
        fun onCategorySelectionChanged(category: Category, oldCategory: Category?, selected: Boolean, adapterType: String)
    }

}

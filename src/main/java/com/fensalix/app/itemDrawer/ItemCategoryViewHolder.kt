/*
 * Renders one category row with an icon and animates its selection. A 500 ms linear ValueAnimator
 * from 0 to 1 feeds progressSetter, which slides the icon and label left. The adapter starts or
 * reverses the animation via setSelectedAnimated, snaps it with clearSelectionAnimation on
 * recycle, and receives row clicks through selectCategory.
 */
package com.fensalix.app.itemDrawer

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R

class ItemCategoryViewHolder(itemView: View, val adapter: ItemCategoryAdapter): RecyclerView.ViewHolder(itemView), AnimatedSelectableViewHolder {
    val rootView = itemView
    var category: Category? = null

    val card = itemView.findViewById<StadiumBorderMaterialCard>(R.id.rootCard)

    val iconView = itemView.findViewById<ImageView>(R.id.icon)
    val badgeView = itemView.findViewById<ImageView>(R.id.badge)
    val labelView: TextView = itemView.findViewById(R.id.label)

    val selectedTextColor = itemView.context.getColor(R.color.backgroundBlack)
    val unselectedTextColor = itemView.context.getColor(R.color.white)

    val selectedIconTint = itemView.context.getColor(R.color.backgroundBlack)
    val unselectedIconTint = itemView.context.getColor(R.color.lightgray)

    val whiteColor = itemView.context.getColor(android.R.color.white)
    val highlightColor = itemView.context.getColor(R.color.lightgray)


    /**
     * Exposed so the adapter's bind code can snap progress without running the animator.
     */
    val progressSetter: (Float) -> Unit = ::setAnimationProgress
    /**
     * translationX is in pixels. Progress 1 moves the icon 8 px and the label 12 px to the left,
     * and progress 0.5 moves them 4 px and 6 px.
     */
    private fun setAnimationProgress(progress: Float) {
        iconView.translationX = -progress * 8f

        labelView.translationX = -progress * 12f
    }

    companion object {
        fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
            val invertedFactor = 1.0f - fraction
            var a = invertedFactor * Color.alpha(startColor) + (fraction * Color.alpha(endColor))
            var r = invertedFactor * Color.red(startColor) + (fraction * Color.red(endColor))
            var g = invertedFactor * Color.green(startColor) + (fraction * Color.green(endColor))
            var b = invertedFactor * Color.blue(startColor) + (fraction * Color.blue(endColor))
            return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
        }
    }

    override fun clearSelectionAnimation() {
        // Compared by id, the same rule the adapter uses when binding.
        val selected = category?.id == adapter.selectedCategory?.id

        if (selected) {
            progressSetter(1f)
        } else {
            progressSetter(0f)
        }
    }

    override fun setSelectedAnimated(selected: Boolean) {
        if (selected) {
            animator.start()
        } else {
            // reverse plays the animation from 1 back to 0, sliding the row back.
            animator.reverse()
        }
    }

    /**
     * Must be declared above the init block that configures it, because Kotlin rejects using a
     * property in an init block that precedes its declaration.
     */
    val animator = ValueAnimator.ofFloat(0f, 1f)
    init {
        itemView.setOnClickListener {
            // Clicks are ignored while the row has no adapter position, such as during removal.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                adapter.selectCategory(adapter.categories[adapterPosition], adapterPosition)
            }
        }

        animator.duration = 500
        animator.repeatCount = 0
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            // Progress is the animated value, which runs back toward 0 when reversed. For example, 250 ms of 500 gives 0.5.
            val progress = it.animatedValue as Float
            progressSetter(progress)
        }
    }

    val listener: Callback get() = adapter

    interface Callback {
        fun onCategoryClick(category: Category, position: Int)
    }
}

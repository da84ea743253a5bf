/*
 * Shows a text-only category chip in the item drawer list and animates its selection state. Colors
 * are read from resources once, when the holder is built. selectionAnimation blends them by a
 * fraction, set either directly by clearSelectionAnimation or frame by frame by the animator
 * through AnimationUpdateRouter kind 2. The adapter serves as both the click callback and the
 * source of the current selection.
 */
package com.fensalix.app.itemDrawer

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fensalix.app.R
import com.fensalix.app.challenges.create.CreateClickListener

class NoIconCategoryViewHolder(
    private val rootView: View,
    private val adapter: ItemCategoryAdapter
) :
    RecyclerView.ViewHolder(rootView),
    AnimatedSelectableViewHolder {

    val card: StadiumBorderMaterialCard = rootView.findViewById(R.id.card_view)
    val label: TextView = rootView.findViewById(R.id.item_drawer_category_text_view)
    val unselectedBorderColor: Int = rootView.context.getColor(R.color.backgroundGray800)
    val unselectedBackgroundColor: Int = rootView.context.getColor(R.color.categorySelectorUnselectedBackground)
    val unselectedTextColor: Int = rootView.context.getColor(R.color.backgroundGray800)
    val selectedBorderColor: Int = rootView.context.getColor(R.color.backgroundBrown700)
    val selectedTextColor: Int = rootView.context.getColor(android.R.color.white)
    val selectedBackgroundColor: Int = rootView.context.getColor(R.color.backgroundBrown700)

    /**
     * The 0 to 3 range never reaches the card, because the router forwards only the 0 to 1
     * fraction. The 250 ms duration sets how long the color blend takes.
     */
    private val expandAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 3f).apply {
        duration = 250
        addUpdateListener(
            AnimationUpdateRouter(
                2,
                this@NoIconCategoryViewHolder
            )
        )
    }

    // Blends the card and label colors between unselected (0) and selected (1)
    val selectionAnimation: (Float) -> Unit = { fraction ->
        card.setStrokeColor(blendColors(fraction, unselectedBorderColor, selectedBorderColor))
        card.setCardBackgroundColor(blendColors(fraction, unselectedBackgroundColor, selectedBackgroundColor))
        label.setTextColor(blendColors(fraction, unselectedTextColor, selectedTextColor))
    }
    var category: Category? = null
    /**
     * Returns the adapter itself, so clicks reach ItemCategoryAdapter's onCategoryClick.
     */
    val listener: Callback get() = adapter

    init {
        rootView.setOnClickListener(
            CreateClickListener(
                20,
                this
            )
        )
    }

    override fun clearSelectionAnimation() {
        // If this holder has no category and the adapter has no selection, both ids are null and
        // compare equal, so the card is drawn fully selected.
        val isCategorySelected = category?.id == adapter.selectedCategory?.id
        selectionAnimation(if (isCategorySelected) 1f else 0f)
    }

    /**
     * reverse plays the same animator backwards from where it stands, so the colors fade back
     * through the same blend to the unselected set.
     */
    override fun setSelectedAnimated(isSelected: Boolean) {
        if (isSelected) {
            expandAnimator.start()
        } else {
            expandAnimator.reverse()
        }
    }

    interface Callback {
        fun onCategoryClick(category: Category, position: Int)
    }

    companion object {
        /**
         * Interpolates each ARGB channel on its own as from*(1-frac) + to*frac and truncates the
         * result toward zero. For example, with frac 0.25, a channel going from 0 to 200 gives
         * 0*0.75 + 200*0.25 = 50. A frac of 0 returns colorFrom and a frac of 1 returns colorTo.
         */
        fun blendColors(
            frac: Float,
            colorFrom: Int,
            colorTo: Int
        ): Int {
            val alphaTo = Color.alpha(colorTo) * frac
            val alphaFrom = Color.alpha(colorFrom) * (1 - frac)
            val finalAlpha = alphaFrom + alphaTo
            val redTo = Color.red(colorTo) * frac
            val redFrom = Color.red(colorFrom) * (1 - frac)
            val finalRed = redFrom + redTo
            val greenTo = Color.green(colorTo) * frac
            val greenFrom = Color.green(colorFrom) * (1 - frac)
            val finalGreen = greenFrom + greenTo
            val blueTo = Color.blue(colorTo) * frac
            val blueFrom = Color.blue(colorFrom) * (1 - frac)
            val finalBlue = blueFrom + blueTo
            return Color.argb(finalAlpha.toInt(), finalRed.toInt(), finalGreen.toInt(), finalBlue.toInt())
        }
    }
}

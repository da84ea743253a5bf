/*
 * Draws a 1dp strip in trans_black_40 below each previous-search item row and skips the header
 * row. getItemOffsets reserves the strip's height under the matching rows, and onDraw paints into
 * that same space. Both methods must apply the same row test, or the gaps and the painted strips
 * will not line up.
 */
package com.fensalix.app.itemDrawer.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R

class PreviousSearchHistoryDivider(context: Context) : RecyclerView.ItemDecoration() {

  private val paint = Paint()
  private val dividerHeight: Int

  init {
    val color = context.getColor(R.color.trans_black_40)
    paint.style = Paint.Style.FILL
    paint.color = color

    // 1dp is converted to pixels and truncated, so a density of 2.625 gives 2 px.
    dividerHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        1F,
        context.resources.displayMetrics
    ).toInt()
  }

  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view)
    val viewHolderType =
        parent.adapter?.getItemViewType(position)

    // Header rows, and any row when no adapter is attached, get no offset, so no gap is left under
    // them.
    if (viewHolderType == null || viewHolderType != PreviousSearchAdapter.ITEM_VIEW_TYPE_ITEM) {
      outRect.setEmpty()
      return
    }

    outRect.set(0, 0, 0, dividerHeight)
  }

  /**
   * Paints before the children, into the space that getItemOffsets left below each item row.
   */
  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val childCount = parent.childCount

    for (index in 0 until childCount) {
      val child = parent.getChildAt(index)
      val position = parent.getChildAdapterPosition(child)
      val viewHolderType =
          parent.adapter?.getItemViewType(position)

      if (viewHolderType == null || viewHolderType != PreviousSearchAdapter.ITEM_VIEW_TYPE_ITEM) {
        continue
      }

      val left = child.left.toFloat()
      // The strip starts at the child's bottom edge and spans its left-to-right bounds, so it
      // fills exactly the dividerHeight offset.
      val top = child.bottom.toFloat()
      val right = child.right.toFloat()
      val bottom = (child.bottom + dividerHeight).toFloat()

      c.drawRect(left, top, right, bottom, paint)
    }
  }

}

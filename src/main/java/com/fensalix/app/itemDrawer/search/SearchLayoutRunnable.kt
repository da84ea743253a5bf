/*
 * Runs one of three layout steps on an ItemSearchFragment, chosen by type. Type 0 shows the
 * keyboard-height popup at the window origin. Type 1 pads the top of the empty view by the app
 * bar's height. Any other value copies the empty scroll view's height into itemCount.
 */
package com.fensalix.app.itemDrawer.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity

class SearchLayoutRunnable(
  private val fragment: ItemSearchFragment,
  private val type: Int
) : Runnable {

  override fun run() {
    when (type) {
      0 -> {
        fragment.keyboardHeightProvider?.let { popupWindow ->
          val rootView = popupWindow.rootView

          // The popup can only be shown once the root view is attached to a window.
          if (!popupWindow.isShowing && rootView.windowToken != null) {
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0)
          }
        }
      }

      1 -> {
        val view = fragment.containerEmptyView
        // A height read before the app bar is laid out is 0, which would leave no top padding.
        view.setPadding(0, fragment.appBarLayout.height, 0, 0)
      }

      else -> {
        fragment.itemCount = fragment.emptyViewScrollView.height
      }
    }
  }
}

package com.fensalix.app.itemDrawer.search

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity

// Zero-width, full-height popup whose layout changes reflect the soft keyboard.
class KeyboardHeightProvider(private val activity: FragmentActivity) : PopupWindow(activity) {
  var fragment: ItemSearchFragment? = null
  val rootView: View
  private val container: LinearLayout
  private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

  init {
    container = LinearLayout(activity)
    container.layoutParams =
      LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    container.orientation = LinearLayout.HORIZONTAL
    container.setBackgroundColor(Color.TRANSPARENT)
    contentView = container

    // ADJUST_RESIZE makes the popup resize with the keyboard, which changes the container's
    // layout.
    softInputMode =
      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

    rootView = activity.window.decorView.rootView

    // Zero width keeps the popup from covering anything, while full height lets its layout shrink
    // as the keyboard opens.
    width = 0
    height = ViewGroup.LayoutParams.MATCH_PARENT

    // Registered on the container so each popup resize triggers it.
    // The keyboard covers what the popup's visible frame leaves of the window; the search
    // fragment's empty view is padded by that much so its content stays above the keyboard.
    globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
      val visible = Rect()
      container.getWindowVisibleDisplayFrame(visible)
      val keyboardHeight = (rootView.height - visible.bottom).coerceAtLeast(0)
      fragment?.takeIf { it.view != null }?.let {
        it.emptyViewScrollView.setPadding(0, 0, 0, keyboardHeight)
      }
    }
    container.viewTreeObserver
      .addOnGlobalLayoutListener(globalLayoutListener)
  }

  interface KeyboardHeightObserver {
  }
}

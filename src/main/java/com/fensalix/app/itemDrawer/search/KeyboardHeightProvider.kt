package com.fensalix.app.itemDrawer.search

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.compose.ui.platform.a_2
import androidx.fragment.app.FragmentActivity

// Zero-width, full-height popup whose layout changes reflect the soft keyboard.
class KeyboardHeightProvider(private val activity: FragmentActivity) : PopupWindow(activity) {
  var fragment: ItemSearchFragment? = null
  val rootView: View
  private val container: LinearLayout
  private val globalLayoutListener: a_2

  init {
    container = LinearLayout(activity)
    container.layoutParams =
      LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    container.orientation = LinearLayout.HORIZONTAL
    container.setBackgroundColor(0)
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
    globalLayoutListener = a_2(1, this)
    container.viewTreeObserver
      .addOnGlobalLayoutListener(globalLayoutListener)
  }

  interface KeyboardHeightObserver {
  }
}

package com.fensalix.app.compose.composable

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView

fun addToContentView(
  contentView: ViewGroup,
  dialogContent: @Composable (dismiss: () -> Unit) -> Unit
) {
  ComposeView(contentView.context).apply {
    setContent {
      // After dismiss sets this false, the content stops composing, and the ComposeView is
      // removed from contentView.
      val shouldRender = remember { mutableStateOf(true) }
      if (shouldRender.value) {
        dialogContent {
          shouldRender.value = false
          post { contentView.removeView(this@apply) }
        }
      }
    }
  }.also(contentView::addView)
}

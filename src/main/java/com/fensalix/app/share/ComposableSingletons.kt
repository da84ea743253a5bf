/*
 * Holds composable lambdas as fields of a single object, so each lambda is created once and the
 * same instance is reused wherever it is passed, such as lazy-list item content or icon and text
 * slots. shareScreenSurface puts shareScreenContent inside a Surface, and that content drives
 * ShareUI with a ShareState that starts in UserItemState.Loading. The icons and texts read
 * MaterialTheme colors and resources when they compose, so they follow the surrounding theme and
 * locale.
 */
package com.fensalix.app.share

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.fensalix.app.R

public object ComposableSingletons {
  public val headerItem: @Composable LazyItemScope.() -> Unit = {
    SectionHeader()
  }

  public val closeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.Close,
      contentDescription = "",
    )
  }

  /**
   * The state is remembered so it survives recomposition, and the no-op performAction is remembered so
   * ShareUI receives the same instance each time.
   */
  public val shareScreenContent: @Composable () -> Unit = {
    val state = remember { mutableStateOf(ShareState("", UserItemState.Loading, null)) }
    ShareUI(
      state = state.value,
      performAction = remember { {} },
    )
  }

  /**
   * Passes the shared shareScreenContent instance as the Surface content, so the share UI draws on
   * the theme's background color.
   */
  public val shareScreenSurface: @Composable () -> Unit = {
    Surface(
      color = MaterialTheme.colors.background,
      content = shareScreenContent,
    )
  }

  public val loadingItem: @Composable LazyItemScope.() -> Unit = {
    LoadingPlaceholder()
  }

  /**
   * The Int parameter matches the content signature of items(count); it is ignored, so every index
   * shows the same LoadingPlaceholder.
   */
  public val loadingItems: @Composable LazyItemScope.(Int) -> Unit = {
    LoadingPlaceholder()
  }

  public val secondHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SectionHeader()
  }

  /**
   * The tint is read from MaterialTheme.colors.onSurface at composition, so the icon recolors with
   * the theme; closeIcon and nextIcon pass no tint and keep Icon's default.
   */
  public val forwardArrowIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.forward_arrow),
      contentDescription = "",
      tint = MaterialTheme.colors.onSurface,
    )
  }

  public val secondaryIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = 2131231186),
      contentDescription = "",
      tint = MaterialTheme.colors.onSurface,
    )
  }

  public val nextIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.KeyboardArrowRight,
      contentDescription = "",
    )
  }

  public val backIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.ArrowBack,
      contentDescription = "",
      tint = MaterialTheme.colors.onSurface,
    )
  }

  public val emptyText: @Composable () -> Unit = {
    Text(text = "")
  }

  /**
   * The 20.sp size scales with the user's font scale setting, and FontWeight.Black is the heaviest
   * predefined weight.
   */
  public val titleText: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.share),
      fontSize = 20.sp,
      fontWeight = FontWeight.Black,
    )
  }

  public val subtitleText: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.share_subtitle),
      color = colorResource(id = 2131099737),
      fontSize = 17.sp,
      fontWeight = FontWeight.Bold,
    )
  }

  /**
   * Shows the same image as closeIcon and differs only in the explicit onSurface tint.
   */
  public val tintedCloseIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.Close,
      contentDescription = "",
      tint = MaterialTheme.colors.onSurface,
    )
  }
}

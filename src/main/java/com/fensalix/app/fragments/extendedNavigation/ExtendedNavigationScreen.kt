/*
 * Draws the extended navigation menu. A scaffold's content lists the menus from
 * ExtendedNavigationFragment.menus two per row as MenuCard tiles, and each tile forwards a tap to
 * callback.onMenuSelected. While the view model's state has showPaywallBanner set, a classic
 * Android view is pinned to the bottom of the screen.
 */
package com.fensalix.app.fragments.extendedNavigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fensalix.app.R

@Composable
fun ExtendedNavigationScreen(model: ExtendedNavigationViewModel, callback: ExtendedMenuCallback) {

    // The remembered MutableState is read below as state.value, so this part of the screen
    // recomposes whenever the view model replaces the state.
    val state = remember { model.state }
    Scaffold(modifier = Modifier
        .background(color = colorResource(id = R.color.colorLightBackground))
        .padding(0.dp),
    topBar = {
        ComposableSingletonsExtendedNavigationScreenKt.topBar()
    }, content = {
        // Menus are laid out two per row
        val entries = remember {
            // chunked(2) gives rows of two, with a single menu in the last row when the count is
            // odd; for example, five menus become rows of 2, 2 and 1.
            ExtendedNavigationFragment.menus.chunked(2)
        }
        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.colorLightBackground))
                .fillMaxSize()
                .padding(5.dp)
        ) {
            for (row in entries) {
                Row(modifier = Modifier.fillMaxWidth(1f)) {
                    // The width fractions are 0.5 and then 1.0. The first card takes half the row
                    // and the second fills what is left, so a pair splits the row evenly, and a
                    // lone last card still takes only half.
                    row.forEachIndexed { i, menu ->
                        MenuCard(
                            menu = menu,
                            modifier = Modifier.fillMaxWidth((i + 1) / 2f),
                            onClick = callback::onMenuSelected
                        )
                    }
                }
            }
            if (state.value.showPaywallBanner) {
                // The weighted spacer takes up the Column's leftover height, which pushes the
                // banner to the bottom of the screen.
                Spacer(modifier = Modifier.weight(1f, true))
                AndroidView(
                    factory = { context -> ExtendedMenuFunction(callback, 1).invoke(context) as android.view.View },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(bottom = 12.dp)
                )
            }
        }
    })
}

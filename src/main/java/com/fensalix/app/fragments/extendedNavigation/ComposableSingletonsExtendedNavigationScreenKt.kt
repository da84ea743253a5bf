/*
 * Holds two composable lambdas as shared values: a title that shows the quick_actions string in
 * appTypography.h6, and a white top app bar that reuses that title and colors its content with
 * toolbar_text.
 */
package com.fensalix.app.fragments.extendedNavigation

import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.fensalix.app.R
import com.fensalix.app.compose.appTypography

internal object ComposableSingletonsExtendedNavigationScreenKt {
    /**
     * Declared before topBar, which uses it as its title slot.
     */
    val topBarTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.quick_actions),
            style = appTypography.h6
        )
    }

    // Top app bar of the extended navigation screen
    val topBar: @Composable () -> Unit = {
        TopAppBar(
            title = topBarTitle,
            backgroundColor = colorResource(R.color.white),
            contentColor = colorResource(R.color.toolbar_text)
        )
    }
}

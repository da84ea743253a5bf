/*
 * Each property holds a composable lambda that is created once and reused, so callers such as
 * ChallengesSearchLambda pass the same instance every time. The last two properties build on the
 * others by wrapping searchFieldLambda and surfaceContentLambda in Material surfaces.
 */
package com.fensalix.app.challenges.search

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable lambdas of the challenges search screen, held as singletons
internal object ComposableSingletonsChallengesSearchActivityKt {
    /**
     * The LazyItemScope receiver lets this be passed directly to LazyListScope.item as the
     * empty-results row.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyResults()
    }

    val emptyTextLambda: @Composable () -> Unit = {
        Text(text = "")
    }

    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.ArrowBack,
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.onSurface
        )
    }

    /**
     * Shows the search layout in its Default state with a handler that ignores every action, so
     * the state never changes from Default.
     */
    val searchFieldLambda: @Composable () -> Unit = {
        val state = remember { mutableStateOf(ChallengesSearchState.Default) }
        val onStateChange = remember { { _: ChallengesSearchAction -> } }
        ChallengesSearchLayout(state = state.value, performAction = onStateChange)
    }

    val surfaceContentLambda: @Composable () -> Unit = {
        EmptyResults()
    }

    /**
     * The background is the theme's primary colour, as returned by MiscUtils.currentThemeColor.
     */
    val surfaceWithSearchField: @Composable () -> Unit = {
        Surface(
            color = MiscUtils.currentThemeColor(MaterialTheme),
            content = searchFieldLambda
        )
    }
    /**
     * No colour is passed here, so Surface uses its default.
     */
    val surfaceWithContent: @Composable () -> Unit = {
        Surface(
            content = surfaceContentLambda
        )
    }
}

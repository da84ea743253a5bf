/*
 * Composable top row for the host fragment: a close button at the left, then a flexible spacer
 * pushing the help and favorites buttons to the right. Each button's click handler is a callback
 * object built around the fragment.
 */
package com.fensalix.app.obletix

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class ObletixActionsRow(private val fragment: ObletixHostFragment): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(modifier = Modifier.padding(top = 12.dp)) {
            // remember keyed on fragment keeps the same callback object across recompositions and
            // builds a new one only when the fragment instance changes.
            ActionButton(
                icon = 2131231421,
                text = null,
                colorFilter = null,
                modifier = Modifier.padding(start = 12.dp),
                onClick = remember(fragment, { CloseObletixCallback(fragment) })
            )
            // Weight 1 takes all leftover width, so the next two buttons sit against the right
            // edge.
            Spacer(modifier = Modifier.weight(1.0f))
            ActionButton(
                icon = 2131231317,
                text = stringResource(id = 2131886389),
                colorFilter = null,
                modifier = Modifier.padding(end = 20.dp),
                onClick = remember(fragment, { HelpCallback(fragment) })
            )
            ActionButton(
                icon = 2131231352,
                text = stringResource(id = 2131886391),
                colorFilter = null,
                modifier = Modifier.padding(end = 18.dp),
                onClick = remember(fragment, { FavoritesCallback(fragment) })
            )
        }
    }
}

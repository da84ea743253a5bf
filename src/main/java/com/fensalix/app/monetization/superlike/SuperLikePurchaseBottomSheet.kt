/*
 * Draws the super like shop entirely from caller-supplied state and sends every user action to a
 * callback, so it holds no state of its own. One busy flag, set by an outside load or a running
 * purchase, shows a spinner and disables the package rows and the Premium button. Close stays
 * available throughout.
 */
package com.fensalix.app.monetization.superlike

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fensalix.app.R

/**
 * The super like shop: the balance, one row per package (a tap buys it), the purchase outcome, and
 * a way to Premium instead. Rows do nothing while a purchase is running.
 */
@Composable
fun SuperLikePurchaseBottomSheet(
    packages: List<SuperLikePackage>,
    remainingBalance: Int,
    isLoading: Boolean,
    purchaseState: PurchaseState,
    onPurchase: (SuperLikePackage) -> Unit,
    onOpenGetUnlimited: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // busy is true if either source is busy: isLoading false with a Loading purchase still
    // disables the rows.
    val busy = isLoading || purchaseState is PurchaseState.Loading
    Column(modifier = modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.buy_super_likes), style = MaterialTheme.typography.h6)
        Text(stringResource(R.string.superlike_sheet_balance, remainingBalance))
        if (busy) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        packages.forEach { pkg ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !busy) { onPurchase(pkg) }
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(stringResource(R.string.superlike_sheet_package, pkg.quantity))
                // The savings label appears only for packages with a savingsPercent.
                pkg.savingsPercent?.let { Text(stringResource(R.string.superlike_sheet_savings, it)) }
                Text(pkg.price)
            }
        }
        if (purchaseState is PurchaseState.Error) {
            // The error shows in red below the packages until purchaseState changes.
            Text(purchaseState.message, color = Color(0xFFB00020))
        }
        TextButton(onClick = onOpenGetUnlimited, enabled = !busy) {
            Text(stringResource(R.string.superlike_sheet_get_unlimited))
        }
        // Close is never disabled, so the sheet can be left while a purchase is running.
        TextButton(onClick = onDismiss) {
            Text(stringResource(R.string.general_close))
        }
    }
}

/*
 * Outcome of a purchase restore: either the customer info on success or the PurchasesError on
 * failure.
 */
package com.fensalix.app.utils

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError

sealed interface RestorePurchaseResult {
    data class Success(val customerInfo: CustomerInfo) : RestorePurchaseResult
    data class Error(val error: PurchasesError) : RestorePurchaseResult
}

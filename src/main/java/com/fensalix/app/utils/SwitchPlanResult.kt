/*
 * Outcome of a plan switch: either a purchase error together with whether the user cancelled, or
 * completion with an optional transaction and the customer info.
 */
package com.fensalix.app.utils

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction

sealed interface SwitchPlanResult {

    data class Error(
        val error: PurchasesError,
        val userCancelled: Boolean
    ) : SwitchPlanResult

    data class Completed(
        val transaction: StoreTransaction?,
        val customerInfo: CustomerInfo
    ) : SwitchPlanResult
}

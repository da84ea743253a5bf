/*
 * Holds the outcome of a package purchase: the store transaction and updated customer info on
 * success, or the error and whether the user cancelled.
 */
package com.fensalix.app.utils

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction

sealed interface PurchasePackageResult {
    data class Success(
        val transaction: StoreTransaction,
        val customerInfo: CustomerInfo,
    ) : PurchasePackageResult

    data class Error(val error: PurchasesError, val userCancelled: Boolean) : PurchasePackageResult
}

/*
 * Outcome of fetching purchase offerings: the Offerings on success, or the PurchasesError
 * otherwise.
 */
package com.fensalix.app.utils

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError

sealed interface GetOfferingsResult {
  data class Success(val offerings: Offerings) : GetOfferingsResult

  data class Error(val error: PurchasesError) : GetOfferingsResult
}

/*
 * Bundles a quantity, optional savings percent and price string with a RevenueCat Package.
 */
package com.fensalix.app.monetization.superlike

import com.revenuecat.purchases.Package

data class SuperLikePackage(
    val quantity: Int,
    val savingsPercent: Int?,
    val price: String,
    val rcPackage: Package
)

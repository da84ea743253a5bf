/*
 * Wraps a RevenueCat Package as either a monthly or an annual plan, and each variant reads the
 * product price once, when it is constructed.
 */
package com.fensalix.app.monetization.models

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.Price

sealed interface SubscriptionPlan {

    val pack: Package

    data class Monthly(override val pack: Package) : SubscriptionPlan {
        val price: Price = pack.product.price
    }

    data class Annual(override val pack: Package) : SubscriptionPlan {
        val price: Price = pack.product.price
    }
}

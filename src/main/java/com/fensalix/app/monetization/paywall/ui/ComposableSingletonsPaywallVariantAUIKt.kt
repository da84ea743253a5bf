/*
 * Holds one composable lambda per variant A piece, and each lambda delegates to one content
 * function. Surfaces pass these fields as Surface content, so every render reuses the same lambda
 * instance.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the variant A paywall UI and its preview surfaces.
object ComposableSingletonsPaywallVariantAUIKt {
    /**
     * This field is row-scoped, unlike the others, because TitleTextContent is a RowScope
     * extension.
     */
    @JvmField
    val titleText: @Composable RowScope.() -> Unit = { TitleTextContent() }

    @JvmField
    val contentState: @Composable () -> Unit = { ContentStateContent() }

    @JvmField
    val primaryPlan: @Composable () -> Unit = { PrimaryPlanContent() }

    @JvmField
    val secondaryPlan: @Composable () -> Unit = { SecondaryPlanContent() }

    @JvmField
    val tertiaryPlan: @Composable () -> Unit = { TertiaryPlanContent() }

    @JvmField
    val header: @Composable () -> Unit = { HeaderContent() }

    @JvmField
    val planList: @Composable () -> Unit = { PlanListContent() }

    @JvmField
    val footer: @Composable () -> Unit = { FooterContent() }
}

/*
 * Gathers fixed values for one piece of text shown as the content of an animated visibility block:
 * a string resource id, a size of 14, a start offset of 20, an alignment value and the colour
 * given at construction are passed with the composer into a single call.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt

/**
 * Text label shown inside the subscription plan's animated visibility block,
 * drawn in [textColor].
 */
internal class SubscriptionPlanText(private val textColor: Long) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The composer is passed to both this lookup and the final call, so invoke has to run with
        // the Composer that its caller supplies.
        val text = StringResources_androidKt.a(2131887164, composer)
        val fontSize = TextUnitKt.c(14)
        val paddingStart = 20f
        
        // Only the first of the four padding values is nonzero, so the 20 offset applies on one
        // side only.
        val modifier = PaddingKt.j(Modifier.Companion.e, paddingStart, 0f, 0f, 0f, 14)
        val textAlign = TextAlign(6)

        // textColor goes in third place; the other arguments besides text, modifier, fontSize and
        // textAlign are null, zero or false.
        TextKt.b(
            text,
            modifier,
            textColor,
            fontSize,
            null,
            0L,
            textAlign,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3120,
            0,
            130544
        )
    }
}

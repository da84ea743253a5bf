/*
 * A semantics block that sets the node's designInfoProvider to the given measurer. Anything that
 * reads the node's semantics can reach the measurer through that one property.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

public class ConstraintTooling : (SemanticsPropertyReceiver) -> Unit {
    public constructor(measurer: Measurer2) {
        this.measurer = measurer
    }

    public val measurer: Measurer2

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}

/*
 * A content lambda that emits nothing. It skips to its group end when the changed bits masked by 3
 * equal 2 and the composer is skipping, and throws on any other call.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.Composer

public class ConstraintLayoutContent1 protected constructor() : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            throw NullPointerException()
        }
        composer.skipToGroupEnd()
    }
}

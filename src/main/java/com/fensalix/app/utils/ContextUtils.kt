package com.fensalix.app.utils

import android.content.Context
import android.content.Intent
import com.fensalix.app.activities.FashionMatchActivity

/**
 * Screen starts shared by several places.
 */
object ContextUtils {

    /** The rematch header ("Find a new fashion match") opens the fashion match screen. */
    @JvmStatic
    fun openForebearIntent(context: Context?) {
        context ?: return
        context.startActivity(Intent(context, FashionMatchActivity::class.java))
    }
}

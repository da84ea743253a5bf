/*
 * Pairs a click handler with nullable start and end bounds for a span.
 */
package com.fensalix.app.utils

import android.view.View

class RangedClickableSpan(
    val start: Int?,
    val end: Int?,
    val onClick: (View) -> Unit,
)

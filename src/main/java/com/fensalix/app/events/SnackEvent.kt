/*
 * Holds a snack message and its text colour, which defaults to white.
 */
package com.fensalix.app.events

import androidx.compose.ui.graphics.Color

data class SnackEvent(
    val message: String,
    val textColor: Color = Color.White
)

/*
 * Pairs a button label with the callback run when the button is tapped.
 */
package com.fensalix.app.compose.composable

data class SnackBarAction(
    val name: String,
    val onClick: () -> Unit
)

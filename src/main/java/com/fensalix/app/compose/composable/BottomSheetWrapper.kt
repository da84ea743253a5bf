/*
 * Declares a composable lambda with an empty body, so it draws nothing.
 */
package com.fensalix.app.compose.composable

import androidx.compose.runtime.Composable

val bottomSheetForgesLambda = @Composable {
}

/*
 * Wraps a Date in a data class marked @Immutable for Compose.
 */
package com.fensalix.app.compose.wrappers

import androidx.annotation.Keep
import androidx.compose.runtime.Immutable
import java.util.Date

@Keep
@Immutable
data class ImmutableDate(val value: Date)

/*
 * Wraps a List in a data class marked @Immutable for Compose.
 */
package com.fensalix.app.compose.wrappers

import androidx.annotation.Keep
import androidx.compose.runtime.Immutable

@Keep
@Immutable
data class ImmutableList<T>(val value: List<T>)

/*
 * Wraps the receiver Date itself, not a copy, in an ImmutableDate.
 */
package com.fensalix.app.compose.wrappers

import java.util.Date

fun Date.toImmutableDate() = ImmutableDate(this)

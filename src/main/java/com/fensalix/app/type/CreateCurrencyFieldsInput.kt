/*
 * Four fields, all defaulting to Optional.Absent. name, code and symbol are plain Strings and ACL
 * is an ACLInput.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

@StabilityInferred(parameters = 0)
data class CreateCurrencyFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val code: Optional<String?> = Optional.Absent,
    val symbol: Optional<String?> = Optional.Absent,
)

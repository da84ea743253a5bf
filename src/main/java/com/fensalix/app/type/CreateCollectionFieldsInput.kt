/*
 * Every field defaults to Optional.Absent. owner takes a UserPointerInput, and count is a Double,
 * so a count of 5 is passed as Optional.Present(5.0).
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

@StabilityInferred(parameters = 0)
data class CreateCollectionFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val color: Optional<String?> = Optional.Absent,
    val type: Optional<String?> = Optional.Absent,
    val owner: Optional<UserPointerInput?> = Optional.Absent,
    val count: Optional<Double?> = Optional.Absent,
)

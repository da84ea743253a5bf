/*
 * Each field defaults to Optional.Absent. The name comes as name, nameDE and nameES, hex is a
 * String and icon a FileInput. order is a Double, so position 2 is sent as 2.0.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

@StabilityInferred(parameters = 0)
data class CreateColorFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val nameDE: Optional<String?> = Optional.Absent,
    val nameES: Optional<String?> = Optional.Absent,
    val hex: Optional<String?> = Optional.Absent,
    val icon: Optional<FileInput?> = Optional.Absent,
    val order: Optional<Double?> = Optional.Absent,
)

/*
 * Every parameter defaults to Optional.Absent, so a call with no arguments is valid and Absent
 * fields are left out of the input. An explicit Present(null) sends a null instead. The three
 * image offsets and addCount are Doubles.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

@StabilityInferred(parameters = 0)
data class CreateAvatarsFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val image: Optional<FileInput?> = Optional.Absent,
    val image_margin_left: Optional<Double?> = Optional.Absent,
    val image_margin_top: Optional<Double?> = Optional.Absent,
    val image_size_width_offset: Optional<Double?> = Optional.Absent,
    val addCount: Optional<Double?> = Optional.Absent,
)

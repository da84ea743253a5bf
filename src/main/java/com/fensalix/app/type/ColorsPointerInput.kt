/*
 * Holds a link value that every caller must pass, next to a createAndLink payload of
 * CreateColorsFieldsInput that defaults to Optional.Absent.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

@StabilityInferred(parameters = 0)
data class ColorsPointerInput(
    val link: Optional<String?>,
    val createAndLink: Optional<CreateColorsFieldsInput?> = Optional.Absent,
)

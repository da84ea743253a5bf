/*
 * All three values are required and non-null, so every instance has a name, content and image.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CreateChallengeInput(
    val name: String,
    val content: String,
    val image: LinkFileInput,
)

/*
 * Wraps CreateCollectionFieldsInput under fields beside a clientMutationId string. Both default to
 * Optional.Absent, so an empty instance is allowed.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

@StabilityInferred(parameters = 0)
data class CreateCollectionInput(
    val fields: Optional<CreateCollectionFieldsInput?> = Optional.Absent,
    val clientMutationId: Optional<String?> = Optional.Absent,
)

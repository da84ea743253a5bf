/*
 * All seven fields default to Optional.Absent. All five layer slots, layer2 to layer5 included,
 * take CreateMyTokens_Layer1FieldsInput, so one value fits any slot. collection is a
 * CollectionPointerInput.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

@StabilityInferred(parameters = 0)
data class CreateCollectionItemFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val layer1: Optional<CreateMyTokens_Layer1FieldsInput?> = Optional.Absent,
    val layer2: Optional<CreateMyTokens_Layer1FieldsInput?> = Optional.Absent,
    val layer3: Optional<CreateMyTokens_Layer1FieldsInput?> = Optional.Absent,
    val layer4: Optional<CreateMyTokens_Layer1FieldsInput?> = Optional.Absent,
    val layer5: Optional<CreateMyTokens_Layer1FieldsInput?> = Optional.Absent,
    val collection: Optional<CollectionPointerInput?> = Optional.Absent,
)

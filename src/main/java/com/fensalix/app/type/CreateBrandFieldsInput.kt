/*
 * Three fields, all defaulting to Optional.Absent. icon takes a FileInput, ACL takes an ACLInput
 * and name is a String.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

@StabilityInferred(parameters = 0)
data class CreateBrandFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val icon: Optional<FileInput?> = Optional.Absent,
)

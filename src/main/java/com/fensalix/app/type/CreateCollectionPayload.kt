/*
 * Keeps one ObjectType named CreateCollectionPayload in the companion. buildObjectType creates it
 * on first initialization.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import app.apollo.helpers.buildObjectType
import com.apollographql.apollo.api.ObjectType

@StabilityInferred(parameters = 0)
class CreateCollectionPayload {
    companion object {
        val type: ObjectType = buildObjectType("CreateCollectionPayload")
    }
}

/*
 * Keeps one ObjectType named CreateGroupPayload in the companion. buildObjectType creates it on
 * first initialization.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import app.apollo.helpers.buildObjectType
import com.apollographql.apollo.api.ObjectType

@StabilityInferred(parameters = 0)
class CreateGroupPayload {
    companion object {
        val type: ObjectType = buildObjectType("CreateGroupPayload")
    }
}

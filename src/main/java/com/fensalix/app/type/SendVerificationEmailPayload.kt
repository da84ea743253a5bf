/*
 * Holds the single ObjectType buildObjectType produces for "SendVerificationEmailPayload", shared
 * via the companion.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

class SendVerificationEmailPayload {
  companion object {
    val type: ObjectType = buildObjectType("SendVerificationEmailPayload")

  }
}

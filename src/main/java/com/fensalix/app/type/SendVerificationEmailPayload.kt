package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.OutlinedHelpers

class SendVerificationEmailPayload {
  companion object {
    val type: ObjectType = OutlinedHelpers.buildObjectType("SendVerificationEmailPayload")

  }
}

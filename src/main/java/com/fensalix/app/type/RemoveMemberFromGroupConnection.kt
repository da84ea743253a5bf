package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.OutlinedHelpers

class RemoveMemberFromGroupConnection {
  companion object {
    /**
     * Built once, when the companion object is first accessed, from the name alone.
     */
    val type: ObjectType = OutlinedHelpers.buildObjectType("RemoveMemberFromGroupConnection")

  }
}

/*
 * Holds a GraphQL object type descriptor with this class's name and no interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class CreateMyTokens_Layer2Payload {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "CreateMyTokens_Layer2Payload"
        ).build()
  }
}

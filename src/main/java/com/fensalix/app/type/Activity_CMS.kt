/*
 * Describes the Activity_CMS GraphQL object type for Apollo and lists Node and ParseObject as its
 * interfaces.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType

class Activity_CMS {
  internal companion object {
    internal val type: ObjectType = ObjectType.Builder("Activity_CMS")
        .interfaces(listOf(Node.type, ParseObject.type))
        .build()
  }
}

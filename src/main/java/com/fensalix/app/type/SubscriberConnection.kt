/*
 * Holds the GraphQL object type SubscriberConnection, created once by buildObjectType when the
 * class initializes.
 */
package com.fensalix.app.type

import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces
import com.apollographql.apollo.api.ObjectType

public class SubscriberConnection {
  public companion object {
    @JvmField
    public val type: ObjectType = buildObjectType("SubscriberConnection")
  }
}

/*
 * Holds a single MigrateActivityItemsResponse ObjectType, created by buildObjectType from that
 * name the first time the object is read.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType
import app.apollo.helpers.buildWithInterfaces

public object MigrateActivityItemsResponse {
  val type: ObjectType = buildObjectType("MigrateActivityItemsResponse")

}

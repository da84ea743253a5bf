/*
 * Exposes an ObjectType named PageInfo, built through buildObjectType on first access.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import app.apollo.helpers.buildObjectType

class PageInfo {
  companion object {
    val type: ObjectType = buildObjectType("PageInfo")
  }
}

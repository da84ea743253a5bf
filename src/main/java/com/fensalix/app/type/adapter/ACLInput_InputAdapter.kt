/*
 * Writes an ACL input object field by field into GraphQL variables, and reading one back is
 * rejected. toJson writes into an object its caller has already opened, as callers wrap it with
 * obj(). It emits users, then roles, then public, and writes each only when its Optional is
 * Present.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.ACLInput

object ACLInput_InputAdapter : Adapter<ACLInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ACLInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ACLInput) {
    val publicAccess = value.publicAccess
    val roles = value.roles
    val users = value.users
    // Absent leaves the key out entirely. Present(null) still writes "users": null through
    // nullable(), and Present(listOf(u)) writes an array holding one JSON object per entry.
    if (users is Optional.Present) {
      writer.name("users")
      UserACLInput_InputAdapter.obj(false).list().nullable().present().toJson(writer, customScalarAdapters, users)
    }
    if (roles is Optional.Present) {
      writer.name("roles")
      RoleACLInput_InputAdapter.obj(false).list().nullable().present().toJson(writer, customScalarAdapters, roles)
    }
    if (publicAccess is Optional.Present) {
      // The publicAccess property is written under the key "public".
      writer.name("public")
      PublicACLInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, publicAccess)
    }
  }
}

/*
 * Writes a RoleACLInput into GraphQL variables as a role name plus read and write flags. Reading
 * from a response is refused, because the type is input only.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.RoleACLInput

object RoleACLInput_InputAdapter : Adapter<com.fensalix.app.type.RoleACLInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.type.RoleACLInput {
    // Always throws, since input objects are never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.fensalix.app.type.RoleACLInput,
  ) {
    // value.roleName is the only field taken from the input; StringAdapter writes it as a JSON
    // string.
    writer.name("roleName")
    StringAdapter.toJson(writer, customScalarAdapters, value.roleName)
    // Read and write are both written as the literal true whatever value holds. For example,
    // roleName "editors" gives "roleName": "editors", "read": true, "write": true.
    writer.name("read")
    BooleanAdapter.toJson(writer, customScalarAdapters, true)
    writer.name("write")
    BooleanAdapter.toJson(writer, customScalarAdapters, true)
  }
}

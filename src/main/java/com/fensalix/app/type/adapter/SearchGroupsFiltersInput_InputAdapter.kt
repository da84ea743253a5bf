/*
 * Writes a SearchGroupsFiltersInput into GraphQL variables, adding each of its three optional
 * filters only when it is set. Every filter is passed to its own nested input adapter, which is
 * wrapped as an object, made nullable and unwrapped from Optional. Reading from a response is
 * refused, because the type is input only.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.type.SearchGroupsFiltersInput

object SearchGroupsFiltersInput_InputAdapter : Adapter<com.fensalix.app.type.SearchGroupsFiltersInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.fensalix.app.type.SearchGroupsFiltersInput {
    // Always throws, since input objects are never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.fensalix.app.type.SearchGroupsFiltersInput,
  ) {
    // The fields are read into locals first so that the smart casts to Optional.Present below hold
    // for each one.
    val type = value.type
    val user = value.user
    val only = value.only
    // An Absent field leaves out both the key and the value, which is different from sending null.
    // For example, only = Present(null) with the others Absent writes just "only": null.
    if (only is Optional.Present) {
      writer.name("only")
      // present() unwraps the Optional, nullable() writes a JSON null for a null payload, and
      // obj() wraps the nested adapter's fields in a JSON object.
      GroupOnlyFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, only)
    }
    // Output order is only, user, type, which differs from the order the locals were read in; JSON
    // object keys are not ordered, so either order serializes the same data.
    if (user is Optional.Present) {
      writer.name("user")
      UserRelationFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, user)
    }
    // Same pattern as above: the key is written only when the filter is Present, and a null
    // payload becomes a JSON null.
    if (type is Optional.Present) {
      writer.name("type")
      GroupTypeFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, type)
    }
  }
}

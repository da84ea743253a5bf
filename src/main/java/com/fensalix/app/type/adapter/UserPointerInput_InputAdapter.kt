/*
 * Serializes a UserPointerInput into a GraphQL variables JSON object and never reads one back.
 * toJson checks each Optional field and writes only the ones set to Optional.Present. A present
 * link goes through the nullable string adapter. A present createAndLink goes through
 * CreateUserFieldsInput_InputAdapter below. Both fromJson methods throw, since input types only
 * travel from client to server.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.UserPointerInput
import com.fensalix.app.type.CreateUserFieldsInput

public object UserPointerInput_InputAdapter : Adapter<UserPointerInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserPointerInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPointerInput,
  ) {
    val optionalCreateAndLink = value.createAndLink
    val optionalLink = value.link
    // An Absent field is left out of the object entirely, while Present(null) still writes the key
    // with a JSON null, so the two mean different things to the server.
    if (optionalLink is Optional.Present) {
      writer.name("link")
      // present() unwraps the Optional.Present before the nullable string adapter writes either
      // the string or null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, optionalLink)
    }
    if (optionalCreateAndLink is Optional.Present) {
      writer.name("createAndLink")
      // present() unwraps the Optional, nullable() lets a null value be written as JSON null, and
      // obj wraps the nested adapter for an object value.
      CreateUserFieldsInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, optionalCreateAndLink)
    }
  }
}

/**
 * Adapter for the nested createAndLink object, reached only through the wrapped adapter chain
 * above.
 */
object CreateUserFieldsInput_InputAdapter : Adapter<CreateUserFieldsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserFieldsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CreateUserFieldsInput) {
  }
}

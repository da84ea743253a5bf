/*
 * Adapter for UserRelationFilterInput that supports only writing to JSON. Its fromJson throws
 * IllegalStateException because an input type cannot appear in a response.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.UserRelationFilterInput

public object UserRelationFilterInput_InputAdapter : Adapter<UserRelationFilterInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRelationFilterInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserRelationFilterInput,
  ) {
  }
}

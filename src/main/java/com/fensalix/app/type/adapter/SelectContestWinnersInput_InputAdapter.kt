/*
 * Writes a SelectContestWinnersInput into GraphQL variables as a position number and an activity
 * combination id. Reading from a response is refused, because the type is input only.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.SelectContestWinnersInput

object SelectContestWinnersInput_InputAdapter : Adapter<com.fensalix.app.type.SelectContestWinnersInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.fensalix.app.type.SelectContestWinnersInput {
    // Always throws, since input objects are never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.fensalix.app.type.SelectContestWinnersInput,
  ) {
    // IntAdapter writes position as a JSON number, so a position of 2 becomes "position": 2.
    writer.name("position")
    IntAdapter.toJson(writer, customScalarAdapters, value.position)
    // StringAdapter writes the id as a quoted JSON string; both fields are always written, since
    // neither is wrapped in Optional.
    writer.name("activityCombinationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.activityCombinationId)
  }
}

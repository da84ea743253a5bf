/*
 * Converts the JSON response of the remove-activity-from-challenge mutation into its typed model
 * and back. The outer Data adapter reads one top-level object and hands it to the inner adapter,
 * which reads one string. Both levels treat their field as required. toJson writes the same two
 * levels in the same nesting.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.RemoveActivityFromChallengeMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object RemoveActivityFromChallengeMutation_ResponseAdapter {
  object Data : Adapter<RemoveActivityFromChallengeMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveActivityFromChallengeMutation.Data {
      // Stays null until the key is read; if the response never carries it, missingField below
      // throws instead of building Data.
      var _removeActivityFromChallenge: RemoveActivityFromChallengeMutation.RemoveActivityFromChallenge? = null
      while (true) {
        // selectName gives the position of the matched name within RESPONSE_KEYS, so 0 is
        // removeActivityFromChallenge; any other result ends the loop. A repeated key overwrites
        // the earlier value.
        when (reader.selectName(RESPONSE_KEYS)) {
          // obj(false) wraps the nested adapter so the nested JSON object is opened and closed
          // around its own field loop.
          0 -> _removeActivityFromChallenge = RemoveActivityFromChallenge.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemoveActivityFromChallengeMutation.Data(
        removeActivityFromChallenge = _removeActivityFromChallenge ?: missingField(reader,
            "removeActivityFromChallenge")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemoveActivityFromChallengeMutation.Data) {
      // Writes the name first, then the nested object through the same obj wrapper used when
      // reading, so the output has the shape fromJson accepts.
      writer.name("removeActivityFromChallenge")
      RemoveActivityFromChallenge.obj(false).toJson(writer, customScalarAdapters,
          value.removeActivityFromChallenge)
    }

    /**
     * Order matters: the index from selectName is matched against these positions in the when
     * above.
     */
    val RESPONSE_KEYS = listOf(
      "removeActivityFromChallenge"
    )
  }

  object RemoveActivityFromChallenge : Adapter<RemoveActivityFromChallengeMutation.RemoveActivityFromChallenge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveActivityFromChallengeMutation.RemoveActivityFromChallenge {
      var _removedActivityCombinationId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _removedActivityCombinationId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so it always throws; a constructed object therefore always
      // holds a non-null id.
      return RemoveActivityFromChallengeMutation.RemoveActivityFromChallenge(
        removedActivityCombinationId = _removedActivityCombinationId ?:
            missingField(reader, "removedActivityCombinationId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemoveActivityFromChallengeMutation.RemoveActivityFromChallenge) {
      writer.name("removedActivityCombinationId")
      StringAdapter.toJson(writer, customScalarAdapters, value.removedActivityCombinationId)
    }

    val RESPONSE_KEYS = listOf(
      "removedActivityCombinationId"
    )
  }
}

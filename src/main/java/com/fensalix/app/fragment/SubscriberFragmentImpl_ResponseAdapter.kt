/*
 * Converts SubscriberFragment to and from Apollo's streaming JSON. Neither direction opens or
 * closes a JSON object, so the caller must place the reader inside one and wrap the writer's
 * output in one.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SubscriberFragmentImpl_ResponseAdapter {
  object SubscriberFragment : Adapter<com.fensalix.app.fragment.SubscriberFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
        "type"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.SubscriberFragment {
      var type: String? = null
      while (true) {
        // For {"type":"x"}, selectName gives 0 and stores x, and the next non-matching result ends
        // the loop. If type appears twice, the last value is kept.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            break
          }
        }
      }
      // If type never arrived, missingField stops here instead of building a value.
      return com.fensalix.app.fragment.SubscriberFragment(
        type = type ?: missingField(reader, "type")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.SubscriberFragment
    ) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}

/*
 * Reads and writes a file's `name` and `url` as a flat JSON object of two strings. Both fields are
 * required when reading, and both are always written.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object FileInfoFragmentImpl_ResponseAdapter {
  object FileInfoFragment : Adapter<com.fensalix.app.fragment.FileInfoFragment> {
    val RESPONSE_NAMES: List<String> = listOf("name", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.FileInfoFragment {
      var name: String? = null
      var url: String? = null
      while (true) {
        // Index 0 is `name` and 1 is `url`, matching `RESPONSE_NAMES`. Any other result ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either string never arrived, `missingField` throws. For example, `{"name":"a"}` fails
      // because `url` is missing.
      return com.fensalix.app.fragment.FileInfoFragment(
        name = name ?: missingField(reader, "name"),
        url = url ?: missingField(reader, "url")
      )
    }

    /**
     * Only the two fields are written. Opening and closing the object is left to the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.FileInfoFragment
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}

/*
 * Converts page information between its JSON form and the PageInfoFragment data class. fromJson
 * reads the four fields by name in whatever order they arrive, holding each in a nullable local
 * until selectName returns an index outside 0..3. It then builds the object and fails through
 * missingField if either boolean never appeared. toJson writes the four fields back in a fixed
 * order. The adapter holds no state between calls.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object PageInfoFragmentImpl_ResponseAdapter {
  public object PageInfoFragment : Adapter<com.fensalix.app.fragment.PageInfoFragment> {
    /**
     * selectName returns an index into this list, so its order must match the branches in
     * fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage",
      "hasPreviousPage",
      "startCursor",
      "endCursor"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PageInfoFragment {
      // The cursors stay null when absent, and a null cursor passes straight into the result.
      var startCursor: String? = null

      var endCursor: String? = null

      // The booleans start as null to mean "not seen", so an absent flag reaches missingField
      // instead of defaulting to false.
      var hasNextPage: Boolean? = null

      var hasPreviousPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.PageInfoFragment(
        startCursor = startCursor,
        endCursor = endCursor,
        hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
        hasPreviousPage = hasPreviousPage ?: missingField(reader, "hasPreviousPage")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PageInfoFragment
    ) {
      // No beginObject or endObject is written here, so the enclosing object must already be open
      // on the writer.
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}

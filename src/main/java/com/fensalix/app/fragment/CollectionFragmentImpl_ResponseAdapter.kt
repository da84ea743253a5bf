/*
 * Converts CollectionFragment to and from JSON with Apollo's adapter API. fromJson reads fields in
 * whatever order they arrive into local variables, then builds the object. toJson writes all five
 * fields back in a fixed order, nulls included.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@StabilityInferred(parameters = 0)
public object CollectionFragmentImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object CollectionFragment : Adapter<com.fensalix.app.fragment.CollectionFragment> {
    /**
     * Positions in this list are the indexes that selectName returns and that the when branches
     * below match, so reordering the list remaps fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "objectId",
        "name",
        "color",
        "count",
        "type"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.CollectionFragment {
      var objectId: String? = null
      var name: String? = null
      var color: String? = null
      var count: Double? = null
      var type: String? = null
      // Fields may arrive in any order, and the loop ends on the first selectName result outside 0
      // to 4. A field that never appears stays null: for example, {"objectId":"a"} sets only
      // objectId.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> count = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField does not return, which lets objectId be smart-cast to String below. The other
      // four fields are allowed to stay null.
      if (objectId == null) missingField(reader, "objectId")
      return com.fensalix.app.fragment.CollectionFragment(
        objectId = objectId,
        name = name,
        color = color,
        count = count,
        type = type
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.CollectionFragment,
    ) {
      // Only member names and values are written here, so the caller must already have begun the
      // enclosing JSON object.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("color")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
      writer.name("count")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}

/*
 * Reads SharePostFragment from JSON and writes it back with Apollo's adapter interface. Reading
 * scans field names, keeps objectId and fails if it is absent.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@StabilityInferred(parameters = 0)
public object SharePostFragmentImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object SharePostFragment : Adapter<com.fensalix.app.fragment.SharePostFragment> {
    /**
     * selectName returns an index into this list, so 0 means objectId.
     */
    public val RESPONSE_FIELDS: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.SharePostFragment {
      var _objectId: String? = null
      // Reading stops at the first result other than 0.
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so past this check _objectId is a non-null String.
      if (_objectId == null) {
        missingField(reader, "objectId")
      }
      return com.fensalix.app.fragment.SharePostFragment(
        objectId = _objectId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.SharePostFragment,
    ) {
      // Only the name and value are written here; the caller opens and closes the enclosing
      // object.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }
}

/*
 * Reads and writes the three image file fields of ImageFileInfoFragment as JSON. fromJson collects
 * the fields in any key order and then builds the model, throwing through missingField if any of
 * the three never arrived. toJson writes them back in RESPONSE_NAMES order, without opening or
 * closing the object itself.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object ImageFileInfoFragmentImpl_ResponseAdapter {

	public object ImageFileInfoFragment : Adapter<com.fensalix.app.fragment.ImageFileInfoFragment > {
		/**
		 * selectName returns the position of a key in this list, so the indexes 0 to 2 in fromJson
		 * follow this order.
		 */
		val RESPONSE_NAMES: List<String> = listOf("aspectRatio", "name", "url")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
				com.fensalix.app.fragment.ImageFileInfoFragment  {
			var _aspectRatio: Double? = null
			var _name: String? = null
			var _url: String? = null
			// The loop ends on any index other than 0, 1 or 2; a repeated key simply overwrites
			// the earlier value.
			while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _aspectRatio = DoubleAdapter.fromJson(reader, customScalarAdapters)
					1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
					2 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			return com.fensalix.app.fragment.ImageFileInfoFragment(
				aspectRatio = _aspectRatio ?: missingField(reader, "aspectRatio"),
				name = _name ?: missingField(reader, "name"),
				url = _url ?: missingField(reader, "url")
			)
		}

		override fun toJson(
			writer: JsonWriter,
			customScalarAdapters: CustomScalarAdapters,
			value: com.fensalix.app.fragment.ImageFileInfoFragment
		) {
			writer.name("aspectRatio")
			DoubleAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)
			writer.name("name")
			StringAdapter.toJson(writer, customScalarAdapters, value.name)
			writer.name("url")
			StringAdapter.toJson(writer, customScalarAdapters, value.url)
		}
	}
}

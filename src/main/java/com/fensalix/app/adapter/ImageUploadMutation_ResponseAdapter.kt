/*
 * Converts the ImageUploadMutation response to and from its models: Data wraps one
 * getImageUploadUrl object, which holds two required strings, filename and url. Data parses the
 * nested object through obj(false), which opens and closes it, and the nested adapter reads its
 * fields by their index in the name list. Any missing required key stops parsing with an exception
 * instead of producing a partial model.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.ImageUploadMutation

object ImageUploadMutation_ResponseAdapter {
    object Data : Adapter<ImageUploadMutation.Data> {
        val IMAGEUPLOADDATA_FIELD_NAMES: List<String> = listOf(
            "getImageUploadUrl"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ImageUploadMutation.Data {
            // Stays null until the key is read, and the check after the loop rejects the response
            // if it is still null.
            var getImageUploadUrl: ImageUploadMutation.GetImageUploadUrl? = null

            while (true) {
                when (reader.selectName(IMAGEUPLOADDATA_FIELD_NAMES)) {
                    0 -> getImageUploadUrl =
                        GetImageUploadUrl.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (getImageUploadUrl == null) {
                missingField(reader, "getImageUploadUrl")
            }

            return ImageUploadMutation.Data(
                getImageUploadUrl = getImageUploadUrl
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ImageUploadMutation.Data,
        ) {
            writer.name("getImageUploadUrl")
            // obj(false) writes the braces around the nested object; Data itself writes only the
            // field name and value.
            GetImageUploadUrl.obj(false).toJson(writer, customScalarAdapters, value.getImageUploadUrl)
        }
    }

    object GetImageUploadUrl : Adapter<ImageUploadMutation.GetImageUploadUrl> {
        /**
         * The when branches match on these positions: 0 is filename and 1 is url.
         */
        val GETIMAGEUPLOADURL_FIELD_NAMES: List<String> = listOf(
            "filename",
            "url"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ImageUploadMutation.GetImageUploadUrl {
            var filename: kotlin.String? = null
            var url: kotlin.String? = null

            while (true) {
                when (reader.selectName(GETIMAGEUPLOADURL_FIELD_NAMES)) {
                    // Both fields use the non-null StringAdapter, so neither may hold a JSON null.
                    0 -> filename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // filename is checked first, so a response missing both keys reports filename.
            if (filename == null) {
                missingField(reader, "filename")
            }

            // url gets the same check, so a model is built only when both strings were present.
            if (url == null) {
                missingField(reader, "url")
            }

            return ImageUploadMutation.GetImageUploadUrl(
                filename = filename,
                url = url
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ImageUploadMutation.GetImageUploadUrl,
        ) {
            writer.name("filename")
            // The two fields are written in a fixed order, filename then url, whatever order they
            // had in the input.
            StringAdapter.toJson(writer, customScalarAdapters, value.filename)

            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }
}

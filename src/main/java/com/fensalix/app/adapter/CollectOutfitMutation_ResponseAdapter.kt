/*
 * Converts the outfit-collection mutation response between JSON and models: Data wraps a
 * setOutfitCollection object, which carries a single objectId string. Each fromJson loops over the
 * object's fields with selectName and keeps only the names in its RESPONSE_NAMES, and each toJson
 * writes the same names back. Both fields are required, so a response lacking either one throws
 * through missingField instead of producing a partial model.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.CollectOutfitMutation

@StabilityInferred(parameters = 0)
object CollectOutfitMutation_ResponseAdapter {
    @StabilityInferred(parameters = 0)
    object Data : Adapter<CollectOutfitMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CollectOutfitMutation.Data {
            var setOutfitCollection: CollectOutfitMutation.SetOutfitCollection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Plain obj() without buffering is enough here, because
                    // SetOutfitCollection.fromJson never rewinds.
                    0 -> setOutfitCollection =
                            SetOutfitCollection.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without setOutfitCollection the response cannot form a Data, so missingField throws.
            return CollectOutfitMutation.Data(
                setOutfitCollection = setOutfitCollection ?: missingField(reader, "setOutfitCollection")
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CollectOutfitMutation.Data
        ) {
            writer.name("setOutfitCollection")
            SetOutfitCollection.obj().toJson(writer, customScalarAdapters, value.setOutfitCollection)
        }

        private val RESPONSE_NAMES: List<String> = listOf("setOutfitCollection")
    }

    @StabilityInferred(parameters = 0)
    object SetOutfitCollection : Adapter<CollectOutfitMutation.SetOutfitCollection> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                CollectOutfitMutation.SetOutfitCollection {
            var objectId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // objectId is read as a plain string; the loop ends on the first selectName
                    // result other than 0.
                    0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A setOutfitCollection object lacking objectId throws here rather than yielding a
            // null id.
            return CollectOutfitMutation.SetOutfitCollection(
                objectId = objectId ?: missingField(reader, "objectId")
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: CollectOutfitMutation.SetOutfitCollection
        ) {
            // The field name is written before its value, inside the object opened by the obj
            // wrapper in Data.toJson.
            writer.name("objectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
        }

        private val RESPONSE_NAMES: List<String> = listOf("objectId")
    }
}

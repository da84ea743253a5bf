/*
 * Converts the migrate-activity-items mutation response between JSON and model objects in both
 * directions. Data reads the top-level field and hands the nested object to MigrateActivityItems,
 * which reads the one collectionId string. Writing follows the same path and emits the names in
 * the same order. Both the nested object and its id may be null, so neither a missing key nor a
 * JSON null raises an error.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.MigrateActivityItemsMutation

object MigrateActivityItemsMutation_ResponseAdapter {
    object MigrateActivityItems : Adapter<MigrateActivityItemsMutation.MigrateActivityItems> {
        private val SINGLE_RESPONSE_NAMES: List<String> = listOf("collectionId")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): MigrateActivityItemsMutation.MigrateActivityItems {
            var _collectionId: String? = null

            while(true) {
                // selectName returns 0 only for "collectionId", and any other result ends the
                // loop, so a response without that key leaves the id null.
                when(reader.selectName(SINGLE_RESPONSE_NAMES)) {
                    0 -> _collectionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return MigrateActivityItemsMutation.MigrateActivityItems(
                collectionId = _collectionId
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MigrateActivityItemsMutation.MigrateActivityItems,
        ) {
            writer.name("collectionId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.collectionId)
        }
    }

    object Data : Adapter<MigrateActivityItemsMutation.Data> {
        private val MIGRATEACTIVITYITEMS_RESPONSE_NAMES: List<String> =
            listOf("migrateActivityItems")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                MigrateActivityItemsMutation.Data {
            var _migrateActivityItems: MigrateActivityItemsMutation.MigrateActivityItems? = null

            while(true) {
                when(reader.selectName(MIGRATEACTIVITYITEMS_RESPONSE_NAMES)) {
                    // obj(false) opens and closes the nested JSON object around the inner adapter
                    // without buffering it, because nothing here needs to rewind; nullable() turns
                    // a JSON null into null instead of calling the inner adapter.
                    0 -> _migrateActivityItems =
                            MigrateActivityItems.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return MigrateActivityItemsMutation.Data(
                migrateActivityItems = _migrateActivityItems
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MigrateActivityItemsMutation.Data,
        ) {
            writer.name("migrateActivityItems")
            // Uses the same wrapped, nullable form as reading, so a null value is written as JSON
            // null under the field name.
            MigrateActivityItems.obj(false).nullable().toJson(writer, customScalarAdapters, value.migrateActivityItems)
        }
    }
}

/*
 * Converts the GroupsWithPendingMembersQuery response to and from its Data model, which holds a
 * single list of strings. The list itself is required, but each element in it may be null.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.fensalix.app.GroupsWithPendingMembersQuery

object GroupsWithPendingMembersQuery_ResponseAdapter {
    object Data : Adapter<GroupsWithPendingMembersQuery.Data> {
        val GROUPSWITHPENDINGMEMBERSDATA_FIELD_NAMES: List<String> = listOf(
            "listGroupIdsWithPendingMembers"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                GroupsWithPendingMembersQuery.Data {
            // This stays null only if the key never appears, and the check after the loop rejects
            // that case.
            var listGroupIdsWithPendingMembers: kotlin.collections.List<kotlin.String?>? = null

            while (true) {
                when (reader.selectName(GROUPSWITHPENDINGMEMBERSDATA_FIELD_NAMES)) {
                    // NullableStringAdapter.list() reads a non-null array of nullable strings, so
                    // ["a", null] gives a two-item list whose second item is null, and an empty
                    // array gives an empty list.
                    0 -> listGroupIdsWithPendingMembers =
                        NullableStringAdapter.list().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }

            // A response without this key stops with a missing-field exception instead of
            // returning Data.
            if (listGroupIdsWithPendingMembers == null) {
                missingField(reader, "listGroupIdsWithPendingMembers")
            }

            return GroupsWithPendingMembersQuery.Data(
                listGroupIdsWithPendingMembers = listGroupIdsWithPendingMembers
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GroupsWithPendingMembersQuery.Data,
        ) {
            writer.name("listGroupIdsWithPendingMembers")
            // The same element adapter is used as for reading, so null items are written back as
            // JSON null.
            NullableStringAdapter.list().toJson(writer, customScalarAdapters,
                value.listGroupIdsWithPendingMembers)
        }
    }
}

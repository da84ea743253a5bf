/*
 * Converts the JSON response of the select-winners mutation to and from SelectWinnersMutation
 * models. Data holds an optional selectContestWinners object, which holds a required contestId
 * string. Each fromJson matches field names against its RESPONSE_NAMES through selectName and
 * keeps the values in local variables until the loop ends. It then builds the model. Each toJson
 * writes the same fields in list order, and the obj() wrapper writes the braces of the nested
 * object.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.SelectWinnersMutation

object SelectWinnersMutation_ResponseAdapter {
    object Data : Adapter<SelectWinnersMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("selectContestWinners")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectWinnersMutation.Data {
            var selectContestWinners: SelectWinnersMutation.SelectContestWinners? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The result may be JSON null. In that case selectContestWinners stays null
                    // and Data is still built, because no missingField check guards this field.
                    0 -> selectContestWinners = SelectContestWinners.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break@loop
                }
            }
            return SelectWinnersMutation.Data(
                    selectContestWinners = selectContestWinners
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SelectWinnersMutation.Data
        ) {
            writer.name("selectContestWinners")
            // Writes null when selectContestWinners is null, and otherwise a nested object that
            // holds its contestId.
            SelectContestWinners.obj().nullable().toJson(writer, customScalarAdapters, value.selectContestWinners)
        }
    }

    object SelectContestWinners : Adapter<SelectWinnersMutation.SelectContestWinners> {
        val RESPONSE_NAMES: List<String> = listOf("contestId")
        /**
         * contestId is required: if the object ends without it, missingField stops the read rather
         * than returning a model with a null id.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectWinnersMutation.SelectContestWinners {
            var contestId: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> contestId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return SelectWinnersMutation.SelectContestWinners(
                    contestId = contestId ?: missingField(reader, "contestId")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SelectWinnersMutation.SelectContestWinners
        ) {
            writer.name("contestId")
            StringAdapter.toJson(writer, customScalarAdapters, value.contestId)
        }
    }
}

/*
 * Converts the JSON response of the send-verification-email mutation to and from
 * SendVerificationEmailMutation models. Data holds an optional sendVerificationEmail object, which
 * holds a required ok flag. Each fromJson matches field names against its RESPONSE_NAMES through
 * selectName and stores the values in local variables. It builds the model once the loop ends.
 * Each toJson writes the fields in list order, and the obj() wrapper writes the braces of the
 * nested object.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.SendVerificationEmailMutation

object SendVerificationEmailMutation_ResponseAdapter {
    object Data : Adapter<SendVerificationEmailMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("sendVerificationEmail")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendVerificationEmailMutation.Data {
            var sendVerificationEmail: SendVerificationEmailMutation.SendVerificationEmail? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null here leaves sendVerificationEmail null, and Data is still built,
                    // since no missingField check applies to this field.
                    0 -> sendVerificationEmail = SendVerificationEmail.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break@loop
                }
            }
            return SendVerificationEmailMutation.Data(
                    sendVerificationEmail = sendVerificationEmail
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SendVerificationEmailMutation.Data
        ) {
            writer.name("sendVerificationEmail")
            // Writes null for a null result, and otherwise an object whose single field is ok.
            SendVerificationEmail.obj().nullable().toJson(writer,
                    customScalarAdapters, value.sendVerificationEmail)
        }
    }

    object SendVerificationEmail : Adapter<SendVerificationEmailMutation.SendVerificationEmail> {
        val RESPONSE_NAMES: List<String> = listOf("ok")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendVerificationEmailMutation.SendVerificationEmail {
            var ok: Boolean? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ok = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // ok is required: if the object ends without an ok field, missingField stops the read
            // instead of building a result with a null flag.
            return SendVerificationEmailMutation.SendVerificationEmail(
                    ok = ok ?: missingField(reader, "ok")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SendVerificationEmailMutation.SendVerificationEmail
        ) {
            writer.name("ok")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.ok)
        }
    }
}

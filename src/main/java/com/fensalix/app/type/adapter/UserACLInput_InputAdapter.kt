/*
 * Writes a UserACLInput as three fields that are always present: a String userId, then the
 * Booleans read and write, in that order. fromJson throws, since this type is only sent.
 */
package com.fensalix.app.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.type.UserACLInput

object UserACLInput_InputAdapter : Adapter<UserACLInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserACLInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserACLInput
    ) {
        writer.name("userId")
        StringAdapter.toJson(writer,customScalarAdapters,value.userId)
        writer.name("read")
        // The Boolean adapters take non-null values, so there is no null case. For example,
        // read=true and write=false go out as "read":true,"write":false.
        BooleanAdapter.toJson(writer,customScalarAdapters,value.read)
        writer.name("write")
        BooleanAdapter.toJson(writer,customScalarAdapters,value.write)
    }
}

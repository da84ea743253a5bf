/*
 * Reads and writes the one viewPosts field of ViewPostsMutation's response, keeping its value as
 * untyped data.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.ViewPostsMutation

@StabilityInferred(parameters = 0)
object ViewPostsMutation_ResponseAdapter {


    @StabilityInferred(parameters = 0)
    object Data : Adapter<ViewPostsMutation.Data> {
        val responseNames: List<String>  = listOf("viewPosts")


        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewPostsMutation.Data {
          var viewPosts: Any? = null
          while (true) {
            when (reader.selectName(responseNames)) {
              // NullableAnyAdapter keeps whatever JSON value arrives, map, list, string, number,
              // boolean or null, as Any?.
              0 -> viewPosts = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // There is no missingField check, so an absent "viewPosts" key gives null just as a JSON
          // null does.
          return ViewPostsMutation.Data(
            viewPosts = viewPosts
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewPostsMutation.Data) {
          writer.name("viewPosts")
          NullableAnyAdapter.toJson(writer, customScalarAdapters, value.viewPosts)
        }
    }
}

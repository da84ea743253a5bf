/*
 * Converts the JSON response of CreateLayer2ItemMutation to and from its Kotlin classes through
 * three nested adapters. Data reads the nullable createMyTokens_Layer2 field and passes its object
 * to CreateMyTokens_Layer2. That adapter requires myTokens_Layer2 and passes it on to
 * MyTokens_Layer2. MyTokens_Layer2 reads __typename, rewinds the reader and lets the
 * Layer2Fragment adapter parse the same object a second time. Writing follows the same path and
 * the same field order.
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
import com.fensalix.app.CreateLayer2ItemMutation
import com.fensalix.app.fragment.Layer2FragmentImpl_ResponseAdapter

object CreateLayer2ItemMutation_ResponseAdapter {
  object Data : Adapter<CreateLayer2ItemMutation.Data> {
    /**
     * selectName yields 0 for this single name, and any other result ends the read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("createMyTokens_Layer2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateLayer2ItemMutation.Data {
      var createMyTokens_Layer2: CreateLayer2ItemMutation.CreateMyTokens_Layer2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          // obj(false) reads the nested object without buffering it, and nullable() returns null
          // for a JSON null instead of failing.
          0 -> createMyTokens_Layer2 =
              CreateMyTokens_Layer2.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This level has no missingField check, so an absent or null createMyTokens_Layer2 produces
      // Data with a null field.
      return CreateLayer2ItemMutation.Data(
        createMyTokens_Layer2 = createMyTokens_Layer2
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateLayer2ItemMutation.Data
    ) {
      writer.name("createMyTokens_Layer2")
      CreateMyTokens_Layer2.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.createMyTokens_Layer2)
    }
  }

  object CreateMyTokens_Layer2 : Adapter<CreateLayer2ItemMutation.CreateMyTokens_Layer2> {
    val RESPONSE_NAMES: List<String> = listOf("myTokens_Layer2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateLayer2ItemMutation.CreateMyTokens_Layer2 {
      var myTokens_Layer2: CreateLayer2ItemMutation.MyTokens_Layer2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          // obj(true) buffers this object in memory, and the rewind inside MyTokens_Layer2 depends
          // on that buffering.
          0 -> myTokens_Layer2 =
              MyTokens_Layer2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without myTokens_Layer2 fails to parse instead of
      // yielding a null field.
      return CreateLayer2ItemMutation.CreateMyTokens_Layer2(
        myTokens_Layer2 = myTokens_Layer2 ?: missingField(reader, "myTokens_Layer2")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateLayer2ItemMutation.CreateMyTokens_Layer2
    ) {
      writer.name("myTokens_Layer2")
      MyTokens_Layer2.obj(true).toJson(writer, customScalarAdapters, value.myTokens_Layer2)
    }
  }

  object MyTokens_Layer2 : Adapter<CreateLayer2ItemMutation.MyTokens_Layer2> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateLayer2ItemMutation.MyTokens_Layer2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from its start
      reader.rewind()
      // After the rewind, the fragment adapter consumes the whole object again, so the __typename
      // check below runs only after it finishes.
      val layer2Fragment = Layer2FragmentImpl_ResponseAdapter.Layer2Fragment.fromJson(reader,
          customScalarAdapters)
      return CreateLayer2ItemMutation.MyTokens_Layer2(
        __typename = __typename ?: missingField(reader, "__typename"),
        layer2Fragment = layer2Fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateLayer2ItemMutation.MyTokens_Layer2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object that the obj wrapper opened, after
      // __typename.
      Layer2FragmentImpl_ResponseAdapter.Layer2Fragment.toJson(writer, customScalarAdapters,
          value.layer2Fragment)
    }
  }
}

/*
 * Converts the JSON response of CreateLayer1ItemMutation to and from its Kotlin classes through
 * three nested adapters. Data reads the nullable createMyTokens_Layer1 field and passes its object
 * to CreateMyTokens_Layer1. That adapter requires myTokens_Layer1 and passes it on to
 * MyTokens_Layer1. MyTokens_Layer1 reads __typename, rewinds the reader and lets the
 * Layer1Fragment adapter parse the same object a second time. Writing follows the same path and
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
import com.fensalix.app.CreateLayer1ItemMutation
import com.fensalix.app.fragment.Layer1FragmentImpl_ResponseAdapter

object CreateLayer1ItemMutation_ResponseAdapter {
  object Data : Adapter<CreateLayer1ItemMutation.Data> {
    /**
     * selectName yields 0 for this single name, and any other result ends the read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("createMyTokens_Layer1")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateLayer1ItemMutation.Data {
      var createMyTokens_Layer1: CreateLayer1ItemMutation.CreateMyTokens_Layer1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          // obj(false) reads the nested object without buffering it, and nullable() returns null
          // for a JSON null instead of failing.
          0 -> createMyTokens_Layer1 =
              CreateMyTokens_Layer1.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This level has no missingField check, so an absent or null createMyTokens_Layer1 produces
      // Data with a null field.
      return CreateLayer1ItemMutation.Data(
        createMyTokens_Layer1 = createMyTokens_Layer1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateLayer1ItemMutation.Data
    ) {
      writer.name("createMyTokens_Layer1")
      CreateMyTokens_Layer1.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.createMyTokens_Layer1)
    }
  }

  object CreateMyTokens_Layer1 : Adapter<CreateLayer1ItemMutation.CreateMyTokens_Layer1> {
    val RESPONSE_NAMES: List<String> = listOf("myTokens_Layer1")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateLayer1ItemMutation.CreateMyTokens_Layer1 {
      var myTokens_Layer1: CreateLayer1ItemMutation.MyTokens_Layer1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          // obj(true) buffers this object in memory, and the rewind inside MyTokens_Layer1 depends
          // on that buffering.
          0 -> myTokens_Layer1 =
              MyTokens_Layer1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without myTokens_Layer1 fails to parse instead of
      // yielding a null field.
      return CreateLayer1ItemMutation.CreateMyTokens_Layer1(
        myTokens_Layer1 = myTokens_Layer1 ?: missingField(reader, "myTokens_Layer1")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateLayer1ItemMutation.CreateMyTokens_Layer1
    ) {
      writer.name("myTokens_Layer1")
      MyTokens_Layer1.obj(true).toJson(writer, customScalarAdapters, value.myTokens_Layer1)
    }
  }

  object MyTokens_Layer1 : Adapter<CreateLayer1ItemMutation.MyTokens_Layer1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateLayer1ItemMutation.MyTokens_Layer1 {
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
      val layer1Fragment = Layer1FragmentImpl_ResponseAdapter.Layer1Fragment.fromJson(reader,
          customScalarAdapters)
      return CreateLayer1ItemMutation.MyTokens_Layer1(
        __typename = __typename ?: missingField(reader, "__typename"),
        layer1Fragment = layer1Fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateLayer1ItemMutation.MyTokens_Layer1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object that the obj wrapper opened, after
      // __typename.
      Layer1FragmentImpl_ResponseAdapter.Layer1Fragment.toJson(writer, customScalarAdapters,
          value.layer1Fragment)
    }
  }
}

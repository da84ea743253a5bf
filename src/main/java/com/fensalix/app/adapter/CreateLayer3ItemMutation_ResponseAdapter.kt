/*
 * Converts the JSON response of CreateLayer3ItemMutation to and from its Kotlin classes through
 * three nested adapters. Data reads the nullable createMyTokens_Layer3 field and passes its object
 * to CreateMyTokens_Layer3. That adapter requires myTokens_Layer3 and passes it on to
 * MyTokens_Layer3. MyTokens_Layer3 reads __typename, rewinds the reader and lets the
 * Layer3Fragment adapter parse the same object a second time. Writing follows the same path and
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
import com.fensalix.app.CreateLayer3ItemMutation
import com.fensalix.app.fragment.Layer3FragmentImpl_ResponseAdapter

object CreateLayer3ItemMutation_ResponseAdapter {
  object Data : Adapter<CreateLayer3ItemMutation.Data> {
    /**
     * selectName yields 0 for this single name, and any other result ends the read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("createMyTokens_Layer3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateLayer3ItemMutation.Data {
      var createMyTokens_Layer3: CreateLayer3ItemMutation.CreateMyTokens_Layer3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          // obj(false) reads the nested object without buffering it, and nullable() returns null
          // for a JSON null instead of failing.
          0 -> createMyTokens_Layer3 =
              CreateMyTokens_Layer3.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This level has no missingField check, so an absent or null createMyTokens_Layer3 produces
      // Data with a null field.
      return CreateLayer3ItemMutation.Data(
        createMyTokens_Layer3 = createMyTokens_Layer3
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateLayer3ItemMutation.Data
    ) {
      writer.name("createMyTokens_Layer3")
      CreateMyTokens_Layer3.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.createMyTokens_Layer3)
    }
  }

  object CreateMyTokens_Layer3 : Adapter<CreateLayer3ItemMutation.CreateMyTokens_Layer3> {
    val RESPONSE_NAMES: List<String> = listOf("myTokens_Layer3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateLayer3ItemMutation.CreateMyTokens_Layer3 {
      var myTokens_Layer3: CreateLayer3ItemMutation.MyTokens_Layer3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)){
          // obj(true) buffers this object in memory, and the rewind inside MyTokens_Layer3 depends
          // on that buffering.
          0 -> myTokens_Layer3 =
              MyTokens_Layer3.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without myTokens_Layer3 fails to parse instead of
      // yielding a null field.
      return CreateLayer3ItemMutation.CreateMyTokens_Layer3(
        myTokens_Layer3 = myTokens_Layer3 ?: missingField(reader, "myTokens_Layer3")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateLayer3ItemMutation.CreateMyTokens_Layer3
    ) {
      writer.name("myTokens_Layer3")
      MyTokens_Layer3.obj(true).toJson(writer, customScalarAdapters, value.myTokens_Layer3)
    }
  }

  object MyTokens_Layer3 : Adapter<CreateLayer3ItemMutation.MyTokens_Layer3> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateLayer3ItemMutation.MyTokens_Layer3 {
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
      val layer3Fragment = Layer3FragmentImpl_ResponseAdapter.Layer3Fragment.fromJson(reader,
          customScalarAdapters)
      return CreateLayer3ItemMutation.MyTokens_Layer3(
        __typename = __typename ?: missingField(reader, "__typename"),
        layer3Fragment = layer3Fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateLayer3ItemMutation.MyTokens_Layer3
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object that the obj wrapper opened, after
      // __typename.
      Layer3FragmentImpl_ResponseAdapter.Layer3Fragment.toJson(writer, customScalarAdapters,
          value.layer3Fragment)
    }
  }
}

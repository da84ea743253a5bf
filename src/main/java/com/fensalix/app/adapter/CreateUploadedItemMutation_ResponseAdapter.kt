/*
 * Converts the JSON response data of CreateUploadedItemMutation to and from its nested classes.
 * Data reads createMyTokens_Layer5, which reads the required myTokens_Layer5 object. That object
 * holds a __typename plus the fields of a fragment, which Layer5FragmentImpl_ResponseAdapter
 * reads. So that both readers see the same JSON object, CreateMyTokens_Layer5 buffers it with
 * obj(true), and MyTokens_Layer5 rewinds the reader between the two passes.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.CreateUploadedItemMutation
import com.fensalix.app.fragment.Layer5FragmentImpl_ResponseAdapter

object CreateUploadedItemMutation_ResponseAdapter {
  // Adapter for CreateUploadedItemMutation.Data
  object Data : Adapter<CreateUploadedItemMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUploadedItemMutation.Data {
      var _createMyTokens_Layer5: CreateUploadedItemMutation.CreateMyTokens_Layer5? = null
      while (true) {
        when (reader.selectName(Data.RESPONSE_NAMES)) {
          // nullable() means that a JSON null or a missing key both leave createMyTokens_Layer5
          // null.
          0 -> _createMyTokens_Layer5 = CreateMyTokens_Layer5.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateUploadedItemMutation.Data(
        createMyTokens_Layer5 = _createMyTokens_Layer5
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateUploadedItemMutation.Data) {
      writer.name("createMyTokens_Layer5")
      CreateMyTokens_Layer5.obj(false).nullable().toJson(writer, customScalarAdapters, value.createMyTokens_Layer5)
    }

    val RESPONSE_NAMES: List<String> = listOf("createMyTokens_Layer5")
  }

  // Adapter for CreateUploadedItemMutation.CreateMyTokens_Layer5
  object CreateMyTokens_Layer5 : Adapter<CreateUploadedItemMutation.CreateMyTokens_Layer5> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUploadedItemMutation.CreateMyTokens_Layer5 {
      var _myTokens_Layer5: CreateUploadedItemMutation.MyTokens_Layer5? = null
      while (true) {
        when (reader.selectName(CreateMyTokens_Layer5.RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object in memory before MyTokens_Layer5 reads it.
          // The rewind() in that adapter depends on this buffering to return to the object's
          // start.
          0 -> _myTokens_Layer5 = MyTokens_Layer5.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateUploadedItemMutation.CreateMyTokens_Layer5(
        myTokens_Layer5 = _myTokens_Layer5 ?: missingField(reader, "myTokens_Layer5")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateUploadedItemMutation.CreateMyTokens_Layer5) {
      writer.name("myTokens_Layer5")
      MyTokens_Layer5.obj(true).toJson(writer, customScalarAdapters, value.myTokens_Layer5)
    }

    val RESPONSE_NAMES: List<String> = listOf("myTokens_Layer5")
  }

  // Adapter for CreateUploadedItemMutation.MyTokens_Layer5
  object MyTokens_Layer5 : Adapter<CreateUploadedItemMutation.MyTokens_Layer5> {
    /**
     * The first pass picks out __typename and skips every other key. After the rewind, the second
     * pass lets the fragment adapter pick out its own keys from the same object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUploadedItemMutation.MyTokens_Layer5 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(MyTokens_Layer5.RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object for the fragment's fields
      reader.rewind()
      val layer5Fragment = Layer5FragmentImpl_ResponseAdapter.Layer5Fragment.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been read, so a failure while reading
      // the fragment is raised before a missing __typename is reported.
      return CreateUploadedItemMutation.MyTokens_Layer5(
        __typename = __typename ?: missingField(reader, "__typename"),
        layer5Fragment = layer5Fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateUploadedItemMutation.MyTokens_Layer5) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same object right after __typename, not under a
      // nested name, which matches how fromJson reads both from one object.
      Layer5FragmentImpl_ResponseAdapter.Layer5Fragment.toJson(writer, customScalarAdapters, value.layer5Fragment)
    }

    /**
     * Only __typename is listed because the fragment's adapter matches the fragment's own fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

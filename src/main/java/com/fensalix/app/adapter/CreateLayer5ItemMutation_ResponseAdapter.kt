/*
 * Converts the JSON response of the Layer5 create mutation into nested CreateLayer5ItemMutation
 * objects and writes them back out. Data reads the nullable createMyTokens_Layer5 field through
 * CreateMyTokens_Layer5, which requires myTokens_Layer5 and hands it to MyTokens_Layer5.
 * MyTokens_Layer5 reads __typename, then rewinds so that Layer5FragmentImpl_ResponseAdapter can
 * parse the same object. Because of that rewind, its parent wraps it with obj(true).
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
import com.fensalix.app.CreateLayer5ItemMutation
import com.fensalix.app.fragment.Layer5FragmentImpl_ResponseAdapter

object CreateLayer5ItemMutation_ResponseAdapter {

  /**
   * - createMyTokens_Layer5
   */
  object Data : Adapter<CreateLayer5ItemMutation.Data> {
    /**
     * The position of each name is the index that selectName returns to the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("createMyTokens_Layer5")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLayer5ItemMutation.Data {
      // A missing key or a JSON null leaves this null, which Data allows without an error.
      var _myTokens_Layer5 : CreateLayer5ItemMutation.CreateMyTokens_Layer5? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null through as Kotlin null, and obj(false) reads the nested
          // object forward only.
          0 -> _myTokens_Layer5 = CreateMyTokens_Layer5.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateLayer5ItemMutation.Data(
        createMyTokens_Layer5 = _myTokens_Layer5
      )
    }

    /**
     * Writes the name/value pair only; the enclosing braces come from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLayer5ItemMutation.Data) {
      writer.name("createMyTokens_Layer5")
      CreateMyTokens_Layer5.obj(false).nullable().toJson(writer, customScalarAdapters, value.createMyTokens_Layer5)
    }
  }

  /**
   * - myTokens_Layer5
   */
  object CreateMyTokens_Layer5 : Adapter<CreateLayer5ItemMutation.CreateMyTokens_Layer5> {
    val RESPONSE_NAMES: List<String> = listOf("myTokens_Layer5")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLayer5ItemMutation.CreateMyTokens_Layer5 {
      var _myTokens_Layer5 : CreateLayer5ItemMutation.MyTokens_Layer5? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers this object, because MyTokens_Layer5 rewinds the reader inside it.
          0 -> _myTokens_Layer5 = MyTokens_Layer5.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so the constructor below sees a non-null value.
      if (_myTokens_Layer5 == null) missingField(reader, "myTokens_Layer5")
      return CreateLayer5ItemMutation.CreateMyTokens_Layer5(
        myTokens_Layer5 = _myTokens_Layer5
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLayer5ItemMutation.CreateMyTokens_Layer5) {
      writer.name("myTokens_Layer5")
      MyTokens_Layer5.obj(true).toJson(writer, customScalarAdapters, value.myTokens_Layer5)
    }
  }

  object MyTokens_Layer5 : Adapter<CreateLayer5ItemMutation.MyTokens_Layer5> {
    /**
     * Keys other than __typename are left for the fragment adapter to read after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLayer5ItemMutation.MyTokens_Layer5 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // Re-reads the object from its first key to fill in the fragment's fields.
      val layer5Fragment = Layer5FragmentImpl_ResponseAdapter.Layer5Fragment.fromJson(reader, customScalarAdapters)
      // Checked only after the fragment has parsed, so errors from the fragment come first.
      if (__typename == null) missingField(reader, "__typename")
      return CreateLayer5ItemMutation.MyTokens_Layer5(
        __typename = __typename,
        layer5Fragment = layer5Fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLayer5ItemMutation.MyTokens_Layer5) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object, right after __typename.
      Layer5FragmentImpl_ResponseAdapter.Layer5Fragment.toJson(writer, customScalarAdapters, value.layer5Fragment)
    }
  }

}

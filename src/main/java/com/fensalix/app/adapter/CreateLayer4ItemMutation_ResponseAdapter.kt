/*
 * Converts the JSON response of the Layer4 create mutation into nested CreateLayer4ItemMutation
 * objects and writes those objects back as JSON. Data reads the nullable createMyTokens_Layer4
 * field through CreateMyTokens_Layer4, which requires myTokens_Layer4 and reads it through
 * MyTokens_Layer4. MyTokens_Layer4 takes __typename, then rewinds the reader so that
 * Layer4FragmentImpl_ResponseAdapter can parse the same JSON object. That rewind is why the parent
 * wraps this adapter with obj(true) and not obj(false).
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
import com.fensalix.app.CreateLayer4ItemMutation
import com.fensalix.app.fragment.Layer4FragmentImpl_ResponseAdapter

object CreateLayer4ItemMutation_ResponseAdapter {

  /**
   * - createMyTokens_Layer4
   */
  object Data : Adapter<CreateLayer4ItemMutation.Data> {
    /**
     * selectName returns a key's position in this list, so index 0 is the branch in the when
     * below.
     */
    val RESPONSE_NAMES: List<String> = listOf("createMyTokens_Layer4")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLayer4ItemMutation.Data {
      // Stays null when the key is absent or holds JSON null, and Data accepts that because this
      // field is nullable.
      var _myTokens_Layer4 : CreateLayer4ItemMutation.CreateMyTokens_Layer4? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() maps a JSON null to Kotlin null, and obj(false) is enough here because the
          // nested object is read in one forward pass.
          0 -> _myTokens_Layer4 = CreateMyTokens_Layer4.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateLayer4ItemMutation.Data(
        createMyTokens_Layer4 = _myTokens_Layer4
      )
    }

    /**
     * Only the name/value pair is written here; the braces around it are left to whoever calls
     * this.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLayer4ItemMutation.Data) {
      writer.name("createMyTokens_Layer4")
      CreateMyTokens_Layer4.obj(false).nullable().toJson(writer, customScalarAdapters, value.createMyTokens_Layer4)
    }
  }

  /**
   * - myTokens_Layer4
   */
  object CreateMyTokens_Layer4 : Adapter<CreateLayer4ItemMutation.CreateMyTokens_Layer4> {
    val RESPONSE_NAMES: List<String> = listOf("myTokens_Layer4")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLayer4ItemMutation.CreateMyTokens_Layer4 {
      var _myTokens_Layer4 : CreateLayer4ItemMutation.MyTokens_Layer4? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that MyTokens_Layer4.fromJson can rewind into
          // it.
          0 -> _myTokens_Layer4 = MyTokens_Layer4.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so a response without this key fails here and the constructor
      // below gets a non-null value.
      if (_myTokens_Layer4 == null) missingField(reader, "myTokens_Layer4")
      return CreateLayer4ItemMutation.CreateMyTokens_Layer4(
        myTokens_Layer4 = _myTokens_Layer4
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLayer4ItemMutation.CreateMyTokens_Layer4) {
      writer.name("myTokens_Layer4")
      MyTokens_Layer4.obj(true).toJson(writer, customScalarAdapters, value.myTokens_Layer4)
    }
  }

  object MyTokens_Layer4 : Adapter<CreateLayer4ItemMutation.MyTokens_Layer4> {
    /**
     * Only __typename is matched here; every other key of the object is read by the fragment
     * adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLayer4ItemMutation.MyTokens_Layer4 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // Parses the same object from its first key, taking the fields that belong to the fragment.
      val layer4Fragment = Layer4FragmentImpl_ResponseAdapter.Layer4Fragment.fromJson(reader, customScalarAdapters)
      // This runs after the fragment has parsed, so an error inside the fragment shows up before a
      // missing __typename does.
      if (__typename == null) missingField(reader, "__typename")
      return CreateLayer4ItemMutation.MyTokens_Layer4(
        __typename = __typename,
        layer4Fragment = layer4Fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLayer4ItemMutation.MyTokens_Layer4) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object, following __typename,
      // which keeps it a flat object rather than a nested one.
      Layer4FragmentImpl_ResponseAdapter.Layer4Fragment.toJson(writer, customScalarAdapters, value.layer4Fragment)
    }
  }

}

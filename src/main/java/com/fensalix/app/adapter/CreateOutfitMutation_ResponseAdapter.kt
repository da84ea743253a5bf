/*
 * Converts the JSON response of the outfit create mutation into CreateOutfitMutation objects and
 * writes them back as JSON. Data requires createOutfit and reads it through CreateOutfit.
 * CreateOutfit requires both objectId and image, and reads image through Image. Image reads
 * __typename and then rewinds, so that FileInfoFragmentImpl_ResponseAdapter can parse the same
 * object; for this reason CreateOutfit wraps Image with obj(true).
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.CreateOutfitMutation
import com.fensalix.app.fragment.FileInfoFragmentImpl_ResponseAdapter

object CreateOutfitMutation_ResponseAdapter {

  /**
   * - createOutfit
   */
  object Data : Adapter<CreateOutfitMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createOutfit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOutfitMutation.Data {
      // No nullable() wrapper is used here, so createOutfit must be present; without it,
      // missingField below stops the parse.
      var _createOutfit : CreateOutfitMutation.CreateOutfit? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createOutfit = CreateOutfit.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, which gives the constructor below a non-null createOutfit.
      if (_createOutfit == null) missingField(reader, "createOutfit")
      return CreateOutfitMutation.Data(
        createOutfit = _createOutfit
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOutfitMutation.Data) {
      writer.name("createOutfit")
      CreateOutfit.obj(false).toJson(writer, customScalarAdapters, value.createOutfit)
    }
  }

  /**
   * - objectId
   * - image
   */
  object CreateOutfit : Adapter<CreateOutfitMutation.CreateOutfit> {
    /**
     * Keys can arrive in any order: {"image":…,"objectId":"a1"} takes branch 1 and then branch 0,
     * and ends with both values set.
     */
    val RESPONSE_NAMES: List<String> = listOf("objectId", "image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOutfitMutation.CreateOutfit {
      var _objectId : String? = null
      var _image : CreateOutfitMutation.Image? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object, because Image.fromJson rewinds into it.
          1 -> _image = Image.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // objectId is checked before image, so a response that lacks both reports objectId.
      if (_objectId == null) missingField(reader, "objectId")
      if (_image == null) missingField(reader, "image")
      return CreateOutfitMutation.CreateOutfit(
        objectId = _objectId,
        image = _image
      )
    }

    /**
     * Writes the two pairs in the order objectId, then image; the enclosing braces are left to the
     * caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOutfitMutation.CreateOutfit) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("image")
      Image.obj(true).toJson(writer, customScalarAdapters, value.image)
    }
  }

  object Image : Adapter<CreateOutfitMutation.Image> {
    /**
     * Only __typename is matched here; the fragment adapter reads the rest of the object after the
     * rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOutfitMutation.Image {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // Parses the whole image object again from its first key to fill the fragment.
      val fileInfoFragment = FileInfoFragmentImpl_ResponseAdapter.FileInfoFragment.fromJson(reader, customScalarAdapters)
      // Runs after the fragment parse, so errors from the fragment appear before a missing
      // __typename.
      if (__typename == null) missingField(reader, "__typename")
      return CreateOutfitMutation.Image(
        __typename = __typename,
        fileInfoFragment = fileInfoFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOutfitMutation.Image) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Adds the fragment's fields to the same image object, after __typename.
      FileInfoFragmentImpl_ResponseAdapter.FileInfoFragment.toJson(writer, customScalarAdapters, value.fileInfoFragment)
    }
  }

}

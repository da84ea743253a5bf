/*
 * Converts the JSON response of the outfit update mutation into UpdateOutfitMutation models and
 * back, with one adapter per nested object. Data reads the top-level updateOutfit object.
 * UpdateOutfit reads objectId and image. Image reads __typename and then passes the same image
 * object to the FileInfoFragment adapter. Image is wrapped with obj(true) so its object is
 * buffered, and that buffering is what lets Image rewind and read the object a second time. A
 * required field that never appears fails through missingField once its object has been read.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.UpdateOutfitMutation
import com.fensalix.app.fragment.FileInfoFragment
import com.fensalix.app.fragment.FileInfoFragmentImpl_ResponseAdapter

object UpdateOutfitMutation_ResponseAdapter {
  object Data : Adapter<UpdateOutfitMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOutfitMutation.Data {
      var _updateOutfit: UpdateOutfitMutation.UpdateOutfit? = null
      // selectName returns -1 once the object has no more fields, and that value ends the loop
      // through the else branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) makes the wrapper open and close the nested JSON object without buffering
          // it, because UpdateOutfit never rewinds.
          0 -> _updateOutfit = UpdateOutfit.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without updateOutfit makes missingField throw instead of producing a Data with
      // a null field.
      return UpdateOutfitMutation.Data(
        updateOutfit = _updateOutfit ?: missingField(reader, "updateOutfit")
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOutfitMutation.Data) {
      writer.name("updateOutfit")
      // The nested object is written through the same obj(false) wrapper used for reading, so the
      // output has the same shape as the input.
      UpdateOutfit.obj(false).toJson(writer, customScalarAdapters, value.updateOutfit)
    }
    /**
     * The when branches above match on positions in this list, so reordering the names would swap
     * which variable each field fills.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateOutfit")
  }

  object Image : Adapter<UpdateOutfitMutation.Image> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOutfitMutation.Image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      // The fragment adapter reads every field of the image object itself, so a required fragment
      // field that is missing throws there, before the __typename check below runs.
      val fileInfoFragment: FileInfoFragment = FileInfoFragmentImpl_ResponseAdapter.FileInfoFragment.fromJson(reader, customScalarAdapters)
      return UpdateOutfitMutation.Image(
        __typename = __typename ?: missingField(reader, "__typename"),
        fileInfoFragment = fileInfoFragment
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOutfitMutation.Image) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, which
      // rebuilds the single image object that was read on input.
      FileInfoFragmentImpl_ResponseAdapter.FileInfoFragment.toJson(writer, customScalarAdapters, value.fileInfoFragment)
    }
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object UpdateOutfit : Adapter<UpdateOutfitMutation.UpdateOutfit> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOutfitMutation.UpdateOutfit {
      var _objectId: String? = null
      var _image: UpdateOutfitMutation.Image? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object in memory, and without it the rewind inside Image
          // could not read the object again.
          1 -> _image = Image.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // objectId and image are both required, and if either is absent missingField throws.
      return UpdateOutfitMutation.UpdateOutfit(
        objectId = _objectId ?: missingField(reader, "objectId"),
        image = _image ?: missingField(reader, "image")
      )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOutfitMutation.UpdateOutfit) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("image")
      Image.obj(true).toJson(writer, customScalarAdapters, value.image)
    }
    val RESPONSE_NAMES: List<String> = listOf("objectId", "image")
  }
}

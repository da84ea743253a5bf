/*
 * Converts the JSON response of the share-to-feed mutation into ShareToFeedMutation model objects
 * and back. Each nested object has its own adapter. Data hands shareOutfit to ShareOutfit, which
 * hands image to Image and external to External, and External hands its two combinations to their
 * own adapters. Every fromJson collects fields in whatever order the reader presents them and
 * builds the model after its loop ends, while every toJson writes its fields in one fixed order.
 * Image reads its object twice, once for __typename and once more through a separate fragment
 * adapter.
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
import com.fensalix.app.ShareToFeedMutation
import com.fensalix.app.fragment.ImageFileInfoFragmentImpl_ResponseAdapter
import java.util.Date

object ShareToFeedMutation_ResponseAdapter {
  // Selection set for the response Data type
  object Data : Adapter<ShareToFeedMutation.Data> {
    /**
     * The position of each name in this list is the number selectName returns, so the when
     * branches below must follow the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "shareOutfit"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareToFeedMutation.Data {
      var _shareOutfit: ShareToFeedMutation.ShareOutfit? = null
      while (true) {
        // Fields may arrive in any order; any result other than a listed index ends the loop, and
        // the model is then built from whatever was collected.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object straight from the stream without buffering, since
          // ShareOutfit never rewinds.
          0 -> _shareOutfit = ShareOutfit.obj(
              false
          ).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without shareOutfit fails instead of yielding a partial
      // Data.
      return ShareToFeedMutation.Data(
        shareOutfit = _shareOutfit ?: missingField(reader, "shareOutfit")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareToFeedMutation.Data) {
      writer.name("shareOutfit")
      ShareOutfit.obj(false).toJson(writer, customScalarAdapters, value.shareOutfit)
    }
  }

  // Selection set for the response ShareOutfit type
  object ShareOutfit : Adapter<ShareToFeedMutation.ShareOutfit> {
    /**
     * Indexes 0 to 3 map to objectId, postedAt, image and external in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "postedAt",
      "image",
      "external"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareToFeedMutation.ShareOutfit {
      var _objectId: String? = null
      var _postedAt: Date? = null
      var _image: ShareToFeedMutation.Image? = null
      var _external: ShareToFeedMutation.External? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // This depends on an adapter registered for com.fensalix.app.type.Date in
          // customScalarAdapters. toJson uses the same lookup, so values round-trip through one
          // adapter.
          1 -> _postedAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object, which lets Image.fromJson call rewind and hand the
          // same fields to the fragment adapter for a second pass.
          2 -> _image = Image.obj(true).fromJson(reader, customScalarAdapters)
          // external is the only optional field here: a JSON null or an absent key leaves it null,
          // and it gets no missingField check.
          3 -> _external = External.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, an object with objectId, postedAt and image but no external still builds a
      // ShareOutfit whose external is null, while one without objectId makes missingField throw.
      return ShareToFeedMutation.ShareOutfit(
        objectId = _objectId ?: missingField(reader, "objectId"),
        postedAt = _postedAt ?: missingField(reader, "postedAt"),
        image = _image ?: missingField(reader, "image"),
        external = _external
      )
    }

    /**
     * All four names are always written; when external is null, nullable() writes a JSON null for
     * it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareToFeedMutation.ShareOutfit) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("postedAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters, value.postedAt)
      writer.name("image")
      Image.obj(true).toJson(writer, customScalarAdapters, value.image)
      writer.name("external")
      External.obj(false).nullable().toJson(writer, customScalarAdapters, value.external)
    }
  }

  // Selection set for the response Image type
  object Image : Adapter<ShareToFeedMutation.Image> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * The first pass keeps only __typename and leaves the image object's other fields to the
     * fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareToFeedMutation.Image {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
            // This second pass depends on ShareOutfit having read image with obj(true), which
            // buffers the object so it can be replayed.
            val imageFileInfoFragment = ImageFileInfoFragmentImpl_ResponseAdapter.ImageFileInfoFragment.fromJson(reader, customScalarAdapters)
      // __typename is required, so if the first pass found none, missingField throws after the
      // fragment has already been parsed.
      return ShareToFeedMutation.Image(
        __typename = _typename ?: missingField(reader, "__typename"), imageFileInfoFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareToFeedMutation.Image) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its output goes into the same JSON object as
      // __typename.
      ImageFileInfoFragmentImpl_ResponseAdapter.ImageFileInfoFragment.toJson(writer, customScalarAdapters, value.imageFileInfoFragment)
    }
  }

  // Selection set for the response External type
  object External : Adapter<ShareToFeedMutation.External> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "activityCombination",
      "publicCombination"
    )

    /**
     * Both fields are optional, so an External read from an object that has neither field holds
     * two null combinations.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareToFeedMutation.External {
      var _activityCombination: ShareToFeedMutation.ActivityCombination? = null
      var _publicCombination: ShareToFeedMutation.PublicCombination? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _activityCombination = ActivityCombination.obj(false).nullable().fromJson(reader, customScalarAdapters)
          1 -> _publicCombination = PublicCombination.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ShareToFeedMutation.External(
        activityCombination = _activityCombination,
        publicCombination = _publicCombination
      )
    }

    /**
     * Both names are written every time, with a JSON null for any combination that is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareToFeedMutation.External) {
      writer.name("activityCombination")
      ActivityCombination.obj(false).nullable().toJson(writer, customScalarAdapters, value.activityCombination)
      writer.name("publicCombination")
      PublicCombination.obj(false).nullable().toJson(writer, customScalarAdapters, value.publicCombination)
    }
  }

  // Selection set for the response ActivityCombination type
  object ActivityCombination : Adapter<ShareToFeedMutation.ActivityCombination> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "type"
    )

    /**
     * objectId and type are both required strings; if either is absent, missingField throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareToFeedMutation.ActivityCombination {
      var _objectId: String? = null
      var _type: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ShareToFeedMutation.ActivityCombination(
        objectId = _objectId ?: missingField(reader, "objectId"),
        type = _type ?: missingField(reader, "type")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareToFeedMutation.ActivityCombination) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  // Selection set for the response PublicCombination type
  object PublicCombination : Adapter<ShareToFeedMutation.PublicCombination> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "objectId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareToFeedMutation.PublicCombination {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A PublicCombination cannot exist without objectId, because missingField throws when it was
      // never read.
      return ShareToFeedMutation.PublicCombination(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareToFeedMutation.PublicCombination) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }
}

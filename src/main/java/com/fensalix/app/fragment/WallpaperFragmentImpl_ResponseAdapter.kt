/*
 * Converts wallpaper records between Apollo JSON streams and WallpaperFragment objects, with one
 * adapter for each object level. WallpaperFragment.fromJson reads the outer fields and passes the
 * image and thumbnail_image sub-objects to the Image and Thumbnail_image adapters through
 * obj().nullable(), which handles the surrounding braces and JSON null. Reading accepts keys in
 * any order, matched by their position in each RESPONSE_NAMES list. Writing always emits them in
 * that list's fixed order.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.util.Date

object WallpaperFragmentImpl_ResponseAdapter {
  object Image: Adapter<com.fensalix.app.fragment.WallpaperFragment.Image> {
    /**
     * A key's position in this list is the number that the when below branches on. Reordering the
     * list without renumbering the branches would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.WallpaperFragment.Image {
      var url: String? = null
      // Reads keys until selectName yields a number with no branch, which ends the loop. For
      // {"url":"a"}, the first pass returns 0 and stores "a", and the next pass exits.
      loop@ while(true) {
        when(reader.selectName(Image.RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If no url arrived, as with {}, url stays null and missingField is called rather than an
      // Image being built without a url.
      return com.fensalix.app.fragment.WallpaperFragment.Image(
        url = url ?: missingField(reader, "url")
      )
    }

    /**
     * Writes only the name and value. The enclosing braces come from the obj() wrapper that the
     * caller applies.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fensalix.app.fragment.WallpaperFragment.Image) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Follows the same read and write steps as Image, but builds the separate Thumbnail_image type.
   */
  object Thumbnail_image: Adapter<com.fensalix.app.fragment.WallpaperFragment.Thumbnail_image> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.WallpaperFragment.Thumbnail_image {
      var url: String? = null
      loop@ while(true) {
        when(reader.selectName(Thumbnail_image.RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.fensalix.app.fragment.WallpaperFragment.Thumbnail_image(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fensalix.app.fragment.WallpaperFragment.Thumbnail_image) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object WallpaperFragment: Adapter<com.fensalix.app.fragment.WallpaperFragment> {
    val RESPONSE_NAMES: List<String> = listOf("objectId", "type", "createdAt", "updatedAt", "image",
        "thumbnail_image")

    /**
     * Each field starts as null and is filled by the branch whose number matches its position in
     * RESPONSE_NAMES. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.WallpaperFragment {
      var objectId: String? = null
      var type: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var image: com.fensalix.app.fragment.WallpaperFragment.Image? = null
      var thumbnail_image: com.fensalix.app.fragment.WallpaperFragment.Thumbnail_image? = null
      loop@ while(true) {
        when(reader.selectName(WallpaperFragment.RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Dates are decoded by whatever adapter customScalarAdapters holds for the Date scalar
          // type, so the date text format is set there.
          2 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          3 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          4 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> thumbnail_image = Thumbnail_image.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // objectId, createdAt and updatedAt are required and call missingField when absent. type,
      // image and thumbnail_image may stay null.
      return com.fensalix.app.fragment.WallpaperFragment(
        objectId = objectId ?: missingField(reader, "objectId"),
        type = type,
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        updatedAt = updatedAt ?: missingField(reader, "updatedAt"),
        image = image,
        thumbnail_image = thumbnail_image
      )
    }

    /**
     * The caller must already have opened the JSON object, because only names and values are
     * written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fensalix.app.fragment.WallpaperFragment) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("thumbnail_image")
      Thumbnail_image.obj().nullable().toJson(writer, customScalarAdapters, value.thumbnail_image)
    }
  }
}

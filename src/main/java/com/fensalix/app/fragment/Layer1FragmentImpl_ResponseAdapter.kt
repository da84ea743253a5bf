/*
 * Converts the JSON of one response fragment to and from Kotlin model objects. Each nested
 * selection has its own adapter object, and a top-level Layer1Fragment adapter delegates to them.
 * Reading walks a JSON object with selectName against a fixed name list, keeps each recognised
 * value in a local variable, then builds the model, calling missingField for required values that
 * never arrived. The Owner, UserRole and Keyword adapters read __typename first and then rewind
 * over the same object, so their callers wrap them with obj(true) to buffer it. Writing emits the
 * same keys in list order, and fragment fields are written flat into the enclosing object.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.util.Date

/**
 * Groups the adapters so they can refer to one another by short name; it holds no state of its
 * own, and every member is a stateless object.
 */
object Layer1FragmentImpl_ResponseAdapter {
  /**
   * Reads a polymorphic role in two passes: the first pass collects only __typename, and a second
   * pass over the same object reads the Element inline fragment. The rewind needs a buffered
   * reader, which is why Profile wraps this adapter with obj(true).
   */
  object UserRole : Adapter<com.fensalix.app.fragment.Layer1Fragment.UserRole> {
    /**
     * Positions in this list are the numbers matched by the when in fromJson, so a new name must
     * be added together with a branch for the same index.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.UserRole {
      var __typename: String? = null
      // Stays null unless the typename check below passes.
      var onElement1: com.fensalix.app.fragment.Layer1Fragment.OnElement1? = null
      // selectName yields the index of a listed key; any other result ends the loop, so an object
      // without __typename leaves the variable null. A repeated key is simply read again and the
      // later value wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Copied into a val so the compiler treats it as non-null after the check below.
      val __typename_ = __typename
      // Raised directly rather than through missingField, because the type condition below cannot
      // be evaluated without a typename.
      if (__typename_ == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Evaluates the Element type condition against the typename, also taking into account the
      // skipped-variable and deferred-fragment settings carried by customScalarAdapters. For
      // {"__typename":"Element","value":5} the inline fragment is read; for any other typename
      // onElement stays null.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename_,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first loop has already moved past the keys, so the reader must return to the start
        // of the object before OnElement1 can find "value".
        reader.rewind()
        onElement1 = OnElement1.fromJson(reader, customScalarAdapters)
      }

      // The model field is named onElement even though the OnElement1 adapter fills it.
      return com.fensalix.app.fragment.Layer1Fragment.UserRole(
        __typename = __typename_,
        onElement = onElement1
      )
    }

    /**
     * Writes into an object that the caller's obj wrapper has already opened; this method does not
     * open or close one itself.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.UserRole
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The inline fragment's "value" key is written flat beside __typename, which is the shape
      // fromJson expects on a second read. When onElement is null, only __typename is emitted.
      value.onElement?.let { OnElement1.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads a profile whose only required key is objectId; the picture, display name and role list
   * may each be null or absent.
   */
  object Profile : Adapter<com.fensalix.app.fragment.Layer1Fragment.Profile> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "profilePicture",
      "displayName",
      "userRoles"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.Profile {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer1Fragment.ProfilePicture? = null
      var displayName: String? = null
      // Both the list and each of its elements may be null, so a value such as [null, {...}] is
      // accepted.
      var userRoles: List<com.fensalix.app.fragment.Layer1Fragment.UserRole?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Not buffered, because ProfilePicture never rewinds.
          1 -> profilePicture =
              ProfilePicture.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The chain is built from the inside out. obj(true) buffers each role object so UserRole
          // can rewind, the inner nullable allows a null element, list reads the array, and the
          // outer nullable accepts a JSON null for the whole key.
          3 -> userRoles = UserRole.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // objectId is the single required field: if the key never appeared, missingField stops the
      // parse, while a missing profilePicture or userRoles simply stays null.
      return com.fensalix.app.fragment.Layer1Fragment.Profile(
        objectId = objectId ?: missingField(reader, "objectId"),
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    /**
     * Every key is written even when its value is null, so a round trip produces explicit nulls
     * where the input had absent keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.Profile
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture.obj().nullable().toJson(writer, customScalarAdapters,
          value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      // Uses the same adapter chain as fromJson, including obj(true), so the written shape reads
      // back to the same values.
      UserRole.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.userRoles)
    }
  }

  /**
   * Holds a single required url; the same one-key shape recurs in the image adapters further down.
   */
  object ProfilePicture : Adapter<com.fensalix.app.fragment.Layer1Fragment.ProfilePicture> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.ProfilePicture {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An object that is present but has no url fails here, whereas a null picture key is handled
      // earlier by nullable() in Profile.
      return com.fensalix.app.fragment.Layer1Fragment.ProfilePicture(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.ProfilePicture
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads an owner as __typename plus the fields of a named fragment, which
   * UserFragmentImpl_ResponseAdapter parses from the same JSON object.
   */
  object Owner : Adapter<com.fensalix.app.fragment.Layer1Fragment.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.Owner {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop only looked for __typename and moved past every other key, so the reader returns
      // to the object start before handing it to the fragment adapter. Layer1Fragment wraps Owner
      // with obj(true) so that this rewind works.
      reader.rewind()
      // The fragment adapter runs before the __typename requirement is checked, so an error inside
      // the fragment is reported ahead of a missing typename.
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)

      // Unlike UserRole and Keyword, a missing typename here goes through missingField rather than
      // an IllegalStateException.
      return com.fensalix.app.fragment.Layer1Fragment.Owner(
        __typename = __typename ?: missingField(reader, "__typename"),
        userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.Owner
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys go into the same object right after __typename, with no key of their
      // own, which mirrors the rewind-based read.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }

  /**
   * Reads a shop with three optional keys; none of them uses missingField, so an empty object {}
   * yields a Shop with every field null.
   */
  object Shop : Adapter<com.fensalix.app.fragment.Layer1Fragment.Shop> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "shopNameKey",
      "isTrackable",
      "profile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.Shop {
      var shopNameKey: String? = null
      var isTrackable: Boolean? = null
      var profile: com.fensalix.app.fragment.Layer1Fragment.Profile? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Profile.obj() is not buffered, because Profile never rewinds.
          2 -> profile =
              Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.Shop(
        shopNameKey = shopNameKey,
        isTrackable = isTrackable,
        profile = profile
      )
    }

    /**
     * Writes the three keys in list order; the nested profile object is opened and closed by the
     * obj wrapper, or written as null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.Shop
    ) {
      writer.name("shopNameKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopNameKey)
      writer.name("isTrackable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTrackable)
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * Has the same single-url shape as ProfilePicture. Each gallery slot has its own model type, so
   * the five gallery adapters cannot be swapped for one another.
   */
  object ImgOriginalGallery1 : Adapter<com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery1> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery1 {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery1(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Behaves exactly like ImgOriginalGallery1 except for the model type it builds and accepts.
   */
  object ImgOriginalGallery2 : Adapter<com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery2> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery2 {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery2(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery2
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same one-key reading and writing as the other gallery slots, bound to the third slot's model
   * type.
   */
  object ImgOriginalGallery3 : Adapter<com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery3> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery3 {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery3(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery3
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same one-key reading and writing as the other gallery slots, bound to the fourth slot's model
   * type.
   */
  object ImgOriginalGallery4 : Adapter<com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery4> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery4 {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery4(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery4
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same one-key reading and writing as the other gallery slots, bound to the fifth slot's model
   * type.
   */
  object ImgOriginalGallery5 : Adapter<com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery5> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery5 {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery5(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery5
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * One-key image adapter: a present object without url ends the parse through missingField, and a
   * null key is handled by the caller's nullable().
   */
  object ImageSingleItemViewUrl : Adapter<com.fensalix.app.fragment.Layer1Fragment.ImageSingleItemViewUrl> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.ImageSingleItemViewUrl {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.ImageSingleItemViewUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.ImageSingleItemViewUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * One-key image adapter with the same required-url rule; its output key name comes only from the
   * writer.name call below.
   */
  object ImageNoBorderUrl : Adapter<com.fensalix.app.fragment.Layer1Fragment.ImageNoBorderUrl> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.ImageNoBorderUrl {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.ImageNoBorderUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.ImageNoBorderUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * One-key image adapter used for the top-level "image" key; the url it carries is required.
   */
  object Image : Adapter<com.fensalix.app.fragment.Layer1Fragment.Image> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.Image {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.Image(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.Image
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * One-key image adapter used for the "imageIphone" key; the url it carries is required.
   */
  object ImageIphone : Adapter<com.fensalix.app.fragment.Layer1Fragment.ImageIphone> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.ImageIphone {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.ImageIphone(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.ImageIphone
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads a type whose only key, name_de, is optional; an absent or null key leaves the field
   * null.
   */
  object Type : Adapter<com.fensalix.app.fragment.Layer1Fragment.Type> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "name_de"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.Type {
      // The local variable is camel-cased, but both the model parameter and the written key keep
      // the underscore.
      var nameDe: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nameDe = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.Type(
        name_de = nameDe
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.Type
    ) {
      writer.name("name_de")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name_de)
    }
  }

  /**
   * Reads a reference that carries its objectId alone, which is required.
   */
  object Item : Adapter<com.fensalix.app.fragment.Layer1Fragment.Item> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "objectId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.Item {
      var objectId: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.Item(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.Item
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Reads the Element inline fragment for UserRole. Its value is an untyped JSON value, decoded
   * and re-encoded by AnyAdapter.
   */
  object OnElement1 : Adapter<com.fensalix.app.fragment.Layer1Fragment.OnElement1> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.OnElement1 {
      var value: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If value is still null, for example because the key was absent, missingField reports it.
      return com.fensalix.app.fragment.Layer1Fragment.OnElement1(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.OnElement1
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads and writes exactly like OnElement1 but builds the OnElement model, which is the one
   * Keyword uses.
   */
  object OnElement : Adapter<com.fensalix.app.fragment.Layer1Fragment.OnElement> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.OnElement {
      var value: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.fensalix.app.fragment.Layer1Fragment.OnElement(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.OnElement
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Mirrors UserRole. It reads __typename, then rewinds and reads the inline fragment only for the
   * Element type, and Layer1Fragment wraps it with obj(true) so the rewind can work.
   */
  object Keyword : Adapter<com.fensalix.app.fragment.Layer1Fragment.Keyword> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment.Keyword {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer1Fragment.OnElement? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Uses the same smart-cast copy as UserRole, so the checked value is non-null below.
      val __typename_ = __typename
      if (__typename_ == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Uses the same check as in UserRole. For a keyword whose typename is not Element, onElement
      // stays null and its other keys are never read.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename_,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onElement = OnElement.fromJson(reader, customScalarAdapters)
      }

      return com.fensalix.app.fragment.Layer1Fragment.Keyword(
        __typename = __typename_,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment.Keyword
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // As in UserRole, value is written flat next to __typename, or left out when onElement is
      // null.
      value.onElement?.let { OnElement.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Top-level adapter for the whole fragment. It reads 29 keys, requires objectId and createdAt,
   * and hands every nested object to the adapters above.
   */
  object Layer1Fragment : Adapter<com.fensalix.app.fragment.Layer1Fragment> {
    /**
     * Indices 0 to 28 here line up with the when branches in fromJson. Reordering this list
     * without reordering the branches would store values in the wrong variables; swapping width
     * and height, for instance, would swap the dimensions.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "name",
      "width",
      "height",
      "createdAt",
      "marginX",
      "marginY",
      "price",
      "currency",
      "productUrl",
      "keyword",
      "displayName_shop",
      "displayName_designer",
      "priceOld",
      "imageNoBorderUrl",
      "imageSingleItemViewUrl",
      "image",
      "hidelayer3",
      "type",
      "shop",
      "owner",
      "imgOriginalGallery1",
      "imgOriginalGallery2",
      "imgOriginalGallery3",
      "imgOriginalGallery4",
      "imgOriginalGallery5",
      "imageIphone",
      "addCount",
      "item"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1Fragment {
      // Each key has a nullable local so that an absent key can be recognised after the loop; the
      // required ones are checked only when the model is built.
      var objectId: String? = null
      var name: String? = null
      var width: Double? = null
      var height: Double? = null
      var createdAt: Date? = null
      var marginX: Double? = null
      var marginY: Double? = null
      var price: Double? = null
      var currency: String? = null
      var productUrl: String? = null
      var keyword: List<com.fensalix.app.fragment.Layer1Fragment.Keyword?>? = null
      var displayNameShop: String? = null
      var displayNameDesigner: String? = null
      var priceOld: Double? = null
      var imageNoBorderUrl: com.fensalix.app.fragment.Layer1Fragment.ImageNoBorderUrl? = null
      var imageSingleItemViewUrl: com.fensalix.app.fragment.Layer1Fragment.ImageSingleItemViewUrl? = null
      var image: com.fensalix.app.fragment.Layer1Fragment.Image? = null
      var hidelayer3: Boolean? = null
      var type: com.fensalix.app.fragment.Layer1Fragment.Type? = null
      var shop: com.fensalix.app.fragment.Layer1Fragment.Shop? = null
      var owner: com.fensalix.app.fragment.Layer1Fragment.Owner? = null
      var imgOriginalGallery1: com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery1? = null
      var imgOriginalGallery2: com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery2? = null
      var imgOriginalGallery3: com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery3? = null
      var imgOriginalGallery4: com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery4? = null
      var imgOriginalGallery5: com.fensalix.app.fragment.Layer1Fragment.ImgOriginalGallery5? = null
      var imageIphone: com.fensalix.app.fragment.Layer1Fragment.ImageIphone? = null
      var addCount: Double? = null
      var item: com.fensalix.app.fragment.Layer1Fragment.Item? = null

      // Keys may arrive in any order. The loop ends once selectName finds no further listed key,
      // and a duplicated key overwrites the earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> width = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> height = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is a custom scalar, decoded into java.util.Date by whatever adapter
          // customScalarAdapters holds for com.fensalix.app.type.Date.type. toJson looks up the
          // same adapter, so both directions use one format.
          4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          5 -> marginX = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> marginY = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> productUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same chain as Profile.userRoles: each keyword object is buffered so Keyword
          // can rewind, and both the elements and the list itself may be null.
          10 -> keyword = Keyword.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> displayNameShop =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> displayNameDesigner =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> priceOld = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> imageNoBorderUrl =
              ImageNoBorderUrl.obj().nullable().fromJson(reader, customScalarAdapters)
          15 -> imageSingleItemViewUrl =
              ImageSingleItemViewUrl.obj().nullable().fromJson(reader,
              customScalarAdapters)
          16 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          17 -> hidelayer3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> type = Type.obj().nullable().fromJson(reader, customScalarAdapters)
          19 -> shop = Shop.obj().nullable().fromJson(reader, customScalarAdapters)
          // Among the single nested objects, only owner is buffered, because only Owner rewinds to
          // read its fragment.
          20 -> owner = Owner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          21 -> imgOriginalGallery1 =
              ImgOriginalGallery1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          22 -> imgOriginalGallery2 =
              ImgOriginalGallery2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          23 -> imgOriginalGallery3 =
              ImgOriginalGallery3.obj().nullable().fromJson(reader,
              customScalarAdapters)
          24 -> imgOriginalGallery4 =
              ImgOriginalGallery4.obj().nullable().fromJson(reader,
              customScalarAdapters)
          25 -> imgOriginalGallery5 =
              ImgOriginalGallery5.obj().nullable().fromJson(reader,
              customScalarAdapters)
          26 -> imageIphone =
              ImageIphone.obj().nullable().fromJson(reader, customScalarAdapters)
          27 -> addCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Item is required to carry objectId only when the key holds an object; a null item key
          // is accepted by nullable().
          28 -> item =
              Item.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // objectId and createdAt are the only required values. An absent createdAt key fails here,
      // while a present one holds whatever the registered Date adapter returned.
      return com.fensalix.app.fragment.Layer1Fragment(
        objectId = objectId ?: missingField(reader, "objectId"),
        name = name,
        width = width,
        height = height,
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        marginX = marginX,
        marginY = marginY,
        price = price,
        currency = currency,
        productUrl = productUrl,
        keyword = keyword,
        displayName_shop = displayNameShop,
        displayName_designer = displayNameDesigner,
        priceOld = priceOld,
        imageNoBorderUrl = imageNoBorderUrl,
        imageSingleItemViewUrl = imageSingleItemViewUrl,
        image = image,
        hidelayer3 = hidelayer3,
        type = type,
        shop = shop,
        owner = owner,
        imgOriginalGallery1 = imgOriginalGallery1,
        imgOriginalGallery2 = imgOriginalGallery2,
        imgOriginalGallery3 = imgOriginalGallery3,
        imgOriginalGallery4 = imgOriginalGallery4,
        imgOriginalGallery5 = imgOriginalGallery5,
        imageIphone = imageIphone,
        addCount = addCount,
        item = item
      )
    }

    /**
     * Writes all 29 keys in RESPONSE_NAMES order, each one even when null. Each key uses the same
     * adapter as in fromJson, so the output parses back to the same values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1Fragment
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("width")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.height)
      // The custom-scalar adapter is looked up again on every call rather than kept in a field.
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("marginX")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginX)
      writer.name("marginY")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginY)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("currency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
      writer.name("productUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productUrl)
      writer.name("keyword")
      // Keeps obj(true) on the write side so the read and write chains stay identical.
      Keyword.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.keyword)
      writer.name("displayName_shop")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_shop)
      writer.name("displayName_designer")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.displayName_designer)
      writer.name("priceOld")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.priceOld)
      writer.name("imageNoBorderUrl")
      ImageNoBorderUrl.obj().nullable().toJson(writer, customScalarAdapters,
          value.imageNoBorderUrl)
      writer.name("imageSingleItemViewUrl")
      ImageSingleItemViewUrl.obj().nullable().toJson(writer,
          customScalarAdapters, value.imageSingleItemViewUrl)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("hidelayer3")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hidelayer3)
      writer.name("type")
      Type.obj().nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("shop")
      Shop.obj().nullable().toJson(writer, customScalarAdapters, value.shop)
      writer.name("owner")
      // When writing, Owner puts __typename and the fragment's keys into one object opened by the
      // obj wrapper.
      Owner.obj(true).nullable().toJson(writer, customScalarAdapters, value.owner)
      writer.name("imgOriginalGallery1")
      ImgOriginalGallery1.obj().nullable().toJson(writer, customScalarAdapters,
          value.imgOriginalGallery1)
      writer.name("imgOriginalGallery2")
      ImgOriginalGallery2.obj().nullable().toJson(writer, customScalarAdapters,
          value.imgOriginalGallery2)
      writer.name("imgOriginalGallery3")
      ImgOriginalGallery3.obj().nullable().toJson(writer, customScalarAdapters,
          value.imgOriginalGallery3)
      writer.name("imgOriginalGallery4")
      ImgOriginalGallery4.obj().nullable().toJson(writer, customScalarAdapters,
          value.imgOriginalGallery4)
      writer.name("imgOriginalGallery5")
      ImgOriginalGallery5.obj().nullable().toJson(writer, customScalarAdapters,
          value.imgOriginalGallery5)
      writer.name("imageIphone")
      ImageIphone.obj().nullable().toJson(writer, customScalarAdapters,
          value.imageIphone)
      writer.name("addCount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.addCount)
      writer.name("item")
      // The last key written, matching the final index, 28, in fromJson.
      Item.obj().nullable().toJson(writer, customScalarAdapters, value.item)
    }
  }
}

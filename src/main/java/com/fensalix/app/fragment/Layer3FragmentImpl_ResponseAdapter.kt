/*
 * Converts the JSON of a Layer3Fragment response to and from Kotlin models using Apollo adapters,
 * with one adapter for each nested selection set. Each fromJson walks the keys of the current JSON
 * object with selectName, stores every matched value in a local variable, and then builds the
 * model. It throws through missingField or check when a required value is absent. Each toJson
 * writes the same keys back in a fixed order and leaves beginObject and endObject to the obj()
 * wrapper its parent applies. Keyword, UserRole and Owner rewind the reader to read fragment
 * fields from the same object, so their parents read them through obj(true), which buffers the
 * object.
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

object Layer3FragmentImpl_ResponseAdapter {
  /**
   * Reads the fields of the Element type condition inside a keyword object. Keyword calls it after
   * a rewind, so the reader starts again at the first key of the object that also holds
   * __typename. That key is not in RESPONSE_NAMES, so selectName passes over it.
   */
  object OnElement : Adapter<com.fensalix.app.fragment.Layer3Fragment.OnElement> {
    /**
     * A name's position in this list is the index selectName returns, so each when branch below
     * must use the matching number.
     */
    private val RESPONSE_NAMES = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.OnElement {
      // Stays null until the value key is seen; if the key appears twice, the later one overwrites
      // the earlier.
      var value: Any? = null

      // Loops until selectName yields no index from RESPONSE_NAMES, which happens once the object
      // has no more listed keys.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter keeps whatever JSON value arrives (number, string, object or array) as an
          // untyped Kotlin value.
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // value is required, so missingField throws rather than build an OnElement when the key
      // never appeared. Example: {"__typename":"Element","value":"red"} yields
      // OnElement(value="red").
      return com.fensalix.app.fragment.Layer3Fragment.OnElement(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.OnElement
    ) {
      // Writes only the key and its value, with no beginObject, because Keyword.toJson calls this
      // to add these fields to the object it is already writing.
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads a polymorphic keyword entry, where __typename decides whether the Element-only fields
   * are parsed too. Its fromJson rewinds the reader, so the parent must wrap it in obj(true), and
   * the keyword field of Layer3Fragment does so.
   */
  object Keyword : Adapter<com.fensalix.app.fragment.Layer3Fragment.Keyword> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.Keyword {
      var __typename: String? = null
      // Stays null unless __typename matches Element, so a null onElement means the object was of
      // another type.
      var onElement: com.fensalix.app.fragment.Layer3Fragment.OnElement? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is required because the type test below needs it; without it, check throws
      // IllegalStateException with this message.
      check(__typename != null) {
        "__typename was not found"
      }

      // possibleTypes("Element") matches only the typename Element. Example: __typename "Element"
      // parses the Element fields into onElement, while any other typename leaves onElement null
      // and the value key unused.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first loop skipped past the value key wherever it sat and left the reader at the
        // object's end, so the reader goes back to the start before OnElement scans the keys
        // again.
        reader.rewind()
        onElement = OnElement.fromJson(reader, customScalarAdapters)
      }

      return com.fensalix.app.fragment.Layer3Fragment.Keyword(
        __typename = __typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.Keyword
    ) {
      // __typename goes first, and the Element fields are then written into this same object,
      // mirroring how fromJson read both from one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null onElement writes no value key at all, so a keyword of another type is written back
      // as an object holding only __typename.
      if (value.onElement != null) {
        OnElement.toJson(writer, customScalarAdapters, value.onElement)
      }
    }
  }

  /**
   * Reads the type object, whose only field is nullable.
   */
  object Type : Adapter<com.fensalix.app.fragment.Layer3Fragment.Type> {
    private val RESPONSE_NAMES = listOf("name_de")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.Type {
      var name_de: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, and a missing key also leaves name_de null.
          // Neither case throws, unlike the required url and objectId fields in other adapters.
          0 -> name_de = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.Type(
        name_de = name_de
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.Type
    ) {
      writer.name("name_de")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name_de)
    }
  }

  /**
   * Parses the same way as OnElement but builds the separate OnElement1 model used by UserRole, so
   * a change to one adapter does not reach the other.
   */
  object OnElement1 : Adapter<com.fensalix.app.fragment.Layer3Fragment.OnElement1> {
    private val RESPONSE_NAMES = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.OnElement1 {
      var value: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.OnElement1(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.OnElement1
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Parses a user role the way Keyword parses a keyword: it reads __typename first, then rewinds
   * and reads the Element fields when the type matches. Profile reads these entries with obj(true)
   * because of that rewind.
   */
  object UserRole : Adapter<com.fensalix.app.fragment.Layer3Fragment.UserRole> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.UserRole {
      var __typename: String? = null
      // Set only when the typename test below passes; otherwise the returned UserRole keeps a null
      // onElement.
      var onElement: com.fensalix.app.fragment.Layer3Fragment.OnElement1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }

      // Only the typename Element fills onElement; with any other typename the returned UserRole
      // has onElement = null.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first loop has already read to the end of the object, so the reader must go back
        // before OnElement1 can find the value key.
        reader.rewind()
        onElement = OnElement1.fromJson(reader, customScalarAdapters)
      }

      return com.fensalix.app.fragment.Layer3Fragment.UserRole(
        __typename = __typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.UserRole
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When onElement is null, the value key is left out, matching an object that fromJson would
      // read back with a null onElement.
      if (value.onElement != null) {
        OnElement1.toJson(writer, customScalarAdapters, value.onElement)
      }
    }
  }

  /**
   * Reads a profile picture object, whose url is required; missingField throws when the key is
   * absent.
   */
  object ProfilePicture : Adapter<com.fensalix.app.fragment.Layer3Fragment.ProfilePicture> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.ProfilePicture {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.ProfilePicture(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.ProfilePicture
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads a shop's profile, where objectId is required and the other three fields may be null or
   * absent.
   */
  object Profile : Adapter<com.fensalix.app.fragment.Layer3Fragment.Profile> {
    /**
     * This order defines the indexes 0 to 3 that the branches below use. Adding a field means
     * appending its name at the end and adding a branch with the next index.
     */
    private val RESPONSE_NAMES = listOf("objectId", "profilePicture", "displayName", "userRoles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.Profile {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer3Fragment.ProfilePicture? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer3Fragment.UserRole?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) reads the nested object without buffering because ProfilePicture never
          // rewinds, and nullable() turns a JSON null into a null profilePicture.
          1 -> profilePicture =
              ProfilePicture.obj(false).nullable().fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read from the inside out: each role may be null, the list itself may be null, and
          // obj(true) buffers each role object so UserRole can rewind. Example: [null,
          // {"__typename":"Element","value":1}] gives a two-item list whose first item is null.
          3 -> userRoles = UserRole.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only objectId is enforced here, so a response without it fails even if every other field
      // parsed.
      return com.fensalix.app.fragment.Layer3Fragment.Profile(
        objectId = objectId ?: missingField(reader, "objectId"),
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.Profile
    ) {
      // All four keys are written every time, with JSON null for absent values, so the written
      // object always has the same set of keys.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture.obj(false).nullable().toJson(writer, customScalarAdapters, value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      // Uses the same wrapper chain as fromJson, so the written shape reads back through the same
      // path.
      UserRole.obj(true).nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.userRoles)
    }
  }

  /**
   * Reads a shop with three nullable fields; none is required, so an empty object yields a Shop
   * whose three fields are all null.
   */
  object Shop : Adapter<com.fensalix.app.fragment.Layer3Fragment.Shop> {
    private val RESPONSE_NAMES = listOf("shopNameKey", "isTrackable", "profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.Shop {
      var shopNameKey: String? = null
      var isTrackable: Boolean? = null
      var profile: com.fensalix.app.fragment.Layer3Fragment.Profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Profile.fromJson never rewinds, so an unbuffered obj(false) is enough here.
          2 -> profile =
              Profile.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.Shop(
        shopNameKey = shopNameKey,
        isTrackable = isTrackable,
        profile = profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.Shop
    ) {
      writer.name("shopNameKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopNameKey)
      writer.name("isTrackable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTrackable)
      writer.name("profile")
      Profile.obj(false).nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * Reads an owner whose fields come partly from a shared user fragment. __typename is read here,
   * and then UserFragmentImpl_ResponseAdapter parses the same object again. Because the rewind
   * always happens, Layer3Fragment reads owner with obj(true).
   */
  object Owner : Adapter<com.fensalix.app.fragment.Layer3Fragment.Owner> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.Owner {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Other keys, including those the user fragment needs, are passed over in this first
          // pass and read on the second.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The user fragment is read from the same object, so start over.
      reader.rewind()
      // UserFragment.fromJson scans every key of the owner object again, __typename included, and
      // its result becomes the second argument of Owner.
      val fragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment has been parsed, so when it is missing, the
      // whole object is read a second time before missingField throws.
      return com.fensalix.app.fragment.Layer3Fragment.Owner(
          __typename ?: missingField(reader, "__typename"), fragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.Owner
    ) {
      // The user fragment's keys follow __typename inside this same object, flattening
      // userFragment the way fromJson read it.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }

  /**
   * Reads a linked item, which holds only its required objectId.
   */
  object Item : Adapter<com.fensalix.app.fragment.Layer3Fragment.Item> {
    private val RESPONSE_NAMES = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.Item {
      var objectId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.Item(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.Item
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Reads gallery image 1. ImgOriginalGallery1 through ImgOriginalGallery5 each read one required
   * url and differ only in the model class they build.
   */
  object ImgOriginalGallery1 : Adapter<com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery1> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery1 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery1(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Gallery image 2, parsed and written the same way as gallery image 1.
   */
  object ImgOriginalGallery2 : Adapter<com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery2> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery2 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery2(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery2
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Gallery image 3, parsed and written the same way as gallery image 1.
   */
  object ImgOriginalGallery3 : Adapter<com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery3> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery3 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery3(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery3
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Gallery image 4, parsed and written the same way as gallery image 1.
   */
  object ImgOriginalGallery4 : Adapter<com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery4> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery4 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery4(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery4
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Gallery image 5, parsed and written the same way as gallery image 1.
   */
  object ImgOriginalGallery5 : Adapter<com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery5> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery5 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery5(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery5
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the imageIphone object, whose url is required; missingField throws when it is absent.
   */
  object ImageIphone : Adapter<com.fensalix.app.fragment.Layer3Fragment.ImageIphone> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.ImageIphone {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.ImageIphone(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.ImageIphone
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the imageNoBorderUrl object, whose only field url is required.
   */
  object ImageNoBorderUrl : Adapter<com.fensalix.app.fragment.Layer3Fragment.ImageNoBorderUrl> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.ImageNoBorderUrl {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.ImageNoBorderUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.ImageNoBorderUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the imageSingleItemViewUrl object, whose only field url is required.
   */
  object ImageSingleItemViewUrl : Adapter<com.fensalix.app.fragment.Layer3Fragment.ImageSingleItemViewUrl> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.ImageSingleItemViewUrl {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.ImageSingleItemViewUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.ImageSingleItemViewUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the image object, whose only field url is required.
   */
  object Image : Adapter<com.fensalix.app.fragment.Layer3Fragment.Image> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment.Image {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3Fragment.Image(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment.Image
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads and writes the Layer3Fragment record itself and drives every adapter above it. Only
   * objectId and createdAt are required, and every nested object is optional. keyword and owner
   * are the only nested fields read buffered, because their adapters rewind.
   */
  object Layer3Fragment : Adapter<com.fensalix.app.fragment.Layer3Fragment> {
    /**
     * Each name's position is its branch number in fromJson: objectId is 0, createdAt 4, keyword
     * 10, owner 20 and item 28. Inserting a name anywhere but the end shifts every later index, so
     * keys would reach the wrong variables unless the branches were renumbered.
     */
    private val RESPONSE_NAMES = listOf("objectId", "name", "width", "height", "createdAt",
        "marginX", "marginY", "price", "currency", "productUrl", "keyword", "displayName_shop",
        "displayName_designer", "priceOld", "imageNoBorderUrl", "imageSingleItemViewUrl", "image",
        "hidelayer3", "type", "shop", "owner", "imgOriginalGallery1", "imgOriginalGallery2",
        "imgOriginalGallery3", "imgOriginalGallery4", "imgOriginalGallery5", "imageIphone",
        "addCount", "item")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3Fragment {
      // Each field has its own local, and all of them start null. A field absent from the JSON
      // stays null, and a repeated key keeps its last value.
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
      var keyword: List<com.fensalix.app.fragment.Layer3Fragment.Keyword?>? = null
      var displayName_shop: String? = null
      var displayName_designer: String? = null
      var priceOld: Double? = null
      var imageNoBorderUrl: com.fensalix.app.fragment.Layer3Fragment.ImageNoBorderUrl? = null
      var imageSingleItemViewUrl: com.fensalix.app.fragment.Layer3Fragment.ImageSingleItemViewUrl? = null
      var image: com.fensalix.app.fragment.Layer3Fragment.Image? = null
      var hidelayer3: Boolean? = null
      var type: com.fensalix.app.fragment.Layer3Fragment.Type? = null
      var shop: com.fensalix.app.fragment.Layer3Fragment.Shop? = null
      var owner: com.fensalix.app.fragment.Layer3Fragment.Owner? = null
      var imgOriginalGallery1: com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery1? = null
      var imgOriginalGallery2: com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery2? = null
      var imgOriginalGallery3: com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery3? = null
      var imgOriginalGallery4: com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery4? = null
      var imgOriginalGallery5: com.fensalix.app.fragment.Layer3Fragment.ImgOriginalGallery5? = null
      var imageIphone: com.fensalix.app.fragment.Layer3Fragment.ImageIphone? = null
      var addCount: Double? = null
      var item: com.fensalix.app.fragment.Layer3Fragment.Item? = null

      // selectName walks the object's keys in whatever order the server sent them, so the order of
      // the branches below need not match the order of the response.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // objectId uses the non-null StringAdapter because the model requires it; whether the
          // key appeared at all is checked only when the result is built.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> width = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> height = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is a custom scalar. Its conversion comes from the adapter registered for
          // com.fensalix.app.type.Date in customScalarAdapters, not from this file.
          4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type)
              .fromJson(reader, customScalarAdapters)
          5 -> marginX = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> marginY = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> productUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered per element: each keyword object is held in memory so Keyword.fromJson can
          // rewind and read its Element fields from the same object.
          10 -> keyword = Keyword.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          11 -> displayName_shop = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> displayName_designer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> priceOld = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> imageNoBorderUrl =
              ImageNoBorderUrl.obj(false).nullable().fromJson(reader, customScalarAdapters)
          15 -> imageSingleItemViewUrl =
              ImageSingleItemViewUrl.obj(false).nullable().fromJson(reader, customScalarAdapters)
          16 -> image = Image.obj(false).nullable().fromJson(reader, customScalarAdapters)
          17 -> hidelayer3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> type = Type.obj(false).nullable().fromJson(reader, customScalarAdapters)
          19 -> shop = Shop.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // owner is read buffered because Owner.fromJson always rewinds to hand the object on to
          // the user fragment adapter.
          20 -> owner = Owner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          21 -> imgOriginalGallery1 =
              ImgOriginalGallery1.obj(false).nullable().fromJson(reader, customScalarAdapters)
          22 -> imgOriginalGallery2 =
              ImgOriginalGallery2.obj(false).nullable().fromJson(reader, customScalarAdapters)
          23 -> imgOriginalGallery3 =
              ImgOriginalGallery3.obj(false).nullable().fromJson(reader, customScalarAdapters)
          24 -> imgOriginalGallery4 =
              ImgOriginalGallery4.obj(false).nullable().fromJson(reader, customScalarAdapters)
          25 -> imgOriginalGallery5 =
              ImgOriginalGallery5.obj(false).nullable().fromJson(reader, customScalarAdapters)
          26 -> imageIphone =
              ImageIphone.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // addCount is read as a nullable Double, so a JSON 3 arrives as 3.0.
          27 -> addCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          28 -> item = Item.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // objectId and createdAt go through missingField, which throws if either never appeared;
      // every other field is passed on as read, null included.
      return com.fensalix.app.fragment.Layer3Fragment(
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
        displayName_shop = displayName_shop,
        displayName_designer = displayName_designer,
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
     * Writes all 29 keys in RESPONSE_NAMES order, nulls included, with no beginObject here, so the
     * surrounding object must be opened by whoever calls this.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer3Fragment
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("width")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("createdAt")
      // Uses the same registered Date adapter as fromJson, so the written form of createdAt is
      // whatever that adapter produces.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type)
          .toJson(writer, customScalarAdapters, value.createdAt)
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
      // Writes the keyword list through the same buffered wrapper chain used for reading, so a
      // null list or a null item is written as JSON null.
      Keyword.obj(true).nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.keyword)
      writer.name("displayName_shop")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_shop)
      writer.name("displayName_designer")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_designer)
      writer.name("priceOld")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.priceOld)
      writer.name("imageNoBorderUrl")
      ImageNoBorderUrl.obj(false).nullable()
          .toJson(writer, customScalarAdapters, value.imageNoBorderUrl)
      writer.name("imageSingleItemViewUrl")
      ImageSingleItemViewUrl.obj(false).nullable()
          .toJson(writer, customScalarAdapters, value.imageSingleItemViewUrl)
      writer.name("image")
      Image.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("hidelayer3")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hidelayer3)
      writer.name("type")
      Type.obj(false).nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("shop")
      Shop.obj(false).nullable().toJson(writer, customScalarAdapters, value.shop)
      writer.name("owner")
      // owner uses obj(true) here as well, matching the read path, and its nested object carries
      // __typename followed by the user fragment's keys.
      Owner.obj(true).nullable().toJson(writer, customScalarAdapters, value.owner)
      writer.name("imgOriginalGallery1")
      ImgOriginalGallery1.obj(false).nullable()
          .toJson(writer, customScalarAdapters, value.imgOriginalGallery1)
      writer.name("imgOriginalGallery2")
      ImgOriginalGallery2.obj(false).nullable()
          .toJson(writer, customScalarAdapters, value.imgOriginalGallery2)
      writer.name("imgOriginalGallery3")
      ImgOriginalGallery3.obj(false).nullable()
          .toJson(writer, customScalarAdapters, value.imgOriginalGallery3)
      writer.name("imgOriginalGallery4")
      ImgOriginalGallery4.obj(false).nullable()
          .toJson(writer, customScalarAdapters, value.imgOriginalGallery4)
      writer.name("imgOriginalGallery5")
      ImgOriginalGallery5.obj(false).nullable()
          .toJson(writer, customScalarAdapters, value.imgOriginalGallery5)
      writer.name("imageIphone")
      ImageIphone.obj(false).nullable().toJson(writer, customScalarAdapters, value.imageIphone)
      writer.name("addCount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.addCount)
      writer.name("item")
      // item is the last key written, matching its last position (index 28) in RESPONSE_NAMES.
      Item.obj(false).nullable().toJson(writer, customScalarAdapters, value.item)
    }
  }
}

/*
 * Converts between the JSON of a GraphQL response object and the Kotlin model Layer4Fragment with
 * its nested types, in both directions, through Apollo's Adapter interface. Each nested object
 * type has its own adapter object, and the root adapter hands each key to one of them, wrapped
 * with obj, nullable and list so that nulls, arrays and object braces are handled by the library.
 * Reading collects each key's value into a local variable and builds the model only after the
 * object is consumed, so required keys are checked at the end. Keyword, UserRole and Owner read
 * __typename first and then rewind the reader to parse the same object a second time, which is why
 * their callers always wrap them with obj(true). Writing emits every key in a fixed order, nulls
 * included.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "PackageDirectoryMismatch", "UNCHECKED_CAST", "ClassName")

package com.fensalix.app.fragment

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.util.Date

/**
 * Holds one stateless Adapter per object type found in the fragment's response. Apart from the
 * constant RESPONSE_NAMES lists, none of these objects keeps any field.
 */
object Layer4FragmentImpl_ResponseAdapter {
  /**
   * Adapter for the root object. Neither method here opens or closes a JSON object itself, so the
   * caller must have entered the object before fromJson and must close it after toJson.
   */
  object Layer4Fragment : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment> {
    /**
     * The index that selectName returns is a position in this list, and each when branch in
     * fromJson is numbered to match. Inserting or reordering an entry without renumbering the
     * branches would store values in the wrong variables. For example, "price" is at index 7 and
     * is read by branch 7.
     */
    val RESPONSE_NAMES: List<String> = listOf("objectId", "name", "width", "height", "createdAt",
        "marginX", "marginY", "price", "currency", "productUrl", "keyword", "displayName_shop",
        "displayName_designer", "priceOld", "imageNoBorderUrl", "imageSingleItemViewUrl", "image",
        "hidelayer3", "type", "shop", "owner", "imgOriginalGallery1", "imgOriginalGallery2",
        "imgOriginalGallery3", "imgOriginalGallery4", "imgOriginalGallery5", "imageIphone",
        "addCount", "item")

    /**
     * Every field starts as null and is set only when its key appears. Keys may therefore arrive
     * in any order, absent optional keys stay null, and a key that appears twice keeps the later
     * value. Only objectId and createdAt are checked as required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment {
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
      var keyword: List<com.fensalix.app.fragment.Layer4Fragment.Keyword?>? = null
      var displayName_shop: String? = null
      var displayName_designer: String? = null
      var priceOld: Double? = null
      var imageNoBorderUrl: com.fensalix.app.fragment.Layer4Fragment.ImageNoBorderUrl? = null
      var imageSingleItemViewUrl: com.fensalix.app.fragment.Layer4Fragment.ImageSingleItemViewUrl?
          = null
      var image: com.fensalix.app.fragment.Layer4Fragment.Image? = null
      var hidelayer3: Boolean? = null
      var type: com.fensalix.app.fragment.Layer4Fragment.Type? = null
      var shop: com.fensalix.app.fragment.Layer4Fragment.Shop? = null
      var owner: com.fensalix.app.fragment.Layer4Fragment.Owner? = null
      var imgOriginalGallery1: com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery1? = null
      var imgOriginalGallery2: com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery2? = null
      var imgOriginalGallery3: com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery3? = null
      var imgOriginalGallery4: com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery4? = null
      var imgOriginalGallery5: com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery5? = null
      var imageIphone: com.fensalix.app.fragment.Layer4Fragment.ImageIphone? = null
      var addCount: Double? = null
      var item: com.fensalix.app.fragment.Layer4Fragment.Item? = null

      // Keeps asking selectName for the next listed key until it returns a value no branch
      // handles, which breaks out. selectName is relied on to step over keys that are not in
      // RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses StringAdapter, the non-nullable counterpart of the adapter used for name. This
          // matches objectId being a required argument in the constructor call below.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> width = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> height = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is a custom scalar. Its adapter is looked up in customScalarAdapters under
          // com.fensalix.app.type.Date.type, so the converter registered for that scalar decides
          // the wire format. toJson repeats the same lookup, so both directions use one converter.
          4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader,
              customScalarAdapters)
          5 -> marginX = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> marginY = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> productUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The outer nullable lets the whole keyword key be null, and the inner one lets single
          // entries be null. Each entry is buffered by obj(true), which Keyword's rewind needs.
          // Example: [null, {"__typename":"Element","value":1}] yields a two-element list whose
          // first element is null.
          10 -> keyword = Keyword.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> displayName_shop = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> displayName_designer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> priceOld = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) reads the nested object without buffering. That is enough because
          // ImageNoBorderUrl scans its keys only once, and the same holds for every other
          // obj(false) nested type below.
          14 -> imageNoBorderUrl = ImageNoBorderUrl.obj(false).nullable().fromJson(reader, customScalarAdapters)
          15 -> imageSingleItemViewUrl = ImageSingleItemViewUrl.obj(false).nullable().fromJson(reader, customScalarAdapters)
          16 -> image = Image.obj(false).nullable().fromJson(reader, customScalarAdapters)
          17 -> hidelayer3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> type = Type.obj(false).nullable().fromJson(reader, customScalarAdapters)
          19 -> shop = Shop.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because Owner.fromJson reads __typename and then rewinds to
          // pass the whole object to the user fragment adapter.
          20 -> owner = Owner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          21 -> imgOriginalGallery1 = ImgOriginalGallery1.obj(false).nullable().fromJson(reader, customScalarAdapters)
          22 -> imgOriginalGallery2 = ImgOriginalGallery2.obj(false).nullable().fromJson(reader, customScalarAdapters)
          23 -> imgOriginalGallery3 = ImgOriginalGallery3.obj(false).nullable().fromJson(reader, customScalarAdapters)
          24 -> imgOriginalGallery4 = ImgOriginalGallery4.obj(false).nullable().fromJson(reader, customScalarAdapters)
          25 -> imgOriginalGallery5 = ImgOriginalGallery5.obj(false).nullable().fromJson(reader, customScalarAdapters)
          26 -> imageIphone = ImageIphone.obj(false).nullable().fromJson(reader, customScalarAdapters)
          27 -> addCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          28 -> item = Item.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the model once all keys have been consumed. objectId and createdAt go through
      // missingField, which raises an error naming the key when it never appeared, so an empty
      // object {} fails on objectId. Every other field is passed through as it was read, possibly
      // null.
      return com.fensalix.app.fragment.Layer4Fragment(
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
     * Writes the model back in the same key order as RESPONSE_NAMES. It always emits every key,
     * writing null for empty optional fields, and leaves the enclosing braces to the caller as
     * fromJson does.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment
    ) {
      // Key names are written as literals, not taken from RESPONSE_NAMES, so renaming a key means
      // changing both this method and the list.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("width")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("createdAt")
      // Must resolve to the same registered Date adapter as fromJson does; otherwise a date
      // written here might not read back.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters,
          value.createdAt)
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
      // This wrapper chain matches the one used in fromJson, so a null list, null entries and
      // non-null entries are written in the same shapes the reader accepts.
      Keyword.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.keyword)
      writer.name("displayName_shop")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_shop)
      writer.name("displayName_designer")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_designer)
      writer.name("priceOld")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.priceOld)
      writer.name("imageNoBorderUrl")
      ImageNoBorderUrl.obj(false).nullable().toJson(writer, customScalarAdapters, value.imageNoBorderUrl)
      writer.name("imageSingleItemViewUrl")
      ImageSingleItemViewUrl.obj(false).nullable().toJson(writer, customScalarAdapters, value.imageSingleItemViewUrl)
      writer.name("image")
      Image.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("hidelayer3")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hidelayer3)
      writer.name("type")
      Type.obj(false).nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("shop")
      Shop.obj(false).nullable().toJson(writer, customScalarAdapters, value.shop)
      writer.name("owner")
      // Mirrors the read side, so the owner's __typename and its user fragment fields are written
      // into one JSON object.
      Owner.obj(true).nullable().toJson(writer, customScalarAdapters, value.owner)
      writer.name("imgOriginalGallery1")
      ImgOriginalGallery1.obj(false).nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery1)
      writer.name("imgOriginalGallery2")
      ImgOriginalGallery2.obj(false).nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery2)
      writer.name("imgOriginalGallery3")
      ImgOriginalGallery3.obj(false).nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery3)
      writer.name("imgOriginalGallery4")
      ImgOriginalGallery4.obj(false).nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery4)
      writer.name("imgOriginalGallery5")
      ImgOriginalGallery5.obj(false).nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery5)
      writer.name("imageIphone")
      ImageIphone.obj(false).nullable().toJson(writer, customScalarAdapters, value.imageIphone)
      writer.name("addCount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.addCount)
      writer.name("item")
      Item.obj(false).nullable().toJson(writer, customScalarAdapters, value.item)
    }
  }

  /**
   * Adapter for one entry of the keyword list, which is a polymorphic object. __typename is always
   * read, while the Element-specific field is read only when the type check matches.
   */
  object Keyword : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.Keyword> {
    /**
     * Lists only __typename. The Element field "value" is read by OnElement in a second pass over
     * the same object.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.Keyword {
      var onElement: com.fensalix.app.fragment.Layer4Fragment.OnElement? = null
      var __typename: String? = null

      // First pass over the object, keeping only __typename.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters
              )
          else -> break
        }
      }
      // __typename is mandatory because the type check below needs it. Its absence throws
      // IllegalStateException directly here, instead of going through missingField as the other
      // required keys do.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // possibleTypes("Element") matches only the typename "Element", with falseVariables and
      // deferredFragmentIdentifiers passed in as the evaluation context. Example: __typename
      // "Element" produces an onElement, while any other name leaves it null.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns to the start of the buffered object so that OnElement can scan its keys from the
        // beginning. This works because both uses of Keyword in this file wrap it with obj(true).
        reader.rewind()
        onElement = OnElement.fromJson(reader, customScalarAdapters)
      }
      // __typename is always set, and onElement is null unless the type matched.
      return com.fensalix.app.fragment.Layer4Fragment.Keyword(
        __typename = __typename,
        onElement = onElement
      )
    }

    /**
     * Writes __typename, then, when present, the Element fields into the same JSON object. The
     * inline fragment thus sits flat beside __typename rather than nested under its own key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.Keyword
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When onElement is null, nothing beyond __typename is written for this entry.
      value.onElement?.let { OnElement.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads the Element fields of a keyword entry from the object that Keyword.fromJson has just
   * rewound.
   */
  object OnElement : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.OnElement> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.OnElement {
      // AnyAdapter accepts any JSON value and returns it as Kotlin maps, lists or scalars, so
      // value has no fixed type.
      var value: kotlin.Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // value is required; missingField raises an error when the key was absent.
      return com.fensalix.app.fragment.Layer4Fragment.OnElement(
        value = value ?: missingField(reader, "value")
      )
    }

    /**
     * Writes only "value", because Keyword.toJson has already written __typename into the same
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.OnElement
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads an image object whose only key, url, is required. A missing url fails through
   * missingField instead of yielding an Image with no address.
   */
  object Image : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.Image> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.Image {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.Image(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.Image
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same rule as Image: one url key, required.
   */
  object ImageNoBorderUrl : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.ImageNoBorderUrl> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.ImageNoBorderUrl {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.ImageNoBorderUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.ImageNoBorderUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same rule as Image, applied to imageSingleItemViewUrl.
   */
  object ImageSingleItemViewUrl : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.ImageSingleItemViewUrl> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.ImageSingleItemViewUrl {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.ImageSingleItemViewUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.ImageSingleItemViewUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * name_de is read with the nullable adapter, so an empty object gives a Type whose name_de is
   * null rather than an error.
   */
  object Type : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.Type> {
    val RESPONSE_NAMES: List<String> = listOf("name_de")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.Type {
      var name_de: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name_de = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field is checked here, so this constructor call never fails for missing keys.
      return com.fensalix.app.fragment.Layer4Fragment.Type(
        name_de = name_de
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.Type
    ) {
      writer.name("name_de")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name_de)
    }
  }

  /**
   * All three Shop fields are optional, so an object with none of the keys still yields a Shop
   * with every field null.
   */
  object Shop : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.Shop> {
    val RESPONSE_NAMES: List<String> = listOf("shopNameKey", "isTrackable", "profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.Shop {
      var shopNameKey: String? = null
      var isTrackable: Boolean? = null
      var profile: com.fensalix.app.fragment.Layer4Fragment.Profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Profile scans its keys once, so it is streamed with obj(false).
          2 -> profile = Profile.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.Shop(
        shopNameKey = shopNameKey,
        isTrackable = isTrackable,
        profile = profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.Shop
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
   * Profile requires objectId. Its userRoles list is polymorphic and is handled like keyword.
   */
  object Profile : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.Profile> {
    val RESPONSE_NAMES: List<String> = listOf("objectId", "profilePicture", "displayName",
        "userRoles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.Profile {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer4Fragment.ProfilePicture? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer4Fragment.UserRole?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profilePicture = ProfilePicture.obj(false).nullable().fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same chain as keyword: a nullable list of nullable entries, each buffered
          // because UserRole.fromJson rewinds.
          3 -> userRoles = UserRole.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only objectId is enforced; the other Profile fields may be null.
      return com.fensalix.app.fragment.Layer4Fragment.Profile(
        objectId = objectId ?: missingField(reader, "objectId"),
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.Profile
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture.obj(false).nullable().toJson(writer, customScalarAdapters, value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      UserRole.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.userRoles)
    }
  }

  /**
   * Same rule as Image: one required url, here for the profile picture.
   */
  object ProfilePicture : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.ProfilePicture> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.ProfilePicture {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.ProfilePicture(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.ProfilePicture
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Uses the same typename-then-rewind logic as Keyword, but produces OnElement1 for the userRoles
   * entries instead of OnElement.
   */
  object UserRole : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.UserRole> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.UserRole {
      var onElement: com.fensalix.app.fragment.Layer4Fragment.OnElement1? = null
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters
              )
          else -> break
        }
      }
      // Throws before any rewind when __typename is absent, just as Keyword does.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Only the typename "Element" makes onElement non-null.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Relies on the obj(true) wrapping at both uses in Profile.
        reader.rewind()
        onElement = OnElement1.fromJson(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.Layer4Fragment.UserRole(
        __typename = __typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.UserRole
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Flattens the Element fields into the same object as __typename, mirroring Keyword.toJson.
      value.onElement?.let { OnElement1.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads the required value field of a user role entry with AnyAdapter, so any JSON value is
   * accepted.
   */
  object OnElement1 : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.OnElement1> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.OnElement1 {
      var value: kotlin.Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.OnElement1(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.OnElement1
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Combines __typename with a named user fragment, and both are read from the same JSON object.
   */
  object Owner : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.Owner> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.Owner {
      var __typename: String? = null

      // First pass: only __typename is collected here.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters
              )
          else -> break
        }
      }
      // Rewinds unconditionally, unlike Keyword and UserRole, because the user fragment is applied
      // to every owner whatever its type. Both call sites supply the buffering through obj(true).
      reader.rewind()
      // A second full pass over the same object, carried out by the adapter in
      // UserFragmentImpl_ResponseAdapter.
      val userFragment =
          com.fensalix.app.fragment.UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)
      // A missing __typename fails through missingField here only after the user fragment has been
      // parsed. Keyword and UserRole, by contrast, throw before parsing their fragment.
      return com.fensalix.app.fragment.Layer4Fragment.Owner(
        __typename = __typename ?: missingField(reader, "__typename"),
        userFragment = userFragment
      )
    }

    /**
     * Writes __typename, then the user fragment's fields directly into the same object, so the
     * output has the shape that fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.Owner
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      com.fensalix.app.fragment.UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer,
          customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Same rule as Image: one required url, for the first gallery image.
   */
  object ImgOriginalGallery1 : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery1> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery1 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery1(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same rule as Image, for the second gallery image.
   */
  object ImgOriginalGallery2 : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery2> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery2 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery2(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery2
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same rule as Image, for the third gallery image.
   */
  object ImgOriginalGallery3 : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery3> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery3 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery3(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery3
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same rule as Image, for the fourth gallery image.
   */
  object ImgOriginalGallery4 : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery4> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery4 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery4(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery4
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same rule as Image, for the fifth gallery image.
   */
  object ImgOriginalGallery5 : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery5> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery5 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery5(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.ImgOriginalGallery5
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same rule as Image: one required url, for imageIphone.
   */
  object ImageIphone : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.ImageIphone> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.ImageIphone {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4Fragment.ImageIphone(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.ImageIphone
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Item carries only objectId, and that key is required.
   */
  object Item : com.apollographql.apollo.api.Adapter<com.fensalix.app.fragment.Layer4Fragment.Item> {
    val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4Fragment.Item {
      var objectId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An item object without objectId fails here through missingField.
      return com.fensalix.app.fragment.Layer4Fragment.Item(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4Fragment.Item
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }
}

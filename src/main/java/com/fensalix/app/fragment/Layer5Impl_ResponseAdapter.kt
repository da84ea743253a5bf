/*
 * Converts a Layer5 fragment's JSON to and from its Kotlin model, with one adapter object for each
 * nested selection. Layer5.read walks the object's keys through RESPONSE_FIELDS and hands each
 * nested object or list to the matching adapter below through obj(), nullable() and list()
 * wrappers. It then checks the two required keys before building the model, and write emits the
 * same keys in the same order. The Keyword, UserRole and UserRole1 adapters read __typename first
 * and, when it matches Element, rewind and parse the same object again with an OnElement adapter,
 * which is why their lists use obj(true). A missing objectId, createdAt, url, value or __typename
 * stops the parse with an exception, and other absent fields stay null.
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
 * Holds the adapters so each nested type is reached as Layer5Impl_ResponseAdapter.<Name>. No
 * adapter here keeps mutable state: each holds only its RESPONSE_FIELDS list, so one instance can
 * serve every parse.
 */
object Layer5Impl_ResponseAdapter {

  /**
   * Top-level adapter for the fragment. Like every adapter here, it neither begins nor ends the
   * JSON object itself. For the nested adapters the obj() wrapper does that, so anything calling
   * Layer5 directly must already have opened the object on the reader or writer.
   */
  object Layer5  : Adapter<com.fensalix.app.fragment.Layer5> {
    /**
     * Every local starts null and is set only when its key is met. An absent optional key
     * therefore leaves null in the model, and a key that appears twice keeps its later value.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5 {
      var objectId: String? = null
      var width: Double? = null
      var height: Double? = null
      var createdAt: Date? = null
      var marginX: Double? = null
      var marginY: Double? = null
      var price: Double? = null
      var productUrl: String? = null
      var keyword: List<com.fensalix.app.fragment.Layer5.Keyword?>? = null
      var displayNameShop: String? = null
      var displayNameDesigner: String? = null
      var displayNameType: String? = null
      var priceOld: Double? = null
      var imageNoBorderUrl: com.fensalix.app.fragment.Layer5.ImageNoBorderUrl? = null
      var imageSingleItemViewUrl: com.fensalix.app.fragment.Layer5.ImageSingleItemViewUrl? = null
      var image: com.fensalix.app.fragment.Layer5.Image? = null
      var hidelayer3: Boolean? = null
      var type: com.fensalix.app.fragment.Layer5.Type? = null
      var shop: com.fensalix.app.fragment.Layer5.Shop? = null
      var owner: com.fensalix.app.fragment.Layer5.Owner? = null
      var imgOriginalGallery1: com.fensalix.app.fragment.Layer5.ImgOriginalGallery1? = null
      var imgOriginalGallery2: com.fensalix.app.fragment.Layer5.ImgOriginalGallery2? = null
      var imgOriginalGallery3: com.fensalix.app.fragment.Layer5.ImgOriginalGallery3? = null
      var imgOriginalGallery4: com.fensalix.app.fragment.Layer5.ImgOriginalGallery4? = null
      var imgOriginalGallery5: com.fensalix.app.fragment.Layer5.ImgOriginalGallery5? = null
      var imageIphone: com.fensalix.app.fragment.Layer5.ImageIphone? = null
      var addCount: Double? = null
      // selectName returns the position of the next key within RESPONSE_FIELDS, so these branch
      // numbers must stay in step with that list's order. Any result without a branch, including
      // the end of the object, leaves the loop. Example: the key "price" sits at index 6 and lands
      // in the price branch.
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> width = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> height = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is a custom scalar, so its converter is looked up in customScalarAdapters by
          // the schema's Date type. The Date produced depends on what the caller registered there,
          // and write uses the same lookup, so both directions share one conversion.
          3 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          4 -> marginX = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> marginY = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> productUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The outer nullable() allows the whole list to be null, and the inner one allows null
          // entries. obj(true) buffers each entry so that Keyword.fromJson can rewind it. Example:
          // [{"__typename":"Element","value":1}, null] gives a list holding one Keyword with
          // onElement set, followed by null.
          8 -> keyword = Keyword.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> displayNameShop = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> displayNameDesigner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> displayNameType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> priceOld = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Single image objects use obj(false) because their adapters read in one pass and never
          // rewind, so no buffering is needed. A JSON null here is absorbed by nullable() and
          // never reaches ImageNoBorderUrl.
          13 -> imageNoBorderUrl = ImageNoBorderUrl.obj(false).nullable().fromJson(reader, customScalarAdapters)
          14 -> imageSingleItemViewUrl = ImageSingleItemViewUrl.obj(false).nullable().fromJson(reader, customScalarAdapters)
          15 -> image = Image.obj(false).nullable().fromJson(reader, customScalarAdapters)
          16 -> hidelayer3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> type = Type.obj(false).nullable().fromJson(reader, customScalarAdapters)
          18 -> shop = Shop.obj(false).nullable().fromJson(reader, customScalarAdapters)
          19 -> owner = Owner.obj(false).nullable().fromJson(reader, customScalarAdapters)
          20 -> imgOriginalGallery1 = ImgOriginalGallery1.obj(false).nullable().fromJson(reader, customScalarAdapters)
          21 -> imgOriginalGallery2 = ImgOriginalGallery2.obj(false).nullable().fromJson(reader, customScalarAdapters)
          22 -> imgOriginalGallery3 = ImgOriginalGallery3.obj(false).nullable().fromJson(reader, customScalarAdapters)
          23 -> imgOriginalGallery4 = ImgOriginalGallery4.obj(false).nullable().fromJson(reader, customScalarAdapters)
          24 -> imgOriginalGallery5 = ImgOriginalGallery5.obj(false).nullable().fromJson(reader, customScalarAdapters)
          25 -> imageIphone = ImageIphone.obj(false).nullable().fromJson(reader, customScalarAdapters)
          26 -> addCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // missingField throws, so after these checks objectId and createdAt are non-null and can go to
    // the constructor. When both keys are missing, only objectId is reported, because its check
    // runs first.
    if (objectId == null) {
      missingField(reader, "objectId")
    }
    if (createdAt == null) {
      missingField(reader, "createdAt")
    }
      // The locals are camel-cased, but the model's parameters for the three display names keep
      // the underscored JSON spelling. This call is where displayNameShop becomes
      // displayName_shop, and so on.
      return com.fensalix.app.fragment.Layer5(
        objectId = objectId,
        width = width,
        height = height,
        createdAt = createdAt,
        marginX = marginX,
        marginY = marginY,
        price = price,
        productUrl = productUrl,
        keyword = keyword,
        displayName_shop = displayNameShop,
        displayName_designer = displayNameDesigner,
        displayName_type = displayNameType,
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
        addCount = addCount
      )
    }

    /**
     * Writes all 27 keys in RESPONSE_FIELDS order, including those whose value is null. The output
     * always carries the full key set even when the parsed input lacked some keys, so read
     * followed by write does not reproduce an input's missing keys.
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5
    ) {
      // Each name() call is followed by exactly one value write. Dropping or doubling a value line
      // would pair later keys with the wrong values.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("width")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("marginX")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginX)
      writer.name("marginY")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginY)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("productUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productUrl)
      writer.name("keyword")
      // Uses the same wrapper chain as read, so null entries are written as JSON null and each
      // Keyword goes through Keyword.toJson inside its own object.
      Keyword.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.keyword)
      writer.name("displayName_shop")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_shop)
      writer.name("displayName_designer")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_designer)
      writer.name("displayName_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_type)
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
      Owner.obj(false).nullable().toJson(writer, customScalarAdapters, value.owner)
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
    }

    /**
     * Delegates to read, so calling fromJson through the Adapter interface behaves exactly like
     * calling read directly.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5 =
      read(reader, customScalarAdapters)

    /**
     * Delegates to write and adds nothing around it, so the enclosing object must be opened and
     * closed by the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * The order here is significant, because read's branches 0 through 26 assume exactly this
     * sequence. Adding a field means adding it here, adding a branch at the matching index in
     * read, and adding a key and value in write.
     */
    val RESPONSE_FIELDS: List<String> = listOf("objectId", "width", "height", "createdAt", "marginX", "marginY",
        "price", "productUrl", "keyword", "displayName_shop", "displayName_designer", "displayName_type", "priceOld",
        "imageNoBorderUrl", "imageSingleItemViewUrl", "image", "hidelayer3", "type", "shop", "owner",
        "imgOriginalGallery1", "imgOriginalGallery2", "imgOriginalGallery3", "imgOriginalGallery4",
        "imgOriginalGallery5", "imageIphone", "addCount")
  }

  /**
   * Reads one keyword entry in two passes. The first pass matches only __typename, since value is
   * not in this RESPONSE_FIELDS. When the type qualifies as Element, the reader is rewound and
   * OnElement reads value from the same object.
   */
  object Keyword  : Adapter<com.fensalix.app.fragment.Layer5.Keyword> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.Keyword {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer5.OnElement? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is mandatory. Its absence raises IllegalStateException directly instead of
      // going through missingField, and it aborts the whole keyword list.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Inline fragment on Element: rewind and read its fields from the same object
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind returns to the start of the buffered entry so its keys can be read a second time.
        // This works because the list chain in Layer5 wraps Keyword with obj(true).
        reader.rewind()
        onElement = OnElement.read(reader, customScalarAdapters)
      }
      // When __typename is not Element, onElement stays null and any value key is dropped.
      // Example: {"__typename":"Other","value":5} gives Keyword("Other", null).
      return com.fensalix.app.fragment.Layer5.Keyword(
        __typename = __typename,
        onElement = onElement
      )
    }

    /**
     * Writes the inline fragment's field flat into the same object, mirroring how read takes both
     * keys from one object. When onElement is null no value key is written, so a non-Element entry
     * comes out as just its __typename.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.Keyword
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val onElement = value.onElement
      if (onElement != null) {
        writer.name("value")
        AnyAdapter.toJson(writer, customScalarAdapters, onElement.value)
      }
    }

    /**
     * Only __typename is matched in the first pass, and value is taken up by OnElement after the
     * rewind.
     */
    val RESPONSE_FIELDS: List<String> = listOf("__typename")
  }

  /**
   * Parses the Element inline fragment of a keyword entry. Its single field, value, accepts any
   * JSON shape through AnyAdapter.
   */
  object OnElement  : Adapter<com.fensalix.app.fragment.Layer5.OnElement> {
    /**
     * read is callable directly, so Keyword can use it on the rewound reader without an obj()
     * wrapper around it.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.OnElement {
      var value: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // A missing value throws even after __typename matched Element, so such an entry fails the
    // entire parse, not just that entry.
    if (value == null) {
      missingField(reader, "value")
    }
      return com.fensalix.app.fragment.Layer5.OnElement(
        value = value
      )
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.OnElement =
      read(reader, customScalarAdapters)

    /**
     * Writes only the value key, and Keyword.toJson does not call this method but writes the key
     * itself.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.OnElement
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * Only value is matched in the pass that runs after the rewind.
     */
    val RESPONSE_FIELDS: List<String> = listOf("value")
  }

  /**
   * Wraps one required url string. An image object that is present but lacks url fails the parse,
   * while an absent or null image is handled by nullable() before this adapter runs.
   */
  object ImageNoBorderUrl  : Adapter<com.fensalix.app.fragment.Layer5.ImageNoBorderUrl> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.ImageNoBorderUrl {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // missingField throws, which leaves url non-null for the constructor.
    if (url == null) {
      missingField(reader, "url")
    }
      return com.fensalix.app.fragment.Layer5.ImageNoBorderUrl(
        url = url
      )
    }

    /**
     * Writes url with the non-null StringAdapter, mirroring how read requires it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.ImageNoBorderUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_FIELDS: List<String> = listOf("url")
  }

  /**
   * Has the same one-url shape as ImageNoBorderUrl but builds a distinct model type, so the two
   * need separate adapters.
   */
  object ImageSingleItemViewUrl  : Adapter<com.fensalix.app.fragment.Layer5.ImageSingleItemViewUrl> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.ImageSingleItemViewUrl {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // A present imageSingleItemViewUrl object without url stops the parse here.
    if (url == null) {
      missingField(reader, "url")
    }
      return com.fensalix.app.fragment.Layer5.ImageSingleItemViewUrl(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.ImageSingleItemViewUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_FIELDS: List<String> = listOf("url")
  }

  /**
   * Adapter for the image field, which is again a one-key object whose url is required.
   */
  object Image  : Adapter<com.fensalix.app.fragment.Layer5.Image> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.Image {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // Same requirement as the other image adapters: url must be present, or missingField throws.
    if (url == null) {
      missingField(reader, "url")
    }
      return com.fensalix.app.fragment.Layer5.Image(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.Image
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_FIELDS: List<String> = listOf("url")
  }

  /**
   * Unlike the image adapters, name_de is optional here. An empty object gives Type(name_de =
   * null) and nothing throws.
   */
  object Type  : Adapter<com.fensalix.app.fragment.Layer5.Type> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.Type {
      var nameDe: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> nameDe = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The local nameDe maps back to the JSON spelling name_de on the model.
      return com.fensalix.app.fragment.Layer5.Type(
        name_de = nameDe
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.Type
    ) {
      writer.name("name_de")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name_de)
    }

    val RESPONSE_FIELDS: List<String> = listOf("name_de")
  }

  /**
   * No shop key is required. The nested profile object is parsed by Profile, and Profile does
   * require objectId.
   */
  object Shop  : Adapter<com.fensalix.app.fragment.Layer5.Shop> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.Shop {
      var shopNameKey: String? = null
      var isTrackable: Boolean? = null
      var profile: com.fensalix.app.fragment.Layer5.Profile? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // profile uses obj(false) because Profile itself never rewinds. Its userRoles list
          // supplies its own obj(true) buffering for UserRole.
          2 -> profile = Profile.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any of the three keys missing from the JSON leaves that property null.
      return com.fensalix.app.fragment.Layer5.Shop(
        shopNameKey = shopNameKey,
        isTrackable = isTrackable,
        profile = profile
      )
    }

    /**
     * Writes all three keys, with null for any that is absent, in the same order as
     * RESPONSE_FIELDS.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.Shop
    ) {
      writer.name("shopNameKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopNameKey)
      writer.name("isTrackable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTrackable)
      writer.name("profile")
      Profile.obj(false).nullable().toJson(writer, customScalarAdapters, value.profile)
    }

    val RESPONSE_FIELDS: List<String> = listOf("shopNameKey", "isTrackable", "profile")
  }

  /**
   * Has the same key set as Owner but builds its own model classes, ProfilePicture and UserRole,
   * so each chain has separate adapters.
   */
  object Profile  : Adapter<com.fensalix.app.fragment.Layer5.Profile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.Profile {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer5.ProfilePicture? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer5.UserRole?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profilePicture = ProfilePicture.obj(false).nullable().fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same nullable list of nullable, buffered entries as keyword, because UserRole
          // rewinds each entry after checking __typename.
          3 -> userRoles = UserRole.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // objectId is the only required key here, while profilePicture, displayName and userRoles may
    // be absent.
    if (objectId == null) {
      missingField(reader, "objectId")
    }
      return com.fensalix.app.fragment.Layer5.Profile(
        objectId = objectId,
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    /**
     * Writes the four keys in RESPONSE_FIELDS order, with null for absent optional ones.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.Profile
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

    val RESPONSE_FIELDS: List<String> = listOf("objectId", "profilePicture", "displayName", "userRoles")
  }

  /**
   * Picture object of the shop profile. When the object is present it must carry url.
   */
  object ProfilePicture  : Adapter<com.fensalix.app.fragment.Layer5.ProfilePicture> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.ProfilePicture {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // missingField throws, so a profilePicture without url aborts the parse of the whole Layer5.
    if (url == null) {
      missingField(reader, "url")
    }
      return com.fensalix.app.fragment.Layer5.ProfilePicture(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.ProfilePicture
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_FIELDS: List<String> = listOf("url")
  }

  /**
   * Uses the same two-pass __typename check as Keyword but ends in OnElement1, the model used
   * under Profile.
   */
  object UserRole  : Adapter<com.fensalix.app.fragment.Layer5.UserRole> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.UserRole {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer5.OnElement1? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A role entry without __typename throws here and ends the parse.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Inline fragment on Element: rewind and read its fields from the same object
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The rewind relies on the obj(true) wrapper in Profile's userRoles chain. Without that
        // wrapper the consumed keys could not be read again.
        reader.rewind()
        onElement = OnElement1.read(reader, customScalarAdapters)
      }
      // Entries whose type is not Element keep onElement null.
      return com.fensalix.app.fragment.Layer5.UserRole(
        __typename = __typename,
        onElement = onElement
      )
    }

    /**
     * Omits value when the entry did not match Element, so only __typename is written for it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.UserRole
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val onElement = value.onElement
      if (onElement != null) {
        writer.name("value")
        AnyAdapter.toJson(writer, customScalarAdapters, onElement.value)
      }
    }

    val RESPONSE_FIELDS: List<String> = listOf("__typename")
  }

  /**
   * Reads value for UserRole entries of Element type and builds OnElement1 from it.
   */
  object OnElement1  : Adapter<com.fensalix.app.fragment.Layer5.OnElement1> {
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.OnElement1 {
      var value: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // Once __typename has matched Element, an absent value throws instead of leaving onElement
    // null.
    if (value == null) {
      missingField(reader, "value")
    }
      return com.fensalix.app.fragment.Layer5.OnElement1(
        value = value
      )
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.OnElement1 =
      read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.OnElement1
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_FIELDS: List<String> = listOf("value")
  }

  /**
   * Parallel to Profile for the owner field, but built on ProfilePicture1 and UserRole1 so its
   * model types stay apart from the shop profile's.
   */
  object Owner  : Adapter<com.fensalix.app.fragment.Layer5.Owner> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.Owner {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer5.ProfilePicture1? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer5.UserRole1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profilePicture = ProfilePicture1.obj(false).nullable().fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list is buffered with obj(true) because UserRole1 rewinds each entry.
          3 -> userRoles = UserRole1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // objectId is required here as well, and missingField throws when it is absent.
    if (objectId == null) {
      missingField(reader, "objectId")
    }
      return com.fensalix.app.fragment.Layer5.Owner(
        objectId = objectId,
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    /**
     * Mirror of Profile.toJson using the Owner-side adapters, writing all four keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.Owner
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture1.obj(false).nullable().toJson(writer, customScalarAdapters, value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      UserRole1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.userRoles)
    }

    val RESPONSE_FIELDS: List<String> = listOf("objectId", "profilePicture", "displayName", "userRoles")
  }

  /**
   * Picture object of the owner. url is required, as in ProfilePicture, but this adapter builds
   * the ProfilePicture1 model.
   */
  object ProfilePicture1  : Adapter<com.fensalix.app.fragment.Layer5.ProfilePicture1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.ProfilePicture1 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // Throws when the owner's picture object lacks url.
    if (url == null) {
      missingField(reader, "url")
    }
      return com.fensalix.app.fragment.Layer5.ProfilePicture1(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.ProfilePicture1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_FIELDS: List<String> = listOf("url")
  }

  /**
   * Two-pass read like UserRole, ending in OnElement2.
   */
  object UserRole1  : Adapter<com.fensalix.app.fragment.Layer5.UserRole1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.UserRole1 {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer5.OnElement2? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException, the same as in Keyword and UserRole.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Inline fragment on Element: rewind and read its fields from the same object
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinding needs the obj(true) buffer set up in Owner's userRoles chain.
        reader.rewind()
        onElement = OnElement2.read(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.Layer5.UserRole1(
        __typename = __typename,
        onElement = onElement
      )
    }

    /**
     * Writes value flat beside __typename only when onElement is set.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.UserRole1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val onElement = value.onElement
      if (onElement != null) {
        writer.name("value")
        AnyAdapter.toJson(writer, customScalarAdapters, onElement.value)
      }
    }

    val RESPONSE_FIELDS: List<String> = listOf("__typename")
  }

  /**
   * Reads value for UserRole1 entries of Element type, and an absent value throws.
   */
  object OnElement2  : Adapter<com.fensalix.app.fragment.Layer5.OnElement2> {
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.OnElement2 {
      var value: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    if (value == null) {
      missingField(reader, "value")
    }
      return com.fensalix.app.fragment.Layer5.OnElement2(
        value = value
      )
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.OnElement2 =
      read(reader, customScalarAdapters)

    /**
     * Writes only value, and UserRole1.toJson writes that key itself without calling this method.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.OnElement2
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_FIELDS: List<String> = listOf("value")
  }

  /**
   * First of five gallery adapters. Each reads one required url, and they differ only in the model
   * class they build.
   */
  object ImgOriginalGallery1  : Adapter<com.fensalix.app.fragment.Layer5.ImgOriginalGallery1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.ImgOriginalGallery1 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // A gallery object that is present without url aborts the parse.
    if (url == null) {
      missingField(reader, "url")
    }
      return com.fensalix.app.fragment.Layer5.ImgOriginalGallery1(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.ImgOriginalGallery1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_FIELDS: List<String> = listOf("url")
  }

  /**
   * Second gallery image. Its url is required, as in the first.
   */
  object ImgOriginalGallery2  : Adapter<com.fensalix.app.fragment.Layer5.ImgOriginalGallery2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.ImgOriginalGallery2 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    if (url == null) {
      missingField(reader, "url")
    }
      return com.fensalix.app.fragment.Layer5.ImgOriginalGallery2(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.ImgOriginalGallery2
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_FIELDS: List<String> = listOf("url")
  }

  /**
   * Third gallery image, read the same way with url required.
   */
  object ImgOriginalGallery3  : Adapter<com.fensalix.app.fragment.Layer5.ImgOriginalGallery3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.ImgOriginalGallery3 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    if (url == null) {
      missingField(reader, "url")
    }
      return com.fensalix.app.fragment.Layer5.ImgOriginalGallery3(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.ImgOriginalGallery3
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_FIELDS: List<String> = listOf("url")
  }

  /**
   * Fourth gallery image, read with the same required url.
   */
  object ImgOriginalGallery4  : Adapter<com.fensalix.app.fragment.Layer5.ImgOriginalGallery4> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.ImgOriginalGallery4 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    if (url == null) {
      missingField(reader, "url")
    }
      return com.fensalix.app.fragment.Layer5.ImgOriginalGallery4(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.ImgOriginalGallery4
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_FIELDS: List<String> = listOf("url")
  }

  /**
   * Fifth gallery image, with url required.
   */
  object ImgOriginalGallery5  : Adapter<com.fensalix.app.fragment.Layer5.ImgOriginalGallery5> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.ImgOriginalGallery5 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    if (url == null) {
      missingField(reader, "url")
    }
      return com.fensalix.app.fragment.Layer5.ImgOriginalGallery5(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.ImgOriginalGallery5
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_FIELDS: List<String> = listOf("url")
  }

  /**
   * Adapter for imageIphone. It reads one required url, like the gallery adapters.
   */
  object ImageIphone  : Adapter<com.fensalix.app.fragment.Layer5.ImageIphone> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer5.ImageIphone {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
    // missingField throws here, so a present imageIphone object must carry url.
    if (url == null) {
      missingField(reader, "url")
    }
      return com.fensalix.app.fragment.Layer5.ImageIphone(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer5.ImageIphone
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    /**
     * url is the only key matched for this object.
     */
    val RESPONSE_FIELDS: List<String> = listOf("url")
  }
}

/*
 * Converts the Layer4 GraphQL fragment between JSON and its Kotlin model, using one Adapter object
 * for each nested selection. Layer4.fromJson reads fields by name into local variables and hands
 * each nested object to its own adapter, wrapped by obj, nullable and list. It builds the model
 * once the loop ends; toJson writes the same fields back in RESPONSE_NAMES order. Keyword,
 * UserRole and UserRole1 read __typename first, then rewind the buffered reader so OnElement,
 * OnElement1 or OnElement2 can parse the same object again when the type matches Element. The
 * adapters keep no mutable state: each call uses only the reader or writer and the
 * CustomScalarAdapters passed in, which also supply the Date scalar adapter and the variables used
 * for type conditions.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.Adapter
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
 * The outer object only groups the adapters. Layer4 is the entry point, and the others are reached
 * from it through the field chains below, for example Layer4 to Shop to Profile to UserRole to
 * OnElement1.
 */
object Layer4Impl_ResponseAdapter {
  /**
   * This fromJson never calls beginObject or endObject, and toJson never opens or closes an
   * object. The caller must place the reader inside the JSON object and wrap the writer output, as
   * obj does for the nested adapters below.
   */
  object Layer4 : Adapter<com.fensalix.app.fragment.Layer4> {
    /**
     * selectName returns the position of the matched name in this list, and fromJson's when
     * branches use those positions; "price" is position 6, so it lands in the price branch.
     * Inserting or reordering a name here means renumbering every later branch, or values land in
     * the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "objectId",
        "width",
        "height",
        "createdAt",
        "marginX",
        "marginY",
        "price",
        "productUrl",
        "keyword",
        "displayName_shop",
        "displayName_designer",
        "displayName_type",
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
        "addCount"
    )

    /**
     * Builds a Layer4 from the object the reader is currently inside. Nothing is constructed until
     * the loop has finished, so the missingField checks for required fields run only after the
     * whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4 {
      // Every local starts as null. For optional fields, a missing key and an explicit JSON null
      // both reach the model as null; only the required fields are checked after the loop.
      var objectId: String? = null
      var width: Double? = null
      var height: Double? = null
      var createdAt: Date? = null
      var marginX: Double? = null
      var marginY: Double? = null
      var price: Double? = null
      var productUrl: String? = null
      var keyword: List<com.fensalix.app.fragment.Layer4.Keyword?>? = null
      var displayName_shop: String? = null
      var displayName_designer: String? = null
      var displayName_type: String? = null
      var priceOld: Double? = null
      var imageNoBorderUrl: com.fensalix.app.fragment.Layer4.ImageNoBorderUrl? = null
      var imageSingleItemViewUrl: com.fensalix.app.fragment.Layer4.ImageSingleItemViewUrl? = null
      var image: com.fensalix.app.fragment.Layer4.Image? = null
      var hidelayer3: Boolean? = null
      var type: com.fensalix.app.fragment.Layer4.Type? = null
      var shop: com.fensalix.app.fragment.Layer4.Shop? = null
      var owner: com.fensalix.app.fragment.Layer4.Owner? = null
      var imgOriginalGallery1: com.fensalix.app.fragment.Layer4.ImgOriginalGallery1? = null
      var imgOriginalGallery2: com.fensalix.app.fragment.Layer4.ImgOriginalGallery2? = null
      var imgOriginalGallery3: com.fensalix.app.fragment.Layer4.ImgOriginalGallery3? = null
      var imgOriginalGallery4: com.fensalix.app.fragment.Layer4.ImgOriginalGallery4? = null
      var imgOriginalGallery5: com.fensalix.app.fragment.Layer4.ImgOriginalGallery5? = null
      var imageIphone: com.fensalix.app.fragment.Layer4.ImageIphone? = null
      var addCount: Double? = null
      // Fields may arrive in any order, and each iteration handles one name and its value. Any
      // index outside 0 to 26 ends the loop through the else branch.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // objectId uses the non-null StringAdapter rather than NullableStringAdapter, matching
          // the non-null objectId the model is built with below.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableDoubleAdapter is used for every numeric field here, so numbers reach the model
          // as Double, for example 300 becomes 300.0.
          1 -> width = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> height = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt has no built-in adapter. It is looked up in customScalarAdapters by the
          // schema type com.fensalix.app.type.Date.type, so the adapter the caller registered
          // decides how the JSON value becomes a java.util.Date.
          3 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          4 -> marginX = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> marginY = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> productUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read the chain inside out: obj(true) parses one buffered Keyword object, nullable
          // allows a null entry, list reads a JSON array, and the outer nullable allows the whole
          // field to be null. For "keyword": [null, {"__typename":"Element","value":3}] the result
          // is a two-element list whose first entry is null. Buffering is needed because
          // Keyword.fromJson rewinds the reader.
          8 -> keyword = Keyword.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> displayName_shop = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> displayName_designer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> displayName_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> priceOld = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Nested objects without type conditions use obj(false). Their adapters read each object
          // in a single pass and never rewind, so nothing needs to be buffered.
          13 -> imageNoBorderUrl = ImageNoBorderUrl.obj(false).nullable()
              .fromJson(reader, customScalarAdapters)
          14 -> imageSingleItemViewUrl =
              ImageSingleItemViewUrl.obj(false).nullable()
              .fromJson(reader, customScalarAdapters)
          15 -> image = Image.obj(false).nullable()
              .fromJson(reader, customScalarAdapters)
          16 -> hidelayer3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> type = Type.obj(false).nullable()
              .fromJson(reader, customScalarAdapters)
          // shop and owner carry the same four inner fields but go through separate adapter trees,
          // Shop with Profile and Owner with its own, so each side must be edited on its own.
          18 -> shop = Shop.obj(false).nullable()
              .fromJson(reader, customScalarAdapters)
          19 -> owner = Owner.obj(false).nullable()
              .fromJson(reader, customScalarAdapters)
          20 -> imgOriginalGallery1 = ImgOriginalGallery1.obj(false)
              .nullable().fromJson(reader, customScalarAdapters)
          21 -> imgOriginalGallery2 = ImgOriginalGallery2.obj(false)
              .nullable().fromJson(reader, customScalarAdapters)
          22 -> imgOriginalGallery3 = ImgOriginalGallery3.obj(false)
              .nullable().fromJson(reader, customScalarAdapters)
          23 -> imgOriginalGallery4 = ImgOriginalGallery4.obj(false)
              .nullable().fromJson(reader, customScalarAdapters)
          24 -> imgOriginalGallery5 = ImgOriginalGallery5.obj(false)
              .nullable().fromJson(reader, customScalarAdapters)
          25 -> imageIphone = ImageIphone.obj(false).nullable()
              .fromJson(reader, customScalarAdapters)
          26 -> addCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only objectId and createdAt are required. missingField throws when either was never
      // assigned, so a response lacking one of them fails the whole fragment, while every other
      // field falls back to null.
      return com.fensalix.app.fragment.Layer4(
        objectId = objectId ?: missingField(reader, "objectId"),
        width = width,
        height = height,
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        marginX = marginX,
        marginY = marginY,
        price = price,
        productUrl = productUrl,
        keyword = keyword,
        displayName_shop = displayName_shop,
        displayName_designer = displayName_designer,
        displayName_type = displayName_type,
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
     * Writes the fields in RESPONSE_NAMES order, each writer.name call followed by exactly one
     * value write before the next name. Null model values are written through the nullable
     * adapters instead of being skipped.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4
    ) {
      writer.name("objectId")
      // objectId is non-null in the model, so the plain StringAdapter is used. Making it nullable
      // would mean switching to NullableStringAdapter here and in fromJson together.
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("width")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("createdAt")
      // This must resolve the same custom scalar adapter as fromJson, so a Date written here reads
      // back through the same conversion.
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
      // This is the same adapter chain as in fromJson, so a list written here reads back with the
      // same null entries and element order.
      Keyword.obj(true).nullable().list().nullable()
      .toJson(writer, customScalarAdapters, value.keyword)
      writer.name("displayName_shop")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_shop)
      writer.name("displayName_designer")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_designer)
      writer.name("displayName_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_type)
      writer.name("priceOld")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.priceOld)
      writer.name("imageNoBorderUrl")
      // The obj(false).nullable() chains here mirror those in fromJson one for one; changing a
      // wrapper on one side only would make written output unreadable by the other.
      ImageNoBorderUrl.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.imageNoBorderUrl)
      writer.name("imageSingleItemViewUrl")
      ImageSingleItemViewUrl.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.imageSingleItemViewUrl)
      writer.name("image")
      Image.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.image)
      writer.name("hidelayer3")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hidelayer3)
      writer.name("type")
      Type.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.type)
      writer.name("shop")
      Shop.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.shop)
      writer.name("owner")
      Owner.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.owner)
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
      ImageIphone.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.imageIphone)
      writer.name("addCount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.addCount)
    }
  }

  /**
   * Reads an element of the keyword list in two passes: first only __typename, then, when that
   * type matches Element, the whole object again through OnElement. The rewind works only because
   * Layer4 wraps this adapter with obj(true).
   */
  object Keyword : Adapter<com.fensalix.app.fragment.Layer4.Keyword> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.Keyword {
      // onElement stays null unless the type check below succeeds, so a Keyword of any other type
      // is returned with onElement = null.
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer4.OnElement? = null
      // value is not in RESPONSE_NAMES, so this first pass does not store it in any variable; only
      // __typename is kept.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is mandatory because it decides the branch below. An object without it throws
      // IllegalStateException directly instead of going through missingField.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // possibleTypes("Element") is satisfied only by the typename Element, so
      // {"__typename":"Element","value":"x"} gets an OnElement while {"__typename":"Other"} does
      // not. The false variables and deferred fragment identifiers from customScalarAdapters are
      // passed into the evaluation.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Moves the reader back to the start of this object so OnElement can scan the same fields
        // from the beginning.
        reader.rewind()
        onElement = OnElement.fromJson(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.Layer4.Keyword(
        __typename = __typename,
        onElement = onElement
      )
    }

    /**
     * Writes __typename and then, when present, the OnElement fields into the same JSON object.
     * This flattens both parts back into the single object shape that fromJson reads. A Keyword
     * with onElement null produces only the __typename pair.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.Keyword
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onElement?.let { OnElement.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads the Element-only part of a keyword object after Keyword has rewound the reader. It is
   * called directly instead of through obj, because it shares the object Keyword is already
   * inside.
   */
  object OnElement : Adapter<com.fensalix.app.fragment.Layer4.OnElement> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.OnElement {
      // value may hold any JSON shape, and AnyAdapter turns it into plain Kotlin values rather
      // than a typed model.
      var value: Any? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // value is required: when the field never appeared, missingField throws, so an Element-typed
      // keyword without a value fails the parse.
      return com.fensalix.app.fragment.Layer4.OnElement(
        value = value ?: missingField(reader, "value")
      )
    }

    /**
     * Writes only the value pair, because Keyword.toJson has already written __typename into the
     * same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.OnElement
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * A url-only wrapper. The same single required field pattern repeats in ImageSingleItemViewUrl,
   * Image, ProfilePicture, ProfilePicture1, ImageIphone and ImgOriginalGallery1 through 5, each
   * bound to its own model type.
   */
  object ImageNoBorderUrl : Adapter<com.fensalix.app.fragment.Layer4.ImageNoBorderUrl> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.ImageNoBorderUrl {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The object itself is optional on Layer4, but once it is present its url must be too. A
      // present object without url makes missingField throw, which fails the enclosing Layer4 as
      // well.
      return com.fensalix.app.fragment.Layer4.ImageNoBorderUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.ImageNoBorderUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * The same url-only shape as ImageNoBorderUrl; a separate adapter exists because Adapter is
   * typed to Layer4.ImageSingleItemViewUrl.
   */
  object ImageSingleItemViewUrl : Adapter<com.fensalix.app.fragment.Layer4.ImageSingleItemViewUrl> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.ImageSingleItemViewUrl {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4.ImageSingleItemViewUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.ImageSingleItemViewUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * The url adapter behind Layer4.image at index 15, with the same required url rule.
   */
  object Image : Adapter<com.fensalix.app.fragment.Layer4.Image> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.Image {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4.Image(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.Image
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Type has a single optional name_de, so unlike the url adapters it never throws for a missing
   * field: an empty object gives Type(name_de = null).
   */
  object Type : Adapter<com.fensalix.app.fragment.Layer4.Type> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "name_de"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.Type {
      var name_de: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> name_de = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4.Type(
        name_de = name_de
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.Type
    ) {
      writer.name("name_de")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name_de)
    }
  }

  /**
   * Every Shop field is optional. profile nests another object that goes through Profile,
   * ProfilePicture and UserRole, none of which are shared with Owner.
   */
  object Shop : Adapter<com.fensalix.app.fragment.Layer4.Shop> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "shopNameKey",
        "isTrackable",
        "profile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.Shop {
      var shopNameKey: String? = null
      var isTrackable: Boolean? = null
      var profile: com.fensalix.app.fragment.Layer4.Profile? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // profile uses obj(false) because Profile is read in one pass; only the userRoles
          // elements inside it need buffering.
          2 -> profile = Profile.obj(false).nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4.Shop(
        shopNameKey = shopNameKey,
        isTrackable = isTrackable,
        profile = profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.Shop
    ) {
      writer.name("shopNameKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopNameKey)
      writer.name("isTrackable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTrackable)
      writer.name("profile")
      Profile.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * Has the same four fields as Owner but is bound to the model types reached through
   * shop.profile; objectId is required and the rest are optional.
   */
  object Profile : Adapter<com.fensalix.app.fragment.Layer4.Profile> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "objectId",
        "profilePicture",
        "displayName",
        "userRoles"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.Profile {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer4.ProfilePicture? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer4.UserRole?>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profilePicture = ProfilePicture.obj(false).nullable()
              .fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) is required here because UserRole.fromJson rewinds the reader to read each
          // role again through OnElement1.
          3 -> userRoles = UserRole.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when objectId never appeared, failing the parse of the enclosing Shop
      // and Layer4.
      return com.fensalix.app.fragment.Layer4.Profile(
        objectId = objectId ?: missingField(reader, "objectId"),
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.Profile
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      UserRole.obj(true).nullable().list().nullable()
      .toJson(writer, customScalarAdapters, value.userRoles)
    }
  }

  /**
   * The url adapter for shop.profile.profilePicture. It is separate from ProfilePicture1, which
   * serves owner.profilePicture.
   */
  object ProfilePicture : Adapter<com.fensalix.app.fragment.Layer4.ProfilePicture> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.ProfilePicture {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4.ProfilePicture(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.ProfilePicture
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Uses the same two-pass typename check as Keyword, but for the roles of shop.profile, producing
   * OnElement1. Its name list, branch logic and toJson must stay in step with Keyword and
   * UserRole1.
   */
  object UserRole : Adapter<com.fensalix.app.fragment.Layer4.UserRole> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.UserRole {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer4.OnElement1? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Only the typename Element gets an onElement. {"__typename":"Element","value":"x"} is
      // rewound and read again by OnElement1, while any other typename leaves onElement null.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The rewind depends on the obj(true) wrapper used for userRoles in Profile; with
        // obj(false) there would be nothing buffered to go back to.
        reader.rewind()
        onElement = OnElement1.fromJson(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.Layer4.UserRole(
        __typename = __typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.UserRole
    ) {
      // The __typename pair is written first and the OnElement1 fields follow in the same object,
      // giving the flat shape that fromJson expects.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When onElement is null, nothing after __typename is written, so the role serializes as
      // {"__typename": ...} alone.
      value.onElement?.let { OnElement1.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Owner mirrors Profile field for field, but its nested adapters are ProfilePicture1 and
   * UserRole1, so a change to one shape must be made in both.
   */
  object Owner : Adapter<com.fensalix.app.fragment.Layer4.Owner> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "objectId",
        "profilePicture",
        "displayName",
        "userRoles"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.Owner {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer4.ProfilePicture1? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer4.UserRole1?>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profilePicture = ProfilePicture1.obj(false).nullable()
              .fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because UserRole1.fromJson rewinds the reader for OnElement2.
          3 -> userRoles = UserRole1.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // objectId is required here as in Profile; missingField throws when it never appeared.
      return com.fensalix.app.fragment.Layer4.Owner(
        objectId = objectId ?: missingField(reader, "objectId"),
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.Owner
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture1.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      UserRole1.obj(true).nullable().list().nullable()
      .toJson(writer, customScalarAdapters, value.userRoles)
    }
  }

  /**
   * The url adapter for owner.profilePicture, with the same required url rule as ProfilePicture.
   */
  object ProfilePicture1 : Adapter<com.fensalix.app.fragment.Layer4.ProfilePicture1> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.ProfilePicture1 {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4.ProfilePicture1(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.ProfilePicture1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * The two-pass typename adapter for owner.userRoles. It produces OnElement2, where UserRole
   * produces OnElement1 and Keyword produces OnElement.
   */
  object UserRole1 : Adapter<com.fensalix.app.fragment.Layer4.UserRole1> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.UserRole1 {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer4.OnElement2? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // As in UserRole, only the typename Element leads to the rewind and a second read of the
      // same object.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onElement = OnElement2.fromJson(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.Layer4.UserRole1(
        __typename = __typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.UserRole1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the OnElement2 value pair into the same object only when onElement is non-null.
      value.onElement?.let { OnElement2.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reached only from UserRole after its rewind. It reads the required value the same way
   * OnElement does, but is bound to Layer4.OnElement1.
   */
  object OnElement1 : Adapter<com.fensalix.app.fragment.Layer4.OnElement1> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.OnElement1 {
      var value: Any? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing value makes missingField throw, failing the role, the profile and the enclosing
      // Layer4.
      return com.fensalix.app.fragment.Layer4.OnElement1(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.OnElement1
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * The url adapter for Layer4.imageIphone at index 25, with the same required url rule as the
   * other image adapters.
   */
  object ImageIphone : Adapter<com.fensalix.app.fragment.Layer4.ImageIphone> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.ImageIphone {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4.ImageIphone(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.ImageIphone
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reached only from UserRole1 after its rewind, for owner.userRoles. It is bound to
   * Layer4.OnElement2.
   */
  object OnElement2 : Adapter<com.fensalix.app.fragment.Layer4.OnElement2> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.OnElement2 {
      var value: Any? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // value is required; missingField throws when it never appeared in the rewound object.
      return com.fensalix.app.fragment.Layer4.OnElement2(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.OnElement2
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * ImgOriginalGallery1 to ImgOriginalGallery5 are identical url adapters bound to five distinct
   * model types, matching Layer4 indices 20 to 24. Editing one without the others makes the five
   * gallery fields parse differently.
   */
  object ImgOriginalGallery1 : Adapter<com.fensalix.app.fragment.Layer4.ImgOriginalGallery1> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.ImgOriginalGallery1 {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A present gallery object without url makes missingField throw, while an absent or null
      // gallery field on Layer4 simply stays null.
      return com.fensalix.app.fragment.Layer4.ImgOriginalGallery1(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.ImgOriginalGallery1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object ImgOriginalGallery2 : Adapter<com.fensalix.app.fragment.Layer4.ImgOriginalGallery2> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.ImgOriginalGallery2 {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4.ImgOriginalGallery2(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.ImgOriginalGallery2
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object ImgOriginalGallery3 : Adapter<com.fensalix.app.fragment.Layer4.ImgOriginalGallery3> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.ImgOriginalGallery3 {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4.ImgOriginalGallery3(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.ImgOriginalGallery3
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object ImgOriginalGallery4 : Adapter<com.fensalix.app.fragment.Layer4.ImgOriginalGallery4> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.ImgOriginalGallery4 {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer4.ImgOriginalGallery4(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.ImgOriginalGallery4
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object ImgOriginalGallery5 : Adapter<com.fensalix.app.fragment.Layer4.ImgOriginalGallery5> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer4.ImgOriginalGallery5 {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The last gallery follows the same rule: url is required once the object appears at Layer4
      // index 24.
      return com.fensalix.app.fragment.Layer4.ImgOriginalGallery5(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer4.ImgOriginalGallery5
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}

/*
 * Converts a JSON object into a Layer1 value and back, with one adapter object for each nested
 * object type that Layer1 can hold. Layer1.readFromJson reads the top-level fields and hands each
 * nested object to its adapter, wrapped by obj, nullable and list. Keyword and the two UserRole
 * adapters read only __typename first, then rewind and let an OnElement adapter read "value" from
 * the same object. Each toJson writes field names and values into an object the caller has already
 * opened, in the same order as its responseKeys list. Required fields that are missing or null on
 * input end the read with missingField instead of yielding a partial value.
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
 * Groups the adapters so callers reach them as Layer1Impl_ResponseAdapter.<Name>; it keeps no
 * state of its own, so its members can be shared across reads and writes.
 */
object Layer1Impl_ResponseAdapter {
  /**
   * Adapter for the top-level Layer1 value; fromJson and toJson only forward to readFromJson and
   * writeToJson, which carry the field logic.
   */
  object Layer1 : Adapter<com.fensalix.app.fragment.Layer1> {
    /**
     * The position of each key here is the index that selectName returns and that the when in
     * readFromJson switches on, so "objectId" maps to 0 and "createdAt" to 3; inserting, removing
     * or reordering a key means renumbering every branch below it.
     */
    val responseKeys: List<String> = listOf(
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
     * Expects the reader to be positioned inside an already opened object, since readFromJson
     * never calls beginObject itself.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        readFromJson(reader, customScalarAdapters)

    /**
     * Writes only the fields; the enclosing beginObject and endObject come from whoever calls it,
     * such as an obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fensalix.app.fragment.Layer1) {
      writeToJson(writer, customScalarAdapters, value)
    }

    /**
     * Fills one local per field as names arrive, so input keys may come in any order, and builds
     * Layer1 once the loop ends; if a key appears twice, the later value overwrites the earlier.
     */
    fun readFromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1 {
      // Every local starts as null, so an absent key and an explicit JSON null end up the same for
      // the optional fields; only objectId and createdAt are checked afterwards.
      var _objectId: String? = null
      var width: Double? = null
      var height: Double? = null
      var _createdAt: Date? = null
      var marginX: Double? = null
      var marginY: Double? = null
      var price: Double? = null
      var productUrl: String? = null
      var keyword: List<com.fensalix.app.fragment.Layer1.Keyword?>? = null
      var displayNameShop: String? = null
      var displayNameDesigner: String? = null
      var displayNameType: String? = null
      var priceOld: Double? = null
      var imageNoBorderUrl: com.fensalix.app.fragment.Layer1.ImageNoBorderUrl? = null
      var imageSingleItemViewUrl: com.fensalix.app.fragment.Layer1.ImageSingleItemViewUrl? = null
      var image: com.fensalix.app.fragment.Layer1.Image? = null
      var _hidelayer3: Boolean? = null
      var type: com.fensalix.app.fragment.Layer1.Type? = null
      var shop: com.fensalix.app.fragment.Layer1.Shop? = null
      var owner: com.fensalix.app.fragment.Layer1.Owner? = null
      var imgOriginalGallery1: com.fensalix.app.fragment.Layer1.ImgOriginalGallery1? = null
      var imgOriginalGallery2: com.fensalix.app.fragment.Layer1.ImgOriginalGallery2? = null
      var imgOriginalGallery3: com.fensalix.app.fragment.Layer1.ImgOriginalGallery3? = null
      var imgOriginalGallery4: com.fensalix.app.fragment.Layer1.ImgOriginalGallery4? = null
      var imgOriginalGallery5: com.fensalix.app.fragment.Layer1.ImgOriginalGallery5? = null
      var imageIphone: com.fensalix.app.fragment.Layer1.ImageIphone? = null
      var addCount: Double? = null
      // Loops until selectName gives a result that matches none of the 27 listed indices, which is
      // the only way out of the loop.
      while (true) {
        // For input {"price": 9.5, "objectId": "a1"} the first call returns 6 and the second 0, so
        // price and _objectId are set regardless of their order in the JSON.
        when (reader.selectName(responseKeys)) {
          // StringAdapter, not the nullable variant, is used because objectId must be a non-null
          // string in the result.
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> width = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> height = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is a custom scalar, so the adapter comes from the passed
          // CustomScalarAdapters using the Date scalar's type; the read only works if that
          // registry supplies an adapter producing java.util.Date.
          3 -> _createdAt =
              customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type)
                  .fromJson(reader, customScalarAdapters)
          4 -> marginX = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> marginY = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> productUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a nullable JSON array of nullable Keyword objects; obj(true) buffers each object
          // so Keyword.fromJson can rewind it and read it a second time for the "value" field.
          8 -> keyword = Keyword.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> displayNameShop = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> displayNameDesigner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> displayNameType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> priceOld = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) reads the nested object straight from the stream without buffering, which
          // is enough because ImageNoBorderUrl.fromJson never rewinds.
          13 -> imageNoBorderUrl = ImageNoBorderUrl.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          14 -> imageSingleItemViewUrl = ImageSingleItemViewUrl.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          15 -> image = Image.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // Stored in _hidelayer3 and passed as hidelayer3; a JSON null or missing key leaves it
          // null rather than false.
          16 -> _hidelayer3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> type = Type.obj(false).nullable().fromJson(reader, customScalarAdapters)
          18 -> shop = Shop.obj(false).nullable().fromJson(reader, customScalarAdapters)
          19 -> owner = Owner.obj(false).nullable().fromJson(reader, customScalarAdapters)
          20 -> imgOriginalGallery1 = ImgOriginalGallery1.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          21 -> imgOriginalGallery2 = ImgOriginalGallery2.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          22 -> imgOriginalGallery3 = ImgOriginalGallery3.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          23 -> imgOriginalGallery4 = ImgOriginalGallery4.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          24 -> imgOriginalGallery5 = ImgOriginalGallery5.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          25 -> imageIphone = ImageIphone.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          // addCount is read as a Double like the other numbers here, so an integer such as 3 in
          // the JSON comes back as 3.0.
          26 -> addCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField does not return; for objectId or createdAt still null after the loop it ends
      // the read with an error naming the field, while every other field is passed through as
      // read, null included.
      return com.fensalix.app.fragment.Layer1(
        objectId = _objectId ?: missingField(reader, "objectId"),
        width = width,
        height = height,
        createdAt = _createdAt ?: missingField(reader, "createdAt"),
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
        hidelayer3 = _hidelayer3,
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
     * Writes all 27 keys in responseKeys order; nullable adapters emit JSON null for null values,
     * so every key appears in the output even when the field is empty.
     */
    fun writeToJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1
    ) {
      // objectId is always non-null in the model, so the non-null StringAdapter is used to mirror
      // the read side.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("width")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("createdAt")
      // Uses the same registry lookup as the read path, so writing createdAt also fails without a
      // Date adapter for that scalar type.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type)
          .toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("marginX")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginX)
      writer.name("marginY")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginY)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("productUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productUrl)
      writer.name("keyword")
      // The wrapper chain must match the one used in readFromJson, so both directions agree on
      // nullability and on the list shape.
      Keyword.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.keyword)
      writer.name("displayName_shop")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_shop)
      writer.name("displayName_designer")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_designer)
      writer.name("displayName_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_type)
      writer.name("priceOld")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.priceOld)
      writer.name("imageNoBorderUrl")
      // Each nested value is written by the same obj(false).nullable() chain used to read it,
      // which opens and closes the object around the adapter's fields or writes null.
      ImageNoBorderUrl.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.imageNoBorderUrl)
      writer.name("imageSingleItemViewUrl")
      ImageSingleItemViewUrl.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.imageSingleItemViewUrl)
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
      ImgOriginalGallery1.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.imgOriginalGallery1)
      writer.name("imgOriginalGallery2")
      ImgOriginalGallery2.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.imgOriginalGallery2)
      writer.name("imgOriginalGallery3")
      ImgOriginalGallery3.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.imgOriginalGallery3)
      writer.name("imgOriginalGallery4")
      ImgOriginalGallery4.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.imgOriginalGallery4)
      writer.name("imgOriginalGallery5")
      ImgOriginalGallery5.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.imgOriginalGallery5)
      writer.name("imageIphone")
      // imageIphone is written with the same pattern as the gallery images, as a nullable object
      // holding one url.
      ImageIphone.obj(false).nullable().toJson(writer, customScalarAdapters, value.imageIphone)
      writer.name("addCount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.addCount)
    }
  }

  /**
   * Adapter for one element of the keyword list; it reads __typename and, when that type name
   * matches "Element", also the fields of the inline part held in OnElement.
   */
  object Keyword : Adapter<com.fensalix.app.fragment.Layer1.Keyword> {
    val responseKeys: List<String> = listOf(
        "__typename"
    )

    /**
     * Needs a rewindable reader, which the obj(true) wrapper in Layer1 provides; without
     * buffering, the rewind below could not return to the start of the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.Keyword {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer1.OnElement? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          // __typename is the only key this first pass collects; "value" is left for the second
          // pass.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Copies the var into a val so the smart cast from check applies when typename is passed on.
      val typename = __typename
      // A keyword object without __typename fails here with an IllegalStateException, since the
      // type test below cannot run without it.
      check(typename != null) {
        "__typename was not found"
      }
      // The expression only tests whether typename is "Element"; the false variables and deferred
      // fragment identifiers are passed along as the evaluate signature requires. For
      // {"__typename":"Element","value":"x"} this is true; for {"__typename":"Other"} it is false
      // and onElement stays null.
      if (possibleTypes("Element").evaluate(
              customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null
          )
      ) {
        // Moves the reader back to the start of the same buffered object, so OnElement reads
        // "value" from the fields already passed over.
        reader.rewind()
        onElement = OnElement.readFromJson(reader, customScalarAdapters)
      }
      // onElement is null whenever the type name did not match, so callers must check it before
      // reading value.
      return com.fensalix.app.fragment.Layer1.Keyword(
        __typename = typename,
        onElement = onElement
      )
    }

    /**
     * Writes __typename and then, if present, the inline part's "value" into the same object,
     * flattening both back into one JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.Keyword
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // With onElement null no "value" key is written, mirroring a read where the type name did
      // not match.
      value.onElement?.let { OnElement.writeToJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads the "value" field of a keyword whose type is "Element"; it is reached through Keyword
   * after a rewind, not as a separate JSON object.
   */
  object OnElement : Adapter<com.fensalix.app.fragment.Layer1.OnElement> {
    val responseKeys: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        readFromJson(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fensalix.app.fragment.Layer1.OnElement) {
      writeToJson(writer, customScalarAdapters, value)
    }

    fun readFromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.OnElement {
      // Holds any JSON value, since AnyAdapter maps strings, numbers, booleans, arrays and objects
      // to plain Kotlin values.
      var eVALUE: kotlin.Any? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          // A JSON null here yields null, which the missingField check below then treats the same
          // as an absent key.
          0 -> eVALUE = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"__typename":"Element"} with no "value" key the read ends in missingField, so a
      // matching type name requires a non-null value.
      return com.fensalix.app.fragment.Layer1.OnElement(
        value = eVALUE ?: missingField(reader, "value")
      )
    }

    /**
     * Emits only the "value" key; Keyword.toJson has already written __typename into the same open
     * object.
     */
    fun writeToJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.OnElement
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same reading and writing as OnElement, but builds OnElement1, the inline part of UserRole
   * inside Profile.userRoles.
   */
  object OnElement1 : Adapter<com.fensalix.app.fragment.Layer1.OnElement1> {
    val responseKeys: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        readFromJson(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fensalix.app.fragment.Layer1.OnElement1) {
      writeToJson(writer, customScalarAdapters, value)
    }

    fun readFromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.OnElement1 {
      // Any JSON value is accepted, and null counts as missing, as in OnElement.
      var eVALUE: kotlin.Any? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> eVALUE = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails through missingField when "value" was absent or null, so an OnElement1 always holds
      // a non-null value.
      return com.fensalix.app.fragment.Layer1.OnElement1(
        value = eVALUE ?: missingField(reader, "value")
      )
    }

    fun writeToJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.OnElement1
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads the image object of Layer1, whose only field url is required.
   */
  object Image : Adapter<com.fensalix.app.fragment.Layer1.Image> {
    val responseKeys: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.Image {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          // A JSON null for url fails in StringAdapter itself, and an absent url fails in
          // missingField below.
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The result always carries a non-null url; a missing url fails the whole read rather than
      // leaving image null.
      return com.fensalix.app.fragment.Layer1.Image(
        url = url ?: missingField(reader, "url")
      )
    }

    /**
     * Writes only url; the obj(false).nullable() chain in Layer1 writes null in place of the whole
     * object when image is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.Image
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the type object of Layer1 with its single optional field name_de.
   */
  object Type : Adapter<com.fensalix.app.fragment.Layer1.Type> {
    val responseKeys: List<String> = listOf(
        "name_de"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.Type {
      var nameDe: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          // Unlike url in the image adapters, name_de is read as nullable, so an empty object {}
          // gives Type(name_de = null) instead of an error.
          0 -> nameDe = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // nameDe is passed as name_de, the name the model and the JSON key use.
      return com.fensalix.app.fragment.Layer1.Type(
        name_de = nameDe
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.Type
    ) {
      // Writes name_de even when null, as JSON null.
      writer.name("name_de")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name_de)
    }
  }

  /**
   * Reads the shop object; all three fields are optional and profile is read by the Profile
   * adapter.
   */
  object Shop : Adapter<com.fensalix.app.fragment.Layer1.Shop> {
    val responseKeys: List<String> = listOf(
        "shopNameKey",
        "isTrackable",
        "profile"
    )

    /**
     * Fields may arrive in any order; any value the loop did not see stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.Shop {
      var shopNameKey: String? = null
      var isTrackable: Boolean? = null
      var profile: com.fensalix.app.fragment.Layer1.Profile? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Profile is read with obj(false) because its own fromJson never rewinds; only its
          // userRoles elements are buffered.
          2 -> profile = Profile.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field is required, so an empty JSON object {} becomes a Shop with every field null.
      return com.fensalix.app.fragment.Layer1.Shop(
        shopNameKey = shopNameKey,
        isTrackable = isTrackable,
        profile = profile
      )
    }

    /**
     * Writes the three keys in responseKeys order, nested profile included.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.Shop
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
   * Reads the profile inside Shop: a required objectId, an optional picture and name, and a list
   * of roles read through UserRole.
   */
  object Profile : Adapter<com.fensalix.app.fragment.Layer1.Profile> {
    val responseKeys: List<String> = listOf(
        "objectId",
        "profilePicture",
        "displayName",
        "userRoles"
    )

    /**
     * Follows the same collect-then-build loop as Layer1, but builds the types used under Shop
     * (ProfilePicture, UserRole).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.Profile {
      var _objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer1.ProfilePicture? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer1.UserRole?>? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          // objectId must be a non-null string; it is the only field this adapter checks after the
          // loop.
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profilePicture = ProfilePicture.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each role object is buffered through obj(true) because UserRole.fromJson rewinds it; a
          // null entry in the array stays null in the list.
          3 -> userRoles = UserRole.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An absent or null objectId ends the read through missingField; the other three fields may
      // be null.
      return com.fensalix.app.fragment.Layer1.Profile(
        objectId = _objectId ?: missingField(reader, "objectId"),
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.Profile
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      // The write chain matches the read chain, so the nullable list of nullable role objects
      // keeps the same shape on output.
      UserRole.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.userRoles)
    }
  }

  /**
   * Reads the picture of a Profile, whose url is required.
   */
  object ProfilePicture : Adapter<com.fensalix.app.fragment.Layer1.ProfilePicture> {
    val responseKeys: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.ProfilePicture {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails the read when url was absent; a JSON null already failed in StringAdapter.
      return com.fensalix.app.fragment.Layer1.ProfilePicture(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.ProfilePicture
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Works like Keyword, but for one entry of Profile.userRoles, storing the inline part as
   * OnElement1.
   */
  object UserRole : Adapter<com.fensalix.app.fragment.Layer1.UserRole> {
    val responseKeys: List<String> = listOf(
        "__typename"
    )

    /**
     * Depends on a buffered reader from obj(true) in Profile, since it reads the same object
     * twice.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.UserRole {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer1.OnElement1? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val typename = __typename
      // A role object without __typename fails here with an IllegalStateException.
      check(typename != null) {
        "__typename was not found"
      }
      // True only when typename is "Element"; any other type name leaves onElement null.
      if (possibleTypes("Element").evaluate(
              customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null
          )
      ) {
        // Returns to the start of the buffered role object so OnElement1 can find "value" among
        // its keys.
        reader.rewind()
        onElement = OnElement1.readFromJson(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.Layer1.UserRole(
        __typename = typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.UserRole
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Merges "value" into the role object only when the inline part was read; otherwise just
      // __typename is written.
      value.onElement?.let { OnElement1.writeToJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * The same logic as UserRole, but for entries of Owner.userRoles, storing the inline part as
   * OnElement2.
   */
  object UserRole1 : Adapter<com.fensalix.app.fragment.Layer1.UserRole1> {
    val responseKeys: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.UserRole1 {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer1.OnElement2? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Copies the var into a val so the non-null check narrows it for the calls below.
      val typename = __typename
      check(typename != null) {
        "__typename was not found"
      }
      // Same type test as the other role and keyword adapters: only "Element" leads to a second
      // read.
      if (possibleTypes("Element").evaluate(
              customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null
          )
      ) {
        reader.rewind()
        // Reads the inline part after rewinding to the start of the buffered role object from
        // Owner.
        onElement = OnElement2.readFromJson(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.Layer1.UserRole1(
        __typename = typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.UserRole1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes __typename, then "value" only when onElement is present.
      value.onElement?.let { OnElement2.writeToJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads and writes "value" like OnElement and OnElement1, producing OnElement2 for roles under
   * Owner.
   */
  object OnElement2 : Adapter<com.fensalix.app.fragment.Layer1.OnElement2> {
    val responseKeys: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        readFromJson(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fensalix.app.fragment.Layer1.OnElement2) {
      writeToJson(writer, customScalarAdapters, value)
    }

    fun readFromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.OnElement2 {
      // Holds any JSON value read by AnyAdapter; a JSON null stays null here and fails the check
      // below.
      var eVALUE: kotlin.Any? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> eVALUE = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A role of type "Element" without a non-null "value" fails the whole read through
      // missingField.
      return com.fensalix.app.fragment.Layer1.OnElement2(
        value = eVALUE ?: missingField(reader, "value")
      )
    }

    fun writeToJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.OnElement2
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads the imageNoBorderUrl object of Layer1, whose only field url is required.
   */
  object ImageNoBorderUrl : Adapter<com.fensalix.app.fragment.Layer1.ImageNoBorderUrl> {
    val responseKeys: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.ImageNoBorderUrl {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The read fails when url is absent, so the nested object is either absent or has a url.
      return com.fensalix.app.fragment.Layer1.ImageNoBorderUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.ImageNoBorderUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the imageSingleItemViewUrl object of Layer1, whose only field url is required.
   */
  object ImageSingleItemViewUrl : Adapter<com.fensalix.app.fragment.Layer1.ImageSingleItemViewUrl> {
    val responseKeys: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.ImageSingleItemViewUrl {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent url ends the read through missingField.
      return com.fensalix.app.fragment.Layer1.ImageSingleItemViewUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.ImageSingleItemViewUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the owner of Layer1; it has the same keys as Profile but builds Owner, ProfilePicture1
   * and UserRole1 so its values stay separate from the ones under Shop.
   */
  object Owner : Adapter<com.fensalix.app.fragment.Layer1.Owner> {
    val responseKeys: List<String> = listOf(
        "objectId",
        "profilePicture",
        "displayName",
        "userRoles"
    )

    /**
     * Collects the four fields in any order, then checks objectId.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.Owner {
      var _objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer1.ProfilePicture1? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer1.UserRole1?>? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // The picture is read with obj(false), as ProfilePicture1.fromJson never rewinds.
          1 -> profilePicture = ProfilePicture1.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each entry is buffered with obj(true) so that UserRole1.fromJson can rewind it.
          3 -> userRoles = UserRole1.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only objectId is required; an owner without it fails the read of the whole Layer1.
      return com.fensalix.app.fragment.Layer1.Owner(
        objectId = _objectId ?: missingField(reader, "objectId"),
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.Owner
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture1.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      // Writes the role list with the same wrappers used to read it.
      UserRole1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.userRoles)
    }
  }

  /**
   * Reads the picture of an Owner, whose url is required, in the same way as ProfilePicture.
   */
  object ProfilePicture1 : Adapter<com.fensalix.app.fragment.Layer1.ProfilePicture1> {
    val responseKeys: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.ProfilePicture1 {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails through missingField when url was absent.
      return com.fensalix.app.fragment.Layer1.ProfilePicture1(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.ProfilePicture1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the first gallery image object of Layer1, with a required url; the four adapters after
   * it repeat this for images two to five.
   */
  object ImgOriginalGallery1 : Adapter<com.fensalix.app.fragment.Layer1.ImgOriginalGallery1> {
    val responseKeys: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.ImgOriginalGallery1 {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent url fails the read; when the whole imgOriginalGallery1 object is null, this
      // adapter is never called because of the nullable wrapper.
      return com.fensalix.app.fragment.Layer1.ImgOriginalGallery1(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.ImgOriginalGallery1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the second gallery image object, with the same required url as the first.
   */
  object ImgOriginalGallery2 : Adapter<com.fensalix.app.fragment.Layer1.ImgOriginalGallery2> {
    val responseKeys: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.ImgOriginalGallery2 {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent url ends the read through missingField.
      return com.fensalix.app.fragment.Layer1.ImgOriginalGallery2(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.ImgOriginalGallery2
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the third gallery image object, with a required url.
   */
  object ImgOriginalGallery3 : Adapter<com.fensalix.app.fragment.Layer1.ImgOriginalGallery3> {
    val responseKeys: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.ImgOriginalGallery3 {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent url ends the read through missingField.
      return com.fensalix.app.fragment.Layer1.ImgOriginalGallery3(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.ImgOriginalGallery3
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the fourth gallery image object, with a required url.
   */
  object ImgOriginalGallery4 : Adapter<com.fensalix.app.fragment.Layer1.ImgOriginalGallery4> {
    val responseKeys: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.ImgOriginalGallery4 {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent url ends the read through missingField.
      return com.fensalix.app.fragment.Layer1.ImgOriginalGallery4(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.ImgOriginalGallery4
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the fifth gallery image object, with a required url.
   */
  object ImgOriginalGallery5 : Adapter<com.fensalix.app.fragment.Layer1.ImgOriginalGallery5> {
    val responseKeys: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.ImgOriginalGallery5 {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent url ends the read through missingField.
      return com.fensalix.app.fragment.Layer1.ImgOriginalGallery5(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.ImgOriginalGallery5
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the imageIphone object of Layer1, whose url is required like the other image adapters.
   */
  object ImageIphone : Adapter<com.fensalix.app.fragment.Layer1.ImageIphone> {
    val responseKeys: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer1.ImageIphone {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseKeys)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent url fails the read, so an ImageIphone always carries a url.
      return com.fensalix.app.fragment.Layer1.ImageIphone(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.Layer1.ImageIphone
    ) {
      // Writes only the url key; the wrapper in Layer1 writes null instead when imageIphone is
      // null.
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}

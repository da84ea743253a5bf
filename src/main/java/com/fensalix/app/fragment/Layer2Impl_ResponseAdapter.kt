/*
 * Converts the JSON of a Layer2 fragment into Layer2 model objects and back, with one Adapter
 * object per model type nested under Layer2Impl_ResponseAdapter. Layer2.fromJson walks the
 * top-level object and passes each nested object or list to the matching child adapter, wrapped
 * with obj, nullable and list so that JSON null, arrays and object braces are handled outside the
 * child. The Keyword and UserRole adapters first read __typename and, when it names Element,
 * rewind the buffered reader to read the same object again through an OnElement adapter. Every
 * fromJson keeps field values in local variables until its loop ends, and only then builds the
 * model, rejecting a missing required field through missingField or check. Layer2.toJson writes
 * all 27 field names in list order, writing null for absent optional values.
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
 * Holds no state of its own; each nested object is a singleton whose only field is its fixed list
 * of names, so the same adapter instance serves every response.
 */
public object Layer2Impl_ResponseAdapter {
  /**
   * Reads a one-field object {"url": ...} into Layer2.Image; the object braces are opened and
   * closed by the obj wrapper that Layer2 puts around this adapter, not here.
   */
  public object Image : Adapter<com.fensalix.app.fragment.Layer2.Image> {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * below depend on this order; here "url" is index 0.
     */
    public val responseFieldNames = listOf("url")

    /**
     * Starts url at null so that, after the loop, an object that never supplied a url key can be
     * told apart from one that did.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.Image {
      var url: String? = null

      // Loops until selectName yields an index with no branch; if the url key appears twice, it is
      // read again and the last value wins.
      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField does not return normally, which is what lets url be passed below as a
      // non-null String; an object such as {} ends here instead of building an Image.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2.Image(
        url = url
      )
    }

    /**
     * Writes only the name and value, with no beginObject or endObject, so it expects the writer
     * to be inside an object already, as the obj wrapper in Layer2.toJson provides.
     */
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.Image,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same single-url shape as Image, but builds Layer2.ImageIphone; Layer2 reads it under index 25,
   * "imageIphone", and a JSON null there is absorbed by the nullable wrapper before this adapter
   * runs.
   */
  public object ImageIphone : Adapter<com.fensalix.app.fragment.Layer2.ImageIphone> {
    public val responseFieldNames = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.ImageIphone {
      var url: String? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // url is required even though the surrounding field may be null: {"imageIphone": null} gives
      // a null ImageIphone, while {"imageIphone": {}} reaches missingField.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2.ImageIphone(
        url = url
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.ImageIphone,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reached from Layer2 under index 13, "imageNoBorderUrl"; fromJson and toJson use the single
   * name "url" on both sides, so a value written here reads back with the same url.
   */
  public object ImageNoBorderUrl : Adapter<com.fensalix.app.fragment.Layer2.ImageNoBorderUrl> {
    public val responseFieldNames = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.ImageNoBorderUrl {
      var url: String? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2.ImageNoBorderUrl(
        url = url
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.ImageNoBorderUrl,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reached from Layer2 under index 14, "imageSingleItemViewUrl"; as with the other url objects,
   * the url key is required once the object itself is present.
   */
  public object ImageSingleItemViewUrl : Adapter<com.fensalix.app.fragment.Layer2.ImageSingleItemViewUrl> {
    public val responseFieldNames = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.ImageSingleItemViewUrl {
      var url: String? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2.ImageSingleItemViewUrl(
        url = url
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.ImageSingleItemViewUrl,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * The five gallery adapters, reached from Layer2 indices 20 to 24, differ only in the model
   * class they build, so a change to the url rule has to be repeated in all five to keep them
   * alike.
   */
  public object ImgOriginalGallery1 : Adapter<com.fensalix.app.fragment.Layer2.ImgOriginalGallery1> {
    public val responseFieldNames = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.ImgOriginalGallery1 {
      var url: String? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2.ImgOriginalGallery1(
        url = url
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.ImgOriginalGallery1,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Gallery adapter for Layer2 index 21, "imgOriginalGallery2"; same url rule as the gallery 1
   * adapter.
   */
  public object ImgOriginalGallery2 : Adapter<com.fensalix.app.fragment.Layer2.ImgOriginalGallery2> {
    public val responseFieldNames = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.ImgOriginalGallery2 {
      var url: String? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2.ImgOriginalGallery2(
        url = url
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.ImgOriginalGallery2,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Gallery adapter for Layer2 index 22, "imgOriginalGallery3".
   */
  public object ImgOriginalGallery3 : Adapter<com.fensalix.app.fragment.Layer2.ImgOriginalGallery3> {
    public val responseFieldNames = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.ImgOriginalGallery3 {
      var url: String? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2.ImgOriginalGallery3(
        url = url
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.ImgOriginalGallery3,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Gallery adapter for Layer2 index 23, "imgOriginalGallery4".
   */
  public object ImgOriginalGallery4 : Adapter<com.fensalix.app.fragment.Layer2.ImgOriginalGallery4> {
    public val responseFieldNames = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.ImgOriginalGallery4 {
      var url: String? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2.ImgOriginalGallery4(
        url = url
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.ImgOriginalGallery4,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Gallery adapter for Layer2 index 24, "imgOriginalGallery5", the last of the five.
   */
  public object ImgOriginalGallery5 : Adapter<com.fensalix.app.fragment.Layer2.ImgOriginalGallery5> {
    public val responseFieldNames = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.ImgOriginalGallery5 {
      var url: String? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2.ImgOriginalGallery5(
        url = url
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.ImgOriginalGallery5,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads one entry of Layer2.keyword; the first pass matches only __typename, and the Element
   * fields come from a second pass over the same object.
   */
  public object Keyword : Adapter<com.fensalix.app.fragment.Layer2.Keyword> {
    /**
     * Only __typename is listed, so on the first pass no key such as "value" is assigned here.
     */
    public val responseFieldNames = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.Keyword {
      var typename: String? = null
      // Stays null unless the type check below passes, so a Keyword whose __typename is not
      // "Element" carries onElement = null.
      var onElement: com.fensalix.app.fragment.Layer2.OnElement? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the url adapters, this uses check, so an object without __typename fails with
      // IllegalStateException and the message shown rather than through missingField.
      check(typename != null) {
        "__typename was not found"
      }

      // possibleTypes("Element") matches only the typename "Element":
      // {"__typename":"Element","value":"x"} yields onElement with value "x", while
      // {"__typename":"Tag","value":"x"} yields onElement null. falseVariables and
      // deferredFragmentIdentifiers are passed through from customScalarAdapters unchanged.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Read the object again for the Element fields
        reader.rewind()
        // rewind relies on the reader being the buffered one that Keyword.obj(true) in Layer2
        // provides for each list element.
        onElement = OnElement.fromJson(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.Layer2.Keyword(
        __typename = typename,
        onElement = onElement
      )
    }

    /**
     * Writes __typename and then, only when onElement is present, its "value" field into the same
     * JSON object, so the output has the flat shape that fromJson reads in two passes.
     */
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.Keyword,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onElement != null) {
        OnElement.toJson(writer, customScalarAdapters, value.onElement)
      }
    }
  }

  /**
   * Top-level adapter for the Layer2 fragment; it passes each nested object to the adapters in
   * this object and each scalar to the library's built-in adapters, except createdAt, which goes
   * through the Date custom scalar.
   */
  public object Layer2 : Adapter<com.fensalix.app.fragment.Layer2> {
    /**
     * Holds 27 names; branch indices 0 to 26 below follow this order, so inserting a name anywhere
     * but the end shifts every later index, and the when branches must be renumbered to match.
     */
    public val responseFieldNames = listOf(
    "objectId", "width", "height", "createdAt", "marginX", "marginY", "price", "productUrl",
    "keyword", "displayName_shop", "displayName_designer", "displayName_type", "priceOld",
    "imageNoBorderUrl", "imageSingleItemViewUrl", "image", "hidelayer3", "type", "shop", "owner",
    "imgOriginalGallery1", "imgOriginalGallery2", "imgOriginalGallery3", "imgOriginalGallery4",
    "imgOriginalGallery5", "imageIphone", "addCount")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2 {
      // Every field starts null; after the loop only objectId and createdAt are required, and the
      // other 25 may stay null and still produce a Layer2.
      var objectId: String? = null
      var width: Double? = null
      var height: Double? = null
      var createdAt: Date? = null
      var marginX: Double? = null
      var marginY: Double? = null
      var price: Double? = null
      var productUrl: String? = null
      var keyword: List<com.fensalix.app.fragment.Layer2.Keyword?>? = null
      var displayName_shop: String? = null
      var displayName_designer: String? = null
      var displayName_type: String? = null
      var priceOld: Double? = null
      var imageNoBorderUrl: com.fensalix.app.fragment.Layer2.ImageNoBorderUrl? = null
      var imageSingleItemViewUrl: com.fensalix.app.fragment.Layer2.ImageSingleItemViewUrl? = null
      var image: com.fensalix.app.fragment.Layer2.Image? = null
      var hidelayer3: Boolean? = null
      var type: com.fensalix.app.fragment.Layer2.Type? = null
      var shop: com.fensalix.app.fragment.Layer2.Shop? = null
      var owner: com.fensalix.app.fragment.Layer2.Owner? = null
      var imgOriginalGallery1: com.fensalix.app.fragment.Layer2.ImgOriginalGallery1? = null
      var imgOriginalGallery2: com.fensalix.app.fragment.Layer2.ImgOriginalGallery2? = null
      var imgOriginalGallery3: com.fensalix.app.fragment.Layer2.ImgOriginalGallery3? = null
      var imgOriginalGallery4: com.fensalix.app.fragment.Layer2.ImgOriginalGallery4? = null
      var imgOriginalGallery5: com.fensalix.app.fragment.Layer2.ImgOriginalGallery5? = null
      var imageIphone: com.fensalix.app.fragment.Layer2.ImageIphone? = null
      var addCount: Double? = null

      // Each key is matched by name against the list, so {"createdAt": ..., "objectId": "a1"} sets
      // index 3 and then index 0; the loop ends on the first result that has no branch.
      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          // objectId uses StringAdapter rather than the nullable adapter because it is one of the
          // two fields checked as required after the loop.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Width, height, the margins, the prices and addCount are all read as Double?, so an
          // integer such as 120 in the JSON becomes 120.0.
          1 -> width = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> height = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt goes through customScalarAdapters.responseAdapterFor for the Date scalar type
          // rather than through a fixed adapter. toJson makes the same call, so reading and
          // writing share one conversion.
          3 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader,
              customScalarAdapters)
          4 -> marginX = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> marginY = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> productUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read from the inside out: Keyword.obj(true) reads one object, nullable() lets an
          // element be null, list() reads the array, and the outer nullable() lets the whole field
          // be null. So "keyword": [null, {...}] gives a two-element list whose first entry is
          // null, and "keyword": null gives null.
          8 -> keyword = Keyword.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> displayName_shop = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> displayName_designer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> displayName_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> priceOld = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Uses obj(false) here, unlike keyword, because ImageNoBorderUrl reads each object in
          // one pass and never rewinds.
          13 -> imageNoBorderUrl = ImageNoBorderUrl.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          14 -> imageSingleItemViewUrl = ImageSingleItemViewUrl.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          15 -> image = Image.obj(false).nullable().fromJson(reader, customScalarAdapters)
          16 -> hidelayer3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Type, Shop and Owner are full objects with their own adapters below; each is optional,
          // so a JSON null leaves the field null and none of their inner checks run.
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
          // addCount, index 26, is the last listed name.
          26 -> addCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField is reached for objectId before createdAt, so when both are absent the
      // reported field is objectId.
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      // createdAt is required even though it arrives through a custom adapter; an object with no
      // createdAt key ends here.
      if (createdAt == null) {
        missingField(reader, "createdAt")
      }
      // Both required locals are non-null at this point because neither missingField call returns.
      return com.fensalix.app.fragment.Layer2(
        objectId = objectId,
        width = width,
        height = height,
        createdAt = createdAt,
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
     * Writes all 27 fields in the order of responseFieldNames, with JSON null for optional fields
     * that are null; there is no beginObject or endObject here, so the caller supplies the
     * enclosing object.
     */
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("width")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("createdAt")
      // Uses the same custom Date adapter as fromJson and passes value.createdAt with no null
      // branch of its own, matching the required field in fromJson.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.name("marginX")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginX)
      writer.name("marginY")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginY)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("productUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productUrl)
      writer.name("keyword")
      // Uses the same obj(true).nullable().list().nullable() chain as fromJson, so the written
      // array has the shape the reader expects; Keyword.toJson then writes each element's fields.
      Keyword.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.keyword)
      writer.name("displayName_shop")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_shop)
      writer.name("displayName_designer")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_designer)
      writer.name("displayName_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_type)
      writer.name("priceOld")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.priceOld)
      writer.name("imageNoBorderUrl")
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
      ImageIphone.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.imageIphone)
      writer.name("addCount")
      // addCount is written last, matching its index 26 in responseFieldNames.
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.addCount)
    }
  }

  /**
   * Holds the Element-only field of a Keyword; it is called from Keyword.fromJson after rewind, so
   * it sees the whole object again, including the __typename key already read.
   */
  public object OnElement : Adapter<com.fensalix.app.fragment.Layer2.OnElement> {
    public val responseFieldNames = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.OnElement {
      // Typed Any? because AnyAdapter reads any JSON value without a fixed target type, so the
      // Kotlin type of value depends on the JSON, for example a string or a map.
      var value: Any? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          // Only "value" is listed; selectName steps past keys not in the list, such as
          // __typename, and returns -1 once the object has no more names.
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A Keyword whose typename is "Element" but whose object has no value key fails here, rather
      // than producing an OnElement with a null value.
      if (value == null) {
        missingField(reader, "value")
      }
      return com.fensalix.app.fragment.Layer2.OnElement(
        value = value
      )
    }

    /**
     * Writes only "value", into the object Keyword.toJson has already started, after its
     * __typename.
     */
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.OnElement,
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same shape as OnElement, but used for the roles under Shop.profile; it is called only from
   * UserRole.fromJson and UserRole.toJson.
   */
  public object OnElement1 : Adapter<com.fensalix.app.fragment.Layer2.OnElement1> {
    public val responseFieldNames = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.OnElement1 {
      var value: Any? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (value == null) {
        missingField(reader, "value")
      }
      return com.fensalix.app.fragment.Layer2.OnElement1(
        value = value
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.OnElement1,
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Third copy of the Element adapter, used only by UserRole1, which belongs to Owner; keeping
   * OnElement, OnElement1 and OnElement2 separate lets each parent build its own model class.
   */
  public object OnElement2 : Adapter<com.fensalix.app.fragment.Layer2.OnElement2> {
    public val responseFieldNames = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.OnElement2 {
      var value: Any? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (value == null) {
        missingField(reader, "value")
      }
      return com.fensalix.app.fragment.Layer2.OnElement2(
        value = value
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.OnElement2,
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads Layer2.owner; objectId is required, while profilePicture, displayName and userRoles may
   * be null or absent.
   */
  public object Owner : Adapter<com.fensalix.app.fragment.Layer2.Owner> {
    /**
     * Same four names as Profile, but Owner pairs them with ProfilePicture1 and UserRole1 rather
     * than ProfilePicture and UserRole.
     */
    public val responseFieldNames = listOf("objectId", "profilePicture", "displayName", "userRoles")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.Owner {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer2.ProfilePicture1? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer2.UserRole1?>? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // A present profilePicture object must contain url, which ProfilePicture1 checks, while
          // "profilePicture": null just leaves the field null.
          1 -> profilePicture = ProfilePicture1.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each role so that UserRole1 can rewind for its Element pass, as
          // Keyword does.
          3 -> userRoles = UserRole1.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // {"displayName":"x"} with no objectId fails here even though Layer2 itself allows owner to
      // be null; only an absent or null owner skips this check.
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      return com.fensalix.app.fragment.Layer2.Owner(
        objectId = objectId,
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    /**
     * Mirrors fromJson field by field; userRoles goes through the same buffered list chain on the
     * way out.
     */
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.Owner,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture1.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      UserRole1.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.userRoles)
    }
  }

  /**
   * Reached only through Shop.profile; same rules as Owner, with objectId required and the other
   * three fields optional.
   */
  public object Profile : Adapter<com.fensalix.app.fragment.Layer2.Profile> {
    public val responseFieldNames = listOf("objectId", "profilePicture", "displayName", "userRoles")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.Profile {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer2.ProfilePicture? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer2.UserRole?>? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profilePicture = ProfilePicture.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses UserRole.obj(true) for the same rewind reason; a list such as
          // [{"__typename":"Element","value":1}] gives one UserRole whose onElement holds 1.
          3 -> userRoles = UserRole.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      return com.fensalix.app.fragment.Layer2.Profile(
        objectId = objectId,
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    /**
     * Writes the four names in list order, with null for an absent picture, name or role list.
     */
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.Profile,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      UserRole.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.userRoles)
    }
  }

  /**
   * url object for Profile.profilePicture; ProfilePicture1 below is its twin for Owner.
   */
  public object ProfilePicture : Adapter<com.fensalix.app.fragment.Layer2.ProfilePicture> {
    public val responseFieldNames = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.ProfilePicture {
      var url: String? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2.ProfilePicture(
        url = url
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.ProfilePicture,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Twin of ProfilePicture, used by Owner.profilePicture; the two must be changed together for
   * owner and shop profiles to be read alike.
   */
  public object ProfilePicture1 : Adapter<com.fensalix.app.fragment.Layer2.ProfilePicture1> {
    public val responseFieldNames = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.ProfilePicture1 {
      var url: String? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2.ProfilePicture1(
        url = url
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.ProfilePicture1,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads Layer2.shop; none of its three fields is required, so even {} produces a Shop with all
   * fields null.
   */
  public object Shop : Adapter<com.fensalix.app.fragment.Layer2.Shop> {
    public val responseFieldNames = listOf("shopNameKey", "isTrackable", "profile")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.Shop {
      var shopNameKey: String? = null
      var isTrackable: Boolean? = null
      var profile: com.fensalix.app.fragment.Layer2.Profile? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // profile is read through a non-buffered obj(false) because Profile reads in one pass;
          // its role list does its own buffering.
          2 -> profile = Profile.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No missingField call precedes this, unlike most adapters in this object, so Shop never
      // rejects an object for missing keys.
      return com.fensalix.app.fragment.Layer2.Shop(
        shopNameKey = shopNameKey,
        isTrackable = isTrackable,
        profile = profile
      )
    }

    /**
     * Writes all three names with JSON null for absent values, so a Shop read from {} is written
     * back as {"shopNameKey":null,"isTrackable":null,"profile":null} once the caller adds the
     * braces.
     */
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.Shop,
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
   * Reads Layer2.type, whose only field is the optional name_de.
   */
  public object Type : Adapter<com.fensalix.app.fragment.Layer2.Type> {
    public val responseFieldNames = listOf("name_de")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.Type {
      // The local is nameDe while the JSON key and the model property are both name_de; the
      // constructor call below maps one to the other.
      var nameDe: String? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> nameDe = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without name_de yields a Type with name_de null rather than an error.
      return com.fensalix.app.fragment.Layer2.Type(
        name_de = nameDe
      )
    }

    /**
     * Always writes the name_de key, as null when the value is null.
     */
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.Type,
    ) {
      writer.name("name_de")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name_de)
    }
  }

  /**
   * Reads one entry of Profile.userRoles; it works like Keyword, but its Element pass goes through
   * OnElement1.
   */
  public object UserRole : Adapter<com.fensalix.app.fragment.Layer2.UserRole> {
    public val responseFieldNames = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.UserRole {
      var typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer2.OnElement1? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A role object without __typename throws IllegalStateException with "__typename was not
      // found", and the exception ends the enclosing Layer2 read.
      check(typename != null) {
        "__typename was not found"
      }

      // Same Element test as Keyword: only the __typename "Element" leads to the second pass.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Read the object again for the Element fields
        reader.rewind()
        onElement = OnElement1.fromJson(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.Layer2.UserRole(
        __typename = typename,
        onElement = onElement
      )
    }

    /**
     * Omits the value key entirely when onElement is null, so a role that is not an Element writes
     * only __typename.
     */
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.UserRole,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onElement != null) {
        OnElement1.toJson(writer, customScalarAdapters, value.onElement)
      }
    }
  }

  /**
   * Reads one entry of Owner.userRoles; same logic as UserRole, but it produces UserRole1 and
   * OnElement2.
   */
  public object UserRole1 : Adapter<com.fensalix.app.fragment.Layer2.UserRole1> {
    public val responseFieldNames = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2.UserRole1 {
      var typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer2.OnElement2? = null

      while(true) {
        when (reader.selectName(this.responseFieldNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }

      // If __typename is, say, "Role", no rewind happens and onElement stays null, even when the
      // object also has a value key.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Read the object again for the Element fields
        reader.rewind()
        onElement = OnElement2.fromJson(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.Layer2.UserRole1(
        __typename = typename,
        onElement = onElement
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer2.UserRole1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Whether onElement is present decides whether "value" is written; reading that output back
      // gives onElement again only when __typename is "Element".
      if (value.onElement != null) {
        OnElement2.toJson(writer, customScalarAdapters, value.onElement)
      }
    }
  }
}

/*
 * Converts the Layer3 GraphQL fragment between JSON and its Kotlin model in both directions, with
 * one adapter object for each selection set. The Layer3 adapter drives parsing. It loops over
 * field names and hands each nested object or list to the matching adapter, wrapped with obj(),
 * nullable() and list(). It then checks the required fields and builds the model. Keyword,
 * UserRole and UserRole1 read __typename first; when it is Element, they rewind the reader and
 * read the same object again through OnElement, OnElement1 or OnElement2. Writing mirrors reading
 * field by field in RESPONSE_NAMES order, and the adapters hold no state between calls.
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
 * Each nested adapter is a singleton object whose only property is an immutable name list, so one
 * instance serves every call.
 */
public object Layer3Impl_ResponseAdapter {
  /**
   * Top-level adapter for the fragment. It is the only adapter here that delegates both directions
   * to private read and write helpers over 27 fields.
   */
  public object Layer3 : Adapter<com.fensalix.app.fragment.Layer3> {
    /**
     * Order matters here. selectName returns the position of a name in this list, and the when
     * branches in read map positions 0 to 26 back to fields. Inserting or reordering a name shifts
     * every later branch. For example, "price" sits at index 6, so a JSON key "price" lands in
     * branch 6 and fills the price local.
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
     * Reads fields from the object the reader is already inside. Neither this method nor read
     * calls any begin or end of an object, so the caller must position the reader or wrap this
     * adapter with obj().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3 {
      return read(reader, customScalarAdapters)
    }

    /**
     * Each field is gathered into a local that starts as null. A field absent from the JSON
     * therefore stays null in the model, unless it is one of the two required fields checked after
     * the loop.
     */
    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3 {
      var objectId: String? = null
      var width: Double? = null
      var height: Double? = null
      var createdAt: Date? = null
      var marginX: Double? = null
      var marginY: Double? = null
      var price: Double? = null
      var productUrl: String? = null
      var keyword: List<com.fensalix.app.fragment.Layer3.Keyword?>? = null
      var displayName_shop: String? = null
      var displayName_designer: String? = null
      var displayName_type: String? = null
      var priceOld: Double? = null
      var imageNoBorderUrl: com.fensalix.app.fragment.Layer3.ImageNoBorderUrl? = null
      var imageSingleItemViewUrl: com.fensalix.app.fragment.Layer3.ImageSingleItemViewUrl? = null
      var image: com.fensalix.app.fragment.Layer3.Image? = null
      var hidelayer3: Boolean? = null
      var type: com.fensalix.app.fragment.Layer3.Type? = null
      var shop: com.fensalix.app.fragment.Layer3.Shop? = null
      var owner: com.fensalix.app.fragment.Layer3.Owner? = null
      var imgOriginalGallery1: com.fensalix.app.fragment.Layer3.ImgOriginalGallery1? = null
      var imgOriginalGallery2: com.fensalix.app.fragment.Layer3.ImgOriginalGallery2? = null
      var imgOriginalGallery3: com.fensalix.app.fragment.Layer3.ImgOriginalGallery3? = null
      var imgOriginalGallery4: com.fensalix.app.fragment.Layer3.ImgOriginalGallery4? = null
      var imgOriginalGallery5: com.fensalix.app.fragment.Layer3.ImgOriginalGallery5? = null
      var imageIphone: com.fensalix.app.fragment.Layer3.ImageIphone? = null
      var addCount: Double? = null
      // Each pass asks selectName for the next listed name; any result outside 0 to 26 falls to
      // else and ends the loop. If a key appears twice, the later value overwrites the earlier one
      // in its local.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // objectId uses the non-nullable StringAdapter, in line with the check after the loop
          // that rejects an object without it.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> width = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> height = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is a custom scalar. Its adapter is looked up in customScalarAdapters by the
          // schema type's key, so parsing depends on whichever Date adapter the client registered.
          // The write helper uses the same lookup so both directions agree on the format.
          3 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          4 -> marginX = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> marginY = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> productUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read the chain from the inside out. Each element is a Keyword object buffered by
          // obj(true) so Keyword can rewind. Each element may be null, the elements form a list,
          // and the list itself may be null. Example: [null, {"__typename":"Element","value":3}]
          // yields a two-item list whose first item is null.
          8 -> keyword =
              Keyword.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> displayName_shop = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          10 -> displayName_designer = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          11 -> displayName_type = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          12 -> priceOld = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens and closes the nested JSON object around the inner adapter. nullable()
          // lets the whole field be JSON null, which yields a null property instead of entering
          // the object.
          13 -> imageNoBorderUrl =
              ImageNoBorderUrl.obj().nullable().fromJson(reader, customScalarAdapters)
          14 -> imageSingleItemViewUrl =
              ImageSingleItemViewUrl.obj().nullable().fromJson(reader, customScalarAdapters)
          15 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          16 -> hidelayer3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> type = Type.obj().nullable().fromJson(reader, customScalarAdapters)
          18 -> shop = Shop.obj().nullable().fromJson(reader, customScalarAdapters)
          19 -> owner = Owner.obj().nullable().fromJson(reader, customScalarAdapters)
          20 -> imgOriginalGallery1 =
              ImgOriginalGallery1.obj().nullable().fromJson(reader, customScalarAdapters)
          21 -> imgOriginalGallery2 =
              ImgOriginalGallery2.obj().nullable().fromJson(reader, customScalarAdapters)
          22 -> imgOriginalGallery3 =
              ImgOriginalGallery3.obj().nullable().fromJson(reader, customScalarAdapters)
          23 -> imgOriginalGallery4 =
              ImgOriginalGallery4.obj().nullable().fromJson(reader, customScalarAdapters)
          24 -> imgOriginalGallery5 =
              ImgOriginalGallery5.obj().nullable().fromJson(reader, customScalarAdapters)
          25 -> imageIphone =
              ImageIphone.obj().nullable().fromJson(reader, customScalarAdapters)
          // addCount is read as a Double like the other numeric fields, so an integer such as 5 in
          // the JSON arrives as 5.0.
          26 -> addCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField does not return, so the compiler treats objectId as non-null when it reaches
      // the constructor. An object without objectId fails the whole parse instead of yielding a
      // partial model.
      if (objectId == null) {
        missingField(reader, "objectId")
      }

      // The same rule applies to createdAt. Every other top-level field may be absent or null
      // without failing the parse.
      if (createdAt == null) {
        missingField(reader, "createdAt")
      }

      // Named arguments keep each local paired with its property whatever the constructor's
      // parameter order is.
      return com.fensalix.app.fragment.Layer3(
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
     * Writes the fields into an object the caller has already begun. Like fromJson, it emits no
     * braces of its own.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Emits all 27 names in the same order as RESPONSE_NAMES, including the ones whose value is
     * null, which the nullable adapters write as JSON null. The output therefore has exactly the
     * shape read expects.
     */
    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3
    ) {
      writer.name("objectId")
      // value.objectId is non-null in the model, so the non-nullable StringAdapter is enough here.
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)

      writer.name("width")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.width)

      writer.name("height")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.height)

      writer.name("createdAt")
      // Uses the same registered Date adapter as read, so a written createdAt can be parsed back
      // by this adapter.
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
      // Mirrors the read chain. A null list is written as JSON null, and so is each null element
      // inside a present list.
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
      // Nested objects are written through obj(), which wraps the inner adapter's fields in their
      // own JSON object. A null property becomes JSON null.
      ImageNoBorderUrl.obj().nullable().toJson(writer, customScalarAdapters, value.imageNoBorderUrl)

      writer.name("imageSingleItemViewUrl")
      ImageSingleItemViewUrl.obj().nullable().toJson(writer, customScalarAdapters, value.imageSingleItemViewUrl)

      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)

      writer.name("hidelayer3")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hidelayer3)

      writer.name("type")
      Type.obj().nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("shop")
      Shop.obj().nullable().toJson(writer, customScalarAdapters, value.shop)

      writer.name("owner")
      Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)

      writer.name("imgOriginalGallery1")
      // The five gallery fields share the same url-only shape, but each has its own adapter and
      // model type, so they cannot be swapped for one another.
      ImgOriginalGallery1.obj().nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery1)

      writer.name("imgOriginalGallery2")
      ImgOriginalGallery2.obj().nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery2)

      writer.name("imgOriginalGallery3")
      ImgOriginalGallery3.obj().nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery3)

      writer.name("imgOriginalGallery4")
      ImgOriginalGallery4.obj().nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery4)

      writer.name("imgOriginalGallery5")
      ImgOriginalGallery5.obj().nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery5)

      writer.name("imageIphone")
      ImageIphone.obj().nullable().toJson(writer, customScalarAdapters, value.imageIphone)

      writer.name("addCount")
      // Adding a field means changing three places together: this helper, the branches in read,
      // and RESPONSE_NAMES at the matching index.
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.addCount)
    }
  }

  /**
   * Element type of the keyword list. Its __typename decides whether the Element-only fields are
   * read into onElement.
   */
  public object Keyword : Adapter<com.fensalix.app.fragment.Layer3.Keyword> {
    /**
     * Only __typename is listed, so the first pass collects nothing else. The value field is
     * picked up by the second pass through OnElement.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    /**
     * Reads the same object in two passes. Example: {"__typename":"Element","value":"red"} gives
     * typename "Element" on the first pass; the type test matches, the reader rewinds, and
     * OnElement reads "red", giving Keyword("Element", OnElement("red")). With
     * {"__typename":"Tag"} the test fails and onElement stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.Keyword {
      var typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer3.OnElement? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is mandatory because the type test below cannot be decided without it. check
      // throws IllegalStateException with this message when the field is absent.
      check(typename != null) {
        "__typename was not found"
      }

      // The condition built by possibleTypes is true only when typename is in the set {"Element"}.
      // The variables and deferred identifiers are passed because evaluate takes them for every
      // kind of condition.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns the reader to the start of this object so its fields can be read again. This
        // depends on the buffering that obj(true) provides in the chain that reads each keyword
        // element.
        reader.rewind()
        onElement = OnElement.fromJson(reader, customScalarAdapters)
      }

      return com.fensalix.app.fragment.Layer3.Keyword(
        __typename = typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Keyword
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Keyword
    ) {
      // The discriminator is written first, so a later read can make the same Element decision
      // from it.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields go into the same JSON object as __typename, not under a nested key, which
      // mirrors how read takes them from one object. When onElement is null, only __typename is
      // written.
      var tmp1 = value.onElement
      if (tmp1 != null) {
        OnElement.toJson(writer, customScalarAdapters, tmp1)
      }
    }
  }

  /**
   * Object with a single required url string, used for the image field.
   */
  public object Image : Adapter<com.fensalix.app.fragment.Layer3.Image> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.Image {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An image object that lacks url fails the parse. The image field itself being JSON null is
      // still allowed by the nullable() wrapper in Layer3.
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.Layer3.Image(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Image
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Image
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same url-only shape as Image, but bound to its own model type for the imageIphone field.
   */
  public object ImageIphone : Adapter<com.fensalix.app.fragment.Layer3.ImageIphone> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.ImageIphone {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.Layer3.ImageIphone(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImageIphone
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImageIphone
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Url-only adapter for imageNoBorderUrl. Despite the field's name, the value is an object
   * holding url, not a bare string.
   */
  public object ImageNoBorderUrl : Adapter<com.fensalix.app.fragment.Layer3.ImageNoBorderUrl> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.ImageNoBorderUrl {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.Layer3.ImageNoBorderUrl(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImageNoBorderUrl
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImageNoBorderUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Url-only adapter for imageSingleItemViewUrl. As with the other image fields, the url inside is
   * required whenever the object is present.
   */
  public object ImageSingleItemViewUrl :
      Adapter<com.fensalix.app.fragment.Layer3.ImageSingleItemViewUrl> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.ImageSingleItemViewUrl {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.Layer3.ImageSingleItemViewUrl(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImageSingleItemViewUrl
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImageSingleItemViewUrl
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Url-only adapter for imgOriginalGallery1. The other four gallery adapters below repeat this
   * logic for their own model types.
   */
  public object ImgOriginalGallery1 : Adapter<com.fensalix.app.fragment.Layer3.ImgOriginalGallery1> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.ImgOriginalGallery1 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.Layer3.ImgOriginalGallery1(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImgOriginalGallery1
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImgOriginalGallery1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Url-only adapter for imgOriginalGallery2.
   */
  public object ImgOriginalGallery2 : Adapter<com.fensalix.app.fragment.Layer3.ImgOriginalGallery2> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.ImgOriginalGallery2 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.Layer3.ImgOriginalGallery2(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImgOriginalGallery2
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImgOriginalGallery2
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Url-only adapter for imgOriginalGallery3.
   */
  public object ImgOriginalGallery3 : Adapter<com.fensalix.app.fragment.Layer3.ImgOriginalGallery3> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.ImgOriginalGallery3 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.Layer3.ImgOriginalGallery3(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImgOriginalGallery3
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImgOriginalGallery3
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Url-only adapter for imgOriginalGallery4.
   */
  public object ImgOriginalGallery4 : Adapter<com.fensalix.app.fragment.Layer3.ImgOriginalGallery4> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.ImgOriginalGallery4 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.Layer3.ImgOriginalGallery4(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImgOriginalGallery4
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImgOriginalGallery4
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Url-only adapter for imgOriginalGallery5.
   */
  public object ImgOriginalGallery5 : Adapter<com.fensalix.app.fragment.Layer3.ImgOriginalGallery5> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.ImgOriginalGallery5 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.Layer3.ImgOriginalGallery5(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImgOriginalGallery5
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ImgOriginalGallery5
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for the owner object. It has the same four fields as Profile but is built from
   * ProfilePicture1 and UserRole1, whose role entries resolve through OnElement2.
   */
  public object Owner : Adapter<com.fensalix.app.fragment.Layer3.Owner> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "objectId",
        "profilePicture",
        "displayName",
        "userRoles"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.Owner {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer3.ProfilePicture1? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer3.UserRole1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // The picture object may be null; when present, its url is required by ProfilePicture1.
          1 -> profilePicture =
              ProfilePicture1.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The role elements are buffered by obj(true) because UserRole1 rewinds the reader when
          // a role's __typename is Element. Both the list and its elements may be null.
          3 -> userRoles =
              UserRole1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only objectId is required; a missing profilePicture, displayName or userRoles leaves that
      // property null.
      if (objectId == null) {
        missingField(reader, "objectId")
      }

      return com.fensalix.app.fragment.Layer3.Owner(
        objectId = objectId,
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Owner
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Writes the four fields in RESPONSE_NAMES order, with null values written as JSON null.
     */
    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Owner
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)

      writer.name("profilePicture")
      ProfilePicture1.obj().nullable().toJson(writer, customScalarAdapters, value.profilePicture)

      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("userRoles")
      UserRole1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.userRoles)
    }
  }

  /**
   * Adapter for the profile nested under shop. Its shape matches Owner, but it uses ProfilePicture
   * and UserRole, and its roles resolve through OnElement1.
   */
  public object Profile : Adapter<com.fensalix.app.fragment.Layer3.Profile> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "objectId",
        "profilePicture",
        "displayName",
        "userRoles"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.Profile {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer3.ProfilePicture? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer3.UserRole?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profilePicture =
              ProfilePicture.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered per element for the same rewind in UserRole; a null list and null entries are
          // both accepted.
          3 -> userRoles =
              UserRole.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A profile without objectId fails the parse, even though the enclosing shop and its profile
      // field are both optional.
      if (objectId == null) {
        missingField(reader, "objectId")
      }

      return com.fensalix.app.fragment.Layer3.Profile(
        objectId = objectId,
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Profile
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Profile
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)

      writer.name("profilePicture")
      ProfilePicture.obj().nullable().toJson(writer, customScalarAdapters, value.profilePicture)

      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("userRoles")
      UserRole.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.userRoles)
    }
  }

  /**
   * Url-only picture adapter reached through Profile.
   */
  public object ProfilePicture : Adapter<com.fensalix.app.fragment.Layer3.ProfilePicture> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.ProfilePicture {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.Layer3.ProfilePicture(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ProfilePicture
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ProfilePicture
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Url-only picture adapter reached through Owner; it is kept apart from ProfilePicture because
   * the two model types differ.
   */
  public object ProfilePicture1 : Adapter<com.fensalix.app.fragment.Layer3.ProfilePicture1> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.ProfilePicture1 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.Layer3.ProfilePicture1(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ProfilePicture1
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.ProfilePicture1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for the shop object. All three fields are optional, so there is no missingField check,
   * and an empty object {} yields a Shop with every property null.
   */
  public object Shop : Adapter<com.fensalix.app.fragment.Layer3.Shop> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "shopNameKey",
        "isTrackable",
        "profile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.Shop {
      var shopNameKey: String? = null
      var isTrackable: Boolean? = null
      var profile: com.fensalix.app.fragment.Layer3.Profile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // profile nests Profile, which in turn nests a picture and a role list, so parsing goes
          // three objects below Layer3 here.
          2 -> profile =
              Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3.Shop(
        shopNameKey = shopNameKey,
        isTrackable = isTrackable,
        profile = profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Shop
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Shop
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
   * Adapter for the type object, which has a single nullable name_de. It never fails for a missing
   * field; an empty object gives name_de null.
   */
  public object Type : Adapter<com.fensalix.app.fragment.Layer3.Type> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "name_de"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.Type {
      var name_de: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name_de = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer3.Type(
        name_de = name_de
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Type
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.Type
    ) {
      writer.name("name_de")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name_de)
    }
  }

  /**
   * Role entry for Profile. It reads in the same two passes as Keyword, but its Element fields
   * land in OnElement1.
   */
  public object UserRole : Adapter<com.fensalix.app.fragment.Layer3.UserRole> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.UserRole {
      var typename: String? = null
      var onElement1: com.fensalix.app.fragment.Layer3.OnElement1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A role entry without __typename throws here, before any type test is made.
      check(typename != null) {
        "__typename was not found"
      }

      // Only the typename Element triggers the second pass; for any other typename, onElement
      // stays null.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onElement1 = OnElement1.fromJson(reader, customScalarAdapters)
      }

      return com.fensalix.app.fragment.Layer3.UserRole(
        __typename = typename,
        onElement = onElement1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.UserRole
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.UserRole
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // When present, the Element field is written into the same object, directly after
      // __typename.
      var tmp1 = value.onElement
      if (tmp1 != null) {
        OnElement1.toJson(writer, customScalarAdapters, tmp1)
      }
    }
  }

  /**
   * Role entry for Owner. The logic matches UserRole, but the Element fields are stored in
   * OnElement2.
   */
  public object UserRole1 : Adapter<com.fensalix.app.fragment.Layer3.UserRole1> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.UserRole1 {
      var typename: String? = null
      var onElement2: com.fensalix.app.fragment.Layer3.OnElement2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }

      // A match rewinds the buffered element and reads it again through OnElement2. Without a
      // match, the entry keeps only its typename.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onElement2 = OnElement2.fromJson(reader, customScalarAdapters)
      }

      return com.fensalix.app.fragment.Layer3.UserRole1(
        __typename = typename,
        onElement = onElement2
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.UserRole1
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.UserRole1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Nothing beyond __typename is written when the role did not match Element.
      var tmp1 = value.onElement
      if (tmp1 != null) {
        OnElement2.toJson(writer, customScalarAdapters, tmp1)
      }
    }
  }

  /**
   * Reads the Element-only field of a keyword after Keyword has rewound the reader. It has no
   * obj() wrapper, so it continues inside the object the reader is already in.
   */
  public object OnElement : Adapter<com.fensalix.app.fragment.Layer3.OnElement> {
    /**
     * Only value is listed, so the __typename key in the same object is not matched on this pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.OnElement {
      return read(reader, customScalarAdapters)
    }

    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.OnElement {
      var `value`: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter reads whatever JSON value is there, whether a string, number, boolean, list
          // or map, into a plain Kotlin value, so the field has no fixed type.
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // value is required. A keyword typed Element whose object lacks value, or whose value reads
      // as null, fails the whole parse.
      if (value == null) {
        missingField(reader, "value")
      }

      return com.fensalix.app.fragment.Layer3.OnElement(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.OnElement
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.OnElement
    ) {
      // AnyAdapter writes the value back according to its Kotlin type, so a map becomes a JSON
      // object and a list becomes a JSON array.
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Element-only part of a Profile role entry, reached from UserRole after the rewind. It reads
   * the same single required value field as OnElement.
   */
  public object OnElement1 : Adapter<com.fensalix.app.fragment.Layer3.OnElement1> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.OnElement1 {
      return read(reader, customScalarAdapters)
    }

    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.OnElement1 {
      var `value`: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A matched role without value fails the parse, just as a matched keyword does.
      if (value == null) {
        missingField(reader, "value")
      }

      return com.fensalix.app.fragment.Layer3.OnElement1(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.OnElement1
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.OnElement1
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Element-only part of an Owner role entry, reached from UserRole1 after the rewind. Its logic
   * matches OnElement1 apart from the model type.
   */
  public object OnElement2 : Adapter<com.fensalix.app.fragment.Layer3.OnElement2> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.OnElement2 {
      return read(reader, customScalarAdapters)
    }

    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer3.OnElement2 {
      var `value`: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same required-value rule as the other two OnElement adapters.
      if (value == null) {
        missingField(reader, "value")
      }

      return com.fensalix.app.fragment.Layer3.OnElement2(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.OnElement2
    ) {
      write(writer, customScalarAdapters, value)
    }

    private fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer3.OnElement2
    ) {
      // Written into the role's object right after __typename, because UserRole1 calls this
      // without opening a new object.
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}

/*
 * Converts the Layer2Fragment response object between JSON and Kotlin model objects, in both
 * directions. Layer2Fragment.read walks the object's keys and passes each value to a scalar
 * adapter or to one of the nested object adapters below, which read their own sub-objects; it then
 * builds the model. write emits the same keys, in the same order, through the same adapters, so
 * anything it writes can be read back. Keyword, UserRole and Owner first read __typename, then
 * rewind the reader and read the same object a second time, which is why their callers wrap them
 * in buffered obj(true) adapters. The only state passed down through every call is the
 * CustomScalarAdapters instance, which supplies the Date adapter and the values used by the
 * type-condition checks.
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
 * Holds one adapter object per object level of the fragment. The top-level adapter refers to the
 * nested adapters by their short names, so Image here means this file's Image adapter, not the
 * model class.
 */
public object Layer2FragmentImpl_ResponseAdapter {
  /**
   * fromJson and toJson only forward to read and write, which hold the logic and can also be
   * called directly.
   */
  public object Layer2Fragment: Adapter<com.fensalix.app.fragment.Layer2Fragment> {
    /**
     * A key's position in this list is the branch number in read's when, so the list and the
     * branches must change together. For example, "price" is index 7, and its value lands in the
     * price variable.
     */
    public val responseNames: List<String> = listOf(
      "objectId", "name", "width", "height", "createdAt", "marginX", "marginY", "price",
      "currency", "productUrl", "keyword", "displayName_shop", "displayName_designer", "priceOld",
      "imageNoBorderUrl", "imageSingleItemViewUrl", "image", "hidelayer3", "type", "shop", "owner",
      "imgOriginalGallery1", "imgOriginalGallery2", "imgOriginalGallery3", "imgOriginalGallery4",
      "imgOriginalGallery5", "imageIphone", "addCount", "item"
    )

    /**
     * Expects the reader to already be inside the object, like read.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment = read(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment,
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Never calls beginObject or endObject, so the caller must open the object before this runs
     * and close it afterwards. Every field starts as null and is set when its key appears. Keys
     * may arrive in any order, and a key that appears twice keeps its later value. Only objectId
     * and createdAt are checked after the loop, so every other field that is absent from the JSON
     * stays null.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer2Fragment {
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
      var keyword: List<com.fensalix.app.fragment.Layer2Fragment.Keyword?>? = null
      var displayNameShop: String? = null
      var displayNameDesigner: String? = null
      var priceOld: Double? = null
      var imageNoBorderUrl: com.fensalix.app.fragment.Layer2Fragment.ImageNoBorderUrl? = null
      var imageSingleItemViewUrl: com.fensalix.app.fragment.Layer2Fragment.ImageSingleItemViewUrl? = null
      var image: com.fensalix.app.fragment.Layer2Fragment.Image? = null
      var hide_layer3: Boolean? = null
      var type: com.fensalix.app.fragment.Layer2Fragment.Type? = null
      var shop: com.fensalix.app.fragment.Layer2Fragment.Shop? = null
      var owner: com.fensalix.app.fragment.Layer2Fragment.Owner? = null
      var imgOriginalGallery1: com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery1? = null
      var imgOriginalGallery2: com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery2? = null
      var imgOriginalGallery3: com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery3? = null
      var imgOriginalGallery4: com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery4? = null
      var imgOriginalGallery5: com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery5? = null
      var imageIphone: com.fensalix.app.fragment.Layer2Fragment.ImageIphone? = null
      var addCount: Double? = null
      var item: com.fensalix.app.fragment.Layer2Fragment.Item? = null
      // selectName returns the index of the next key found in responseNames and skips the values
      // of keys not in the list. It returns -1 once the object has no more keys, and the else
      // branch turns that into the loop's exit.
      while (true) {
        when (reader.selectName(responseNames)) {
          // objectId is the one string read with the non-null StringAdapter. A JSON null here
          // fails immediately instead of being stored, while a missing key is caught after the
          // loop.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> width = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> height = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Date has no built-in adapter. It is looked up in customScalarAdapters under
          // com.fensalix.app.type.Date.type, and write uses the same lookup so both directions
          // convert alike.
          4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          5 -> marginX = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> marginY = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> productUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Null is allowed at two levels: for the whole list and for each element. For "keyword":
          // [null, {"__typename":"Element","value":"x"}] the result is a two-item list. Its first
          // item is null, and its second carries an OnElement whose value is "x". obj(true)
          // buffers each element so that Keyword can rewind it.
          10 -> keyword = Keyword.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> displayNameShop = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> displayNameDesigner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> priceOld = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> imageNoBorderUrl = ImageNoBorderUrl.obj().nullable().fromJson(reader, customScalarAdapters)
          15 -> imageSingleItemViewUrl = ImageSingleItemViewUrl.obj().nullable().fromJson(reader, customScalarAdapters)
          16 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          // The JSON key is "hidelayer3", the local is hide_layer3 and the model parameter is
          // hidelayer3. All three refer to the same field.
          17 -> hide_layer3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> type = Type.obj().nullable().fromJson(reader, customScalarAdapters)
          19 -> shop = Shop.obj().nullable().fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as keyword: Owner rereads its object for the user
          // fragment.
          20 -> owner = Owner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          21 -> imgOriginalGallery1 = ImgOriginalGallery1.obj().nullable().fromJson(reader, customScalarAdapters)
          22 -> imgOriginalGallery2 = ImgOriginalGallery2.obj().nullable().fromJson(reader, customScalarAdapters)
          23 -> imgOriginalGallery3 = ImgOriginalGallery3.obj().nullable().fromJson(reader, customScalarAdapters)
          24 -> imgOriginalGallery4 = ImgOriginalGallery4.obj().nullable().fromJson(reader, customScalarAdapters)
          25 -> imgOriginalGallery5 = ImgOriginalGallery5.obj().nullable().fromJson(reader, customScalarAdapters)
          26 -> imageIphone = ImageIphone.obj().nullable().fromJson(reader, customScalarAdapters)
          27 -> addCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // item is decoded by the Item adapter and holds only the nested object's objectId.
          28 -> item = Item.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField ends the read with an error that names the field. For example, an object
      // holding only createdAt reaches this line with objectId still null and fails here, so no
      // model is built.
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      // createdAt is the only other required field. Every remaining field may be missing or null.
      if (createdAt == null) {
        missingField(reader, "createdAt")
      }
      // Named arguments keep the model's spelling, such as displayName_shop and hidelayer3, while
      // the locals use their own names. Swapping two arguments of the same type here would still
      // compile but would mix up the fields.
      return com.fensalix.app.fragment.Layer2Fragment(
        objectId = objectId, 
        name = name, 
        width = width, 
        height = height, 
        createdAt = createdAt, 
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
        hidelayer3 = hide_layer3, 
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
     * Writes only the fields and no braces, so the caller must have opened the object and must
     * close it afterwards. Every field is written, and null values go out as JSON null. Keys
     * appear in the same order and under the same names as in responseNames, so read can parse the
     * output again.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment,
    ) {
      writer.name("objectId")
      // Uses the non-null StringAdapter, the same as read, so objectId is written as a plain
      // string.
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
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
      writer.name("currency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
      writer.name("productUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productUrl)
      writer.name("keyword")
      // This adapter chain must match the one read uses for keyword. If only one side changes, a
      // written list no longer reads back the same.
      Keyword.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.keyword)
      writer.name("displayName_shop")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_shop)
      writer.name("displayName_designer")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName_designer)
      writer.name("priceOld")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.priceOld)
      writer.name("imageNoBorderUrl")
      ImageNoBorderUrl.obj().nullable().toJson(writer, customScalarAdapters, value.imageNoBorderUrl)
      writer.name("imageSingleItemViewUrl")
      ImageSingleItemViewUrl.obj().nullable().toJson(writer, customScalarAdapters, value.imageSingleItemViewUrl)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      // Written under "hidelayer3", the same key that read matches at index 17.
      writer.name("hidelayer3")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hidelayer3)
      writer.name("type")
      Type.obj().nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("shop")
      Shop.obj().nullable().toJson(writer, customScalarAdapters, value.shop)
      writer.name("owner")
      // Owner's adapter writes __typename and then the user fragment's fields, all inside the one
      // object that the obj wrapper opens.
      Owner.obj(true).nullable().toJson(writer, customScalarAdapters, value.owner)
      writer.name("imgOriginalGallery1")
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
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.addCount)
      writer.name("item")
      // item is the last key written, matching its last place in responseNames.
      Item.obj().nullable().toJson(writer, customScalarAdapters, value.item)
    }
  }

  /**
   * Decodes one element of the keyword list into its __typename and, only when the type is
   * Element, the fields of the Element inline fragment.
   */
  public object Keyword: Adapter<com.fensalix.app.fragment.Layer2Fragment.Keyword> {
    /**
     * Only __typename is matched on the first pass over the object. The "value" key is skipped
     * then and picked up after the rewind by OnElement.
     */
    public val responseNames: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads the object twice: once here for __typename, and once in OnElement.read after the
     * rewind.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.Keyword {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer2Fragment.OnElement? = null

      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException directly instead of going through
      // missingField, so callers see a different exception type here than for the other required
      // fields.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // check if __typename is Element
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves the buffered reader back to the start of this object, which relies on the
        // element having been wrapped with obj(true). For example,
        // {"__typename":"Element","value":5} gives onElement.value 5, while
        // {"__typename":"Tag","value":5} leaves onElement null and the value unread.
        reader.rewind()
        onElement = OnElement.read(reader, customScalarAdapters)
      }

      // onElement is null for every type other than Element, so code using the result must check
      // it before reading value.
      return com.fensalix.app.fragment.Layer2Fragment.Keyword(
        onElement = onElement,
        __typename = __typename
      )
    }

    /**
     * The object written here has the same keys that fromJson consumes: __typename, plus "value"
     * when onElement is set.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.Keyword,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // fields of the Element inline fragment, only when present
      val onElement = value.onElement
      // When onElement is null, only __typename is written, which reads back as a Keyword with a
      // null onElement.
      if (onElement != null) {
        OnElement.toJson(writer, customScalarAdapters, onElement)
      }
    }
  }

  /**
   * Holds the fields of the Element inline fragment. Keyword reaches it through a reader that has
   * already been rewound to the start of the object.
   */
  public object OnElement: Adapter<com.fensalix.app.fragment.Layer2Fragment.OnElement> {
    /**
     * Only "value" is matched, so __typename is skipped on this second pass.
     */
    public val responseNames: List<String> = listOf(
      "value"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.OnElement = read(reader, customScalarAdapters)

    /**
     * Writes the "value" key without opening an object, because Keyword.toJson has already started
     * the object and the key must sit beside __typename.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.OnElement,
    ) {
      writer.name("value")
      // AnyAdapter writes whatever value holds, including nested maps and lists, as ordinary JSON.
      AnyAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }

    /**
     * AnyAdapter accepts any JSON value, such as a number, a string, a list or a map, and keeps it
     * as a plain Kotlin object.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer2Fragment.OnElement {
      var value: Any? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "value" key leaves value null and fails here, so an Element keyword always
      // carries a value.
      if (value == null) {
        missingField(reader, "value")
      }
      return com.fensalix.app.fragment.Layer2Fragment.OnElement(
        value = value
      )
    }
  }

  /**
   * Reads a single-key object of the form {"url": ...}. url is required, while a null image object
   * as a whole is handled by the nullable() wrapper where the adapter is used.
   */
  public object Image: Adapter<com.fensalix.app.fragment.Layer2Fragment.Image> {
    public val responseNames: List<String> = listOf(
      "url"
    )

    /**
     * Uses selectName in the same loop as the top-level read, so other keys in the image object
     * are skipped.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.Image {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"url":"a"} yields an Image with url "a", while {} ends the loop with url
      // still null and stops here.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2Fragment.Image(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.Image,
    ) {
      // Writes the url key alone, which is all fromJson reads.
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Has the same single required url shape as Image and produces the model for the imageIphone
   * field.
   */
  public object ImageIphone: Adapter<com.fensalix.app.fragment.Layer2Fragment.ImageIphone> {
    public val responseNames: List<String> = listOf(
      "url"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.ImageIphone {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An imageIphone object without url fails here, even though the field itself may be null.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2Fragment.ImageIphone(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.ImageIphone,
    ) {
      // Writes only url, so the object reads back unchanged.
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Has the same required-url shape, used for the imageNoBorderUrl field.
   */
  public object ImageNoBorderUrl: Adapter<com.fensalix.app.fragment.Layer2Fragment.ImageNoBorderUrl> {
    public val responseNames: List<String> = listOf(
      "url"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.ImageNoBorderUrl {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object present without url fails here.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2Fragment.ImageNoBorderUrl(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.ImageNoBorderUrl,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Has the same required-url shape, used for the imageSingleItemViewUrl field.
   */
  public object ImageSingleItemViewUrl: Adapter<com.fensalix.app.fragment.Layer2Fragment.ImageSingleItemViewUrl> {
    public val responseNames: List<String> = listOf(
      "url"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.ImageSingleItemViewUrl {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object present without url fails here.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2Fragment.ImageSingleItemViewUrl(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.ImageSingleItemViewUrl,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Unlike the image adapters, nothing here is required. name_de is read with the nullable adapter
   * and never checked, so {} gives a Type whose name_de is null.
   */
  public object Type: Adapter<com.fensalix.app.fragment.Layer2Fragment.Type> {
    public val responseNames: List<String> = listOf(
      "name_de"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.Type {
      var name_de: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> name_de = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Always succeeds once the loop ends, whatever keys were present.
      return com.fensalix.app.fragment.Layer2Fragment.Type(
        name_de = name_de
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.Type,
    ) {
      // A null name_de is written as JSON null rather than left out.
      writer.name("name_de")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name_de)
    }
  }

  /**
   * Decodes the owner object into its __typename and the user fragment. The adapter for that
   * fragment reads the same object in a second pass.
   */
  public object Owner: Adapter<com.fensalix.app.fragment.Layer2Fragment.Owner> {
    public val responseNames: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.Owner {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // the fragment reads the same object again from its start
      reader.rewind()
      // The fragment is read before the __typename check below. A response without __typename
      // therefore goes through the fragment's parse before it fails.
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      // Unlike Keyword, a missing __typename here goes through missingField.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return com.fensalix.app.fragment.Layer2Fragment.Owner(
        userFragment = userFragment,
        __typename = __typename
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.Owner,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys are written into the same object right after __typename, mirroring how
      // fromJson read both from one object.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * First of the five gallery adapters. Each reads one {"url": ...} object, requires url, and
   * differs from the others only in the model class it builds.
   */
  public object ImgOriginalGallery1: Adapter<com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery1> {
    public val responseNames: List<String> = listOf(
      "url"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery1 {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A gallery object without url fails here. A null gallery field is allowed by the caller's
      // nullable() wrapper.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery1(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery1,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Second gallery adapter, with the same required url rules.
   */
  public object ImgOriginalGallery2: Adapter<com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery2> {
    public val responseNames: List<String> = listOf(
      "url"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery2 {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object present without url fails here.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery2(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery2,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Third gallery adapter, with the same required url rules.
   */
  public object ImgOriginalGallery3: Adapter<com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery3> {
    public val responseNames: List<String> = listOf(
      "url"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery3 {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object present without url fails here.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery3(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery3,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Fourth gallery adapter, with the same required url rules.
   */
  public object ImgOriginalGallery4: Adapter<com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery4> {
    public val responseNames: List<String> = listOf(
      "url"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery4 {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object present without url fails here.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery4(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery4,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Fifth gallery adapter, with the same required url rules.
   */
  public object ImgOriginalGallery5: Adapter<com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery5> {
    public val responseNames: List<String> = listOf(
      "url"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery5 {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object present without url fails here.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery5(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.ImgOriginalGallery5,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the nested item as a single required objectId. A JSON null fails inside StringAdapter,
   * and a missing key fails at missingField.
   */
  public object Item: Adapter<com.fensalix.app.fragment.Layer2Fragment.Item> {
    public val responseNames: List<String> = listOf(
      "objectId"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.Item {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"objectId":"i1"} gives an Item with objectId "i1", while {} stops here.
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      return com.fensalix.app.fragment.Layer2Fragment.Item(
        objectId = objectId
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.Item,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * None of the three keys is checked after the loop, so {} gives a Shop with every field null.
   * Profile is nested through a plain obj() because the Profile adapter never rewinds.
   */
  public object Shop: Adapter<com.fensalix.app.fragment.Layer2Fragment.Shop> {
    public val responseNames: List<String> = listOf(
      "shopNameKey",
      "isTrackable",
      "profile"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer2Fragment.Shop {
      var shopNameKey: String? = null
      var isTrackable: Boolean? = null
      var profile: com.fensalix.app.fragment.Layer2Fragment.Profile? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // A null profile is allowed, but a profile object without objectId fails inside Profile.
          2 -> profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // isTrackable stays null, not false, when the key is missing.
      return com.fensalix.app.fragment.Layer2Fragment.Shop(
        shopNameKey = shopNameKey,
        isTrackable = isTrackable,
        profile = profile
      )
    }

    /**
     * Writes all three keys, with nulls as JSON null, in the order that fromJson matches them.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.Shop,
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
   * Requires objectId, like Item, while profilePicture, displayName and userRoles may be missing
   * or null.
   */
  public object Profile: Adapter<com.fensalix.app.fragment.Layer2Fragment.Profile> {
    public val responseNames: List<String> = listOf(
      "objectId",
      "profilePicture",
      "displayName",
      "userRoles"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.Profile {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer2Fragment.ProfilePicture? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer2Fragment.UserRole?>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profilePicture = ProfilePicture.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same two-level nullability as keyword: both the list and each role may be
          // null. Each role is buffered so that UserRole can rewind it.
          3 -> userRoles = UserRole.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A profile without objectId fails here, and the failure also ends the enclosing Shop and
      // Layer2Fragment reads.
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      return com.fensalix.app.fragment.Layer2Fragment.Profile(
        objectId = objectId, 
        profilePicture = profilePicture, 
        displayName = displayName, 
        userRoles = userRoles
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.Profile,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture.obj().nullable().toJson(writer, customScalarAdapters, value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      // Must match the chain used in fromJson, so that a written list reads back the same.
      UserRole.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.userRoles)
    }
  }

  /**
   * Follows the same pattern as Keyword but returns OnElement1 for the Element case. The two
   * adapters are separate types even though they read the same keys.
   */
  public object UserRole: Adapter<com.fensalix.app.fragment.Layer2Fragment.UserRole> {
    public val responseNames: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.UserRole {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer2Fragment.OnElement1? = null

      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException directly, as Keyword does, rather than calling missingField.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // check if __typename is Element
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // For example, a role {"__typename":"Element","value":"r"} gives onElement.value "r",
        // while any other __typename leaves onElement null.
        reader.rewind()
        onElement = OnElement1.read(reader, customScalarAdapters)
      }

      return com.fensalix.app.fragment.Layer2Fragment.UserRole(
        onElement = onElement,
        __typename = __typename
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.UserRole,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // fields of the Element inline fragment, only when present
      val onElement = value.onElement
      // Without an onElement, only __typename is written for the role.
      if (onElement != null) {
        OnElement1.toJson(writer, customScalarAdapters, onElement)
      }
    }
  }

  /**
   * Behaves the same as OnElement and is reached only through UserRole, with a reader that has
   * already been rewound.
   */
  public object OnElement1: Adapter<com.fensalix.app.fragment.Layer2Fragment.OnElement1> {
    public val responseNames: List<String> = listOf(
      "value"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.OnElement1 = read(reader, customScalarAdapters)

    /**
     * Writes "value" into the object that UserRole.toJson already opened.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.OnElement1,
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }

    /**
     * Reads the role object a second time, matching only "value".
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.Layer2Fragment.OnElement1 {
      var value: Any? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A role of type Element without a "value" key fails here.
      if (value == null) {
        missingField(reader, "value")
      }
      return com.fensalix.app.fragment.Layer2Fragment.OnElement1(
        value = value
      )
    }
  }

  /**
   * Reads the profile's picture as a single required url. The caller's nullable() wrapper allows a
   * null picture, but a picture object without url fails.
   */
  public object ProfilePicture: Adapter<com.fensalix.app.fragment.Layer2Fragment.ProfilePicture> {
    public val responseNames: List<String> = listOf(
      "url"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer2Fragment.ProfilePicture {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"url":"p"} gives a ProfilePicture with url "p", while {} stops here.
      if (url == null) {
        missingField(reader, "url")
      }
      return com.fensalix.app.fragment.Layer2Fragment.ProfilePicture(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.Layer2Fragment.ProfilePicture,
    ) {
      // Writes url alone, matching the single key that fromJson reads.
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}

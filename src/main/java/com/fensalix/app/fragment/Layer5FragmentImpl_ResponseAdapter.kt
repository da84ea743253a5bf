/*
 * Converts the JSON of the Layer5Fragment GraphQL fragment to and from its Kotlin model with
 * Apollo Kotlin, using one adapter object per selection set. Layer5Fragment.fromJson walks the
 * keys of the outer object, hands each nested object or list to the matching adapter below through
 * obj(), nullable() and list() wrappers, and builds the model once the keys run out; toJson writes
 * the same keys back in a fixed order. The nested adapters chain further, for example Shop reads
 * Profile, which reads ProfilePicture and UserRole. Keyword, UserRole and Owner read __typename
 * first and then rewind their buffered object, so that a second adapter (OnElement, OnElement1 or
 * UserFragmentImpl_ResponseAdapter.UserFragment) can parse the same keys again. The
 * CustomScalarAdapters value is passed through every call and supplies both the Date adapter for
 * createdAt and the variables used to evaluate type conditions.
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
 * Every adapter here is reached from the Layer5Fragment adapter, either directly or through
 * Keyword, Shop, Profile or UserRole. Each object holds only a private read-only list of names, so
 * one instance can serve any number of reads and writes.
 */
object Layer5FragmentImpl_ResponseAdapter {
  /**
   * Reads and writes only the fields inside the fragment object. It never calls beginObject or
   * endObject itself, so the reader or writer must already be positioned inside that object.
   */
  object Layer5Fragment : Adapter<com.fensalix.app.fragment.Layer5Fragment> {
    /**
     * The order here is part of the contract. selectName returns the position of the current key
     * in this list, and the when in fromJson maps each position to one field, so "currency" at
     * index 8 lands in branch 8. Inserting or reordering a name means renumbering the branches
     * along with it.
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

    /**
     * Each field starts as a null local. A key missing from the JSON therefore leaves its field
     * null, and only objectId and createdAt are checked afterwards as required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment {
      var objectId: String? = null
      var name: String? = null
      var width: Double? = null
      var height__: Double? = null
      // Holds whatever the registered Date scalar adapter returns; the value is never built from a
      // string in this file.
      var createdAt: Date? = null
      var marginX__: Double? = null
      var marginY__: Double? = null
      var price__: Double? = null
      var currency__: String? = null
      var productUrl: String? = null
      // A null here can mean two things: the key was absent, or the JSON value was null. The model
      // cannot tell these apart.
      var keyword: List<com.fensalix.app.fragment.Layer5Fragment.Keyword?>? = null
      var displayName_shop: String? = null
      var displayName_designer: String? = null
      var priceOld: Double? = null
      var imageNoBorderUrl: com.fensalix.app.fragment.Layer5Fragment.ImageNoBorderUrl? = null
      var imageSingleItemViewUrl: com.fensalix.app.fragment.Layer5Fragment.ImageSingleItemViewUrl? =
          null
      var image: com.fensalix.app.fragment.Layer5Fragment.Image? = null
      var hidelayer3: Boolean? = null
      var type__: com.fensalix.app.fragment.Layer5Fragment.Type? = null
      var shop: com.fensalix.app.fragment.Layer5Fragment.Shop? = null
      var owner: com.fensalix.app.fragment.Layer5Fragment.Owner? = null
      var imgOriginalGallery1: com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery1? = null
      var imgOriginalGallery2: com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery2? = null
      var imgOriginalGallery3: com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery3? = null
      var imgOriginalGallery4: com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery4? = null
      var imgOriginalGallery5: com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery5? = null
      var imageIphone: com.fensalix.app.fragment.Layer5Fragment.ImageIphone? = null
      var addCount: Double? = null
      var item: com.fensalix.app.fragment.Layer5Fragment.Item? = null

      // The loop consumes one key per pass. A selectName result that matches no branch hits break,
      // which leaves the while, because break inside a when exits the enclosing loop. If a key
      // appears twice, the later value overwrites the earlier one.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // objectId is read with the non-nullable StringAdapter. Every other scalar in this
          // object uses a Nullable adapter, which accepts a JSON null.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> width = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> height__ = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt goes through the custom scalar adapter looked up for
          // com.fensalix.app.type.Date.type. customScalarAdapters must hold an adapter for that
          // type for parsing to succeed, and toJson uses the same lookup.
          4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          5 -> marginX__ = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> marginY__ = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> price__ = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> currency__ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> productUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reading the wrapper chain from outside in: the last nullable() accepts a null list,
          // list() walks the array, the inner nullable() accepts null entries, and obj(true)
          // buffers each entry so Keyword.fromJson can rewind it. For example,
          // [{"__typename":"Element","value":3}, null] yields a two-entry list whose second entry
          // is null.
          10 -> keyword = Keyword.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> displayName_shop = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> displayName_designer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> priceOld = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Single nested objects use obj() without buffering because their adapters never rewind.
          // A JSON null gives a null field here, not an error.
          14 -> imageNoBorderUrl = ImageNoBorderUrl.obj().nullable().fromJson(reader, customScalarAdapters)
          15 -> imageSingleItemViewUrl =
              ImageSingleItemViewUrl.obj().nullable().fromJson(reader, customScalarAdapters)
          16 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          17 -> hidelayer3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The JSON key "type" is stored in type__, which is later passed as the model's type
          // parameter.
          18 -> type__ = Type.obj().nullable().fromJson(reader, customScalarAdapters)
          19 -> shop = Shop.obj().nullable().fromJson(reader, customScalarAdapters)
          // owner is buffered with obj(true) because Owner.fromJson rewinds the object so
          // UserFragment can read it from the start.
          20 -> owner = Owner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          21 -> imgOriginalGallery1 = ImgOriginalGallery1.obj().nullable().fromJson(reader, customScalarAdapters)
          22 -> imgOriginalGallery2 = ImgOriginalGallery2.obj().nullable().fromJson(reader, customScalarAdapters)
          23 -> imgOriginalGallery3 = ImgOriginalGallery3.obj().nullable().fromJson(reader, customScalarAdapters)
          24 -> imgOriginalGallery4 = ImgOriginalGallery4.obj().nullable().fromJson(reader, customScalarAdapters)
          25 -> imgOriginalGallery5 = ImgOriginalGallery5.obj().nullable().fromJson(reader, customScalarAdapters)
          26 -> imageIphone = ImageIphone.obj().nullable().fromJson(reader, customScalarAdapters)
          27 -> addCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // item is parsed by the Item adapter, which requires an objectId inside it. A null item
          // is still accepted here.
          28 -> item = Item.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the model from the collected locals. For objectId and createdAt, the `?:
      // missingField` calls throw when the value is still null, so the constructor never receives
      // null for them. All other fields pass through as collected, null included.
      return com.fensalix.app.fragment.Layer5Fragment(
        objectId = objectId ?: missingField(reader, "objectId"),
        name = name,
        width = width,
        height = height__,
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        marginX = marginX__,
        marginY = marginY__,
        price = price__,
        currency = currency__,
        productUrl = productUrl,
        keyword = keyword,
        displayName_shop = displayName_shop,
        displayName_designer = displayName_designer,
        priceOld = priceOld,
        imageNoBorderUrl = imageNoBorderUrl,
        imageSingleItemViewUrl = imageSingleItemViewUrl,
        image = image,
        hidelayer3 = hidelayer3,
        type = type__,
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
     * Writes all 29 keys in the same order as RESPONSE_NAMES. Null values are written as JSON null
     * by the nullable adapters, so the output always contains every key, even when a field is
     * empty.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment) {
      // objectId is written with the non-nullable StringAdapter, which matches the non-null model
      // field that fromJson guarantees.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("width")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("createdAt")
      // A round trip needs the same Date adapter registered in customScalarAdapters for both
      // directions.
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
      // This wrapper chain must stay identical to the one used in fromJson, including obj(true),
      // so that the output can be parsed back by the same adapter.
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
      writer.name("hidelayer3")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hidelayer3)
      // The model property type is written under the key "type", mirroring branch 18 of fromJson.
      writer.name("type")
      Type.obj().nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("shop")
      Shop.obj().nullable().toJson(writer, customScalarAdapters, value.shop)
      writer.name("owner")
      // This keeps the same buffered wrapper as the read side. On write, Owner.toJson simply emits
      // __typename and then the user fragment's keys into one object.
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
      // item is written last, matching its last position in RESPONSE_NAMES.
      Item.obj().nullable().toJson(writer, customScalarAdapters, value.item)
    }
  }

  /**
   * Parses one keyword entry. It always reads __typename, and it adds the OnElement part only when
   * the type condition for "Element" holds for that typename.
   */
  object Keyword : Adapter<com.fensalix.app.fragment.Layer5Fragment.Keyword> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    /**
     * This method depends on being given a buffered reader, which the obj(true) at the keyword
     * call site provides. Without buffering, the rewind below could not return to the start of the
     * object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.Keyword {
      var __typename: String? = null
      // Stays null unless the type condition below matches, so a keyword of any other type has
      // only its __typename.
      var onElement: com.fensalix.app.fragment.Layer5Fragment.OnElement? = null

      // Only __typename is listed. The other keys, such as "value", are read later by OnElement
      // after the rewind.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the string that gets stored in the model once the check below has confirmed it is
      // not null.
      val typename = __typename

      // A missing __typename throws IllegalStateException here, before any rewind. The other
      // adapters in this file report missing fields through missingField instead.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // evaluate returns true when typename is one of the listed possible types, and "Element" is
      // the only one here. So "Element" leads to parsing OnElement, while any other typename
      // leaves onElement null. The false variables and deferred fragment identifiers come from
      // customScalarAdapters, unchanged.
      if ((possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null))) {
        // Moves back to the first key of the current buffered object. This lets OnElement see keys
        // that the loop above already passed over.
        reader.rewind()
        onElement = OnElement.fromJson(reader, customScalarAdapters)
      }
      // __typename is non-null here because the throw above has already handled the null case.
      return com.fensalix.app.fragment.Layer5Fragment.Keyword(
        __typename = typename,
        onElement = onElement
      )
    }

    /**
     * Writes __typename, then, when present, OnElement's "value" key into the same JSON object.
     * The inline fragment is flattened, and no separate key is written for onElement.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.Keyword) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Copying the property into a local lets the null check below smart-cast it to a non-null
      // value for the call.
      var onElement: com.fensalix.app.fragment.Layer5Fragment.OnElement? = value.onElement
      if (onElement != null) {
        OnElement.toJson(writer, customScalarAdapters, onElement)
      }
    }
  }

  /**
   * Reads a nested object with a single required objectId. An object without it throws through
   * missingField.
   */
  object Item : Adapter<com.fensalix.app.fragment.Layer5Fragment.Item> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "objectId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.Item {
      var objectId: String? = null

      // The loop ends as soon as selectName yields anything other than 0.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null objectId stops the parse of the whole fragment, because the exception
      // from missingField is not caught anywhere in this file.
      return com.fensalix.app.fragment.Layer5Fragment.Item(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.Item) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Reads the image object, whose only field, url, is required. So {"url":null} or {} throws
   * through missingField, while a null image is handled one level up by nullable().
   */
  object Image : Adapter<com.fensalix.app.fragment.Layer5Fragment.Image> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.Image {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.Image(
        url = url ?: missingField(reader, "url")
      )
    }

    /**
     * Writes only url. The enclosing object is opened and closed by the obj() wrapper in the
     * parent adapter's toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.Image) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Has the same shape as Image, but for the imageIphone key. url is required, and the model type
   * differs.
   */
  object ImageIphone : Adapter<com.fensalix.app.fragment.Layer5Fragment.ImageIphone> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.ImageIphone {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // url is required, so an object without it throws through missingField.
      return com.fensalix.app.fragment.Layer5Fragment.ImageIphone(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.ImageIphone) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Has the same single required url as Image, and it produces the ImageNoBorderUrl model type.
   */
  object ImageNoBorderUrl : Adapter<com.fensalix.app.fragment.Layer5Fragment.ImageNoBorderUrl> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.ImageNoBorderUrl {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.ImageNoBorderUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.ImageNoBorderUrl) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Has the same single required url as Image, and it produces the ImageSingleItemViewUrl model
   * type.
   */
  object ImageSingleItemViewUrl :
      Adapter<com.fensalix.app.fragment.Layer5Fragment.ImageSingleItemViewUrl> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.ImageSingleItemViewUrl {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.ImageSingleItemViewUrl(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.ImageSingleItemViewUrl) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * This is the first of five gallery adapters with identical logic. Each reads a required url and
   * differs only in the model class it returns.
   */
  object ImgOriginalGallery1 :
      Adapter<com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery1> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery1 {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery1(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery1) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Is the gallery adapter for imgOriginalGallery2. Its url is required, as in the first one.
   */
  object ImgOriginalGallery2 :
      Adapter<com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery2> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery2 {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery2(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery2) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Is the gallery adapter for imgOriginalGallery3. Its url is required.
   */
  object ImgOriginalGallery3 :
      Adapter<com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery3> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery3 {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery3(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery3) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Is the gallery adapter for imgOriginalGallery4. Its url is required.
   */
  object ImgOriginalGallery4 :
      Adapter<com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery4> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery4 {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery4(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery4) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Is the gallery adapter for imgOriginalGallery5. Its url is required.
   */
  object ImgOriginalGallery5 :
      Adapter<com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery5> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery5 {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery5(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.ImgOriginalGallery5) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the owner object in two passes. The loop below reads __typename, and then the user
   * fragment adapter parses the same object again from its first key. Unlike Keyword, this adapter
   * applies no type condition, so the user fragment is parsed for every typename.
   */
  object Owner : Adapter<com.fensalix.app.fragment.Layer5Fragment.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.Owner {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind relies on the obj(true) wrapper at the owner call site. Without buffering,
      // UserFragment would start reading after the keys that the loop already consumed.
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)

      // __typename is checked only after UserFragment has returned, so a missing __typename is
      // reported after that parse, through missingField.
      return com.fensalix.app.fragment.Layer5Fragment.Owner(
        __typename = __typename ?: missingField(reader, "__typename"),
        userFragment = userFragment
      )
    }

    /**
     * Writes __typename and then the user fragment's keys into the same JSON object. No nested key
     * is produced for userFragment.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.Owner) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)

    }
  }

  /**
   * Is reached only through Shop.profile. objectId is required, and the other three fields may be
   * null or absent.
   */
  object Profile : Adapter<com.fensalix.app.fragment.Layer5Fragment.Profile> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "objectId",
        "profilePicture",
        "displayName",
        "userRoles"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.Profile {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.Layer5Fragment.ProfilePicture? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.Layer5Fragment.UserRole?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profilePicture = ProfilePicture.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // This uses the same wrapper chain as keyword. obj(true) buffers each role object so
          // UserRole.fromJson can rewind it; null lists and null entries are both accepted.
          3 -> userRoles = UserRole.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // objectId goes through missingField, so a profile without it throws even though the
      // surrounding shop and profile fields are nullable.
      return com.fensalix.app.fragment.Layer5Fragment.Profile(
        objectId = objectId ?: missingField(reader, "objectId"),
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    /**
     * Writes the four keys in list order. The userRoles chain must match the one in fromJson so
     * that the output reads back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.Profile) {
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
   * Is reached only through Profile.profilePicture, and its single url is required.
   */
  object ProfilePicture : Adapter<com.fensalix.app.fragment.Layer5Fragment.ProfilePicture> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.ProfilePicture {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.ProfilePicture(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.ProfilePicture) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * None of these three fields is required, and this adapter never calls missingField. For
   * example, an empty object {} yields a Shop whose three fields are all null.
   */
  object Shop : Adapter<com.fensalix.app.fragment.Layer5Fragment.Shop> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "shopNameKey",
        "isTrackable",
        "profile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.Shop {
      var shopNameKey: String? = null
      var isTrackable: Boolean? = null
      var profile: com.fensalix.app.fragment.Layer5Fragment.Profile? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shopNameKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isTrackable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // profile is read without buffering. Profile itself never rewinds, and only its
          // userRoles entries are buffered.
          2 -> profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.Shop(
        shopNameKey = shopNameKey,
        isTrackable = isTrackable,
        profile = profile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.Shop) {
      writer.name("shopNameKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopNameKey)
      writer.name("isTrackable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTrackable)
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * Maps the JSON key name_de to the model parameter name_de, by way of the local nameDe.
   */
  object Type : Adapter<com.fensalix.app.fragment.Layer5Fragment.Type> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "name_de"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.Type {
      var nameDe: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // name_de is nullable, so a JSON null or a missing key gives a Type whose name_de is
          // null, not an error.
          0 -> nameDe = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.Type(
        name_de = nameDe
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.Type) {
      writer.name("name_de")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name_de)
    }
  }

  /**
   * Follows the same two-step pattern as Keyword, but produces OnElement1. It reads __typename,
   * and it rewinds into OnElement1 only when the typename satisfies the "Element" condition.
   */
  object UserRole : Adapter<com.fensalix.app.fragment.Layer5Fragment.UserRole> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.UserRole {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.Layer5Fragment.OnElement1? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val typename = __typename

      // A missing __typename throws IllegalStateException, as in Keyword, and not through
      // missingField.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      if ((possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null))) {
        // This works because UserRole entries are read through obj(true) in Profile.fromJson, so
        // the reader can go back to the first key.
        reader.rewind()
        onElement = OnElement1.fromJson(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.Layer5Fragment.UserRole(
        __typename = typename,
        onElement = onElement
      )
    }

    /**
     * Flattens the optional OnElement1 "value" key into the same object, right after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.UserRole) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      var onElement: com.fensalix.app.fragment.Layer5Fragment.OnElement1? = value.onElement
      if (onElement != null) {
        OnElement1.toJson(writer, customScalarAdapters, onElement)
      }
    }
  }

  /**
   * Reads the inline fragment part of a keyword. value is parsed with AnyAdapter, so any JSON
   * value shape is accepted and stored as Any.
   */
  object OnElement : Adapter<com.fensalix.app.fragment.Layer5Fragment.OnElement> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.OnElement {
      var value: Any? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A value that comes back null, including the case where the key is missing, throws through
      // missingField.
      return com.fensalix.app.fragment.Layer5Fragment.OnElement(
        value = value ?: missingField(reader, "value")
      )
    }

    /**
     * Writes only "value". The __typename of the same object is written by Keyword.toJson just
     * before this call.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.OnElement) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Has the same shape as OnElement but is used for user roles. A null or missing value throws
   * through missingField.
   */
  object OnElement1 : Adapter<com.fensalix.app.fragment.Layer5Fragment.OnElement1> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.Layer5Fragment.OnElement1 {
      var value: Any? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.Layer5Fragment.OnElement1(
        value = value ?: missingField(reader, "value")
      )
    }

    /**
     * Writes only "value". UserRole.toJson writes the matching __typename before calling this.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.fensalix.app.fragment.Layer5Fragment.OnElement1) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}

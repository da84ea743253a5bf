/*
 * Converts the JSON of one item record to and from the ItemFragment model and its nested types,
 * using Apollo's streaming JsonReader and JsonWriter. The top-level ItemFragment adapter walks the
 * item's keys and hands each nested object or list to its own adapter object below. Those calls
 * are wrapped in obj() to open and close the nested JSON object, and in nullable() and list() for
 * JSON null and arrays. Reading matches keys by name, so key order in the input does not matter;
 * writing emits keys in a fixed order that mirrors each RESPONSE_NAMES list. The role and keyword
 * adapters read __typename first, then rewind and read the same object again for their Element
 * case, which is why they are reached through obj(true).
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
 * The annotation changes no behaviour; it only turns off the NAME_SHADOWING and
 * UNUSED_ANONYMOUS_PARAMETER checks for every adapter nested in this object.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object ItemFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the fields of com.fensalix.app.fragment.ItemFragment. Nested objects each go
   * through their own adapter below. The parent adapter (obj()) opens and closes the surrounding
   * JSON object, so fromJson and toJson here work only on the keys inside it.
   */
  public object ItemFragment : Adapter<com.fensalix.app.fragment.ItemFragment> {
    /**
     * The position of each key is part of the contract. selectName returns the index of the
     * matched key, and the when branches in fromJson test those same numbers, so "createdAt" at
     * position 5 is read by branch 5. A new field must be added here and in the when under the
     * same index. Inserting a name in the middle shifts the meaning of every later branch number.
     * The write order in toJson is coded separately and does not read this list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("objectId", "name", "layer", "width", "height",
        "createdAt", "imgCutL", "imgCutXL", "imgCutM", "imgCutS", "color", "marginX", "marginY",
        "layer1", "layer2", "layer3", "layer4", "layer5", "price", "productUrl",
        "imgOriginalGallery1", "imgOriginalGallery2", "imgOriginalGallery3", "imgOriginalGallery4",
        "imgOriginalGallery5", "owner", "keywords", "hideLayer3", "addCount", "commentCount",
        "available", "shop", "brand")

    /**
     * Each field starts as null and is filled in as its key is met; once the loop ends, the
     * required fields are checked and the model is built in one call. A key that appears twice
     * just overwrites the earlier value, because each branch reassigns its variable.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment {
      // Every slot is nullable here, even for fields the model requires, so "not seen yet" can be
      // told apart; objectId and createdAt are checked only after the loop.
      var objectId: String? = null
      var name: String? = null
      var layer: Double? = null
      var width: Double? = null
      var height: Double? = null
      var createdAt: Date? = null
      var imgCutL: com.fensalix.app.fragment.ItemFragment.ImgCutL? = null
      var imgCutXL: com.fensalix.app.fragment.ItemFragment.ImgCutXL? = null
      var imgCutM: com.fensalix.app.fragment.ItemFragment.ImgCutM? = null
      var imgCutS: com.fensalix.app.fragment.ItemFragment.ImgCutS? = null
      var color: com.fensalix.app.fragment.ItemFragment.Color? = null
      var marginX: Double? = null
      var marginY: Double? = null
      var layer1: com.fensalix.app.fragment.ItemFragment.Layer1? = null
      var layer2: com.fensalix.app.fragment.ItemFragment.Layer2? = null
      var layer3: com.fensalix.app.fragment.ItemFragment.Layer3? = null
      var layer4: com.fensalix.app.fragment.ItemFragment.Layer4? = null
      var layer5: com.fensalix.app.fragment.ItemFragment.Layer5? = null
      var price: Double? = null
      var productUrl: String? = null
      var imgOriginalGallery1: com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery1? = null
      var imgOriginalGallery2: com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery2? = null
      var imgOriginalGallery3: com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery3? = null
      var imgOriginalGallery4: com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery4? = null
      var imgOriginalGallery5: com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery5? = null
      var owner: com.fensalix.app.fragment.ItemFragment.Owner? = null
      // Both the list and each of its elements may be null, matching the
      // nullable().list().nullable() chain that fills it.
      var keywords: List<com.fensalix.app.fragment.ItemFragment.Keyword?>? = null
      var hideLayer3: Boolean? = null
      var addCount: Double? = null
      var commentCount: Double? = null
      var available: Boolean? = null
      var shop: com.fensalix.app.fragment.ItemFragment.Shop? = null
      var brand: com.fensalix.app.fragment.ItemFragment.Brand? = null

      // selectName matches the next key against RESPONSE_NAMES. Apollo's reader skips the value of
      // a key not in the list and moves on, and returns -1 once the object has no keys left, which
      // falls into the else branch and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is used because objectId is required; unlike the nullable adapters it
          // does not map a JSON null to Kotlin null.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableDoubleAdapter returns null for a JSON null and otherwise reads the number as a
          // Double, so an integer such as 3 in the JSON arrives as 3.0; the same holds for the
          // size, margin, price and count fields.
          2 -> layer = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> width = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> height = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt has no built-in adapter. The Date adapter comes from customScalarAdapters,
          // looked up by com.fensalix.app.type.Date.type. toJson looks up the same key, so reading
          // and writing use the same date format.
          5 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader,
              customScalarAdapters)
          // obj(false) opens the nested JSON object, lets ImgCutL read its keys and closes it,
          // streaming without a buffer; the nullable() around it returns null for a JSON null
          // before obj is entered.
          6 -> imgCutL = ImgCutL.obj(false).nullable().fromJson(reader, customScalarAdapters)
          7 -> imgCutXL = ImgCutXL.obj(false).nullable().fromJson(reader, customScalarAdapters)
          8 -> imgCutM = ImgCutM.obj(false).nullable().fromJson(reader, customScalarAdapters)
          9 -> imgCutS = ImgCutS.obj(false).nullable().fromJson(reader, customScalarAdapters)
          10 -> color = Color.obj(false).nullable().fromJson(reader, customScalarAdapters)
          11 -> marginX = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> marginY = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> layer1 = Layer1.obj(false).nullable().fromJson(reader, customScalarAdapters)
          14 -> layer2 = Layer2.obj(false).nullable().fromJson(reader, customScalarAdapters)
          15 -> layer3 = Layer3.obj(false).nullable().fromJson(reader, customScalarAdapters)
          16 -> layer4 = Layer4.obj(false).nullable().fromJson(reader, customScalarAdapters)
          17 -> layer5 = Layer5.obj(false).nullable().fromJson(reader, customScalarAdapters)
          18 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          19 -> productUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> imgOriginalGallery1 = ImgOriginalGallery1.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          21 -> imgOriginalGallery2 = ImgOriginalGallery2.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          22 -> imgOriginalGallery3 = ImgOriginalGallery3.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          23 -> imgOriginalGallery4 = ImgOriginalGallery4.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          24 -> imgOriginalGallery5 = ImgOriginalGallery5.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          25 -> owner = Owner.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // Reads a nullable JSON array whose elements may each be null or an object. obj(true)
          // buffers each element object so that Keyword.fromJson can rewind over it after reading
          // __typename. For example, [null, {"__typename": "Element", "value": 1}] yields a list
          // holding null and then a Keyword whose onElement is set.
          26 -> keywords = Keyword.obj(
              true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          27 -> hideLayer3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          28 -> addCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          29 -> commentCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          30 -> available = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          31 -> shop = Shop.obj(false).nullable().fromJson(reader, customScalarAdapters)
          32 -> brand = Brand.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only objectId and createdAt are enforced here. missingField throws, naming the field, so a
      // response lacking either one fails the whole item instead of producing a model with a null
      // id or date. Every other field passes through as null when its key is absent or holds JSON
      // null.
      return com.fensalix.app.fragment.ItemFragment(
        objectId = objectId ?: missingField(reader, "objectId"),
        name = name,
        layer = layer,
        width = width,
        height = height,
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        imgCutL = imgCutL,
        imgCutXL = imgCutXL,
        imgCutM = imgCutM,
        imgCutS = imgCutS,
        color = color,
        marginX = marginX,
        marginY = marginY,
        layer1 = layer1,
        layer2 = layer2,
        layer3 = layer3,
        layer4 = layer4,
        layer5 = layer5,
        price = price,
        productUrl = productUrl,
        imgOriginalGallery1 = imgOriginalGallery1,
        imgOriginalGallery2 = imgOriginalGallery2,
        imgOriginalGallery3 = imgOriginalGallery3,
        imgOriginalGallery4 = imgOriginalGallery4,
        imgOriginalGallery5 = imgOriginalGallery5,
        owner = owner,
        keywords = keywords,
        hideLayer3 = hideLayer3,
        addCount = addCount,
        commentCount = commentCount,
        available = available,
        shop = shop,
        brand = brand
      )
    }

    /**
     * Writes all 33 keys in a fixed order, including those whose value is null; the nullable
     * adapters write those as JSON null rather than leaving the key out, so the output always has
     * the full key set.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment,
    ) {
      // Each value write must directly follow its writer.name call, because inside an object
      // JsonWriter pairs the pending name with the next value written.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("layer")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.layer)
      writer.name("width")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("imgCutL")
      // Same wrapper chain as in fromJson, so a null imgCutL is written as JSON null and a present
      // one as a nested object holding its url.
      ImgCutL.obj(false).nullable().toJson(writer, customScalarAdapters, value.imgCutL)
      writer.name("imgCutXL")
      ImgCutXL.obj(false).nullable().toJson(writer, customScalarAdapters, value.imgCutXL)
      writer.name("imgCutM")
      ImgCutM.obj(false).nullable().toJson(writer, customScalarAdapters, value.imgCutM)
      writer.name("imgCutS")
      ImgCutS.obj(false).nullable().toJson(writer, customScalarAdapters, value.imgCutS)
      writer.name("color")
      Color.obj(false).nullable().toJson(writer, customScalarAdapters, value.color)
      writer.name("marginX")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginX)
      writer.name("marginY")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.marginY)
      writer.name("layer1")
      Layer1.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer1)
      writer.name("layer2")
      Layer2.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer2)
      writer.name("layer3")
      Layer3.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer3)
      writer.name("layer4")
      Layer4.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer4)
      writer.name("layer5")
      Layer5.obj(false).nullable().toJson(writer, customScalarAdapters, value.layer5)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("productUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productUrl)
      writer.name("imgOriginalGallery1")
      ImgOriginalGallery1.obj(
          false).nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery1)
      writer.name("imgOriginalGallery2")
      ImgOriginalGallery2.obj(
          false).nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery2)
      writer.name("imgOriginalGallery3")
      ImgOriginalGallery3.obj(
          false).nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery3)
      writer.name("imgOriginalGallery4")
      ImgOriginalGallery4.obj(
          false).nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery4)
      writer.name("imgOriginalGallery5")
      ImgOriginalGallery5.obj(
          false).nullable().toJson(writer, customScalarAdapters, value.imgOriginalGallery5)
      writer.name("owner")
      Owner.obj(false).nullable().toJson(writer, customScalarAdapters, value.owner)
      writer.name("keywords")
      // Writes a JSON array or null, with null elements written as JSON null; the adapter chain
      // matches the one used to read keywords, so written output can be read back by fromJson.
      Keyword.obj(
          true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.keywords)
      writer.name("hideLayer3")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hideLayer3)
      writer.name("addCount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.addCount)
      writer.name("commentCount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.commentCount)
      writer.name("available")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.available)
      writer.name("shop")
      Shop.obj(false).nullable().toJson(writer, customScalarAdapters, value.shop)
      writer.name("brand")
      Brand.obj(false).nullable().toJson(writer, customScalarAdapters, value.brand)
    }
  }

  /**
   * Handles an image reference that carries a single required url. The same shape repeats in the
   * ImgCutXL, ImgCutM and ImgCutS adapters, the five ImgOriginalGallery adapters and
   * ProfilePicture, each tied to its own model class.
   */
  public object ImgCutL : Adapter<com.fensalix.app.fragment.ItemFragment.ImgCutL> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.ImgCutL {
      var url: String? = null

      // Only "url" is recognised; any other key inside the image object is skipped by the reader,
      // and the loop ends at the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An image object without url, such as {}, makes missingField throw, and the enclosing
      // nullable() does not absorb that failure; only a JSON null for the whole image becomes a
      // null field.
      return com.fensalix.app.fragment.ItemFragment.ImgCutL(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.ImgCutL,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same single-url shape as ImgCutL, kept as a separate adapter because it builds a different
   * model type.
   */
  public object ImgCutXL : Adapter<com.fensalix.app.fragment.ItemFragment.ImgCutXL> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.ImgCutXL {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in ImgCutL, an object lacking url fails the read rather than producing an empty image.
      return com.fensalix.app.fragment.ItemFragment.ImgCutXL(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.ImgCutXL,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same single-url shape, bound to the ImgCutM model.
   */
  public object ImgCutM : Adapter<com.fensalix.app.fragment.ItemFragment.ImgCutM> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.ImgCutM {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.ImgCutM(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.ImgCutM,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same single-url shape, bound to the ImgCutS model.
   */
  public object ImgCutS : Adapter<com.fensalix.app.fragment.ItemFragment.ImgCutS> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.ImgCutS {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.ImgCutS(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.ImgCutS,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads a colour reference whose objectId is required and whose hex is optional. For example,
   * {"objectId": "c1"} yields a Color with hex null, while an object carrying only hex fails in
   * missingField.
   */
  public object Color : Adapter<com.fensalix.app.fragment.ItemFragment.Color> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId", "hex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.Color {
      var objectId: String? = null
      var hex: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.Color(
        objectId = objectId ?: missingField(reader, "objectId"),
        hex = hex
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.Color,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      // hex is written even when null, as JSON null, so the written object always has both keys.
      writer.name("hex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.hex)
    }
  }

  /**
   * Holds only a required objectId reference; the adapters for Layer2 through Layer5 repeat this
   * exactly, each building its own model type.
   */
  public object Layer1 : Adapter<com.fensalix.app.fragment.ItemFragment.Layer1> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.Layer1 {
      var objectId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty layer object {} fails here, since objectId is the only field and it is required.
      return com.fensalix.app.fragment.ItemFragment.Layer1(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.Layer1,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same objectId-only shape as Layer1, bound to the Layer2 model.
   */
  public object Layer2 : Adapter<com.fensalix.app.fragment.ItemFragment.Layer2> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.Layer2 {
      var objectId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.Layer2(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.Layer2,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same objectId-only shape as Layer1, bound to the Layer3 model.
   */
  public object Layer3 : Adapter<com.fensalix.app.fragment.ItemFragment.Layer3> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.Layer3 {
      var objectId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.Layer3(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.Layer3,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same objectId-only shape as Layer1, bound to the Layer4 model.
   */
  public object Layer4 : Adapter<com.fensalix.app.fragment.ItemFragment.Layer4> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.Layer4 {
      var objectId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.Layer4(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.Layer4,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same objectId-only shape as Layer1, bound to the Layer5 model.
   */
  public object Layer5 : Adapter<com.fensalix.app.fragment.ItemFragment.Layer5> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.Layer5 {
      var objectId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.Layer5(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.Layer5,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Single required url, like ImgCutL; the four gallery adapters that follow differ only in the
   * model class they build.
   */
  public object ImgOriginalGallery1 :
      Adapter<com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery1> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery1 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery1(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery1,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same single-url shape, bound to the ImgOriginalGallery2 model.
   */
  public object ImgOriginalGallery2 :
      Adapter<com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery2> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery2 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery2(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery2,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same single-url shape, bound to the ImgOriginalGallery3 model.
   */
  public object ImgOriginalGallery3 :
      Adapter<com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery3> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery3 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery3(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery3,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same single-url shape, bound to the ImgOriginalGallery4 model.
   */
  public object ImgOriginalGallery4 :
      Adapter<com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery4> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery4 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery4(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery4,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same single-url shape, bound to the ImgOriginalGallery5 model.
   */
  public object ImgOriginalGallery5 :
      Adapter<com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery5> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery5 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery5(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.ImgOriginalGallery5,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the owner object: a required objectId, an optional picture and display name, and an
   * optional list of roles whose elements go through the typename-checking UserRole adapter.
   */
  public object Owner : Adapter<com.fensalix.app.fragment.ItemFragment.Owner> {
    public val RESPONSE_NAMES: List<String> = listOf("objectId", "profilePicture", "displayName",
        "userRoles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.Owner {
      var objectId: String? = null
      var profilePicture: com.fensalix.app.fragment.ItemFragment.ProfilePicture? = null
      var displayName: String? = null
      var userRoles: List<com.fensalix.app.fragment.ItemFragment.UserRole?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // profilePicture itself may be null, but a picture object without url still fails inside
          // ProfilePicture.
          1 -> profilePicture = ProfilePicture.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each role object, which UserRole needs because it calls
          // reader.rewind(); rewinding works on the buffered form, not on the plain streaming
          // reader.
          3 -> userRoles = UserRole.obj(
              true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only objectId is enforced; a missing picture, name or role list leaves that field null.
      return com.fensalix.app.fragment.ItemFragment.Owner(
        objectId = objectId ?: missingField(reader, "objectId"),
        profilePicture = profilePicture,
        displayName = displayName,
        userRoles = userRoles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.Owner,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES, with null values written as JSON
      // null.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("profilePicture")
      ProfilePicture.obj(
          false).nullable().toJson(writer, customScalarAdapters, value.profilePicture)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles")
      UserRole.obj(
          true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.userRoles)
    }
  }

  /**
   * Single required url, read the same way as the image adapters above; nested under Owner rather
   * than the item.
   */
  public object ProfilePicture : Adapter<com.fensalix.app.fragment.ItemFragment.ProfilePicture> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.ProfilePicture {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.ProfilePicture(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.ProfilePicture,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads one role element in two passes: first only __typename, then, if that type matches
   * Element, the whole object again for the Element case's fields.
   */
  public object UserRole : Adapter<com.fensalix.app.fragment.ItemFragment.UserRole> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.UserRole {
      // Required, but not through missingField: the explicit check below throws
      // IllegalStateException when no __typename key was read.
      var __typename: String? = null
      // Stays null for any typename that does not match Element, which is a valid result rather
      // than an error.
      var onElement: com.fensalix.app.fragment.ItemFragment.OnElement? = null

      // In this first pass "value" is not in RESPONSE_NAMES, so its value is skipped; it is picked
      // up later by OnElement after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"value": 3} with no __typename throws here, while {"__typename": "Other",
      // "value": 3} passes and yields a UserRole with onElement null.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Re-read the object as the Element fragment when the typename matches.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves back to the first key of the current buffered object so OnElement can read
        // it from the start; this relies on the element having come through obj(true) in Owner.
        reader.rewind()
        // This time OnElement skips __typename and reads value; its loop stops at the end of the
        // same object, leaving the reader where the enclosing obj() expects to close it.
        onElement = OnElement.fromJson(reader, customScalarAdapters)
      }

      return com.fensalix.app.fragment.ItemFragment.UserRole(
        __typename = __typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.UserRole,
    ) {
      // __typename is written first, ahead of any Element fields, matching the order fromJson
      // reads them in.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No separate key is written for onElement: OnElement.toJson puts its "value" key into the
      // same object, so a role serialises flat, for example {"__typename": "Element", "value": 3},
      // which is the shape fromJson reads back.
      val onElement = value.onElement
      if (onElement != null) {
        OnElement.toJson(writer, customScalarAdapters, onElement)
      }
    }
  }

  /**
   * Holds the Element case's value, read with AnyAdapter, so it can be any JSON value: string,
   * number, boolean, nested object or array.
   */
  public object OnElement : Adapter<com.fensalix.app.fragment.ItemFragment.OnElement> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.OnElement {
      var value: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter maps the JSON value to a plain Kotlin value, such as a map for an object or
          // a list for an array, so its runtime type depends on the input.
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A role of type Element without a value key throws here, even though the role's own
      // __typename was read successfully.
      return com.fensalix.app.fragment.ItemFragment.OnElement(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.OnElement,
    ) {
      // AnyAdapter writes the value back in the JSON form that matches its Kotlin type, so a map
      // becomes an object and a list an array.
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * No field is required: {} yields a Brand whose name is null, and a JSON null name reads the
   * same way.
   */
  public object Brand : Adapter<com.fensalix.app.fragment.ItemFragment.Brand> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.Brand {
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the model without any missingField check, since name is the only field and it is
      // optional.
      return com.fensalix.app.fragment.ItemFragment.Brand(
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.Brand,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Same optional-name shape as Brand, bound to the Shop model; an empty object reads as a Shop
   * whose name is null.
   */
  public object Shop : Adapter<com.fensalix.app.fragment.ItemFragment.Shop> {
    public val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.Shop {
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.ItemFragment.Shop(
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.Shop,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Mirrors UserRole for keyword elements, but builds an OnElement1 for its Element case; it is
   * reached through obj(true) in the keywords list.
   */
  public object Keyword : Adapter<com.fensalix.app.fragment.ItemFragment.Keyword> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.Keyword {
      var __typename: String? = null
      // Stays null unless __typename matches Element.
      var onElement: com.fensalix.app.fragment.ItemFragment.OnElement1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A keyword object without __typename throws IllegalStateException here rather than through
      // missingField.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Re-read the object as the Element fragment when the typename matches.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinding depends on the keywords list wrapping each element in obj(true).
        reader.rewind()
        onElement = OnElement1.fromJson(reader, customScalarAdapters)
      }

      return com.fensalix.app.fragment.ItemFragment.Keyword(
        __typename = __typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.Keyword,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // As with UserRole, the Element fields are written flat into the keyword object next to
      // __typename.
      val onElement = value.onElement
      if (onElement != null) {
        OnElement1.toJson(writer, customScalarAdapters, onElement)
      }
    }
  }

  /**
   * Same value-only shape as OnElement, bound to the OnElement1 model that Keyword uses.
   */
  public object OnElement1 : Adapter<com.fensalix.app.fragment.ItemFragment.OnElement1> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.ItemFragment.OnElement1 {
      var value: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // value may be any JSON value; its Kotlin type depends on what the response holds.
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A keyword of type Element lacking value fails here, and the failure ends the whole
      // keywords list read.
      return com.fensalix.app.fragment.ItemFragment.OnElement1(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ItemFragment.OnElement1,
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}

/*
 * Converts the JSON response of the random outfit query to and from the RandomOutfitQuery model
 * types, with one adapter object per nesting level. Reading starts at Data, which passes
 * "randomizeOutfit" to RandomizeOutfit; its "slots" array goes element by element through Slot,
 * which delegates to Item (with its image and five layer references) and to Transforms. Each
 * fromJson loops on selectName against its own RESPONSE_NAMES, keeps values in nullable locals,
 * then fails through missingField for any required field that never arrived, while optional fields
 * stay null. Each toJson writes the same names in a fixed order with the same child adapters, so a
 * written response reads back into equal values. No adapter keeps state between calls.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.RandomOutfitQuery

/**
 * Groups the adapters so that each nested adapter can refer to its siblings by their short names,
 * such as Slot or Item.
 */
object RandomOutfitQuery_ResponseAdapter {
  object Data : Adapter<RandomOutfitQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns, so it must
     * match the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("randomizeOutfit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomOutfitQuery.Data {
      var _randomizeOutfit: RandomOutfitQuery.RandomizeOutfit? = null
      // Fields are matched by name, not position, so they may come in any order. A name seen twice
      // is assigned again, and the later value wins. The loop ends at the first index that no
      // branch handles, such as -1.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) opens and closes the nested JSON object around RandomizeOutfit's own
          // fromJson, which only reads the fields inside it.
          0 -> _randomizeOutfit = RandomizeOutfit.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without "randomizeOutfit" fails here rather than building a Data with a null
      // child.
      return RandomOutfitQuery.Data(
        randomizeOutfit = _randomizeOutfit ?: missingField(reader, "randomizeOutfit")
      )
    }

    /**
     * Writes only the field name and value; the caller or an obj wrapper must already have opened
     * the enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RandomOutfitQuery.Data) {
      writer.name("randomizeOutfit")
      RandomizeOutfit.obj(false).toJson(writer, adapters, value.randomizeOutfit)
    }
  }

  object RandomizeOutfit : Adapter<RandomOutfitQuery.RandomizeOutfit> {
    val RESPONSE_NAMES: List<String> = listOf("slots")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomOutfitQuery.RandomizeOutfit {
      var _slots: List<RandomOutfitQuery.Slot>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and turns each element into a Slot through the object
          // wrapper. An empty array gives an empty list, which is valid, but an absent "slots" is
          // not.
          0 -> _slots = Slot.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The list is kept in the order the server sent it, whatever the index values are.
      return RandomOutfitQuery.RandomizeOutfit(
        slots = _slots ?: missingField(reader, "slots")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RandomOutfitQuery.RandomizeOutfit) {
      writer.name("slots")
      Slot.obj(false).list().toJson(writer, adapters, value.slots)
    }
  }

  object Slot : Adapter<RandomOutfitQuery.Slot> {
    /**
     * All three names are required, so a slot lacking any of them ends parsing of the whole
     * response with an error.
     */
    val RESPONSE_NAMES: List<String> = listOf("index", "item", "transforms")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomOutfitQuery.Slot {
      var _index: Int? = null
      var _item: RandomOutfitQuery.Item? = null
      var _transforms: RandomOutfitQuery.Transforms? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _item = Item.obj(false).fromJson(reader, customScalarAdapters)
          2 -> _transforms = Transforms.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"index": 2, "item": {...}} without "transforms" leaves _transforms null, so
      // missingField fails for "transforms" even though the other two were read.
      return RandomOutfitQuery.Slot(
        index = _index ?: missingField(reader, "index"),
        item = _item ?: missingField(reader, "item"),
        transforms = _transforms ?: missingField(reader, "transforms")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RandomOutfitQuery.Slot) {
      writer.name("index")
      IntAdapter.toJson(writer, adapters, value.index)
      writer.name("item")
      Item.obj(false).toJson(writer, adapters, value.item)
      writer.name("transforms")
      Transforms.obj(false).toJson(writer, adapters, value.transforms)
    }
  }

  object Item : Adapter<RandomOutfitQuery.Item> {
    /**
     * Unlike its siblings, this adapter treats most fields as optional: only "objectId" is
     * required.
     */
    val RESPONSE_NAMES: List<String> = listOf("layer", "objectId", "imgOriginal", "layer1", "layer2", "layer3", "layer4", "layer5")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomOutfitQuery.Item {
      var _layer: Double? = null
      var _objectId: String? = null
      var _imgOriginal: RandomOutfitQuery.ImgOriginal? = null
      var _layer1: RandomOutfitQuery.Layer1? = null
      var _layer2: RandomOutfitQuery.Layer2? = null
      var _layer3: RandomOutfitQuery.Layer3? = null
      var _layer4: RandomOutfitQuery.Layer4? = null
      var _layer5: RandomOutfitQuery.Layer5? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableDoubleAdapter accepts an explicit JSON null, and an absent "layer" also leaves
          // null, so both cases give the same result with no error.
          0 -> _layer = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null through as null without calling ImgOriginal, and writes
          // null back out the same way. Only a present, non-null object is parsed.
          2 -> _imgOriginal = ImgOriginal.obj(false).nullable().fromJson(reader, customScalarAdapters)
          3 -> _layer1 = Layer1.obj(false).nullable().fromJson(reader, customScalarAdapters)
          4 -> _layer2 = Layer2.obj(false).nullable().fromJson(reader, customScalarAdapters)
          5 -> _layer3 = Layer3.obj(false).nullable().fromJson(reader, customScalarAdapters)
          6 -> _layer4 = Layer4.obj(false).nullable().fromJson(reader, customScalarAdapters)
          7 -> _layer5 = Layer5.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only objectId goes through missingField, so an item with nothing but "objectId" is valid
      // and has every other property null.
      return RandomOutfitQuery.Item(
        layer = _layer,
        objectId = _objectId ?: missingField(reader, "objectId"),
        imgOriginal = _imgOriginal,
        layer1 = _layer1,
        layer2 = _layer2,
        layer3 = _layer3,
        layer4 = _layer4,
        layer5 = _layer5
      )
    }

    /**
     * Null properties are written as explicit JSON nulls, not left out, so written output always
     * contains all eight names.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RandomOutfitQuery.Item) {
      writer.name("layer")
      NullableDoubleAdapter.toJson(writer, adapters, value.layer)
      writer.name("objectId")
      StringAdapter.toJson(writer, adapters, value.objectId)
      writer.name("imgOriginal")
      ImgOriginal.obj(false).nullable().toJson(writer, adapters, value.imgOriginal)
      writer.name("layer1")
      Layer1.obj(false).nullable().toJson(writer, adapters, value.layer1)
      writer.name("layer2")
      Layer2.obj(false).nullable().toJson(writer, adapters, value.layer2)
      writer.name("layer3")
      Layer3.obj(false).nullable().toJson(writer, adapters, value.layer3)
      writer.name("layer4")
      Layer4.obj(false).nullable().toJson(writer, adapters, value.layer4)
      writer.name("layer5")
      Layer5.obj(false).nullable().toJson(writer, adapters, value.layer5)
    }
  }

  object ImgOriginal : Adapter<RandomOutfitQuery.ImgOriginal> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomOutfitQuery.ImgOriginal {
      var _url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Once "imgOriginal" is a non-null object, "url" inside it is required even though the outer
      // field is optional.
      return RandomOutfitQuery.ImgOriginal(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RandomOutfitQuery.ImgOriginal) {
      writer.name("url")
      StringAdapter.toJson(writer, adapters, value.url)
    }
  }

  /**
   * Layer1 through Layer5 share the same shape: a single required "objectId" string, which fails
   * through missingField when it is absent.
   */
  object Layer1 : Adapter<RandomOutfitQuery.Layer1> {
    val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomOutfitQuery.Layer1 {
      var _objectId: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RandomOutfitQuery.Layer1(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RandomOutfitQuery.Layer1) {
      writer.name("objectId")
      StringAdapter.toJson(writer, adapters, value.objectId)
    }
  }

  object Layer2 : Adapter<RandomOutfitQuery.Layer2> {
    val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomOutfitQuery.Layer2 {
      var _objectId: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RandomOutfitQuery.Layer2(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RandomOutfitQuery.Layer2) {
      writer.name("objectId")
      StringAdapter.toJson(writer, adapters, value.objectId)
    }
  }

  object Layer3 : Adapter<RandomOutfitQuery.Layer3> {
    val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomOutfitQuery.Layer3 {
      var _objectId: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RandomOutfitQuery.Layer3(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RandomOutfitQuery.Layer3) {
      writer.name("objectId")
      StringAdapter.toJson(writer, adapters, value.objectId)
    }
  }

  object Layer4 : Adapter<RandomOutfitQuery.Layer4> {
    val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomOutfitQuery.Layer4 {
      var _objectId: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RandomOutfitQuery.Layer4(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RandomOutfitQuery.Layer4) {
      writer.name("objectId")
      StringAdapter.toJson(writer, adapters, value.objectId)
    }
  }

  object Layer5 : Adapter<RandomOutfitQuery.Layer5> {
    val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomOutfitQuery.Layer5 {
      var _objectId: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RandomOutfitQuery.Layer5(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RandomOutfitQuery.Layer5) {
      writer.name("objectId")
      StringAdapter.toJson(writer, adapters, value.objectId)
    }
  }

  object Transforms : Adapter<RandomOutfitQuery.Transforms> {
    /**
     * Every field is required and typed strictly: "z" reads through IntAdapter, while position,
     * size and rotation read as doubles.
     */
    val RESPONSE_NAMES: List<String> = listOf("x", "y", "z", "width", "height", "rotation", "flip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RandomOutfitQuery.Transforms {
      var _x: Double? = null
      var _y: Double? = null
      var _z: Int? = null
      var _width: Double? = null
      var _height: Double? = null
      var _rotation: Double? = null
      var _flip: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _x = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _y = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _z = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _width = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _height = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _rotation = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _flip = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"x": 1.5, "y": 2.0, "z": 3, "width": 40.0, "height": 60.0, "rotation": 0.0}
      // makes selectName return 0 to 5 in turn, filling six locals; because "flip" never appears,
      // _flip stays null and missingField fails for "flip".
      return RandomOutfitQuery.Transforms(
        x = _x ?: missingField(reader, "x"),
        y = _y ?: missingField(reader, "y"),
        z = _z ?: missingField(reader, "z"),
        width = _width ?: missingField(reader, "width"),
        height = _height ?: missingField(reader, "height"),
        rotation = _rotation ?: missingField(reader, "rotation"),
        flip = _flip ?: missingField(reader, "flip")
      )
    }

    /**
     * Writes x, y, z, width, height, rotation, flip in that fixed order, matching RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RandomOutfitQuery.Transforms) {
      writer.name("x")
      DoubleAdapter.toJson(writer, adapters, value.x)
      writer.name("y")
      DoubleAdapter.toJson(writer, adapters, value.y)
      writer.name("z")
      IntAdapter.toJson(writer, adapters, value.z)
      writer.name("width")
      DoubleAdapter.toJson(writer, adapters, value.width)
      writer.name("height")
      DoubleAdapter.toJson(writer, adapters, value.height)
      writer.name("rotation")
      DoubleAdapter.toJson(writer, adapters, value.rotation)
      writer.name("flip")
      BooleanAdapter.toJson(writer, adapters, value.flip)
    }
  }
}

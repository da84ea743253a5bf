/*
 * Converts the JSON response of the favorite stickers query to and from FavoriteStickersQuery
 * model objects through Apollo adapters. Data is the entry point: it reads activityItems, which
 * holds a required PageInfo and an optional list of Edge objects. Each Edge wraps an optional Node
 * carrying an objectId, an updatedAt value decoded by the registered custom scalar adapter, and
 * five optional layer objects. Every fromJson collects fields by name in whatever order they
 * arrive, then checks the required ones. Every toJson writes fields in a fixed order but leaves
 * opening and closing the object to the obj() wrapper at each call site.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.FavoriteStickersQuery
import com.fensalix.app.fragment.Layer1Impl_ResponseAdapter
import com.fensalix.app.fragment.Layer2Impl_ResponseAdapter
import com.fensalix.app.fragment.Layer3Impl_ResponseAdapter
import com.fensalix.app.fragment.Layer4Impl_ResponseAdapter
import com.fensalix.app.fragment.Layer5Impl_ResponseAdapter
import java.util.Date

object FavoriteStickersQuery_ResponseAdapter {
  object PageInfo : Adapter<FavoriteStickersQuery.PageInfo> {
    /**
     * The position of each name here is the index selectName returns, so this list and the when
     * branches below must stay in step or values land in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage",
      "hasPreviousPage",
      "startCursor",
      "endCursor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteStickersQuery.PageInfo {
      // Locals start as null so that a field absent from the JSON can be detected once the loop
      // ends.
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null
      while (true) {
        // selectName gives the index of the next field whose name is in RESPONSE_NAMES; any other
        // result ends the loop, so JSON field order does not matter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField is Apollo's helper that throws for an absent required field, so only the two
      // booleans are mandatory and the cursors may stay null.
      if (hasNextPage == null) {
        missingField(reader, "hasNextPage")
      }
      if (hasPreviousPage == null) {
        missingField(reader, "hasPreviousPage")
      }
      // Arguments follow the constructor's order, not the JSON order; for example
      // {"hasNextPage":true,"endCursor":"b","hasPreviousPage":false} yields PageInfo(null, "b",
      // true, false).
      return FavoriteStickersQuery.PageInfo(
        startCursor,
        endCursor,
        hasNextPage,
        hasPreviousPage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteStickersQuery.PageInfo
    ) {
      // All four names are written on every call, and a null cursor is written as JSON null rather
      // than being left out.
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  object Edge : Adapter<FavoriteStickersQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteStickersQuery.Edge {
      // node is optional, so an edge object without it, or with "node": null, yields Edge(null)
      // and raises no error.
      var node: FavoriteStickersQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the Node in place without buffering, because Node reads each of its
          // own fields only once.
          0 -> node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteStickersQuery.Edge(
        node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteStickersQuery.Edge
    ) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<FavoriteStickersQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "updatedAt",
      "layer1",
      "layer2",
      "layer3",
      "layer4",
      "layer5"
    )

    /**
     * Of the seven fields, only objectId and updatedAt are required; the five layers stay null
     * when absent or null in the JSON.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteStickersQuery.Node {
      var objectId: String? = null
      var updatedAt: Date? = null
      var layer1: FavoriteStickersQuery.Layer1? = null
      var layer2: FavoriteStickersQuery.Layer2? = null
      var layer3: FavoriteStickersQuery.Layer3? = null
      var layer4: FavoriteStickersQuery.Layer4? = null
      var layer5: FavoriteStickersQuery.Layer5? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // updatedAt is decoded by whatever adapter is registered in customScalarAdapters for the
          // Date scalar type, so its JSON form depends on that registration.
          1 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(
              com.fensalix.app.type.Date.type).fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the layer object so that the Layer adapter's rewind can read it a
          // second time through its fragment adapter.
          2 -> layer1 = Layer1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> layer2 = Layer2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> layer3 = Layer3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> layer4 = Layer4.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> layer5 = Layer5.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (objectId == null) {
        missingField(reader, "objectId")
      }
      if (updatedAt == null) {
        missingField(reader, "updatedAt")
      }
      // The layers go to the constructor in the same order they are declared in RESPONSE_NAMES.
      return FavoriteStickersQuery.Node(
        objectId,
        updatedAt,
        layer1,
        layer2,
        layer3,
        layer4,
        layer5
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteStickersQuery.Node
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("updatedAt")
      // The same registered Date adapter that decodes updatedAt is used here to encode it, so a
      // round trip keeps its format.
      customScalarAdapters.responseAdapterFor<Date>(
          com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters,
          value.updatedAt)
      writer.name("layer1")
      Layer1.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer1)
      writer.name("layer2")
      Layer2.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer2)
      writer.name("layer3")
      Layer3.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer3)
      writer.name("layer4")
      Layer4.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer4)
      writer.name("layer5")
      Layer5.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer5)
    }
  }

  object Layer5 : Adapter<FavoriteStickersQuery.Layer5> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteStickersQuery.Layer5 {
      // Only __typename is read in this first pass; every other field is skipped until the rewind
      // below.
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter reads it as well
      reader.rewind()
      // The fragment adapter reads the whole object again from its start, including fields this
      // adapter skipped.
      val layer5 = Layer5Impl_ResponseAdapter.Layer5.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment read, so a fragment parse error is reported
      // before a missing __typename.
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return FavoriteStickersQuery.Layer5(
        typename,
        layer5
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteStickersQuery.Layer5
    ) {
      // The fragment adapter writes its fields into the same object, right after __typename, so
      // the output is a single flat object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Layer5Impl_ResponseAdapter.Layer5.toJson(writer, customScalarAdapters, value.layer5)
    }
  }

  object Layer4 : Adapter<FavoriteStickersQuery.Layer4> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads the object in the same two passes as Layer5: __typename first, then the whole object
     * again through the Layer4 fragment adapter after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteStickersQuery.Layer4 {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter reads it as well
      reader.rewind()
      val layer4 = Layer4Impl_ResponseAdapter.Layer4.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return FavoriteStickersQuery.Layer4(
        typename,
        layer4
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteStickersQuery.Layer4
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Layer4Impl_ResponseAdapter.Layer4.toJson(writer, customScalarAdapters, value.layer4)
    }
  }

  object Layer3 : Adapter<FavoriteStickersQuery.Layer3> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Same two-pass read as Layer5, with the Layer3 fragment adapter reading the rewound object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteStickersQuery.Layer3 {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter reads it as well
      reader.rewind()
      val layer3 = Layer3Impl_ResponseAdapter.Layer3.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return FavoriteStickersQuery.Layer3(
        typename,
        layer3
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteStickersQuery.Layer3
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Layer3Impl_ResponseAdapter.Layer3.toJson(writer, customScalarAdapters, value.layer3)
    }
  }

  object Layer2 : Adapter<FavoriteStickersQuery.Layer2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Same two-pass read as Layer5, with the Layer2 fragment adapter reading the rewound object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteStickersQuery.Layer2 {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter reads it as well
      reader.rewind()
      val layer2 = Layer2Impl_ResponseAdapter.Layer2.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return FavoriteStickersQuery.Layer2(
        typename,
        layer2
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteStickersQuery.Layer2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Layer2Impl_ResponseAdapter.Layer2.toJson(writer, customScalarAdapters, value.layer2)
    }
  }

  object Layer1 : Adapter<FavoriteStickersQuery.Layer1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Same two-pass read as Layer5, except the fragment adapter below is called through
     * readFromJson rather than fromJson.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteStickersQuery.Layer1 {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter reads it as well
      reader.rewind()
      // Layer1Impl_ResponseAdapter.Layer1 is called through readFromJson here and writeToJson in
      // toJson, unlike the other four layers.
      val layer1 = Layer1Impl_ResponseAdapter.Layer1.readFromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return FavoriteStickersQuery.Layer1(
        typename,
        layer1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteStickersQuery.Layer1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object after __typename, through writeToJson.
      Layer1Impl_ResponseAdapter.Layer1.writeToJson(writer, customScalarAdapters, value.layer1)
    }
  }

  object ActivityItems : Adapter<FavoriteStickersQuery.ActivityItems> {
    val RESPONSE_NAMES: List<String> = listOf(
      "pageInfo",
      "edges"
    )

    /**
     * pageInfo is required, while edges may be absent or null, and so may each entry inside the
     * list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteStickersQuery.ActivityItems {
      var pageInfo: FavoriteStickersQuery.PageInfo? = null
      var edges: List<FavoriteStickersQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
          // Wrappers apply from the inside out: each element may be null, the elements form a JSON
          // array, and the array itself may be null; for example [{"node":null}, null] yields a
          // list of Edge(null) followed by null.
          1 -> edges = Edge.obj(false).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without pageInfo fails here even when edges were read.
      if (pageInfo == null) {
        missingField(reader, "pageInfo")
      }
      return FavoriteStickersQuery.ActivityItems(
        pageInfo,
        edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteStickersQuery.ActivityItems
    ) {
      writer.name("pageInfo")
      // PageInfo.toJson writes only field names and values, so obj(false) supplies the surrounding
      // braces.
      PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  /**
   * This is the root adapter for the query's data object, and it reads everything below it through
   * ActivityItems.
   */
  object Data : Adapter<FavoriteStickersQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "activityItems"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteStickersQuery.Data {
      var activityItems: FavoriteStickersQuery.ActivityItems? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // activityItems is required, so an absent field fails at the check below, even though
          // later parsing never sees it.
          0 -> activityItems = ActivityItems.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (activityItems == null) {
        missingField(reader, "activityItems")
      }
      return FavoriteStickersQuery.Data(
        activityItems
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteStickersQuery.Data
    ) {
      writer.name("activityItems")
      ActivityItems.obj(false).toJson(writer, customScalarAdapters, value.activityItems)
    }
  }
}

/*
 * Converts the JSON response of ColorsQuery to and from Kotlin models, from Data through Colors,
 * its nullable edge list and each Node, down to an optional Icon. Each fromJson reads keys by
 * their index in RESPONSE_NAMES, delegates nested objects to the adapter one level down, and
 * throws through missingField when a required key such as colors, objectId, or an icon's name or
 * url is absent. Nothing here uses fragments, so every nested object is wrapped with obj(false)
 * and nothing is buffered or rewound. Each toJson writes every key in a fixed order, including
 * keys whose value is null.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.ColorsQuery

object ColorsQuery_ResponseAdapter {

  object Data : Adapter<ColorsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("colors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorsQuery.Data {
      var colors: ColorsQuery.Colors? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // colors is not wrapped in nullable, so it must be present; its absence reaches
          // missingField in the constructor call below.
          0 -> colors = Colors.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ColorsQuery.Data(
          colors = colors ?: missingField(reader, "colors")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ColorsQuery.Data) {
      writer.name("colors")
      Colors.obj(false).toJson(writer, adapters, value.colors)
    }
  }

  object Colors : Adapter<ColorsQuery.Colors> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorsQuery.Colors {
      var edges: List<ColorsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each entry in it may be null, so one null edge does not fail the
          // whole response.
          0 -> edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ColorsQuery.Colors(
          edges = edges
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ColorsQuery.Colors) {
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer, adapters, value.edges)
    }
  }

  object Edge : Adapter<ColorsQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorsQuery.Edge {
      var node: ColorsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A node may be null; Node here has no fragment to replay, so unbuffered obj(false) is
          // enough.
          0 -> node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ColorsQuery.Edge(
          node = node
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ColorsQuery.Edge) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, adapters, value.node)
    }
  }

  object Node : Adapter<ColorsQuery.Node> {
    /**
     * The index of each name here must match the numbered branches below, from objectId at 0 to
     * order at 6.
     */
    val RESPONSE_NAMES: List<String> = listOf("objectId", "name", "nameDE", "nameES", "hex", "icon", "order")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorsQuery.Node {
      var objectId: String? = null
      var name: String? = null
      var nameDE: String? = null
      var nameES: String? = null
      var hex: String? = null
      var icon: ColorsQuery.Icon? = null
      var order: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only objectId uses the non-null StringAdapter; every other field of a color may be
          // absent or null.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> nameDE = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> nameES = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> hex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // When icon is present, both of its own fields, name and url, are required by
          // Icon.fromJson.
          5 -> icon = Icon.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // A JSON number such as 3 is read as the Double 3.0.
          6 -> order = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only objectId is checked here; the other six fields keep null when their keys never
      // appeared.
      return ColorsQuery.Node(
          objectId = objectId ?: missingField(reader, "objectId"),
          name = name,
          nameDE = nameDE,
          nameES = nameES,
          hex = hex,
          icon = icon,
          order = order
      )
    }

    /**
     * All seven keys are always written, so a null name comes out as "name": null and is not left
     * out.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ColorsQuery.Node) {
      writer.name("objectId")
      StringAdapter.toJson(writer, adapters, value.objectId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, adapters, value.name)
      writer.name("nameDE")
      NullableStringAdapter.toJson(writer, adapters, value.nameDE)
      writer.name("nameES")
      NullableStringAdapter.toJson(writer, adapters, value.nameES)
      writer.name("hex")
      NullableStringAdapter.toJson(writer, adapters, value.hex)
      writer.name("icon")
      Icon.obj(false).nullable().toJson(writer, adapters, value.icon)
      writer.name("order")
      NullableDoubleAdapter.toJson(writer, adapters, value.order)
    }
  }

  object Icon : Adapter<ColorsQuery.Icon> {
    val RESPONSE_NAMES: List<String> = listOf("name", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorsQuery.Icon {
      var name: String? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An icon such as {"name":"x"} with no url throws for url, even though the icon field as a
      // whole is nullable.
      return ColorsQuery.Icon(
          name = name ?: missingField(reader, "name"),
          url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ColorsQuery.Icon) {
      writer.name("name")
      StringAdapter.toJson(writer, adapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, adapters, value.url)
    }
  }
}

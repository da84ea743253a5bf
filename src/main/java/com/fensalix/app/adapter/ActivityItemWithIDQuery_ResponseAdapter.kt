/*
 * Converts the response of the activity-item-by-id query between JSON and its Kotlin model through
 * four nested adapters. Data holds a required activityItems, which holds an optional list of
 * optional Edge values; each Edge has an optional Node carrying a required objectId and an
 * optional type. fromJson descends level by level and matches fields by name, and toJson writes
 * them back in a fixed order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.ActivityItemWithIDQuery

/**
 * Adapter responsible writing Kotlin models to json, and reading models from json.
 */
public object ActivityItemWithIDQuery_ResponseAdapter {
  public object Data : Adapter<ActivityItemWithIDQuery.Data> {
    public val responseNames: List<String> = listOf("activityItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityItemWithIDQuery.Data {
      var activityItems: ActivityItemWithIDQuery.ActivityItems? = null

      while (true) {
        // Fields are matched by name, so their order in the JSON does not matter; a result outside
        // responseNames stops the loop.
        when (reader.selectName(responseNames)) {
          0 -> activityItems = ActivityItems.obj(false).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Without activityItems the read ends in missingField, since Data does not accept null here.
      return ActivityItemWithIDQuery.Data(
        activityItems = activityItems ?: missingField(reader, "activityItems")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityItemWithIDQuery.Data
    ) {
      writer.name("activityItems")
      // Only the field name and value are written here; obj(false) supplies the braces of the
      // nested object, and it does not buffer because nothing below rewinds.
      ActivityItems.obj(false).toJson(writer, customScalarAdapters, value.activityItems)
    }
  }

  public object ActivityItems : Adapter<ActivityItemWithIDQuery.ActivityItems> {
    public val responseNames: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityItemWithIDQuery.ActivityItems {
      var edges: List<ActivityItemWithIDQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // The inner nullable() allows null elements and the outer one a null list, so "edges":
          // [{"node": null}, null] yields a list holding Edge(node = null) and null.
          0 -> edges =
              Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // edges may be absent, which leaves it null rather than failing.
      return ActivityItemWithIDQuery.ActivityItems(
        edges = edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityItemWithIDQuery.ActivityItems
    ) {
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  public object Edge : Adapter<ActivityItemWithIDQuery.Edge> {
    public val responseNames: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityItemWithIDQuery.Edge {
      var node: ActivityItemWithIDQuery.Node? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // A null or missing node gives Edge(node = null).
          0 -> node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityItemWithIDQuery.Edge(
        node = node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityItemWithIDQuery.Edge
    ) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<ActivityItemWithIDQuery.Node> {
    /**
     * This list's order sets the branch numbers below: 0 is objectId and 1 is type.
     */
    public val responseNames: List<String> = listOf("objectId", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityItemWithIDQuery.Node {
      var objectId: String? = null
      var type: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // Only objectId is required: it goes through the non-null StringAdapter and falls back
          // to missingField below, while type uses NullableStringAdapter and may stay null.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityItemWithIDQuery.Node(
        objectId = objectId ?: missingField(reader, "objectId"),
        type = type
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityItemWithIDQuery.Node
    ) {
      // The fields are written as objectId then type, whatever order they were read in.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}

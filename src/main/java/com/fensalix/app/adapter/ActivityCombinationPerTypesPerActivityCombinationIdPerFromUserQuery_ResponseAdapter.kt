/*
 * Converts an activity-combination response between JSON and Kotlin types, with adapters nested in
 * the same shape as the data. Data holds an ActivityCombinations object, whose edges list holds
 * Edge entries; each Edge has an optional Node, which points to an ActivityCombination and a
 * ToUser. Each adapter reads with a loop over selectName and builds its value only at the end, and
 * missingField raises an error for any required field that never appeared. Writing emits every
 * field in responseNames order, nulls included. Node resolves the Date scalar through
 * customScalarAdapters both when reading and when writing, so that mapping must be present.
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
import com.fensalix.app.ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery
import java.util.Date

object ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery_ResponseAdapter {

  object Data : Adapter<ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Data> {
    val responseNames: List<String> = listOf("activityCombinations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Data {
      var _activityCombinations: ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ActivityCombinations? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> _activityCombinations =
              ActivityCombinations.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Data(
        activityCombinations = _activityCombinations ?: missingField(reader, "activityCombinations")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Data
    ) {
      // Writes only the field name and the nested value; obj() supplies the braces of the nested
      // object.
      writer.name("activityCombinations")
      ActivityCombinations.obj().toJson(writer, customScalarAdapters, value.activityCombinations)
    }
  }

  object ActivityCombinations :
      Adapter<ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ActivityCombinations> {
    val responseNames: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ActivityCombinations {
      // Both the list and each of its elements may be null. For example, "edges": [{"node": null},
      // null] reads as a two-item list holding Edge(node = null) and null, while "edges": null
      // gives null.
      var _edges: List<ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Edge?>? =
          null
      while (true) {
        when (reader.selectName(responseNames)) {
          // Read the chain from the inside out: obj() parses one edge object, nullable() lets an
          // element be JSON null, list() walks the array, and the outer nullable() lets the whole
          // field be null.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ActivityCombinations(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ActivityCombinations
    ) {
      writer.name("edges")
      // Uses the same chain as reading, so a list written here reads back with the same nulls in
      // the same positions.
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge :
      Adapter<ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Edge> {
    val responseNames: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Edge {
      var _node: ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Node? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // A JSON null for node leaves _node null and yields an Edge with no node.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Edge
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node :
      Adapter<ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Node> {
    /**
     * The position of each name in this list is the number matched in the when branches of
     * fromJson, so the list and those branches must change together; the list order is also the
     * order toJson writes in.
     */
    val responseNames: List<String> = listOf(
      "objectId",
      "type",
      "createdAt",
      "content",
      "activityCombination",
      "toUser"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Node {
      // The required fields objectId and createdAt start null and are checked after the loop. The
      // other fields simply stay null when their key is absent.
      var _objectId: String? = null
      var _type: String? = null
      var _createdAt: Date? = null
      var _content: String? = null
      var _activityCombination:
          ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ActivityCombination? =
          null
      var _toUser: ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ToUser? =
          null
      while (true) {
        when (reader.selectName(responseNames)) {
          // objectId is read with the non-null StringAdapter, while type and content use
          // NullableStringAdapter and accept JSON null.
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Date is a custom scalar whose adapter comes from customScalarAdapters, so a mapping
          // for com.fensalix.app.type.Date must be registered there.
          2 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type)
              .fromJson(reader, customScalarAdapters)
          3 -> _content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null activityCombination or toUser in the JSON is kept as null rather than failing,
          // unlike the objectId inside those objects, which is required.
          4 -> _activityCombination =
              ActivityCombination.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _toUser = ToUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"createdAt": d, "objectId": "x"} with the other keys absent gives
      // Node(objectId = "x", createdAt = d as adapted, and null for type, content,
      // activityCombination and toUser). If createdAt is dropped instead, missingField raises an
      // error.
      return ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Node(
        objectId = _objectId ?: missingField(reader, "objectId"),
        type = _type,
        createdAt = _createdAt ?: missingField(reader, "createdAt"),
        content = _content,
        activityCombination = _activityCombination,
        toUser = _toUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.Node
    ) {
      // Every field is written even when its value is null, so the output always carries all six
      // keys.
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("createdAt")
      // The adapter is looked up again on each write, so the Date mapping used for reading must
      // also be present when serialising.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type)
          .toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("content")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
      writer.name("activityCombination")
      ActivityCombination.obj().nullable().toJson(writer, customScalarAdapters,
          value.activityCombination)
      writer.name("toUser")
      ToUser.obj().nullable().toJson(writer, customScalarAdapters, value.toUser)
    }
  }

  /**
   * Reads an object whose only recognised key is objectId, which is required; an empty object
   * makes fromJson fail through missingField.
   */
  object ActivityCombination :
      Adapter<ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ActivityCombination> {
    val responseNames: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ActivityCombination {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ActivityCombination(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ActivityCombination
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same shape and rules as ActivityCombination: a single required objectId, read and written with
   * StringAdapter.
   */
  object ToUser :
      Adapter<ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ToUser> {
    val responseNames: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ToUser {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ToUser(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityCombinationPerTypesPerActivityCombinationIdPerFromUserQuery.ToUser
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }
}

/*
 * Converts the JSON response of the activity-combination query to its Kotlin model and back, with
 * one adapter object per nesting level. Data reads activityCombinations, which holds a nullable
 * list of nullable Edge values; each Edge has an optional Node carrying an id, a type, a creation
 * time and an optional ToUser. Reading descends through the nested fromJson calls, and writing
 * mirrors that path through toJson in a fixed field order. ToUser is the only level read twice:
 * once for __typename, then again after a rewind for the UserFragment fields, which is why it is
 * wrapped with obj(true).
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
import com.fensalix.app.ActivityCombinationPerTypesPerFromUserPerToUsersQuery
import com.fensalix.app.fragment.UserFragment
import com.fensalix.app.fragment.UserFragmentImpl_ResponseAdapter
import java.util.Date

/**
 * Adapter responsible writing Kotlin models to json, and reading models from json.
 */
public object ActivityCombinationPerTypesPerFromUserPerToUsersQuery_ResponseAdapter {
  public object Data : Adapter<ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Data> {
    public val responseNames: List<String> = listOf("activityCombinations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Data {
      var activityCombinations: ActivityCombinationPerTypesPerFromUserPerToUsersQuery.ActivityCombinations? = null

      while (true) {
        // selectName matches fields by name, so they may arrive in any order in the JSON; any
        // result other than 0 ends the loop.
        when (reader.selectName(responseNames)) {
          0 -> activityCombinations = ActivityCombinations.obj(false).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Data requires activityCombinations, so an absent value ends in missingField rather than a
      // model with a null field.
      return ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Data(
        activityCombinations = activityCombinations ?: missingField(reader, "activityCombinations")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Data
    ) {
      // Only this field is written here; the braces of the nested object come from the obj()
      // wrapper around ActivityCombinations.
      writer.name("activityCombinations")
      ActivityCombinations.obj(false).toJson(writer, customScalarAdapters,
          value.activityCombinations)
    }
  }

  public object ActivityCombinations :
      Adapter<ActivityCombinationPerTypesPerFromUserPerToUsersQuery.ActivityCombinations> {
    public val responseNames: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityCombinationPerTypesPerFromUserPerToUsersQuery.ActivityCombinations {
      var edges: List<ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Edge?>? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // The inner nullable() lets each element be null and the outer one lets edges itself be
          // null, so "edges": [null, {"node": null}] gives a two-item list of null and Edge(node =
          // null), while "edges": null gives null.
          0 -> edges =
              Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // edges is optional, so an absent field yields ActivityCombinations(edges = null) instead of
      // an error.
      return ActivityCombinationPerTypesPerFromUserPerToUsersQuery.ActivityCombinations(
        edges = edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityCombinationPerTypesPerFromUserPerToUsersQuery.ActivityCombinations
    ) {
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  public object Edge : Adapter<ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Edge> {
    public val responseNames: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Edge {
      var node: ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Node? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Edge(
        node = node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Edge
    ) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Node> {
    /**
     * The when branches below use indices 0 to 3 in this list's order, so reordering the names
     * means renumbering the branches.
     */
    public val responseNames: List<String> = listOf("objectId", "type", "createdAt", "toUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Node {
      var objectId: String? = null
      var type: String? = null
      var createdAt: Date? = null
      var toUser: ActivityCombinationPerTypesPerFromUserPerToUsersQuery.ToUser? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // objectId goes through the non-null StringAdapter, while type goes through
          // NullableStringAdapter, so only type is meant to take a JSON null.
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Date is decoded by whichever adapter customScalarAdapters holds for the Date
          // scalar type, so its JSON form depends on what the caller registered.
          2 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the toUser object so that ToUser.fromJson can rewind it and read it
          // a second time for the fragment fields.
          3 -> toUser = ToUser.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // objectId and createdAt are required and end in missingField when absent; type and toUser
      // may stay null.
      return ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Node(
        objectId = objectId ?: missingField(reader, "objectId"),
        type = type,
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        toUser = toUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityCombinationPerTypesPerFromUserPerToUsersQuery.Node
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.name("toUser")
      ToUser.obj(true).nullable().toJson(writer, customScalarAdapters, value.toUser)
    }
  }

  /**
   * ToUser combines its own __typename with a UserFragment read from the same JSON object rather
   * than from a nested one.
   */
  public object ToUser : Adapter<ActivityCombinationPerTypesPerFromUserPerToUsersQuery.ToUser> {
    public val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityCombinationPerTypesPerFromUserPerToUsersQuery.ToUser {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object.
      reader.rewind()
      // The fragment adapter sees the object from its start, so it can also pick up fields that
      // came before __typename.
      val userFragment: UserFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)
      // A missing __typename still fails with missingField, even after the fragment has been read.
      return ActivityCombinationPerTypesPerFromUserPerToUsersQuery.ToUser(
        __typename = __typename ?: missingField(reader, "__typename"),
        userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ActivityCombinationPerTypesPerFromUserPerToUsersQuery.ToUser
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename, so the fragment is
      // flattened rather than nested.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }
}

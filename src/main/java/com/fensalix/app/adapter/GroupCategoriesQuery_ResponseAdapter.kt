/*
 * Converts the JSON response of GroupCategoriesQuery into its generated Kotlin model types and
 * back, with one nested adapter object for each level of the result. Reading goes Data →
 * GroupCategories → (Edge list, PageInfo) → Node → Tag list → OnElement, and each level passes its
 * nested object to the next adapter wrapped with obj, nullable and list. Most fromJson methods
 * collect fields in a selectName loop into nullable locals, then reject absent required fields
 * with missingField when the model is built. Each toJson writes the fields its fromJson reads. Tag
 * is the only adapter that reads its object twice, so its callers buffer it.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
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
import com.fensalix.app.GroupCategoriesQuery

@StabilityInferred(parameters = 0)
public object GroupCategoriesQuery_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object Data : Adapter<GroupCategoriesQuery.Data> {
    /**
     * Root of the response: groupCategories is required, so a response without it fails here
     * rather than yielding a Data with a null field.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupCategoriesQuery.Data {
      // Locals start as null so that, after the loop, a field that never appeared can be told
      // apart from one that was read.
      var groupCategories: GroupCategoriesQuery.GroupCategories? = null
      while (true) {
        // selectName returns the position of the current name in RESPONSE_NAMES; any other result,
        // such as at the end of the object, leaves the loop through the else branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> groupCategories = GroupCategories.obj(
              false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns normally, so a null here turns into an error naming the field
      // instead of a null in a non-null property.
      return GroupCategoriesQuery.Data(
        groupCategories = groupCategories ?: missingField(reader, "groupCategories")
      )
    }

    /**
     * Only name/value pairs are written; the obj(...) wrapper used by the caller opens and closes
     * the surrounding JSON object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GroupCategoriesQuery.Data
    ) {
      writer.name("groupCategories")
      GroupCategories.obj(
          false).toJson(writer, customScalarAdapters, value.groupCategories)
    }

    /**
     * The order of this list defines the indices matched in fromJson, so adding or moving a name
     * means changing the when branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "groupCategories"
    )
  }

  @StabilityInferred(parameters = 0)
  public object GroupCategories : Adapter<GroupCategoriesQuery.GroupCategories> {
    /**
     * groupCategories holds a page of edges plus pagination info; edges may be missing but
     * pageInfo may not.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupCategoriesQuery.GroupCategories {
      var edges: List<GroupCategoriesQuery.Edge?>? = null
      var pageInfo: GroupCategoriesQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrapping reads a nullable list of nullable edges: an absent or null "edges" leaves
          // null, and a null entry inside the list stays a null element instead of failing.
          0 -> edges =
              Edge.obj(
              false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // edges is passed through as-is, so an empty response list and a missing list reach callers
      // as an empty list and null respectively.
      return GroupCategoriesQuery.GroupCategories(
        edges = edges,
        pageInfo = pageInfo ?: missingField(reader, "pageInfo")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GroupCategoriesQuery.GroupCategories
    ) {
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.edges)
      writer.name("pageInfo")
      PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "edges",
      "pageInfo"
    )
  }

  @StabilityInferred(parameters = 0)
  public object Edge : Adapter<GroupCategoriesQuery.Edge> {
    /**
     * An edge pairs an optional node with a required cursor string.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupCategoriesQuery.Edge {
      var node: GroupCategoriesQuery.Node? = null
      var cursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // node is nullable, so {"node": null, "cursor": "c1"} gives Edge(node = null, cursor =
          // "c1").
          0 -> node = Node.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          // StringAdapter expects a non-null string, unlike NullableStringAdapter used for
          // endCursor in PageInfo.
          1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GroupCategoriesQuery.Edge(
        node = node,
        cursor = cursor ?: missingField(reader, "cursor")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GroupCategoriesQuery.Edge
    ) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "node",
      "cursor"
    )
  }

  @StabilityInferred(parameters = 0)
  public object Node : Adapter<GroupCategoriesQuery.Node> {
    /**
     * Reads one category: objectId, name, nameDE, nameES and tags are required, while order may be
     * missing or null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupCategoriesQuery.Node {
      var objectId: String? = null
      var name: String? = null
      var nameDE: String? = null
      var nameES: String? = null
      var order: Double? = null
      var tags: List<GroupCategoriesQuery.Tag?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> nameDE = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> nameES = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableDoubleAdapter accepts a JSON null, so order stays null both when it is absent
          // and when it is null.
          4 -> order = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Tags use obj(true) because Tag.fromJson calls reader.rewind to read the same object a
          // second time, which needs the object buffered first; elements may be null but the list
          // itself may not.
          5 -> tags =
              Tag.obj(
              true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: a node with "tags": [] and no "order" builds with an empty tag list and order =
      // null, while a node without "tags" fails in missingField.
      return GroupCategoriesQuery.Node(
        objectId = objectId ?: missingField(reader, "objectId"),
        name = name ?: missingField(reader, "name"),
        nameDE = nameDE ?: missingField(reader, "nameDE"),
        nameES = nameES ?: missingField(reader, "nameES"),
        order = order,
        tags = tags ?: missingField(reader, "tags")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GroupCategoriesQuery.Node
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("nameDE")
      StringAdapter.toJson(writer, customScalarAdapters, value.nameDE)
      writer.name("nameES")
      StringAdapter.toJson(writer, customScalarAdapters, value.nameES)
      writer.name("order")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("tags")
      Tag.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.tags)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "name",
      "nameDE",
      "nameES",
      "order",
      "tags"
    )
  }

  @StabilityInferred(parameters = 0)
  public object PageInfo : Adapter<GroupCategoriesQuery.PageInfo> {
    /**
     * endCursor is the only field and it is nullable, so an empty pageInfo object builds
     * PageInfo(endCursor = null) without error.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupCategoriesQuery.PageInfo {
      var endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GroupCategoriesQuery.PageInfo(
        endCursor = endCursor
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GroupCategoriesQuery.PageInfo
    ) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "endCursor"
    )
  }

  /**
   * A tag is polymorphic: its __typename decides whether the Element-specific fields are also read
   * into onElement.
   */
  @StabilityInferred(parameters = 0)
  public object Tag : Adapter<GroupCategoriesQuery.Tag> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupCategoriesQuery.Tag {
      // __onElement stays null unless the type check below passes.
      var typename: String? = null
      var __onElement: GroupCategoriesQuery.OnElement? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename the type check below has nothing to test, so an object missing it is
      // rejected outright.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The check passes when typename is in the set {"Element"}; for {"__typename": "Element",
      // "value": 3} onElement is read, while for {"__typename": "Other"} onElement stays null.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above has already moved past the fields, so the reader returns to the start of
        // this buffered object and OnElement reads its own fields from it.
        reader.rewind()
        __onElement = OnElement.fromJson(reader, customScalarAdapters)
      }

      return GroupCategoriesQuery.Tag(
        __typename = typename,
        onElement = __onElement
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GroupCategoriesQuery.Tag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // OnElement writes its "value" into the same object as __typename, so the fragment's fields
      // appear flattened beside it, and a null onElement writes nothing more.
      value.onElement?.let {
      OnElement.toJson(writer, customScalarAdapters, it) }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
      )
  }

  @StabilityInferred(parameters = 0)
  public object OnElement : Adapter<GroupCategoriesQuery.OnElement> {
    /**
     * Reads the Element fragment fields from the rewound tag object; value accepts any JSON value
     * through AnyAdapter and is required.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupCategoriesQuery.OnElement {
      var value: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GroupCategoriesQuery.OnElement(
        value = value ?: missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GroupCategoriesQuery.OnElement
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "value"
    )
  }
}

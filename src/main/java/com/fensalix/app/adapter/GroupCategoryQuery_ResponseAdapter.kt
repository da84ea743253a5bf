/*
 * Converts the JSON response of GroupCategoryQuery, which returns a single category, into its
 * generated model types and back. Reading goes Data → GroupCategory → Tag list → OnElement, each
 * level passing its nested object to the next adapter wrapped with obj, nullable and list. Fields
 * are gathered in a selectName loop into nullable locals, and absent required ones stop the build
 * through missingField or, for __typename, an exception. Tag rewinds its buffered object to read
 * Element fields a second time.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.GroupCategoryQuery

@StabilityInferred(parameters = 0)
public object GroupCategoryQuery_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object Data : Adapter<GroupCategoryQuery.Data> {
    /**
     * The single groupCategory field is required, so a response lacking it fails instead of giving
     * a Data with a null category.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupCategoryQuery.Data {
      var groupCategory: GroupCategoryQuery.GroupCategory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> groupCategory = GroupCategory.obj(
              false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GroupCategoryQuery.Data(
        groupCategory = groupCategory ?: missingField(reader, "groupCategory")
      )
    }

    /**
     * Writes the category under its name; the obj wrapper supplies the object braces around its
     * fields.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GroupCategoryQuery.Data
    ) {
      writer.name("groupCategory")
      GroupCategory.obj(
          false).toJson(writer, customScalarAdapters, value.groupCategory)
    }

    /**
     * Indices returned by selectName refer to positions in this list, so it and the when branches
     * must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "groupCategory"
    )
  }

  @StabilityInferred(parameters = 0)
  public object GroupCategory : Adapter<GroupCategoryQuery.GroupCategory> {
    /**
     * Same field rules as one category node in a paged list: every field but order is required,
     * and a missing one ends in missingField.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupCategoryQuery.GroupCategory {
      var objectId: String? = null
      var name: String? = null
      var nameDE: String? = null
      var nameES: String? = null
      var order: Double? = null
      var tags: List<GroupCategoryQuery.Tag?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> nameDE = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> nameES = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null or absent order leaves null here and is accepted as such.
          4 -> order = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each tag object so Tag.fromJson can rewind it; null entries are
          // kept, but the tags list itself must be present.
          5 -> tags =
              Tag.obj(
              true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"objectId": "a", "name": "n", "nameDE": "d", "nameES": "e", "tags": []} builds a
      // category with order = null and no tags.
      return GroupCategoryQuery.GroupCategory(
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
      value: GroupCategoryQuery.GroupCategory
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
  public object Tag : Adapter<GroupCategoryQuery.Tag> {
    /**
     * The type name is read first; only objects whose typename passes the Element check also get
     * an OnElement.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupCategoryQuery.Tag {
      var typename: String? = null
      var __onElement: GroupCategoryQuery.OnElement? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A tag without __typename cannot be classified and throws IllegalStateException.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Example: typename "Element" passes the check and triggers a second read; any other
      // typename leaves onElement null.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns the reader to the start of the buffered tag so OnElement can find "value", which
        // the first loop passed over.
        reader.rewind()
        __onElement = OnElement.fromJson(reader, customScalarAdapters)
      }

      return GroupCategoryQuery.Tag(
        __typename = typename,
        onElement = __onElement
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GroupCategoryQuery.Tag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written inline after __typename, within the same JSON object.
      value.onElement?.let {
      OnElement.toJson(writer, customScalarAdapters, it) }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
      )
  }

  @StabilityInferred(parameters = 0)
  public object OnElement : Adapter<GroupCategoryQuery.OnElement> {
    /**
     * value is taken as any JSON value through AnyAdapter and must be present, or missingField
     * fails the read.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GroupCategoryQuery.OnElement {
      var value: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GroupCategoryQuery.OnElement(
        value = value ?: missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GroupCategoryQuery.OnElement
    ) {
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "value"
    )
  }
}

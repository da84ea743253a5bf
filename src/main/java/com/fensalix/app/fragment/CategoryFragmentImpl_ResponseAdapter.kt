/*
 * Converts the JSON of a category response to and from CategoryFragment values with Apollo Kotlin
 * adapters. The CategoryFragment adapter at the bottom is the entry point. It walks the object's
 * keys and passes the icon, iconSelected and tags sub-objects to the Icon, IconSelected and Tag
 * adapters, and Tag in turn reads its inline fragment through OnElement. Reading takes fields in
 * whatever order the reader yields them and throws when a required one is missing. Writing emits
 * every field in a fixed order, with nulls included.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object CategoryFragmentImpl_ResponseAdapter {
  public object Icon: Adapter<com.fensalix.app.fragment.CategoryFragment.Icon> {
    /**
     * The position of a name in this list is the index selectName returns, so the when branches
     * below depend on this order; reordering names without renumbering the branches would store
     * values in the wrong fields.
     */
    public val responseNames: List<String> = listOf(
      "name",
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.CategoryFragment.Icon {
      var name: String? = null
      var url: String? = null
      // Each pass consumes one key and its value; the loop ends when selectName returns an index
      // that none of the branches match.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField does not return, which is also why name can be passed as a non-null String
      // below; an object lacking name or url throws instead of yielding a partial Icon.
      if (name == null) {
        missingField(reader, "name")
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.CategoryFragment.Icon(
        name = name,
        url = url
      )
    }

    /**
     * Only the name/value pairs are written here; the obj() wrapper used in the CategoryFragment
     * adapter opens and closes the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.CategoryFragment.Icon,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.url)
    }
  }

  public object OnElement: Adapter<com.fensalix.app.fragment.CategoryFragment.OnElement> {
    public val responseNames: List<String> = listOf(
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.CategoryFragment.OnElement {
      // AnyAdapter accepts any JSON value, but an absent key leaves value null and fails at
      // missingField.
      var value: Any? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (value == null) {
        missingField(reader, "value")
      }

      return com.fensalix.app.fragment.CategoryFragment.OnElement(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.CategoryFragment.OnElement,
    ) {
      // No object is opened here because Tag.toJson calls this inside its own object, so value is
      // written as a sibling of __typename.
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters,
          value.value)
    }
  }

  /**
   * Same shape and rules as Icon: both name and url are required strings.
   */
  public object IconSelected: Adapter<com.fensalix.app.fragment.CategoryFragment.IconSelected> {
    public val responseNames: List<String> = listOf(
      "name",
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.CategoryFragment.IconSelected {
      var name: String? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (name == null) {
        missingField(reader, "name")
      }
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.CategoryFragment.IconSelected(
        name = name,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.CategoryFragment.IconSelected,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.url)
    }
  }

  public object Tag: Adapter<com.fensalix.app.fragment.CategoryFragment.Tag> {
    public val responseNames: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads the object twice: first for __typename, then, if the type matches, again for the
     * inline fragment. Example: {"__typename":"Element","value":5} gives Tag("Element",
     * OnElement(5)), while any typename outside the Element set gives onElement = null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.CategoryFragment.Tag {
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException when __typename is absent, since the type test below
      // cannot run without it.
      check(typename !== null) {
        "__typename was not found"
      }

      var onElement: com.fensalix.app.fragment.CategoryFragment.OnElement? = null
      // evaluate is true only when typename is among the possible types built from "Element"; the
      // false variables and deferred fragment identifiers from customScalarAdapters are passed
      // through to the condition.
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Read the same object again for the inline fragment's fields
        reader.rewind()
        // The rewind relies on CategoryFragment wrapping this adapter with obj(true), which
        // buffers the object so it can be read a second time.
        onElement = OnElement.fromJson(reader, customScalarAdapters)
      }

      return com.fensalix.app.fragment.CategoryFragment.Tag(
        __typename = typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.CategoryFragment.Tag,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      // The inline fragment's fields go into the same object only when present, so a Tag with a
      // null onElement is written as just its __typename.
      if (value.onElement !== null) {
        OnElement.toJson(writer, customScalarAdapters,
            value.onElement
        )
      }
    }
  }

  public object CategoryFragment: Adapter<com.fensalix.app.fragment.CategoryFragment> {
    /**
     * objectId is the only required key; every other key may be absent or null.
     */
    public val responseNames: List<String> = listOf(
      "objectId",
      "name",
      "nameDE",
      "nameES",
      "order",
      "bundle",
      "icon",
      "iconSelected",
      "tags"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.CategoryFragment {
      var objectId: String? = null
      var name: String? = null
      var nameDE: String? = null
      var nameES: String? = null
      var order: Double? = null
      var bundle: Boolean? = null
      var icon: com.fensalix.app.fragment.CategoryFragment.Icon? = null
      var iconSelected: com.fensalix.app.fragment.CategoryFragment.IconSelected? = null
      var tags: List<com.fensalix.app.fragment.CategoryFragment.Tag?>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> nameDE = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> nameES = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> order = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> bundle = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) streams the sub-object without buffering, whereas Tag below needs obj(true)
          // for its rewind; nullable turns a JSON null into a null icon.
          6 -> icon = Icon.obj(false).nullable().fromJson(reader, customScalarAdapters)
          7 -> iconSelected = IconSelected.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // Read the adapter chain from the inside out: each element is a buffered Tag object that
          // may be null, and the array itself may be null, which gives List<Tag?>?.
          8 -> tags =
              Tag.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Keys missing from the response leave their locals null, which is accepted for every field
      // except objectId.
      if (objectId == null) {
        missingField(reader, "objectId")
      }

      return com.fensalix.app.fragment.CategoryFragment(
        objectId = objectId,
        name = name,
        nameDE = nameDE,
        nameES = nameES,
        order = order,
        bundle = bundle,
        icon = icon,
        iconSelected = iconSelected,
        tags = tags
      )
    }

    /**
     * All nine keys are written in responseNames order, with JSON null for absent optional values,
     * so the output carries the full key set.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.CategoryFragment,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.objectId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.name)
      writer.name("nameDE")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.nameDE)
      writer.name("nameES")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.nameES)
      writer.name("order")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.order)
      writer.name("bundle")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.bundle)
      writer.name("icon")
      Icon.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.icon)
      writer.name("iconSelected")
      IconSelected.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.iconSelected)
      writer.name("tags")
      Tag.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.tags)
    }
  }
}

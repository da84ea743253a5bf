/*
 * Converts the JSON response of the sub-categories query into SubCategoriesQuery models and back.
 * Data passes categories to Categories, which reads an edges list through Edge. Each edge passes
 * its node to Node, which takes __typename itself and then replays the node for the category
 * fragment adapter. Every fromJson gathers fields in any order and checks the required ones only
 * after its loop, and every toJson writes its fields in one fixed order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.SubCategoriesQuery
import com.fensalix.app.fragment.CategoryFragmentImpl_ResponseAdapter

object SubCategoriesQuery_ResponseAdapter {
  // Selection set for the response Data type
  object Data : Adapter<SubCategoriesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "categories"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubCategoriesQuery.Data {
      var _categories: SubCategoriesQuery.Categories? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // categories is read without nullable(), so it must be a JSON object; a Data cannot hold
          // a null categories.
          0 -> _categories = Categories.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubCategoriesQuery.Data(
        categories = _categories ?: missingField(reader, "categories")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubCategoriesQuery.Data) {
      writer.name("categories")
      Categories.obj(false).toJson(writer, customScalarAdapters, value.categories)
    }
  }

  // Selection set for the response Categories type
  object Categories : Adapter<SubCategoriesQuery.Categories> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubCategoriesQuery.Categories {
      var _edges: List<SubCategoriesQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Nullability applies at two levels, the list and each entry; for example, "edges":
          // [null, {"node": null}] gives a two-item list whose first item is null and whose second
          // is an Edge with a null node.
          0 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // edges has no missingField check, so an absent key gives null just as an explicit null
      // does.
      return SubCategoriesQuery.Categories(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubCategoriesQuery.Categories) {
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  // Selection set for the response Edge type
  object Edge : Adapter<SubCategoriesQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubCategoriesQuery.Edge {
      var _node: SubCategoriesQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node so that Node.fromJson can rewind it for the fragment, and
          // the outer nullable() keeps a JSON null node as null.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubCategoriesQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubCategoriesQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  // Selection set for the response Node type
  object Node : Adapter<SubCategoriesQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubCategoriesQuery.Node {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
            // This depends on the buffering that Edge requested with obj(true).
            val categoryFragment = CategoryFragmentImpl_ResponseAdapter.CategoryFragment.fromJson(reader, customScalarAdapters)
      // A node without __typename makes missingField throw, which fails the whole response parse.
      return SubCategoriesQuery.Node(
        __typename = _typename ?: missingField(reader, "__typename"), categoryFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubCategoriesQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written first, so the fragment's fields join the same object as __typename.
      CategoryFragmentImpl_ResponseAdapter.CategoryFragment.toJson(writer, customScalarAdapters, value.categoryFragment)
    }
  }
}

/*
 * Maps the JSON response of UserStickersQuery to Kotlin objects and back through a tree of
 * adapters: Data holds Items, Items holds PageInfo and a nullable list of Edge, and each Edge
 * holds a cursor and an optional Node. Node reads __typename, rewinds, then lets the shared item
 * fragment adapter read the same object. Required fields are checked only after each object's read
 * loop ends, and toJson writes fields in a fixed order.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred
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
import com.fensalix.app.UserStickersQuery
import com.fensalix.app.fragment.ItemFragmentImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object UserStickersQuery_ResponseAdapter {


    @StabilityInferred(parameters = 0)
    object Data : Adapter<UserStickersQuery.Data> {
        /**
         * selectName returns the index of the matched name in this list, so 0 below stands for
         * "items".
         */
        val responseNames: List<String>  = listOf("items")


        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserStickersQuery.Data {
          var items: UserStickersQuery.Items? = null
          // Fields are gathered into locals while the loop runs, so their order in the JSON does
          // not matter.
          while (true) {
            when (reader.selectName(responseNames)) {
              0 -> items = UserStickersQuery_ResponseAdapter.Items.obj(false).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // If "items" never appeared, missingField throws and no Data object is built.
          return UserStickersQuery.Data(
            items = items ?: missingField(reader, "items")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserStickersQuery.Data) {
          writer.name("items")
          UserStickersQuery_ResponseAdapter.Items.obj(false).toJson(writer, customScalarAdapters, value.items)
        }
    }



    @StabilityInferred(parameters = 0)
    object Items : Adapter<UserStickersQuery.Items> {
        val responseNames: List<String>  = listOf("pageInfo", "edges")


        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserStickersQuery.Items {
          var pageInfo: UserStickersQuery.PageInfo? = null
          var edges: List<UserStickersQuery.Edge?>? = null
          while (true) {
            when (reader.selectName(responseNames)) {
              0 -> pageInfo = UserStickersQuery_ResponseAdapter.PageInfo.obj(false).fromJson(reader, customScalarAdapters)
              // An absent or null "edges" leaves edges null; inside a present array, each null
              // element stays null in the list.
              1 -> edges = UserStickersQuery_ResponseAdapter.Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // pageInfo must be present, while a missing edges list is allowed.
          return UserStickersQuery.Items(
            pageInfo = pageInfo ?: missingField(reader, "pageInfo"),
            edges = edges
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserStickersQuery.Items) {
          writer.name("pageInfo")
          UserStickersQuery_ResponseAdapter.PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
          writer.name("edges")
          // edges is written even when null, producing an explicit JSON null rather than dropping
          // the key.
          UserStickersQuery_ResponseAdapter.Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        }
    }



    @StabilityInferred(parameters = 0)
    object Edge : Adapter<UserStickersQuery.Edge> {
        val responseNames: List<String>  = listOf("cursor", "node")


        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserStickersQuery.Edge {
          var cursor: String? = null
          var node: UserStickersQuery.Node? = null
          while (true) {
            when (reader.selectName(responseNames)) {
              // cursor must arrive as a string; its presence is checked only after the loop.
              0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
              // Node is wrapped with obj(true) so the object is buffered and can be rewound inside
              // Node.fromJson; the nullable wrapper lets a JSON null node become null.
              1 -> node = UserStickersQuery_ResponseAdapter.Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A missing cursor throws through missingField, while a missing node simply stays null.
          return UserStickersQuery.Edge(
            cursor = cursor ?: missingField(reader, "cursor"),
            node = node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserStickersQuery.Edge) {
          writer.name("cursor")
          StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
          writer.name("node")
          UserStickersQuery_ResponseAdapter.Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }



    @StabilityInferred(parameters = 0)
    object PageInfo : Adapter<UserStickersQuery.PageInfo> {
        val responseNames: List<String>  = listOf("endCursor")


        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserStickersQuery.PageInfo {
          var endCursor: String? = null
          while (true) {
            when (reader.selectName(responseNames)) {
              // endCursor stays null both when the key is absent and when its value is JSON null.
              0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return UserStickersQuery.PageInfo(
            endCursor = endCursor
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserStickersQuery.PageInfo) {
          writer.name("endCursor")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }



    @StabilityInferred(parameters = 0)
    object Node : Adapter<UserStickersQuery.Node> {
        val responseNames: List<String>  = listOf("__typename")


        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserStickersQuery.Node {
          // Only __typename is matched on this pass; the fragment's fields are skipped until after
          // the rewind.
          var __typename: String? = null
          while (true) {
            when (reader.selectName(responseNames)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Go back to the start of the object so the fragment adapter reads it in full
          reader.rewind()
          // After the rewind, the fragment adapter starts from the first field of the buffered
          // node object and reads it in full.
          val itemFragment = ItemFragmentImpl_ResponseAdapter.ItemFragment.fromJson(reader, customScalarAdapters)
          // Because the fragment is read first, a node without __typename is reported only after
          // that read completes.
          return UserStickersQuery.Node(
            __typename = __typename ?: missingField(reader, "__typename"),
            itemFragment = itemFragment
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserStickersQuery.Node) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // The fragment's fields go into the node object already opened by the obj wrapper, next
          // to __typename, with no key of their own.
          ItemFragmentImpl_ResponseAdapter.ItemFragment.toJson(writer, customScalarAdapters, value.itemFragment)
        }
    }
}

/*
 * Converts the JSON response of UploadedItemsWithoutDateQuery into nested Kotlin objects and back,
 * with one adapter per level. Reading descends from Data into Items, which reads a PageInfo and a
 * list of Edge objects; each Edge reads a cursor and a Node, and Node takes its __typename before
 * handing the same node object to the shared item fragment adapter. Each fromJson collects fields
 * in whatever order they arrive and only then builds the result, calling missingField for required
 * fields that never appeared. Writing walks the same tree but emits fields in a fixed order.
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
import com.fensalix.app.UploadedItemsWithoutDateQuery
import com.fensalix.app.fragment.ItemFragmentImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object UploadedItemsWithoutDateQuery_ResponseAdapter {


    @StabilityInferred(parameters = 0)
    object Data : Adapter<UploadedItemsWithoutDateQuery.Data> {
        /**
         * Position in this list is what selectName returns, so index 0 in the when below means
         * "items".
         */
        val responseNames: List<String>  = listOf("items")


        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadedItemsWithoutDateQuery.Data {
          var items: UploadedItemsWithoutDateQuery.Items? = null
          // The loop ends once selectName reports no further known field in the current object;
          // only then is the result built.
          while (true) {
            when (reader.selectName(responseNames)) {
              // obj(false) makes the Items adapter open and close the JSON object itself,
              // streaming it without buffering.
              0 -> items = UploadedItemsWithoutDateQuery_ResponseAdapter.Items.obj(false).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // missingField throws rather than returning, so a Data object never carries a null items
          // value.
          return UploadedItemsWithoutDateQuery.Data(
            items = items ?: missingField(reader, "items")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadedItemsWithoutDateQuery.Data) {
          writer.name("items")
          UploadedItemsWithoutDateQuery_ResponseAdapter.Items.obj(false).toJson(writer, customScalarAdapters, value.items)
        }
    }



    @StabilityInferred(parameters = 0)
    object Items : Adapter<UploadedItemsWithoutDateQuery.Items> {
        val responseNames: List<String>  = listOf("pageInfo", "edges")


        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadedItemsWithoutDateQuery.Items {
          var pageInfo: UploadedItemsWithoutDateQuery.PageInfo? = null
          var edges: List<UploadedItemsWithoutDateQuery.Edge?>? = null
          while (true) {
            when (reader.selectName(responseNames)) {
              0 -> pageInfo = UploadedItemsWithoutDateQuery_ResponseAdapter.PageInfo.obj(false).fromJson(reader, customScalarAdapters)
              // The chain reads from the outside in: the whole list may be JSON null, and so may
              // each element; for example [null, {...}] becomes a two-element list whose first
              // entry is null.
              1 -> edges = UploadedItemsWithoutDateQuery_ResponseAdapter.Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Only pageInfo is required here: a response with no "edges" key yields edges = null,
          // not an error.
          return UploadedItemsWithoutDateQuery.Items(
            pageInfo = pageInfo ?: missingField(reader, "pageInfo"),
            edges = edges
            )
        }

        /**
         * Fields are written pageInfo first, then edges, whatever order they were read in; a null
         * edges is still written, as an explicit JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadedItemsWithoutDateQuery.Items) {
          writer.name("pageInfo")
          UploadedItemsWithoutDateQuery_ResponseAdapter.PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
          writer.name("edges")
          UploadedItemsWithoutDateQuery_ResponseAdapter.Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        }
    }



    @StabilityInferred(parameters = 0)
    object Edge : Adapter<UploadedItemsWithoutDateQuery.Edge> {
        val responseNames: List<String>  = listOf("cursor", "node")


        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadedItemsWithoutDateQuery.Edge {
          var cursor: String? = null
          var node: UploadedItemsWithoutDateQuery.Node? = null
          while (true) {
            when (reader.selectName(responseNames)) {
              // cursor is read as a non-null string and checked for presence below, unlike node,
              // which may be null or absent.
              0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
              // obj(true) buffers the node object in memory, which is what lets Node.fromJson call
              // rewind and read it a second time.
              1 -> node = UploadedItemsWithoutDateQuery_ResponseAdapter.Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return UploadedItemsWithoutDateQuery.Edge(
            cursor = cursor ?: missingField(reader, "cursor"),
            node = node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadedItemsWithoutDateQuery.Edge) {
          writer.name("cursor")
          StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
          writer.name("node")
          UploadedItemsWithoutDateQuery_ResponseAdapter.Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }



    @StabilityInferred(parameters = 0)
    object Node : Adapter<UploadedItemsWithoutDateQuery.Node> {
        val responseNames: List<String>  = listOf("__typename")


        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadedItemsWithoutDateQuery.Node {
          var __typename: String? = null
          // This first pass matches only __typename; every other field of the node is passed over
          // here and picked up by the fragment adapter.
          while (true) {
            when (reader.selectName(responseNames)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Go back to the start of the object so the fragment adapter reads it in full
          reader.rewind()
          // The fragment adapter reads the whole rewound object, so its fields come from the same
          // node JSON that supplied __typename.
          val itemFragment = ItemFragmentImpl_ResponseAdapter.ItemFragment.fromJson(reader, customScalarAdapters)
          // The __typename check runs after the fragment has been read, so a node lacking
          // __typename fails only once the fragment read has finished.
          return UploadedItemsWithoutDateQuery.Node(
            __typename = __typename ?: missingField(reader, "__typename"),
            itemFragment = itemFragment
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadedItemsWithoutDateQuery.Node) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // No writer.name call precedes this: the fragment adapter writes its fields straight
          // into the node object that the obj wrapper opened, beside __typename.
          ItemFragmentImpl_ResponseAdapter.ItemFragment.toJson(writer, customScalarAdapters, value.itemFragment)
        }
    }



    @StabilityInferred(parameters = 0)
    object PageInfo : Adapter<UploadedItemsWithoutDateQuery.PageInfo> {
        val responseNames: List<String>  = listOf("endCursor")


        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UploadedItemsWithoutDateQuery.PageInfo {
          var endCursor: String? = null
          while (true) {
            when (reader.selectName(responseNames)) {
              // A JSON null and a missing "endCursor" key both leave endCursor null, and neither
              // raises an error.
              0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return UploadedItemsWithoutDateQuery.PageInfo(
            endCursor = endCursor
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UploadedItemsWithoutDateQuery.PageInfo) {
          writer.name("endCursor")
          // The key is always written, so a null endCursor comes out as an explicit JSON null.
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }
}

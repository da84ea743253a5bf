/*
 * Converts the wallpaper query's JSON response into nested WallpaperWithTypeQuery values and
 * writes them back. Data holds Wallpapers, which holds a list of Edge, and each Edge has an
 * optional Node. Each fromJson reads the current object's fields by their index in a name list and
 * stops at any result it has no branch for. It then builds the value, calling missingField only
 * for required fields. Each toJson writes the same names, and the obj wrapper the parent applies
 * opens and closes the object. Node reads its object twice: once for __typename and once through
 * the wallpaper fragment adapter.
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
import com.fensalix.app.WallpaperWithTypeQuery
import com.fensalix.app.fragment.WallpaperFragmentImpl_ResponseAdapter

object WallpaperWithTypeQuery_ResponseAdapter {
    object Data : Adapter<WallpaperWithTypeQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WallpaperWithTypeQuery.Data {
            var _wallpapers: WallpaperWithTypeQuery.Wallpapers? = null
            while (true) {
                // selectName returns the position in wallpaperDataFieldNames, so that list and
                // these when branches must change together. A repeated wallpapers key replaces the
                // earlier value.
                when (reader.selectName(wallpaperDataFieldNames)) {
                    0 -> _wallpapers = Wallpapers.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response with no wallpapers field reaches missingField here, since Data requires
            // it.
            return WallpaperWithTypeQuery.Data(
                wallpapers = _wallpapers ?: missingField(reader, "wallpapers")
            )
        }

        val wallpaperDataFieldNames = listOf(
            "wallpapers"
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WallpaperWithTypeQuery.Data) {
            writer.name("wallpapers")
            Wallpapers.obj(false).toJson(writer, customScalarAdapters, value.wallpapers)
        }
    }

    object Wallpapers : Adapter<WallpaperWithTypeQuery.Wallpapers> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WallpaperWithTypeQuery.Wallpapers {
            var _edges: List<WallpaperWithTypeQuery.Edge?>? = null
            while (true) {
                when (reader.selectName(wallpapersFieldNames)) {
                    // Edges may be absent or null, and so may each item. For example, "edges":
                    // [null, {"node": null}] gives a two-item list whose first entry is null and
                    // whose second is an Edge with a null node.
                    0 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return WallpaperWithTypeQuery.Wallpapers(
                edges = _edges
            )
        }

        val wallpapersFieldNames = listOf(
            "edges"
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WallpaperWithTypeQuery.Wallpapers) {
            writer.name("edges")
            Edge.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    object Edge : Adapter<WallpaperWithTypeQuery.Edge> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WallpaperWithTypeQuery.Edge {
            var _node: WallpaperWithTypeQuery.Node? = null
            while (true) {
                when (reader.selectName(wallpaperEdgeFieldNames)) {
                    // obj(true) buffers the node object, which Node.fromJson needs because it
                    // calls rewind to read the same object a second time.
                    0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return WallpaperWithTypeQuery.Edge(
                node = _node
            )
        }

        val wallpaperEdgeFieldNames = listOf(
            "node"
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WallpaperWithTypeQuery.Edge) {
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object Node : Adapter<WallpaperWithTypeQuery.Node> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WallpaperWithTypeQuery.Node {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(wallpaperNodeFieldNames)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment is read from the same object, so go back to its start
            reader.rewind()
            val wallpaperFragment = WallpaperFragmentImpl_ResponseAdapter.WallpaperFragment.fromJson(reader, customScalarAdapters)

            // __typename is checked only after the fragment has been read, so a node without
            // __typename still fails even when the fragment fields parsed.
            return WallpaperWithTypeQuery.Node(
                __typename = _typename ?: missingField(reader, "__typename"),
                wallpaperFragment = wallpaperFragment
            )
        }

        val wallpaperNodeFieldNames = listOf(
            "__typename"
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WallpaperWithTypeQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same object right after __typename, matching the
            // single object that fromJson reads twice.
            WallpaperFragmentImpl_ResponseAdapter.WallpaperFragment.toJson(writer, customScalarAdapters, value.wallpaperFragment)
        }
    }
}

/*
 * Requests wallpapers whose type is in a given list and that are published and have an image,
 * capped at 300 by the query text. serializeVariables writes the types variable. The response
 * adapter decodes the reply into the Data, Wallpapers, Edge and Node chain, where each Node
 * carries its __typename and the fields shared through WallpaperFragment. rootField exposes the
 * same selection as a compiled field tree rooted at the Query type.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.WallpaperWithTypeQuery_ResponseAdapter
import com.fensalix.app.adapter.WallpaperWithTypeQuery_VariablesAdapter
import com.fensalix.app.fragment.WallpaperFragment

data class WallpaperWithTypeQuery(
    val types: List<String?>,
) : Query<WallpaperWithTypeQuery.Data> {
    override fun adapter(): ObjectAdapter<Data> = WallpaperWithTypeQuery_ResponseAdapter.Data.obj(
            false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        WallpaperWithTypeQuery_VariablesAdapter.run {
            writer.name("types")
            // Elements are written with a nullable adapter because the variable is declared
            // [String]!, so the list itself is required but a null entry is allowed.
            NullableStringAdapter.list().toJson(writer, customScalarAdapters, types)
        }
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Query.type
      ).selections(selections = com.fensalix.app.selections.WallpaperWithTypeQuerySelections.wallpapersFields)
      .build()



    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    data class Data(
        val wallpapers: Wallpapers,
    ) : Query.Data

    /**
     * Both the edges list and each edge in it may be null, so callers must skip nulls before
     * reaching a Node.
     */
    data class Wallpapers(
        val edges: List<Edge?>?,
    )

    data class Edge(
        val node: Node?,
    )

    data class Node(
        val __typename: String,
        val wallpaperFragment: WallpaperFragment,
    )

    companion object {
        val OPERATION_ID: String =
            "a1e0dcb26117242cf4c8cd1b7e330ac695a390174ccd010f60e7c99ee97cc1e8"

        val OPERATION_DOCUMENT: String =
            "query WallpaperWithType(\$types: [String]!) { wallpapers(where: { type: { in: \$types }  publish: { equalTo: true }  image: { exists: true }  } , first: 300) { edges { node { __typename ...WallpaperFragment } } } }  fragment WallpaperFragment on Wallpaper { objectId type createdAt updatedAt image { url } thumbnail_image { url } }"

        val OPERATION_NAME: String = "WallpaperWithType"
    }
}

/*
 * Describes, as Apollo compiled selections, a wallpapers query that keeps only published
 * wallpapers with an image whose type is in the types variable. Data nests wallpapers, edges, node
 * and then the shared Wallpaper fragment. No cursor, pageInfo or after argument is selected, so a
 * response holds only the first page, with its size set by first. Values are declared from the
 * leaves upward because Kotlin initializes object properties in declaration order.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.WallpaperFragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query
import com.fensalix.app.type.Wallpaper
import com.fensalix.app.type.WallpaperConnection
import com.fensalix.app.type.WallpaperEdge

object WallpaperWithTypeQuerySelections {
    /**
     * Selected so the node's concrete type can be checked against the Wallpaper fragment
     * condition.
     */
    private val __typename = CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    )
        .build()

    /**
     * Applies the shared wallpaper fragment's selections only when the node's type is Wallpaper.
     */
    private val __Wallpaper = CompiledFragment.Builder(
        typeCondition = "Wallpaper",
        possibleTypes = listOf("Wallpaper")
    )
        .selections(WallpaperFragmentSelections.wallpaperSelections)
        .build()

    private val __nodeFragmentFields = listOf(
        __typename,
        __Wallpaper
    )

    /**
     * Nullable, so an edge can arrive without a wallpaper.
     */
    private val __node = CompiledField.Builder(
        name = "node",
        type = Wallpaper.type
    )
        .selections(__nodeFragmentFields)
        .build()

    /**
     * Despite its name, this list holds the node field and is the selection set of each edge.
     */
    private val __nodeFields = listOf(
        __node
    )

    /**
     * A nullable list with nullable entries.
     */
    private val __edges = CompiledField.Builder(
        name = "edges",
        type = WallpaperEdge.type.list()
    )
        .selections(__nodeFields)
        .build()

    /**
     * Holds the edges field and is the whole selection of the wallpapers connection.
     */
    private val __edgeFields = listOf(
        __edges
    )

    // Only published wallpapers that have an image and one of the given types
    private val __wallpapers = CompiledField.Builder(
        name = "wallpapers",
        type = WallpaperConnection.type.notNull()
    )
        .arguments(listOf(
        CompiledArgument.Builder(Query.wallpapersFirstArgument).build(),
        CompiledArgument.Builder(Query.wallpapersWhereArgument)
            .value(mapOf(
                "image" to mapOf("exists" to true),
                "publish" to mapOf("equalTo" to true),
                "type" to mapOf("in" to CompiledVariable("types"))
            ))
            .build()
        ))
        .selections(__edgeFields)
        .build()

    @JvmField
    val nodeFragmentFields: List<CompiledSelection> = __nodeFragmentFields

    @JvmField
    val nodeFields: List<CompiledSelection> = __nodeFields

    @JvmField
    val edgeFields: List<CompiledSelection> = __edgeFields

    /**
     * Root list with the single wallpapers field and its filter arguments.
     */
    @JvmField
    val wallpapersFields: List<CompiledSelection> = listOf(__wallpapers)}

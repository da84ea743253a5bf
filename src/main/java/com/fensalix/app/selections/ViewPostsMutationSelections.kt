/*
 * Declares the viewPosts mutation selection: a single field of the schema's Any type that takes
 * the posts argument and selects no subfields.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.fensalix.app.type.Any
import com.fensalix.app.type.Mutation

object ViewPostsMutationSelections {
    private val __viewPosts = CompiledField.Builder(
        name = "viewPosts",
        type = Any.type
    )
        .arguments(listOf(
        CompiledArgument.Builder(Mutation.viewPostsPostsArgument).build()
        ))
        .build()

    @JvmField
    val viewPostsFields: List<CompiledSelection> = listOf(__viewPosts)}

/*
 * Describes the compiled selection shape of a query that loads one post and, when that post is a
 * PostOutfit, the users in its superlikes connection. The chain runs from post (with the
 * Query.queryArg77 argument) to interactions, then to superlikes (with
 * PostOutfitInteractions.interactionsArgument), then to edges and pageInfo. Each user node yields
 * a display name, objectId, username and profile picture url. Lists are declared from the
 * innermost outward, so every reference is already initialized.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.PostOutfitInteractions
import com.fensalix.app.type.PostUnion
import com.fensalix.app.type.Query
import com.fensalix.app.type.User
import com.fensalix.app.type.UserConnection
import com.fensalix.app.type.UserEdge

/**
 * Compiled selection sets of the query listing the users who super-liked a post.
 */
object GetSuperLikersQuerySelections {
    /**
     * Only endCursor and hasNextPage are selected, which is enough to ask for the following page.
     * endCursor is nullable.
     */
    val pageInfoFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "endCursor", type = GraphQLString.type)
            .build(),
        CompiledField
            .Builder(name = "hasNextPage", type = GraphQLBoolean.type.notNull())
            .build()
    )
    /**
     * url is non-null, but the profilePicture field that holds it is nullable, so a user may have
     * no picture at all.
     */
    val profilePictureFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "url", type = GraphQLString.type.notNull())
            .build()
    )
    /**
     * displayName and username are nullable, and objectId is the only required user field.
     */
    val userNodeFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "displayName", type = GraphQLString.type)
            .build(),
        CompiledField
            .Builder(name = "objectId", type = GraphQLID.type.notNull())
            .build(),
        CompiledField
            .Builder(name = "username", type = GraphQLString.type)
            .build(),
        CompiledField
            .Builder(name = "profilePicture", type = FileInfo.type)
            .selections(GetSuperLikersQuerySelections.profilePictureFields)
            .build()
    )
    val userEdgeFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "node", type = User.type)
            .selections(GetSuperLikersQuerySelections.userNodeFields)
            .build()
    )
    /**
     * pageInfo is required, while edges is a nullable list of nullable edges.
     */
    val userConnectionFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "pageInfo", type = PageInfo.type.notNull())
            .selections(GetSuperLikersQuerySelections.pageInfoFields)
            .build(),
        CompiledField
            .Builder(name = "edges", type = UserEdge.type.list())
            .selections(GetSuperLikersQuerySelections.userEdgeFields)
            .build()
    )
    val superlikesFields: List<CompiledField> = listOf<CompiledField>(
        CompiledField
            .Builder(name = "superlikes", type = UserConnection.type.notNull())
            .arguments(listOf(CompiledArgument.Builder(PostOutfitInteractions.interactionsArgument).build()))
            .selections(GetSuperLikersQuerySelections.userConnectionFields)
            .build()
    )
    val interactionsFields: List<CompiledField> = listOf<CompiledField>(
        CompiledField
            .Builder(name = "interactions", type = PostOutfitInteractions.type.notNull())
            .selections(GetSuperLikersQuerySelections.superlikesFields)
            .build()
    )
    /**
     * post is a PostUnion, yet only the PostOutfit fragment is given. For any other post kind, the
     * response holds __typename alone and no interactions.
     */
    val postOutfitFields = listOf<CompiledSelection>(
        CompiledField
            .Builder(name = "__typename", type = GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("PostOutfit", listOf("PostOutfit")).selections(GetSuperLikersQuerySelections.interactionsFields)
            .build()
    )
    /**
     * post is non-null, so this response shape has no null result for a missing post.
     */
    val postFields: List<CompiledField> = listOf<CompiledField>(
        CompiledField
            .Builder(name = "post", type = PostUnion.type.notNull())
            .arguments(listOf(CompiledArgument.Builder(Query.queryArg77).build()))
            .selections(GetSuperLikersQuerySelections.postOutfitFields)
            .build()
    )
}

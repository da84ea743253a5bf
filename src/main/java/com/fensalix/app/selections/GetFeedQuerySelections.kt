/*
 * Describes the compiled selection shape of the main feed query, rooted at getFeedMain, which
 * returns a post connection. The selections nest from the root down: the connection's count, edges
 * and pageInfo, then each edge's cursor and node. Each node is a PostUnion resolved through one
 * fragment per post kind, and the fields of each fragment and of PageInfo are defined in the
 * fragment selection objects. Lists are declared innermost first, so each one is initialized
 * before the list that refers to it.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.PageInfoFragmentSelections
import com.fensalix.app.fragment.selections.PostChallengeFragmentSelections
import com.fensalix.app.fragment.selections.PostGroupFragmentSelections
import com.fensalix.app.fragment.selections.PostItemFragmentSelections
import com.fensalix.app.fragment.selections.PostOutfitFragmentSelections
import com.fensalix.app.fragment.selections.PostRepostFragmentSelections
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.PostConnection
import com.fensalix.app.type.PostEdge
import com.fensalix.app.type.PostUnion
import com.fensalix.app.type.Query

/**
 * Compiled selection sets of the main feed query.
 */
object GetFeedQuerySelections {
    /**
     * __typename decides which of the five fragments applies to a node. A node of any union member
     * not listed here gets only __typename.
     */
    val postUnionFragments = listOf<CompiledSelection>(
        CompiledField
            .Builder(name = "__typename", type = GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("PostOutfit", listOf("PostOutfit")).selections(PostOutfitFragmentSelections.postOutfitFields).build(),
        CompiledFragment.Builder("PostGroup", listOf("PostGroup")).selections(PostGroupFragmentSelections.postGroupFields)
            .build(),
        CompiledFragment.Builder("PostChallenge", listOf("PostChallenge")).selections(PostChallengeFragmentSelections.postChallengeSelections).build(),
        CompiledFragment.Builder("PostItem", listOf("PostItem")).selections(PostItemFragmentSelections.postItemFields).build(),
        CompiledFragment.Builder("PostRepost", listOf("PostRepost")).selections(PostRepostFragmentSelections.repostFields).build()
    )
    /**
     * cursor is non-null on every edge, while node may be null.
     */
    val postEdgeFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "node", type = PostUnion.type)
            .selections(GetFeedQuerySelections.postUnionFragments)
            .build(),
        CompiledField
            .Builder(name = "cursor", type = GraphQLString.type.notNull())
            .build()
    )
    val pageInfoFragmentSelections = listOf<CompiledSelection>(
        CompiledField
            .Builder(name = "__typename", type = GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("PageInfo", listOf("PageInfo")).selections(PageInfoFragmentSelections.pageInfoSelections)
            .build()
    )
    /**
     * Here edges is a non-null list whose entries may still be null, because notNull wraps the
     * list rather than its items. pageInfo is read through a fragment instead of an inline field
     * list.
     */
    val postConnectionFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "count", type = GraphQLInt.type.notNull())
            .build(),
        CompiledField
            .Builder(name = "edges", type = PostEdge.type.list().notNull())
            .selections(GetFeedQuerySelections.postEdgeFields)
            .build(),
        CompiledField
            .Builder(name = "pageInfo", type = PageInfo.type.notNull())
            .selections(GetFeedQuerySelections.pageInfoFragmentSelections)
            .build()
    )
    /**
     * The single argument, from Query.queryArg76, is declared with no literal value, and every
     * other selection in this object hangs off this root field.
     */
    val getFeedFields: List<CompiledField> = listOf<CompiledField>(
        CompiledField
            .Builder(name = "getFeedMain", type = PostConnection.type.notNull())
            .arguments(listOf(CompiledArgument.Builder(Query.queryArg76).build()))
            .selections(GetFeedQuerySelections.postConnectionFields)
            .build()
    )
}

/*
 * Describes a GraphQL query that fetches one page of the users who superliked a post, chosen by
 * postId and positioned by cursor. The Apollo runtime sends either document() or the fixed id().
 * It writes the two variables through serializeVariables and decodes the reply through adapter()
 * into the nested Data classes, following the selections named in rootField(). Those classes
 * mirror the query text field for field, so changing one means changing the document, the
 * selections and the response adapter together.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.GetSuperLikersQuery_ResponseAdapter

data class GetSuperLikersQuery(
  val postId: String,
  val cursor: String
) : Query<GetSuperLikersQuery.Data> {
  override fun id(): String =
      "51bdcf9d084f10bc78f46ffbc4a4a954725a7f841196ddd2072b0c085fee2d27"

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GetSuperLikersQuerySelections.postFields)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * Both variables are required in the document, so each is always written, and postId, though
   * declared ID!, goes out as a JSON string.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    writer.name("postId")
    StringAdapter.toJson(writer, customScalarAdapters, postId)
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, cursor)
  }

  override fun adapter(): ObjectAdapter<Data> = GetSuperLikersQuery_ResponseAdapter.Data.obj()

  data class Data(
    val post: Post
  ) : Query.Data

  /**
   * onPostOutfit is filled only when __typename is PostOutfit, matching the inline fragment, and
   * it stays null for any other kind of post.
   */
  data class Post(
    val __typename: String,
    val onPostOutfit: OnPostOutfit?
  )

  data class OnPostOutfit(
    val interactions: Interactions
  )

  data class Interactions(
    val superlikes: Superlikes
  )

  /**
   * Both the edge list and each edge in it may be null, so callers must skip nulls before reading
   * a node.
   */
  data class Superlikes(
    val pageInfo: PageInfo,
    val edges: List<Edge?>?
  )

  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean
  )

  data class Edge(
    val node: Node?
  )

  data class Node(
    val displayName: String?,
    val objectId: String,
    val username: String?,
    val profilePicture: ProfilePicture?
  )

  data class ProfilePicture(
    val url: String
  )

  companion object {
    const val OPERATION_DOCUMENT: String =
        "query GetSuperLikers(\$postId: ID!, \$cursor: String!) { post(id: \$postId) { __typename ... on PostOutfit { interactions { superlikes(cursor: \$cursor) { pageInfo { endCursor hasNextPage } edges { node { displayName objectId username profilePicture { url } } } } } } } }"

    const val OPERATION_NAME: String = "GetSuperLikers"
  }
}

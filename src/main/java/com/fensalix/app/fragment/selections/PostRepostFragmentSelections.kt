/*
 * Describes the fields fetched for a repost: its own id, author and posting time, plus the post it
 * reposts. The reposted post is a union whose branches reuse the full field lists of other post
 * kinds. Changes to those objects therefore also change what a repost fetches. The author
 * selection has the same __typename and User fragment shape as the other post kinds.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.RepostedPostUnion
import com.fensalix.app.type.User

object PostRepostFragmentSelections {
  val userSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = PostUserFragmentSelections.postUserSelections
    ).build()
  )

  /**
   * repostedPost is non-null, but which fields arrive depends on __typename. "PostChallenge" gets
   * the challenge post selections, "PostItem" gets PostItemFragmentSelections.postItemFields, and
   * any other type name yields only __typename.
   */
  val repostedPostSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PostChallenge",
      possibleTypes = listOf("PostChallenge")
    ).selections(
      selections = PostChallengeFragmentSelections.postChallengeSelections
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PostItem",
      possibleTypes = listOf("PostItem")
    ).selections(
      selections = PostItemFragmentSelections.postItemFields
    ).build()
  )

  /**
   * All four fields are declared non-null. This list must stay below userSelections and
   * repostedPostSelections, because object initializers run in declaration order.
   */
  val repostFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "postedBy",
      type = User.type.notNull()
    ).selections(
      selections = userSelections
    ).build(),
    CompiledField.Builder(
      name = "postedAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "repostedPost",
      type = RepostedPostUnion.type.notNull()
    ).selections(
      selections = repostedPostSelections
    ).build()
  )
}

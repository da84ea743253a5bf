/*
 * Builds the selection for a post tied to a challenge. postChallengeSelections is the root, and
 * its postedBy and challenge fields each nest a list that reads __typename and then applies a
 * fragment taken from another selections object. All four root fields are marked non-null: id,
 * poster, posting date and challenge.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Contest
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.User

object PostChallengeFragmentSelections {
  /**
   * postedBy applies PostUserFragmentSelections.postUserSelections only when __typename is User.
   */
  val postedByUserSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
        .build(),
        CompiledFragment.Builder(
          typeCondition = "User",
          possibleTypes = listOf(
            "User"
          )
        )
        .selections(com.fensalix.app.fragment.selections.PostUserFragmentSelections.postUserSelections)
        .build()
    )

  /**
   * challenge applies ChallengeFragmentSelections.fields when __typename is Contest. Both nested
   * lists must stay above postChallengeSelections, which references them during initialization.
   */
  val challengeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
        .build(),
        CompiledFragment.Builder(
          typeCondition = "Contest",
          possibleTypes = listOf(
            "Contest"
          )
        )
        .selections(com.fensalix.app.fragment.selections.ChallengeFragmentSelections.fields)
        .build()
    )

  val postChallengeSelections: List<CompiledField> = listOf(
        CompiledField.Builder("objectId", GraphQLID.type.notNull())
        .build(),
        CompiledField.Builder("postedBy", User.type.notNull())
        .selections(postedByUserSelections)
        .build(),
        CompiledField.Builder("postedAt", Date.type.notNull())
        .build(),
        CompiledField.Builder("challenge", Contest.type.notNull())
        .selections(challengeSelections)
        .build()
    )
}

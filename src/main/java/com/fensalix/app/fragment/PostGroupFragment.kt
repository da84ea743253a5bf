/*
 * Holds the selected fields of a group post as immutable data. The nested wrappers each pair a
 * __typename with a fragment, so posted-by, description and group details reuse their own fragment
 * types, while external data is optional.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

data class PostGroupFragment(
  val objectId: String,
  val postedBy: PostedBy,
  val postedAt: Date,
  val description: Description?,
  val group: Group,
  val external: External?,
) : Fragment.Data {
  data class PostedBy(
    val __typename: String,
    val postUserFragment: PostUserFragment,
  )

  data class Description(
    val __typename: String,
    val postDescriptionFragment: PostDescriptionFragment,
  )

  data class Group(
    val __typename: String,
    val groupFragment: GroupFragment,
  )

  data class External(
    val activityCombination: ActivityCombination?,
  )

  data class ActivityCombination(
    val objectId: String,
    val type: String,
  )
}

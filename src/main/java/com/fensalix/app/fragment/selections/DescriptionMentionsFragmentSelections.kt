/*
 * Describes the fields requested for a mention as Apollo compiled selections: an id, the content,
 * start and end numbers, and a user. The user's fields come from UserFragmentSelections through a
 * fragment on User. mentionFields is the entry list, and it nests userTypeSelections under the
 * user field. Because that shared user list is pulled in here, changing it changes what every
 * mention reads.
 */
package com.fensalix.app.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.User

@StabilityInferred(parameters = 0)
public object DescriptionMentionsFragmentSelections {
  /**
   * Declared before mentionFields because object properties initialize in declaration order. If it
   * were moved below, the user field would receive an uninitialized list while the object is being
   * set up.
   */
  public val userTypeSelections: List<CompiledSelection> = run {
    val builder = CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    )
    // The result of selections is discarded; the call fills in the builder itself, so the fragment
    // made by builder.build() below carries the User fields.
    builder.selections(
      selections =
          UserFragmentSelections.userSelections
    )
    // __typename is always selected next to the fragment, so the returned type name can be matched
    // against possibleTypes before the User fields are applied.
    listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      builder.build()
    )
  }

  public val mentionFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "start",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(
      selections = userTypeSelections
    ).build()
  )
}

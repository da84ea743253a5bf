/*
 * Lists the fields a challenge record selects, with nested selections for its image and owner
 * declared before fields so they are initialised first. Only objectId is required at the top
 * level. The image selects just its required url. The owner takes its fields from
 * UserFragmentSelections when its __typename is User.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.User

object ChallengeFragmentSelections {
  /**
   * Unlike the category icons, only url is selected here, so name is never read for a challenge
   * image.
   */
  val imageSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "url", type = GraphQLString.type.notNull()).build()
  )

  val userSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "User",
          possibleTypes = listOf("User")
      ).selections(
          selections = UserFragmentSelections.userSelections
      ).build()
  )

  /**
   * Every field except objectId is nullable, including owner and image.
   */
  val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "objectId", type = GraphQLID.type.notNull()).build(),
      CompiledField.Builder(name = "name",
          type = GraphQLString.type).build(),
      CompiledField.Builder(name = "status",
          type = GraphQLString.type).build(),
      CompiledField.Builder(name = "type",
          type = GraphQLString.type).build(),
      CompiledField.Builder(name = "userCount",
          type = GraphQLFloat.type).build(),
      CompiledField.Builder(name = "content",
          type = GraphQLString.type).build(),
      CompiledField.Builder(name = "image",
          type = FileInfo.type).selections(
          selections = ChallengeFragmentSelections.imageSelections
      ).build(),
      CompiledField.Builder(name = "owner",
          type = User.type).selections(
          selections = ChallengeFragmentSelections.userSelections
      ).build()
  )
}

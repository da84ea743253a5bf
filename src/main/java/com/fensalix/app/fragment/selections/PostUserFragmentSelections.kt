/*
 * Describes, as Apollo selection trees, which user fields the PostUser fragment reads.
 * postUserSelections is the root, and the other lists are the sub-selections placed under its
 * object-typed fields. The userRoles and subscriber entries each pair __typename with an inline
 * fragment, so each returned object's type name decides whether the fragment's fields are read as
 * well. Object properties are initialized from top to bottom, so each nested list must stay
 * declared above the list that refers to it.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Any
import com.fensalix.app.type.ArrayResult
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Subscriber

object PostUserFragmentSelections {
  /**
   * Sub-selection for profilePicture. Only url is requested, and it is non-null only inside a
   * FileInfo object that may itself be null.
   */
  val profilePictureSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  val elementValueSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "value",
          type = Any.type.notNull()
      )
      .build()
  )

  /**
   * Applied to each userRoles item. An item whose __typename is Element also has its non-null
   * value read; an item with any other type name gives only __typename.
   */
  val userRolesSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      )
      .build(),
      CompiledFragment.Builder(
          typeCondition = "Element",
          possibleTypes = listOf("Element")
      )
      .selections(elementValueSelections)
      .build()
  )

  /**
   * The Subscriber inline fragment reuses SubscriberFragmentSelections.typeSelections, so a field
   * added there is read here too.
   */
  val subscriberSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      )
      .build(),
      CompiledFragment.Builder(
          typeCondition = "Subscriber",
          possibleTypes = listOf("Subscriber")
      )
      .selections(SubscriberFragmentSelections.typeSelections)
      .build()
  )

  /**
   * Root list. Only objectId is non-null, so every other field may come back null. userRoles is
   * list() over a non-notNull ArrayResult, so both the list and each of its items may be null.
   * Unlike UserFragmentSelections.userSelections, this list has no id field.
   */
  val postUserSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "hasUsername",
          type = GraphQLBoolean.type
      )
      .build(),
      CompiledField.Builder(
          name = "username",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "profilePicture",
          type = FileInfo.type
      )
      .selections(profilePictureSelections)
      .build(),
      CompiledField.Builder(
          name = "displayName",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "userRoles",
          type = ArrayResult.type.list()
      )
      .selections(userRolesSelections)
      .build(),
      CompiledField.Builder(
          name = "subscriber",
          type = Subscriber.type
      )
      .selections(subscriberSelections)
      .build()
  )
}

/*
 * Describes, as Apollo compiled selections, what a post description fetches: its required content
 * text and a mentions list whose entries are read as a User or a Mention according to the
 * __typename the server reports.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.PostDescriptionMention

object PostDescriptionFragmentSelections {
  /**
   * The __typename field lets the runtime pick a branch. A mention with __typename "User" gets the
   * shared user fields, one with "Mention" gets the mention fields, and any other type name gets
   * only __typename.
   */
  val mentionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserFragmentSelections.userSelections
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Mention",
      possibleTypes = listOf("Mention")
    ).selections(
      selections = DescriptionMentionsFragmentSelections.mentionFields
    ).build()
  )

  /**
   * This list must stay below mentionSelections because object initializers run top to bottom. The
   * mentions list itself may be null, but no element in it may be.
   */
  val descriptionFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "content",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mentions",
      type = PostDescriptionMention.type.notNull().list()
    ).selections(
      selections = mentionSelections
    ).build()
  )
}

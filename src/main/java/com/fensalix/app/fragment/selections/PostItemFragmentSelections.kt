/*
 * Declares the selection tree for an item post: its id, author, posting time, the required item,
 * interaction counters and flags, and an optional description. The author, the item and the
 * description are each read through __typename plus a fragment that reuses shared selections from
 * another object. The interactions are selected inline as plain scalars.
 * PostRepostFragmentSelections embeds postItemFields directly, so any change here also changes
 * what a reposted item post fetches.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Item
import com.fensalix.app.type.PostDescription
import com.fensalix.app.type.PostItemInteractions
import com.fensalix.app.type.User

object PostItemFragmentSelections {
  /**
   * This has the same shape as the author selection of the other post kinds. The shared post-user
   * fields apply when __typename is "User".
   */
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
   * The shared item fields from ItemFragmentSelections.itemFields apply only when the item's
   * __typename is "Item".
   */
  val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Item",
      possibleTypes = listOf("Item")
    ).selections(
      selections = ItemFragmentSelections.itemFields
    ).build()
  )

  /**
   * These are three non-null scalars selected with no __typename and no fragment: one Int count,
   * favoriteCount, and two Boolean flags, isFavorite and isInCollection.
   */
  val interactionsFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "favoriteCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isFavorite",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isInCollection",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * This wraps the shared content and mentions selection so that it applies when __typename is
   * "PostDescription".
   */
  val descriptionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PostDescription",
      possibleTypes = listOf("PostDescription")
    ).selections(
      selections = PostDescriptionFragmentSelections.descriptionFields
    ).build()
  )

  /**
   * Only description is nullable here. objectId, postedBy, postedAt, item and interactions are
   * declared non-null. The list must stay below the four lists it embeds, because object
   * initializers run top to bottom.
   */
  val postItemFields: List<CompiledField> = listOf(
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
      name = "item",
      type = Item.type.notNull()
    ).selections(
      selections = itemSelections
    ).build(),
    CompiledField.Builder(
      name = "interactions",
      type = PostItemInteractions.type.notNull()
    ).selections(
      selections = interactionsFields
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = PostDescription.type
    ).selections(
      selections = descriptionSelections
    ).build()
  )
}

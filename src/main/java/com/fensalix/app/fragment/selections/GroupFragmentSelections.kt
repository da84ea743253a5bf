/*
 * Declares the Apollo compiled selections for a group: scalar fields, an owner and mention entries
 * that reuse the shared user and mention lists, an image reduced to its url, and tags read as
 * Element values. Each object-typed field carries its own nested selection list. Fragment-based
 * lists pair a __typename field with a CompiledFragment, so the type condition is checked for each
 * object. All nested lists sit above groupFields because it reads them while the object
 * initializes.
 */
package com.fensalix.app.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Any
import com.fensalix.app.type.ArrayResult
import com.fensalix.app.type.Date
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.User

@StabilityInferred(parameters = 0)
public object GroupFragmentSelections {
  /**
   * This fragment on Mention reuses DescriptionMentionsFragmentSelections.mentionFields, so a
   * group's mentions carry the same user sub-selection as mentions anywhere else that uses that
   * list.
   */
  public val mentionSelections: List<CompiledSelection> = run {
    val builder = CompiledFragment.Builder(
      typeCondition = "Mention",
      possibleTypes = listOf("Mention")
    )
    builder.selections(
      selections =
          DescriptionMentionsFragmentSelections.mentionFields
    )
    listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      builder.build()
    )
  }

  public val ownerSelections: List<CompiledSelection> = run {
    val builder = CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    )
    builder.selections(
      selections =
          UserFragmentSelections.userSelections
    )
    listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      builder.build()
    )
  }

  /**
   * Only url is read for the group image, whereas FileInfoFragmentSelections also reads name.
   */
  public val imageFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * value uses the Any type with notNull, so each tag element must carry a value, but its shape is
   * not constrained here.
   */
  public val elementValueFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "value",
      type = Any.type.notNull()
    ).build()
  )

  /**
   * Same pattern as mentionSelections, but guarded by Element. Every tag entry yields __typename,
   * and value is read only when that name is Element.
   */
  public val tagSelections: List<CompiledSelection> = run {
    val builder = CompiledFragment.Builder(
      typeCondition = "Element",
      possibleTypes = listOf("Element")
    )
    builder.selections(
      selections = elementValueFields
    )
    listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      builder.build()
    )
  }

  /**
   * mentions and tags are ArrayResult.type.list() with no notNull on the list or on its items, so
   * the list and each entry may be null. For each entry, __typename picks the branch. For example,
   * an entry typed Mention gets all five mention fields, while an entry of any other type yields
   * only __typename. Only objectId, name, memberCount and createdAt are non-null; every other
   * field may be null.
   */
  public val groupFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "objectId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mentions",
      type = ArrayResult.type.list()
    ).selections(
      selections = mentionSelections
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(
      selections = ownerSelections
    ).build(),
    CompiledField.Builder(
      name = "memberCount",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = FileInfo.type
    ).selections(
      selections = imageFields
    ).build(),
    CompiledField.Builder(
      name = "shout",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isPrivate",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "shoutedAt",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tags",
      type = ArrayResult.type.list()
    ).selections(
      selections = tagSelections
    ).build(),
    CompiledField.Builder(
      name = "requestCount",
      type = GraphQLFloat.type
    ).build()
  )
}

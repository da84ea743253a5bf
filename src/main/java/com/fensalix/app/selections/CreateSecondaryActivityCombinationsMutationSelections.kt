/*
 * Describes the createActivityCombination mutation as a tree of compiled selections: the nested
 * input it sends and the fields it reads back, for Apollo's runtime (such as its normalized cache)
 * to walk. Data builds bottom up. The small objectId lists feed __activityCombination, which
 * __selections1 wraps under the payload's non-null activityCombination field. _root then attaches
 * that to the mutation field together with its argument. Object properties initialize in
 * declaration order, so every list must sit above the list that uses it, or the reference would
 * still be null when read.
 */
package com.fensalix.app.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.ActivityCombination
import com.fensalix.app.type.CreateActivityCombinationPayload
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.User

@StabilityInferred(parameters = 0)
public object CreateSecondaryActivityCombinationsMutationSelections {
  /**
   * The nested combination, the recipient and the sender each read only their non-null objectId,
   * which is why these three lists are identical.
   */
  private val __activityCombination1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __toUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __fromUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Of these seven fields, only objectId and createdAt are non-null; type, content and the three
   * nested objects may come back null.
   */
  private val __activityCombination: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "objectId", 
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt", 
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "activityCombination", 
      type = ActivityCombination.type
    ).selections(__activityCombination1).build(),
    CompiledField.Builder(
      name = "toUser", 
      type = User.type
    ).selections(__toUser).build(),
    CompiledField.Builder(
      name = "fromUser", 
      type = User.type
    ).selections(__fromUser).build()
  )

  private val __selections1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activityCombination", 
      type = ActivityCombination.type.notNull()
    ).selections(__activityCombination).build()
  )

  /**
   * Each CompiledVariable is filled from the operation's variables when the argument is resolved.
   * The input field type takes the variable activityCombinationType rather than one named type.
   * Every relation goes through a nested link object; for example, fromUser becomes {link:
   * $fromUserLink}.
   */
  public val _root: List<CompiledSelection> =
      listOf(CompiledField.Builder(name = "createActivityCombination", type =
      CreateActivityCombinationPayload.type)
      .arguments(listOf(
      CompiledArgument.Builder(Mutation.__createActivityCombination_input).value(mapOf(
      "fields" to mapOf(
      "ACL" to CompiledVariable("ACL"),
      "type" to CompiledVariable("activityCombinationType"),
      "fromUser" to mapOf(
      "link" to CompiledVariable("fromUserLink")
      ),
      "toUser" to mapOf(
      "link" to CompiledVariable("toUserLink")
      ),
      "publicCombination" to mapOf(
      "link" to CompiledVariable("publicCombinationLink")
      ),
      "content" to CompiledVariable("content"),
      "activityCombination" to mapOf(
      "link" to CompiledVariable("activityCombinationLink")
      ),
      "group" to mapOf(
      "link" to CompiledVariable("groupLink")
      )
      )
      )).build())
      )
      .selections(__selections1).build())
}

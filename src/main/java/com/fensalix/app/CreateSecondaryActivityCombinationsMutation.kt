/*
 * Describes a GraphQL mutation, for the Apollo Kotlin client, that creates an activity combination
 * linked to another combination by ID. The client calls serializeVariables to write the two
 * required variables and any optional variables that are present. The request carries
 * OPERATION_DOCUMENT or OPERATION_ID, and adapter() parses the reply into the nested Data classes,
 * which mirror the selection set at the end of the document. equals and hashCode both use all
 * eight constructor values, so two instances with identical inputs count as the same operation.
 */
package com.fensalix.app

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.CreateSecondaryActivityCombinationsMutation_ResponseAdapter
import com.fensalix.app.type.ACLInput
import com.fensalix.app.type.adapter.ACLInput_InputAdapter
import java.util.Date

/**
 * Each Optional input has three states: Absent leaves the variable out of the JSON, Present(null)
 * sends an explicit null, and Present(value) sends the value. activityCombinationId and type are
 * plain Strings and are always sent.
 */
@StabilityInferred(parameters = 0)
class CreateSecondaryActivityCombinationsMutation(
  val activityCombinationId: String,
  val type: String,
  val fromUser: Optional<String?>,
  val toUser: Optional<String?>,
  val publicCombination: Optional<String?>,
  val acl: Optional<ACLInput?>,
  val group: Optional<String?>,
  val content: Optional<String?>,
) : Mutation<CreateSecondaryActivityCombinationsMutation.Data> {
  /**
   * Returns the companion constant, so every instance reports the same ID whatever its variables.
   */
  public override fun id(): String = OPERATION_ID

  /**
   * Builds the selection tree under the root "data" field from the generated selections object,
   * typed as the schema's Mutation root type.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
  ).selections(selections = com.fensalix.app.selections.CreateSecondaryActivityCombinationsMutationSelections._root)
  .build()

  public override fun name(): String = "CreateSecondaryActivityCombinations"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The two non-null variables are written unconditionally because the document declares them as
    // ID! and String!. withDefaultValues is never read, since no variable in the document declares
    // a default.
    writer.name("activityCombinationId")
    StringAdapter.toJson(writer, customScalarAdapters, activityCombinationId)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, type)
    // For example, fromUser = Optional.Absent writes no fromUser key, while Optional.Present(null)
    // writes "fromUser": null.
    if (fromUser is Optional.Present) {
      writer.name("fromUser")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, fromUser)
    }
    if (toUser is Optional.Present) {
      writer.name("toUser")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, toUser)
    }
    if (publicCombination is Optional.Present) {
      writer.name("publicCombination")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, publicCombination)
    }
    if (acl is Optional.Present) {
      writer.name("acl")
      // The ACL input goes through its own input adapter, wrapped to accept null and to unwrap the
      // Present value.
      ACLInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, acl)
    }
    if (group is Optional.Present) {
      writer.name("group")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, group)
    }
    if (content is Optional.Present) {
      writer.name("content")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, content)
    }
  }

  /**
   * Turns the response JSON into Data through the generated response adapter.
   */
  public override fun adapter(): ObjectAdapter<Data> =
      CreateSecondaryActivityCombinationsMutation_ResponseAdapter.Data.obj(false)

  /**
   * Optional fields compare by their wrapped state, so an instance with acl = Absent is not equal
   * to one with acl = Present(null).
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CreateSecondaryActivityCombinationsMutation) {
      return false
    }
    if (activityCombinationId != other.activityCombinationId) {
      return false
    }
    if (type != other.type) {
      return false
    }
    if (fromUser != other.fromUser) {
      return false
    }
    if (toUser != other.toUser) {
      return false
    }
    if (publicCombination != other.publicCombination) {
      return false
    }
    if (acl != other.acl) {
      return false
    }
    if (group != other.group) {
      return false
    }
    if (content != other.content) {
      return false
    }
    return true
  }

  /**
   * Folds the same eight values with the multiplier 31, in the same order as equals, so equal
   * instances hash equally. For example, with hashes a and b for the first two fields, the second
   * step yields 31*a+b.
   */
  public override fun hashCode(): Int {
    var result = activityCombinationId.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + fromUser.hashCode()
    result = 31 * result + toUser.hashCode()
    result = 31 * result + publicCombination.hashCode()
    result = 31 * result + acl.hashCode()
    result = 31 * result + group.hashCode()
    result = 31 * result + content.hashCode()
    return result
  }

  public override fun toString(): String =
      "CreateSecondaryActivityCombinationsMutation(activityCombinationId=$activityCombinationId, type=$type, fromUser=$fromUser, toUser=$toUser, publicCombination=$publicCombination, acl=$acl, group=$group, content=$content)"

  /**
   * Root of the parsed reply; it is null when the reply's createActivityCombination field is null.
   */
  @StabilityInferred(parameters = 0)
  public data class Data(
    public val createActivityCombination: CreateActivityCombination?,
  ) : Mutation.Data

  @StabilityInferred(parameters = 0)
  public data class CreateActivityCombination(
    public val activityCombination: ActivityCombination,
  )

  /**
   * activityCombination here is the combination that the request linked through
   * activityCombinationId, and only its objectId is selected, as for toUser and fromUser.
   */
  @StabilityInferred(parameters = 0)
  public data class ActivityCombination(
    public val objectId: String,
    public val type: String?,
    public val createdAt: Date,
    public val content: String?,
    public val activityCombination: ActivityCombination1?,
    public val toUser: ToUser?,
    public val fromUser: FromUser?,
  )

  @StabilityInferred(parameters = 0)
  public data class ActivityCombination1(
    public val objectId: String,
  )

  @StabilityInferred(parameters = 0)
  public data class ToUser(
    public val objectId: String,
  )

  @StabilityInferred(parameters = 0)
  public data class FromUser(
    public val objectId: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "45c090a43a455bd9d6aa31eb6b27323aa125a3758584201b20ed93b7eccb55c7"

    /**
     * Each ID variable is placed inside a { link: ... } pointer input, while type, ACL and content
     * are passed as they are.
     */
    public val OPERATION_DOCUMENT: String = "mutation CreateSecondaryActivityCombinations(\$activityCombinationId: ID!, \$type: String!, \$fromUser: ID, \$toUser: ID, \$publicCombination: ID, \$acl: ACLInput, \$group: ID, \$content: String) { createActivityCombination(input: { fields: { activityCombination: { link: \$activityCombinationId }  type: \$type ACL: \$acl fromUser: { link: \$fromUser }  toUser: { link: \$toUser }  publicCombination: { link: \$publicCombination }  group: { link: \$group }  content: \$content }  } ) { activityCombination { objectId type createdAt content activityCombination { objectId } toUser { objectId } fromUser { objectId } } } }"
  }
}

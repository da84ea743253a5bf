/*
 * Describes the ConfigureGroup GraphQL mutation for the Apollo client. The constructor values
 * become the operation's variables, serializeVariables writes them as JSON, and document()
 * supplies the text that updates a group's name, description and tags. The response is parsed by
 * the adapter from adapter() into Data, whose nullable updateGroup wraps a Group carrying its
 * __typename and a GroupFragment. The id, document and name overrides all return companion
 * constants, so the three stay in step.
 */
package com.fensalix.app

import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.ConfigureGroupMutation_ResponseAdapter
import com.fensalix.app.fragment.GroupFragment

/**
 * tags is an Optional, so a caller can leave it out entirely with Absent or send it with Present,
 * even as an explicit Present(null). The other three values are always sent.
 */
@StabilityInferred(parameters = 0)
class ConfigureGroupMutation(
  val groupId: String,
  val name: String,
  val description: String,
  val tags: Optional<List<Any?>?>,
) : Mutation<ConfigureGroupMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Describes the response shape: a root field named data of the schema's Mutation type, whose
   * child fields come from the generated updateGroup selection set.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.ConfigureGroupMutationSelections.updateGroupSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The three required variables are written first, in a fixed order, with one StringAdapter
    // reused for all of them.
    writer.name("groupId")
    val stringAdapter = StringAdapter
    stringAdapter.toJson(writer, customScalarAdapters, groupId)
    writer.name("name")
    stringAdapter.toJson(writer, customScalarAdapters, name)
    writer.name("description")
    stringAdapter.toJson(writer, customScalarAdapters, description)
    // Tags are only written when a value is present
    if (tags is Optional.Present) {
      writer.name("tags")
      // Read the adapter chain from the inside out. present() unwraps the Optional, nullable()
      // lets Present(null) go out as a JSON null, and list() writes each element through
      // NullableAnyAdapter, which also accepts null items.
      NullableAnyAdapter.list().nullable().present().toJson(writer, customScalarAdapters, tags)
    }
  }

  /**
   * obj(false) wraps the generated Data adapter without buffering the JSON object first.
   */
  override fun adapter(): ObjectAdapter<Data> = ConfigureGroupMutation_ResponseAdapter.Data.obj(false)

  /**
   * Two mutations are equal only when all four variables match. tags compares the Optional
   * wrappers themselves, so Absent and Present(null) count as different.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConfigureGroupMutation) return false
    if (groupId != other.groupId) return false
    if (name != other.name) return false
    if (description != other.description) return false
    if (tags != other.tags) return false
    return true
  }

  /**
   * Uses the 31-multiplier hash over the same four fields that equals checks, so equal mutations
   * hash alike. For example, field hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
   */
  override fun hashCode(): Int {
    var result = groupId.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + tags.hashCode()
    return result
  }

  override fun toString(): String = "ConfigureGroupMutation(groupId=$groupId, name=$name, description=$description, tags=$tags)"

  @StabilityInferred(parameters = 0)
  class Data(
    val updateGroup: UpdateGroup?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateGroup != other.updateGroup) return false
      return true
    }

    /**
     * A null updateGroup hashes to 0, which agrees with equals treating two nulls as equal.
     */
    override fun hashCode(): Int = updateGroup?.hashCode() ?: 0

    override fun toString(): String = "Data(updateGroup=$updateGroup)"
  }

  @StabilityInferred(parameters = 0)
  class UpdateGroup(
    val group: Group,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateGroup) return false
      if (group != other.group) return false
      return true
    }

    override fun hashCode(): Int = group.hashCode()

    override fun toString(): String = "UpdateGroup(group=$group)"
  }

  /**
   * Group keeps the __typename the document requests next to the fragment data, and both take part
   * in equality and hashing.
   */
  @StabilityInferred(parameters = 0)
  class Group(
    val __typename: String,
    val groupFragment: GroupFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Group) return false
      if (__typename != other.__typename) return false
      if (groupFragment != other.groupFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + groupFragment.hashCode()
      return result
    }

    override fun toString(): String = "Group(__typename=$__typename, groupFragment=$groupFragment)"
  }

  companion object {
    /**
     * Returned by id(). It is a fixed string and does not change with the variables.
     */
    const val OPERATION_ID: String =
        "106bd84d3a2946f9d58b5ea65e0f4923477ecdf6515701b9c344f4506e1ddba7"

    /**
     * Each ${'$'} template yields a literal dollar sign, so the sent text declares $groupId,
     * $name, $description and $tags as GraphQL variables. The fragment definitions after the
     * operation are the ones GroupFragment pulls in through UserFragment,
     * DescriptionMentionsFragment and SubscriberFragment.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation ConfigureGroup(${'$'}groupId: ID!, ${'$'}name: String!, ${'$'}description: String!, ${'$'}tags: [Any]) { updateGroup(input: { id: ${'$'}groupId fields: { name: ${'$'}name description: ${'$'}description tags: ${'$'}tags }  } ) { group { __typename ...GroupFragment } } }  fragment SubscriberFragment on Subscriber { type }  fragment UserFragment on User { id objectId createdAt hasUsername username shareToFeedCount totalLikeCount about followerCount followingCount isBrand shop { objectId } coverImage { url } facebookId shopName commentCount voteCount inviteFriendCount reactionCount profilePicture { url } displayName userRoles { __typename ... on Element { value } } banner { url } subscriber { __typename ...SubscriberFragment } }  fragment DescriptionMentionsFragment on Mention { objectId content start end user { __typename ...UserFragment } }  fragment GroupFragment on Group { objectId name description mentions { __typename ...DescriptionMentionsFragment } owner { __typename ...UserFragment } memberCount image { url } shout isPrivate shoutedAt createdAt tags { __typename ... on Element { value } } requestCount }"

    const val OPERATION_NAME: String = "ConfigureGroup"
  }
}

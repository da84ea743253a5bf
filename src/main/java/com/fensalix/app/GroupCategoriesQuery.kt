/*
 * Describes a GraphQL query for a page of group categories sorted by ascending order, each with
 * its objectId, names, order and tags. Both variables are Optional, and serializeVariables writes
 * only the ones that are present, except that count falls back to the schema default when defaults
 * are requested. The response adapter maps the edges, their cursors and pageInfo.endCursor into
 * Data.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.fensalix.app.adapter.GroupCategoriesQuery_ResponseAdapter

data class GroupCategoriesQuery(
  val count: Optional<Int?>,
  val cursor: Optional<String?>
) : Query<GroupCategoriesQuery.Data> {
  override fun id(): String =
      "3d045ababacbbef603ddd067148950ad54a3ef2e16688c93f1a5f83ae5e7cd43"

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GroupCategoriesQuerySelections.groupCategoriesRootFields)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Present(null) writes an explicit null. If count is Absent and withDefaultValues is true, 3
    // is written to match the $count: Int = 3 default in the document, and if withDefaultValues is
    // false nothing is written. For example, count Absent, cursor Present("c1") and
    // withDefaultValues true give count 3 and cursor c1.
    if (count is Optional.Present) {
      writer.name("count")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, count)
    } else if (withDefaultValues) {
      // Schema default of $count
      writer.name("count")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 3)
    }
    // cursor has no default in the document, so when it is Absent the key is left out entirely.
    if (cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, cursor)
    }
  }

  override fun adapter(): ObjectAdapter<Data> = GroupCategoriesQuery_ResponseAdapter.Data.obj()

  data class Data(
    val groupCategories: GroupCategories
  ) : Query.Data

  data class GroupCategories(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo
  )

  data class PageInfo(
    val endCursor: String?
  )

  data class Edge(
    val node: Node?,
    val cursor: String
  )

  data class Node(
    val objectId: String,
    val name: String,
    val nameDE: String,
    val nameES: String,
    val order: Double?,
    val tags: List<Tag?>
  )

  /**
   * onElement is set only for tags whose __typename is Element, and other tag types keep just the
   * type name.
   */
  data class Tag(
    val __typename: String,
    val onElement: OnElement?
  )

  data class OnElement(
    val `value`: Any
  )

  companion object {
    const val OPERATION_DOCUMENT: String =
        "query GroupCategories(\$count: Int = 3 , \$cursor: String) { groupCategories(order: [order_ASC], first: \$count, after: \$cursor) { edges { node { objectId name nameDE nameES order tags { __typename ... on Element { value } } } cursor } pageInfo { endCursor } } }"

    const val OPERATION_NAME: String = "GroupCategories"
  }
}

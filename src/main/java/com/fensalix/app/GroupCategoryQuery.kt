/*
 * Describes a GraphQL query that fetches one group category by id. Its Query methods only return
 * the companion constants or objects built from them, so id is its only state. The adapter from
 * adapter() parses the response into Data, GroupCategory, Tag and OnElement, and
 * serializeVariables sends id along with QUERY_DOCUMENT.
 */
package com.fensalix.app

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.GroupCategoryQuery_ResponseAdapter

@StabilityInferred(parameters = 0)
data class GroupCategoryQuery(
  val id: String
) : Query<GroupCategoryQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GroupCategoryQuerySelections.groupCategoryRootFields)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * The false argument makes the adapter read the response stream directly instead of buffering
   * the object first.
   */
  override fun adapter(): ObjectAdapter<Data> = GroupCategoryQuery_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // Writes the single "id" variable as a string
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
  }

  companion object {
    val OPERATION_ID: String =
        "60cfd74e9e358d22c6f9db526f91cd4a0fb64cb7f7793672b5b8b9b6f0eb3d3e"

    /**
     * Tags select value only on the Element type, so a tag of any other type parses with a null
     * onElement; the dollar signs are escaped so that Kotlin does not treat them as string
     * templates.
     */
    val QUERY_DOCUMENT: String = "query GroupCategory(\$id: ID!) { groupCategory(id: \$id) { objectId name nameDE nameES order tags { __typename ... on Element { value } } } }"

    val OPERATION_NAME: String = "GroupCategory"
  }

  data class Data(
    val groupCategory: GroupCategory
  ) : Query.Data

  /**
   * Only order and individual tag entries may be null; every other field is required.
   */
  @StabilityInferred(parameters = 0)
  data class GroupCategory(
    val objectId: String,
    val name: String,
    val nameDE: String,
    val nameES: String,
    val order: Double?,
    val tags: List<Tag?>
  )

  @StabilityInferred(parameters = 0)
  data class Tag(
    val __typename: String,
    val onElement: OnElement?
  )

  @StabilityInferred(parameters = 0)
  data class OnElement(
    val `value`: Any
  )
}

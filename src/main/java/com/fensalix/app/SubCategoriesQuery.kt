/*
 * Defines a GraphQL query for the published child categories of one parent category, in ascending
 * order. serializeVariables() sends the single categoryId variable, and adapter() parses the reply
 * into Data, then Categories, then a list of Edge, each holding a Node that wraps CategoryFragment
 * fields.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.SubCategoriesQuery_ResponseAdapter
import com.fensalix.app.fragment.CategoryFragment

data class SubCategoriesQuery(
  val categoryId: String
) : Query<SubCategoriesQuery.Data> {
  override fun adapter(): ObjectAdapter<Data> = SubCategoriesQuery_ResponseAdapter.Data.obj(false)

  override fun id(): String =
      "ca74f19f75ba3b1ba378d479331b7965a937652af0851ee64e9f67e12b593f09"

  /**
   * The where clause combines the parent match with published equalTo true, so unpublished
   * children are never returned. In the fragment, tags only yield a value for members of type
   * Element; other tag types carry just __typename.
   */
  override fun document(): String =
      "query SubCategories(${'$'}categoryId: ID!) { categories(where: { parent: { have: { objectId: { equalTo: ${'$'}categoryId }  }  }  published: { equalTo: true }  } , order: [order_ASC]) { edges { node { __typename ...CategoryFragment } } } }  fragment CategoryFragment on Category { objectId name nameDE nameES order bundle icon { name url } iconSelected { name url } tags { __typename ... on Element { value } } }"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("categoryId")
    // The schema declares categoryId as ID!, but it is written as a plain JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, categoryId)
  }

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.SubCategoriesQuerySelections.categoriesSelections)
    .build()



  override fun name(): String = "SubCategories"

  /**
   * The edges list and each edge may be null. An empty list means the parent has no published
   * children.
   */
  data class Categories(
    val edges: List<Edge?>?
  )

  companion object {}

  data class Data(
    val categories: Categories
  ) : Query.Data

  data class Edge(
    val node: Node?
  )

  /**
   * Pairs the concrete __typename with the category's fragment data.
   */
  data class Node(
    val __typename: String,
    val categoryFragment: CategoryFragment
  )
}

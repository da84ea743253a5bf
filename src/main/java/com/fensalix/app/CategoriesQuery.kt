/*
 * Fetches the published top-level categories in ascending order, parsing each edge's node into a
 * CategoryFragment. It has no variables, so serializeVariables writes nothing and every instance
 * sends the same request text. The class holds no state, so all instances are treated as equal.
 */
package com.fensalix.app

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.CategoriesQuery_ResponseAdapter
import com.fensalix.app.fragment.CategoryFragment

class CategoriesQuery : Query<CategoriesQuery.Data> {
  /**
   * Equality depends only on the runtime class, so any two CategoriesQuery objects are equal.
   * hashCode hashes the class, which keeps it consistent with that equality.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.CategoriesQuerySelections.categoriesSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    // This query doesn't have any variables
  }

  override fun adapter(): ObjectAdapter<Data> = CategoriesQuery_ResponseAdapter.Data.obj(false)

  data class Data(
    val categories: Categories
  ) : Query.Data

  /**
   * edges and each Edge.node may be null, so readers must skip nulls before reading
   * categoryFragment.
   */
  data class Categories(
    val edges: List<Edge?>?
  )

  data class Edge(
    val node: Node?
  )

  data class Node(
    val __typename: String,
    val categoryFragment: CategoryFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "50359f0e929a44dc932ca8b3d7012d05ae30274f49ae68b3179e93083c0b3760"

    /**
     * Requires published to be true and the parent field to be absent, which keeps only root
     * categories. Results are sorted by order ascending, and the CategoryFragment text is sent in
     * the same string.
     */
    const val OPERATION_DOCUMENT: String =
        """query Categories { categories(where: { published: { equalTo: true }  parent: { exists: false }  } , order: [order_ASC]) { edges { node { __typename ...CategoryFragment } } } }  fragment CategoryFragment on Category { objectId name nameDE nameES order bundle icon { name url } iconSelected { name url } tags { __typename ... on Element { value } } }"""

    const val OPERATION_NAME: String = "Categories"
  }
}

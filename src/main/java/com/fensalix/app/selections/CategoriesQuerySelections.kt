/*
 * Builds, as a tree of Apollo compiled selections, the fields the categories query reads: a
 * categories connection, its edges, each edge's node, and the shared category fragment on that
 * node. Each list is passed to the one declared after it, so the tree is built from the leaves
 * outward. A Kotlin object sets up its vals in declaration order, so moving an outer list above an
 * inner one would hand it a value that is not yet set.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.CategoryFragmentSelections
import com.fensalix.app.type.Category
import com.fensalix.app.type.CategoryConnection
import com.fensalix.app.type.CategoryEdge
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Query

object CategoriesQuerySelections {
  /**
   * __typename is read alongside the fragment so that the fragment, whose only possible type is
   * Category, can be matched against each returned node.
   */
  val categoryFragmentFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Category",
      possibleTypes = listOf(
        "Category"
      )
    ).selections(CategoryFragmentSelections.fields).build()
  )

  val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Category.type
    ).selections(categoryFragmentFields).build()
  )

  /**
   * edges is a nullable list whose entries are also nullable, so readers can meet null at either
   * level.
   */
  val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CategoryEdge.type.list()
    ).selections(nodeSelections).build()
  )

  /**
   * Both arguments are fixed literals, so the query takes no variables: results come in ascending
   * order, and the filter keeps only categories that are published and have no parent.
   */
  val categoriesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "categories",
      type = CategoryConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.categoriesOrder).value(listOf("order_ASC")).build(),
      CompiledArgument.Builder(Query.categoriesWhere).value(
        mapOf(
          "published" to mapOf(
            "equalTo" to true
          ),
          "parent" to mapOf(
            "exists" to false
          )
        )
      ).build()
    )).selections(edgeSelections).build()
  )
}

/*
 * Holds the selection tree for the myTokens_Layer2 query. The root field is non-null and takes one
 * level argument, and its result is read by checking __typename, then applying
 * Layer2FragmentSelections.fragmentSelections. The fragment list sits above the root list because
 * the root refers to it during object initialization.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.Layer2FragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.MyTokens_Layer2
import com.fensalix.app.type.Query

object MyTokens_Layer2QuerySelections {
    val fragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MyTokens_Layer2",
            possibleTypes = listOf("MyTokens_Layer2")
        ).selections(Layer2FragmentSelections.fragmentSelections).build()
    )

    /**
     * level is the only argument, and no value is set for it in this list.
     */
    val myTokensLayer2Selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "myTokens_Layer2",
            type = MyTokens_Layer2.type.notNull()
        ).selections(fragmentSelections).arguments(listOf(
            CompiledArgument.Builder(Query.myTokensLayer2Level).build()
        )).build()
    )
}

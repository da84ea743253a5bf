/*
 * Holds the selection tree for the myTokens_Layer5 query: a non-null root field with one level
 * argument, whose object is matched on __typename and filled from
 * Layer5FragmentSelections.layerSelections. Keep the fragment list above the root list, since
 * object properties initialize top to bottom.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.Layer5FragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.MyTokens_Layer5
import com.fensalix.app.type.Query

object MyTokens_Layer5QuerySelections {
    /**
     * The fragment's fields apply only when __typename equals MyTokens_Layer5.
     */
    val fragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MyTokens_Layer5",
            possibleTypes = listOf("MyTokens_Layer5")
        ).selections(Layer5FragmentSelections.layerSelections).build()
    )

    val myTokensLayer5Selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "myTokens_Layer5",
            type = MyTokens_Layer5.type.notNull()
        ).selections(fragmentSelections).arguments(listOf(
            CompiledArgument.Builder(Query.myTokensLayer5Level).build()
        )).build()
    )
}

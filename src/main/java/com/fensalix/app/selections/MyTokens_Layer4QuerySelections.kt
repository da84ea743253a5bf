/*
 * Holds the selection tree for the myTokens_Layer4 query. A non-null root field with one level
 * argument returns an object read through __typename and the Layer4 fragment's productSelections.
 * The fragment list is declared first because the root list uses it while the object is being
 * initialized.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.Layer4FragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.MyTokens_Layer4
import com.fensalix.app.type.Query

object MyTokens_Layer4QuerySelections {
    val fragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MyTokens_Layer4",
            possibleTypes = listOf("MyTokens_Layer4")
        ).selections(Layer4FragmentSelections.productSelections).build()
    )

    /**
     * level is the single argument, and this list sets no value for it.
     */
    val myTokensLayer4Selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "myTokens_Layer4",
            type = MyTokens_Layer4.type.notNull()
        ).selections(fragmentSelections).arguments(listOf(
            CompiledArgument.Builder(Query.myTokensLayer4Level).build()
        )).build()
    )
}

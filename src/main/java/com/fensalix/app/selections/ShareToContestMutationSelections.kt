/*
 * Describes what `shareOutfit` reads back when an outfit is shared to a contest. The result is a
 * non-null PostOutfit, read only as `__typename` plus the fields in
 * SharePostFragmentSelections.objectIdSelections. Five arguments are sent, including the contest
 * argument. The feed-sharing selection leaves that argument out.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.SharePostFragmentSelections
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.PostOutfit

object ShareToContestMutationSelections {
    /**
     * `__typename` is paired with the fragment so the parser can check for "PostOutfit" before
     * reading the shared object-id fields.
     */
    val postOutfitSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder("PostOutfit", listOf("PostOutfit"))
            .selections(SharePostFragmentSelections.objectIdSelections).build()
    )
    /**
     * None of the five arguments gets a value here, so the contest and the other inputs come from
     * their Mutation argument definitions.
     */
    val shareOutfitSelections: List<CompiledField> = listOf(
        CompiledField.Builder(name = "shareOutfit", type = PostOutfit.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(Mutation.shareOutfitFirstArgument).build(),
                    CompiledArgument.Builder(Mutation.shareOutfitContestArgument).build(),
                    CompiledArgument.Builder(Mutation.shareOutfitThirdArgument).build(),
                    CompiledArgument.Builder(Mutation.shareOutfitFourthArgument).build(),
                    CompiledArgument.Builder(Mutation.shareOutfitFifthArgument).build()
                )
            ).selections(postOutfitSelections).build()
    )
}

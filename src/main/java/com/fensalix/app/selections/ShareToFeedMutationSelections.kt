/*
 * Describes what `shareOutfit` reads back when an outfit is shared to the feed. It sends four
 * arguments and omits the contest argument that the contest-sharing selection includes. The result
 * tree is built bottom-up. The image fragment and the two combination blocks feed
 * externalSelections, and everything lands in outfitExternalFields under the root field. Each list
 * must be declared before the list that nests it, because object properties initialize in order.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.ImageFileInfoFragmentSelections
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.ImageFileInfo
import com.fensalix.app.type.Mutation
import com.fensalix.app.type.PostExternalActivityCombination
import com.fensalix.app.type.PostExternalPublicCombination
import com.fensalix.app.type.PostOutfit
import com.fensalix.app.type.PostOutfitExternal

object ShareToFeedMutationSelections {
    /**
     * `__typename` lets the parser confirm "ImageFileInfo" before applying the shared image
     * fields.
     */
    val imageSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder("ImageFileInfo", listOf("ImageFileInfo"))
            .selections(ImageFileInfoFragmentSelections.imageFileInfoFields).build()
    )
    /**
     * Both the id and the type are non-null, so a combination that is present but lacks either
     * fails to parse.
     */
    val activityCombinationFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "objectId",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "type",
            type = GraphQLString.type.notNull()
        ).build()
    )
    /**
     * The public combination reads only its non-null id, with no type.
     */
    val publicCombinationFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "objectId",
            type = GraphQLID.type.notNull()
        ).build()
    )
    /**
     * Both combinations are nullable, so a post may carry one, both or neither.
     */
    val externalSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "activityCombination",
            type = PostExternalActivityCombination.type
        ).selections(activityCombinationFields).build(),
        CompiledField.Builder(
            name = "publicCombination",
            type = PostExternalPublicCombination.type
        ).selections(publicCombinationFields).build()
    )
    /**
     * objectId, postedAt and image are non-null, while `external` may be null, so callers must
     * expect a post with no external block.
     */
    val outfitExternalFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "objectId",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "postedAt",
            type = Date.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "image",
            type = ImageFileInfo.type.notNull()
        ).selections(imageSelections).build(),
        CompiledField.Builder(
            name = "external",
            type = PostOutfitExternal.type
        ).selections(externalSelections).build()
    )
    /**
     * The argument list is the same as the contest selection's minus shareOutfitContestArgument,
     * and none of the four gets a value here.
     */
    val shareOutfitSelections: List<CompiledField> = listOf(
        CompiledField.Builder(name = "shareOutfit", type = PostOutfit.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(Mutation.shareOutfitFirstArgument).build(),
                    CompiledArgument.Builder(Mutation.shareOutfitThirdArgument).build(),
                    CompiledArgument.Builder(Mutation.shareOutfitFourthArgument).build(),
                    CompiledArgument.Builder(Mutation.shareOutfitFifthArgument).build()
                )
            ).selections(outfitExternalFields).build()
    )
}

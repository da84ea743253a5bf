/*
 * Describes, as Apollo compiled selection trees, what the items-per-collection query reads. The
 * tree is built bottom-up. Each MyTokens_LayerN list pairs __typename with a type-conditioned
 * fragment, and layerSelections hangs those under conditional layer fields of a collection item.
 * nodeSelections and edgesSelections wrap that in edges that carry a cursor.
 * collectionItemsSelections is the root field that carries the filter and order arguments. Each
 * list refers only to lists declared above it, because object properties initialize top to bottom,
 * so keep that order when adding or moving lists.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.Layer1FragmentSelections
import com.fensalix.app.fragment.selections.Layer2FragmentSelections
import com.fensalix.app.fragment.selections.Layer3FragmentSelections
import com.fensalix.app.fragment.selections.Layer4FragmentSelections
import com.fensalix.app.fragment.selections.Layer5FragmentSelections
import com.fensalix.app.type.CollectionItem
import com.fensalix.app.type.CollectionItemConnection
import com.fensalix.app.type.CollectionItemEdge
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.MyTokens_Layer1
import com.fensalix.app.type.MyTokens_Layer2
import com.fensalix.app.type.MyTokens_Layer3
import com.fensalix.app.type.MyTokens_Layer4
import com.fensalix.app.type.MyTokens_Layer5
import com.fensalix.app.type.Query

object ItemsPerCollectionQuerySelections {
    /**
     * Asks for __typename next to the fragment because Apollo checks the returned type name
     * against possibleTypes before applying the fragment. A result whose __typename is not
     * MyTokens_Layer1 skips the fragment's fields, which come from Layer1FragmentSelections.
     */
    val myTokensLayer1Selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MyTokens_Layer1",
            possibleTypes = listOf("MyTokens_Layer1")
        ).selections(Layer1FragmentSelections.layerSelections).build()
    )

    /**
     * Has the same shape as the Layer1 list. The Layer2 to Layer5 lists differ only in type name
     * and in the fragment list they pull in, whose member names vary: fragmentSelections,
     * layer3Fields, productSelections and layerSelections.
     */
    val myTokensLayer2Selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MyTokens_Layer2",
            possibleTypes = listOf("MyTokens_Layer2")
        ).selections(Layer2FragmentSelections.fragmentSelections).build()
    )

    val myTokensLayer3Selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MyTokens_Layer3",
            possibleTypes = listOf("MyTokens_Layer3")
        ).selections(Layer3FragmentSelections.layer3Fields).build()
    )

    val myTokensLayer4Selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MyTokens_Layer4",
            possibleTypes = listOf("MyTokens_Layer4")
        ).selections(Layer4FragmentSelections.productSelections).build()
    )

    val myTokensLayer5Selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MyTokens_Layer5",
            possibleTypes = listOf("MyTokens_Layer5")
        ).selections(Layer5FragmentSelections.layerSelections).build()
    )

    val layerSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "layer1",
            type = MyTokens_Layer1.type
        ).condition(listOf(
            CompiledCondition("isLayer1", false)
        )).selections(myTokensLayer1Selections).build(),
        CompiledField.Builder(
            name = "layer2",
            type = MyTokens_Layer2.type
        ).condition(listOf(
            CompiledCondition("isLayer2", false)
        )).selections(myTokensLayer2Selections).build(),
        CompiledField.Builder(
            name = "layer3",
            type = MyTokens_Layer3.type
        ).condition(listOf(
            CompiledCondition("isLayer3", false)
        )).selections(myTokensLayer3Selections).build(),
        CompiledField.Builder(
            name = "layer4",
            type = MyTokens_Layer4.type
        ).condition(listOf(
            CompiledCondition("isLayer4", false)
        )).selections(myTokensLayer4Selections).build(),
        CompiledField.Builder(
            name = "layer5",
            type = MyTokens_Layer5.type
        ).condition(listOf(
            CompiledCondition("isLayer5", false)
        )).selections(myTokensLayer5Selections).build()
    )

    /**
     * Each edge yields a non-null cursor string and a nullable node that holds the conditional
     * layer fields above.
     */
    val nodeSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "cursor",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "node",
            type = CollectionItem.type
        ).selections(layerSelections).build()
    )

    /**
     * edges is a nullable list of nullable entries, so readers must handle a null list and null
     * items.
     */
    val edgesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "edges",
            type = CollectionItemEdge.type.list()
        ).selections(nodeSelections).build()
    )

    /**
     * The root connection is non-null. first and level carry no value in this list, and the order
     * is fixed to updatedAt_DESC. The where filter nests collection, have, objectId and equalTo,
     * so only items whose collection objectId equals the collectionId operation variable match.
     */
    val collectionItemsSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "collectionItems",
            type = CollectionItemConnection.type.notNull()
        ).selections(edgesSelections).arguments(listOf(
            CompiledArgument.Builder(Query.collectionItemsFirst).build(),
            CompiledArgument.Builder(Query.collectionItemsLevel).build(),
            CompiledArgument.Builder(Query.collectionItemsOrder)
                .value(listOf("updatedAt_DESC")).build(),
            CompiledArgument.Builder(Query.collectionItemsWhere)
                .value(mapOf("collection" to mapOf("have" to mapOf("objectId" to
                    mapOf("equalTo" to CompiledVariable("collectionId")))))).build()
        )).build()
    )
}

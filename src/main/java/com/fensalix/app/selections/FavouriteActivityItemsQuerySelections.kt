/*
 * Describes the compiled selection shape of a query that finds the "add" activity items of one
 * profile that reference any id in a supplied list. It reads activityItems once, with a single
 * filter argument built from the profileId and objectIds variables. It returns the count plus, for
 * each item, its objectId, its updatedAt and the objectId of every layer it holds. Layers are read
 * as bare objectId fields with no fragments, so the results can be matched against the supplied
 * ids.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.ActivityItem
import com.fensalix.app.type.ActivityItemConnection
import com.fensalix.app.type.ActivityItemEdge
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.MyTokens_Layer1
import com.fensalix.app.type.MyTokens_Layer2
import com.fensalix.app.type.MyTokens_Layer3
import com.fensalix.app.type.MyTokens_Layer4
import com.fensalix.app.type.MyTokens_Layer5
import com.fensalix.app.type.Query

/**
 * Compiled selection sets of the favourite activity items query.
 */
object FavouriteActivityItemsQuerySelections {
    /**
     * Each layer gets its own one-field list that selects only a non-null objectId. The five lists
     * have the same content but are separate, so extending one layer's selection leaves the others
     * unchanged.
     */
    val layer1ObjectIdFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "objectId", type = GraphQLID.type.notNull())
            .build()
    )
    val layer2ObjectIdFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "objectId", type = GraphQLID.type.notNull())
            .build()
    )
    val layer3ObjectIdFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "objectId", type = GraphQLID.type.notNull())
            .build()
    )
    val layer4ObjectIdFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "objectId", type = GraphQLID.type.notNull())
            .build()
    )
    val layer5ObjectIdFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "objectId", type = GraphQLID.type.notNull())
            .build()
    )
    /**
     * Besides the item's own objectId and updatedAt, each of the five nullable layer fields yields
     * just that layer's objectId. That is enough to tell which requested id an item matched.
     */
    val activityItemFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "objectId", type = GraphQLID.type.notNull())
            .build(),
        CompiledField
            .Builder(name = "layer1", type = MyTokens_Layer1.type)
            .selections(FavouriteActivityItemsQuerySelections.layer1ObjectIdFields)
            .build(),
        CompiledField
            .Builder(name = "layer2", type = MyTokens_Layer2.type)
            .selections(FavouriteActivityItemsQuerySelections.layer2ObjectIdFields)
            .build(),
        CompiledField
            .Builder(name = "layer3", type = MyTokens_Layer3.type)
            .selections(FavouriteActivityItemsQuerySelections.layer3ObjectIdFields)
            .build(),
        CompiledField
            .Builder(name = "layer4", type = MyTokens_Layer4.type)
            .selections(FavouriteActivityItemsQuerySelections.layer4ObjectIdFields)
            .build(),
        CompiledField
            .Builder(name = "layer5", type = MyTokens_Layer5.type)
            .selections(FavouriteActivityItemsQuerySelections.layer5ObjectIdFields)
            .build(),
        CompiledField
            .Builder(name = "updatedAt", type = Date.type.notNull())
            .build()
    )
    /**
     * node is nullable, so an edge may carry no item.
     */
    val activityItemEdgeFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "node", type = ActivityItem.type)
            .selections(FavouriteActivityItemsQuerySelections.activityItemFields)
            .build()
    )
    /**
     * count is a non-null integer read beside the edges. No pageInfo is selected, so results carry
     * no cursor for fetching further pages.
     */
    val activityItemConnectionFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "count", type = GraphQLInt.type.notNull())
            .build(),
        CompiledField
            .Builder(name = "edges", type = ActivityItemEdge.type.list())
            .selections(FavouriteActivityItemsQuerySelections.activityItemEdgeFields)
            .build()
    )
    /**
     * One map combines three keys: type equal to "add", fromUser's objectId equal to profileId,
     * and OR, a list of five alternatives. Each alternative tests one layer's objectId with "in"
     * against the same objectIds variable. Example: with objectIds ["a","b"], an item from that
     * profile whose layer3 has objectId "b" fits the third alternative, even if its other layers
     * are null. No ordering or page-size arguments are passed.
     */
    val activityItemsFields: List<CompiledField> = listOf<CompiledField>(
        CompiledField
            .Builder(name = "activityItems", type = ActivityItemConnection.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.activityItemsFilterArgument)
                        .value(mapOf<String, Any?>("type" to mapOf<String, Any?>("equalTo" to "add"), "fromUser" to mapOf<String, Any?>("have" to mapOf("objectId" to mapOf("equalTo" to CompiledVariable("profileId")))), "OR" to listOf(
                            mapOf("layer1" to mapOf("have" to mapOf("objectId" to mapOf("in" to CompiledVariable("objectIds"))))),
                            mapOf("layer2" to mapOf("have" to mapOf("objectId" to mapOf("in" to CompiledVariable("objectIds"))))),
                            mapOf("layer3" to mapOf("have" to mapOf("objectId" to mapOf("in" to CompiledVariable("objectIds"))))),
                            mapOf("layer4" to mapOf("have" to mapOf("objectId" to mapOf("in" to CompiledVariable("objectIds"))))),
                            mapOf("layer5" to mapOf("have" to mapOf("objectId" to mapOf("in" to CompiledVariable("objectIds")))))
                        )))
                        .build()
                )
            )
            .selections(FavouriteActivityItemsQuerySelections.activityItemConnectionFields)
            .build()
    )
}

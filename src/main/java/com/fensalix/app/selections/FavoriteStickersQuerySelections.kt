/*
 * Describes, as Apollo compiled selections, the response shape of a query that reads the
 * activityItems connection for one profile. The root field keeps items whose type is "add" and
 * whose fromUser objectId equals the profileId variable. It selects pageInfo plus edges whose
 * nodes carry objectId, updatedAt and five optional layer objects, each read through a fragment
 * whose fields live in the matching LayerNSelections object. Every list is built only from lists
 * declared above it, because object properties initialize top to bottom and a forward reference
 * would still be null.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.fragment.selections.Layer1Selections
import com.fensalix.app.fragment.selections.Layer2Selections
import com.fensalix.app.fragment.selections.Layer3Selections
import com.fensalix.app.fragment.selections.Layer4Selections
import com.fensalix.app.fragment.selections.Layer5Selections
import com.fensalix.app.type.ActivityItem
import com.fensalix.app.type.ActivityItemConnection
import com.fensalix.app.type.ActivityItemEdge
import com.fensalix.app.type.Date
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.MyTokens_Layer1
import com.fensalix.app.type.MyTokens_Layer2
import com.fensalix.app.type.MyTokens_Layer3
import com.fensalix.app.type.MyTokens_Layer4
import com.fensalix.app.type.MyTokens_Layer5
import com.fensalix.app.type.PageInfo
import com.fensalix.app.type.Query

/**
 * Compiled selection sets of the favorite stickers query.
 */
object FavoriteStickersQuerySelections {
    /**
     * These are the paging fields of the connection. Both booleans are non-null, but startCursor
     * and endCursor are nullable strings, so code reading them must handle null.
     */
    val pageInfoFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "hasNextPage", type = GraphQLBoolean.type.notNull())
            .build(),
        CompiledField
            .Builder(name = "hasPreviousPage", type = GraphQLBoolean.type.notNull())
            .build(),
        CompiledField
            .Builder(name = "startCursor", type = GraphQLString.type)
            .build(),
        CompiledField
            .Builder(name = "endCursor", type = GraphQLString.type)
            .build()
    )
    /**
     * __typename is requested next to the fragment so that the MyTokens_Layer1 type condition can
     * be checked against the returned type before the fields from Layer1Selections.layerSelections
     * are applied.
     */
    val layer1FragmentSelections = listOf<CompiledSelection>(
        CompiledField
            .Builder(name = "__typename", type = GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("MyTokens_Layer1", listOf("MyTokens_Layer1")).selections(Layer1Selections.layerSelections)
            .build()
    )
    /**
     * This has the same two-part shape as layer1. The five layer lists differ only in type name
     * and in which LayerNSelections member they point to, so a change there must be mirrored here.
     */
    val layer2FragmentSelections = listOf<CompiledSelection>(
        CompiledField
            .Builder(name = "__typename", type = GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("MyTokens_Layer2", listOf("MyTokens_Layer2")).selections(Layer2Selections.fragmentSelections)
            .build()
    )
    val layer3FragmentSelections = listOf<CompiledSelection>(
        CompiledField
            .Builder(name = "__typename", type = GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("MyTokens_Layer3", listOf("MyTokens_Layer3")).selections(Layer3Selections.layer3Fields).build()
    )
    val layer4FragmentSelections = listOf<CompiledSelection>(
        CompiledField
            .Builder(name = "__typename", type = GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("MyTokens_Layer4", listOf("MyTokens_Layer4")).selections(Layer4Selections.productSelections)
            .build()
    )
    val layer5FragmentSelections = listOf<CompiledSelection>(
        CompiledField
            .Builder(name = "__typename", type = GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("MyTokens_Layer5", listOf("MyTokens_Layer5")).selections(Layer5Selections.layerSelections)
            .build()
    )
    /**
     * objectId and updatedAt are non-null, while all five layer fields are nullable. Any layer can
     * therefore be absent on a given item, and its fragment is then not read.
     */
    val activityItemFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "objectId", type = GraphQLID.type.notNull())
            .build(),
        CompiledField
            .Builder(name = "updatedAt", type = Date.type.notNull())
            .build(),
        CompiledField
            .Builder(name = "layer1", type = MyTokens_Layer1.type)
            .selections(layer1FragmentSelections)
            .build(),
        CompiledField
            .Builder(name = "layer2", type = MyTokens_Layer2.type)
            .selections(layer2FragmentSelections)
            .build(),
        CompiledField
            .Builder(name = "layer3", type = MyTokens_Layer3.type)
            .selections(layer3FragmentSelections)
            .build(),
        CompiledField
            .Builder(name = "layer4", type = MyTokens_Layer4.type)
            .selections(layer4FragmentSelections)
            .build(),
        CompiledField
            .Builder(name = "layer5", type = MyTokens_Layer5.type)
            .selections(layer5FragmentSelections)
            .build()
    )
    /**
     * node is nullable, so an edge may arrive without an item.
     */
    val activityItemEdgeFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "node", type = ActivityItem.type)
            .selections(FavoriteStickersQuerySelections.activityItemFields)
            .build()
    )
    /**
     * pageInfo is required, while edges is a nullable list of nullable edges. Both an absent list
     * and null entries inside it fit this shape.
     */
    val activityItemConnectionFields = listOf<CompiledField>(
        CompiledField
            .Builder(name = "pageInfo", type = PageInfo.type.notNull())
            .selections(FavoriteStickersQuerySelections.pageInfoFields)
            .build(),
        CompiledField
            .Builder(name = "edges", type = ActivityItemEdge.type.list())
            .selections(FavoriteStickersQuerySelections.activityItemEdgeFields)
            .build()
    )
    /**
     * The filter argument is a nested map: type must equal the literal "add", and fromUser's
     * objectId must equal the profileId variable. CompiledVariable takes that value from the
     * operation's variables at execution time rather than fixing it here. The argument built from
     * Query.queryArg6 carries the one-element list ["updatedAt_DESC"], and queryArg7 and queryArg8
     * are declared with no literal value. The normalized cache keys fields by their arguments, so
     * changing any of these values changes which cache entry is read.
     */
    val activityItemsFields: List<CompiledField> = listOf<CompiledField>(
        CompiledField
            .Builder(name = "activityItems", type = ActivityItemConnection.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.queryArg7).build(),
                    CompiledArgument.Builder(Query.queryArg8).build(),
                    CompiledArgument.Builder(Query.queryArg6).value(listOf("updatedAt_DESC")).build(),
                    CompiledArgument.Builder(Query.activityItemsFilterArgument)
                        .value(mapOf<String, Any?>("type" to mapOf<String, Any?>("equalTo" to "add"), "fromUser" to mapOf<String, Any?>("have" to mapOf("objectId" to mapOf("equalTo" to CompiledVariable("profileId"))))))
                        .build()
                )
            )
            .selections(FavoriteStickersQuerySelections.activityItemConnectionFields)
            .build()
    )
}

/*
 * Fetches the objectId and type of activity items of type like or owned whose fromUser is a given
 * user. serializeVariables writes the userID variable, and the document text or id() identifies
 * the operation. adapter() decodes the reply into the Data, ActivityItems, Edge and Node chain.
 * rootField gives the same selection as a compiled tree over the Query type.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.WardrobeWishlistItemsQuery_ResponseAdapter
import com.fensalix.app.adapter.WardrobeWishlistItemsQuery_VariablesAdapter

data class WardrobeWishlistItemsQuery(
    val userID: String,
) : Query<WardrobeWishlistItemsQuery.Data> {
    override fun adapter(): ObjectAdapter<Data> = WardrobeWishlistItemsQuery_ResponseAdapter.Data.obj(false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        WardrobeWishlistItemsQuery_VariablesAdapter.run {
            writer.name("userID")
            // userID is written as a plain JSON string to fill the ID! variable.
            StringAdapter.toJson(writer, customScalarAdapters, userID)
        }
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Query.type
      ).selections(selections = com.fensalix.app.selections.WardrobeWishlistItemsQuerySelections.activityItemsFields)
      .build()



    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    data class Data(
        val activityItems: ActivityItems,
    ) : Query.Data

    data class ActivityItems(
        val edges: List<Edge?>?,
    )

    data class Edge(
        val node: Node?,
    )

    /**
     * objectId is non-null but type is nullable, so code reading type must handle null even though
     * the query filters on it.
     */
    data class Node(
        val objectId: String,
        val type: String?,
    )

    companion object {
        val OPERATION_ID: String =
            "b3431b1b5761f0e14efc458a077ca40be469143d8eea3f461005a15db11ded66"

        /**
         * The two type conditions are joined with OR, and fromUser is matched on the user's
         * objectId. Unlike the wallpaper query, no first argument is passed here.
         */
        val OPERATION_DOCUMENT: String =
            "query WardrobeWishlistItems(\$userID: ID!) { activityItems(where: { OR: [{ type: { equalTo: \"like\" }  } ,{ type: { equalTo: \"owned\" }  } ] fromUser: { have: { objectId: { equalTo: \$userID }  }  }  } ) { edges { node { objectId type } } } }"

        val OPERATION_NAME: String = "WardrobeWishlistItems"
    }
}

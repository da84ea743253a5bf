/*
 * Defines a GraphQL query that asks for a user's activity items of one type whose layer1 to layer5
 * relations include a given item, and returns only each match's objectId and type. The Apollo
 * runtime takes the query text from document() and writes the three string variables through
 * serializeVariables. It then parses the reply with the adapter from adapter() into Data,
 * ActivityItems, Edge and Node, the same shape that rootField describes with schema types.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.ActivityItemWithIDQuery_ResponseAdapter

/**
 * Query for the user's activity items of the given type that contain the item in one of their layers
 */
data class ActivityItemWithIDQuery(
        val userID: String,
        val itemID: String,
        val type: String) : Query<ActivityItemWithIDQuery.Data> {
    companion object {
        /**
         * The dollar signs are escaped so that Kotlin keeps $userID, $itemID and $type as GraphQL
         * variable references rather than string templates. The where object lists the type test,
         * an OR over the five layer relations and the fromUser test side by side, so an item
         * matches only if it also has the right type and owner.
         */
        const val OPERATION_DEFINITION: String =
                "query ActivityItemWithID(\$userID: ID!, \$itemID: ID!, \$type: String!)" +
                        " { activityItems(where: { type: { equalTo: \$type }  OR: [{ layer1: { have: { objectId: " +
                        "{ equalTo: \$itemID }  }  }  } ,{ layer2: { have: { objectId: { equalTo: \$itemID }  }  }  } " +
                        ",{ layer3: { have: { objectId: { equalTo: \$itemID }  }  }  } ,{ layer4: { have: { objectId: " +
                        "{ equalTo: \$itemID }  }  }  } ,{ layer5: { have: { objectId: { equalTo: \$itemID }  }  }  } " +
                        "] fromUser: { have: { objectId: { equalTo: \$userID }  }  }  } ) " +
                        "{ edges { node { objectId type } } } }"
    }

    /**
     * Fixed operation identifier, returned unchanged whatever the variable values are.
     */
    override fun id(): String = "a486899eee59e39818cfca101e02fddad88cead7e3413c4193bf9fad0bc1f745"

    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Query.type
      ).selections(selections = com.fensalix.app.selections.ActivityItemWithIDQuerySelections.activityItemsSelections)
      .build()



    override fun name(): String = "ActivityItemWithID"

    override fun document(): String = OPERATION_DEFINITION

    /**
     * Writes the variables in the order userID, itemID, type. Each JSON name must match its $-name
     * in OPERATION_DEFINITION. withDefaultValues is not read, since none of the variables has a
     * default.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("userID")
        StringAdapter.toJson(writer, customScalarAdapters, userID)
        writer.name("itemID")
        StringAdapter.toJson(writer, customScalarAdapters, itemID)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, type)
    }

    override fun adapter(): ObjectAdapter<Data> = ActivityItemWithIDQuery_ResponseAdapter.Data.obj(false)

    data class Data(
            val activityItems: ActivityItems
    ) : Query.Data

    /**
     * Both the edges list and its entries may be null, so callers must check both levels before
     * reading a Node.
     */
    data class ActivityItems(
            val edges: List<Edge?>?
    )

    data class Edge(
            val node: Node?
    )

    /**
     * objectId is non-null, but type may come back null even though the query filters on it.
     */
    data class Node(
            val objectId: String,
            val type: String?
    )
}

/*
 * Describes a GraphQL mutation that sends one postId and gets back the discovered post's objectId
 * and reshares count. The Apollo runtime identifies the operation by OPERATION_ID or
 * OPERATION_DOCUMENT, writes postId through serializeVariables, and reads the reply into Data
 * through the response adapter. The rootField selections, the document text and the Data classes
 * all describe the same two fields.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.DiscoverPostMutation_ResponseAdapter

data class DiscoverPostMutation(public val postId: String) : Mutation<DiscoverPostMutation.Data> {
    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.DiscoverPostMutationSelections._root)
    .build()

    public override fun name(): String = OPERATION_NAME

    /**
     * postId is declared ID! in the document, so it is always written as a JSON string.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("postId")
        StringAdapter.toJson(writer, customScalarAdapters, postId)
    }

    public override fun adapter(): ObjectAdapter<Data> = DiscoverPostMutation_ResponseAdapter.Data.obj()

    /**
     * discoverPost is non-null here, but its objectId and reshares are both nullable, so callers
     * must handle either one being absent.
     */
    public data class Data(public val discoverPost: DiscoverPost) : Mutation.Data

    public data class DiscoverPost(
        public val objectId: String?,
        public val reshares: Int?,
    )

    public companion object {
        public const val OPERATION_ID: String =
                "ef237cdf98e217c3f519c3870ceb975b78eaa36371fafb29020940c31142ef11"

        public val OPERATION_DOCUMENT: String =
                "mutation DiscoverPost(${'$'}postId: ID!) { discoverPost(postId: ${'$'}postId) { objectId reshares } }"

        public const val OPERATION_NAME: String = "DiscoverPost"
    }
}

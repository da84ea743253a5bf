/*
 * Sends a viewPosts mutation carrying a list of post identifiers and exposes the server's reply as
 * an untyped value. A client calls serializeVariables to write the postIds array and sends either
 * the text from document() or the identifier from id(). It then decodes the reply into Data with
 * the adapter from adapter(). rootField describes the same selection as a compiled field tree over
 * the Mutation type.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.ViewPostsMutation_ResponseAdapter
import com.fensalix.app.adapter.ViewPostsMutation_VariablesAdapter

data class ViewPostsMutation(
    val postIds: List<String>,
) : Mutation<ViewPostsMutation.Data> {
    override fun adapter(): ObjectAdapter<Data> = ViewPostsMutation_ResponseAdapter.Data.obj(false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        ViewPostsMutation_VariablesAdapter.run {
            writer.name("postIds")
            // Both the list and its elements are non-null here, matching the [ID!]! variable type,
            // and an empty list is written as [].
            StringAdapter.list().toJson(writer, customScalarAdapters, postIds)
        }
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Mutation.type
      ).selections(selections = com.fensalix.app.selections.ViewPostsMutationSelections.viewPostsFields)
      .build()



    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * viewPosts is selected without sub-fields, so its value is kept untyped and may be null.
     */
    data class Data(
        val viewPosts: Any?,
    ) : Mutation.Data

    companion object {
        val OPERATION_ID: String =
            "915c501484ddc8e6e8f55f671f1b21947d8054064aae1a39eb1049a9b5085613"

        val OPERATION_DOCUMENT: String =
            "mutation ViewPosts(\$postIds: [ID!]!) { viewPosts(postIds: \$postIds) }"

        val OPERATION_NAME: String = "ViewPosts"
    }
}

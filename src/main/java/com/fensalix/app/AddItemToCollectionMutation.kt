/*
 * Defines a GraphQL mutation that sends one CreateCollectionItemInput to add an item to a
 * collection and reads back only clientMutationId. Apollo takes the mutation text from document()
 * and writes the input object in serializeVariables. It then parses the reply with the response
 * adapter into Data and CreateCollectionItem.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.AddItemToCollectionMutation_ResponseAdapter
import com.fensalix.app.type.CreateCollectionItemInput
import com.fensalix.app.type.adapter.CreateCollectionItemInput_InputAdapter

/**
 * Mutation to add a item to a collection
 */
data class AddItemToCollectionMutation(
        val input: CreateCollectionItemInput) : Mutation<AddItemToCollectionMutation.Data> {
    companion object {
        /**
         * The selection asks only for clientMutationId, so the response carries no fields of the
         * new collection item itself.
         */
        const val OPERATION_DEFINITION: String =
                "mutation AddItemToCollection(\$input: CreateCollectionItemInput!) { " +
                        "createCollectionItem(input: \$input) { clientMutationId } }"
    }

    override fun id(): String = "4267392244531c006c4a3744357c2385c45a0b10ad28070b2c548792e1a0fd5e"

    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data",
      type = com.fensalix.app.type.Mutation.type
      ).selections(selections = com.fensalix.app.selections.AddItemToCollectionMutationSelections.createCollectionItemSelections)
      .build()



    override fun name(): String = "AddItemToCollection"

    override fun document(): String = OPERATION_DEFINITION

    /**
     * The whole input object goes under the single variable name "input", matching $input in the
     * mutation text. Its field layout is left to CreateCollectionItemInput_InputAdapter.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        CreateCollectionItemInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
    }

    override fun adapter(): ObjectAdapter<Data> = AddItemToCollectionMutation_ResponseAdapter.Data.obj(false)

    /**
     * createCollectionItem is nullable, so a reply with no payload still parses into Data with a
     * null field.
     */
    data class Data(
            val createCollectionItem: CreateCollectionItem?
    ) : Mutation.Data

    data class CreateCollectionItem(
            val clientMutationId: String?
    )
}

/*
 * Builds the updateCollection GraphQL mutation from one UpdateCollectionInput and reads back the
 * changed collection through the shared CollectionFragment. document() carries both the mutation
 * and the fragment text, and serializeVariables hands the whole input to its input adapter.
 * adapter() parses the reply into Data, UpdateCollection and Collection, with the fragment's
 * fields held in CollectionFragment.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.UpdateCollectionMutation_ResponseAdapter
import com.fensalix.app.fragment.CollectionFragment
import com.fensalix.app.type.UpdateCollectionInput
import com.fensalix.app.type.adapter.UpdateCollectionInput_InputAdapter

/**
 * The fragment definition follows the mutation in the same string so the server can resolve
 * ...CollectionFragment. The __typename selected beside it ends up in Collection.__typename.
 */
private val OPERATION_DOCUMENT: String =
        "mutation UpdateCollection(\$input: UpdateCollectionInput!) { updateCollection(input: \$input) { collection { __typename ...CollectionFragment } } }  fragment CollectionFragment on Collection { objectId name color count type }"

class UpdateCollectionMutation(val input: UpdateCollectionInput) : Mutation<UpdateCollectionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.UpdateCollectionMutationSelections.updateCollectionSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    writer.name("input")
    // The whole input object is delegated to UpdateCollectionInput_InputAdapter, which decides how
    // its fields are written.
    UpdateCollectionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = UpdateCollectionMutation_ResponseAdapter.Data.obj()

  /**
   * Equality and hashing depend on input alone, so two mutations are equal exactly when their
   * UpdateCollectionInput values are equal by that type's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateCollectionMutation) return false
    return input == other.input
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun toString(): String = "UpdateCollectionMutation(input=$input)"

  /**
   * updateCollection may be null, but when it is present its collection is declared non-null.
   */
  data class Data(
    val updateCollection: UpdateCollection?,
  ) : Mutation.Data

  data class UpdateCollection(
    val collection: Collection,
  )

  /**
   * The objectId, name, color, count and type fields selected by the fragment live inside
   * collectionFragment, not as direct properties of this class.
   */
  data class Collection(
    val __typename: String,
    val collectionFragment: CollectionFragment,
  )

  companion object {
    val OPERATION_ID: String =
        "3b19b22fbd943a1badb2c6c72a0c223da774eda703dbbe76dcb8abb72294ae19"

    val OPERATION_NAME: String = "UpdateCollection"
  }
}

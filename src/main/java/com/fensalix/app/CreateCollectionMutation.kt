/*
 * Holds the CreateCollection GraphQL mutation for the Apollo client. One CreateCollectionInput
 * goes out as the input variable, and the reply carries only the new collection's name. Both the
 * result wrapper and that name are nullable, so callers must handle a null Data.createCollection
 * as well as a Collection whose name is null. The id, document and operation name overrides return
 * the companion constants.
 */
package com.fensalix.app

import com.apollographql.apollo.api.obj
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.adapter.CreateCollectionMutation_ResponseAdapter
import com.fensalix.app.type.CreateCollectionInput
import com.fensalix.app.type.adapter.CreateCollectionInput_InputAdapter

/**
 * Creates a collection from the input it holds.
 */
@StabilityInferred(parameters = 0)
class CreateCollectionMutation(val input: CreateCollectionInput) : Mutation<CreateCollectionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root field is named data and typed as the schema Mutation, with its children taken from
   * the generated createCollection selection set.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CreateCollectionMutationSelections.createCollectionSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The input is written as a single nested JSON object under the key input, with its fields
    // laid out by CreateCollectionInput_InputAdapter.
    writer.name("input")
    CreateCollectionInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = CreateCollectionMutation_ResponseAdapter.Data.obj(false)

  /**
   * Equality and the hash both depend on input alone, which keeps them consistent with each other.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateCollectionMutation) return false
    return input == other.input
  }

  override fun hashCode(): Int {
      return input.hashCode()
  }

  override fun toString(): String = "CreateCollectionMutation(input=$input)"

  @StabilityInferred(parameters = 0)
  class Data(
    val createCollection: CreateCollection?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (createCollection != other.createCollection) return false
      return true
    }

    /**
     * A null createCollection hashes to 0, which agrees with equals treating two nulls as equal.
     */
    override fun hashCode(): Int = createCollection?.hashCode() ?: 0

    override fun toString(): String = "Data(createCollection=$createCollection)"
  }

  @StabilityInferred(parameters = 0)
  class CreateCollection(
    val collection: Collection,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateCollection) return false
      if (collection != other.collection) return false
      return true
    }

    override fun hashCode(): Int = collection.hashCode()

    override fun toString(): String = "CreateCollection(collection=$collection)"
  }

  /**
   * The document selects only name on the collection, so name is the only value this type can
   * carry.
   */
  @StabilityInferred(parameters = 0)
  class Collection(
    val name: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Collection) return false
      if (name != other.name) return false
      return true
    }

    /**
     * A collection with no name hashes to 0.
     */
    override fun hashCode(): Int = name?.hashCode() ?: 0

    override fun toString(): String = "Collection(name=$name)"
  }

  companion object {
    const val OPERATION_ID: String =
        "258e980fbd2011458ea9eb93f6fc269e0e4efcf3de4db6e8f3cdc72110ad3611"

    const val OPERATION_DOCUMENT: String =
        "mutation CreateCollection(${'$'}input: CreateCollectionInput!) { createCollection(input: ${'$'}input) { collection { name } } }"

    const val OPERATION_NAME: String = "CreateCollection"
  }
}

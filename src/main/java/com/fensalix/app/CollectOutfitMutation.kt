/*
 * Wraps a GraphQL mutation that links an outfit to a collection by their ids and returns the
 * affected object's objectId. The two constructor values are the only variables.
 * serializeVariables writes them as JSON strings under the names the document declares. equals,
 * hashCode and toString are built from the same pair, so two instances with the same ids are
 * interchangeable. The response adapter turns the reply into Data holding
 * setOutfitCollection.objectId.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.CollectOutfitMutation_ResponseAdapter

class CollectOutfitMutation(
  val outfitId: String,
  val collectionId: String
) : Mutation<CollectOutfitMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.CollectOutfitMutationSelections.setOutfitCollectionSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * The names written here must match the $outfitId and $collectionId variables in
   * OPERATION_DOCUMENT. Both are declared ID! with no default, so both are always written and
   * withDefaultValues changes nothing.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    writer.name("outfitId")
    StringAdapter.toJson(writer, customScalarAdapters, outfitId)
    writer.name("collectionId")
    StringAdapter.toJson(writer, customScalarAdapters, collectionId)
  }

  override fun equals(other: Any?): Boolean = this === other || other is CollectOutfitMutation &&
      this.outfitId == other.outfitId &&
      this.collectionId == other.collectionId

  /**
   * Combines the hashes as h(outfitId)*31 + h(collectionId), so swapping the ids usually changes
   * the result, e.g. hashes 2 and 5 give 2*31+5=67 while 5 and 2 give 5*31+2=157.
   */
  override fun hashCode(): Int = outfitId.hashCode() * 31 + collectionId.hashCode()

  override fun toString(): String =
      "CollectOutfitMutation(outfitId=$outfitId, collectionId=$collectionId)"

  override fun adapter(): ObjectAdapter<Data> = CollectOutfitMutation_ResponseAdapter.Data.obj()

  companion object {
    const val OPERATION_ID: String =
        "f719e5aa5e7bf4225d328da9547604549595cc9f41b3611790d583e1c66c7469"

    const val OPERATION_DOCUMENT: String =
        "mutation CollectOutfit(\$outfitId: ID!, \$collectionId: ID!) { setOutfitCollection(outfitId: \$outfitId, collectionId: \$collectionId) { objectId } }"

    const val OPERATION_NAME: String = "CollectOutfit"
  }

  data class Data(
    val setOutfitCollection: SetOutfitCollection
  ) : Mutation.Data

  /**
   * objectId is the only field the mutation selects, so it is the sole value read back from the
   * reply.
   */
  data class SetOutfitCollection(
    val objectId: String
  )
}

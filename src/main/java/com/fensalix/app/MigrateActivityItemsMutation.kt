/*
 * Wraps the MigrateActivityItems GraphQL mutation for Apollo. The single enum variable type is
 * written to JSON by its generated enum adapter. The adapter from adapter() parses the reply into
 * Data, and rootField() describes the collectionId selection made in document(). This is not a
 * data class, so equals, hashCode and toString are written by hand and depend on type alone.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.MigrateActivityItemsMutation_ResponseAdapter
import com.fensalix.app.type.MigrateActivityItemsType
import com.fensalix.app.type.adapter.MigrateActivityItemsType_ResponseAdapter

class MigrateActivityItemsMutation(val type: MigrateActivityItemsType) : Mutation<MigrateActivityItemsMutation.Data> {
  override fun adapter(): ObjectAdapter<Data> = MigrateActivityItemsMutation_ResponseAdapter.Data.obj(false)

  override fun id(): String = "49e57a92f17b10cefd0818a85ca18b5794961b9da1b1432bdefdeb7cf7042fe0"

  override fun document(): String { return "mutation MigrateActivityItems(\$type: MigrateActivityItemsType!) { migrateActivityItems(type: \$type) { collectionId } }"
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("type")
    // The enum is written through its own generated adapter rather than StringAdapter, so the wire
    // form of each enum value is decided by MigrateActivityItemsType_ResponseAdapter.
    MigrateActivityItemsType_ResponseAdapter.toJson(writer, customScalarAdapters, type)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return other is MigrateActivityItemsMutation && type == other.type
  }

  override fun hashCode(): Int {
    return type.hashCode()
  }

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.MigrateActivityItemsMutationSelections.migrateActivityItemsSelections)
    .build()



  override fun name(): String = "MigrateActivityItems"

  override fun toString(): String = "MigrateActivityItemsMutation(type=$type)"

  companion object

  /**
   * migrateActivityItems is nullable, so a reply can arrive with no result object. Callers must
   * check it before reading collectionId.
   */
  data class Data(
    val migrateActivityItems: MigrateActivityItems?
  ) : Mutation.Data

  data class MigrateActivityItems(
    val collectionId: String?
  )
}

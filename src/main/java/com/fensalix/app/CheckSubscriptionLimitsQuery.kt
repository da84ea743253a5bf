/*
 * Defines a GraphQL query with no variables that asks for the current subscription limits, so the
 * Apollo runtime can send it and parse the reply. The runtime reads the identifier, text and name
 * from the companion constants. It builds the compiled root field from the generated selections
 * and decodes the JSON reply through the response adapter into the nested Data classes. The result
 * field is selected with two inline fragments, which is why the model keeps __typename next to one
 * nullable property per fragment.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.CheckSubscriptionLimitsQuery_ResponseAdapter
import com.fensalix.app.type.SubscriptionType

class CheckSubscriptionLimitsQuery : Query<CheckSubscriptionLimitsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.CheckSubscriptionLimitsQuerySelections.checkLimitsSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // This operation has no variables
  }

  /**
   * All instances compare equal because the query carries no variables, and hashCode hashes the
   * class so it stays consistent with that equality.
   */
  override fun equals(other: Any?): Boolean = other is CheckSubscriptionLimitsQuery

  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): ObjectAdapter<Data> =
      CheckSubscriptionLimitsQuery_ResponseAdapter.Data.obj()

  companion object {
    const val OPERATION_ID: String =
        "9db5eaafad43866e497b744e90899add3da82c5629abf2fee4ae7048c658861f"

    const val OPERATION_DOCUMENT: String =
        "query CheckSubscriptionLimits { checkSubscriptionLimits { __typename ... on SubscriptionFreeLimit { type remaining { challengeParticipations challengeCreations } } ... on SubscriptionPremiumLimit { type } } }"

    const val OPERATION_NAME: String = "CheckSubscriptionLimits"
  }

  data class Data(
    val checkSubscriptionLimits: CheckSubscriptionLimits
  ) : Query.Data

  /**
   * __typename holds the concrete type name the server reported. The two nullable properties
   * mirror the SubscriptionFreeLimit and SubscriptionPremiumLimit inline fragments in the query
   * text.
   */
  data class CheckSubscriptionLimits(
    val __typename: String,
    val onSubscriptionFreeLimit: OnSubscriptionFreeLimit?,
    val onSubscriptionPremiumLimit: OnSubscriptionPremiumLimit?
  )

  data class OnSubscriptionFreeLimit(
    val type: SubscriptionType,
    val remaining: Remaining
  )

  /**
   * Holds the counts selected only under the SubscriptionFreeLimit fragment; the premium fragment
   * selects nothing but type, so it has no such counts.
   */
  data class Remaining(
    val challengeParticipations: Int,
    val challengeCreations: Int
  )

  data class OnSubscriptionPremiumLimit(
    val type: SubscriptionType
  )
}

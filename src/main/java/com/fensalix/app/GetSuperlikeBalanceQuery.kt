/*
 * Describes a GraphQL query with no variables that reads the current user's wallet as a list of
 * currency types with integer amounts. Requests go out via document() or id(), and adapter() turns
 * the reply into Data, whose shape follows me, wallet and currencies in the query text.
 */
package com.fensalix.app

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.GetSuperlikeBalanceQuery_ResponseAdapter
import com.fensalix.app.type.WalletCurrencyType

class GetSuperlikeBalanceQuery : Query<GetSuperlikeBalanceQuery.Data> {
  override fun id(): String =
      "8a1f597b24f7e70b2ab0ba0a01c05e90c373522dd6bcfb393cc9164ed5a5bd90"

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
    ).selections(selections = com.fensalix.app.selections.GetSuperlikeBalanceQuerySelections.meFields)
    .build()



  override fun name(): String = OPERATION_NAME

  /**
   * The query declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  override fun adapter(): ObjectAdapter<Data> = GetSuperlikeBalanceQuery_ResponseAdapter.Data.obj()

  data class Data(
    val me: Me
  ) : Query.Data

  data class Me(
    val wallet: Wallet
  )

  data class Wallet(
    val currencies: List<Currency>
  )

  data class Currency(
    val type: WalletCurrencyType,
    val `value`: Int
  )

  /**
   * The class holds no state, so any two instances are equal. Comparing javaClass exactly keeps
   * subclasses unequal, and hashCode uses the class alone so that equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == GetSuperlikeBalanceQuery::class.java

  override fun hashCode(): Int = GetSuperlikeBalanceQuery::class.hashCode()

  companion object {
    const val OPERATION_DOCUMENT: String =
        "query GetSuperlikeBalance { me { wallet { currencies { type value } } } }"

    const val OPERATION_NAME: String = "GetSuperlikeBalance"
  }
}

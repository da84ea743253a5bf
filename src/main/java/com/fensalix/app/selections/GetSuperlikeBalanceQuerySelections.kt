/*
 * Describes, as Apollo compiled selections, the fields the superlike balance query reads: me, then
 * its wallet, then that wallet's currencies, each with a type and an integer value. The lists are
 * declared innermost first, and each outer field takes the list above it as its sub-selection.
 */
package com.fensalix.app.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.GraphQLInt
import com.fensalix.app.type.MeResponse
import com.fensalix.app.type.Wallet
import com.fensalix.app.type.WalletCurrency
import com.fensalix.app.type.WalletCurrencyType

/**
 * An object's properties initialize in declaration order, so each list must stay below the lists
 * it nests; reordering would reference a list before it is initialized.
 */
object GetSuperlikeBalanceQuerySelections {
    val walletCurrencyFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "type",
            type = WalletCurrencyType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "value",
            type = GraphQLInt.type.notNull()
        ).build()
    )

    val currenciesFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "currencies",
            type = WalletCurrency.type.notNull().list().notNull()
        ).selections(
            selections = walletCurrencyFields
        ).build()
    )

    val walletFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "wallet", type = Wallet.type.notNull())
            .selections(
                selections = currenciesFields
            ).build()
    )

    val meFields: List<CompiledField> = listOf(
        CompiledField.Builder(name = "me", type = MeResponse.type.notNull())
            .selections(
                selections = walletFields
            ).build()
    )
}

/*
 * Converts the super-like balance response between JSON and GetSuperlikeBalanceQuery models along
 * a single chain: Data holds me, me holds a wallet, and the wallet holds a list of currencies,
 * each with a currency type and an integer amount. Every field at every level is required, so any
 * that is absent reaches missingField and raises an error. Each fromJson loop ends when selectName
 * returns -1 and then builds the model. Each toJson writes the fields in a fixed order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.GetSuperlikeBalanceQuery
import com.fensalix.app.type.WalletCurrencyType
import com.fensalix.app.type.adapter.WalletCurrencyType_ResponseAdapter

object GetSuperlikeBalanceQuery_ResponseAdapter {
  object Data : Adapter<GetSuperlikeBalanceQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuperlikeBalanceQuery.Data {
      var _me: GetSuperlikeBalanceQuery.Me? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Nothing in this chain rewinds, so every level uses the unbuffered obj(false).
          0 -> _me = Me.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSuperlikeBalanceQuery.Data(
        me = _me ?: missingField(reader, "me")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperlikeBalanceQuery.Data
    ) {
      writer.name("me")
      Me.obj(false).toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<GetSuperlikeBalanceQuery.Me> {
    private val RESPONSE_NAMES: List<String> = listOf("wallet")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuperlikeBalanceQuery.Me {
      var _wallet: GetSuperlikeBalanceQuery.Wallet? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _wallet = Wallet.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSuperlikeBalanceQuery.Me(
        wallet = _wallet ?: missingField(reader, "wallet")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperlikeBalanceQuery.Me
    ) {
      writer.name("wallet")
      Wallet.obj(false).toJson(writer, customScalarAdapters, value.wallet)
    }
  }

  object Wallet : Adapter<GetSuperlikeBalanceQuery.Wallet> {
    private val RESPONSE_NAMES: List<String> = listOf("currencies")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuperlikeBalanceQuery.Wallet {
      var _currencies: List<GetSuperlikeBalanceQuery.Currency>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An empty array yields an empty list and is accepted, since only a list that never
          // arrived triggers missingField.
          0 -> _currencies = Currency.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSuperlikeBalanceQuery.Wallet(
        currencies = _currencies ?: missingField(reader, "currencies")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperlikeBalanceQuery.Wallet
    ) {
      writer.name("currencies")
      Currency.obj(false).list().toJson(writer, customScalarAdapters, value.currencies)
    }
  }

  object Currency : Adapter<GetSuperlikeBalanceQuery.Currency> {
    private val RESPONSE_NAMES: List<String> = listOf("type", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuperlikeBalanceQuery.Currency {
      var _type: WalletCurrencyType? = null
      var _value: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The type string is converted by the shared WalletCurrencyType adapter.
          0 -> _type = WalletCurrencyType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _value = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A value of 0 is kept; only an absent value leaves _value null and calls missingField.
      return GetSuperlikeBalanceQuery.Currency(
        type = _type ?: missingField(reader, "type"),
        value = _value ?: missingField(reader, "value")
      )
    }

    /**
     * Writes type before value, and fromJson accepts either order because it matches fields by
     * name.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperlikeBalanceQuery.Currency
    ) {
      writer.name("type")
      // The enum is written straight out as its rawValue string instead of going through
      // WalletCurrencyType_ResponseAdapter.
      writer.value(value.type.rawValue)
      writer.name("value")
      IntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}

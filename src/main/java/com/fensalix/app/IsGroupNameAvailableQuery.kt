/*
 * Describes a GraphQL query that asks whether a given group name is available and gets back one
 * non-null Boolean. The client sends OPERATION_DOCUMENT or the identifier from id() and writes the
 * groupName variable through serializeVariables. It then parses the reply with the adapter from
 * adapter() into Data. Instances with the same groupName compare equal and hash alike.
 */
package com.fensalix.app

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.IsGroupNameAvailableQuery_ResponseAdapter

@StabilityInferred(parameters = 0)
class IsGroupNameAvailableQuery(
  public val groupName: String
) : Query<IsGroupNameAvailableQuery.Data> {
  /**
   * Root field data on the schema's Query type, narrowed to the isGroupNameAvailable selections,
   * which must match the single field requested in OPERATION_DOCUMENT.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Query.type
  ).selections(selections = com.fensalix.app.selections.IsGroupNameAvailableQuerySelections.isGroupNameAvailableSelections)
  .build()

  public override fun name(): String = "isGroupNameAvailable"

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is IsGroupNameAvailableQuery) {
      return false
    }
    if (groupName != other.groupName) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    var result = groupName.hashCode()
    return result
  }

  public override fun toString(): String =
      "IsGroupNameAvailableQuery(groupName=$groupName)"

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The name groupName must match the $groupName: String! variable in the document;
    // StringAdapter writes the value as a JSON string.
    writer.name("groupName")
    StringAdapter.toJson(writer, customScalarAdapters, groupName)
  }

  public override fun adapter(): Adapter<Data> = IsGroupNameAvailableQuery_ResponseAdapter.Data.obj()

  /**
   * isGroupNameAvailable is non-null, so every parsed reply holds a definite true or false, and
   * hashCode is just that Boolean's hash.
   */
  @StabilityInferred(parameters = 0)
  public data class Data(
    public val isGroupNameAvailable: Boolean
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (isGroupNameAvailable != other.isGroupNameAvailable) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = isGroupNameAvailable.hashCode()
      return result
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "ff7cbf5e9b6b699a76d7e6496de1bb24f8802164833823b71f3455107b84c066"

    public const val OPERATION_DOCUMENT: String =
        "query isGroupNameAvailable(${'$'}groupName: String!) { isGroupNameAvailable(groupName: ${'$'}groupName) }"
  }
}

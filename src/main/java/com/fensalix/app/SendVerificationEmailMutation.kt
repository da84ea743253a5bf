/*
 * Wraps a one-variable GraphQL mutation that asks the server to send a verification email to the
 * given address and reports the result as a boolean. serializeVariables always writes email as a
 * plain string, and adapter() parses the reply into Data, whose sendVerificationEmail field is
 * nullable.
 */
package com.fensalix.app

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.SendVerificationEmailMutation_ResponseAdapter

@StabilityInferred(parameters = 0)
data class SendVerificationEmailMutation(
  val email: String
) : Mutation<SendVerificationEmailMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
    ).selections(selections = com.fensalix.app.selections.SendVerificationEmailMutationSelections.sendVerificationEmailSelections)
    .build()



  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): ObjectAdapter<Data> =
      SendVerificationEmailMutation_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // email is non-null both in the class and in the document's String! declaration, so it is
    // written unconditionally and withDefaultValues has no effect.
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, email)
  }

  data class Data(
    val sendVerificationEmail: SendVerificationEmail?
  ) : Mutation.Data

  /**
   * Reached only through the nullable Data.sendVerificationEmail, so callers need a null check
   * before reading ok.
   */
  data class SendVerificationEmail(
    val ok: Boolean
  )

  companion object {
    const val OPERATION_ID: String = "37e2ad75be3b62abd74b0b06a9e98d5b8bd5318b023a8b7485f64aa177895791"

    const val OPERATION_NAME: String = "SendVerificationEmail"

    /**
     * The document wraps the variable into an input object inline, so the class carries only the
     * bare string.
     */
    val OPERATION_DOCUMENT: String =
        "mutation SendVerificationEmail(${'$'}email: String!) { sendVerificationEmail(input: { email: ${'$'}email } ) { ok } }"
  }
}

/*
 * Describes one GraphQL mutation that sends a filename and expects back a getImageUploadUrl object
 * holding a filename and a url. A client takes the request text from document() or the identifier
 * from id(). It writes the single variable through serializeVariables and decodes the reply with
 * the adapter from adapter() into Data, which wraps one GetImageUploadUrl. rootField() supplies
 * the selection tree for the same fields the document names. Equality and hashing rest on filename
 * alone, so two instances built with the same filename are interchangeable as map keys.
 */
package com.fensalix.app

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fensalix.app.adapter.ImageUploadMutation_ResponseAdapter

@StabilityInferred(parameters = 0)
class ImageUploadMutation(
  public val filename: String
) : Mutation<ImageUploadMutation.Data> {
  /**
   * Builds the root field named data on the schema's Mutation type with the getImageUploadUrl
   * selections; these and OPERATION_DOCUMENT describe the same fields, so a change to one has to
   * be made to the other.
   */
  override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.fensalix.app.type.Mutation.type
  ).selections(selections = com.fensalix.app.selections.ImageUploadMutationSelections.getImageUploadUrlSelections)
  .build()

  public override fun name(): String = "ImageUpload"

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ImageUploadMutation) {
      return false
    }
    if (filename != other.filename) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    var result = filename.hashCode()
    return result
  }

  public override fun toString(): String =
      "ImageUploadMutation(filename=$filename)"

  /**
   * Writes one name/value pair whose name has to match the $filename: String! variable declared in
   * OPERATION_DOCUMENT, since GraphQL binds variables by name.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filename")
    StringAdapter.toJson(writer, customScalarAdapters, filename)
  }

  public override fun adapter(): Adapter<Data> = ImageUploadMutation_ResponseAdapter.Data.obj()

  @StabilityInferred(parameters = 0)
  public data class Data(
    public val getImageUploadUrl: GetImageUploadUrl
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (getImageUploadUrl != other.getImageUploadUrl) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = getImageUploadUrl.hashCode()
      return result
    }
  }

  /**
   * Holds both fields the server returns; equals checks them in turn and hashCode folds them in
   * declaration order as 31 * filename.hashCode() + url.hashCode().
   */
  @StabilityInferred(parameters = 0)
  public data class GetImageUploadUrl(
    public val filename: String,
    public val url: String
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is GetImageUploadUrl) {
        return false
      }
      if (filename != other.filename) {
        return false
      }
      if (url != other.url) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = filename.hashCode()
      result = 31 * result + 
          url.hashCode()
      return result
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "885d29dc607ce65441c6d9492dfed6b228d524f28c876e380aa202a38fb94c2e"

    public const val OPERATION_DOCUMENT: String =
        "mutation ImageUpload(${'$'}filename: String!) { getImageUploadUrl(filename: ${'$'}filename) { filename url } }"
  }
}

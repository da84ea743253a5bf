/*
 * Converts a challenge-creation mutation response between JSON and Kotlin objects. Data reads the
 * top-level createChallenge object and hands it to the CreateChallenge adapter, which reads a
 * single string objectId. toJson walks the same path outward-in. Both fields are required, so a
 * response lacking either one fails through missingField instead of producing a partial object.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fensalix.app.CreateChallengeMutation

@StabilityInferred(parameters = 0)
public object CreateChallengeMutation_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object Data : Adapter<CreateChallengeMutation.Data> {
    /**
     * selectName reports a name's position in this list, so index 0 always means createChallenge.
     */
    public val responseNames: List<String> = listOf("createChallenge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateChallengeMutation.Data {
      var createChallenge: CreateChallengeMutation.CreateChallenge? = null
      // Keeps consuming names until selectName returns anything other than 0, which ends reading
      // this object.
      while (true) {
        when (reader.selectName(responseNames)) {
          // obj(false) opens and closes the nested JSON object around CreateChallenge without
          // buffering it, since that adapter never rewinds.
          0 -> createChallenge = CreateChallenge.obj(false).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A null here means the key never appeared, and missingField throws rather than returning a
      // value.
      return CreateChallengeMutation.Data(
        createChallenge = createChallenge ?: missingField(reader, "createChallenge")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateChallengeMutation.Data,
    ) {
      // Only the field name and value are written here; the surrounding braces come from the obj
      // wrapper the caller applies.
      writer.name("createChallenge")
      CreateChallenge.obj(false).toJson(writer, customScalarAdapters,
          value.createChallenge)
    }
  }

  @StabilityInferred(parameters = 0)
  public object CreateChallenge : Adapter<CreateChallengeMutation.CreateChallenge> {
    public val responseNames: List<String> = listOf("objectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateChallengeMutation.CreateChallenge {
      var objectId: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateChallengeMutation.CreateChallenge(
        objectId = objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateChallengeMutation.CreateChallenge,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }
}

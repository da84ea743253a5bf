/*
 * Converts the response of a mutation that creates an activity combination between JSON and Kotlin
 * objects. Data reads an optional createActivityCombination object, and CreateActivityCombination
 * reads a required activityCombination. ActivityCombination then reads __typename and the
 * ActivityCombinationFragment fields from that same JSON object. Reading one object twice needs it
 * buffered, so only the activityCombination level is wrapped with obj(true) while the other levels
 * use obj(false). On output, __typename and the fragment's fields are written into one shared
 * object.
 */
package com.fensalix.app.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.CreateGroupItemPostMutation
import com.fensalix.app.fragment.ActivityCombinationFragment
import com.fensalix.app.fragment.ActivityCombinationFragmentImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
public object CreateGroupItemPostMutation_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object Data : Adapter<CreateGroupItemPostMutation.Data> {
    public val responseNames: List<String> = listOf("createActivityCombination")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateGroupItemPostMutation.Data {
      var createActivityCombination: CreateGroupItemPostMutation.CreateActivityCombination? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // nullable() turns a JSON null at this key into a null result instead of handing it to
          // the object adapter.
          0 -> createActivityCombination =
              CreateActivityCombination.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Absent and null keys both leave this null; no missingField check applies at this level.
      return CreateGroupItemPostMutation.Data(
        createActivityCombination = createActivityCombination
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateGroupItemPostMutation.Data,
    ) {
      writer.name("createActivityCombination")
      CreateActivityCombination.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.createActivityCombination)
    }
  }

  @StabilityInferred(parameters = 0)
  public object CreateActivityCombination : Adapter<CreateGroupItemPostMutation.CreateActivityCombination> {
    public val responseNames: List<String> = listOf("activityCombination")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateGroupItemPostMutation.CreateActivityCombination {
      var activityCombination: CreateGroupItemPostMutation.ActivityCombination? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the whole object so that ActivityCombination.fromJson can rewind the
          // reader and parse it a second time for the fragment; the reader must be buffered for
          // that rewind to work.
          0 -> activityCombination = ActivityCombination.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CreateGroupItemPostMutation.CreateActivityCombination(
        activityCombination = activityCombination ?: missingField(reader,
            "activityCombination")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateGroupItemPostMutation.CreateActivityCombination,
    ) {
      writer.name("activityCombination")
      ActivityCombination.obj(true).toJson(writer, customScalarAdapters,
          value.activityCombination)
    }
  }

  @StabilityInferred(parameters = 0)
  public object ActivityCombination : Adapter<CreateGroupItemPostMutation.ActivityCombination> {
    /**
     * Only __typename is read in this first pass; the fragment's fields are parsed in the second
     * pass after the rewind.
     */
    public val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateGroupItemPostMutation.ActivityCombination {
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so start over from its beginning
      reader.rewind()
      // The fragment adapter reads the same buffered object again from its start and takes the
      // fields it declares.
      val activityCombinationFragment: ActivityCombinationFragment =
          ActivityCombinationFragmentImpl_ResponseAdapter.ActivityCombinationFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment has been parsed, so an object lacking it
      // still fails here through missingField.
      return CreateGroupItemPostMutation.ActivityCombination(
        __typename = typename ?: missingField(reader, "__typename"),
        activityCombinationFragment = activityCombinationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateGroupItemPostMutation.ActivityCombination,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No writer.name call comes before this, because the fragment writes its own fields straight
      // into the object that already holds __typename, so both end up as one flat JSON object.
      ActivityCombinationFragmentImpl_ResponseAdapter.ActivityCombinationFragment.toJson(writer,
          customScalarAdapters, value.activityCombinationFragment)
    }
  }
}

/*
 * Converts the JSON response of the create-group-text-post mutation into
 * CreateGroupTextPostMutation.Data and back, passing through three stateless adapter levels. Data
 * reads an optional createActivityCombination, and that level requires an activityCombination.
 * ActivityCombination reads __typename, then rewinds so the shared activity combination fragment
 * adapter can read the whole object again. Writing follows the same path, emitting each key in a
 * fixed order. The nested object is read with obj(true), which buffers it so the rewind can replay
 * it.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.CreateGroupTextPostMutation
import com.fensalix.app.fragment.ActivityCombinationFragmentImpl_ResponseAdapter

object CreateGroupTextPostMutation_ResponseAdapter {

  /**
   * createActivityCombination is the only key read. An absent or JSON null value both give a null
   * field because of nullable().
   */
  object Data : Adapter<CreateGroupTextPostMutation.Data> {
    val RESPONSE_KEYS = listOf("createActivityCombination")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupTextPostMutation.Data {
      var _createActivityCombination: CreateGroupTextPostMutation.CreateActivityCombination? = null

      // selectName returns 0 only for createActivityCombination. Any other result stops the loop.
      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _createActivityCombination = `CreateActivityCombination`.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateGroupTextPostMutation.Data(
        createActivityCombination = _createActivityCombination
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupTextPostMutation.Data) {
      writer.name("createActivityCombination")
      // The key is always written, with JSON null when the value is null.
      `CreateActivityCombination`.obj(false).nullable().toJson(writer, customScalarAdapters, value.createActivityCombination)
    }
  }

  object `CreateActivityCombination` : Adapter<CreateGroupTextPostMutation.CreateActivityCombination> {
    val RESPONSE_KEYS = listOf("activityCombination")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupTextPostMutation.CreateActivityCombination {
      var _activityCombination: CreateGroupTextPostMutation.ActivityCombination? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          // obj(true) buffers the nested object, which is what makes the rewind in
          // ActivityCombination.fromJson possible.
          0 -> _activityCombination = `ActivityCombination`.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws when activityCombination never appeared, so this level is never built
      // without it.
      return CreateGroupTextPostMutation.CreateActivityCombination(
        activityCombination = _activityCombination ?: missingField(reader, "activityCombination")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupTextPostMutation.CreateActivityCombination) {
      writer.name("activityCombination")
      `ActivityCombination`.obj(true).toJson(writer, customScalarAdapters, value.activityCombination)
    }
  }

  /**
   * Reads the object in two passes: __typename first, then the full object through the fragment
   * adapter.
   */
  object `ActivityCombination` : Adapter<CreateGroupTextPostMutation.ActivityCombination> {
    val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGroupTextPostMutation.ActivityCombination {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Back to the start of the object so the fragment adapter can read it
      reader.rewind()
      // The fragment adapter starts again from the first key, so it sees every field, including
      // ones the loop skipped.
      val _fragments = ActivityCombinationFragmentImpl_ResponseAdapter.ActivityCombinationFragment.fromJson(reader, customScalarAdapters)

      return CreateGroupTextPostMutation.ActivityCombination(
        __typename = _typename ?: missingField(reader, "__typename"),
        activityCombinationFragment = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateGroupTextPostMutation.ActivityCombination) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename inside the same JSON object, with no nesting key.
      ActivityCombinationFragmentImpl_ResponseAdapter.ActivityCombinationFragment.toJson(writer, customScalarAdapters, value.activityCombinationFragment)
    }
  }
}

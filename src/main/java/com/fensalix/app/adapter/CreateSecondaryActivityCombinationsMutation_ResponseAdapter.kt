/*
 * Converts the JSON response data of CreateSecondaryActivityCombinationsMutation to and from its
 * nested classes, using one adapter object per level. Reading starts at Data, which passes
 * createActivityCombination to CreateActivityCombination, which passes activityCombination to
 * ActivityCombination. That adapter reads scalar fields itself and delegates to
 * ActivityCombination1, ToUser and FromUser, each of which carries only an objectId. Each fromJson
 * collects fields into local nulls in whatever order they arrive, then builds the class, throwing
 * through missingField when a required field never appeared, and each toJson writes the fields
 * back in RESPONSE_NAMES order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fensalix.app.CreateSecondaryActivityCombinationsMutation
import java.util.Date

object CreateSecondaryActivityCombinationsMutation_ResponseAdapter {
  // Adapter for CreateSecondaryActivityCombinationsMutation.Data
  object Data : Adapter<CreateSecondaryActivityCombinationsMutation.Data> {
    /**
     * Reads name-value pairs until selectName returns an index the when does not handle, which the
     * library does at the end of the object after skipping names not in RESPONSE_NAMES. The class
     * is built only after the loop, so fields may come in any order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSecondaryActivityCombinationsMutation.Data {
      var _createActivityCombination: CreateSecondaryActivityCombinationsMutation.CreateActivityCombination? = null
      while (true) {
        when (reader.selectName(Data.RESPONSE_NAMES)) {
          // nullable() turns a JSON null into null, and obj(false) opens and closes the nested
          // object without buffering it. If the name appears twice, the later value replaces the
          // earlier one.
          0 -> _createActivityCombination = CreateActivityCombination.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // createActivityCombination is optional: an absent key leaves it null instead of failing.
      return CreateSecondaryActivityCombinationsMutation.Data(
        createActivityCombination = _createActivityCombination
      )
    }

    /**
     * Writes only the name-value pair. The braces of the enclosing object are not written here, so
     * the caller must open and close it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateSecondaryActivityCombinationsMutation.Data) {
      writer.name("createActivityCombination")
      CreateActivityCombination.obj(false).nullable().toJson(writer, customScalarAdapters, value.createActivityCombination)
    }

    /**
     * A name's index in this list is the number matched by the when in fromJson. Reordering the
     * list without renumbering those branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("createActivityCombination")
  }

  // Adapter for CreateSecondaryActivityCombinationsMutation.CreateActivityCombination
  object CreateActivityCombination : Adapter<CreateSecondaryActivityCombinationsMutation.CreateActivityCombination> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSecondaryActivityCombinationsMutation.CreateActivityCombination {
      var _activityCombination: CreateSecondaryActivityCombinationsMutation.ActivityCombination? = null
      while (true) {
        when (reader.selectName(CreateActivityCombination.RESPONSE_NAMES)) {
          // There is no nullable() here because activityCombination is required: a JSON null is
          // not read as null, and an absent key reaches missingField below.
          0 -> _activityCombination = ActivityCombination.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For input {} the loop ends at once, _activityCombination is still null, and missingField
      // throws with the name activityCombination.
      return CreateSecondaryActivityCombinationsMutation.CreateActivityCombination(
        activityCombination = _activityCombination ?: missingField(reader, "activityCombination")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateSecondaryActivityCombinationsMutation.CreateActivityCombination) {
      writer.name("activityCombination")
      ActivityCombination.obj(false).toJson(writer, customScalarAdapters, value.activityCombination)
    }

    val RESPONSE_NAMES: List<String> = listOf("activityCombination")
  }

  // Adapter for CreateSecondaryActivityCombinationsMutation.ActivityCombination
  object ActivityCombination : Adapter<CreateSecondaryActivityCombinationsMutation.ActivityCombination> {
    /**
     * Of the seven fields, only objectId and createdAt are required. For example, with
     * {"createdAt": ..., "objectId": "a1", "extra": 1}, selectName gives 2, then 0, skips extra,
     * and then ends the loop, which leaves type, content and the three nested objects null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSecondaryActivityCombinationsMutation.ActivityCombination {
      var _objectId: String? = null
      var _type: String? = null
      var _createdAt: Date? = null
      var _content: String? = null
      var _activityCombination: CreateSecondaryActivityCombinationsMutation.ActivityCombination1? = null
      var _toUser: CreateSecondaryActivityCombinationsMutation.ToUser? = null
      var _fromUser: CreateSecondaryActivityCombinationsMutation.FromUser? = null
      while (true) {
        when (reader.selectName(ActivityCombination.RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // type and content use NullableStringAdapter, so a JSON null and an absent key both end
          // as null. objectId uses StringAdapter and must be a non-null string.
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Date is a custom scalar, so its adapter is looked up in customScalarAdapters. That set
          // must hold an adapter for com.fensalix.app.type.Date that yields java.util.Date.
          2 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          3 -> _content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _activityCombination = ActivityCombination1.obj(false).nullable().fromJson(reader, customScalarAdapters)
          5 -> _toUser = ToUser.obj(false).nullable().fromJson(reader, customScalarAdapters)
          6 -> _fromUser = FromUser.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateSecondaryActivityCombinationsMutation.ActivityCombination(
        objectId = _objectId ?: missingField(reader, "objectId"),
        type = _type,
        createdAt = _createdAt ?: missingField(reader, "createdAt"),
        content = _content,
        activityCombination = _activityCombination,
        toUser = _toUser,
        fromUser = _fromUser
      )
    }

    /**
     * Writes all seven pairs in RESPONSE_NAMES order and writes null for optional values that are
     * absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateSecondaryActivityCombinationsMutation.ActivityCombination) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)

      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("createdAt")
      // Uses the same custom-scalar lookup as fromJson, so the registered Date adapter decides the
      // written form.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("content")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)

      writer.name("activityCombination")
      ActivityCombination1.obj(false).nullable().toJson(writer, customScalarAdapters, value.activityCombination)

      writer.name("toUser")
      ToUser.obj(false).nullable().toJson(writer, customScalarAdapters, value.toUser)

      writer.name("fromUser")
      FromUser.obj(false).nullable().toJson(writer, customScalarAdapters, value.fromUser)
    }

    /**
     * The order must match branch numbers 0 to 6 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("objectId", "type", "createdAt", "content", "activityCombination", "toUser", "fromUser")
  }

  // Adapter for CreateSecondaryActivityCombinationsMutation.ActivityCombination1
  object ActivityCombination1 : Adapter<CreateSecondaryActivityCombinationsMutation.ActivityCombination1> {
    /**
     * ActivityCombination1, ToUser and FromUser share this shape: one required objectId, read with
     * StringAdapter, with missingField called if it is absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSecondaryActivityCombinationsMutation.ActivityCombination1 {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(ActivityCombination1.RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateSecondaryActivityCombinationsMutation.ActivityCombination1(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateSecondaryActivityCombinationsMutation.ActivityCombination1) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    val RESPONSE_NAMES: List<String> = listOf("objectId")
  }

  // Adapter for CreateSecondaryActivityCombinationsMutation.ToUser
  object ToUser : Adapter<CreateSecondaryActivityCombinationsMutation.ToUser> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSecondaryActivityCombinationsMutation.ToUser {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(ToUser.RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object with no keys, or with only keys not listed, fails here.
      return CreateSecondaryActivityCombinationsMutation.ToUser(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateSecondaryActivityCombinationsMutation.ToUser) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    val RESPONSE_NAMES: List<String> = listOf("objectId")
  }

  // Adapter for CreateSecondaryActivityCombinationsMutation.FromUser
  object FromUser : Adapter<CreateSecondaryActivityCombinationsMutation.FromUser> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSecondaryActivityCombinationsMutation.FromUser {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(FromUser.RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateSecondaryActivityCombinationsMutation.FromUser(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateSecondaryActivityCombinationsMutation.FromUser) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    val RESPONSE_NAMES: List<String> = listOf("objectId")
  }
}

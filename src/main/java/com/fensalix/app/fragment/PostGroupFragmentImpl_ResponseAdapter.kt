/*
 * Converts PostGroupFragment values between JSON and Kotlin, using one adapter object per nested
 * type. readFragment walks the top-level object, matching each key against RESPONSE_NAMES, and
 * hands nested values to the PostedBy, Description, Group and External adapters; External in turn
 * uses ActivityCombination. PostedBy, Description and Group read __typename, rewind, and let a
 * separate fragment adapter read the same JSON object again, which is why their readers are
 * buffered. A required key that never appears ends in missingField, and writing emits keys in
 * RESPONSE_NAMES order.
 */
@file:Suppress("RemoveRedundantQualifierName", "UNUSED_VARIABLE", "unused", "DEPRECATION", "USELESS_CAST", "CAST_NEVER_SUCCEEDS", "CANNOT_CHECK_FOR_ERASED", "REDUNDANT_ELSE_IN_WHEN")

package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.util.Date

public object PostGroupFragmentImpl_ResponseAdapter {
  /**
   * fromJson and toJson only forward to readFragment and writeFragment. Neither of those opens or
   * closes a JSON object, so the caller must already be inside one.
   */
  public object PostGroupFragment : Adapter<com.fensalix.app.fragment.PostGroupFragment> {
    /**
     * A name's index in this list is the case number used in readFragment's when, so reordering or
     * inserting a name means renumbering those cases.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "postedBy",
      "postedAt",
      "description",
      "group",
      "external"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostGroupFragment {
      return readFragment(reader, customScalarAdapters)
    }
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostGroupFragment) {
      writeFragment(writer, customScalarAdapters, value)
    }

    /**
     * Keys may arrive in any order. Each value is stored when its key is seen, and the loop runs
     * until selectName returns a value that matches no case. A repeated key overwrites the earlier
     * value.
     */
    public fun readFragment(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostGroupFragment {
      var _objectId: String? = null
      var postedBy: com.fensalix.app.fragment.PostGroupFragment.PostedBy? = null
      var postedAt: Date? = null
      var description: com.fensalix.app.fragment.PostGroupFragment.Description? = null
      var group: com.fensalix.app.fragment.PostGroupFragment.Group? = null
      var external: com.fensalix.app.fragment.PostGroupFragment.External? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so the PostedBy adapter can call rewind on it;
          // Description and Group below are read the same way for the same reason.
          1 ->postedBy = PostedBy.obj(true).fromJson(reader, customScalarAdapters)
          // postedAt is a custom scalar. Its conversion to Date comes from whatever adapter the
          // caller registered in customScalarAdapters for the Date type.
          2 -> postedAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null pass through as a Kotlin null instead of reaching the
          // Description adapter; external is read the same way.
          3 ->description = Description.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 ->group = Group.obj(true).fromJson(reader, customScalarAdapters)
          // External never rewinds, so it is read unbuffered with obj(false).
          5 ->external = External.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so each check either stops parsing or leaves the local known to be
      // non-null for the constructor call. Description and external are not checked because the
      // model allows null for both. For example, a response with no postedAt key fails here even
      // if every other field was read.
      val __objectId = _objectId
      if (__objectId == null) {
        missingField(reader, "objectId")
      }
      val __postedBy = postedBy
      if (__postedBy == null) {
        missingField(reader, "postedBy")
      }
      val __postedAt = postedAt
      if (__postedAt == null) {
        missingField(reader, "postedAt")
      }
      val __group = group
      if (__group == null) {
        missingField(reader, "group")
      }
      return com.fensalix.app.fragment.PostGroupFragment(
        objectId = __objectId,
        postedBy = __postedBy,
        postedAt = __postedAt,
        description = description,
        group = __group,
        external = external
      )
    }

    /**
     * Writes the six keys in RESPONSE_NAMES order as plain name/value pairs into an object the
     * caller has already opened. Description and external are written as JSON null when absent.
     */
    public fun writeFragment(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.PostGroupFragment,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("postedBy")
      PostedBy.obj(true).toJson(writer, customScalarAdapters, value.postedBy)
      writer.name("postedAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters, value.postedAt)
      writer.name("description")
      Description.obj(true).nullable().toJson(writer, customScalarAdapters, value.description)
      writer.name("group")
      Group.obj(true).toJson(writer, customScalarAdapters, value.group)
      writer.name("external")
      External.obj(false).nullable().toJson(writer, customScalarAdapters, value.external)
    }
  }

  public object PostedBy : Adapter<com.fensalix.app.fragment.PostGroupFragment.PostedBy> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostGroupFragment.PostedBy {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var postUserFragment: PostUserFragment? = null
      // rewind moves back to the start of this buffered object, so PostUserFragment's adapter sees
      // every key from the beginning, including __typename. The same JSON object is therefore read
      // twice: once here for __typename alone and once in full by that adapter.
      reader.rewind()
      postUserFragment = PostUserFragmentImpl_ResponseAdapter.PostUserFragment.fromJson(reader, customScalarAdapters)
      // The __typename check runs only after the fragment adapter returns, so an error from that
      // adapter is reported before a missing __typename.
      val ___typename = __typename
      if (___typename == null) {
        missingField(reader, "__typename")
      }
      return com.fensalix.app.fragment.PostGroupFragment.PostedBy(
        __typename = ___typename,
        postUserFragment = postUserFragment
      )
    }

    /**
     * The fragment adapter's fields are written into the same JSON object right after __typename,
     * so together they form one flat object rather than a nested one.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostGroupFragment.PostedBy) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PostUserFragmentImpl_ResponseAdapter.PostUserFragment.toJson(writer, customScalarAdapters, value.postUserFragment)
    }
  }

  /**
   * Same read, rewind and delegate pattern as PostedBy, with PostDescriptionFragment's adapter
   * reading the rewound object.
   */
  public object Description : Adapter<com.fensalix.app.fragment.PostGroupFragment.Description> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostGroupFragment.Description {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var postDescriptionFragment: PostDescriptionFragment? = null
      reader.rewind()
      postDescriptionFragment = PostDescriptionFragmentImpl_ResponseAdapter.PostDescriptionFragment.fromJson(reader, customScalarAdapters)
      val ___typename = __typename
      if (___typename == null) {
        missingField(reader, "__typename")
      }
      return com.fensalix.app.fragment.PostGroupFragment.Description(
        __typename = ___typename,
        postDescriptionFragment = postDescriptionFragment
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostGroupFragment.Description) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PostDescriptionFragmentImpl_ResponseAdapter.PostDescriptionFragment.toJson(writer, customScalarAdapters, value.postDescriptionFragment)
    }
  }

  /**
   * Same pattern again, with the rewound object handed to GroupFragment's adapter.
   */
  public object Group : Adapter<com.fensalix.app.fragment.PostGroupFragment.Group> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostGroupFragment.Group {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var groupFragment: GroupFragment? = null
      reader.rewind()
      groupFragment = GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(reader, customScalarAdapters)
      val ___typename = __typename
      if (___typename == null) {
        missingField(reader, "__typename")
      }
      return com.fensalix.app.fragment.PostGroupFragment.Group(
        __typename = ___typename,
        groupFragment = groupFragment
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostGroupFragment.Group) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, customScalarAdapters, value.groupFragment)
    }
  }

  /**
   * Reads only activityCombination and checks nothing. An object without that key yields an
   * External whose activityCombination is null.
   */
  public object External : Adapter<com.fensalix.app.fragment.PostGroupFragment.External> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "activityCombination"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostGroupFragment.External {
      var activityCombination: com.fensalix.app.fragment.PostGroupFragment.ActivityCombination? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> activityCombination = ActivityCombination.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.PostGroupFragment.External(
        activityCombination = activityCombination
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostGroupFragment.External) {
      writer.name("activityCombination")
      ActivityCombination.obj(false).nullable().toJson(writer, customScalarAdapters, value.activityCombination)
    }
  }

  /**
   * Both keys are required here: if objectId or type is never seen, parsing ends in missingField.
   */
  public object ActivityCombination : Adapter<com.fensalix.app.fragment.PostGroupFragment.ActivityCombination> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "type"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostGroupFragment.ActivityCombination {
      var _objectId: String? = null
      var type: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __objectId = _objectId
      if (__objectId == null) {
        missingField(reader, "objectId")
      }
      val __type = type
      if (__type == null) {
        missingField(reader, "type")
      }
      return com.fensalix.app.fragment.PostGroupFragment.ActivityCombination(
        objectId = __objectId,
        type = __type
      )
    }

    /**
     * Writes objectId and then type, in the same order as RESPONSE_NAMES.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostGroupFragment.ActivityCombination) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}

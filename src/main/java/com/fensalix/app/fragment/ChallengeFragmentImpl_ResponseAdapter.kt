/*
 * Converts the JSON of a challenge response to and from ChallengeFragment values using Apollo
 * Kotlin adapters. The ChallengeFragment adapter walks the object's keys and passes image to the
 * Image adapter and owner to the Owner adapter. Owner reads __typename itself and hands the same
 * object, rewound, to UserFragmentImpl_ResponseAdapter. Reading throws on a missing objectId, url
 * or __typename. Writing emits every key in a fixed order, with nulls included.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object ChallengeFragmentImpl_ResponseAdapter {
  public object Image: Adapter<com.fensalix.app.fragment.ChallengeFragment.Image> {
    /**
     * The index in this list is what selectName returns and what the when branches below match on.
     */
    public val responseNames: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ChallengeFragment.Image {
      var url: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField does not return, so an Image without url is rejected and url is a non-null
      // String at the constructor.
      if (url == null) {
        missingField(reader, "url")
      }

      return com.fensalix.app.fragment.ChallengeFragment.Image(
        url = url
      )
    }

    /**
     * Writes only the url pair; the obj() wrapper in the ChallengeFragment adapter opens and
     * closes the object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ChallengeFragment.Image,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.url)
    }
  }

  public object Owner: Adapter<com.fensalix.app.fragment.ChallengeFragment.Owner> {
    public val responseNames: List<String> = listOf(
      "__typename"
    )

    /**
     * Makes two passes over one object: first for __typename, then, after the rewind, a full read
     * by the user fragment adapter, which sees all the same keys again, __typename included.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ChallengeFragment.Owner {
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the user fragment's fields
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)

      // __typename is checked only after the fragment read, so when it is absent the user fragment
      // adapter has already read the object before missingField throws.
      if (typename == null) {
        missingField(reader, "__typename")
      }

      return com.fensalix.app.fragment.ChallengeFragment.Owner(
        typeName = typename,
        userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ChallengeFragment.Owner,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.typeName)
      // No name() call comes before this, so the user fragment's keys are written into the same
      // object as __typename, matching how fromJson reads both from one object.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }

  public object ChallengeFragment: Adapter<com.fensalix.app.fragment.ChallengeFragment> {
    /**
     * objectId is required; the other seven keys may be absent or null.
     */
    public val responseNames: List<String> = listOf(
      "objectId",
      "name",
      "status",
      "type",
      "userCount",
      "content",
      "image",
      "owner"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ChallengeFragment {
      var objectId: String? = null
      var name: String? = null
      var status: String? = null
      var type: String? = null
      var userCount: Double? = null
      var content: String? = null
      var image: com.fensalix.app.fragment.ChallengeFragment.Image? = null
      var owner: com.fensalix.app.fragment.ChallengeFragment.Owner? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> userCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> image = Image.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // Owner needs obj(true) because the buffered object is what lets Owner.fromJson rewind
          // and read it a second time; image only streams, through obj(false).
          7 -> owner = Owner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Keys that never appear leave their locals null, which is accepted for every field except
      // objectId.
      if (objectId == null) {
        missingField(reader, "objectId")
      }

      return com.fensalix.app.fragment.ChallengeFragment(
        objectId = objectId,
        name = name,
        status = status,
        type = type,
        userCount = userCount,
        content = content,
        image = image,
        owner = owner
      )
    }

    /**
     * All eight keys are written in responseNames order, with JSON null for absent optional
     * values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.ChallengeFragment,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.objectId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.name)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.status)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.type)
      writer.name("userCount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.userCount)
      writer.name("content")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.content)
      writer.name("image")
      Image.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.image)
      writer.name("owner")
      Owner.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.owner)
    }
  }
}

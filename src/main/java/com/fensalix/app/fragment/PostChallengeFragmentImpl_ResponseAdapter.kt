/*
 * Converts challenge-post JSON to and from PostChallengeFragment. The top adapter reads four named
 * fields. It decodes postedAt through the Date scalar adapter found in customScalarAdapters and
 * hands postedBy and challenge to the nested PostedBy and Challenge adapters through obj(true).
 * Each nested adapter reads __typename, rewinds, and parses the same object again with the
 * matching fragment adapter. Every field is required, and an absent one ends in missingField.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.util.Date

public object PostChallengeFragmentImpl_ResponseAdapter {
  public object PostChallengeFragment : Adapter<com.fensalix.app.fragment.PostChallengeFragment> {
    /**
     * The indices returned by selectName follow this order, so it must line up with the when
     * branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "postedBy",
      "postedAt",
      "challenge"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostChallengeFragment {
      // All four start as null so that each one never seen can be reported by name after the loop.
      var objectId: String? = null
      var postedBy: com.fensalix.app.fragment.PostChallengeFragment.PostedBy? = null
      var postedAt: Date? = null
      var challenge: com.fensalix.app.fragment.PostChallengeFragment.Challenge? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks for the object to be buffered, which the nested adapter's rewind
          // depends on to read it twice.
          1 -> postedBy = PostedBy.obj(true).fromJson(reader, customScalarAdapters)
          // Date is looked up by the schema type com.fensalix.app.type.Date.type, so the
          // CustomScalarAdapters passed in must have an adapter registered for it.
          2 -> postedAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          3 -> challenge = Challenge.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.PostChallengeFragment(
        objectId = objectId ?: missingField(reader, "objectId"),
        postedBy = postedBy ?: missingField(reader, "postedBy"),
        postedAt = postedAt ?: missingField(reader, "postedAt"),
        challenge = challenge ?: missingField(reader, "challenge")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostChallengeFragment
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("postedBy")
      // The same buffered wrapper is used on the write side, keeping both directions symmetric.
      PostedBy.obj(true).toJson(writer, customScalarAdapters,
          value.postedBy)
      writer.name("postedAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer,
          customScalarAdapters, value.postedAt)
      writer.name("challenge")
      Challenge.obj(true).toJson(writer, customScalarAdapters,
          value.challenge)
    }
  }

  /**
   * Reads the poster object twice: first for __typename, then in full as a PostUserFragment.
   */
  public object PostedBy : Adapter<com.fensalix.app.fragment.PostChallengeFragment.PostedBy> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostChallengeFragment.PostedBy {
      var __typename: String? = null
      // This loop collects only __typename and leaves other fields for the fragment pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This returns to the start of the buffered object so the fragment adapter sees every field,
      // including the ones the loop passed over.
      reader.rewind()
      val postUserFragment = PostUserFragmentImpl_ResponseAdapter.PostUserFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment has been parsed, so a fragment error
      // surfaces before a missing __typename.
      return com.fensalix.app.fragment.PostChallengeFragment.PostedBy(
        __typename = __typename ?: missingField(reader, "__typename"),
        postUserFragment = postUserFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostChallengeFragment.PostedBy
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, so wrapper and
      // fragment come out flattened into one object.
      PostUserFragmentImpl_ResponseAdapter.PostUserFragment.toJson(writer, customScalarAdapters,
          value.postUserFragment)
    }
  }

  /**
   * Mirrors PostedBy: it reads __typename, rewinds, then parses the same object as a
   * ChallengeFragment.
   */
  public object Challenge : Adapter<com.fensalix.app.fragment.PostChallengeFragment.Challenge> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostChallengeFragment.Challenge {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without rewinding, ChallengeFragment would start after the fields that the __typename loop
      // already consumed.
      reader.rewind()
      val challengeFragment =
          ChallengeFragmentImpl_ResponseAdapter.ChallengeFragment.fromJson(reader, customScalarAdapters)
      return com.fensalix.app.fragment.PostChallengeFragment.Challenge(
        __typename = __typename ?: missingField(reader, "__typename"),
        challengeFragment = challengeFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.PostChallengeFragment.Challenge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // As with PostedBy, the fragment is written flat into the object after __typename.
      ChallengeFragmentImpl_ResponseAdapter.ChallengeFragment.toJson(writer, customScalarAdapters,
          value.challengeFragment)
    }
  }
}

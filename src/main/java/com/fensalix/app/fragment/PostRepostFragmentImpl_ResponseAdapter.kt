/*
 * Turns the JSON of a repost into a PostRepostFragment and writes one back as JSON. The top
 * adapter reads objectId, postedBy, postedAt and repostedPost. It hands the two nested objects to
 * PostedBy and RepostedPost, and converts the Date scalar with whatever adapter
 * customScalarAdapters holds for it. Both nested adapters first read __typename, then rewind the
 * reader and let other fragment adapters parse the same object again, so the reader they get must
 * support rewind. toJson runs the same steps the other way, one field at a time in a fixed order.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.util.Date

object PostRepostFragmentImpl_ResponseAdapter {
  /**
   * All four fields are required. Each value goes into a nullable local and is checked only once
   * the object has been read.
   */
  object PostRepostFragment : Adapter<com.fensalix.app.fragment.PostRepostFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostRepostFragment {
      var objectId: String? = null
      var postedBy: com.fensalix.app.fragment.PostRepostFragment.PostedBy? = null
      var postedAt: Date? = null
      var repostedPost: com.fensalix.app.fragment.PostRepostFragment.RepostedPost? = null
      while(true) {
        // selectName gives the index of the current key in RESPONSE_NAMES, so cases 0 to 3 follow
        // that list's order; any other result ends the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps PostedBy in a buffered object adapter, which is what lets
          // PostedBy.fromJson rewind to the start of this nested object; RepostedPost below is
          // wrapped the same way.
          1 -> postedBy = PostedBy.obj(true).fromJson(reader, customScalarAdapters)
          // postedAt is a custom scalar, so the conversion used is whatever adapter was registered
          // in customScalarAdapters for this type.
          2 -> postedAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          3 -> repostedPost = RepostedPost.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws if a key never appeared; for example, a repost without postedAt fails
      // here instead of yielding a null date.
      return com.fensalix.app.fragment.PostRepostFragment(
        objectId = objectId ?: missingField(reader, "objectId"),
        postedBy = postedBy ?: missingField(reader, "postedBy"),
        postedAt = postedAt ?: missingField(reader, "postedAt"),
        repostedPost = repostedPost ?: missingField(reader, "repostedPost")
      )
    }

    /**
     * Writes the four fields in RESPONSE_NAMES order, each name followed by its value through the
     * same adapter fromJson uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostRepostFragment) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("postedBy")
      PostedBy.obj(true).toJson(writer, customScalarAdapters, value.postedBy)
      writer.name("postedAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters, value.postedAt)
      writer.name("repostedPost")
      RepostedPost.obj(true).toJson(writer, customScalarAdapters, value.repostedPost)
    }

    /**
     * The when branches in fromJson are keyed by these indices, so reordering this list without
     * reordering the branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "postedBy",
      "postedAt",
      "repostedPost",
    )
  }

  object PostedBy : Adapter<com.fensalix.app.fragment.PostRepostFragment.PostedBy> {
    /**
     * Only __typename is read in this first pass; the user fields are left for the
     * PostUserFragment adapter after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostRepostFragment.PostedBy {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from the start
      reader.rewind()
      // The fragment is parsed before the __typename check below, so a missing __typename is
      // reported only after this parse has succeeded.
      val firstMatch = PostUserFragmentImpl_ResponseAdapter.PostUserFragment.fromJson(reader, customScalarAdapters)
      return com.fensalix.app.fragment.PostRepostFragment.PostedBy(
        typename = __typename ?: missingField(reader, "__typename"),
        postUserFragment = firstMatch
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostRepostFragment.PostedBy) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // No field name comes before this call, so the fragment adapter writes its fields into the
      // object already open, next to __typename.
      PostUserFragmentImpl_ResponseAdapter.PostUserFragment.toJson(writer, customScalarAdapters, value.postUserFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
  }

  object RepostedPost : Adapter<com.fensalix.app.fragment.PostRepostFragment.RepostedPost> {
    /**
     * Unlike PostedBy, both fragments here are optional, and the concrete type named in __typename
     * decides which of them are read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.PostRepostFragment.RepostedPost {
      
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val typename = __typename
      // Without a type name no fragment can be chosen, so the read stops here with an
      // IllegalStateException rather than a missingField error.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      var postChallengeFragment: PostChallengeFragment? = null
      // The check holds only when typename matches PostChallenge; for example, typename "PostItem"
      // skips this block and leaves postChallengeFragment null, while the next check fills
      // postItemFragment.
      if (possibleTypes("PostChallenge").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        postChallengeFragment = PostChallengeFragmentImpl_ResponseAdapter.PostChallengeFragment.fromJson(reader, customScalarAdapters)
      }
      var postItemFragment: PostItemFragment? = null
      if (possibleTypes("PostItem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // A separate rewind is needed because the typename loop, or the fragment read just before
        // it, has already moved the reader past the fields.
        reader.rewind()
        postItemFragment = PostItemFragmentImpl_ResponseAdapter.PostItemFragment.fromJson(reader, customScalarAdapters)
      }
      // For a type that matches neither check, both fragment fields stay null and only typename is
      // kept.
      return com.fensalix.app.fragment.PostRepostFragment.RepostedPost(
        typename = typename,
        postChallengeFragment = postChallengeFragment,
        postItemFragment = postItemFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fensalix.app.fragment.PostRepostFragment.RepostedPost) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Only fragments that were read get written, so the output for a type that matches neither
      // holds just __typename.
      if(value.postChallengeFragment != null) {
        PostChallengeFragmentImpl_ResponseAdapter.PostChallengeFragment.toJson(writer, customScalarAdapters, value.postChallengeFragment)
      }
      if(value.postItemFragment != null) {
        PostItemFragmentImpl_ResponseAdapter.PostItemFragment.toJson(writer, customScalarAdapters, value.postItemFragment)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
  }
}

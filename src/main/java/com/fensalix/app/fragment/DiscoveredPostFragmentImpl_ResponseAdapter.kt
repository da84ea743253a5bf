/*
 * Converts the JSON object for a discovered post to and from its data class, field by field. The
 * top-level adapter reads nine named fields and delegates the nested post, poster and discoverer
 * objects to the three adapters below. Each nested adapter follows the same steps: read
 * `__typename`, rewind the reader, then parse the same object again with a shared fragment adapter
 * (activity combination for the post, user for the other two). The `obj(true)` wrappers buffer
 * each nested object so that rewinding is possible. Date fields go through whatever adapter is
 * registered for the custom `Date` scalar in `customScalarAdapters`.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.util.Date

object DiscoveredPostFragmentImpl_ResponseAdapter {
  object DiscoveredPostFragment : Adapter<com.fensalix.app.fragment.DiscoveredPostFragment> {
    /**
     * Each name's position in this list is the number matched by the `when` branches in
     * `fromJson`, so adding, removing or reordering names means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "objectId",
      "repostCount",
      "totalRepostCount",
      "post",
      "poster",
      "discoverer",
      "createdAt",
      "updatedAt",
      "discoveredAt"
    )

    /**
     * Loops until `selectName` returns a value outside 0..8, which ends the loop once no listed
     * field is left. Each matched index fills its local variable. Every field except `poster` must
     * then be present, or `missingField` throws. For example, JSON without `discoveredAt` fails
     * even if the other eight fields are valid. A JSON number such as 3 is read as 3.0 for both
     * repost counts.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.DiscoveredPostFragment {
      var objectId: String? = null
      var repostCount: Double? = null
      var totalRepostCount: Double? = null
      var post: com.fensalix.app.fragment.DiscoveredPostFragment.Post? = null
      var poster: com.fensalix.app.fragment.DiscoveredPostFragment.Poster? = null
      var discoverer: com.fensalix.app.fragment.DiscoveredPostFragment.Discoverer? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var discoveredAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> repostCount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> totalRepostCount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // `obj(true)` buffers the nested object first, so the reader that `Post.fromJson`
          // receives can be rewound.
          3 -> post = Post.obj(true).fromJson(reader, customScalarAdapters)
          // `nullable()` turns a JSON null into Kotlin null. A poster that is absent also stays
          // null, because `poster` is not checked below.
          4 -> poster = Poster.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> discoverer = Discoverer.obj(true).fromJson(reader, customScalarAdapters)
          // The three date fields need an adapter registered for `com.fensalix.app.type.Date` in
          // `customScalarAdapters`.
          6 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader,
                  customScalarAdapters)
          7 -> updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader,
                  customScalarAdapters)
          8 -> discoveredAt =
              customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      // Only `poster` is passed through unchecked. Each other null local means its field never
      // arrived.
      return com.fensalix.app.fragment.DiscoveredPostFragment(
        objectId = objectId ?: missingField(reader, "objectId"),
        repostCount = repostCount ?: missingField(reader, "repostCount"),
        totalRepostCount = totalRepostCount ?: missingField(reader, "totalRepostCount"),
        post = post ?: missingField(reader, "post"),
        poster = poster,
        discoverer = discoverer ?: missingField(reader, "discoverer"),
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        updatedAt = updatedAt ?: missingField(reader, "updatedAt"),
        discoveredAt = discoveredAt ?: missingField(reader, "discoveredAt")
      )
    }

    /**
     * Writes the field names and values in the same order as `RESPONSE_NAMES`. It does not open or
     * close the object itself, so the caller must wrap the call in begin/end calls or in an
     * `obj()` wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.DiscoveredPostFragment
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("repostCount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.repostCount)
      writer.name("totalRepostCount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.totalRepostCount)
      writer.name("post")
      Post.obj(true).toJson(writer, customScalarAdapters, value.post)
      writer.name("poster")
      // A null poster goes through `nullable()` and is written as JSON null, so the `poster` name
      // is always emitted.
      Poster.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.poster)
      writer.name("discoverer")
      Discoverer.obj(true).toJson(writer, customScalarAdapters, value.discoverer)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
      writer.name("discoveredAt")
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer,
          customScalarAdapters, value.discoveredAt)
    }
  }

  /**
   * Reads only `__typename` on the first pass. It then rewinds and parses the same object a second
   * time as an activity combination fragment, so one JSON object supplies both values.
   */
  object Post : Adapter<com.fensalix.app.fragment.DiscoveredPostFragment.Post> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.DiscoveredPostFragment.Post {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the object so the fragment adapter sees every field, including
      // ones the first loop skipped. This depends on the buffered reader supplied by `obj(true)`
      // in the parent.
      reader.rewind()
      val activityCombinationFragment =
          ActivityCombinationFragmentImpl_ResponseAdapter.ActivityCombinationFragment.fromJson(reader,
          customScalarAdapters)
      return com.fensalix.app.fragment.DiscoveredPostFragment.Post(
        typename = __typename ?: missingField(reader, "__typename"),
        activityCombinationFragment = activityCombinationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.DiscoveredPostFragment.Post
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment's fields go into the same JSON object right after `__typename`, with no
      // nested object of their own.
      ActivityCombinationFragmentImpl_ResponseAdapter.ActivityCombinationFragment.toJson(writer,
          customScalarAdapters, value.activityCombinationFragment)
    }
  }

  /**
   * Uses the same two-pass read as `Post`, but the second pass parses the object as a
   * `UserFragment`. The parent allows this object to be null.
   */
  object Poster : Adapter<com.fensalix.app.fragment.DiscoveredPostFragment.Poster> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.DiscoveredPostFragment.Poster {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val userFragment =
          UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return com.fensalix.app.fragment.DiscoveredPostFragment.Poster(
        typename = __typename ?: missingField(reader, "__typename"),
        userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.DiscoveredPostFragment.Poster
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }

  /**
   * Same two-pass steps as `Poster`. The difference is that the parent requires a discoverer, so
   * it is never read through `nullable()`.
   */
  object Discoverer : Adapter<com.fensalix.app.fragment.DiscoveredPostFragment.Discoverer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.DiscoveredPostFragment.Discoverer {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val userFragment =
          UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return com.fensalix.app.fragment.DiscoveredPostFragment.Discoverer(
        typename = __typename ?: missingField(reader, "__typename"),
        userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.DiscoveredPostFragment.Discoverer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }
}

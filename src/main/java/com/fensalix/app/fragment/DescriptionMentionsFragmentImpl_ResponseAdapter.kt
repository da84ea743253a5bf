/*
 * Converts DescriptionMentionsFragment to and from JSON. The outer adapter reads five required
 * fields and passes the user object to the User adapter through obj(true), which buffers that
 * object. User reads __typename, rewinds, and lets UserFragment's adapter parse the same object
 * again. Both parts of User therefore come from one JSON object.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@StabilityInferred(parameters = 0)
public object DescriptionMentionsFragmentImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object DescriptionMentionsFragment :
      Adapter<com.fensalix.app.fragment.DescriptionMentionsFragment> {
    /**
     * Index order here must match the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "objectId",
        "content",
        "start",
        "end",
        "user"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.DescriptionMentionsFragment {
      var objectId: String? = null
      var content: String? = null
      var start: Double? = null
      var end: Double? = null
      var user: com.fensalix.app.fragment.DescriptionMentionsFragment.User? = null
      // The loop stops on the first selectName result outside 0 to 4. Unlike in
      // CollectionFragment, every field here is required.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) opens the nested object and buffers it, and the rewind in User.fromJson
          // relies on that buffering.
          4 -> user = User.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each check throws through missingField before construction, so a response that lacks, say,
      // end fails here instead of producing a partial object. The checks also smart-cast each
      // local to non-null.
      if (objectId == null) missingField(reader, "objectId")
      if (content == null) missingField(reader, "content")
      if (start == null) missingField(reader, "start")
      if (end == null) missingField(reader, "end")
      if (user == null) missingField(reader, "user")
      return com.fensalix.app.fragment.DescriptionMentionsFragment(
        objectId = objectId,
        content = content,
        start = start,
        end = end,
        user = user
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.DescriptionMentionsFragment,
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("content")
      StringAdapter.toJson(writer, customScalarAdapters, value.content)
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
      writer.name("user")
      // obj(true) wraps the User output in its own nested JSON object.
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
    }
  }

  @StabilityInferred(parameters = 0)
  public object User : Adapter<com.fensalix.app.fragment.DescriptionMentionsFragment.User> {
    /**
     * Only __typename is read directly, and the remaining user fields are left for UserFragment's
     * adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.DescriptionMentionsFragment.User {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns the reader to the start of the buffered user object, so UserFragment sees
      // every field, including the ones the loop above passed over.
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)
      // This check runs after the fragment parse, so a missing __typename is reported only once
      // UserFragment has read the object.
      if (typename == null) missingField(reader, "__typename")
      return com.fensalix.app.fragment.DescriptionMentionsFragment.User(
        typename = typename,
        userFragment = userFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fensalix.app.fragment.DescriptionMentionsFragment.User,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // UserFragment's fields are written into the same object right after __typename, which
      // flattens the pair back into one JSON object.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer,
          customScalarAdapters, value.userFragment)
    }
  }
}

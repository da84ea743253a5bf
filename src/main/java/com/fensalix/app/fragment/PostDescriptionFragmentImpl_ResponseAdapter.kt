package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.Assertions
import com.apollographql.apollo.api.BooleanExpressions
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PostDescriptionFragmentImpl_ResponseAdapter {
  object PostDescriptionFragment : Adapter<com.fensalix.app.fragment.PostDescriptionFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostDescriptionFragment {
      var _content: String? = null
      var _mentions: List<com.fensalix.app.fragment.PostDescriptionFragment.Mention>? = null
      while (true) {
        // Indexes follow the order of RESPONSE_NAMES; any other result ends the loop.
        when (reader.selectName(PostDescriptionFragment.RESPONSE_NAMES)) {
          0 -> _content = Adapters.a.fromJson(reader, customScalarAdapters) as String
          1 -> _mentions = Adapters.b(Adapters.a(Adapters.c(Mention, true))).fromJson(reader,
              customScalarAdapters) as List<com.fensalix.app.fragment.PostDescriptionFragment.Mention>?
          else -> break
        }
      }
      // A missing content fails through Assertions.missingField, while mentions may stay null.
      return com.fensalix.app.fragment.PostDescriptionFragment(
        content = _content ?: Assertions.missingField(reader, "content"),
        mentions = _mentions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.PostDescriptionFragment,
    ) {
      writer.U0("content")
      Adapters.a.toJson(writer, customScalarAdapters, value.content)
      writer.U0("mentions")
      Adapters.b(Adapters.a(Adapters.c(Mention, true))).toJson(writer, customScalarAdapters,
          value.mentions)
    }

    /**
     * Order must match the indexes handled in fromJson: 0 is content, 1 is mentions.
     */
    private val RESPONSE_NAMES: List<String> = listOf("content", "mentions")
  }

  object Mention : Adapter<com.fensalix.app.fragment.PostDescriptionFragment.Mention> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostDescriptionFragment.Mention {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(Mention.RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters) as String
          else -> break
        }
      }
      // __typename is required before either fragment is chosen, since both type checks below
      // depend on it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      val isUser = BooleanExpressions.b(BooleanExpressions.c("User"), customScalarAdapters.b,
          __typename, customScalarAdapters.c)
      // Each fragment is read only when its type check passes; otherwise the field stays null.
      val _userFragment: UserFragment? = if (isUser) {
        reader.S()
        UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      val isMention = BooleanExpressions.b(BooleanExpressions.c("Mention"), customScalarAdapters.b,
          __typename, customScalarAdapters.c)
      // This check does not depend on isUser, so both fragments, one, or neither may be set.
      val _descriptionMentionsFragment: DescriptionMentionsFragment? = if (isMention) {
        reader.S()
        DescriptionMentionsFragmentImpl_ResponseAdapter.DescriptionMentionsFragment.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }
      return com.fensalix.app.fragment.PostDescriptionFragment.Mention(
        __typename = __typename,
        userFragment = _userFragment,
        descriptionMentionsFragment = _descriptionMentionsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fensalix.app.fragment.PostDescriptionFragment.Mention) {
      // __typename is written first; each fragment's fields follow only when that fragment is
      // non-null.
      writer.U0("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
      value.userFragment?.let { UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer,
          customScalarAdapters, it) }
      value.descriptionMentionsFragment?.let {
          DescriptionMentionsFragmentImpl_ResponseAdapter.DescriptionMentionsFragment.toJson(writer,
          customScalarAdapters, it) }
    }

    /**
     * Only __typename is selected here; fragment fields are read by their own adapters.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

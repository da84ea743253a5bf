/*
 * Converts between JSON and the PostDescriptionFragment model. The outer adapter reads the content
 * and an optional list of optional mentions, and hands each mention object to the Mention adapter.
 * Mention reads __typename first. It then rewinds the reader and parses the same object again with
 * each fragment adapter whose type condition matches. toJson writes the same shape back, and each
 * matched fragment writes its fields into the mention object itself.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PostDescriptionFragmentImpl_ResponseAdapter {
  object PostDescriptionFragment : Adapter<com.fensalix.app.fragment.PostDescriptionFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostDescriptionFragment {
      // Fields may arrive in any order, so each local stays null until its name is read. A missing
      // content ends in missingField, while an absent mentions value is simply left null.
      var _content: String? = null
      var _mentions: List<com.fensalix.app.fragment.PostDescriptionFragment.Mention>? = null
      while (true) {
        // selectName gives the index of the current name within RESPONSE_NAMES, so 0 means content
        // and 1 means mentions. Any other result ends the loop.
        when (reader.selectName(PostDescriptionFragment.RESPONSE_NAMES)) {
          0 -> _content = StringAdapter.fromJson(reader, customScalarAdapters) as String
          // Read from the inside out, the chain parses an optional array whose elements may each
          // be null. obj(true) buffers each element object so that Mention.fromJson can rewind it.
          1 -> _mentions = Mention.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters) as List<com.fensalix.app.fragment.PostDescriptionFragment.Mention>?
          else -> break
        }
      }
      return com.fensalix.app.fragment.PostDescriptionFragment(
        content = _content ?: missingField(reader, "content"),
        mentions = _mentions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.PostDescriptionFragment,
    ) {
      writer.name("content")
      StringAdapter.toJson(writer, customScalarAdapters, value.content)
      writer.name("mentions")
      Mention.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.mentions)
    }

    private val RESPONSE_NAMES: List<String> = listOf("content", "mentions")
  }

  object Mention : Adapter<com.fensalix.app.fragment.PostDescriptionFragment.Mention> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fensalix.app.fragment.PostDescriptionFragment.Mention {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(Mention.RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
          else -> break
        }
      }
      // The fragment choice below depends on __typename, so a mention without it cannot be built.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each type condition is evaluated on its own against the typename. For example, "User" sets
      // isUser, and since both checks run, both fragments can be filled for one mention.
      val isUser =  possibleTypes("User").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)
      val _userFragment: UserFragment? = if (isUser) {
        // The loop above has already consumed fields. Rewinding returns the buffered reader to the
        // start of the object so the fragment adapter sees every field, which relies on obj(true)
        // having buffered it.
        reader.rewind()
        UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      val isMention =  possibleTypes("Mention").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)
      val _descriptionMentionsFragment: DescriptionMentionsFragment? = if (isMention) {
        // Rewinds again because the user fragment may have consumed the object.
        reader.rewind()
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
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written flat into the current object rather than under a key, matching
      // how fromJson reads them from the same object.
      value.userFragment?.let { UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer,
          customScalarAdapters, it) }
      value.descriptionMentionsFragment?.let {
          DescriptionMentionsFragmentImpl_ResponseAdapter.DescriptionMentionsFragment.toJson(writer,
          customScalarAdapters, it) }
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

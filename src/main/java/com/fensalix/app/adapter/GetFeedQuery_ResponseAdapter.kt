/*
 * Converts the JSON response of GetFeedQuery into its Kotlin model and back, with one nested
 * adapter per level: Data holds getFeedMain, which holds a count, a list of Edge and a PageInfo,
 * and each Edge holds an optional Node and a cursor. Each fromJson loops selectName over its own
 * RESPONSE_NAMES, keeps the values that match, and sends absent required keys to missingField.
 * Node and PageInfo read __typename first, then rewind the buffered object and pass it to fragment
 * adapters, so their callers wrap them with obj(true). Each toJson writes the same keys in a fixed
 * order.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.GetFeedQuery
import com.fensalix.app.fragment.PageInfoFragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.PostChallengeFragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.PostGroupFragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.PostItemFragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.PostOutfitFragmentImpl_ResponseAdapter
import com.fensalix.app.fragment.PostRepostFragmentImpl_ResponseAdapter

object GetFeedQuery_ResponseAdapter {
  object Data : Adapter<GetFeedQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFeedQuery.Data {
      var _getFeedMain: GetFeedQuery.GetFeedMain? = null
      while(true) {
        // selectName gives the index of the matched key in RESPONSE_NAMES, and any other result
        // ends the loop; a key that never matched leaves its variable null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _getFeedMain = GetFeedMain.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // getFeedMain is required, so if it never arrived, missingField throws instead of a Data
      // being built.
      return GetFeedQuery.Data(
        getFeedMain = _getFeedMain ?: missingField(reader, "getFeedMain")
      )
    }

    /**
     * The positions in this list are the indexes the when branches test, so reordering it means
     * renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("getFeedMain")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFeedQuery.Data
    ) {
      writer.name("getFeedMain")
      GetFeedMain.obj().toJson(writer, customScalarAdapters, value.getFeedMain)
    }
  }

  object GetFeedMain : Adapter<GetFeedQuery.GetFeedMain> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFeedQuery.GetFeedMain {
      var _count: kotlin.Int? = null
      var _edges: List<GetFeedQuery.Edge?>? = null
      var _pageInfo: GetFeedQuery.PageInfo? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          // The list must be present, but each of its elements may be null.
          1 -> _edges = Edge.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the object because PageInfo.fromJson rewinds the reader to read it a
          // second time.
          2 -> _pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three keys are required, and a missing one throws through missingField.
      return GetFeedQuery.GetFeedMain(
        count = _count ?: missingField(reader, "count"),
        edges = _edges ?: missingField(reader, "edges"),
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
      )
    }

    private val RESPONSE_NAMES: List<String> = listOf("count", "edges", "pageInfo")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFeedQuery.GetFeedMain
    ) {
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("edges")
      // Edges are written with the same adapter chain used to read them, so null elements come out
      // as null entries.
      Edge.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.edges)
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<GetFeedQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFeedQuery.Edge {
      var _node: GetFeedQuery.Node? = null
      var _cursor: kotlin.String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // node may be null and stays null. obj(true) buffers it so that Node.fromJson can
          // rewind.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only cursor is required here, and node is passed on as read.
      return GetFeedQuery.Edge(
        node = _node,
        cursor = _cursor ?: missingField(reader, "cursor")
      )
    }

    private val RESPONSE_NAMES: List<String> = listOf("node", "cursor")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFeedQuery.Edge
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }
  }

  object Node : Adapter<GetFeedQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFeedQuery.Node {
      // Both values are only forwarded to evaluate in the five type checks below.
      val typenameOptions = customScalarAdapters.deferredFragmentIdentifiers
      val mergedVariables = customScalarAdapters.falseVariables
      var __typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException directly instead of going through
      // missingField, and every fragment choice below depends on this value.
      val _typename = __typename ?: throw IllegalStateException("__typename was not found")

      // Each check runs on its own. For __typename "PostItem", only the PostItem branch passes, so
      // the Node carries postItemFragment and four nulls; a typename none of them accepts leaves
      // all five null.
      val _postOutfitFragment = if (possibleTypes("PostOutfit").evaluate(mergedVariables, _typename, typenameOptions, null)) {
        // rewind goes back to the start of the buffered object that the __typename loop consumed,
        // so the fragment adapter sees every field. This relies on Node being read through
        // obj(true).
        reader.rewind()
        PostOutfitFragmentImpl_ResponseAdapter.PostOutfitFragment.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }

      val _postGroupFragment = if (possibleTypes("PostGroup").evaluate(mergedVariables, _typename, typenameOptions, null)) {
        reader.rewind()
        // PostGroup is read with readFragment, and toJson writes it with the matching
        // writeFragment.
        PostGroupFragmentImpl_ResponseAdapter.PostGroupFragment.readFragment(reader,
            customScalarAdapters)
      } else {
        null
      }

      val _postChallengeFragment = if (possibleTypes("PostChallenge").evaluate(mergedVariables, _typename, typenameOptions, null)) {
        reader.rewind()
        PostChallengeFragmentImpl_ResponseAdapter.PostChallengeFragment.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }

      val _postItemFragment = if (possibleTypes("PostItem").evaluate(mergedVariables, _typename, typenameOptions, null)) {
        reader.rewind()
        PostItemFragmentImpl_ResponseAdapter.PostItemFragment.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }

      val _postRepostFragment = if (possibleTypes("PostRepost").evaluate(mergedVariables, _typename, typenameOptions, null)) {
        reader.rewind()
        PostRepostFragmentImpl_ResponseAdapter.PostRepostFragment.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }
      return GetFeedQuery.Node(
        __typename = _typename,
        postOutfitFragment = _postOutfitFragment,
        postGroupFragment = _postGroupFragment,
        postChallengeFragment = _postChallengeFragment,
        postItemFragment = _postItemFragment,
        postRepostFragment = _postRepostFragment
      )
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFeedQuery.Node
    ) {
      // __typename is written first. Each non-null fragment then writes its fields into the same
      // object, which obj() opens and closes around this call.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.postOutfitFragment?.let {
        PostOutfitFragmentImpl_ResponseAdapter.PostOutfitFragment.toJson(writer,
            customScalarAdapters, it)
      }
      value.postGroupFragment?.let {
        PostGroupFragmentImpl_ResponseAdapter.PostGroupFragment.writeFragment(writer,
            customScalarAdapters, it)
      }
      value.postChallengeFragment?.let {
        PostChallengeFragmentImpl_ResponseAdapter.PostChallengeFragment.toJson(writer,
            customScalarAdapters, it)
      }
      value.postItemFragment?.let {
        PostItemFragmentImpl_ResponseAdapter.PostItemFragment.toJson(writer,
            customScalarAdapters, it)
      }
      value.postRepostFragment?.let {
        PostRepostFragmentImpl_ResponseAdapter.PostRepostFragment.toJson(writer,
            customScalarAdapters, it)
      }
    }
  }

  object PageInfo : Adapter<GetFeedQuery.PageInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFeedQuery.PageInfo {
      var __typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read for every typename, after rewinding the buffered object that the
      // __typename loop consumed.
      reader.rewind()
      val _pageInfoFragment = PageInfoFragmentImpl_ResponseAdapter.PageInfoFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is only checked after the fragment has been read, and it throws through
      // missingField if absent.
      return GetFeedQuery.PageInfo(
        __typename = __typename ?: missingField(reader, "__typename"),
        pageInfoFragment = _pageInfoFragment
      )
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFeedQuery.PageInfo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // pageInfoFragment is never null, so its fields are always written after __typename.
      PageInfoFragmentImpl_ResponseAdapter.PageInfoFragment.toJson(writer, customScalarAdapters,
          value.pageInfoFragment)
    }
  }
}

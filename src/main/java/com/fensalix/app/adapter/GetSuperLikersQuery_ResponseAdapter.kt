/*
 * Converts the JSON response of the super-likers query into GetSuperLikersQuery model objects and
 * back, with one nested adapter for each level of the result. Data holds a post, and the post may
 * carry an outfit fragment with interactions. Those interactions hold superlikes, which carry
 * paging info and a list of edges, each with an optional node and profile picture. Each fromJson
 * loops over selectName until the object ends, keeps the fields it knows and then builds the
 * model, calling missingField for any required field that never arrived. Each toJson writes the
 * same fields in a fixed order. Post is the only level that reads its object twice, which is why
 * Data wraps it in a buffered adapter.
 */
package com.fensalix.app.adapter

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fensalix.app.GetSuperLikersQuery

object GetSuperLikersQuery_ResponseAdapter {
  object Data : Adapter<GetSuperLikersQuery.Data> {
    /**
     * selectName returns the index of a matching key in this list, so the numbered when branches
     * below must stay in the same order as these names.
     */
    private val RESPONSE_NAMES: List<String> = listOf("post")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSuperLikersQuery.Data {
      var _post: GetSuperLikersQuery.Post? = null
      // Fields may arrive in any order; selectName returns -1 once no further listed key remains,
      // which ends the loop through the else branch.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole post object, which Post needs because it calls
          // reader.rewind() to read that same object a second time; an unbuffered reader could not
          // go back.
          0 -> _post = Post.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A post key that never appeared leaves _post null, and missingField then raises an error
      // instead of producing a Data without a post.
      return GetSuperLikersQuery.Data(
        post = _post ?: missingField(reader, "post")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperLikersQuery.Data
    ) {
      writer.name("post")
      Post.obj(true).toJson(writer, customScalarAdapters, value.post)
    }
  }

  /**
   * The post's concrete type decides whether the outfit fragment is present: a first pass reads
   * only __typename, and a second pass over the same keys fills OnPostOutfit.
   */
  object Post : Adapter<GetSuperLikersQuery.Post> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSuperLikersQuery.Post {
      var _onPostOutfit: GetSuperLikersQuery.OnPostOutfit? = null
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment check below needs the type name, so a post without __typename fails here
      // rather than later.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The fragment fields are read from the same object again, so the reader goes back to its start
      if (possibleTypes("PostOutfit").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // For example, {"__typename":"PostOutfit","interactions":{…}} yields an onPostOutfit built
        // from interactions, while any other __typename skips this branch and leaves onPostOutfit
        // null.
        _onPostOutfit = OnPostOutfit.readFrom(reader, customScalarAdapters)
      }
      return GetSuperLikersQuery.Post(
        __typename = __typename,
        onPostOutfit = _onPostOutfit
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperLikersQuery.Post
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, with no nested
      // key, mirroring how they were read; a null fragment adds nothing.
      value.onPostOutfit?.let { OnPostOutfit.writeTo(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Handles the fields that exist only when the post's type is PostOutfit; readFrom and writeTo
   * are separate so Post can use them inside an object it has already opened.
   */
  object OnPostOutfit : Adapter<GetSuperLikersQuery.OnPostOutfit> {
    private val RESPONSE_NAMES: List<String> = listOf("interactions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSuperLikersQuery.OnPostOutfit {
      return readFrom(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperLikersQuery.OnPostOutfit
    ) {
      writeTo(writer, customScalarAdapters, value)
    }

    /**
     * Starts reading at the current position without opening a new object, which is what lets Post
     * call it after rewind on the object it is already in.
     */
    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuperLikersQuery.OnPostOutfit {
      var _interactions: GetSuperLikersQuery.Interactions? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _interactions = Interactions.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // interactions is required, so a fragment without it raises an error.
      return GetSuperLikersQuery.OnPostOutfit(
        interactions = _interactions ?: missingField(reader, "interactions")
      )
    }

    fun writeTo(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperLikersQuery.OnPostOutfit
    ) {
      writer.name("interactions")
      Interactions.obj(false).toJson(writer, customScalarAdapters, value.interactions)
    }
  }

  object Interactions : Adapter<GetSuperLikersQuery.Interactions> {
    private val RESPONSE_NAMES: List<String> = listOf("superlikes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuperLikersQuery.Interactions {
      var _superlikes: GetSuperLikersQuery.Superlikes? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _superlikes = Superlikes.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSuperLikersQuery.Interactions(
        superlikes = _superlikes ?: missingField(reader, "superlikes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperLikersQuery.Interactions
    ) {
      writer.name("superlikes")
      Superlikes.obj(false).toJson(writer, customScalarAdapters, value.superlikes)
    }
  }

  object Superlikes : Adapter<GetSuperLikersQuery.Superlikes> {
    /**
     * Only pageInfo is required here; an absent edges key gives null edges without an error.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuperLikersQuery.Superlikes {
      var _pageInfo: GetSuperLikersQuery.PageInfo? = null
      var _edges: List<GetSuperLikersQuery.Edge?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageInfo = PageInfo.obj(false).fromJson(reader, customScalarAdapters)
          // The chain accepts a JSON null or an array whose entries may each be null, so
          // [null,{"node":null}] becomes a two-item list whose first item is null and whose second
          // is an Edge with no node.
          1 -> _edges = Edge.obj(false).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetSuperLikersQuery.Superlikes(
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperLikersQuery.Superlikes
    ) {
      writer.name("pageInfo")
      PageInfo.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj(false).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<GetSuperLikersQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuperLikersQuery.PageInfo {
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only a null _hasNextPage reaches missingField, so a false value is kept as it is, while
      // endCursor may be absent or null.
      return GetSuperLikersQuery.PageInfo(
        endCursor = _endCursor,
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperLikersQuery.PageInfo
    ) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object Edge : Adapter<GetSuperLikersQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuperLikersQuery.Edge {
      var _node: GetSuperLikersQuery.Node? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // node stays null when its key is absent or null, so an edge is never rejected for lacking a
      // node.
      return GetSuperLikersQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperLikersQuery.Edge
    ) {
      writer.name("node")
      Node.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<GetSuperLikersQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "displayName",
      "objectId",
      "username",
      "profilePicture"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuperLikersQuery.Node {
      var _displayName: String? = null
      var _objectId: String? = null
      var _username: String? = null
      var _profilePicture: GetSuperLikersQuery.ProfilePicture? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profilePicture = ProfilePicture.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // objectId is the only required field of a node; displayName, username and profilePicture
      // become null when missing.
      return GetSuperLikersQuery.Node(
        displayName = _displayName,
        objectId = _objectId ?: missingField(reader, "objectId"),
        username = _username,
        profilePicture = _profilePicture
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperLikersQuery.Node
    ) {
      // Every key is written, nulls included, so the output always carries all four node fields.
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("username")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
      writer.name("profilePicture")
      ProfilePicture.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.profilePicture)
    }
  }

  object ProfilePicture : Adapter<GetSuperLikersQuery.ProfilePicture> {
    private val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSuperLikersQuery.ProfilePicture {
      var _url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A picture object, when present, must carry url.
      return GetSuperLikersQuery.ProfilePicture(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSuperLikersQuery.ProfilePicture
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}

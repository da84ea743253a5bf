/*
 * Converts the activity-combination response object between JSON and its Kotlin model, in both
 * directions, with one adapter object per nested selection. The top adapter reads each known key
 * by index, hands nested objects to the smaller adapters below, and then builds the model, failing
 * when objectId or createdAt is absent. Most nested adapters first read only __typename, then
 * rewind the same reader and let a fragment adapter parse the whole object again. Those adapters
 * are therefore wrapped with obj(true), which buffers the object so the rewind can work. Writing
 * walks the same fields in the same fixed order, and fragment fields go into the same object as
 * __typename.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.util.Date

/**
 * Groups the adapters. Inside it, names such as FromUser or Mention resolve to the sibling adapter
 * objects below, while the model classes are always written fully qualified.
 */
object ActivityCombinationFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the top-level model; its fields map one to one onto the RESPONSE_NAMES
   * entries at the end of this object.
   */
  object ActivityCombinationFragment : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment> {
    /**
     * Collects each field into a nullable local because keys may arrive in any order. A key seen
     * twice keeps its last value, and a key that never arrives leaves its local null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment {
      var _objectId: String? = null
      var _fromUser: com.fensalix.app.fragment.ActivityCombinationFragment.FromUser? = null
      var _type: String? = null
      var _content: String? = null
      var _mentions: List<com.fensalix.app.fragment.ActivityCombinationFragment.Mention?>? = null
      var _reshares: Double? = null
      var _createdAt: Date? = null
      var _activityCombination: com.fensalix.app.fragment.ActivityCombinationFragment.ActivityCombination? = null
      var _publicCombination: com.fensalix.app.fragment.ActivityCombinationFragment.PublicCombination? = null
      var _layer1: com.fensalix.app.fragment.ActivityCombinationFragment.Layer1? = null
      var _layer2: com.fensalix.app.fragment.ActivityCombinationFragment.Layer2? = null
      var _layer3: com.fensalix.app.fragment.ActivityCombinationFragment.Layer3? = null
      var _layer4: com.fensalix.app.fragment.ActivityCombinationFragment.Layer4? = null
      var _layer5: com.fensalix.app.fragment.ActivityCombinationFragment.Layer5? = null
      var _group: com.fensalix.app.fragment.ActivityCombinationFragment.Group? = null
      var _likes: Double? = null
      var _comments: Double? = null
      var _itemImageUrl: String? = null
      // Loops until selectName yields an index with no branch; that result ends the read of this
      // object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // objectId uses the non-null StringAdapter, so an explicit JSON null fails here rather
          // than reaching the missingField check below.
          0 -> _objectId = StringAdapter.fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the user object so FromUser can rewind over it; nullable() lets a
          // JSON null become a null fromUser.
          1 -> _fromUser = FromUser.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // type and content accept both an absent key and a JSON null, and leave null either way.
          2 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // There are two nullable() layers here. A JSON null for the whole array gives a null
          // list, and a null entry stays a null item, so [{"__typename":"Element","value":1},
          // null] yields a two-item list whose second item is null.
          4 -> _mentions = Mention.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          // Counts are read as Double here and for likes and comments, so a JSON 3 arrives as 3.0.
          5 -> _reshares =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is a custom scalar, and its conversion comes from the adapter registered in
          // customScalarAdapters for that scalar type.
          6 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader,
              customScalarAdapters)
          // obj(false) needs no buffering because ActivityCombination reads objectId in one pass
          // and never rewinds.
          7 -> _activityCombination = ActivityCombination.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          8 -> _publicCombination = PublicCombination.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          9 -> _layer1 = Layer1.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          10 -> _layer2 = Layer2.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          11 -> _layer3 = Layer3.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          12 -> _layer4 = Layer4.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          13 -> _layer5 = Layer5.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          14 -> _group = Group.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          15 -> _likes = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> _comments = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          17 -> _itemImageUrl = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked only after the whole object has been read. missingField
      // throws, so an absent objectId or createdAt aborts the parse, while every other field may
      // stay null.
      return com.fensalix.app.fragment.ActivityCombinationFragment(
          objectId = _objectId ?: missingField(reader, "objectId"),
          fromUser = _fromUser,
          type = _type,
          content = _content,
          mentions = _mentions,
          reshares = _reshares,
          createdAt = _createdAt ?: missingField(reader, "createdAt"),
          activityCombination = _activityCombination,
          publicCombination = _publicCombination,
          layer1 = _layer1,
          layer2 = _layer2,
          layer3 = _layer3,
          layer4 = _layer4,
          layer5 = _layer5,
          group = _group,
          likes = _likes,
          comments = _comments,
          itemImageUrl = _itemImageUrl
      )
    }

    /**
     * Writes name/value pairs in the same order as RESPONSE_NAMES. It opens no object itself, so
     * the writer must already be inside one when this is called.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("fromUser")
      FromUser.obj(true).nullable().toJson(writer, customScalarAdapters, value.fromUser)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("content")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
      writer.name("mentions")
      // Uses the same wrapper chain as reading, so a null list and null entries are both written
      // as JSON null.
      Mention.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.mentions)
      writer.name("reshares")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.reshares)
      writer.name("createdAt")
      // Serialising createdAt depends on the same registered scalar adapter used when reading it.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("activityCombination")
      // Mirrors the unbuffered wrapper used when reading the linked combination.
      ActivityCombination.obj(
          false).nullable().toJson(writer, customScalarAdapters, value.activityCombination)
      writer.name("publicCombination")
      PublicCombination.obj(true).nullable().toJson(writer, customScalarAdapters, value.publicCombination)
      writer.name("layer1")
      Layer1.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer1)
      writer.name("layer2")
      Layer2.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer2)
      writer.name("layer3")
      Layer3.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer3)
      writer.name("layer4")
      Layer4.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer4)
      writer.name("layer5")
      Layer5.obj(true).nullable().toJson(writer, customScalarAdapters, value.layer5)
      writer.name("group")
      Group.obj(true).nullable().toJson(writer, customScalarAdapters, value.group)
      writer.name("likes")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.likes)
      writer.name("comments")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.comments)
      writer.name("itemImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemImageUrl)
    }

    /**
     * Order matters here. selectName returns a position in this list, and the when branches in
     * fromJson match on that position, so inserting a name shifts every later index.
     */
    private val RESPONSE_NAMES = listOf("objectId", "fromUser", "type", "content", "mentions",
        "reshares", "createdAt", "activityCombination", "publicCombination", "layer1", "layer2",
        "layer3", "layer4", "layer5", "group", "likes", "comments", "itemImageUrl")
  }

  /**
   * Reads a user object whose fields belong to the user fragment, keeping __typename alongside
   * them.
   */
  object FromUser : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment.FromUser> {
    /**
     * A first pass picks out __typename, and a second pass after rewind gives the same object to
     * the user fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment.FromUser {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reader.run {
        // Moves back to the start of the current object. This works only because the caller
        // wrapped this adapter with obj(true), which buffered the object.
        rewind()
        // Parses the whole buffered object again, including the __typename key the first pass
        // already consumed.
        val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(this,
            customScalarAdapters)
        // The __typename check runs after the fragment parse, so an error inside the fragment
        // surfaces before a missing __typename does.
        val __typename = ___typename ?: missingField(this, "__typename")
        com.fensalix.app.fragment.ActivityCombinationFragment.FromUser(
          __typename = __typename,
          userFragment = userFragment
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment.FromUser
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename in the same JSON object, matching how fromJson read both
      // from one object.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }

    /**
     * Only __typename is read directly; every other key is left for the fragment pass.
     */
    private val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Reads a mention whose element branch is filled only when __typename names the Element type.
   */
  object Mention : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment.Mention> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment.Mention {
      var ___typename: String? = null
      // Stays null for any other type name.
      var _onElement: com.fensalix.app.fragment.ActivityCombinationFragment.OnElement? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reader.run {
        // Unlike the other adapters here, a missing __typename raises IllegalStateException, and
        // it does so before any branch is chosen.
        val __typename = ___typename ?: throw IllegalStateException("__typename was not found")
        // possibleTypes("Element") matches when __typename equals Element. A mention typed
        // "Element" takes this branch, and any other name skips it and leaves onElement null.
        if(possibleTypes("Element").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          // Rewinds so OnElement reads the same buffered object from its start; the obj(true)
          // wrapper on mentions makes this possible.
          rewind()
          _onElement = OnElement.fromJson(reader, customScalarAdapters)
        }

        com.fensalix.app.fragment.ActivityCombinationFragment.Mention(
          __typename = __typename,
          onElement = _onElement
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment.Mention
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Element fields are written only when present, so a mention of another type serialises as
      // just its __typename.
      value.onElement?.let { OnElement.toJson(writer, customScalarAdapters, it) }
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Reads the element fields of a mention in a single pass, without rewinding.
   */
  object OnElement : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment.OnElement> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment.OnElement {
      var _value: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter accepts any JSON shape for value, such as a string, a number, an array or a
          // nested object.
          0 -> _value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent value key leaves _value null, and missingField then throws.
      return com.fensalix.app.fragment.ActivityCombinationFragment.OnElement(
          value = _value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment.OnElement
    ) {
      // The value is written back through AnyAdapter, so its shape is reproduced as it was read.
      writer.name("value")
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES = listOf("value")
  }

  /**
   * Layer1 through Layer5 share one pattern: read __typename, rewind, then hand the whole object
   * to the matching layer fragment adapter.
   */
  object Layer1 : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment.Layer1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment.Layer1 {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reader.run {
        rewind()
        // The layer fragment adapter reparses the buffered object from its first key.
        val layer1Fragment = Layer1FragmentImpl_ResponseAdapter.Layer1Fragment.fromJson(this,
            customScalarAdapters)
        // As in FromUser, a fragment error is reported before a missing __typename.
        val __typename = ___typename ?: missingField(this, "__typename")
        com.fensalix.app.fragment.ActivityCombinationFragment.Layer1(
          __typename = __typename,
          layer1Fragment = layer1Fragment
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment.Layer1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object, right after __typename.
      Layer1FragmentImpl_ResponseAdapter.Layer1Fragment.toJson(writer, customScalarAdapters,
          value.layer1Fragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Follows the same two-pass shape as Layer1, delegating to the second layer fragment adapter.
   */
  object Layer2 : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment.Layer2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment.Layer2 {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reader.run {
        rewind()
        val layer2Fragment = Layer2FragmentImpl_ResponseAdapter.Layer2Fragment.fromJson(this,
            customScalarAdapters)
        val __typename = ___typename ?: missingField(this, "__typename")
        com.fensalix.app.fragment.ActivityCombinationFragment.Layer2(
          __typename = __typename,
          layer2Fragment = layer2Fragment
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment.Layer2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Layer2FragmentImpl_ResponseAdapter.Layer2Fragment.toJson(writer, customScalarAdapters,
          value.layer2Fragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Follows the same two-pass shape as Layer1, delegating to the third layer fragment adapter.
   */
  object Layer3 : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment.Layer3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment.Layer3 {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reader.run {
        rewind()
        val layer3Fragment = Layer3FragmentImpl_ResponseAdapter.Layer3Fragment.fromJson(this,
            customScalarAdapters)
        val __typename = ___typename ?: missingField(this, "__typename")
        com.fensalix.app.fragment.ActivityCombinationFragment.Layer3(
          __typename = __typename,
          layer3Fragment = layer3Fragment
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment.Layer3
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Layer3FragmentImpl_ResponseAdapter.Layer3Fragment.toJson(writer, customScalarAdapters,
          value.layer3Fragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Follows the same two-pass shape as Layer1, delegating to the fourth layer fragment adapter.
   */
  object Layer4 : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment.Layer4> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment.Layer4 {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reader.run {
        rewind()
        val layer4Fragment = Layer4FragmentImpl_ResponseAdapter.Layer4Fragment.fromJson(this,
            customScalarAdapters)
        val __typename = ___typename ?: missingField(this, "__typename")
        com.fensalix.app.fragment.ActivityCombinationFragment.Layer4(
          __typename = __typename,
          layer4Fragment = layer4Fragment
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment.Layer4
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Layer4FragmentImpl_ResponseAdapter.Layer4Fragment.toJson(writer, customScalarAdapters,
          value.layer4Fragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Follows the same two-pass shape as Layer1, delegating to the fifth layer fragment adapter.
   */
  object Layer5 : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment.Layer5> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment.Layer5 {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reader.run {
        rewind()
        val layer5Fragment = Layer5FragmentImpl_ResponseAdapter.Layer5Fragment.fromJson(this,
            customScalarAdapters)
        val __typename = ___typename ?: missingField(this, "__typename")
        com.fensalix.app.fragment.ActivityCombinationFragment.Layer5(
          __typename = __typename,
          layer5Fragment = layer5Fragment
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment.Layer5
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Layer5FragmentImpl_ResponseAdapter.Layer5Fragment.toJson(writer, customScalarAdapters,
          value.layer5Fragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Follows the same two-pass shape, delegating to the group fragment adapter; it relies on the
   * obj(true) wrapper used for group.
   */
  object Group : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment.Group> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment.Group {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reader.run {
        rewind()
        val groupFragment = GroupFragmentImpl_ResponseAdapter.GroupFragment.fromJson(this, customScalarAdapters)
        val __typename = ___typename ?: missingField(this, "__typename")
        com.fensalix.app.fragment.ActivityCombinationFragment.Group(
          __typename = __typename,
          groupFragment = groupFragment
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment.Group
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      GroupFragmentImpl_ResponseAdapter.GroupFragment.toJson(writer, customScalarAdapters, value.groupFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }

  /**
   * Reads only the objectId of the linked combination, in one pass.
   */
  object ActivityCombination : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment.ActivityCombination> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment.ActivityCombination {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The activityCombination field itself is nullable, but a combination object that lacks
      // objectId still fails the whole parse.
      return com.fensalix.app.fragment.ActivityCombinationFragment.ActivityCombination(
          objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment.ActivityCombination
    ) {
      writer.name("objectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }

    private val RESPONSE_NAMES = listOf("objectId")
  }

  /**
   * Follows the same two-pass shape, handing the buffered object to the public combination
   * fragment adapter.
   */
  object PublicCombination : Adapter<com.fensalix.app.fragment.ActivityCombinationFragment.PublicCombination> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fensalix.app.fragment.ActivityCombinationFragment.PublicCombination {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reader.run {
        rewind()
        val publicCombinationFragment = PublicCombinationFragmentImpl_ResponseAdapter.PublicCombinationFragment.fromJson(this,
            customScalarAdapters)
        // Checked after the fragment parse, as in the other two-pass adapters.
        val __typename = ___typename ?: missingField(this, "__typename")
        com.fensalix.app.fragment.ActivityCombinationFragment.PublicCombination(
          __typename = __typename,
          publicCombinationFragment = publicCombinationFragment
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.ActivityCombinationFragment.PublicCombination
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields after __typename within the same object.
      PublicCombinationFragmentImpl_ResponseAdapter.PublicCombinationFragment.toJson(writer,
          customScalarAdapters, value.publicCombinationFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
  }
}

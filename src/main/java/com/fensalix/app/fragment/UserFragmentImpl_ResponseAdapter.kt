/*
 * Converts the JSON of a user fragment response to and from the UserFragment data classes, with
 * one adapter object for each nested selection. UserFragment.fromJson walks the user object key by
 * key and hands each nested object to its own adapter, wrapped with obj, nullable and list to
 * match that field's shape. At the top level only id, objectId and createdAt are required.
 * UserRole and Subscriber first read __typename and then rewind the same object so that a second
 * adapter can read its remaining fields. Each toJson mirrors its fromJson, writing the keys back
 * in RESPONSE_NAMES order.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.util.Date

@StabilityInferred(parameters = 0)
object UserFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes an object that holds only url. Because url is required, an object without it
   * fails in missingField instead of producing a picture with no address.
   */
  @StabilityInferred(parameters = 0)
  object ProfilePicture : Adapter<com.fensalix.app.fragment.UserFragment.ProfilePicture> {
    /**
     * The position of a name in this list is the index selectName returns when that key matches,
     * so index 0 runs the first when branch. Reordering these names means renumbering the branches
     * to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment.ProfilePicture {
      var _url: String? = null
      // Keys may arrive in any order, and each match assigns its variable. Any result from
      // selectName other than a listed index falls to else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No default is applied here: a url that is still null after the loop means the key never
      // matched, and missingField fails the read.
      return com.fensalix.app.fragment.UserFragment.ProfilePicture(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.ProfilePicture
    ) {
      // This writes only the key and its value. The enclosing object comes from the obj wrapper
      // the caller applies, as in UserFragment.toJson.
      writer.name("url") 
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same shape and rules as ProfilePicture: one required url string.
   */
  @StabilityInferred(parameters = 0)
  object Banner : Adapter<com.fensalix.app.fragment.UserFragment.Banner> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment.Banner {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.UserFragment.Banner(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.Banner
    ) {
      writer.name("url") 
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads a role entry in two passes. The first pass reads only __typename; the second, for an
   * Element, reads the whole object again through OnElement.
   */
  @StabilityInferred(parameters = 0)
  object UserRole : Adapter<com.fensalix.app.fragment.UserFragment.UserRole> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment.UserRole {
      var __typename: String? = null
      // Stays null unless the typename satisfies the Element condition below, so a role of another
      // type carries no value.
      var onElement: com.fensalix.app.fragment.UserFragment.OnElement? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No fragment condition can be checked without a typename, so a role that lacks one is
      // rejected before any rewind takes place.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Inline fragment on Element: rewind and read its fields from the same object
      if (possibleTypes("Element").evaluate(customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null
      )) {
        reader.rewind()
        // OnElement requires value. For example, {"__typename":"Element"} with no value fails in
        // missingField, while a role with any other typename skips this read and needs no value.
        onElement = OnElement.fromJson(reader, customScalarAdapters)
      }
      return com.fensalix.app.fragment.UserFragment.UserRole(
        __typename = __typename,
        onElement = onElement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.UserRole
    ) {
      // __typename is always written first; value follows only when onElement is present.
      writer.name("__typename") 
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // must be an inline fragment on Element
      
      value.onElement?.let { 
        // If onElement is null, only __typename is written. fromJson reads that back as a role
        // with onElement null, provided the typename does not satisfy the Element condition.
        writer.name("value")
        AnyAdapter.toJson(writer, customScalarAdapters, it.value)
      }
    }
  }

  /**
   * Reads value through AnyAdapter, so it may be any JSON shape, such as a string, number, list or
   * map. value is required, and a missing key fails in missingField.
   */
  @StabilityInferred(parameters = 0)
  object OnElement : Adapter<com.fensalix.app.fragment.UserFragment.OnElement> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment.OnElement {
      var _value: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter keeps the value untyped, so callers must check its runtime type before they
          // use it.
          0 -> _value = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.UserFragment.OnElement(
        value = _value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.OnElement
    ) {
      writer.name("value") 
      AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Pairs the typename with a full SubscriberFragment read from the same object. Unlike UserRole,
   * the fragment is read for every typename, with no type condition.
   */
  @StabilityInferred(parameters = 0)
  object Subscriber : Adapter<com.fensalix.app.fragment.UserFragment.Subscriber> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment.Subscriber {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind so the fragment reads its fields from the same object
      reader.rewind()
      // After the rewind this read starts again from the first key of the object, so it also sees
      // __typename and every key that the loop above skipped.
      val subscriberFragment = SubscriberFragmentImpl_ResponseAdapter.SubscriberFragment.fromJson(reader, customScalarAdapters)
      return com.fensalix.app.fragment.UserFragment.Subscriber(
        __typename = __typename ?: missingField(reader, "__typename"),
        subscriberFragment = subscriberFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.Subscriber
    ) {
      writer.name("__typename") 
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object as __typename, with no key of their
      // own, which matches how fromJson read them from one object.
      SubscriberFragmentImpl_ResponseAdapter.SubscriberFragment.toJson(writer, customScalarAdapters, value.subscriberFragment)
    }
  }

  /**
   * Holds only the required objectId of the linked shop. shopName is a separate nullable field on
   * UserFragment.
   */
  @StabilityInferred(parameters = 0)
  object Shop : Adapter<com.fensalix.app.fragment.UserFragment.Shop> {
    val RESPONSE_NAMES: List<String> = listOf("objectId")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment.Shop {
      var _objectId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.UserFragment.Shop(
        objectId = _objectId ?: missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.Shop
    ) {
      writer.name("objectId") 
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

  /**
   * Same single required url as ProfilePicture and Banner.
   */
  @StabilityInferred(parameters = 0)
  object CoverImage : Adapter<com.fensalix.app.fragment.UserFragment.CoverImage> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment.CoverImage {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.UserFragment.CoverImage(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.CoverImage
    ) {
      writer.name("url") 
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  @StabilityInferred(parameters = 0)
  object UserFragment : Adapter<com.fensalix.app.fragment.UserFragment> {
    /**
     * The 24 names run from index 0 (id) to index 23 (subscriber), and toJson writes the keys in
     * this same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "objectId", "createdAt", "hasUsername", "username", "shareToFeedCount", "totalLikeCount", "about", "followerCount", "followingCount", "isBrand", "shop", "coverImage", "facebookId", "shopName", "commentCount", "voteCount", "inviteFriendCount", "reactionCount", "profilePicture", "displayName", "userRoles", "banner", "subscriber")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment {
      // Every holder starts as null. A key absent from the response keeps that null, which is
      // passed on as-is for nullable fields and is an error only for id, objectId and createdAt.
      var _id: String? = null
      var _objectId: String? = null
      var _createdAt: Date? = null
      var _hasUsername: Boolean? = null
      var _username: String? = null
      var _shareToFeedCount: Double? = null
      var _totalLikeCount: Double? = null
      var _about: String? = null
      var _followerCount: Double? = null
      var _followingCount: Double? = null
      var _isBrand: Boolean? = null
      var _shop: com.fensalix.app.fragment.UserFragment.Shop? = null
      var _coverImage: com.fensalix.app.fragment.UserFragment.CoverImage? = null
      var _facebookId: String? = null
      var _shopName: String? = null
      var _commentCount: Double? = null
      var _voteCount: Double? = null
      var _inviteFriendCount: Double? = null
      var _reactionCount: Double? = null
      var _profilePicture: com.fensalix.app.fragment.UserFragment.ProfilePicture? = null
      var _displayName: String? = null
      var _userRoles: List<com.fensalix.app.fragment.UserFragment.UserRole?>? = null
      var _banner: com.fensalix.app.fragment.UserFragment.Banner? = null
      var _subscriber: com.fensalix.app.fragment.UserFragment.Subscriber? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _objectId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Date is a custom scalar, so its converter is looked up in customScalarAdapters on each
          // read. The same lookup in toJson writes the value back.
          2 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          3 -> _hasUsername = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Every counter is read as a nullable Double, so a JSON 12 becomes 12.0 and a JSON null
          // stays null.
          5 -> _shareToFeedCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _totalLikeCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _about = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _followerCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _followingCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _isBrand = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj is passed false here and true for UserRole and Subscriber. That flag follows
          // whether the nested adapter calls reader.rewind() after its name loop.
          11 -> _shop = Shop.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // A null coverImage in the JSON is kept as null through nullable(). A non-null object
          // must still carry url, or the read fails.
          12 -> _coverImage = CoverImage.obj(false).nullable().fromJson(reader, customScalarAdapters)
          13 -> _facebookId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _shopName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _commentCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> _voteCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          17 -> _inviteFriendCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          18 -> _reactionCount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          19 -> _profilePicture = ProfilePicture.obj(false).nullable().fromJson(reader, customScalarAdapters)
          20 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The chain reads a nullable list whose items are nullable, buffered UserRole objects.
          // Both "userRoles":null and null entries are kept, so [null, {...}] yields a two-element
          // list whose first item is null.
          21 -> _userRoles = UserRole.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          22 -> _banner = Banner.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // obj(true) lets Subscriber rewind inside this nested object while the outer name loop
          // keeps its place in the user object.
          23 -> _subscriber = Subscriber.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, objectId and createdAt fail through missingField when absent. Every other field passes
      // straight through, null included.
      return com.fensalix.app.fragment.UserFragment(
        id = _id ?: missingField(reader, "id"),
        objectId = _objectId ?: missingField(reader, "objectId"),
        createdAt = _createdAt ?: missingField(reader, "createdAt"),
        hasUsername = _hasUsername,
        username = _username,
        shareToFeedCount = _shareToFeedCount,
        totalLikeCount = _totalLikeCount,
        about = _about,
        followerCount = _followerCount,
        followingCount = _followingCount,
        isBrand = _isBrand,
        shop = _shop,
        coverImage = _coverImage,
        facebookId = _facebookId,
        shopName = _shopName,
        commentCount = _commentCount,
        voteCount = _voteCount,
        inviteFriendCount = _inviteFriendCount,
        reactionCount = _reactionCount,
        profilePicture = _profilePicture,
        displayName = _displayName,
        userRoles = _userRoles,
        banner = _banner,
        subscriber = _subscriber
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment
    ) {
      // Every one of the 24 keys is written even when its value is null, because each nullable
      // adapter writes an explicit null.
      writer.name("id") 
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("objectId") 
      StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.name("createdAt") 
      // This needs the same Date adapter registered for writing as for reading; otherwise the
      // lookup cannot serialize createdAt.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("hasUsername") 
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasUsername)
      writer.name("username") 
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
      writer.name("shareToFeedCount") 
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.shareToFeedCount)
      writer.name("totalLikeCount") 
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalLikeCount)
      writer.name("about") 
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.about)
      writer.name("followerCount") 
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.followerCount)
      writer.name("followingCount") 
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.followingCount)
      writer.name("isBrand") 
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isBrand)
      writer.name("shop") 
      // Each nested write uses the same wrapper chain as its read, so written output can be parsed
      // back by fromJson.
      Shop.obj(false).nullable().toJson(writer, customScalarAdapters, value.shop)
      writer.name("coverImage") 
      CoverImage.obj(false).nullable().toJson(writer, customScalarAdapters, value.coverImage)
      writer.name("facebookId") 
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.facebookId)
      writer.name("shopName") 
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopName)
      writer.name("commentCount") 
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.commentCount)
      writer.name("voteCount") 
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.voteCount)
      writer.name("inviteFriendCount") 
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.inviteFriendCount)
      writer.name("reactionCount") 
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.reactionCount)
      writer.name("profilePicture") 
      ProfilePicture.obj(false).nullable().toJson(writer, customScalarAdapters, value.profilePicture)
      writer.name("displayName") 
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("userRoles") 
      // The list is written as a JSON array, and each non-null role becomes an object that holds
      // __typename and, for an Element, value.
      UserRole.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.userRoles)
      writer.name("banner") 
      Banner.obj(false).nullable().toJson(writer, customScalarAdapters, value.banner)
      writer.name("subscriber") 
      // A null subscriber is written as null. Otherwise its object holds __typename followed by
      // the fragment's fields.
      Subscriber.obj(true).nullable().toJson(writer, customScalarAdapters, value.subscriber)
    }
  }
}

package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.Assertions
import com.apollographql.apollo.api.BooleanExpressions
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.util.Date

/**
 * Adapters for UserFragment JSON; each nested object handles one sub-selection, and the
 * UserFragment adapter at the bottom combines them.
 */
@StabilityInferred(parameters = 0)
object UserFragmentImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  object ProfilePicture : Adapter<com.fensalix.app.fragment.UserFragment.ProfilePicture> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    /**
     * Reads keys until selectName returns anything but 0, and a repeated url key overwrites the
     * earlier one. If url never appears, missingField throws rather than building an object with a
     * null url.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment.ProfilePicture {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.UserFragment.ProfilePicture(
        url = _url ?: Assertions.missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.ProfilePicture
    ) {
      writer.U0("url") 
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  @StabilityInferred(parameters = 0)
  object Banner : Adapter<com.fensalix.app.fragment.UserFragment.Banner> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    /**
     * Same contract as ProfilePicture: url is required, and any other index ends the loop.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment.Banner {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.UserFragment.Banner(
        url = _url ?: Assertions.missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.Banner
    ) {
      writer.U0("url") 
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  @StabilityInferred(parameters = 0)
  object UserRole : Adapter<com.fensalix.app.fragment.UserFragment.UserRole> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * __typename has to be read before the Element check below, because that check takes it as an
     * argument.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment.UserRole {
      var __typename: String? = null
      var onElement: com.fensalix.app.fragment.UserFragment.OnElement? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException here rather than going through
      // missingField, so the error type differs from the other required fields.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Inline fragment on Element: rewind and read its fields from the same object
      if (BooleanExpressions.b(
          BooleanExpressions.c("Element"),
          customScalarAdapters.b,
          __typename,
          customScalarAdapters.c
      )) {
        // This call has to come before OnElement.fromJson, which reads value out of the same
        // object that already gave __typename.
        reader.S()
        onElement = OnElement.fromJson(reader, customScalarAdapters)
      }
      // When the Element check fails, onElement stays null and value is never read.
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
      writer.U0("__typename") 
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // must be an inline fragment on Element
      
      value.onElement?.let { 
        // value is written at the same level as __typename, not nested, matching how fromJson
        // reads OnElement from the same object. A null onElement writes no value key.
        writer.U0("value")
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, it.value)
      }
    }
  }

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
          // value is read with AnyAdapter, so its JSON shape is not checked. If the key never
          // appears, missingField throws.
          0 -> _value = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.UserFragment.OnElement(
        value = _value ?: Assertions.missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.OnElement
    ) {
      writer.U0("value") 
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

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
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind so the fragment reads its fields from the same object
      reader.S()
      // The fragment is read before __typename is checked, so a missing __typename is reported
      // only after SubscriberFragment parsing succeeds.
      val subscriberFragment = SubscriberFragmentImpl_ResponseAdapter.SubscriberFragment.read(reader, customScalarAdapters)
      return com.fensalix.app.fragment.UserFragment.Subscriber(
        __typename = __typename ?: Assertions.missingField(reader, "__typename"),
        subscriberFragment = subscriberFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.Subscriber
    ) {
      writer.U0("__typename") 
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same object, with no wrapping key.
      SubscriberFragmentImpl_ResponseAdapter.SubscriberFragment.write(writer, customScalarAdapters, value.subscriberFragment)
    }
  }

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
          // objectId is the only key read, and it is required.
          0 -> _objectId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.UserFragment.Shop(
        objectId = _objectId ?: Assertions.missingField(reader, "objectId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.Shop
    ) {
      writer.U0("objectId") 
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
    }
  }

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
          0 -> _url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fensalix.app.fragment.UserFragment.CoverImage(
        url = _url ?: Assertions.missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment.CoverImage
    ) {
      writer.U0("url") 
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  @StabilityInferred(parameters = 0)
  object UserFragment : Adapter<com.fensalix.app.fragment.UserFragment> {
    /**
     * Index i in this list is branch i in fromJson. Append new fields at the end of both, because
     * reordering one without the other silently assigns values to the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "objectId", "createdAt", "hasUsername", "username", "shareToFeedCount", "totalLikeCount", "about", "followerCount", "followingCount", "isBrand", "shop", "coverImage", "facebookId", "shopName", "commentCount", "voteCount", "inviteFriendCount", "reactionCount", "profilePicture", "displayName", "userRoles", "banner", "subscriber")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fensalix.app.fragment.UserFragment {
      // Every field starts as null so that an absent key stays null. Only id, objectId and
      // createdAt are checked once the loop ends.
      var _id: String? = null
      var _objectId: String? = null
      var _createdAt: Date? = null
      var _hasUsername: Boolean? = null
      var _username: String? = null
      // Counts are Double, so a JSON 12 is read as 12.0, and integers above 2^53 lose precision.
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
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _objectId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is decoded by the adapter that customScalarAdapters returns for the Date
          // scalar type, not by a built-in adapter.
          2 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).fromJson(reader, customScalarAdapters)
          3 -> _hasUsername = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _username = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _shareToFeedCount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _totalLikeCount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _about = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _followerCount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _followingCount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _isBrand = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj is passed false here and true for UserRole and Subscriber. That flag follows
          // whether the nested adapter calls reader.S() after its name loop.
          11 -> _shop = Adapters.b(Adapters.obj(Shop, false)).fromJson(reader, customScalarAdapters)
          12 -> _coverImage = Adapters.b(Adapters.obj(CoverImage, false)).fromJson(reader, customScalarAdapters)
          13 -> _facebookId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _shopName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _commentCount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> _voteCount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          17 -> _inviteFriendCount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          18 -> _reactionCount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          19 -> _profilePicture = Adapters.b(Adapters.obj(ProfilePicture, false)).fromJson(reader, customScalarAdapters)
          20 -> _displayName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Items are typed UserRole?, so the list can contain null entries and can also be null
          // itself.
          21 -> _userRoles = Adapters.b(Adapters.a(Adapters.b(Adapters.obj(UserRole, true)))).fromJson(reader, customScalarAdapters)
          22 -> _banner = Adapters.b(Adapters.obj(Banner, false)).fromJson(reader, customScalarAdapters)
          23 -> _subscriber = Adapters.b(Adapters.obj(Subscriber, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id, objectId or createdAt throws via missingField. Every other field passes
      // through as null.
      return com.fensalix.app.fragment.UserFragment(
        id = _id ?: Assertions.missingField(reader, "id"),
        objectId = _objectId ?: Assertions.missingField(reader, "objectId"),
        createdAt = _createdAt ?: Assertions.missingField(reader, "createdAt"),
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

    /**
     * All 24 fields are handled unconditionally, in RESPONSE_NAMES order. Null values go to the
     * Nullable adapters instead of being skipped.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fensalix.app.fragment.UserFragment
    ) {
      writer.U0("id") 
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.U0("objectId") 
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.objectId)
      writer.U0("createdAt") 
      // Uses the same Date scalar lookup as fromJson, so both directions share one encoding.
      customScalarAdapters.responseAdapterFor<Date>(com.fensalix.app.type.Date.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.U0("hasUsername") 
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasUsername)
      writer.U0("username") 
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
      writer.U0("shareToFeedCount") 
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.shareToFeedCount)
      writer.U0("totalLikeCount") 
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalLikeCount)
      writer.U0("about") 
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.about)
      writer.U0("followerCount") 
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.followerCount)
      writer.U0("followingCount") 
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.followingCount)
      writer.U0("isBrand") 
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isBrand)
      writer.U0("shop") 
      Adapters.b(Adapters.obj(Shop, false)).toJson(writer, customScalarAdapters, value.shop)
      writer.U0("coverImage") 
      Adapters.b(Adapters.obj(CoverImage, false)).toJson(writer, customScalarAdapters, value.coverImage)
      writer.U0("facebookId") 
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.facebookId)
      writer.U0("shopName") 
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopName)
      writer.U0("commentCount") 
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.commentCount)
      writer.U0("voteCount") 
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.voteCount)
      writer.U0("inviteFriendCount") 
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.inviteFriendCount)
      writer.U0("reactionCount") 
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.reactionCount)
      writer.U0("profilePicture") 
      Adapters.b(Adapters.obj(ProfilePicture, false)).toJson(writer, customScalarAdapters, value.profilePicture)
      writer.U0("displayName") 
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.U0("userRoles") 
      Adapters.b(Adapters.a(Adapters.b(Adapters.obj(UserRole, true)))).toJson(writer, customScalarAdapters, value.userRoles)
      writer.U0("banner") 
      Adapters.b(Adapters.obj(Banner, false)).toJson(writer, customScalarAdapters, value.banner)
      writer.U0("subscriber") 
      Adapters.b(Adapters.obj(Subscriber, true)).toJson(writer, customScalarAdapters, value.subscriber)
    }
  }
}

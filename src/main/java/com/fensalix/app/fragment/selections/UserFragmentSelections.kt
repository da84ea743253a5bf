/*
 * Describes, as Apollo selection trees, which user fields the User fragment reads. userSelections
 * is the root, and the other lists are the sub-selections for its object-typed fields. userRoles
 * and subscriber pair __typename with an inline fragment, so each object's type name decides
 * whether the fragment's fields are read as well. This field set includes every field of
 * PostUserFragmentSelections.postUserSelections, but the nested lists here are separate instances,
 * so a change must be made in both files to affect both fragments. Nested lists must stay declared
 * above userSelections because object properties are initialized in order.
 */
package com.fensalix.app.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fensalix.app.type.Any
import com.fensalix.app.type.ArrayResult
import com.fensalix.app.type.Date
import com.fensalix.app.type.FileInfo
import com.fensalix.app.type.GraphQLBoolean
import com.fensalix.app.type.GraphQLFloat
import com.fensalix.app.type.GraphQLID
import com.fensalix.app.type.GraphQLString
import com.fensalix.app.type.KeyListofShop
import com.fensalix.app.type.Subscriber

object UserFragmentSelections {
  /**
   * For this fragment, the shop is identified by objectId only. The combination fragment instead
   * reads shopNameKey and isTrackable from the same KeyListofShop type.
   */
  val shopSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build()
  )

  /**
   * Used only by coverImage.
   */
  val coverImageSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  /**
   * Used only by profilePicture. It is a separate copy of
   * PostUserFragmentSelections.profilePictureSelections.
   */
  val profilePictureSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  /**
   * Read only for items that match the Element fragment below. The value has the Any scalar type
   * and is non-null once the fragment applies.
   */
  val elementValueSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "value",
          type = Any.type.notNull()
      )
      .build()
  )

  /**
   * Applied to each userRoles item. An item typed Element gives __typename plus value; any other
   * type name gives only __typename.
   */
  val userRolesSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      )
      .build(),
      CompiledFragment.Builder(
          typeCondition = "Element",
          possibleTypes = listOf("Element")
      )
      .selections(elementValueSelections)
      .build()
  )

  /**
   * Used only by banner. Like the other image lists, it asks only for a url that is non-null
   * inside a FileInfo that may be null.
   */
  val bannerSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type.notNull()
      )
      .build()
  )

  /**
   * Fields added to SubscriberFragmentSelections.typeSelections are read here without any change
   * to this list.
   */
  val subscriberSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
      )
      .build(),
      CompiledFragment.Builder(
          typeCondition = "Subscriber",
          possibleTypes = listOf("Subscriber")
      )
      .selections(SubscriberFragmentSelections.typeSelections)
      .build()
  )

  /**
   * Root list. id, objectId and createdAt are the only non-null fields, so every count, name and
   * image may be missing. Count fields are GraphQL Float, which Apollo maps to Double by default.
   * userRoles is a nullable list whose items may also be null.
   */
  val userSelections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "objectId",
          type = GraphQLID.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "createdAt",
          type = Date.type.notNull()
      )
      .build(),
      CompiledField.Builder(
          name = "hasUsername",
          type = GraphQLBoolean.type
      )
      .build(),
      CompiledField.Builder(
          name = "username",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "shareToFeedCount",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "totalLikeCount",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "about",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "followerCount",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "followingCount",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "isBrand",
          type = GraphQLBoolean.type
      )
      .build(),
      CompiledField.Builder(
          name = "shop",
          type = KeyListofShop.type
      )
      .selections(shopSelections)
      .build(),
      CompiledField.Builder(
          name = "coverImage",
          type = FileInfo.type
      )
      .selections(coverImageSelections)
      .build(),
      CompiledField.Builder(
          name = "facebookId",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "shopName",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "commentCount",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "voteCount",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "inviteFriendCount",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "reactionCount",
          type = GraphQLFloat.type
      )
      .build(),
      CompiledField.Builder(
          name = "profilePicture",
          type = FileInfo.type
      )
      .selections(profilePictureSelections)
      .build(),
      CompiledField.Builder(
          name = "displayName",
          type = GraphQLString.type
      )
      .build(),
      CompiledField.Builder(
          name = "userRoles",
          type = ArrayResult.type.list()
      )
      .selections(userRolesSelections)
      .build(),
      CompiledField.Builder(
          name = "banner",
          type = FileInfo.type
      )
      .selections(bannerSelections)
      .build(),
      CompiledField.Builder(
          name = "subscriber",
          type = Subscriber.type
      )
      .selections(subscriberSelections)
      .build()
  )
}

/*
 * Holds one activity record as Kotlin values that implement Apollo's Fragment.Data. Most related
 * objects come as small wrappers that pair a __typename string with a nested fragment: the sending
 * user, the public combination, five layers and the group. Counts such as reshares, likes and
 * comments are held as nullable Double values.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * objectId and createdAt are the only non-null properties, so every other property can be missing
 * and must be null-checked.
 */
data class ActivityCombinationFragment(
  val objectId: String,
  val fromUser: FromUser?,
  val type: String?,
  val content: String?,
  val mentions: List<Mention?>?,
  val reshares: Double?,
  val createdAt: Date,
  val activityCombination: ActivityCombination?,
  val publicCombination: PublicCombination?,
  val layer1: Layer1?,
  val layer2: Layer2?,
  val layer3: Layer3?,
  val layer4: Layer4?,
  val layer5: Layer5?,
  val group: Group?,
  val likes: Double?,
  val comments: Double?,
  val itemImageUrl: String?
) : Fragment.Data {
  data class FromUser(
    val __typename: String,
    val userFragment: UserFragment
  )

  /**
   * Both the mentions list and its entries are nullable, and onElement can be null too; its value
   * is typed Any, so readers must cast it.
   */
  data class Mention(
    val __typename: String,
    val onElement: OnElement?
  )

  data class OnElement(
    val value: Any
  )

  /**
   * Unlike the other nested types, this holds only the referenced objectId, with no __typename or
   * embedded fragment.
   */
  data class ActivityCombination(
    val objectId: String
  )

  data class PublicCombination(
    val __typename: String,
    val publicCombinationFragment: PublicCombinationFragment
  )

  data class Layer1(
    val __typename: String,
    val layer1Fragment: Layer1Fragment
  )

  data class Layer2(
    val __typename: String,
    val layer2Fragment: Layer2Fragment
  )

  data class Layer3(
    val __typename: String,
    val layer3Fragment: Layer3Fragment
  )

  data class Layer4(
    val __typename: String,
    val layer4Fragment: Layer4Fragment
  )

  data class Layer5(
    val __typename: String,
    val layer5Fragment: Layer5Fragment
  )

  data class Group(
    val __typename: String,
    val groupFragment: GroupFragment
  )
}

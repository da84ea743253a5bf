/*
 * Holds one category as an Apollo Fragment.Data, with name, nameDE and nameES alongside an order,
 * icons and a nullable list of tags.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment

data class CategoryFragment(
  val objectId: String,
  val name: String?,
  val nameDE: String?,
  val nameES: String?,
  val order: Double?,
  val bundle: Boolean?,
  val icon: Icon?,
  val iconSelected: IconSelected?,
  val tags: List<Tag?>?
) : Fragment.Data {
  data class Icon(
    val name: String,
    val url: String
  )

  data class IconSelected(
    val name: String,
    val url: String
  )

  data class Tag(
    val __typename: String,
    val onElement: OnElement?
  )

  /**
   * The value is typed Any, so callers must check its type before use.
   */
  data class OnElement(
    val value: Any
  )
}

/*
 * Holds the parsed fields of a post item fragment as immutable values, with nested classes for the
 * poster, the item, the interactions and an optional description. Description is the only field in
 * the whole model that may be null.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

public data class PostItemFragment(
  public val objectId: String,
  public val postedBy: PostedBy,
  public val postedAt: Date,
  public val item: Item,
  public val interactions: Interactions,
  public val description: Description?,
) : Fragment.Data {
  public data class PostedBy(
    public val __typename: String,
    public val postUserFragment: PostUserFragment,
  )

  public data class Item(
    public val __typename: String,
    public val itemFragment: ItemFragment,
  )

  /**
   * Plain counters and flags. Unlike the other nested classes, which pair __typename with another
   * fragment, this one wraps no fragment.
   */
  public data class Interactions(
    public val favoriteCount: Int,
    public val isFavorite: Boolean,
    public val isInCollection: Boolean,
  )

  public data class Description(
    public val __typename: String,
    public val postDescriptionFragment: PostDescriptionFragment,
  )
}

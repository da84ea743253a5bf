package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Information about pagination in a connection.
 */
data class PageInfoFragment(
  public val hasNextPage: Boolean,
  public val hasPreviousPage: Boolean,
  public val startCursor: String?,
  public val endCursor: String?
) : Fragment.Data

/*
 * Holds one collection's selected GraphQL fields. Only objectId is required, so every other field
 * may be null.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Fragment

@StabilityInferred(parameters = 0)
public data class CollectionFragment(
  public val objectId: String,
  public val name: String?,
  public val color: String?,
  public val count: Double?,
  public val type: String?,
) : Fragment.Data

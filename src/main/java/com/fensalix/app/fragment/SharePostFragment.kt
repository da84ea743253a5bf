/*
 * Holds a post's required objectId as Apollo fragment data.
 */
package com.fensalix.app.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Fragment

@StabilityInferred(parameters = 0)
data class SharePostFragment(
  val objectId: String
) : Fragment.Data

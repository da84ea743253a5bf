/*
 * Carries one required type string as Apollo fragment data.
 */
package com.fensalix.app.fragment

import com.apollographql.apollo.api.Fragment

data class SubscriberFragment(
  val type: String
) : Fragment.Data

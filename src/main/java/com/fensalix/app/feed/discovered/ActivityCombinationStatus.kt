/*
 * Holds one status record: a required id and creation date, with the other fields nullable.
 */
package com.fensalix.app.feed.discovered

import java.util.Date

data class ActivityCombinationStatus(
  val acId: String,
  val createdAt: Date,
  val type: String?,
  val orgAcId: String?,
  val toUserId: String?,
  val toUserDisplayName: String?,
)

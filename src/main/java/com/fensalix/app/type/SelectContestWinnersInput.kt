/*
 * Pairs a position with an activityCombinationId as a value that is equal only when both match.
 * hashCode starts from position itself, so position 2 with id "a" (hash 97) gives 31 × 2 + 97 =
 * 159.
 */
package com.fensalix.app.type

class SelectContestWinnersInput(
  val position: Int,
  val activityCombinationId: String,
) {
  override fun equals(other: kotlin.Any?): Boolean = when {
          this === other -> {
            true
          }
          other !is SelectContestWinnersInput -> {
            false
          }
          position != other.position -> {
            false
          }
          activityCombinationId != other.activityCombinationId -> {
            false
          }
          else -> true
        }

  override fun hashCode(): Int {
    var `result` = position
    `result` = 31 * `result` + activityCombinationId.hashCode()
    return `result`
  }

  override fun toString(): String =
      "SelectContestWinnersInput(position=${position}, activityCombinationId=${activityCombinationId})"
}

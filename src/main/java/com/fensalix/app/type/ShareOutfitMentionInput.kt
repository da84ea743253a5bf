/*
 * Carries one mention: a userId, start and end ints, and a nullable content string, compared field
 * by field in equals. start and end are stored exactly as given.
 */
package com.fensalix.app.type

class ShareOutfitMentionInput(
  val userId: String,
  val start: Int,
  val end: Int,
  val content: String?,
) {
  override fun equals(other: kotlin.Any?): Boolean = when {
          this === other -> {
            true
          }
          other !is ShareOutfitMentionInput -> {
            false
          }
          userId != other.userId -> {
            false
          }
          content != other.content -> {
            false
          }
          start != other.start -> {
            false
          }
          end != other.end -> {
            false
          }
          else -> true
        }

  override fun hashCode(): Int {
    var `result` = userId.hashCode()
    // A null content contributes 0 through Kotlin's nullable hashCode. For userId "a", null
    // content, start 0 and end 5, the result goes 97, 3007, 93217, then 2889732.
    `result` = 31 * `result` + content.hashCode()
    `result` = 31 * `result` + start
    `result` = 31 * `result` + end
    return `result`
  }

  override fun toString(): String =
      ("ShareOutfitMentionInput(userId=${this.userId}, content=${this.content}, " +
      "start=${this.start}, end=${this.end})")
}

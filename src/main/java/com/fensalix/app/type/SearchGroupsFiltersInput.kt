/*
 * Holds three Optional group-search filters and gives them value semantics: equals and hashCode
 * compare only, user and type through each Optional's own equals and hashCode. Because type sits
 * without a default between two defaulted parameters, a positional call must supply only first, so
 * callers that skip only have to name type.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.Optional

/**
 * type has no default and must always be passed, even as Optional.Absent. only and user default to
 * Absent.
 */
class SearchGroupsFiltersInput(
  val only: Optional<GroupOnlyFilterInput?> = Optional.Absent,
  val type: Optional<GroupTypeFilterInput?>,
  val user: Optional<UserRelationFilterInput?> = Optional.Absent,
) {

  override fun equals(other: kotlin.Any?): Boolean = when {
          this === other -> {
            true
          }
          other !is SearchGroupsFiltersInput -> {
            false
          }
          only != other.only -> {
            false
          }
          user != other.user -> {
            false
          }
          type != other.type -> {
            false
          }
          else -> true
        }

  /**
   * The order here (only, then user, then type) differs from the constructor's order (only, type,
   * user), and toString follows this hash order.
   */
  override fun hashCode(): Int {
    var `result` = only.hashCode()
    `result` = 31 * `result` + user.hashCode()
    `result` = 31 * `result` + type.hashCode()
    return `result`
  }

  override fun toString(): String =
      ("SearchGroupsFiltersInput(only=${this.only}, user=${this.user}, type=${this.type})")
}

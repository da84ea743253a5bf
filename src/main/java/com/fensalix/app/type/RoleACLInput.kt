/*
 * Wraps roleName alone: equals compares only roleName, and hashCode folds true's hash (1231) in
 * twice, so "a" gives 97, then 4238, then 132609. toString always reports read and write as true.
 */
package com.fensalix.app.type

class RoleACLInput(val roleName: String) {
  override fun equals(other: kotlin.Any?): Boolean = when {
          this === other -> {
            true
          }
          other is RoleACLInput -> {
            roleName == other.roleName}
          else -> false
        }

  override fun hashCode(): Int {
    var hash = roleName.hashCode()
    hash = hash * 31 + true.hashCode()
    hash = hash * 31 + true.hashCode()
    return hash
  }

  override fun toString(): String =
      "RoleACLInput(roleName=${roleName}, read=${true}, write=${true})"

}

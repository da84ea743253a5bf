package com.fensalix.app.type

import com.apollographql.apollo.api.Optional

/**
 * publicAccess (sent as public) has no default and must always be passed; users and roles default to Absent and are left
 * out of the request.
 */
data class ACLInput(
  val users: Optional<List<UserACLInput>?> = Optional.Absent,
  val roles: Optional<List<RoleACLInput>?> = Optional.Absent,
  val publicAccess: Optional<PublicACLInput?>,
) {
  override fun toString(): String = "ACLInput(users=$users, roles=$roles, publicAccess=$publicAccess)"
}

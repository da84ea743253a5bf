package com.fensalix.app.groups.create

/** Privacy chosen for a new group; fixed after creation. */
enum class GroupPrivacy { PUBLIC, PRIVATE }

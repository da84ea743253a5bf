/*
 * Value-equal filter whose equalTo may be omitted, but whose in list has no default.
 */
package com.fensalix.app.type

import com.apollographql.apollo.api.Optional

public data class GroupOnlyFilterInput(
    public val equalTo: Optional<GroupOnlyType?> = Optional.Absent,
    public val `in`: Optional<List<GroupOnlyType>?>,
)

package com.fensalix.app.type

import com.apollographql.apollo.api.Optional

/**
 * Unlike equalTo, `in` needs an explicit argument; its list holds only non-null values.
 */
public data class GroupTypeFilterInput(
    public val equalTo: Optional<GroupTypeType?> = Optional.Absent,
    public val `in`: Optional<List<GroupTypeType>?>,
)

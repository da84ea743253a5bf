package com.fensalix.app.type

import com.apollographql.apollo.api.ObjectType
import helpers.OutlinedHelpers

class SelectContestWinnersPayload {
  companion object {
    val type: ObjectType = OutlinedHelpers.buildObjectType("SelectContestWinnersPayload")

  }
}

package com.fensalix.app.itemcollections

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ItemCollectionsRepository {

  /**
   * Empty companion; the class holds no state or members.
   */
  companion object
}

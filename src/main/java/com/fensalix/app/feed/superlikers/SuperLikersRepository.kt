package com.fensalix.app.feed.superlikers

import androidx.compose.runtime.internal.StabilityInferred

/**
 * No state of its own; each view model creates one and passes it to every paging source it builds.
 */
@StabilityInferred(parameters = 0)
class SuperLikersRepository

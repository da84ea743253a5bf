/*
 * Models the search screen's phases, each carrying the query the bar shows. Loaded also holds the
 * paged result flow, and Error carries no query.
 */
package com.fensalix.app.challenges.search

import com.fensalix.app.challenges.models.Challenge
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

sealed class ChallengesSearchState(
    val query: String?
) {
    object Default: ChallengesSearchState("")
    class Loaded(query: String, val result: Flow<PagingData<Challenge>>) : ChallengesSearchState(query)
    class Loading(query: String?): ChallengesSearchState(query)
    class Error: ChallengesSearchState(null)
}

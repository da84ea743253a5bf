/*
 * Lists the events the search screen emits: leave, open a picked challenge, search for a query, or
 * clear the search.
 */
package com.fensalix.app.challenges.search

import com.fensalix.app.challenges.models.Challenge

sealed interface ChallengesSearchAction {
    object Cancel: ChallengesSearchAction
    data class OpenChallenge(val challenge: Challenge) : ChallengesSearchAction
    data class Search(val query: String) : ChallengesSearchAction
    object ClearSearch : ChallengesSearchAction
}

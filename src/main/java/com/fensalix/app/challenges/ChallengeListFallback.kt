/*
 * Serves as a function that returns a non-empty challenge list unchanged, wrapped in Single.just,
 * and asks the repository for data only when the list is empty, using the ids given at
 * construction, each cast to String. Operation 0 loads winners, 1 fetches outfits and every other
 * code syncs winners.
 */
package com.fensalix.app.challenges

import io.reactivex.Single

/**
 * Falls back to loading from the repository when the given challenge list is empty.
 */
class ChallengeListFallback(private val operation: Int, private val repository: ChallengesRepository, private val inputList: List<Any?>) : (List<Any?>) -> Single<*> {
    override fun invoke(challengeItems: List<Any?>): Single<*> {
        when (operation) {
            0 -> return if (challengeItems.isEmpty()) {
                repository.loadChallengeWinners(inputList.map { it as String })
            } else {
                Single.just(challengeItems)
            }
            1 -> return if (challengeItems.isEmpty()) {
                repository.fetchChallengeOutfits(inputList.map { it as String })
            } else {
                Single.just(challengeItems)
            }
            else -> return if (challengeItems.isEmpty()) {
                repository.syncWinners(inputList.map { it as String })
            } else {
                Single.just(challengeItems)
            }
        }
    }
}

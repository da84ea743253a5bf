/*
 * Loads, closes, deletes and picks winners for a challenge, with local database writes, ParseUtils
 * calls, ChallengeOperation calls and a GraphQL mutation. Loading goes from a blocking
 * ChallengeOperation call wrapped in an RxJava Single, through awaitChallenge, which turns that
 * Single into a suspend call, to loadChallenge, which wraps the result in a Response. The status
 * changes and winner selection first write locally and then call the remote side, all on
 * Dispatchers.IO. deleteChallenge posts an event and starts two fire-and-forget jobs.
 */
package com.fensalix.app.challenges

import android.content.ContentValues

import com.fensalix.app.App
import com.fensalix.app.SelectWinnersMutation
import com.fensalix.app.challenges.bus.ChallengeEditEvent
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.challenges.models.toPlaceMap
import com.fensalix.app.db.ChallengeDataSource
import com.fensalix.app.db.ChallengeWinnerDataSource
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.Response
import com.fensalix.app.graphql.asResponse
import com.fensalix.app.pojos.Optional
import com.fensalix.app.type.SelectContestWinnersInput
import com.fensalix.app.utils.ParseUtils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

import java.util.concurrent.CancellationException

class ChallengeRepository {

    private fun fetchChallengeSingle(challengeId: String): Single<Optional<Challenge>> {
        // The blocking call runs on the io scheduler, and its result arrives on the computation
        // scheduler.
        return Single.fromCallable { ChallengeOperation(challengeId, 0).call() as Optional<Challenge> }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .doOnSuccess { if (it.isEmpty()) fetchChallengeSingle(challengeId) else Single.just(it) }
    }

    private suspend fun awaitChallenge(challengeId: String): Response<Optional<Challenge>> =
        suspendCancellableCoroutine {
            // The subscription is kept so that cancelling the coroutine can dispose it. Both
            // success and error resume the continuation, so the caller always gets a Response
            // rather than an exception.
            val subscription = fetchChallengeSingle(challengeId)
                .subscribe({ challenge -> it.resume(Response.Success(challenge), null) }, { error ->
                    Timber.e(error)
                    it.resume(
                        Response.Error(
                            error, null
                        ), null
                    )
                })
            it.invokeOnCancellation { subscription.dispose() }
        }

    suspend fun loadChallenge(challengeId: String): Response<Challenge?> =
        withContext(Dispatchers.IO) {
            try {
                // An empty Optional becomes a Success whose data is null, so callers must treat
                // null as "not found" rather than as a failure.
                when (val response = awaitChallenge(challengeId)) {
                    is Response.Error -> response
                    is Response.Success -> Response.Success(response.data.value as Challenge?)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling withContext still stops the caller,
                // instead of turning into a Response.Error.
                throw e
            } catch (e: Exception) {
                Response.Error(e, null)
            }
        }

    suspend fun startWinnersSelection(challengeId: String): Boolean =
        withContext(Dispatchers.IO) {
            val dbHelper = ChallengeDataSource(App.getApp())
            val values = ContentValues()
            values.put("status", "selecting")
            // The row count returned by update is ignored, so the ParseUtils call still runs when
            // no local row matches. The function returns whatever ParseUtils returns.
            dbHelper.database.update("contest", values, "id = ?", arrayOf(challengeId))
            ParseUtils.startWinnerSelectionForChallenge(challengeId)
        }

    suspend fun closeChallenge(challengeId: String): Boolean =
        withContext(Dispatchers.IO) {
            val dbHelper = ChallengeDataSource(App.getApp())
            val values = ContentValues()
            values.put("status", "closed")
            dbHelper.database.update("contest", values, "id = ?", arrayOf(challengeId))
            ParseUtils.closeChallenge(challengeId)
        }

    fun deleteChallenge(id: String) {
        // The event is posted before either removal starts, so listeners can't rely on the removal
        // having finished.
        EventBus.getDefault().post(ChallengeEditEvent(false))
        // remove the challenge on the server
        Completable.fromCallable {
            // The server job and the cache job run on different schedulers in no fixed order.
            // Their disposables aren't kept, and errors are only logged.
            ChallengeOperation(id, 1).call()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, Timber::e)

        // remove the challenge from the local cache
        Completable.fromCallable {
            ChallengeOperation(id, 2).call()
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, Timber::e)
    }

    suspend fun selectChallengeWinners(
        challengeId: String,
        winners: ChallengeWinners
    ): Response<String?> =
        withContext(Dispatchers.IO) {
            val repository = ChallengeWinnerDataSource(App.getApp())
            // The local winners are replaced before the mutation runs, so they stay replaced even
            // if the mutation fails.
            repository.replaceWinners(challengeId, winners)
            // Places with no winner are dropped. For example, {1→a, 2→null, 3→c} gives inputs for
            // positions 1 and 3 with the outfitId of a and of c.
            val inputs = winners.toPlaceMap()
                .mapNotNull { entry -> entry.value?.let { entry.key to it } }
                .mapTo(ArrayList()) {
                    SelectContestWinnersInput(
                        position = it.first,
                        activityCombinationId = it.second.outfitId
                    )
                }
            val call = GraphQl.apolloClient.mutation(
                SelectWinnersMutation(
                    inputs,
                    challengeId = challengeId
                )
            )

            // On success the data is the contestId, or null when selectContestWinners is null.
            return@withContext when (val response = call.asResponse()) {
                is Response.Error -> response
                is Response.Success -> Response.Success(response.data.selectContestWinners?.contestId)
            }
        }
}

/*
 * Loads challenges by running ChallengePersistenceTask or ChallengeQueryTask on an io thread,
 * casts each result to a challenge list, and then stores it through saveChallenges on the single
 * scheduler before subscribers receive it. saveChallenges writes the challenges, their owners, the
 * winner rows for challenges whose status yields winners, and those winners' feed items, using
 * separate transactions for the two tables. The companion also turns Parse objects into
 * challenges, rebuilds challenges from the local cache, and runs a GraphQL search that returns 15
 * results per page.
 */
package com.fensalix.app.challenges

import com.apollographql.apollo.api.Optional
import com.fensalix.app.App
import com.fensalix.app.SearchChallengesQuery
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.ChallengeStatus
import com.fensalix.app.challenges.models.ChallengeType
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.challenges.models.parseType
import com.fensalix.app.challenges.models.selectedWinners
import com.fensalix.app.challenges.models.toList
import com.fensalix.app.challenges.models.toPlaceMap
import com.fensalix.app.db.ChallengeDataSource
import com.fensalix.app.db.ChallengeWinnerDataSource
import com.fensalix.app.db.DbHelper
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.groups.data.toUserItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.repositories.PageInfo
import com.fensalix.app.utils.TransformUtils
import com.parse.ParseObject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ChallengesRepository {

    /**
     * Mode 1 of the task runs over the given ids. An exception thrown in doOnSuccess reaches the
     * subscriber as an error instead of the list.
     */
    fun syncWinners(challenges: List<String>): Single<List<Challenge>> {
        return Single
                .fromCallable(ChallengePersistenceTask(1, this, challenges))
                .map { it.asChallenges() }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .doOnSuccess { saveChallenges(it) }
    }

    /**
     * If objectIds is empty and challenges is not null, the cached challenges with those ids are
     * read first, and only the ids actually found are fetched again. In every other case objectIds
     * is used as given and challenges is ignored.
     */
    fun fetchChallengesByIds(
        challenges: List<String>?,
        objectIds: List<String>,
    ): Single<List<Challenge>> {
        return if (objectIds.isEmpty() && challenges != null) {
            createChallengeItemsAsync(challenges)
                .flatMap { fetchChallengeOutfits(it.map(Challenge::id)) }
        } else {
            fetchChallengeOutfits(objectIds)
        }
    }

    fun fetchChallengeOutfits(existingIds: List<String>): Single<List<Challenge>> {
        return Single
                .fromCallable(ChallengePersistenceTask(2, this, existingIds))
                .map { it.asChallenges() }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .doOnSuccess { saveChallenges(it) }
    }

    /**
     * Same pipeline as syncWinners, but the task runs in mode 0.
     */
    fun loadChallengeWinners(challenges: List<String>): Single<List<Challenge>> {
        return Single
                .fromCallable(ChallengePersistenceTask(0, this, challenges))
                .map { it.asChallenges() }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .doOnSuccess { saveChallenges(it) }
    }

    /**
     * The query task gets the term together with the ids, and its matches are saved just like the
     * fetched lists.
     */
    fun searchChallengesLocal(term: String, challenges: List<String>): Single<List<Challenge>> {
        return Single
            .fromCallable(ChallengeQueryTask(challenges, term, this))
                .map { it.asChallenges() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .doOnSuccess { saveChallenges(it) }
    }

    companion object {

        /**
         * Keeps the input order and drops every object with no "owner" pointer, so an empty or
         * all-ownerless list gives an empty result.
         */
        fun getValidParseObjects(itemList: List<ParseObject>): ArrayList<ParseObject> {
            val list = ArrayList<ParseObject>()
            for (item in itemList) {
                val owner: ParseObject? = item.getParseObject("owner")
                if (owner == null) {
                    continue
                }
                list.add(item)
            }
            return list
        }

        fun toChallengeItems(itemList: List<ParseObject>): ArrayList<Challenge> {
            val list = getValidParseObjects(itemList)
            // The size is the count after filtering, so the list never has to grow.
            val transformed = ArrayList<Challenge>(list.size)
            for (item in list) {
                transformed.add(TransformUtils.createChallengeItem(item))
            }
            return transformed
        }

        fun createChallengeItemsAsync(challenges: ArrayList<ParseObject>): Single<ArrayList<Challenge>> {
            // Runs on the computation scheduler, unlike the cache overload below, which uses io.
            return Single.fromCallable(BlockingDetailsCallable(0, challenges)).subscribeOn(Schedulers.computation())
        }

        /**
         * Rebuilds the challenges with these ids from the local cache, in the cache's order.
         */
        @JvmName("createCachedChallengeItemsAsync")
        fun createChallengeItemsAsync(ids: List<String>): Single<List<Challenge>> {
            return Single.fromCallable { ChallengeDataSource(App.getApp()).getChallengesByIds(ids) }
                .subscribeOn(Schedulers.io())
        }

        /**
         * The persistence and query tasks hand their challenge lists back untyped.
         */
        @Suppress("UNCHECKED_CAST")
        private fun Any.asChallenges() = this as List<Challenge>

        /**
         * Expects to run off the main thread, because every pipeline above calls it on the single
         * scheduler after io work.
         */
        fun saveChallenges(items: List<Challenge>) {
            val source = ChallengeDataSource(App.getApp())
            // The map is keyed by the challenge objects themselves, so equal challenges collapse
            // into one entry and the later one's winners are kept.
            val userStatuses = items
                .map {
                    it to it.status.selectedWinners()
                }.toMap()

            val database = source.database
            // All challenge rows are written in one transaction, so an exception partway rolls
            // them all back when endTransaction runs without the success mark.
            database.beginTransaction()
            try {
                for (challenge in userStatuses.keys) {
                    ChallengeDataSource.saveChallenge(database, challenge)
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }

            // The list keeps each owner as it is, including nulls.
            val users = ArrayList<UserItem?>(userStatuses.keys.size)
            for (challenge in userStatuses.keys) {
                users.add(challenge.owner)
            }
            DbHelper.saveUsers(users)

            // Only challenges whose status gives non-null winners end up here, keyed by id. If two
            // challenges share an id, the later one wins.
            val closedChallengesMap = userStatuses
                .entries
                .mapNotNull { (challenge, winners) ->
                    winners?.let { challenge.id to it }
                }.toMap()

            val winnerSource = ChallengeWinnerDataSource(App.getApp())
            val winnerDatabase = winnerSource.database
            winnerDatabase.beginTransaction()
            try {
                // The old winner rows for these ids are deleted before the new ones are inserted,
                // so places that are now empty don't keep stale winners. For example, two ids
                // build "challenge_id IN (?, ?)".
                val challengeIds = closedChallengesMap.keys.toList()
                // one "?" placeholder per challenge id
                winnerDatabase.delete(
                    "challenge_winner",
                    "challenge_id IN (" + challengeIds.joinToString(", ") { "?" } + ")",
                    challengeIds.toTypedArray()
                )

                // Each challenge's place map is flattened into rows, and places with no winner are
                // skipped. A challenge with a first and third winner but no second gets two rows.
                for ((challengeId, place, winner) in closedChallengesMap.toList().flatMap { (challengeId, challengeWinners) ->
                    challengeWinners.toPlaceMap().mapNotNull { (place, winner) -> winner?.let { Triple(challengeId, place, it) } }
                }) {
                    ChallengeWinnerDataSource.insertWinner(winnerDatabase, challengeId, place to winner)
                }
                winnerDatabase.setTransactionSuccessful()
            } finally {
                winnerDatabase.endTransaction()
            }

            // This step runs after both transactions have committed, and it collects every
            // non-null feed item from the winners.
            val feeds = ArrayList<FeedItemOutfit>()
            for (winner in closedChallengesMap.values) {
                feeds.addAll(winner.toList().mapNotNull { it?.feedItem })
            }
            DbHelper.saveFeedItems(feeds)
        }

        /**
         * Asks for 15 challenges starting at offset skip. Null edges, null nodes and a missing
         * edge list give fewer items or an empty list, while the page info is copied unchanged.
         */
        suspend fun searchChallenges(searchTerm: String, skip: Int) = asResource(
            GraphQl.getApolloClient().query(
                SearchChallengesQuery(
                    searchTerm = Optional.Present<String?>(searchTerm),
                    first = Optional.Present(15),
                    skip = Optional.presentIfNotNull(skip)
                )
            )
        ) { data ->
            PageInfo(
                items = (data.searchChallenges.edges?.filterNotNull()?.mapNotNull { edgeInfo ->
                    edgeInfo.node?.let {
                        val fragment = it.challengeFragment
                        // If a field is missing, the challenge uses these defaults: no image url,
                        // type TIMED, status Undefined and a user count of 0.
                        Challenge(
                            id = fragment.objectId,
                            imageUrl = fragment.image?.url ?: "",
                            name = fragment.name,
                            description = fragment.content,
                            owner = fragment.owner?.userFragment?.toUserItem(),
                            type = fragment.type?.let(::parseType) ?: ChallengeType.TIMED,
                            status = fragment.status?.takeIf(String::isNotBlank)?.let {
                                // A null or blank status becomes Undefined, "closed" and
                                // "selecting" start with no winners, and any other text throws
                                // IllegalArgumentException while the page is being mapped.
                                when (it) {
                                    "open" -> ChallengeStatus.Open
                                    "closed" -> ChallengeStatus.Closed(ChallengeWinners(null, null, null))
                                    "selecting" -> ChallengeStatus.Selecting(ChallengeWinners(null, null, null))
                                    else -> throw IllegalArgumentException("Unsupported challenge status: $it")
                                }
                            } ?: ChallengeStatus.Undefined,
                            userCount = fragment.userCount?.toInt() ?: 0
                        )
                    }
                }
                    ?: emptyList()),
                hasNextPage = data.searchChallenges.pageInfo.hasNextPage,
                hasPreviousPage = data.searchChallenges.pageInfo.hasPreviousPage,
                startCursor = data.searchChallenges.pageInfo.startCursor,
                endCursor = data.searchChallenges.pageInfo.endCursor
            )
        }
    }
}

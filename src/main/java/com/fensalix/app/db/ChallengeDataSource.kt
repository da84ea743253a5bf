/*
 * Stores challenges in the contest table and rebuilds them with their owners and podium winners.
 * saveChallenge writes one row per challenge, with its type and status stored as text. Winners
 * live in the challenge_winner table and are written by ChallengeWinnerDataSource.
 * getChallengesByIds reads rows through readChallengeWithoutOwner, which leaves the owner out and
 * keeps only its id. It then loads winner rows, their outfit feed items and the owner users in
 * batches, and copies them into each Challenge.
 */
package com.fensalix.app.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.fensalix.app.App
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.ChallengeStatus
import com.fensalix.app.challenges.models.ChallengeType
import com.fensalix.app.challenges.models.ChallengeWinner
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.challenges.models.parseStatus
import com.fensalix.app.challenges.models.parseType
import com.fensalix.app.pojos.FeedItemOutfit

class ChallengeDataSource(val app: App) {
    val database: SQLiteDatabase = DatabaseHandler.getInstance(app).writableDatabase

    companion object {
        /**
         * Winners held in a Selecting or Closed status are not written here. Only the status name
         * is stored, so the winners must be saved separately in challenge_winner.
         */
        fun saveChallenge(db: SQLiteDatabase, challenge: Challenge) {
            val open = "open"
            val closed = "closed"
            val undefined = ""

            val type = when(challenge.type) {
                ChallengeType.USER -> {
                    "user"
                }
                ChallengeType.TIMED -> {
                    "timed"
                }
            }

            val status = when(challenge.status) {
                ChallengeStatus.Open -> {
                    open
                }
                is ChallengeStatus.Selecting -> {
                    "selecting"
                }
                is ChallengeStatus.Closed -> {
                    closed
                }
                ChallengeStatus.Undefined -> {
                    undefined
                }
            }

            val contentValues = ContentValues().apply {
                put("id", challenge.id)
                put("image_url", challenge.imageUrl)
                put("name", challenge.name)
                put("description", challenge.description)
                // A challenge without an owner stores null here.
                put("owner", challenge.owner?.userId)
                put("type", type)
                put("status", status)
                put("user_count", challenge.userCount)
            }

            // replace deletes any row that clashes on a unique key and inserts this one, so saving
            // the same challenge twice updates it rather than failing.
            db.replace("contest", null, contentValues)
        }

        /**
         * Reads the row at the cursor's current position without moving it. The owner is left null
         * and its id is returned beside the challenge, so a caller can fetch all owners in one
         * lookup. getColumnIndexOrThrow throws if the query lacks any of these columns.
         */
        fun readChallengeWithoutOwner(cursor: Cursor): ChallengeWithoutOwner {
            val typeStr = cursor.getString(cursor.getColumnIndexOrThrow("type"))
            val statusStr = cursor.getString(cursor.getColumnIndexOrThrow("status"))
            val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
            val imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url"))
            val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            val description = cursor.getString(cursor.getColumnIndexOrThrow("description"))
            val ownerId = cursor.getString(cursor.getColumnIndexOrThrow("owner"))
            val userCount = cursor.getInt(cursor.getColumnIndexOrThrow("user_count"))

            val type = parseType(typeStr)
            // Winners are not stored, so a Selecting or Closed challenge reads back with none.
            val status = parseStatus(statusStr) { ChallengeWinners.empty() }

            val challenge = Challenge(
                    id,
                    imageUrl,
                    name,
                    description,
                    null,
                    type,
                    status,
                    userCount
            )

            return ChallengeWithoutOwner(challenge, ownerId)
        }
    }

    /**
     * Returns the stored challenges among ids, in the order ids gives them, and drops ids with no
     * row. It runs one query for challenges, one for all their winners, one feed lookup for the
     * winners' outfits and one user lookup for the owners.
     */
    fun getChallengesByIds(ids: List<String>): List<Challenge> {
        // one bind placeholder per id
        val idsStr = ids.joinToString(",", transform = { "?" })

        val sql = "SELECT * FROM contest WHERE contest.id IN($idsStr)"
        // builder collects rows in whatever order SQLite returns them. For ids [b, a] it may hold
        // a then b until the sort below puts b first.
        val builder = mutableListOf<ChallengeWithoutOwner>()
        val cursor = database.rawQuery(sql, ids.toTypedArray())
        if(cursor.moveToFirst()) {
            do{
                val challenge = readChallengeWithoutOwner(cursor)
                builder.add(challenge)
            } while(cursor.moveToNext())
        }
        cursor.close()

        // keep the order of the requested ids
        builder.sortBy { ids.indexOf(it.challenge.id) }

        // Winners are looked up only for ids that had a row, and these ids are also the keys of
        // winnerMapGrouped below.
        val challengeIds = builder.map { it.challenge.id }

        val winnerSource = ChallengeWinnerDataSource(App.getApp())

        val sqlGetWinners =
                """
            SELECT
                *
            FROM
                challenge_winner
            WHERE
                challenge_winner.challenge_id IN (${challengeIds.joinToString(", ", transform = { "?" })})
        """.trimIndent()

        val cursorWinners = winnerSource.database.rawQuery(sqlGetWinners, challengeIds.toTypedArray())

        // Each Triple holds the challenge id, the stored position and the winner without its
        // outfit.
        val allPartialWinners = mutableListOf<Triple<String, Int, PartialChallengeWinner>>()
        if(cursorWinners.moveToFirst()) {
            do {
                val challengeId = cursorWinners.getString(cursorWinners.getColumnIndexOrThrow("challenge_id"))
                val winner = ChallengeWinnerDataSource.readPartialWinner(cursorWinners)
                allPartialWinners.add(Triple(challengeId, winner.first, winner.second))
            }while(cursorWinners.moveToNext())
        }
        val allPartialWinnersFinal = allPartialWinners.toList()

        // Groups winners by challenge id; a challenge with no winner rows gets no key here.
        val allPartialWinnersGrouped = mutableMapOf<String, MutableList<Triple<String, Int, PartialChallengeWinner>>>()
        allPartialWinnersFinal.forEach {
            allPartialWinnersGrouped.getOrPut(it.first) { mutableListOf() }.add(it)
        }

        cursorWinners.close()

        val allOutfitIds = mutableListOf<String>()
        allPartialWinnersGrouped.forEach {
            allOutfitIds.addAll(it.value.map { winner -> winner.third.outfitId })
        }

        // One lookup fetches every winner's outfit across all challenges. Anything that is not a
        // FeedItemOutfit is discarded, and a winner whose outfit isn't found keeps a null outfit.
        val feed = DbHelper.getFeedItemsWithinLimit(ArrayList(allOutfitIds))
        val outfits = feed.filterIsInstance<FeedItemOutfit>()

        val allWinnerGroupedComplete = allPartialWinnersGrouped
                .mapValues { (_, value) ->
                    value.map { entry ->
                        val partialWinner = entry.third
                        val outfit = outfits.find { it.id == partialWinner.outfitId }
                        Triple(entry.first, entry.second, ChallengeWinner(
                                partialWinner.outfitId,
                                partialWinner.ownerId,
                                partialWinner.ownerPictureUrl,
                                partialWinner.ownerDisplayName,
                                partialWinner.ownerUsername,
                                outfit
                        ))
                    }
                }

        // Positions 1, 2 and 3 become first, second and third. Any other position is ignored, and
        // a missing one leaves that place null. If two rows share a position, find keeps the
        // first, and a challenge with no winners maps to three nulls.
        val winnerMapGrouped = challengeIds.map { id ->
            val winners = allWinnerGroupedComplete[id].orEmpty()
            val first = winners.find { it.second == 1 }?.third
            val second = winners.find { it.second == 2 }?.third
            val third = winners.find { it.second == 3 }?.third
            Pair(id, ChallengeWinners(first, second, third))
        }
        .toMap()

        val challengeSource = UserDataSource(app)
        val ownerIds = builder.map { it.ownerId }
        // Each owner id is looked up once even if several challenges share it; an id with no user
        // gives a null owner.
        val owners = challengeSource.getUsersMapById(ownerIds.distinct())

        return builder.map { challengeWithoutOwner ->
            val challenge = challengeWithoutOwner.challenge
            val id = challenge.id
            challenge.copy(
                    owner = owners[challengeWithoutOwner.ownerId],
                    status = when(val status = challenge.status) {
                        is ChallengeStatus.Selecting -> {
                            status.copy(winners = winnerMapGrouped[id] ?: ChallengeWinners.empty())
                        }
                        is ChallengeStatus.Closed -> {
                            status.copy(winners = winnerMapGrouped[id] ?: ChallengeWinners.empty())
                        }
                        ChallengeStatus.Open, ChallengeStatus.Undefined -> {
                            status
                        }
                    }
            )
        }
    }

}

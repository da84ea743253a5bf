/*
 * Keeps the placed winners of each challenge in the challenge_winner table, one row per place.
 * replaceWinners swaps a challenge's whole set in one transaction using insertWinner, then saves
 * the winners' outfit feed items. readPartialWinner reads a row back without the outfit, which
 * ChallengeDataSource.getChallengesByIds attaches later.
 */
package com.fensalix.app.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.fensalix.app.App
import com.fensalix.app.challenges.models.ChallengeWinner
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.challenges.models.toList
import com.fensalix.app.challenges.models.toPlaceMap

class ChallengeWinnerDataSource(app: App) {
    val database: SQLiteDatabase = DatabaseHandler.getInstance(app).writableDatabase

    companion object {
        /**
         * placement.first is written as position; the reader treats 1, 2 and 3 as first, second
         * and third place.
         */
        fun insertWinner(db: SQLiteDatabase, challengeId: String, placement: Pair<Int, ChallengeWinner>) {
            val winner = placement.second

            val contentValues = ContentValues().apply {
                put("outfit_id", winner.outfitId)
                put("challenge_id", challengeId)
                put("position", placement.first)
                put("owner_id", winner.ownerId)
                put("owner_profile_picture_url", winner.ownerPictureUrl)
                put("display_name", winner.ownerDisplayName)
                put("username", winner.ownerUsername)
            }

            db.replace("challenge_winner", null, contentValues)
        }

        /**
         * Returns the stored position with the winner. The feed item is not in this table, so the
         * caller must look it up by outfitId.
         */
        fun readPartialWinner(cursor: Cursor): Pair<Int, PartialChallengeWinner> {
            val outfitId = cursor.getString(cursor.getColumnIndexOrThrow("outfit_id"))
            val position = cursor.getInt(cursor.getColumnIndexOrThrow("position"))
            val ownerId = cursor.getString(cursor.getColumnIndexOrThrow("owner_id"))
            val ownerPictureUrl = cursor.getString(cursor.getColumnIndexOrThrow("owner_profile_picture_url"))
            val ownerDisplayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"))
            val ownerUsername = cursor.getString(cursor.getColumnIndexOrThrow("username"))

            return Pair(position, PartialChallengeWinner(
                    outfitId,
                    ownerId,
                    ownerPictureUrl,
                    ownerDisplayName,
                    ownerUsername
            ))
        }
    }

    fun replaceWinners(challengeId: String, winners: ChallengeWinners) {
        database.beginTransaction()
        try {
            // Deleting first means a place left empty in winners loses its old row instead of
            // keeping a stale winner. If any step throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back, leaving the previous winners in place.
            database.delete("challenge_winner", "challenge_id = ?", arrayOf(challengeId))

            winners.toPlaceMap()
                .mapNotNull { (place, winner) -> winner?.let { Pair(place, it) } }
                .forEach {
                    insertWinner(database, challengeId, it)
                }

            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }

        // This runs after the transaction has ended, so a failure here does not undo the winner
        // rows. Winners with no feed item add nothing to the saved list.
        winners.toList()
            .filterNotNull()
            .mapNotNull {
                it.feedItem
            }.let {
                DbHelper.saveFeedItems(it)
            }
    }
}

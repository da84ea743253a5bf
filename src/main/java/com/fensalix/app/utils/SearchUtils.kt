/*
 * Searches Parse users with a day threshold that widens until results appear or the last threshold
 * has been tried. The call blocks, so it must run off the main thread.
 */
package com.fensalix.app.utils

import androidx.annotation.WorkerThread
import com.parse.ParseException
import com.parse.ParseUser

class SearchUtils {

    companion object {
        @JvmStatic
        @WorkerThread
        fun executeUserSearchQuery(queryString: String, dayThresholdCount: Int): List<ParseUser> {
            BlockingUtils.getBlockingDetails()
            val dayThreshold = intArrayOf(-1, -7, -30, -180)
            var parseUsers = listOf<ParseUser>()
            try {
                parseUsers =
                    ParseUtils.createUserSearchQuery(queryString, dayThreshold[dayThresholdCount])
                        .find()
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // dayThresholdCount must be between 0 and 3. Starting at 0 with no hits, the search
            // retries with -7, then -30, then -180, and returns the last list even if it is empty.
            // A ParseException counts as no hits.
            if (parseUsers.isEmpty() && dayThresholdCount < dayThreshold.size - 1) {
                return executeUserSearchQuery(queryString, dayThresholdCount + 1)
            }
            return parseUsers
        }
    }
}

/*
 * A second member favourites the item post through the favoritePost cloud function before the feed
 * opens, so its bar shows "1". Tapping the favourite icon must drop the post's favoriteCount and
 * the on-screen count to 0 and leave no favorite activity pointing at the post.
 */
package com.fensalix.app.feed.v2.main

import com.fensalix.app.Jobs
import com.fensalix.app.Rest
import com.fensalix.app.feed.v2.main.MainFeedScreen.bars
import com.fensalix.app.feed.v2.main.MainFeedScreen.countOf
import com.fensalix.app.feed.v2.main.MainFeedScreen.tap
import com.fensalix.app.fragments.FeedJobTest
import com.parse.ParseObject
import com.parse.ParseQuery
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 4, undoing a favourite: an item post the user favourited shows its count, and a tap takes the favourite back on screen and on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class UnfavouriteJobTest {
    @Test
    fun tapOnAFavouritedItemUndoesTheFavourite() {
        val item = MainFeedScreen.itemPost(FeedJobTest.member())
        val viewer = FeedJobTest.member()
        // The viewer signed up last, so the feed opened below belongs to the user who favourited.
        Rest.call("POST", "functions/favoritePost", viewer.sessionToken, JSONObject().put("postId", item.objectId))

        // On an item post, the first icon of its bar is the favourite.
        val favourite = bars(MainFeedScreen.open(1))[0][0]
        assertEquals("1", countOf(favourite))

        tap(favourite)
        // The server and the screen update asynchronously, so the count, the screen text and the
        // favorite rows are polled together until all agree.
        Jobs.waitFor {
            ParseQuery.getQuery<ParseObject>("ActivityCombination").get(item.objectId).getInt("favoriteCount") == 0 && countOf(favourite) == "0"
                && ParseQuery.getQuery<ParseObject>("ActivityCombination").whereEqualTo("type", "favorite").whereEqualTo("activityCombination", item).count() == 0
        }
    }
}

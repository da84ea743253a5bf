/*
 * Creates another member's outfit post, opens the main feed until DbHelper holds the post, then
 * opens CommentActivity by the post's id. The first tap on the owner action icon must give one
 * reshareOutfit row by the current user, a reshares count of 1 and a shown label reading "1". The
 * second tap asks for confirmation, and accepting it must bring both server values back to 0 and
 * hide the label.
 */
package com.fensalix.app.activities

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fensalix.app.Jobs
import com.fensalix.app.db.DbHelper
import com.fensalix.app.feed.v2.main.MainFeedScreen
import com.fensalix.app.fragments.FeedJobTest
import com.fensalix.app.pojos.FeedItemOutfit
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 4 on the comment screen of another user's post that the main screen's feed has loaded:
 * discovering it is stored and counted on the post and shown beside the discover icon; undoing it
 * after the confirmation removes both.
 */
@RunWith(RobolectricTestRunner::class)
class CommentDiscoverJobTest {
    /**
     * Counts only this user's reshareOutfit rows that point at the post, so a duplicate discovery
     * would show as 2 and fail the wait.
     */
    private fun discoveries(post: ParseObject) = ParseQuery.getQuery<ParseObject>("ActivityCombination")
        .whereEqualTo("type", "reshareOutfit").whereEqualTo("activityCombination", post).whereEqualTo("fromUser", ParseUser.getCurrentUser()).count()

    /**
     * Fetches the post from the server on each call, so the waits see the saved count rather than
     * a local copy.
     */
    private fun reshares(post: ParseObject) = ParseQuery.getQuery<ParseObject>("ActivityCombination").get(post.objectId).getInt("reshares")

    @Test
    fun discoverIsCountedAndUndone() {
        val post = MainFeedScreen.outfitPost(FeedJobTest.member())
        FeedJobTest.member()
        MainFeedScreen.open(1)
        Jobs.waitFor { DbHelper.getFeedItem(post.objectId) != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("arg_feed_item_id", post.objectId)
        val activity = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        Jobs.waitFor { activity.ownerActionIcon != null }
        val count = activity.ownerActionLabel

        activity.ownerActionIcon.performClick()
        Jobs.waitFor { discoveries(post) == 1 && reshares(post) == 1 && count.isShown && count.text == "1"
            && (activity.viewModel.getFeedItem() as FeedItemOutfit).resharedId != null }

        activity.ownerActionIcon.performClick()
        Jobs.waitFor { activity.supportFragmentManager.findFragmentByTag("fensalix_confirm_dialog") != null }
        val confirm = activity.supportFragmentManager.findFragmentByTag("fensalix_confirm_dialog") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Jobs.waitFor { discoveries(post) == 0 && reshares(post) == 0 && count.visibility == View.GONE }
    }
}

/*
 * Opens the main feed holding one post as a member whose super-like balance is saved as zero, then
 * taps the super-like icon. It waits for the purchase fragment to appear and confirms the post's
 * superlikeCount on the server is still zero.
 */
package com.fensalix.app.feed.v2.main

import com.fensalix.app.Jobs
import com.fensalix.app.feed.v2.main.MainFeedScreen.bars
import com.fensalix.app.feed.v2.main.MainFeedScreen.tap
import com.fensalix.app.fragments.FeedJobTest
import com.fensalix.app.monetization.superlike.SuperLikePurchaseFragment
import com.parse.ParseObject
import com.parse.ParseQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A user with no super-likes left who taps super-like is offered super-likes to buy, and nothing is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class SuperLikeBalanceTest {
    @Test
    fun noSuperLikesLeftOpensThePurchaseSheet() {
        val post = MainFeedScreen.outfitPost(FeedJobTest.member())
        // The member created last is the viewer. Its zero balance is saved before the feed opens,
        // so the app reads zero.
        FeedJobTest.member().apply { put("superlikeBalance", 0); save() }

        val feed = MainFeedScreen.open(1)
        // This is the third icon of the first (only) bar, which on an outfit post is super-like.
        tap(bars(feed)[0][2])
        Jobs.waitFor { feed.childFragmentManager.findFragmentByTag("SuperLikePurchaseFragment") is SuperLikePurchaseFragment }
        assertEquals(0, ParseQuery.getQuery<ParseObject>("ActivityCombination").get(post.objectId).getInt("superlikeCount"))
    }
}

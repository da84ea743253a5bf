/*
 * Creates a user's outfit post through the Parse SDK, likes it through a GraphQL mutation and
 * reads it back through the feed query. Both calls use the shared GraphQl.apolloClient, and
 * dataOrThrow turns any GraphQL error into a test failure.
 */
package com.fensalix.app.graphql

import com.fensalix.app.GetFeedQuery
import com.fensalix.app.Jobs
import com.fensalix.app.LikePostMutation
import com.parse.ParseFile
import com.parse.ParseObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's own Apollo client (GraphQl.apolloClient as App.onCreate builds it, with the session
 * interceptor and the Date adapter) likes a fresh user's outfit post and reads it back in the feed.
 */
@RunWith(RobolectricTestRunner::class)
class GraphQlTest {
    @Test
    fun likedPostIsReadBackFromTheFeed() = runBlocking {
        val user = Jobs.newUser()
        // A three-byte file is enough here, since only its URL is compared later.
        val image = ParseFile("look.png", byteArrayOf(1, 2, 3)).apply { save() }
        val outfit = ParseObject("PublicCombinations").apply { put("owner", user); put("image", image); put("aspectRatio", 0.75); save() }
        val post = ParseObject("ActivityCombination").apply {
            put("type", "shareOutfit"); put("fromUser", user); put("publicCombination", outfit); put("content", "my look"); save()
        }

        val liked = GraphQl.apolloClient.mutation(LikePostMutation(post.objectId)).execute().dataOrThrow()
        // The post is new, so a single like brings the count to 1.
        assertEquals(1, liked.likePost.likes)

        val feed = GraphQl.apolloClient.query(GetFeedQuery("0")).execute().dataOrThrow().getFeedMain
        // mapNotNull skips feed nodes that aren't outfit posts; single fails if the post is
        // missing or appears twice.
        val mine = feed.edges.mapNotNull { it?.node?.postOutfitFragment }.single { it.objectId == post.objectId }
        assertTrue(mine.interactions.isLiked)
        assertEquals(1, mine.interactions.likeCount)
        assertEquals(user.username, mine.postedBy.postUserFragment.username)
        assertEquals("my look", mine.description!!.postDescriptionFragment.content)
        assertEquals(image.url, mine.image.imageFileInfoFragment.url)
    }
}

/*
 * Wraps the feed's GraphQL queries and mutations in suspend functions that callers can await. Each
 * method builds one operation, sends it through the shared GraphQl.apolloClient and turns the
 * result into a Response with asResponse. An Error is returned as it is, while a Success is
 * rewrapped around just the field the caller needs. The class keeps no state of its own, and
 * nothing in it requires the methods to be called in any order.
 */
package com.fensalix.app.feed.v2.main.data

import com.fensalix.app.DiscoverPostMutation
import com.fensalix.app.FavoritePostMutation
import com.fensalix.app.GetFeedQuery
import com.fensalix.app.GetSuperlikeBalanceQuery
import com.fensalix.app.LikePostMutation
import com.fensalix.app.SuperlikePostMutation
import com.fensalix.app.UndiscoverPostMutation
import com.fensalix.app.UnfavoritePostMutation
import com.fensalix.app.UnlikePostMutation
import com.fensalix.app.ViewPostsMutation
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.Response
import com.fensalix.app.graphql.asResponse

class FeedRemoteDataSource {

    init {
        FeedRemoteDataSource::class.simpleName
    }

    /**
     * The cursor goes straight into GetFeedQuery without checks. On success only getFeedMain is
     * kept, and the rest of the query data is dropped.
     */
    suspend fun getPost(cursor: String): Response<GetFeedQuery.GetFeedMain> {
        val query = GetFeedQuery(cursor)
        return when (val response = GraphQl.apolloClient.query(query).asResponse()) {
            is Response.Error -> response
            is Response.Success -> Response.Success(response.data.getFeedMain)
        }
    }

    /** The current user's wallet, whose currencies hold the super-like balance. */
    suspend fun fetchSuperlikeBalance(): Response<GetSuperlikeBalanceQuery.Me> {
        // Sends the same query as getSuperlikeBalance, but the success type here has a non-null
        // Me, whereas getSuperlikeBalance declares it nullable.
        val query = GetSuperlikeBalanceQuery()
        return when (val response = GraphQl.apolloClient.query(query).asResponse()) {
            is Response.Error -> response
            is Response.Success -> Response.Success(response.data.me)
        }
    }

    /**
     * The id is passed to the mutation as it is. On success the caller gets only the superlikePost
     * payload, and errors pass through untouched.
     */
    suspend fun superlikePost(id: String): Response<SuperlikePostMutation.SuperlikePost> {
        val mutation = SuperlikePostMutation(id)
        return when (val response = GraphQl.apolloClient.mutation(mutation).asResponse()) {
            is Response.Error -> response
            is Response.Success -> Response.Success(response.data.superlikePost)
        }
    }

    /**
     * Like and unlike are separate mutations, so toggling a like means the caller must pick the
     * right one. This method does not track the current state.
     */
    suspend fun likePost(id: String): Response<LikePostMutation.LikePost> {
        val mutation = LikePostMutation(id)
        return when (val response = GraphQl.apolloClient.mutation(mutation).asResponse()) {
            is Response.Error -> response
            is Response.Success -> Response.Success(response.data.likePost)
        }
    }

    /**
     * Inverse of likePost and built the same way; the success value is the unlikePost field.
     */
    suspend fun unlikePost(id: String): Response<UnlikePostMutation.UnlikePost> {
        val mutation = UnlikePostMutation(id)
        return when (val response = GraphQl.apolloClient.mutation(mutation).asResponse()) {
            is Response.Error -> response
            is Response.Success -> Response.Success(response.data.unlikePost)
        }
    }

    /**
     * On success, returns only the discoverPost field of the mutation result.
     */
    suspend fun discoverPost(id: String): Response<DiscoverPostMutation.DiscoverPost> {
        val mutation = DiscoverPostMutation(id)
        return when (val response = GraphQl.apolloClient.mutation(mutation).asResponse()) {
            is Response.Error -> response
            is Response.Success -> Response.Success(response.data.discoverPost)
        }
    }

    /**
     * Inverse of discoverPost; the success value is the undiscoverPost field.
     */
    suspend fun undiscoverPost(id: String): Response<UndiscoverPostMutation.UndiscoverPost> {
        val mutation = UndiscoverPostMutation(id)
        return when (val response = GraphQl.apolloClient.mutation(mutation).asResponse()) {
            is Response.Error -> response
            is Response.Success -> Response.Success(response.data.undiscoverPost)
        }
    }

    /**
     * On success, returns the favoritePost field; unfavoritePost below undoes it.
     */
    suspend fun favoritePost(id: String): Response<FavoritePostMutation.FavoritePost> {
        val mutation = FavoritePostMutation(id)
        return when (val response = GraphQl.apolloClient.mutation(mutation).asResponse()) {
            is Response.Error -> response
            is Response.Success -> Response.Success(response.data.favoritePost)
        }
    }

    /**
     * Inverse of favoritePost; the success value is the unfavoritePost field.
     */
    suspend fun unfavoritePost(id: String): Response<UnfavoritePostMutation.UnfavoritePost> {
        val mutation = UnfavoritePostMutation(id)
        return when (val response = GraphQl.apolloClient.mutation(mutation).asResponse()) {
            is Response.Error -> response
            is Response.Success -> Response.Success(response.data.unfavoritePost)
        }
    }

    /**
     * Sends every id in one mutation, and an empty list is passed on as is. Unlike the other
     * methods, success returns the whole Data object rather than a single field.
     */
    suspend fun viewPosts(ids: List<String>): Response<ViewPostsMutation.Data> {
        val mutation = ViewPostsMutation(ids)
        return when (val response = GraphQl.apolloClient.mutation(mutation).asResponse()) {
            is Response.Error -> response
            is Response.Success -> Response.Success(response.data)
        }
    }

    /**
     * Same query as fetchSuperlikeBalance, but the success value keeps Me as nullable, so callers
     * must handle null.
     */
    suspend fun getSuperlikeBalance(): Response<GetSuperlikeBalanceQuery.Me?> {
        val query = GetSuperlikeBalanceQuery()
        return when (val response = GraphQl.apolloClient.query(query).asResponse()) {
            is Response.Error -> response
            is Response.Success -> Response.Success(response.data.me)
        }
    }
}

/*
 * Wraps the feed's post interactions and the superlike balance query in suspend functions that run
 * on the IO dispatcher. Each method calls the matching FeedRemoteDataSource function and turns its
 * Response into an Either. On Success the payload is cast to the generated GraphQL result type and
 * copied into a feed model or a plain value. On Error, handleError builds the Failure for the Left
 * side.
 */
package com.fensalix.app.feed.v2.main.data

import androidx.compose.runtime.internal.StabilityInferred
import arrow.core.Either
import com.fensalix.app.DiscoverPostMutation
import com.fensalix.app.FavoritePostMutation
import com.fensalix.app.GetSuperlikeBalanceQuery
import com.fensalix.app.LikePostMutation
import com.fensalix.app.SuperlikePostMutation
import com.fensalix.app.UndiscoverPostMutation
import com.fensalix.app.UnfavoritePostMutation
import com.fensalix.app.UnlikePostMutation
import com.fensalix.app.feed.v2.main.data.models.DiscoverInteractions
import com.fensalix.app.feed.v2.main.data.models.LikeInteractions
import com.fensalix.app.feed.v2.main.data.models.SuperLikeInteractions
import com.fensalix.app.graphql.Response
import com.fensalix.app.type.WalletCurrencyType
import com.fensalix.app.utils.Failure
import com.fensalix.app.utils.handleError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class FeedRepository {
    /**
     * A new data source is created for each repository instance. It is public, so callers can also
     * reach it directly.
     */
    val remoteDataSource = FeedRemoteDataSource()
    /**
     * Every call below runs inside withContext on this dispatcher, so callers may invoke these
     * methods from the main thread.
     */
    private val ioDispatcher = Dispatchers.IO

    suspend fun discoverPost(postId: String): Either<Failure, DiscoverInteractions> {
        return withContext(ioDispatcher) {
            // The when is an expression with no else branch, so Response must be fully covered by
            // Success and Error here and in every method below.
            when (val result = remoteDataSource.discoverPost(postId)) {
                is Response.Success -> {
                    // Only objectId and reshares from the discover reply reach
                    // DiscoverInteractions.
                    val mutation = (result.value as DiscoverPostMutation.DiscoverPost)
                    Either.Right(DiscoverInteractions(mutation.objectId, mutation.reshares))
                }

                is Response.Error -> Either.Left(handleError(result))
            }
        }
    }

    suspend fun favoritePost(postId: String): Either<Failure, String> {
        return withContext(ioDispatcher) {
            when (val result = remoteDataSource.favoritePost(postId)) {
                is Response.Success -> {
                    // When the reply has no objectId, the requested postId is returned instead, so
                    // a success always carries an id.
                    Either.Right((result.value as FavoritePostMutation.FavoritePost).objectId ?: postId)
                }

                is Response.Error -> Either.Left(handleError(result))
            }
        }
    }

    suspend fun getSuperLikeBalance(): Either<Failure, Int> {
        return withContext(ioDispatcher) {
            when (val result = remoteDataSource.getSuperlikeBalance()) {
                is Response.Success -> {
                    // The first wallet currency whose type is Superlike gives the balance, and the
                    // result is 0 when the lookup yields nothing. For example, a wallet with only
                    // other currency types gives 0, and a Superlike entry with value 3 gives 3.
                    val balance =
                        (result.value as GetSuperlikeBalanceQuery.Me).wallet.currencies.find {
                            it.type == WalletCurrencyType.Superlike
                        }?.value ?: 0
                    Either.Right(balance)
                }

                is Response.Error -> Either.Left(handleError(result))
            }
        }
    }

    suspend fun likePost(postId: String): Either<Failure, LikeInteractions> {
        return withContext(ioDispatcher) {
            when (val result = remoteDataSource.likePost(postId)) {
                is Response.Success -> {
                    val mutation = (result.value as LikePostMutation.LikePost)
                    Either.Right(LikeInteractions(mutation.objectId, mutation.likes))
                }

                is Response.Error -> Either.Left(handleError(result))
            }
        }
    }

    suspend fun superLikePost(postId: String): Either<Failure, SuperLikeInteractions> {
        return withContext(ioDispatcher) {
            when (val result = remoteDataSource.superlikePost(postId)) {
                is Response.Success -> {
                    // This model also carries superlikesRemaining, which the like and discover
                    // models do not.
                    val mutation = (result.value as SuperlikePostMutation.SuperlikePost)
                    Either.Right(
                        SuperLikeInteractions(
                            mutation.objectId,
                            mutation.superlikeCount,
                            mutation.superlikesRemaining
                        )
                    )
                }

                is Response.Error -> Either.Left(handleError(result))
            }
        }
    }

    suspend fun undiscoverPost(postId: String): Either<Failure, DiscoverInteractions> {
        return withContext(ioDispatcher) {
            when (val result = remoteDataSource.undiscoverPost(postId)) {
                is Response.Success -> {
                    // Undiscover reuses DiscoverInteractions, so both directions hand the caller
                    // the same objectId and reshares shape.
                    val mutation = (result.value as UndiscoverPostMutation.UndiscoverPost)
                    Either.Right(DiscoverInteractions(mutation.objectId, mutation.reshares))
                }

                is Response.Error -> Either.Left(handleError(result))
            }
        }
    }

    suspend fun unfavoritePost(postId: String): Either<Failure, String> {
        return withContext(ioDispatcher) {
            when (val result = remoteDataSource.unfavoritePost(postId)) {
                is Response.Success -> {
                    // Uses the same fallback to postId as favoritePost when objectId is missing.
                    Either.Right((result.value as UnfavoritePostMutation.UnfavoritePost).objectId ?: postId)
                }

                is Response.Error -> Either.Left(handleError(result))
            }
        }
    }

    suspend fun unlikePost(postId: String): Either<Failure, LikeInteractions> {
        return withContext(ioDispatcher) {
            when (val result = remoteDataSource.unlikePost(postId)) {
                is Response.Success -> {
                    // Shares LikeInteractions with likePost, and the likes value comes straight
                    // from the unlike reply.
                    val mutation = (result.value as UnlikePostMutation.UnlikePost)
                    Either.Right(LikeInteractions(mutation.objectId, mutation.likes))
                }

                is Response.Error -> Either.Left(handleError(result))
            }
        }
    }

    suspend fun viewPosts(postIds: List<String>): Either<Failure, Boolean> {
        return withContext(ioDispatcher) {
            // The reply body is ignored, so any success yields Right(true). The Boolean is never
            // false, and only a Left signals failure.
            when (val result = remoteDataSource.viewPosts(postIds)) {
                is Response.Success -> Either.Right(true)
                is Response.Error -> Either.Left(handleError(result))
            }
        }
    }

    /**
     * The companion object is declared empty, so extension functions can be attached to
     * FeedRepository.Companion.
     */
    companion object
}

/*
 * Loads feed posts for Paging 3 from FeedRemoteDataSource, mapping each GraphQL edge to one Post
 * subtype on the IO dispatcher. Per-instance state in sourceState carries two things across loads:
 * a retry counter that drives an exponential wait when a response yields no posts, and the ids
 * already emitted, which filter out repeats. getRefreshKey clears both, so a refresh starts from
 * page 0 with no history. The integer key only counts pages and is not sent to the service.
 */
package com.fensalix.app.feed.v2.main.data

import androidx.compose.runtime.mutableStateOf
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.compose.wrappers.toImmutableDate
import com.fensalix.app.feed.v2.main.data.models.ChallengeFlavour
import com.fensalix.app.feed.v2.main.data.models.FensalixSuggestionFlavour
import com.fensalix.app.feed.v2.main.data.models.DiscoveredFlavour
import com.fensalix.app.feed.v2.main.data.models.Discoverer
import com.fensalix.app.feed.v2.main.data.models.ImageFileInfo
import com.fensalix.app.feed.v2.main.data.models.Post
import com.fensalix.app.feed.v2.main.data.models.PostGroup
import com.fensalix.app.feed.v2.main.data.models.PostGroupData
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.feed.v2.main.data.models.PostOutfitInteractions
import com.fensalix.app.feed.v2.main.data.models.PostRepost
import com.fensalix.app.feed.v2.main.data.models.fromPostUserFragment
import com.fensalix.app.feed.v2.main.data.models.toPostChallenge
import com.fensalix.app.feed.v2.main.data.models.toPostChallengeData
import com.fensalix.app.feed.v2.main.data.models.toPostDescription
import com.fensalix.app.feed.v2.main.data.models.toPostItem
import com.fensalix.app.graphql.Response
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Its state lives per instance, so a new instance starts with no seen ids and zero retries.
 */
class FeedPostSource(
    private val service: FeedRemoteDataSource,
) : PagingSource<Int, Post>() {
    /**
     * Holds the backoff counter and the ids already handed to Paging, shared by every load of this
     * instance.
     */
    private val sourceState = PagingSourceState()

    /**
     * Clears the backoff counter and the seen-id set, then returns null so the refresh load runs
     * with no key and starts again at page index 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Post>): Int? {
        // Reset retry when refreshing
        sourceState.consecutiveRetriesCount = 0
        sourceState.items = LinkedHashSet()
        return null // Let Paging library handle refreshing
    }

    @Suppress("ReturnCount")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Post> = withContext(
        Dispatchers.IO
    ) {
        // A null key, as on the first load or a refresh, counts as page 0; the index is used only
        // to build nextKey.
        val pageIndex = params.key ?: 0
        // The request takes the same argument on every call and does not depend on pageIndex, so
        // successive pages differ only if the service returns different posts.
        when (val response = service.getPost("")) {
            is Response.Error -> LoadResult.Error(
                response.cause ?: Exception("An unknown error occurred")
            )
            is Response.Success -> {
                val posts = mutableListOf<Post>()
                response.value.edges.forEach { edge ->
                    val post: Post? = edge?.node?.run {
                        postGroupFragment?.run {
                            // Group fields are copied directly; memberCount is narrowed with toInt
                            // and a missing isPrivate counts as false.
                            PostGroup(
                                objectId = objectId,
                                postedBy = postedBy.postUserFragment.fromPostUserFragment(),
                                postedAt = postedAt.toImmutableDate(),
                                description = description?.postDescriptionFragment?.toPostDescription(),
                                group = PostGroupData(
                                    objectId = group.groupFragment.objectId,
                                    name = group.groupFragment.name,
                                    memberCount = group.groupFragment.memberCount.toInt(),
                                    image = group.groupFragment.image?.url,
                                    isPrivate = group.groupFragment.isPrivate ?: false
                                )
                            )
                        } ?: postChallengeFragment?.toPostChallenge()
                        ?: postOutfitFragment?.run {
                            // Interactions are wrapped in mutableStateOf, so Compose readers
                            // recompose when this post's counts or flags are replaced after
                            // loading.
                            PostOutfit(
                                objectId = objectId,
                                postedBy = postedBy.postUserFragment.fromPostUserFragment(),
                                postedAt = postedAt.toImmutableDate(),
                                image = ImageFileInfo(
                                    aspectRatio = image.imageFileInfoFragment.aspectRatio,
                                    name = image.imageFileInfoFragment.name,
                                    url = image.imageFileInfoFragment.url,
                                ),
                                interactions = mutableStateOf(
                                    PostOutfitInteractions(
                                        likeCount = interactions.likeCount,
                                        discoveryCount = interactions.discoveryCount,
                                        commentCount = interactions.commentCount,
                                        superLikeCount = interactions.superlikeCount,
                                        isLiked = interactions.isLiked,
                                        isDiscovered = interactions.isDiscovered,
                                        isSuperLiked = interactions.isSuperliked,
                                    )
                                ),
                                description = description?.postDescriptionFragment?.toPostDescription(),
                                publicCombinationId = external?.publicCombination?.objectId,
                                activityCombinationId = external?.activityCombination?.objectId,
                                flavor = flavor?.run {
                                    // The outfit's own discovery count is read before the flavour
                                    // is chosen, and only DiscoveredFlavour uses it.
                                    val discoveryCount = interactions.discoveryCount
                                    // Flavour variants are checked in the order challenge,
                                    // discovered, suggestion; an unmatched variant leaves flavor
                                    // null.
                                    when {
                                        onPostOutfitFlavorChallenge != null -> ChallengeFlavour(
                                            challenge = onPostOutfitFlavorChallenge
                                                .challenge.challengeFragment.toPostChallengeData()
                                        )
                                        onPostOutfitFlavorDiscovered != null -> DiscoveredFlavour(
                                            onPostOutfitFlavorDiscovered.discoveredPost.discoveredPostFragment.discoverer.userFragment.run {
                                                // isActiveSubscriber is true only when the
                                                // discoverer's subscriber type equals premium; a
                                                // missing subscriber or any other type gives false.
                                                Discoverer(
                                                    objectId = objectId,
                                                    username = username,
                                                    displayName = displayName,
                                                    isActiveSubscriber = subscriber?.subscriberFragment?.type == "premium"
                                                )
                                            },
                                            discoveryCount = discoveryCount
                                        )
                                        onPostOutfitFlavorFensalixSuggestion != null -> FensalixSuggestionFlavour
                                        else -> null
                                    }
                                },
                            )
                        } ?: postItemFragment?.toPostItem()
                        ?: postRepostFragment?.run {
                            // The reposted post becomes a challenge if that fragment is present,
                            // otherwise an item; any other reposted kind leaves repost null.
                            PostRepost(
                                objectId = objectId,
                                postedAt = postedAt.toImmutableDate(),
                                postedBy = postedBy.postUserFragment.fromPostUserFragment(),
                                repost = repostedPost.postChallengeFragment?.toPostChallenge()
                                    ?: repostedPost.postItemFragment?.toPostItem()
                            )
                        }
                    }
                    // Edges that mapped to null are dropped rather than failing the whole page.
                    post?.run {
                        posts.add(this)
                    }
                }

                // Any non-empty mapped response resets the backoff, even if all of its posts are
                // later filtered out as already seen.
                if (posts.isNotEmpty()) {
                    sourceState.consecutiveRetriesCount = 0
                } else {
                    // The wait doubles for each consecutive empty response: counts 0, 1, 2, 3 and
                    // 4 give 1000, 2000, 4000, 8000 and 16000 ms, and the last is capped to 10000;
                    // the post-increment uses the old count and then raises it.
                    val delayTime = (INITIAL_RETRY_DELAY * 2f.pow(
                        sourceState.consecutiveRetriesCount++
                    )).toLong().coerceAtMost(
                        MAX_RETRY_DELAY
                    )
                    // The wait runs inside load, so this load returns its empty page only after
                    // the delay.
                    delay(delayTime)
                }

                // Posts whose objectId was emitted by an earlier load are dropped and the
                // remaining ids are recorded; the set is checked before it is updated, so two
                // posts with the same id in one response both pass.
                posts.toList().filter { it.objectId !in sourceState.items }.also {
                    sourceState.items.addAll(it.map { it.objectId })
                }.let {
                    // There is no previous key and nextKey is always pageIndex + 1, even for an
                    // empty page, so this source never reports an end of the list.
                    LoadResult.Page(
                        data = it,
                        prevKey = null,
                        nextKey = pageIndex + 1
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Base wait in milliseconds after the first empty response.
         */
        private const val INITIAL_RETRY_DELAY = 1000L
        /**
         * Upper bound in milliseconds on any single backoff wait.
         */
        private const val MAX_RETRY_DELAY = 10000L
    }
}

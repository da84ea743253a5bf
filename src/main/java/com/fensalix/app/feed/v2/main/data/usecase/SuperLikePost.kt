/*
 * Passes its string parameter to repository.superLikePost and returns its SuperLikePostResult as
 * is, with SuperLikeInteractions as the declared success type.
 */
package com.fensalix.app.feed.v2.main.data.usecase

import com.fensalix.app.feed.v2.main.data.FeedRepository
import com.fensalix.app.feed.v2.main.data.models.SuperLikeInteractions
import com.fensalix.app.utils.BaseUseCase

class SuperLikePost(private val repository: FeedRepository) : BaseUseCase<String, SuperLikeInteractions>() {
    override suspend fun run(params: String): SuperLikePostResult{
        return repository.superLikePost(params)
    }
}

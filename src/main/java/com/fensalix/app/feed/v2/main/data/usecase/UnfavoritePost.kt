/*
 * Passes its string parameter to repository.unfavoritePost and returns that result unchanged, with
 * no other work.
 */
package com.fensalix.app.feed.v2.main.data.usecase

import com.fensalix.app.feed.v2.main.data.FeedRepository
import com.fensalix.app.utils.BaseUseCase

class UnfavoritePost(private val repository: FeedRepository) : BaseUseCase<String, Any>() {
    override suspend fun run(params: String): EmptyEither {
        return repository.unfavoritePost(params)
    }
}

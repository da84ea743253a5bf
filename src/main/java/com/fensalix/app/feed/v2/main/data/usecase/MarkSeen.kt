/*
 * Sends the whole list of strings to repository.viewPosts in one call and returns its result
 * unchanged.
 */
package com.fensalix.app.feed.v2.main.data.usecase

import com.fensalix.app.feed.v2.main.data.FeedRepository
import com.fensalix.app.utils.BaseUseCase

class MarkSeen(internal val repository: FeedRepository) : BaseUseCase<List<String>, Any>() {
    override suspend fun run(params: List<String>): EmptyEither {
        return repository.viewPosts(params)
    }
}

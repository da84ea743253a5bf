/*
 * Takes no input, calls repository.getSuperLikeBalance and returns its result as is, with Int as
 * the declared success type.
 */
package com.fensalix.app.feed.v2.main.data.usecase

import com.fensalix.app.feed.v2.main.data.FeedRepository
import com.fensalix.app.utils.BaseUseCase

class GetSuperLikeBalance(
    private val repository: FeedRepository
) : BaseUseCase<Unit, Int>() {

    override suspend fun run(params: Unit): GetSuperLikeBalanceResult {
        return repository.getSuperLikeBalance()
    }
}

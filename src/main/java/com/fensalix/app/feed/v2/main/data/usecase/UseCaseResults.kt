package com.fensalix.app.feed.v2.main.data.usecase

import arrow.core.Either
import com.fensalix.app.feed.v2.main.data.models.SuperLikeInteractions
import com.fensalix.app.utils.Failure

/** Result of a post reaction whose value the callers only pass on. */
typealias EmptyEither = Either<Failure, Any>

/** The caller's super-like balance, or why it could not be read. */
typealias GetSuperLikeBalanceResult = Either<Failure, Int>

/** The post's super-like counts after a super-like, or why it failed. */
typealias SuperLikePostResult = Either<Failure, SuperLikeInteractions>

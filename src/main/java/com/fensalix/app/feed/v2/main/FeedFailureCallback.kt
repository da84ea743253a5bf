/*
 * Routes a feed request's result to failure handling only: each subclass passes a Failure to the
 * one-argument viewModel.handleFailure and ignores any success value.
 */
package com.fensalix.app.feed.v2.main

import arrow.core.Either
import com.fensalix.app.utils.Failure

sealed class FeedFailureCallback(
    protected val viewModel: FeedViewModel,
) : (Either<Failure, Any>) -> Unit {
    class Discover(viewModel: FeedViewModel) : FeedFailureCallback(viewModel = viewModel) {
        override fun invoke(result: Either<Failure, Any>): Unit = result.fold(
            { viewModel.handleFailure(it) },
            {}
        )
    }

    class Like(viewModel: FeedViewModel) : FeedFailureCallback(viewModel = viewModel) {
        override fun invoke(result: Either<Failure, Any>): Unit = result.fold(
            { viewModel.handleFailure(it) },
            {}
        )
    }
}

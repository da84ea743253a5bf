/*
 * Handles the results of per-post feed actions. Every subclass forwards a Failure to
 * viewModel.handleFailure. Some successes trigger UI side effects through the view model's flows
 * and the global EventBus. A super-like takes two steps: GetSuperLikeBalance checks the balance
 * and, when it is positive, starts interactor.superLikePost with a SuperLikePost callback for the
 * same post. Success values arrive as Any and each subclass casts them to its own model, so a
 * callback must be paired with the request that returns that model.
 */
package com.fensalix.app.feed.v2.main

import arrow.core.Either
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.events.SnackEvent
import com.fensalix.app.feed.v2.main.data.models.DiscoverInteractions
import com.fensalix.app.feed.v2.main.data.models.SuperLikeInteractions
import com.fensalix.app.utils.Failure
import org.greenrobot.eventbus.EventBus

/**
 * Each subclass is the result handler for one post action. A failure goes to handleFailure
 * together with the matching FeedPostActionCallback as its retry, built from the same viewModel
 * and postId; undiscover and mark-seen failures get no retry, as in FeedViewModel.
 */
sealed class FeedResultCallback(
    protected val viewModel: FeedViewModel,
    protected val postId: String,
) : (Either<Failure, Any>) -> Unit {
    class DiscoverPost(
        viewModel: FeedViewModel,
        postId: String,
    ) : FeedResultCallback(viewModel = viewModel, postId = postId) {
        override fun invoke(result: Either<Failure, Any>): Unit =
            result.fold(
                {
                    viewModel.handleFailure(
                        failure = it,
                        action = { FeedPostActionCallback(viewModel, postId, 0).invoke() }
                    )
                },
                {
                    // The success value must be a DiscoverInteractions; any other type makes this
                    // cast throw ClassCastException.
                    val discoverInteractions = it as DiscoverInteractions
                    // Only a reshares count of exactly 1 after toInt emits here; 0, 2 or a null
                    // count skip it.
                    if (discoverInteractions.reshares?.toInt() == 1) {
                        viewModel.showFirstDicoverer.tryEmit(true)
                    }
                    // The snack text is read from resources through the App singleton and posted
                    // on the default EventBus, so it is shown by whatever subscribes to SnackEvent
                    // rather than by this view model.
                    EventBus.getDefault().post(SnackEvent(App.getApp().resources.getString(R.string.snack_discover) + " \uD83C\uDF89"))
                }
            )
    }

    class UndiscoverPost(
        viewModel: FeedViewModel,
        postId: String,
    ) : FeedResultCallback(viewModel = viewModel, postId = postId) {
        /**
         * Undiscover failures are reported with no retry action, and a success needs no follow-up.
         */
        override fun invoke(result: Either<Failure, Any>): Unit = result.fold(
            {
                viewModel.handleFailure(
                    failure = it,
                    action = null
                )
            },
            {}
        )
    }

    class LikePost(viewModel: FeedViewModel, postId: String) :
        FeedResultCallback(viewModel = viewModel, postId = postId) {
        /**
         * Only failures are handled here; a successful like changes nothing through this callback.
         */
        override fun invoke(result: Either<Failure, Any>): Unit =
            result.fold(
                {
                    viewModel.handleFailure(
                        failure = it,
                        action = { FeedPostActionCallback(viewModel, postId, 2).invoke() }
                    )
                },
                {}
            )
    }

    class GetSuperLikeBalance(
        viewModel: FeedViewModel,
        postId: String,
    ) : FeedResultCallback(viewModel = viewModel, postId = postId) {
        override fun invoke(result: Either<Failure, Any>): Unit =
            result.fold(
                {
                    viewModel.handleFailure(
                        failure = it,
                        action = { FeedPostActionCallback(viewModel, postId, 3).invoke() }
                    )
                },
                {
                    // The balance may arrive as any Number and toInt truncates it, so 0.9 becomes
                    // 0 and leads to the paywall.
                    val balance = (it as Number).toInt()
                    if (balance > 0) {
                        // With credit left, the super-like request is chained on the same job and
                        // its result goes to SuperLikePost for this postId; the balance is not
                        // lowered locally.
                        viewModel.interactor.superLikePost(
                            viewModel.job,
                            postId,
                            SuperLikePost(viewModel, postId)
                        )
                    } else {
                        // A balance of zero or below shows the paywall instead of sending the
                        // super-like.
                        viewModel.showSuperLikePaywall.tryEmit(true)
                    }
                }
            )
    }

    class SuperLikePost(
        viewModel: FeedViewModel,
        postId: String,
    ) : FeedResultCallback(viewModel = viewModel, postId = postId) {
        override fun invoke(result: Either<Failure, Any>): Unit =
            result.fold(
                {
                    viewModel.handleFailure(
                        failure = it,
                        action = { FeedPostActionCallback(viewModel, postId, 4).invoke() }
                    )
                },
                {
                    // The success value must be a SuperLikeInteractions, otherwise this cast
                    // throws.
                    val interactions = it as SuperLikeInteractions

                    // The count shown after success comes from the server's SuperLikeInteractions,
                    // not from a local increment.
                    // Without a count from the server the shown count is left as it is.
                    interactions.superlikeCount?.let { count ->
                        viewModel.superLikeSuccess.tryEmit(
                            SuperLikeSuccessEvent(
                                postId = postId,
                                superlikeCount = count,
                            )
                        )
                    }

                    // The snack is posted even when superlikeCount is null, so the user still gets
                    // a confirmation without a count update.
                    EventBus.getDefault().post(
                        SnackEvent(
                            App.getApp().resources.getString(
                                R.string.snack_superlike
                            )
                        )
                    )
                }
            )
    }

    class MarkSeen(viewModel: FeedViewModel, postId: String) :
        FeedResultCallback(viewModel = viewModel, postId = postId) {
        /**
         * Mark-seen failures are reported with no retry, and success is ignored.
         */
        override fun invoke(result: Either<Failure, Any>): Unit =
            result.fold(
                {
                    viewModel.handleFailure(
                        failure = it,
                        action = null
                    )
                },
                {}
            )
    }
}

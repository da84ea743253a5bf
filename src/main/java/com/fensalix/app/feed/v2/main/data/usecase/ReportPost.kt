/*
 * Reports a post by building a report object through ParseUtils, saving it in the background and
 * waiting for the save to finish. It then maps the outcome to an Either. Only a PostOutfit creates
 * a save task, so any other Post type always yields Left(Failure.ServerError).
 */
package com.fensalix.app.feed.v2.main.data.usecase

import arrow.core.Either
import bolts.Task
import com.fensalix.app.feed.v2.main.data.FeedRepository
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.utils.BaseUseCase
import com.fensalix.app.utils.Failure
import com.fensalix.app.utils.ParseUtils

class ReportPost(private val repository: FeedRepository) : BaseUseCase<PostReport, Boolean>() {
    override suspend fun run(params: PostReport): Either<Failure, Boolean> {
        var task: Task<Void?>? = null
        val post = params.post
        if (post is PostOutfit) {
            task = ParseUtils.createPostOutfitReport(post, params.reason).saveInBackground()
            // Blocks the current thread until the save ends, so task.error below holds the final
            // outcome.
            task.waitForCompletion()
        }

        // Right(true) needs a task whose error is null when read here. Otherwise Left holds a
        // server error.
        return if (task != null && task.error == null) {
            Either.Right(true)
        } else {
            Either.Left(Failure.ServerError)
        }
    }
}

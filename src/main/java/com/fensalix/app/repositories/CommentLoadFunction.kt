/*
 * Serves both as the source of a Single and as a flatMap step, and the untyped repository must be
 * a different type on each path. As a SingleOnSubscribe it hands the emitter to a loader inside a
 * coroutine. As a Function it turns an optional feed item into a Single, loading by id when the
 * optional is empty.
 */
package com.fensalix.app.repositories

import com.fensalix.app.Resource
import com.fensalix.app.challenges.ChallengeOperation
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.Optional
import com.fensalix.app.pojos.QuickAddItemItem
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CommentLoadFunction(val repository: Any?, val itemId: String?) : SingleOnSubscribe<Any>, Function<Optional<FeedItem>, SingleSource<FeedItem>> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Here the repository must be a StickerRepository and itemId must be non-null, or the cast
        // or the !! throws before any loading starts.
        val stickerRepository = repository as StickerRepository
        GlobalScope.launch {
            @Suppress("UNCHECKED_CAST")
            Layer5ObjectLoader(
                stickerRepository, itemId!!, emitter as SingleEmitter<Resource<QuickAddItemItem>>
            ).load()
        }
    }

    override fun apply(value: Optional<FeedItem>): SingleSource<FeedItem> {
        // The cast runs before the branch, so apply throws ClassCastException for any other
        // repository type, even when the optional holds a value.
        val commentRepository = repository as CommentRepository
        return if (value.isEmpty()) {
            // Empty optional: load by id in the background, then map the result
            @Suppress("UNCHECKED_CAST")
            Single.fromCallable(ChallengeOperation(itemId, 19)).subscribeOn(Schedulers.io())
                .flatMap(CommentLoadMapper(commentRepository, 3) as Function<Any, SingleSource<FeedItem>>)
        } else {
            @Suppress("UNCHECKED_CAST")
            CommentRepository.fetchFeedItem(value.value as FeedItem) as SingleSource<FeedItem>
        }
    }
}

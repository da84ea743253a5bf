package com.fensalix.app.feed

import androidx.lifecycle.viewModelScope
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.utils.Failure
import com.fensalix.app.utils.PrefUtils
import com.parse.ParseUser
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The event is kept in outfitPostEvent until the post succeeds, so it is still there after a
 * failure.
 */
fun FeedViewModel.post(
    event: PostActivity.PostEvent.FeedOutfit,
    retry: Boolean
) {
    outfitPostEvent = event
    viewModelScope.launch {
        // The placeholder with the preview bitmap appears before the upload finishes. Both
        // outcomes replace it: with the new item on success, or with null on failure.
        addNewLoadingItem(1, event.previewBitmap)
        outfitPostingRepository.shareOutfitToFeedWithImage(event, retry)
            .fold(
                ifLeft = { failure: Failure ->
                    val errorMsg = failure.toString()
                    replaceLoadingItemWithNewItem(null)
                    isShowOutfitPostErrorSnackbar.value = true
                    Timber.e(errorMsg)
                },
                ifRight = { feedItem: FeedItem ->
                    outfitPostEvent = null
                    replaceLoadingItemWithNewItem(feedItem)
                    compositeDisposable.add(
                        feedRepository.runCompletableInBackground(
                            listOf(feedItem)
                        )
                    )

                    when (ParseUser.getCurrentUser().getInt("shareToFeedCount")) {
                        // The count is read from the current ParseUser. Only 24 and 0 trigger
                        // anything, each with its own preference key and action code.
                        24 -> {
                            PrefUtils.once(
                                getApplication(),
                                "pref_show_25th_outfit_shared",
                                FeedViewModelAction(this@post, 2)
                            )
                        }
                        0 -> {
                            PrefUtils.once(
                                getApplication(),
                                "pref_show_first_outfit_shared",
                                FeedViewModelAction(this@post, 3)
                            )
                        }
                    }
                }
            )
    }
}

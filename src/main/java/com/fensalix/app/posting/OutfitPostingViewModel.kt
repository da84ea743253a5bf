/*
 * Posts a composed outfit in one of two ways through the repository: sharing a screenshot to a
 * challenge, or saving it into a collection. Progress goes out on the state flow. Either posting
 * call reads postInfo, so postInfo must be assigned first; reading a lateinit property before
 * assignment throws. The mentions list is built up by the text-change and mention-click helpers
 * and is sent only with challenge posts. A challenge failure emits an Error and logs it, while a
 * collection failure offers a retry and returns the state to Idle.
 */
package com.fensalix.app.posting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.feed.posting.OutfitPostingRepository
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.utils.Failure
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.toast
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class OutfitPostingViewModel : ViewModel() {

    lateinit var postInfo: OutfitPostInfo

    /**
     * Shared by onMentionClicked, onTextChanged and postOutfitToChallenge; saveOutfitToCollection
     * never reads it.
     */
    var mentions: ArrayList<AutocompleteMentionItem> = arrayListOf()

    val showCelebration = SingleLiveEvent<CelebrationData>()
    /**
     * With no replay, values emitted while nothing collects are lost; with a slow collector, emit
     * suspends only once five values are waiting.
     */
    val state = MutableSharedFlow<OutfitHandlingUiState>(extraBufferCapacity = 5)
    /**
     * Fed with tryEmit, which never suspends, so a retry option is dropped if five are already
     * waiting for a collector.
     */
    val retrySnackBarFLow = MutableSharedFlow<RetryPostingOptions>(extraBufferCapacity = 5)

    internal val repository = OutfitPostingRepository()

    fun isOnline(): Boolean = App.getApp().isOnline()

    /** Puts the post's message on the clipboard, with a toast when [showToast] is set. */
    fun copyPostMessage(message: String, showToast: Boolean) {
        val clipboard = App.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("post message", message))
        if (showToast) App.getApp().toast(R.string.generic_copied_to_clipboard)
    }

    /**
     * The Error state carries only the localized message; the failure details go only to the log.
     */
    private suspend fun onOutfitPostingFailure(failure: Failure) {
        state.emit(
            OutfitHandlingUiState.Error(
                App.getApp().getString(R.string.posting_error)
            )
        )
        Timber.e(failure.toString())
    }


    fun onMentionClicked(content: String?, end: Int, mentionItem: AutocompleteMentionItem?) {
        Utils.processOnItemClickedMention(mentions, content, end, mentionItem)
    }

    fun onTextChanged(start: Int, count: Int, before: Int) {
        Utils.processOnTextChangedMention(mentions, start, count, before)
    }

    fun postOutfitToChallenge(message: String, screenShot: Bitmap) {
        viewModelScope.launch {
            // Copied into a local so the type check below can smart-cast it, which a mutable
            // property does not allow.
            val challenge = postInfo
            // only challenge posts are handled here
            if (challenge !is OutfitPostInfo.Challenge) return@launch
            // Loading is emitted only after the type check, so a non-challenge postInfo leaves the
            // state unchanged.
            state.emit(OutfitHandlingUiState.Loading)

            // A null wallpaper gives false, the same as a non-USER type.
            val isUserWallPaper = (challenge.wallpaper?.type == WallpaperType.USER)

            when (val result = repository.shareOutfitToChallenge(
                challenge,
                screenShot,
                isUserWallPaper,
                challenge.challengeId,
                message,
                mentions
            )) {
                is Either.Right -> {
                    // challenge outfit creation successful
                    state.emit(OutfitHandlingUiState.PostingToFeedSuccess)
                }
                is Either.Left -> {
                    onOutfitPostingFailure(result.value)
                }
            }
        }
    }


    fun saveOutfitToCollection(screenShot: Bitmap, collectionId: String) {
        viewModelScope.launch {
            state.emit(OutfitHandlingUiState.Loading)

            // A null wallpaper counts as not user-set.
            val isUserWallPaper = (postInfo.wallpaper?.type == WallpaperType.USER)

            // Wallpaper, stickers and timeSpent are copied from whatever postInfo variant is set,
            // so this works for challenge and non-challenge posts alike.
            val collectionOutfit = OutfitPostInfo.CollectionOutfit(
                collectionId = collectionId,
                wallpaper = postInfo.wallpaper,
                stickers = postInfo.stickers,
                timeSpent = postInfo.timeSpent,
                clearAutoSave = true
            )

            // Only success or failure matters; the returned value is not used.
            when (repository.createCollectionOutfit(screenShot, collectionOutfit, isUserWallPaper)) {
                is Either.Right -> {
                    state.emit(OutfitHandlingUiState.SavingToCollectionSuccess)
                }
                is Either.Left -> {
                    // show error
                    retrySnackBarFLow.tryEmit(
                        RetryPostingOptions.SaveToCollectionRetry(screenShot, collectionId)
                    )
                    // Resets from Loading so the UI does not stay busy after a failure.
                    state.emit(OutfitHandlingUiState.Idle)
                }
            }
        }
    }

}

package com.fensalix.app.viewmodels

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.challenges.ChallengesRepository
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.db.DbHelper
import com.fensalix.app.groups.data.Group
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.pojos.MeOutfitItem
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.posting.PostState
import com.fensalix.app.repositories.PostToFeedRepository
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.trackCelebrationTriggered
import com.parse.ParseObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.TreeMap

/**
 * The posting screen's state: what is being posted (read from the PostInfo the screen was opened
 * with), the message and its mentions, and the progress of the post.
 */
class PostViewModel(
    application: Application,
    private val outfitCollectionRepository: OutfitCollectionRepository,
    private val postToFeedRepository: PostToFeedRepository,
) : AndroidViewModel(application) {

    /** What the screen posts; each case carries what its views show. */
    sealed class PostInfoType {
        object Normal : PostInfoType()
        data class CollectionOutfit(val outfitId: String) : PostInfoType()
        data class ShareChallengeItem(val challenge: Challenge) : PostInfoType()
        data class ShareUserChallengeItem(val challenge: Challenge) : PostInfoType()
        data class ShareMyCustomItem(val quickAddItemItem: QuickAddItemItem) : PostInfoType()
        data class ShareMeOutfitItem(val meOutfitItem: MeOutfitItem) : PostInfoType()
        data class ShareGroup(val group: Group) : PostInfoType()
    }

    /** What a share sheet started from the screen sends. */
    sealed class ShareObject {
        data class ShareQuickAddItem(val quickAddItemItem: QuickAddItemItem) : ShareObject()
        data class ShareUserChallenge(val challenge: Challenge) : ShareObject()
        data class ShareUserChallengePublication(val challenge: Challenge) : ShareObject()
    }

    val postStateLiveData = MutableLiveData<PostState>(PostState.Default)
    val postInfoType = MutableLiveData<PostInfoType>()
    val customShareText = MutableLiveData<String>()
    val shareObject = MutableLiveData<ShareObject>()
    val showCelebration = MutableLiveData<CelebrationData?>()

    var message: String = ""
    val mentions = ArrayList<AutocompleteMentionItem>()
    var lastOutfitCollectionId: String? = null

    private val compositeDisposable = CompositeDisposable()

    /**
     * Works out the post's type from the PostInfo; a challenge or an item is read first, and one
     * that can no longer be found closes the screen.
     */
    fun setupPostInfo(postInfo: PostInfo) {
        if (postInfoType.value != null) return
        compositeDisposable.add(
            Single.fromCallable(ObletixCallable(2, postInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { postInfoType.value = it as PostInfoType },
                    {
                        Timber.e(it)
                        postStateLiveData.value = PostState.NoLongerAvailable
                    })
        )
    }

    fun onTextChanged(start: Int, count: Int, before: Int) {
        Utils.processOnTextChangedMention(mentions, start, count, before)
    }

    fun onMentionClicked(text: String, cursorPosition: Int, item: AutocompleteMentionItem) {
        Utils.processOnItemClickedMention(mentions, text, cursorPosition, item)
    }

    /** Posts an outfit that already has a public combination, such as one from a collection. */
    fun post(context: Context, postInfo: PostInfo, message: String) {
        val challenge = (postInfoType.value as? PostInfoType.ShareChallengeItem)?.challenge
        val mentionList = ArrayList(mentions)
        compositeDisposable.add(
            Single.fromCallable {
                val posted = PostToFeedRepository.postCombinationToFeed(postInfo.publicCombinationId, challenge, lastOutfitCollectionId)
                PostToFeedRepository.saveMentionActivities(posted.first as ParseObject, message, mentionList)
                posted
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { postStateLiveData.value = PostState.Loading }
                .subscribe({ onPosted() }, { onPostError(context, it) })
        )
    }

    /** Posts a new outfit from the canvas: its stickers by layer, the wallpaper and the images. */
    fun post(
        bitmapRich: Bitmap?,
        message: String,
        wallpaper: WallpaperItem?,
        stickers: ArrayList<StickerInfo>,
        previewBitmap: Bitmap?,
        postInfo: PostInfo,
        timeSpent: Long?,
        context: Context,
    ) {
        val layers = TreeMap<String, StickerInfo>()
        listOf(postInfo.sticker1, postInfo.sticker2, postInfo.sticker3, postInfo.sticker4, postInfo.sticker5)
            .forEachIndexed { index, sticker -> if (sticker != null) layers["layer${index + 1}"] = sticker }
        val challenge = (postInfoType.value as? PostInfoType.ShareChallengeItem)?.challenge
        val single = postToFeedRepository.shareCombination(
            previewBitmap, null, wallpaper, wallpaper?.imageUrl, ArrayList(mentions), message,
            null, layers, stickers, bitmapRich, false, challenge, timeSpent
        ) as Single<*>
        compositeDisposable.add(
            single
                .doOnSubscribe { postStateLiveData.value = PostState.Loading }
                .subscribe({ onPosted() }, { onPostError(context, it) })
        )
    }

    private fun onPosted() {
        postStateLiveData.value = PostState.Success(message = "", dismissible = true, persistent = false)
    }

    private fun onPostError(context: Context, error: Throwable) {
        Timber.e(error)
        postStateLiveData.value = PostState.Error(context.getString(R.string.app_error_exception))
    }

    fun clearAutoSaveHistory(context: Context) {
        viewModelScope.launch { com.fensalix.app.viewmodels.clearAutoSaveHistory(context) }
    }

    /** The toast after an outfit is saved; the first saved outfit gets a celebration instead. */
    fun showOutfitSaveFeedback() {
        if (PrefUtils.isOnceDone(getApplication<Application>(), "pref_show_first_outfit_saved")) {
            showSavedToast(false)
            return
        }
        compositeDisposable.add(
            Single.fromCallable(ObletixCallable(3, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showSavedToast(it as Boolean) }, { Timber.e(it) })
        )
    }

    private fun showSavedToast(isFirstOutfit: Boolean) {
        if (!isFirstOutfit) {
            Toast.makeText(
                getApplication<Application>(),
                R.string.show_view_saved_outfit_in_feed_and_collection,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    class Factory(
        private val application: Application,
        private val outfitCollectionRepository: OutfitCollectionRepository,
        private val postToFeedRepository: PostToFeedRepository,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PostViewModel(application, outfitCollectionRepository, postToFeedRepository) as T
    }

    companion object {
        /**
         * The posting Single for a canvas outfit, built as post(...) builds it from the preview,
         * message, wallpaper, layers, stickers and rich image; the emitted Optional is not read.
         */
        @JvmStatic
        fun buildPostContent(
            model: PostViewModel, preview: Bitmap?, message: String?, wallpaper: WallpaperItem?, postInfo: PostInfo?,
            layers: TreeMap<*, *>?, stickers: ArrayList<*>?, rich: Bitmap?, challenge: Challenge?, timeSpent: Long?,
            optional: com.fensalix.app.pojos.Optional<*>?,
        ): Any = model.postToFeedRepository.shareCombination(
            preview, null, wallpaper, wallpaper?.imageUrl, ArrayList(model.mentions), message,
            null, layers, stickers, rich, false, challenge, timeSpent
        )

        /**
         * Blocking. A group share carries its group; an item id in caption is a shared item; a
         * tag is a challenge id; a challenge outfit names its challenge; summary is a collection
         * outfit's id. Anything else is a new outfit. A missing item or challenge throws.
         */
        @JvmStatic
        fun preparePostInfo(postInfo: PostInfo): PostInfoType {
            val group = postInfo.group
            return when {
                group != null && postInfo.groupName == "shareGroup" -> PostInfoType.ShareGroup(group)
                postInfo.caption != null -> PostInfoType.ShareMyCustomItem(
                    requireNotNull(DbHelper.getQuickAddItem(postInfo.caption)) { "No item ${postInfo.caption}" })
                postInfo.tag != null && postInfo.groupName == "shareUserChallenge" ->
                    PostInfoType.ShareUserChallengeItem(fetchChallenge(postInfo.tag))
                postInfo.tag != null -> PostInfoType.ShareChallengeItem(fetchChallenge(postInfo.tag))
                postInfo.isChallenge && postInfo.challengeId != null ->
                    PostInfoType.ShareChallengeItem(fetchChallenge(postInfo.challengeId))
                postInfo.summary != null -> PostInfoType.CollectionOutfit(postInfo.summary)
                else -> PostInfoType.Normal
            }
        }

        private fun fetchChallenge(challengeId: String): Challenge =
            DbHelper.getChallenge(challengeId)
                ?: ChallengesRepository().fetchChallengesByIds(null, listOf(challengeId)).blockingGet().first()

        /**
         * Blocking. True when the user's collections hold exactly one outfit, that is, this was
         * the first; the first time that is so, the celebration is shown.
         */
        @JvmStatic
        fun loadInBackground(model: PostViewModel): Boolean {
            val isFirst = ParseUtils.createUserCollectionOutfitsQuery().setLimit(2).find().size == 1
            if (isFirst) {
                PrefUtils.once(model.getApplication<Application>(), "pref_show_first_outfit_saved") {
                    trackCelebrationTriggered("small_celebration", "first_outfit_saved")
                    model.showCelebration.postValue(
                        CelebrationData(
                            R.drawable.celebration_0,
                            R.string.celebrations_first_outfit_saved_title,
                            R.string.celebrations_first_outfit_saved_message,
                            false
                        )
                    )
                    true
                }
            }
            return isFirst
        }

        /** The error handlers of the paywall's post actions: each one logs. */
        @JvmStatic
        fun logPostFetchError(error: Throwable): Any = Timber.e(error, "post fetch")

        @JvmStatic
        fun logPostSaveError(error: Throwable): Any = Timber.e(error, "post save")

        @JvmStatic
        fun logPostDeleteError(error: Throwable): Any = Timber.e(error, "post delete")

        @JvmStatic
        fun logPostUpdateError(error: Throwable): Any = Timber.e(error, "post update")
    }
}

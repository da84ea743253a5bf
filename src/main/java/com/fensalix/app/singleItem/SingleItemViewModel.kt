/*
 * Holds the state of one item's detail screen and runs its network and database work on RxJava io
 * threads, delivering results on the main thread into LiveData the screen observes. Loading goes
 * from loadItem to loadItemFromNetwork (only if the first lookup fails and a layerKey exists) and
 * then to loadStatus, which marks the item liked, owned or added from its status objects, saves it
 * through DbHelper and publishes it. The bookmark and wardrobe handlers flip flags on the shared
 * item first, then write or remove its activity object and roll the flags back on error. Sharing
 * builds a link, then loads an image, then emits a one-shot share event. Subscriptions registered
 * in onSubscribe join one CompositeDisposable that onCleared disposes.
 */
package com.fensalix.app.singleItem

import android.app.Application
import androidx.core.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.callbacks.SwitchCallback
import com.fensalix.app.R
import com.fensalix.app.db.DbHelper
import com.fensalix.app.challenges.ChallengeOperation
import com.fensalix.app.challenges.ChallengesActionDispatcher
import com.fensalix.app.lorlelio.OutfitCollectionQueryCallable
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.repositories.ActivityItemSaveTask
import com.fensalix.app.repositories.BranchShareLinkCallable
import com.fensalix.app.repositories.CommentRepository
import com.fensalix.app.repositories.DeleteItemCallback
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.SnackbarMessage
import com.parse.ParseCloud
import com.parse.ParseObject
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * singleItemRepository is used here only when building a share link; other repository calls are
 * made on the SingleItemRepository and CommentRepository types rather than on the injected
 * instances.
 */
class SingleItemViewModel(application: Application,
                          private val singleItemRepository: SingleItemRepository,
                          private val commentRepository: CommentRepository)
    : AndroidViewModel(application) {

    /**
     * Lets ViewModelProvider build this view model with constructor arguments, which a no-argument
     * factory cannot supply.
     */
    class Factory(val application: Application, val singleItemRepository: SingleItemRepository,
                  val commentRepository: CommentRepository) : ViewModelProvider.NewInstanceFactory() {
        /**
         * create ignores modelClass and always returns SingleItemViewModel, so it must only be
         * asked for that class; the cast cannot be checked at runtime because T is erased.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SingleItemViewModel(application, singleItemRepository, commentRepository) as T
        }
    }

    /**
     * The item on screen, null until loadStatus publishes it; the click handlers mutate this same
     * instance in place and set it again so observers are notified.
     */
    private val quickAddItem = MutableLiveData<QuickAddItemItem>()
    /**
     * Set true by loadItem and shareExternally, and back to false when their chains finish or
     * fail.
     */
    private val showLoading = MutableLiveData<Boolean>()
    /**
     * Set true only when loading the item fails on every path tried.
     */
    private val showError = MutableLiveData<Boolean>()
    /**
     * Whether the item is saved to any collection; written with postValue so it can be updated
     * from a background thread.
     */
    private val isSavedToAnyCollection = MutableLiveData<Boolean>()

    private val disposable = CompositeDisposable()

    /**
     * Set only at the end of the share chain, as the pair (share link, image path).
     */
    private val shareEvent = SingleLiveEvent<Pair<String, String>>()

    /**
     * Carries string resource ids for the screen's snackbar.
     */
    private val snackbarMessage = SnackbarMessage()

    /**
     * Despite its name, this exposes the saved-to-any-collection flag, not a count.
     */
    fun getCollectionNumber(): LiveData<Boolean> {
        return isSavedToAnyCollection
    }

    /**
     * Reads the current value directly, so it is null before loading has finished.
     */
    fun getQuickAddItem(): QuickAddItemItem? {
        return quickAddItem.value
    }

    fun getQuickAddItemLive(): LiveData<QuickAddItemItem> {
        return quickAddItem
    }

    fun getShareEvent(): SingleLiveEvent<Pair<String, String>> {
        return shareEvent
    }

    fun getShopName(): String?{
        return quickAddItem.value?.shopDisplayName
    }

    fun getSnackbarMessage(): SnackbarMessage {
        return snackbarMessage
    }

    fun isShowError(): LiveData<Boolean> {
        return showError
    }

    fun isShowLoading(): LiveData<Boolean> {
        return showLoading
    }

    /**
     * Second step of shareExternally: runs SingleItemImageCallable on an io thread with the item's
     * image URL, then clears loading and emits the link with the returned path. Without an item it
     * still stops the spinner, because shareExternally already turned it on.
     */
    private fun loadImageForSharing(shareLink:String) {
        val quickAddItem = quickAddItem.value
        if(quickAddItem == null){
            showLoading.value = false
            snackbarMessage.value = R.string.something_went_wrong
            return
        }
        @Suppress("UNCHECKED_CAST")
        SingleFromCallable(SingleItemImageCallable(getApplication(), quickAddItem.imageSingleItemViewUrl, 0) as java.util.concurrent.Callable<String>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                    showLoading.value = false
                    snackbarMessage.value = R.string.something_went_wrong
                }

                override fun onSuccess(pagePath: String) {
                    showLoading.value = false
                    shareEvent.value = Pair(shareLink, pagePath)
                }
            })
    }

    /**
     * No scheduler is applied, so the query runs wherever queryItemsForObject chooses; postValue
     * makes delivering the result from any thread acceptable. Failures are only logged, leaving
     * the previous value.
     */
    fun loadCollections(id: String?) {
        SingleItemRepository.queryItemsForObject(id).subscribe(object : SingleObserver<Boolean> {
            override fun onSubscribe(d: Disposable) {
                disposable.add(d)
            }

            override fun onSuccess(isSavedToAnyCollection: Boolean) {
                this@SingleItemViewModel.isSavedToAnyCollection.postValue(isSavedToAnyCollection)
            }

            override fun onError(e: Throwable) {
                Timber.e(e)
            }

        })
    }

    /**
     * Fallback when loadItem's first lookup fails: fetches the item with
     * OutfitCollectionQueryCallable and hands it to loadStatus; on failure it ends loading and
     * shows the error state.
     */
    private fun loadItemFromNetwork(itemId: String, layerKey: String) {
        Timber.d("loadItemFromNetwork")
        Single.fromCallable { OutfitCollectionQueryCallable(1, layerKey, itemId).call() as QuickAddItemItem }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<QuickAddItemItem> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                    showLoading.value = false
                    showError.value = true
                }

                override fun onSuccess(item: QuickAddItemItem) {
                    // Uses the fetched item's layerKey, not the caller's, for the status query.
                    loadStatus(itemId, item.layerKey, item)
                }
            })
    }

    /**
     * Final loading step shared by both paths: fetches the status objects for the item, applies
     * them, and only then publishes it, so observers never see the item before its flags are set.
     */
    private fun loadStatus(itemId: String, layerKey: String, item: QuickAddItemItem) {
        Timber.d("loadStatus")
        Single.fromCallable { OutfitCollectionQueryCallable(2, layerKey, itemId).call() as List<ParseObject> }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<ParseObject>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onError(e: Throwable) {
                    Timber.d(e, "onError: ")
                    showLoading.value = false
                    showError.value = true
                }

                override fun onSuccess(statusList: List<ParseObject>) {
                    Timber.d("loadStatus, onSuccess")
                    // Statuses are applied in list order, so a later like or owned entry overrides
                    // an earlier one: [like A, owned B] ends with flagged true, liked false and
                    // likeId B. Entries with a null or unmatched type are skipped.
                    for (status in statusList) {
                        val type = status.getString("type")
                        type?.let {
                            when (it) {
                                "like" -> {
                                    // Like and owned share likeId and likeCreatedAt, so each
                                    // branch clears the other flag and the item carries at most
                                    // one of them.
                                    item.liked = true
                                    item.flagged = false
                                    item.likeId = status.objectId
                                    item.likeCreatedAt = status.updatedAt
                                }
                                "owned" -> {
                                    item.flagged = true
                                    item.liked = false
                                    item.likeId = status.objectId
                                    item.likeCreatedAt = status.updatedAt
                                }
                                "add" -> {
                                    // Added state keeps its own id and time, so it can coexist
                                    // with a like or owned entry.
                                    item.addBoughtId = status.objectId
                                    item.addBoughtUpdatedAt = status.updatedAt
                                    item.added = true
                                }
                            }
                        }
                    }
                    // The local save runs on its own; the lines below publish the item without
                    // waiting for it, and its outcome goes to ChallengesActionDispatcher and
                    // SwitchCallback.
                    Completable.fromCallable { DbHelper.saveQuickAddItem(item, true, false) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ChallengesActionDispatcher(0), SwitchCallback(28))
                    showLoading.value = false
                    quickAddItem.value = item
                }
            })
    }

    /**
     * Clears the item's comments through CommentRepository, then asks the deleteUserItem cloud
     * function to remove the object, identified by its id and by layerTokenName as className. The
     * outcome goes to DeleteItemCallback; nothing here updates LiveData afterwards.
     */
    fun deleteUserItem(){
        Timber.d("deleteUserItem")
        val quickAddItem = quickAddItem.value
        if(quickAddItem == null){
            showLoading.value = false
            snackbarMessage.value = R.string.something_went_wrong
            return
        }

        CommentRepository.deleteComment(quickAddItem.id)
        CommentRepository.removeComment(quickAddItem.id)
        val objectId = quickAddItem.id
        val className = quickAddItem.layerTokenName
        val params = HashMap<String, String>()
        params["objectId"] = objectId
        params["className"] = className
        ParseCloud.callFunctionInBackground("deleteUserItem", params, DeleteItemCallback())
    }


    /**
     * Entry point for showing an item: a null itemId does nothing, otherwise loading is shown and
     * ChallengeOperation fetches the item off the main thread. Example: loadItem("x", null) with a
     * failing fetch ends with showLoading false and showError true, while a non-null layerKey
     * would retry through loadItemFromNetwork.
     */
    fun loadItem(itemId: String?, layerKey: String?) {
        Timber.d( "loadItem")
        if(itemId == null) return
        showLoading.value = true
        Single.fromCallable { ChallengeOperation(itemId, 28).call() as QuickAddItemItem }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<QuickAddItemItem> {
                    override fun onSubscribe(d: Disposable) {
                        disposable.add(d)
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                        if(layerKey != null) {
                            loadItemFromNetwork(itemId, layerKey)
                        } else {
                            showLoading.value = false
                            showError.value = true
                        }
                    }

                    override fun onSuccess(item: QuickAddItemItem) {
                        loadStatus(itemId, item.layerKey, item)
                    }
                })
    }

    /**
     * Disposing stops the callbacks of every subscription gathered in disposable from touching
     * LiveData after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    /**
     * Toggles the like state before the server call and restores the earlier flags in each error
     * branch. Cases: liked with an id removes that activity; not liked with no id, or currently
     * owned, creates a like that replaces the owned state; liked without an id, or not liked with
     * an id while not owned, does nothing.
     */
    fun onBookmarkClick(){
        val item = getQuickAddItem()
        if(item == null){
            showLoading.value = false
            snackbarMessage.value = R.string.something_went_wrong
            return
        }
        val isLiked = item.liked
        val ownershipId = item.likeId
        if (isLiked && ownershipId != null) {
            item.liked = false
            quickAddItem.value = item
            // likeId and likeCreatedAt are cleared and submitItem is called only after the
            // operation completes, so a failure keeps the old id for a retry.
            CompletableFromCallable(ChallengeOperation(ownershipId, 29))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CompletableObserver {
                        override fun onSubscribe(d: Disposable) {
                            disposable.add(d)
                        }

                        override fun onComplete() {
                            item.likeId = null
                            item.likeCreatedAt = null
                            SingleItemRepository.submitItem( item.id, false, false, null, null)
                        }

                        override fun onError(e: Throwable) {
                            Timber.e(e)
                            // restore on failure
                            item.liked = true
                            quickAddItem.value = item
                        }
                    })
        } else if (!isLiked) {
            // Equals ownershipId; when replacing an owned entry it carries that entry's id into
            // ActivityItemSaveTask.
            val localOwnershipId = if (ownershipId != null) ownershipId else null
            if (ownershipId == null || item.flagged) {
                // Remembered so a failed save can put back the owned state that the like replaced.
                val wasFlagged = item.flagged
                item.liked = true
                item.flagged = false
                quickAddItem.value = item
                Single.fromCallable { ActivityItemSaveTask(3, localOwnershipId, item.layerKey, item.id).call() as ParseObject }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<ParseObject> {
                        override fun onSubscribe(d: Disposable) {
                            disposable.add(d)
                        }

                        // The new activity's objectId becomes likeId, and submitItem receives the
                        // same true/false pair now set in liked and flagged.
                        override fun onSuccess(activityObject: ParseObject) {
                            item.likeId = activityObject.objectId
                            item.likeCreatedAt = activityObject.updatedAt
                            snackbarMessage.value = R.string.like_saved
                            SingleItemRepository.submitItem(item.id, true, false, activityObject.objectId, activityObject.createdAt)
                        }

                        override fun onError(e: Throwable) {
                            Timber.e(e)
                            // restore on failure
                            item.liked = false
                            item.flagged = wasFlagged
                            quickAddItem.value = item
                        }
                    })
            }
        }
    }

    /**
     * Mirror of onBookmarkClick for the owned flag: owned with an id removes it, not owned with no
     * id or currently liked creates an owned entry that replaces the like, and the remaining cases
     * do nothing. Unlike the like path, success shows no snackbar.
     */
    fun onWardrobeClick(){
        val item = getQuickAddItem()
        if(item == null){
            showLoading.value = false
            snackbarMessage.value = R.string.something_went_wrong
            return
        }
        val isOwned = item.flagged
        val ownershipId = item.likeId
        if (isOwned && ownershipId != null) {
            item.flagged = false
            quickAddItem.value = item
            // Uses the same shared likeId as the like path, since owned and liked entries occupy
            // the same field.
            CompletableFromCallable(ChallengeOperation(ownershipId, 29))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CompletableObserver {
                        override fun onSubscribe(d: Disposable) {
                            disposable.add(d)
                        }

                        override fun onComplete() {
                            item.likeId = null
                            item.likeCreatedAt = null
                            SingleItemRepository.submitItem( item.id, false, false, null, null)
                        }

                        override fun onError(e: Throwable) {
                            Timber.e(e)
                            // restore on failure
                            item.flagged = true
                            quickAddItem.value = item
                        }
                    })
        } else if (!isOwned) {
            val localOwnershipId = if (ownershipId != null) ownershipId else null
            if (ownershipId == null || item.liked) {
                // Remembered so a failed save can put back the like that the owned entry replaced.
                val wasLiked = item.liked
                item.liked = false
                item.flagged = true
                quickAddItem.value = item
                Single.fromCallable { ActivityItemSaveTask(4, localOwnershipId, item.layerKey, item.id).call() as ParseObject }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<ParseObject> {
                        override fun onSubscribe(d: Disposable) {
                            disposable.add(d)
                        }

                        // The new activity's objectId becomes likeId, and submitItem receives
                        // false, true to match liked and flagged.
                        override fun onSuccess(activityObject: ParseObject) {
                            item.likeId = activityObject.objectId
                            item.likeCreatedAt = activityObject.updatedAt
                            SingleItemRepository.submitItem(item.id, false, true, activityObject.objectId, activityObject.createdAt)
                        }

                        override fun onError(e: Throwable) {
                            Timber.e(e)
                            // restore on failure
                            item.flagged = false
                            item.liked = wasLiked
                            quickAddItem.value = item
                        }
                    })
            }
        }
    }

    /**
     * Only items with an owner are reported: a report referencing an empty layer object carrying
     * the item's id is saved in the background without waiting. The snackbar appears on every
     * call, with the post wording for owned items and the generic wording otherwise, including
     * when no item is loaded.
     */
    fun reportItem(reason: String?) {
        val reportedItem = quickAddItem.value
        if (reportedItem != null && reportedItem.hasOwner()) {
            val layerObject = CacheUtils.createEmptyLayerObject(
                    ParseUtils.getLayerClassForLayerKey(reportedItem.layerKey), reportedItem.id)
            ParseUtils.createUserItemReport(reportedItem.layerKey, layerObject, reportedItem.owner.userId, reason)
                    .saveInBackground()
        }
        val quickAddItem = quickAddItem.value
        val messageResId = if (quickAddItem?.hasOwner() == true) {
            R.string.post_has_been_reported
        } else {
            R.string.item_report_submitted
        }
        snackbarMessage.setValue(messageResId)
    }

    /**
     * postValue lets background callers update the flag.
     */
    fun setIsSavedToAnyCollection(itemNumberSaved: Boolean) {
        isSavedToAnyCollection.postValue(itemNumberSaved)
    }

    /**
     * Starts the two-step share: BranchShareLinkCallable builds a link from the item's id, layer
     * key, size, material and image fields on an io thread, then loadImageForSharing finishes it.
     * A failure in either step ends loading and shows the generic error snackbar.
     */
    fun shareExternally() {
        val quickAddItem = quickAddItem.value
        if(quickAddItem == null){
            showLoading.value = false
            snackbarMessage.value = R.string.something_went_wrong
            return
        }

        showLoading.value = true
        Single.fromCallable { BranchShareLinkCallable(
                singleItemRepository,
                getApplication(),
                quickAddItem.id,
                quickAddItem.layerKey,
                quickAddItem.sizeInfo,
                quickAddItem.materialInfo,
                quickAddItem.imageIphone,
                1
        ).call() as String }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                    showLoading.value = false
                    snackbarMessage.value = R.string.something_went_wrong
                }

                // Loading stays on here; loadImageForSharing turns it off once the image step
                // ends.
                override fun onSuccess(shareLink: String) {
                    loadImageForSharing(shareLink)
                }
            })
    }
}

/*
 * Turns an outfit (from a feed item, a challenge outfit, a public combination id or a set of layer
 * ids) into a list of quick-add items and exposes it as a Loading, Loaded or Error state in
 * LiveData. Each loader runs on the io scheduler and goes through observe, which sets Loading
 * first and records the result or Error on the main thread. Cached items from DbHelper are used
 * when every referenced layer is present locally; otherwise Parse queries or the repository fetch
 * them from the server. Later save, remove and collection changes patch the current Loaded state
 * in place, and every subscription is held in one CompositeDisposable that onCleared disposes.
 */
package com.fensalix.app.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bolts.Task
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.challenges.models.ChallengeOutfit
import com.fensalix.app.db.DbHelper
import com.fensalix.app.db.MeOutfitDataSource
import com.fensalix.app.deleteFavouriteItem
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.savetoFavourite
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.viewmodels.OutfitItemBreakdownState.Error
import com.fensalix.app.viewmodels.OutfitItemBreakdownState.Loaded
import com.fensalix.app.viewmodels.OutfitItemBreakdownState.Loading
import com.parse.ParseObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class OutfitItemBreakdownViewModel(
	private val outfitCollectionRepository: OutfitCollectionRepository,
	application: Application
) : AndroidViewModel(application) {
	/**
	 * Holds every subscription made here, including the ones observe adds in onSubscribe, so
	 * onCleared can cancel pending loads and saves together.
	 */
	private val disposable = CompositeDisposable()
	private val _outfitItemBreakdownState = MutableLiveData<OutfitItemBreakdownState>()

	val outfitItemBreakdownStateLiveData: LiveData<OutfitItemBreakdownState> = _outfitItemBreakdownState

	private val _quitLiveData = MutableLiveData<Boolean>()
	val quitLiveData: LiveData<Boolean> = _quitLiveData

	private val _blockingDetailsLiveData = MutableLiveData<BlockingDetails>()
	val blockingDetailsLiveData: LiveData<BlockingDetails> = _blockingDetailsLiveData

	/**
	 * One-shot string resource id for a user message, posted from the save callback.
	 */
	val message = SingleLiveEvent<Int>()

	var shopName: String? = null

	/**
	 * Errors and null results are dropped, so the LiveData keeps its last value; postValue is used
	 * because no scheduler is set on the subscription.
	 */
	fun updateBlockingDetails() {
		disposable.add(BlockingUtils.getBlockingDetailsSingle()
			.subscribe { details: BlockingDetails?, _: Throwable? ->
				if (details != null) {
					_blockingDetailsLiveData.postValue(details)
				}
			})
	}

	/**
	 * Any failure in loading, including a null result or a failed cast to ChallengeOutfit, sets
	 * quitLiveData to true instead of showing an Error state.
	 */
	fun setChallengeOutfitItem(itemId: String) {
		disposable.add(
			Single.fromCallable {
				(MeOutfitDataSource(App.getApp()).loadMeOutfit(itemId) as ChallengeOutfit)
			}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					loadPublicCombinationFromFeedItem(it.id, null, it)
				}, {
					_quitLiveData.value = true
				})
		)
	}

	/**
	 * Loads the feed item off the main thread, then resolves its combination by outfitId; any
	 * failure sets quitLiveData to true.
	 */
	fun setFeedItemOutfit(itemId: String) {
		disposable.add(
			Single.fromCallable {
				outfitCollectionRepository.getFeedItemOutfit(itemId)
			}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					loadPublicCombinationFromFeedItem(it.outfitId, it, null)
				}, {
					_quitLiveData.value = true
				})
		)
	}

	/**
	 * Null ids are skipped. If every non-null id is in the local cache with its owner loaded (or
	 * it has no owner), the cached items are returned at once. Otherwise the results of the server
	 * queries are awaited. For example, with only layer1Id and layer3Id set, two queries start and
	 * quickAddKeys is ["layer1", "layer3"].
	 */
	fun loadLayers(layer1Id: String?, layer2Id: String?, layer3Id: String?, layer4Id: String?, layer5Id: String?) {
		observe(
			Single.fromCallable {
				var isDataMissing = false
				val layerQuickAddItems = arrayListOf<QuickAddItemItem>()
				val quickAddTasks = arrayListOf<Task<MutableList<ParseObject>>>()
				val quickAddKeys = arrayListOf<String>()
				ParseUtils.LAYER_KEYS.forEach { key ->
					val itemId = when (key) {
						"layer1" -> layer1Id
						"layer2" -> layer2Id
						"layer3" -> layer3Id
						"layer4" -> layer4Id
						"layer5" -> layer5Id
						else -> null
					} ?: return@forEach
					val item = DbHelper.getQuickAddItem(itemId)
					// An item with an owner whose owner object is not loaded counts as missing,
					// just like an item absent from the cache.
					if (item != null && (item.hasOwner() == false || item.owner != null)) {
						layerQuickAddItems.add(item)
					} else {
						isDataMissing = true
					}
					// Keys are appended in the same order as tasks, so index i in quickAddKeys
					// names the layer for quickAddTasks[i].
					quickAddKeys.add(key)
					quickAddTasks.add(
						ParseUtils.createSingleItemQuery(ParseUtils.getLayerClassForLayerKey(key), itemId).findInBackground()
					)
				}

				if (!isDataMissing) {
					return@fromCallable if (layerQuickAddItems.size > 0) {
						outfitCollectionRepository.applyUserActivityStatus(layerQuickAddItems)
						val inCollectionMap = outfitCollectionRepository.buildInUseMap(layerQuickAddItems)
						Loaded(layerQuickAddItems, inCollectionMap)
					} else {
						Loaded(emptyList(), hashMapOf<String, Boolean>())
					}
				}

				// Blocks this io thread until every query finishes, faulted or not, so the loop
				// below can inspect each one.
				Task.whenAll(quickAddTasks).waitForCompletion()

				val quickAddItems = arrayListOf<QuickAddItemItem>()
				quickAddTasks.indices.forEach { index ->
					if (quickAddTasks[index].isFaulted) {
						// A single failed query turns the whole load into Error, even if the other
						// layers succeeded.
						return@fromCallable Error
					} else {
						val items = quickAddTasks[index].result
						// Only a query returning exactly one row yields an item; zero or several
						// rows drop that layer silently.
						if (items.size == 1) {
							val key = quickAddKeys[index]
							quickAddItems.add(TransformUtils.createQuickAddItemFromLayerObject(items[0], key))
						}
					}
				}

				return@fromCallable if (quickAddItems.size > 0) {
					outfitCollectionRepository.applyUserActivityStatus(quickAddItems)
					val inCollectionMap = outfitCollectionRepository.buildInUseMap(quickAddItems)
					Loaded(quickAddItems, inCollectionMap)
				} else {
					Loaded(emptyList(), hashMapOf<String, Boolean>())
				}
			}
		)
	}

	fun loadPublicCombinationFromId(id: String) {
		observe(loadPublicCombinationFromIdObservable(id))
	}

	override fun onCleared() {
		super.onCleared()
		disposable.dispose()
	}

	/**
	 * The map from the current state is changed in place and wrapped in a new Loaded so observers
	 * are notified; it is a no-op unless the state is Loaded and already contains the item.
	 */
	fun updateItemCollections(item: QuickAddItemItem, collectionIds: List<String>) {
		(_outfitItemBreakdownState.value as? Loaded)?.let {
			val quickAddItems = it.items
			val inCollectionMap = it.isInCollectionMap
			if (quickAddItems.map { item -> item.id }.contains(item.id)) {
				// An item counts as in a collection when at least one collection id is given; an
				// empty list marks it false.
				inCollectionMap[item.id] = collectionIds.isNotEmpty()
				_outfitItemBreakdownState.value =
					Loaded(quickAddItems, inCollectionMap)
			}
		}
	}

	/**
	 * doOnSubscribe re-emits the item before the save starts. Both the success and failure
	 * callbacks re-emit it again, so the list reflects whatever the item holds after the attempt.
	 * Exceptions from the callable are only logged.
	 */
	fun saveQuickAddItem(item: QuickAddItemItem) {
		disposable.add(
			Completable.fromCallable {
				item.savetoFavourite(true, true, false, {
					PrefUtils.incrementObletixBadgeCount(getApplication<Application>())
					PrefUtils.incrementLayerCount(getApplication<Application>(), item.layerKey)
					message.postValue(R.string.dashboard_msg_saved)
					updateItem(item)
				}, {
					updateItem(item)
				})
			}.doOnSubscribe { updateItem(item) }
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe({}, { Timber.e(it) })
		)
	}

	/**
	 * Uses postValue because the save and delete callbacks may run off the main thread; the list
	 * is copied so the previous Loaded state is not mutated.
	 */
	private fun updateItem(item: QuickAddItemItem) {
		val state = (_outfitItemBreakdownState.value as? Loaded) ?: return
		val items = ArrayList(state.items)
		val index = items.indexOfFirst { it.id == item.id }
		if (index == -1) {
			return
		}

		items[index] = item
		_outfitItemBreakdownState.postValue(Loaded(items, state.isInCollectionMap))
	}

	/**
	 * Mirrors saveQuickAddItem. On failure the item is marked as added again and addCnt is bumped
	 * before it is re-emitted.
	 */
	fun removeQuickAddItem(item: QuickAddItemItem) {
		disposable.add(
			Completable.fromCallable {
				item.deleteFavouriteItem(true, true, false, {
					PrefUtils.decrementObletixBadgeCount(getApplication<Application>())
					PrefUtils.decrementLayerCount(getApplication<Application>(), item.layerKey)
					updateItem(item)
				}, {
					item.added = true
					item.addCnt++
					updateItem(item)
				})
			}.doOnSubscribe { updateItem(item) }
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe({}, { Timber.e(it) })
		)
	}

	/**
	 * Reloads the current items from the local cache by id. Items with a null id or no cached row
	 * are dropped, and the in-use map is rebuilt from the fresh items.
	 */
	fun syncAdapterWithCache() {
		val loadedState = outfitItemBreakdownStateLiveData.value as? Loaded
		if (loadedState != null) {
			observe(
				Single.fromCallable {
					val ids = arrayListOf<String>()
					loadedState.items.forEach { item ->
						item.id?.let { ids.add(it) }
					}
					val quickAddItems = DbHelper.getQuickAddItems(ids).filterNotNull()
					val inUseMap = outfitCollectionRepository.buildInUseMap(quickAddItems)
					Loaded(quickAddItems, inUseMap)
				}
			)
		}
	}

	/**
	 * doOnSubscribe runs on the calling thread and uses setValue, so this must be called from the
	 * main thread; every caller here does so.
	 */
	private fun observe(observable: Single<OutfitItemBreakdownState>) {
		observable
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { _outfitItemBreakdownState.value = Loading }
			.subscribe(object : SingleObserver<OutfitItemBreakdownState> {
				override fun onSuccess(state: OutfitItemBreakdownState) {
					_outfitItemBreakdownState.value = state
				}

				override fun onSubscribe(d: Disposable) {
					disposable.add(d)
				}

				// Any exception from the Single, such as a failed blocking Parse query, becomes
				// the Error state.
				override fun onError(e: Throwable) {
					_outfitItemBreakdownState.value = Error
				}
			})
	}

	/**
	 * feedItemOutfit takes precedence over challengeOutfit. When both are null no ids are found,
	 * and the cached list stays empty.
	 */
	private fun loadPublicCombinationFromFeedItem(
		publicCombinationId: String,
		feedItemOutfit: FeedItemOutfit?,
		challengeOutfit: ChallengeOutfit?
	) {
		observe(
			Single.fromCallable {
				val quickAddItems = arrayListOf<QuickAddItemItem>()
				var isDataMissing = false
				ParseUtils.LAYER_KEYS.forEach { layerKey ->
					val layerIndex = when (layerKey) {
						"layer1" -> 0
						"layer2" -> 1
						"layer3" -> 2
						"layer4" -> 3
						"layer5" -> 4
						else -> -1
					}

					val itemId =
						if (feedItemOutfit != null) {
							when (layerIndex) {
								0 -> feedItemOutfit.layer1Id
								1 -> feedItemOutfit.layer2Id
								2 -> feedItemOutfit.layer3Id
								3 -> feedItemOutfit.layer4Id
								4 -> feedItemOutfit.layer5Id
								else -> null
							}
						} else {
							if (challengeOutfit != null) {
								when (layerIndex) {
									0 -> challengeOutfit.layer1Id
									1 -> challengeOutfit.layer2Id
									2 -> challengeOutfit.layer3Id
									3 -> challengeOutfit.layer4Id
									4 -> challengeOutfit.layer5Id
									else -> null
								}
							} else {
								null
							}
						}

					if (itemId == null) {
						return@forEach
					}

					val quickAddItem = DbHelper.getQuickAddItem(itemId)
					if (quickAddItem != null && (quickAddItem.hasOwner() == false || quickAddItem.owner != null)) {
						quickAddItems.add(quickAddItem)
					} else {
						isDataMissing = true
					}
				}
				PublicCombinationLoadResult(isDataMissing, quickAddItems)
			}
				.flatMap { data ->
					// cached layers are incomplete: load the whole combination from the server
					if (!data.notFound) {
						// Hands the cached items and the combination id to the repository; a null
						// result becomes an empty Loaded list.
						Single.fromCallable<OutfitItemBreakdownState> {
							outfitCollectionRepository.loadCombinationQuickAddItems(data.items, publicCombinationId).orEmpty().let { quickAddItems ->
								outfitCollectionRepository.buildInUseMap(quickAddItems).let {
									Loaded(quickAddItems, it)
								}
							}
						}
					} else {
						loadPublicCombinationFromIdObservable(publicCombinationId)
					}
				}
		)
	}

	/**
	 * query.first blocks and throws when no combination matches; that throw, or a null from the
	 * item transform via !!, ends in the Error state through observe.
	 */
	private fun loadPublicCombinationFromIdObservable(id: String): Single<OutfitItemBreakdownState> {
		return Single.fromCallable {
			val query = ParseUtils.createPublicCombinationQuery(id)
			val combination = query.first
			val layerQuickAddItems = arrayListOf<QuickAddItemItem>()

			ParseUtils.LAYER_KEYS.forEach {
				// Only layer keys whose pointer is set on the combination produce an item, so a
				// combination with three layers yields three items.
				val item = combination.getParseObject(it)

				item?.let { layerObject ->
					val quickAddItem = TransformUtils.createQuickAddItemFromItemObject(combination, it)!!
					layerQuickAddItems.add(quickAddItem)
				}
			}

			outfitCollectionRepository.loadCombinationQuickAddItems(layerQuickAddItems, id).orEmpty().let { quickAddItems ->
				outfitCollectionRepository.buildInUseMap(quickAddItems).let { inCollectionMap ->
					Loaded(quickAddItems, inCollectionMap)
				}
			}
		}
	}

	/**
	 * Ignores modelClass and always builds this view model, so it must only be requested for
	 * OutfitItemBreakdownViewModel.
	 */
	class Factory(
		private val application: Application,
		private val outfitCollectionRepository: OutfitCollectionRepository
	) : ViewModelProvider.NewInstanceFactory() {
		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return OutfitItemBreakdownViewModel(outfitCollectionRepository, application) as T
		}
	}
}

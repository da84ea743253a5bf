/*
 * Keeps a paginated list of challenges in LiveData and loads pages from ChallengesRepository for
 * the feed chosen by `type`: 0 popular, 1 recent, 3 participated, 4 created by `userId`, and
 * anything else loads nothing. loadChallenges is the entry point: it uses the `loading` and
 * `lastPage` flags to drop overlapping or past-the-end requests, then calls one private loader.
 * Each loader replaces or appends to `_challenges` on the main thread and clears the flags on both
 * success and error. When `oldIds` is set, first pages are built from cached items. Every Rx
 * subscription goes into compositeDisposable, which onCleared disposes; the class also posts
 * celebration data after a challenge is created.
 */
package com.fensalix.app.challenges.feeds

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.challenges.ChallengeListFallback
import com.fensalix.app.challenges.ChallengesRepository
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.trackCelebrationTriggered
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import app.callbacks.MultiLambda

class ChallengesViewModel(
    application: Application,
    private val challengesRepository: ChallengesRepository
) : AndroidViewModel(application) {

    /**
     * Collects every subscription made here, including ones registered through addDisposable, so
     * that onCleared can cancel all of them at once.
     */
    private val compositeDisposable = CompositeDisposable()

    private val _challenges = MutableLiveData<List<Challenge>>()

    val challengesLive: LiveData<List<Challenge>>
        get() = _challenges

    /**
     * Snapshot of the current list; it is null until a load succeeds or until hiding sets it to an
     * empty list.
     */
    val challenges: List<Challenge>?
        get() = _challenges.value

    private val showLoading = MutableLiveData<Boolean>()

    private val _showCelebration = MutableLiveData<CelebrationData>()

    val showCelebration: LiveData<CelebrationData>
        get() = _showCelebration

    /**
     * When false, loadChallenges empties the list and stops the spinner instead of loading.
     */
    var isShowItems: Boolean = true

    val isShowLoading: LiveData<Boolean>
        get() = showLoading

    /**
     * Set when a page comes back empty. While it is set, load-more calls return early; any call
     * without loadMore clears it.
     */
    private var lastPage: Boolean = false

    /**
     * Prevents overlapping loads; every loader resets it in both onSuccess and onError so a failed
     * request can be retried.
     */
    private var loading: Boolean = false

    /**
     * IDs used to rebuild the first page from cached items; a reset load clears them.
     */
    var oldIds: ArrayList<String>? = null

    var userId: String? = null

    /**
     * Feed selector read by loadChallenges; 2 and any value above 4 take the else branch, which
     * only clears the flags.
     */
    var type: Int = 0

    /**
     * reset starts over without showing the spinner and drops oldIds. loadMore sends the ids
     * already shown so that the loader appends the next page. Example: type 1 with loadMore true
     * and 20 items shown passes 20 ids and the result is appended; with reset true the ids are
     * empty and the result replaces the list.
     */
    fun loadChallenges(reset: Boolean, loadMore: Boolean) {
        if (!isShowItems) {
            loading = false
            showLoading.value = false
            _challenges.value = ArrayList()
            return
        }

        if (loading || (loadMore && lastPage)) {
            return
        }

        loading = true
        // Reached only after the past-the-end check, so clearing the flag here cannot reopen
        // paging during a load-more call.
        lastPage = false

        if (!reset) {
            showLoading.value = true
        } else {
            oldIds = null
        }

        val currentIds = ArrayList<String>()
        val feedList = _challenges.value

        // Ids are collected only for a non-reset load-more; an empty id list tells each loader to
        // treat the call as a first page.
        if (!reset && loadMore && feedList != null) {
            for (challenge in feedList) {
                currentIds.add(challenge.id)
            }
        }

        when (type) {
            0 -> {
                // An empty current list falls through to the initial popular load even when
                // loadMore is true.
                if (currentIds.isNotEmpty()) {
                    loadPopularChallengesMore(currentIds)
                } else {
                    val hasOldIds = !reset && oldIds != null && oldIds!!.isNotEmpty()
                    loadPopularChallengesInitial(hasOldIds)
                }
            }
            1 -> loadRecentChallenges(currentIds)
            3 -> loadParticipatedChallenges(currentIds)
            4 -> {
                // A local copy lets the null check smart-cast, because userId is a mutable
                // property.
                val currentUserId = userId
                if (currentUserId != null) {
                    loadUserCreatedChallenges(currentIds, currentUserId)
                } else {
                    loading = false
                    showLoading.value = false
                }
            }
            else -> {
                loading = false
                showLoading.value = false
            }
        }
    }

    /**
     * Fetches by oldIds with an empty second list and replaces the whole feed; unlike the other
     * loaders it never sets lastPage.
     */
    private fun loadPopularChallengesInitial(fromCache: Boolean) {
        val idBlacklist = arrayListOf<String>()
        
        challengesRepository
            .fetchChallengesByIds(oldIds, idBlacklist)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Challenge>> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onSuccess(value: List<Challenge>) {
                    // Errors below leave the list untouched and only clear the flags.
                    _challenges.value = value.toMutableList()
                    loading = false
                    showLoading.value = false
                }

                override fun onError(e: Throwable) {
                    loading = false
                    showLoading.value = false
                }
            })
    }

    /**
     * Same repository call as the initial load, but it passes the ids already shown and appends
     * the result.
     */
    private fun loadPopularChallengesMore(ids: List<String>) {
        challengesRepository
            .fetchChallengesByIds(oldIds, ids)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Challenge>> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onSuccess(value: List<Challenge>) {
                    if (value.isEmpty()) {
                        lastPage = true
                    }

                    // A new ArrayList is assigned instead of mutating the current value, so
                    // observers receive a new list instance.
                    val feeds = if (_challenges.value != null) 
                        ArrayList(_challenges.value) 
                    else 
                        ArrayList()
                    feeds.addAll(value)
                    _challenges.value = feeds

                    loading = false
                    showLoading.value = false
                }

                override fun onError(e: Throwable) {
                    loading = false
                    showLoading.value = false
                }
            })
    }

    private fun loadRecentChallenges(ids: List<String>) {
        // For a first page with oldIds set, cached items built from oldIds pass through
        // ChallengeListFallback in mode 0. In every other case the result comes from
        // loadChallengeWinners with the shown ids.
        val challengesSingle = if (ids.isEmpty() && oldIds != null) {
            ChallengesRepository.createChallengeItemsAsync(oldIds!!)
                .flatMap { fallback(ChallengeListFallback(0, challengesRepository, ids), it) }
        } else {
            challengesRepository.loadChallengeWinners(ids)
        }

        challengesSingle
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Challenge>> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onSuccess(value: List<Challenge>) {
                    if (value.isEmpty()) {
                        lastPage = true
                    }

                    // Empty ids means a first page, which replaces the list; otherwise the result
                    // is appended.
                    if (ids.isEmpty()) {
                        _challenges.value = value
                    } else {
                        val feeds = if (_challenges.value != null) 
                            ArrayList(_challenges.value) 
                        else 
                            ArrayList()
                        feeds.addAll(value)
                        _challenges.value = feeds
                    }
                    loading = false
                    showLoading.value = false
                }

                override fun onError(e: Throwable) {
                    loading = false
                    showLoading.value = false
                }
            })
    }

    private fun loadParticipatedChallenges(ids: List<String>) {
        // Same pattern as the recent feed, but it uses fallback mode 2 and syncWinners.
        val challengesSingle = if (ids.isEmpty() && oldIds != null) {
            ChallengesRepository.createChallengeItemsAsync(oldIds!!)
                .flatMap { fallback(ChallengeListFallback(2, challengesRepository, ids), it) }
        } else {
            challengesRepository.syncWinners(ids)
        }

        challengesSingle
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Challenge>> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onSuccess(value: List<Challenge>) {
                    if (value.isEmpty()) {
                        lastPage = true
                    }

                    if (ids.isEmpty()) {
                        _challenges.value = value
                    } else {
                        val feeds = if (_challenges.value != null) 
                            ArrayList(_challenges.value) 
                        else 
                            ArrayList()
                        feeds.addAll(value)
                        _challenges.value = feeds
                    }
                    loading = false
                    showLoading.value = false
                }

                override fun onError(e: Throwable) {
                    loading = false
                    showLoading.value = false
                }
            })
    }

    private fun loadUserCreatedChallenges(ids: List<String>, userId: String) {
        val challengesSingle = if (ids.isEmpty() && oldIds != null) {
            ChallengesRepository.createChallengeItemsAsync(oldIds!!)
                .flatMap {
                    // A cache miss, meaning an empty list from oldIds, falls back to the local
                    // search by user; a non-empty cached result is used as it is.
                    if (it.isEmpty()) challengesRepository.searchChallengesLocal(userId, ids) else Single.just(it)
                }
        } else {
            challengesRepository.searchChallengesLocal(userId, ids)
        }

        challengesSingle
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Challenge>> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onSuccess(value: List<Challenge>) {
                    if (value.isEmpty()) {
                        lastPage = true
                    }

                    if (ids.isEmpty()) {
                        _challenges.value = value
                    } else {
                        val feeds = if (_challenges.value != null) 
                            ArrayList(_challenges.value) 
                        else 
                            ArrayList()
                        feeds.addAll(value)
                        _challenges.value = feeds
                    }
                    loading = false
                    showLoading.value = false
                }

                override fun onError(e: Throwable) {
                    loading = false
                    showLoading.value = false
                }
            })
    }

    /**
     * Runs on the IO scheduler because of the preference read and the blocking Parse find. The
     * query limit of 2 is enough to tell exactly one challenge from more. If the once-flag is
     * already set or the count is not 1, for example 0 or 2, the regular created celebration is
     * posted. Otherwise PrefUtils.once runs a ChallengesSupplier that triggers showBigCelebration.
     */
    fun showCelebrationForChallenge() {
        Completable
            .fromCallable {
                val hasShown = PrefUtils.isOnceDone(
                    getApplication(),
                    "pref_show_first_challenge_created"
                )
                val count = ParseUtils.createChallengeQuery().setLimit(2).find().size

                if (hasShown || count != 1) {
                    // postValue is used because this code runs off the main thread.
                    _showCelebration.postValue(
                        CelebrationData(
                            R.drawable.busy_trophy,
                            R.string.celebration_reward_challenge_created_title,
                            R.string.celebration_reward_challenge_created_description,
                            true
                        )
                    )
                    return@fromCallable true
                }

                PrefUtils.once(
                    getApplication(),
                    "pref_show_first_challenge_created",
                    { ChallengesSupplier(2, this).invoke() as Boolean }
                )
                null
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribe(
                {},
                Timber::e
            )
    }

    /**
     * Tracks and shows the celebration for the user's first created challenge.
     */
    fun showBigCelebration(): Boolean {
        trackCelebrationTriggered("big_celebration", "first_challenge_created")
        // postValue lets this run from the IO thread in showCelebrationForChallenge as well as
        // from the main thread.
        _showCelebration.postValue(
            CelebrationData(
                R.drawable.busy_trophy,
                R.string.celebration_first_challenge_created_title,
                R.string.celebration_first_challenge_created_description,
                true
            )
        )
        return true
    }

    /**
     * Rebuilds the shown list from cached items for the same ids. It is skipped while a load is
     * running so that it cannot overwrite a page in flight. Errors are swallowed and leave the
     * list as it is.
     */
    fun syncWithCacheAndCheckCurrentChallenge() {
        if (loading) {
            return
        }

        val currentIds = ArrayList<String>()
        val feedList = _challenges.value

        if (feedList != null) {
            for (challenge in feedList) {
                currentIds.add(challenge.id)
            }
        }

        ChallengesRepository.createChallengeItemsAsync(currentIds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Challenge>> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onSuccess(value: List<Challenge>) {
                    _challenges.value = value.toMutableList()
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending callbacks from writing to LiveData after the ViewModel is
        // cleared.
        compositeDisposable.dispose()
    }

    /**
     * modelClass is ignored and a ChallengesViewModel is always built; because of erasure,
     * requesting any other class fails at the caller's cast.
     */
    class Factory(
        private val application: Application,
        private val challengesRepository: ChallengesRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChallengesViewModel(application, challengesRepository) as T
        }
    }

    companion object {
        private const val TAG = "ChallengesViewModel"

        /**
         * Lets code outside the class register a subscription so that it is disposed in onCleared.
         */
        fun addDisposable(viewModel: ChallengesViewModel, disposable: Disposable) =
            viewModel.compositeDisposable.add(disposable)

        fun invokeFunctionWithValue(observer: ChallengesFeedObserver, value: Any?) = observer(value)

        fun consumeValue(value: Any?, function: (Any?) -> Any?) = function(value)

        /**
         * Casts the untyped result of ChallengeListFallback; any return value that is not a Single
         * fails at this cast.
         */
        @Suppress("UNCHECKED_CAST")
        private fun fallback(load: ChallengeListFallback, items: List<Challenge>) =
            load(items) as Single<List<Challenge>>
    }
}

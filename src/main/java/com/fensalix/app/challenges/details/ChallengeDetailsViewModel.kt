/*
 * Backs the detail screen of a single challenge: it loads the challenge through
 * ChallengeRepository, keeps it in one LiveData and runs the owner and participant actions on it.
 * Loading and actions run in viewModelScope. When an action succeeds, the code replaces the cached
 * challenge with a copy carrying the new status instead of reloading it. onChallengeChanged turns
 * a challenge's role and status into the view state, so the screen changes only when a caller
 * passes it the new challenge. Celebrations are worked out on the io scheduler, guarded by
 * one-time preference keys and posted to showCelebration. Their subscriptions collect in
 * compositeDisposable, which onCleared disposes. One-off UI signals go out through event and
 * selectChallengeWinnersResponse.
 */
package com.fensalix.app.challenges.details

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.celebrations.CelebrationDataWithAction
import com.fensalix.app.celebrations.StringOrRes
import com.fensalix.app.challenges.ChallengeRepository
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.ChallengeRole
import com.fensalix.app.challenges.models.ChallengeStatus
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.challenges.models.closedWinners
import com.fensalix.app.challenges.models.parseStatus
import com.fensalix.app.challenges.models.toList
import com.fensalix.app.graphql.Response
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.SnackbarMessage
import com.fensalix.app.utils.flow.SingleFlow
import com.fensalix.app.utils.trackAnnounceWinnersConfirmed
import com.fensalix.app.utils.trackAnnounceWinnersTapped
import com.fensalix.app.utils.trackCelebrationTriggered
import com.fensalix.app.utils.trackInfoChallengeTapped
import com.fensalix.app.utils.trackSelectWinnersTapped
import com.parse.ParseObject
import com.parse.ParseUser
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * challengeId is used for loading, tracking and most repository calls, but selectChallengeWinners
 * sends the id of the loaded challenge instead.
 */
class ChallengeDetailsViewModel(
    application: Application,
    private val challengeRepository: ChallengeRepository,
    val challengeId: String,
) : AndroidViewModel(application) {
    /**
     * Set to true when a load starts and back to false on either outcome.
     */
    private val showProgress = MutableLiveData<Boolean>()
    /**
     * Holds one of the companion error codes, and is reset to NO_ERROR after each successful load.
     */
    private val showError = MutableLiveData<Int>()
    val snackbarMessage = SnackbarMessage()
    /**
     * Collects every Rx subscription started by the celebration methods, so all pending background
     * work is cancelled together in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()
    val showCelebration = SingleLiveEvent<CelebrationData>()
    /**
     * Single cached copy of the challenge; actions replace it with modified copies rather than
     * editing it in place.
     */
    private val challengeLive = MutableLiveData<Challenge>()
    /**
     * Starts as Uninitialized and is only written by onChallengeChanged.
     */
    val stateLiveData =
        MutableLiveData<ChallengeDetailsViewState>(ChallengeDetailsViewState.Uninitialized)
    /**
     * Never null: falls back to Uninitialized when the LiveData has no value.
     */
    val state
        get() = stateLiveData.value
            ?: ChallengeDetailsViewState.Uninitialized

    val event = SingleFlow<ChallengeDetailsViewEvent>()

    sealed interface SelectChallengeWinnersResponse {
        data class Error(val e: Throwable?) : SelectChallengeWinnersResponse
        data class Success(val challengeId: String?) : SelectChallengeWinnersResponse
    }

    /**
     * With replay 0, a collector that subscribes late misses earlier results. The one-slot buffer
     * with DROP_OLDEST means emit never suspends. If two results arrive before a collector reads,
     * only the newer one is kept.
     */
    val selectChallengeWinnersResponse = MutableSharedFlow<SelectChallengeWinnersResponse>(
        replay = 0, extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Ignores modelClass and always builds a ChallengeDetailsViewModel from the captured
     * arguments; the unchecked cast lets that fit the generic create signature.
     */
    class Factory(
        private val application: Application,
        private val challengeRepository: ChallengeRepository,
        private val challengeId: String

    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ChallengeDetailsViewModel(
                application,
                challengeRepository,
                challengeId
            ) as T
        }
    }

    /**
     * Null until the first successful load.
     */
    val challenge: Challenge?
        get() = challengeLive.value

    val challengeItemLive: LiveData<Challenge>
        get() = challengeLive

    val isShowError: LiveData<Int>
        get() = showError

    val isShowProgress: LiveData<Boolean>
        get() = showProgress


    /**
     * Fire-and-forget wrapper that passes forceFromNetwork through to loadContent.
     */
    fun launchLoadContent(forceFromNetwork: Boolean = false) {
        viewModelScope.launch {
            loadContent(forceFromNetwork)
        }
    }

    /**
     * Writes LiveData with setValue, so it must run on the main thread, which viewModelScope
     * provides. On failure the previously loaded challenge stays in challengeLive.
     */
    suspend fun loadContent(forceFromNetwork: Boolean) {
        showProgress.value = true

        when (val response = challengeRepository.loadChallenge(challengeId)) {
            is Response.Success -> {
                showProgress.value = false
                challengeLive.value = response.value
                showError.value = NO_ERROR
            }

            is Response.Error -> {
                showProgress.value = false
                // Connectivity is checked at failure time: offline gives NETWORK_ERROR, and any
                // failure while online is reported as NOT_FOUND_ERROR.
                showError.value = if (App.getApp().isOnline().not()) {
                    NETWORK_ERROR
                } else {
                    NOT_FOUND_ERROR
                }
            }
        }

    }


    /**
     * Does nothing until a challenge is loaded. The report is saved in the background, and the
     * snackbar appears at once without waiting for the save result.
     */
    fun reportChallenge(reason: String?) {
        val item = challenge ?: return
        val objectId = item.id
        val userId = item.owner?.userId
        val challengeReport: ParseObject =
            ParseUtils.createChallengeReport(reason, userId, objectId)
        challengeReport.saveInBackground()
        snackbarMessage.value = R.string.challenge_reported
    }

    /**
     * The tap is tracked before the request, so it is recorded even when the request fails.
     */
    fun startSelecting() {
        trackSelectWinnersTapped(challengeId)
        viewModelScope.launch {
            // Only a true result changes anything; on it the status is rebuilt from "selecting"
            // with a lambda that supplies no winners.
            when (challengeRepository.startWinnersSelection(challengeId)) {
                true -> {
                    // The value is read again after the suspension, and the coroutine leaves
                    // without writing if nothing is loaded.
                    val value = challengeLive.value ?: return@launch
                    challengeLive.value = value.copy(
                        status = "selecting".parseStatus { null }
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Only forwards the loaded id to the repository; the cached challenge and view state are left
     * as they are.
     */
    fun deleteChallenge() {
        val item = challenge ?: return
        challengeRepository.deleteChallenge(item.id)
    }

    /**
     * Only asks the screen to confirm through event; the close itself happens in announceWinners.
     */
    fun onAnnounceClicked() {
        trackAnnounceWinnersTapped()
        viewModelScope.launch {
            event.emit(ChallengeDetailsViewEvent.ShowAnnounceConfirmation)
        }
    }

    fun onShowSelectionTip() {
        trackInfoChallengeTapped()
        viewModelScope.launch {
            event.emit(ChallengeDetailsViewEvent.ShowSelectionTip)
        }
    }

    /**
     * Counts the filled places, so the result is 0 to 3; for example, first and third set with
     * second null gives 2.
     */
    fun getWinnersCount(winners: ChallengeWinners): Int {
        return listOf(winners.first, winners.second, winners.third)
            .filterNotNull()
            .size
    }

    /**
     * Expects the loaded challenge to be in Selecting status; the cast throws for any other status
     * or when nothing is loaded.
     */
    fun announceWinners() {
        val challengeStatus: ChallengeStatus.Selecting =
            challenge?.status as ChallengeStatus.Selecting
        // A count of 0 falls through the when, so no confirmation is tracked.
        when (getWinnersCount(challengeStatus.winners)) {
            1 -> trackAnnounceWinnersConfirmed("one", challengeId)
            2 -> trackAnnounceWinnersConfirmed("two", challengeId)
            3 -> trackAnnounceWinnersConfirmed("three", challengeId)
        }
        viewModelScope.launch {
            // On true, the status is rebuilt from "closed" with the winners of the current
            // Selecting status supplied through the lambda, and then the winners-announced
            // celebration is posted.
            when (challengeRepository.closeChallenge(challengeId)) {
                true -> {
                    val value = challengeLive.value ?: return@launch
                    challengeLive.value = value.copy(
                        status = "closed".parseStatus {
                            (value.status as? ChallengeStatus.Selecting)?.winners
                        }
                    )
                    showWinnersAnnouncedCelebration()
                }

                else -> {}
            }
        }
    }

    /**
     * Skipped when no challenge is loaded; here the lambda's challengeId is the loaded challenge's
     * id, shadowing the constructor property.
     */
    fun selectChallengeWinners(winners: ChallengeWinners) {
        challenge?.id?.let { challengeId ->
            viewModelScope.launch {
                when (val response = challengeRepository.selectChallengeWinners(
                    challengeId = challengeId,
                    winners = winners
                )) {
                    is Response.Success -> {
                        // On success the new winners are applied locally as a Selecting status
                        // before the result is emitted, so collectors of challengeItemLive see the
                        // change first.
                        challengeLive.value = challenge?.copy(
                            status = ChallengeStatus.Selecting(winners = winners)
                        )

                        selectChallengeWinnersResponse.emit(
                            SelectChallengeWinnersResponse.Success(response.value)
                        )
                    }

                    is Response.Error -> {
                        // On error the cached challenge is left unchanged and only the cause is
                        // emitted.
                        selectChallengeWinnersResponse.emit(
                            SelectChallengeWinnersResponse.Error(response.cause)
                        )
                    }
                }
            }
        }
    }

    /**
     * Null input leaves the state untouched. Owners get a distinct state for each status, and
     * Undefined maps to UserChallenge for both roles. Participants see Participate for both Open
     * and Selecting, so a selection in progress is not shown to them. Both roles get Closed with
     * the winner count once the challenge is closed.
     */
    fun onChallengeChanged(challenge: Challenge?) {
        challenge?.let {
            val status = it.status
            when (it.role) {
                ChallengeRole.OWNER -> when (status) {
                    is ChallengeStatus.Open -> stateLiveData.value =
                        ChallengeDetailsViewState.Open

                    is ChallengeStatus.Selecting -> {
                        val winners = status.winners
                        stateLiveData.value =
                            ChallengeDetailsViewState.Selecting(
                                getWinnersCount(winners),
                                winners
                            )
                    }

                    is ChallengeStatus.Closed -> {
                        val winners = status.winners
                        stateLiveData.value =
                            ChallengeDetailsViewState.Closed(getWinnersCount(winners), winners)
                    }

                    is ChallengeStatus.Undefined -> stateLiveData.value =
                        ChallengeDetailsViewState.UserChallenge
                }

                ChallengeRole.PARTICIPANT -> when (status) {
                    is ChallengeStatus.Open, is ChallengeStatus.Selecting -> stateLiveData.value =
                        ChallengeDetailsViewState.Participate

                    is ChallengeStatus.Closed -> {
                        val winners = status.winners
                        stateLiveData.value =
                            ChallengeDetailsViewState.Closed(getWinnersCount(winners), winners)
                    }

                    is ChallengeStatus.Undefined -> stateLiveData.value =
                        ChallengeDetailsViewState.UserChallenge

                }


            }
        }
    }

    /**
     * When all three one-time outfit celebrations are already marked done, it returns before any
     * network work. Otherwise computeCelebration runs on the io scheduler and its result is posted
     * on the main thread. Errors are only printed.
     */
    fun showCelebration() {
        // Check if all one-time celebrations have been shown
        if (PrefUtils.isOnceDone(
                getApplication(),
                "pref_show_first_challenge_outfit_shared"
            )
            &&
            PrefUtils.isOnceDone(
                getApplication(),
                "pref_show_first_outfit_shared"
            )
            &&
            PrefUtils.isOnceDone(getApplication(), "pref_show_25th_outfit_shared")
        ) {
            return
        }

        val loader = Callable<CelebrationData> { computeCelebration(this) }

        SingleFromCallable(loader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CelebrationData> {
                // Registering the disposable lets onCleared cancel a computation that is still
                // running.
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onSuccess(celebration: CelebrationData) {
                    showCelebration.postValue(celebration)
                }
            })
    }

    /**
     * Disposing here stops celebration callbacks from posting after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Uses postValue, so it can be called from any thread; the value reaches observers on the main
     * thread.
     */
    fun showWinnersAnnouncedCelebration() {
        showCelebration.postValue(
            CelebrationData(
                R.drawable.img_confetti_note,
                R.string.challenge_winners_announced_title,
                R.string.challenge_winners_announced_detail,
                true
            )
        )
    }

    /**
     * Builds by hand the chain fromCallable, subscribeOn(io), observeOn(main), doOnSubscribe, then
     * subscribe. checkFirstChallengeCreated runs on the io scheduler and posts the celebration
     * itself. For that reason the completion action is empty, and the callable's return value is
     * discarded. Errors are logged with Timber.
     */
    fun showChallengeCreationCelebration() {
        val loader = Callable { checkFirstChallengeCreated(this) }

        val subscribed = CompletableFromCallable(loader)
            .subscribeOn(Schedulers.io())
        val scheduler = AndroidSchedulers.mainThread()
        val observeOn = CompletableObserveOn(subscribed, scheduler)
        val disposableConsumer: (Disposable) -> Unit =
            { disposable -> addCreationDisposable(this, disposable) }
        val doOnSubscribe = Consumer<Disposable> { disposableConsumer(it) }
        // Registers the subscription in compositeDisposable so onCleared can cancel it.
        val doOnSubscribe1 = observeOn.doOnSubscribe(doOnSubscribe)
        val action = Action { }
        val onError1 = Consumer<Throwable> { throwable ->
                Timber.e(throwable)
        }
        // Takes the error consumer first and the completion action second.
        val completableObserver = CallbackCompletableObserver(onError1, action)
        doOnSubscribe1.subscribe(completableObserver)
    }

    /**
     * Same chain shape as showChallengeCreationCelebration, but it runs showWinnerCelebration with
     * the given context, which is used to resolve the celebration strings.
     */
    fun showChallengeWinnerCelebrationIfApplicable(context: Context) {
        val callable = Callable { showWinnerCelebration(this, context) }

        val subscribed = CompletableFromCallable(callable)
            .subscribeOn(Schedulers.io())
        val scheduler = AndroidSchedulers.mainThread()
        val observeOn = CompletableObserveOn(subscribed, scheduler)
        val handler: (Disposable) -> Unit =
            { disposable -> addWinnerDisposable(this, disposable) }
        val disposableConsumer = Consumer<Disposable> { handler(it) }
        val doOnSubscribe1 = observeOn.doOnSubscribe(disposableConsumer)
        val action = Action { }
        val error = Consumer<Throwable> { throwable -> Timber.e(throwable) }
        val callbackConsumer = CallbackCompletableObserver(error, action)
        doOnSubscribe1.subscribe(callbackConsumer)
    }

    companion object {

        private const val TAG = "ChallengeDetailsViewModel"

        /**
         * Error types
         */
        const val NO_ERROR = -1
        /**
         * Values compared by observers of isShowError; NO_ERROR means the last load succeeded.
         */
        const val NETWORK_ERROR = 236
        const val NOT_FOUND_ERROR = 682

        /**
         * Runs on the io scheduler and makes blocking network calls: it refreshes the current
         * user, then reads shareToFeedCount. The checks run in a fixed priority: first outfit
         * (count 1), then first challenge outfit, then 25th outfit. Each branch marks its
         * preference key before returning, so each celebration shows at most once. For example,
         * with a count of 25 and three challenge outfits, the query returns 2, the middle branch
         * is skipped and the silver celebration is returned.
         */
        private fun computeCelebration(viewModel: ChallengeDetailsViewModel): CelebrationData? {
            ParseUser.getCurrentUser().fetch()
            val shareToFeedCount: Int? = ParseUser.getCurrentUser().getInt("shareToFeedCount")

            if (shareToFeedCount == 1 && !PrefUtils.isOnceDone(
                    viewModel.getApplication(),
                    "pref_show_first_outfit_shared"
                )
            ) {
                PrefUtils.makeOnceDone(
                    viewModel.getApplication(),
                    "pref_show_first_outfit_shared"
                )
                return CelebrationData(
                    R.drawable.img_confetti,
                    R.string.celebration_first_outfit_title,
                    null,
                    true
                )
            } else {
                // A limit of 2 is enough to tell exactly one challenge outfit from more than one.
                val challengeOutfitsQuery = ParseUtils.createUserChallengeOutfitsQuery()
                challengeOutfitsQuery.setLimit(2)
                val find: MutableList<ParseObject?> = challengeOutfitsQuery.find()
                val size = find.size
                if (size == 1 && !PrefUtils.isOnceDone(
                        viewModel.getApplication(),
                        "pref_show_first_challenge_outfit_shared"
                    )
                ) {
                    PrefUtils.makeOnceDone(
                        viewModel.getApplication(),
                        "pref_show_first_challenge_outfit_shared"
                    )
                    trackCelebrationTriggered(
                        "big_celebration",
                        "first_challenge_outfit_posted"
                    )
                    return CelebrationData(
                        R.drawable.img_confetti_crown,
                        R.string.celebration_first_challenge_outfit_title,
                        null,
                        true
                    )
                } else if (shareToFeedCount == 25 && !PrefUtils.isOnceDone(
                        viewModel.getApplication(),
                        "pref_show_25th_outfit_shared"
                    )
                ) {
                    trackCelebrationTriggered(
                        "big_celebration",
                        "25th_outfit_posted"
                    )
                    PrefUtils.makeOnceDone(
                        viewModel.getApplication(),
                        "pref_show_25th_outfit_shared"
                    )
                    return CelebrationData(
                        R.drawable.img_confetti_silver,
                        R.string.celebration_25th_outfits_title,
                        null,
                        true
                    )
                }
            }
            // Reached when no celebration applies or each matching one was already shown.
            return null
        }

        /**
         * Shows the first-challenge celebration once if this is the user's only challenge,
         * otherwise posts the regular challenge creation celebration.
         */
        private fun checkFirstChallengeCreated(viewModel: ChallengeDetailsViewModel): Any {
            // Read before the query, so a key set by another call during the query is not seen
            // here.
            val firstChallengeCreated = PrefUtils.isOnceDone(
                viewModel.getApplication(),
                "pref_show_first_challenge_created"
            )
            // Limit 2 only needs to tell exactly one challenge from zero or several.
            val find = ParseUtils.createChallengeQuery().setLimit(2).find()

            // The regular creation celebration is shown when the first-challenge celebration was
            // already marked or the query finds 0 or 2 challenges. For example, a user with
            // several challenges always gets the regular one.
            if (firstChallengeCreated || find.size != 1) {
                viewModel.showCelebration.postValue(
                    CelebrationDataWithAction(
                        R.string.challenge_creation_success_title,
                        R.string.challenge_creation_success_detail,
                        StringOrRes.Res(R.string.feed_go_to_my_challenges),
                        StringOrRes.Res(R.string.general_ok)
                    )
                )
                return true
            } else {
                // Reached only while the key is not yet marked; the key and the first-challenge
                // celebration are handed to PrefUtils.once.
                PrefUtils.once(
                    viewModel.getApplication(),
                    "pref_show_first_challenge_created"
                ) { showFirstChallengeCreatedCelebration(viewModel) }
                // The return value is ignored by CompletableFromCallable, so true and Unit make no
                // difference.
                return Unit
            }
        }

        /**
         * Tracks the big celebration before posting the first-creation variant, which has the same
         * actions as the regular creation celebration.
         */
        private fun showFirstChallengeCreatedCelebration(viewModel: ChallengeDetailsViewModel): Boolean {
            trackCelebrationTriggered(
                "big_celebration",
                "first_challenge_created"
            )
            viewModel.showCelebration.postValue(
                CelebrationDataWithAction(
                    R.string.challenge_first_creation_success_title,
                    R.string.challenge_first_creation_success_detail,
                    StringOrRes.Res(R.string.feed_go_to_my_challenges),
                    StringOrRes.Res(R.string.general_ok)
                )
            )
            return true
        }

        /**
         * Shows the winner celebration once per challenge if the current user is among
         * the winners of a closed challenge.
         */
        private fun showWinnerCelebration(viewModel: ChallengeDetailsViewModel, context: Context) {
            // Nothing happens until a challenge is loaded.
            val challenge = viewModel.challenge ?: return
            // Returns when closedWinners() gives null. mapNotNull drops empty places and winners
            // without an ownerId.
            val winnerIds = challenge.status.closedWinners()?.toList()
                ?.mapNotNull { winner -> winner?.ownerId } ?: return
            // The current user's objectId must match one of the winners' ownerIds.
            if (!winnerIds.contains(ParseUser.getCurrentUser().objectId)) {
                return
            }
            // The key includes the challenge id, so each won challenge is celebrated once,
            // independently of the others.
            val prefKey = "pref_show_challenge_won_celebration" + challenge.id
            if (!PrefUtils.isOnceDone(viewModel.getApplication(), prefKey)) {
                // Strings are resolved from the passed context, and a missing challenge name is
                // formatted as an empty string.
                val title = context.getString(R.string.challenge_won_celebration_title)
                val detail = context.getString(
                    R.string.challenge_won_celebration_detail,
                    challenge.name ?: ""
                )
                viewModel.showCelebration.postValue(
                    CelebrationData(
                        R.drawable.img_confetti_trophy,
                        StringOrRes.String(title),
                        detail?.let { StringOrRes.String(it) },
                        true
                    )
                )
                // The key is marked only after the celebration is posted.
                PrefUtils.makeOnceDone(viewModel.getApplication(), prefKey)
            }
        }

        /**
         * Adds the disposable to the same composite as the other celebration chains, so one
         * dispose in onCleared cancels all of them.
         */
        private fun addCreationDisposable(viewModel: ChallengeDetailsViewModel, disposable: Disposable) {
            viewModel.compositeDisposable.add(disposable)
        }

        /**
         * Does the same as addCreationDisposable, for the winner celebration chain.
         */
        private fun addWinnerDisposable(viewModel: ChallengeDetailsViewModel, disposable: Disposable) {
            viewModel.compositeDisposable.add(disposable)
        }
    }

}

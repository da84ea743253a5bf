package com.fensalix.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.SortedList
import com.fensalix.app.db.DbHelper
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.SearchUtils
import com.fensalix.app.utils.TransformUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The people to discover on the search screen: the trending users, kept by id so that a restored
 * screen shows the same list from the local cache without asking the server again.
 */
class SearchPeopleViewModel : ViewModel() {

    sealed class SearchResultState {
        object Loading : SearchResultState()

        data class Loaded(val users: List<UserItem>, val actions: Set<Action>) : SearchResultState()

        enum class Action { REPLACE, UPDATE, SCROLL_TO_TOP }
    }

    /** The Facebook friends' user ids; null while Facebook is not connected. */
    var userIds: List<String>? = null

    /** The ids of the users shown, in their order; set once they are loaded. */
    var discoveredUserIds: ArrayList<String>? = null

    val errorVisibility = MutableLiveData<Boolean>()
    val searchState = MutableLiveData<SearchResultState>()

    private val disposables = CompositeDisposable()

    /** The search running, dropped when a newer search or the initial list takes its place. */
    private var searchDisposable: Disposable? = null

    fun loadUsers() {
        searchDisposable?.dispose()
        searchState.value = SearchResultState.Loading
        searchDisposable = Single.fromCallable(ObletixCallable(5, this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(PostViewModelConsumer(14, SearchPeopleFunction(this, 1)))
            .subscribe(PostViewModelConsumer(15, this), PostViewModelConsumer(16, SearchPeopleFunction(this, 0)))
    }

    /** Searches users by name, or by username alone for a text starting with "@". */
    fun searchUser(query: String) {
        searchDisposable?.dispose()
        searchDisposable = Single.fromCallable { applySearchQuery(this, query) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(PostViewModelConsumer(17, SearchPeopleFunction(this, 1)))
            .subscribe(PostViewModelConsumer(18, SearchPeopleFunction(this, 2)), PostViewModelConsumer(19, SearchPeopleFunction(this, 0)))
    }

    /**
     * Reads the shown users again from the local cache, where screens such as the profile keep
     * their follow state, and hands them to the list as an update.
     */
    fun syncAdapterWithCache(items: SortedList<UserItem>) {
        val ids = ArrayList<String>()
        for (i in 0 until items.size()) {
            items.get(i).userId?.let { ids.add(it) }
        }
        Single.fromCallable { SearchResultState.Loaded(DbHelper.getUsers(ids), setOf(SearchResultState.Action.UPDATE)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(PostViewModelConsumer(17, SearchPeopleFunction(this, 1)))
            .subscribe(PostViewModelConsumer(18, SearchPeopleFunction(this, 4)), PostViewModelConsumer(19, SearchPeopleFunction(this, 3)))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG = "SearchPeopleViewModel"
        private const val LIMIT = 50

        /** Restored ids come from the cache; otherwise the trending users are fetched and cached. */
        @JvmStatic
        fun loadInBackground(model: SearchPeopleViewModel): SearchResultState.Loaded {
            val restored = model.discoveredUserIds
            val users: List<UserItem> = if (!restored.isNullOrEmpty()) {
                DbHelper.getUsers(restored)
            } else {
                val fetched = ParseUtils.createTrendingPeopleQuery(0, LIMIT).find()
                    .mapNotNull { it.getParseUser("user") }
                    .map { TransformUtils.createUserItem(it) }
                DbHelper.saveUsers(fetched)
                model.discoveredUserIds = ArrayList(fetched.map { it.userId })
                fetched
            }
            return SearchResultState.Loaded(users, setOf(SearchResultState.Action.REPLACE, SearchResultState.Action.SCROLL_TO_TOP))
        }

        /** The found users are cached, so that syncAdapterWithCache keeps them. */
        @JvmStatic
        fun applySearchQuery(model: SearchPeopleViewModel, query: String?): SearchResultState.Loaded {
            val text = query.orEmpty()
            val parseUsers = if (text.startsWith("@")) {
                ParseUtils.createUserSearchUsernameOnlyQuery(text.substring(1)).find()
            } else {
                SearchUtils.executeUserSearchQuery(text, 0)
            }
            val users = parseUsers.map { TransformUtils.createUserItem(it) }
            DbHelper.saveUsers(users)
            return SearchResultState.Loaded(users, setOf(SearchResultState.Action.REPLACE, SearchResultState.Action.SCROLL_TO_TOP))
        }

        @JvmStatic
        fun readSortedList(items: SortedList<*>): SearchResultState.Loaded {
            val ids = ArrayList<String>()
            for (i in 0 until items.size()) {
                (items.get(i) as UserItem).userId?.let { ids.add(it) }
            }
            return SearchResultState.Loaded(DbHelper.getUsers(ids), setOf(SearchResultState.Action.UPDATE))
        }

        @JvmStatic
        fun onSubscribed(model: SearchPeopleViewModel, disposable: Disposable): Any {
            model.disposables.add(disposable)
            return Unit
        }

        @JvmStatic
        fun onResultsLoaded(model: SearchPeopleViewModel, loaded: SearchResultState.Loaded) {
            onSearchLoaded(model, loaded)
        }

        @JvmStatic
        fun onSearchLoaded(model: SearchPeopleViewModel, loaded: SearchResultState.Loaded): Any {
            model.errorVisibility.value = false
            model.searchState.value = loaded
            return Unit
        }

        @JvmStatic
        fun onSearchResultReceived(model: SearchPeopleViewModel, loaded: SearchResultState.Loaded): Any {
            model.searchState.value = loaded
            return Unit
        }

        @JvmStatic
        fun onSearchError(model: SearchPeopleViewModel, error: Throwable): Any {
            Timber.e(error, TAG)
            model.errorVisibility.value = true
            return Unit
        }

        @JvmStatic
        fun onLoadError(model: SearchPeopleViewModel, error: Throwable): Any {
            // A failed cache read leaves the list as it is.
            Timber.e(error, TAG)
            return Unit
        }

        @JvmStatic
        fun forwardToFunction(function: SearchPeopleFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun relayToFunction(function: SearchPeopleFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun passToFunction(function: SearchPeopleFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun deliverToFunction(function: SearchPeopleFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun sendToFunction(function: SearchPeopleFunction, value: Any?) {
            function.invoke(value)
        }
    }
}

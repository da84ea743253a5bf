/*
 * Keeps the screen's state in four LiveData fields and fills them from Parse queries that run
 * through Single.fromCallable on the io scheduler and report back on the main thread. Every
 * subscription goes into one CompositeDisposable, which onCleared disposes. Paging and searching
 * share state: loadDisposable marks a page load in flight and blocks a second one, endReached
 * stops paging after a short page, and an active search mode blocks paging until the text is
 * cleared. The companion holds the query runners and @JvmStatic handlers that take the model as a
 * parameter and write its fields.
 */
package com.fensalix.app.chats

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.user_blocking.BlockingCallback
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.TransformUtils
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Backs CreateChatActivity: pages through the people the current user follows, searches users by
 * name while text is typed, and falls back to the fensalix account and trending people when the
 * list stays empty.
 */
class CreateChatViewModel : ViewModel() {

    /**
     * REPLACE is used for a refreshed first page and for search results, APPEND for later pages
     * and suggestions, and PREPEND for the single fensalix account.
     */
    enum class UpdateType { APPEND, PREPEND, REPLACE }

    class SearchMode(val active: Boolean, val query: String?)

    /**
     * complete mirrors endReached for following pages and is false for every other source.
     */
    class UserData(val users: MutableList<UserItem>, val updateType: UpdateType, val complete: Boolean)

    /**
     * Every write to these uses value =, which LiveData accepts only on the main thread, so the
     * public methods must be called from it.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val searchingLiveData = MutableLiveData<Boolean>()
    val searchModeLiveData = MutableLiveData<SearchMode>()
    val usersLiveData = MutableLiveData<UserData>()

    /** Set while the first page has not been delivered, so a recreated screen loads it again. */
    var wasEmpty = false

    private val disposable = CompositeDisposable()
    private var loadDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    private var endReached = false
    /**
     * Refresh flag of the load in flight, read by onUsersLoaded to choose REPLACE or APPEND.
     */
    private var refreshing = false

    fun loadFollowingPeople(refresh: Boolean, shownUsers: List<ParseUser>) {
        // No paging while a search is showing; clearing the text leaves search mode and reloads.
        if (searchModeLiveData.value?.active == true) return
        // One page load at a time. After the end is reached only a refresh gets through, and it
        // starts over from the first page.
        if (loadDisposable != null || (endReached && !refresh)) return
        refreshing = refresh
        if (refresh) endReached = false
        val query = ParseUtils.createFollowingOrFollowersQuery(true, ParseUser.getCurrentUser(), PAGE_SIZE,
                if (refresh) ArrayList() else shownUsers)
        Single.fromCallable(CreateChatCallable(query, this, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { CreateChatCallback(this, 0).invoke(it) }
                .subscribe(ChatDispatchListener(1, CreateChatCallback(this, 1)),
                        ChatDispatchListener(2, CreateChatCallback(this, 2)))
                .also { disposable.add(it) }
    }

    fun searchTextChanged(text: String) {
        // Dropping the earlier search keeps a slow result for old text from overwriting a newer
        // one.
        searchDisposable?.dispose()
        searchDisposable = null
        // Empty text ends search mode: the search indicator goes off, any page load is dropped and
        // the following list is reloaded from the start.
        if (text.isEmpty()) {
            searchingLiveData.value = false
            searchModeLiveData.value = SearchMode(false, text)
            loadDisposable?.dispose()
            loadDisposable = null
            // Must follow the SearchMode(false) above; while search mode is still active,
            // loadFollowingPeople returns at once.
            loadFollowingPeople(true, ArrayList())
            return
        }
        searchModeLiveData.value = SearchMode(true, text)
        // A disposed page load never reaches its result or error handler, so the slot and the
        // loading flag are cleared here; otherwise paging would stay blocked and the loading flag
        // would stay true.
        if (loadDisposable != null) {
            loadDisposable?.dispose()
            loadDisposable = null
            loadingLiveData.value = false
        }
        Single.fromCallable(CreateChatCallable(ParseUtils.createUserSearchQuery(text, -180), this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { CreateChatCallback(this, 3).invoke(it) }
                .subscribe(ChatDispatchListener(3, CreateChatCallback(this, 4)),
                        ChatDispatchListener(5, CreateChatCallback(this, 2)))
                .also { searchDisposable = it; disposable.add(it) }
    }

    fun loadFensalixAccount() {
        // Exceptions thrown in the callable, such as a failed query, reach the error consumer
        // through fromCallable rather than crashing.
        Single.fromCallable { TransformUtils.createUserItem(ParseUtils.createFensalixAccountQuery().first) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatDispatchListener(6, CreateChatCallback(this, 5)),
                        ChatDispatchListener(8, CreateChatCallback(this, 2)))
                .also { disposable.add(it) }
    }

    fun loadDiscoverPeople() {
        val query = ParseUtils.createTrendingPeopleQuery(0, PAGE_SIZE)
        Single.fromCallable {
            // Takes each trending row's user, skipping rows without one and the current user, so
            // nobody is suggested to themselves.
            query.find().mapNotNull { it.getParseUser("user") }
                    .filter { it.objectId != ParseUser.getCurrentUser()?.objectId }
                    .map { TransformUtils.createUserItem(it) }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { CreateChatCallback(this, 6).invoke(it) }
                .subscribe(ChatDispatchListener(10, CreateChatCallback(this, 7)),
                        ChatDispatchListener(11, CreateChatCallback(this, 2)))
                .also { disposable.add(it) }
    }

    fun handleUserSearchResult(list: List<Any?>) {
        searchingLiveData.value = false
        // A result that arrives after the search was left is dropped.
        if (searchModeLiveData.value?.active != true) return
        // Non-UserItem entries are filtered out, and complete stays false because search results
        // are not paged.
        usersLiveData.value = UserData(list.filterIsInstance<UserItem>().toMutableList(), UpdateType.REPLACE, false)
    }

    /** Answers on the main thread whether the current user blocked userId. */
    fun onUserBlocked(userId: String?, callback: BlockingCallback) {
        Single.fromCallable { BlockingUtils.getBlockingDetails().isUserBlocked(userId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onBlockingResult(it) }, { callback.onBlockingResult(false) })
                .also { disposable.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every stream at once, including an open search and page load, so no handler
        // writes LiveData after the model is cleared.
        disposable.dispose()
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CreateChatViewModel() as T
    }

    companion object {
        /**
         * Used both as the query limit and as the size below which a page counts as the last.
         */
        const val PAGE_SIZE = 20

        /**
         * Nulls are dropped before conversion, so the result can be shorter than what the query
         * returned.
         */
        private fun toUserItems(users: List<ParseUser?>): List<UserItem> =
                users.filterNotNull().map { TransformUtils.createUserItem(it) }

        /** One page of followed users, read from the follow rows' toUser. */
        @JvmStatic
        fun loadUsers(query: ParseQuery<*>, model: CreateChatViewModel): List<UserItem> =
                toUserItems(query.find().map { (it as ParseObject).getParseUser("toUser") })

        /**
         * A plain cast: a result that is not a ParseUser throws ClassCastException, where runQuery
         * would drop it.
         */
        @JvmStatic
        fun searchUsers(query: ParseQuery<*>, model: CreateChatViewModel): List<UserItem> =
                toUserItems(query.find().map { it as ParseUser })

        @JvmStatic
        fun runQuery(query: ParseQuery<*>): List<UserItem> = toUserItems(query.find().map { it as? ParseUser })

        @JvmStatic
        fun loadForId(userId: String?): UserItem = TransformUtils.createUserItem(ParseUtils.createUserQuery(userId).first)

        @JvmStatic
        fun loadForIds(userIds: List<*>): List<UserItem> {
            val query = ParseUser.getQuery()
            query.whereContainedIn("objectId", userIds.filterIsInstance<String>())
            return toUserItems(query.find())
        }

        @JvmStatic
        fun onLoadUsersSubscribe(model: CreateChatViewModel, d: Disposable): Unit {
            // Stored so loadFollowingPeople refuses overlapping loads until the result or error
            // handler clears it.
            model.loadDisposable = d
            model.loadingLiveData.value = true
        }

        @JvmStatic
        fun onUsersLoaded(model: CreateChatViewModel, users: List<*>): Unit {
            // Freed before the update is posted, so an observer reacting to the new list can
            // request the next page at once.
            model.loadDisposable = null
            model.loadingLiveData.value = false
            val items = users.filterIsInstance<UserItem>().toMutableList()
            // Example: 20 items means more may follow, 12 means the end. A full page of 20 rows
            // with one null toUser yields 19 items and also counts as the end.
            if (items.size < PAGE_SIZE) model.endReached = true
            model.wasEmpty = false
            model.usersLiveData.value = UserData(items,
                    if (model.refreshing) UpdateType.REPLACE else UpdateType.APPEND, model.endReached)
        }

        @JvmStatic
        fun onUsersError(model: CreateChatViewModel, e: Throwable): Unit {
            // Frees the load slot so a later call can retry; endReached is left as it was.
            model.loadDisposable = null
            model.loadingLiveData.value = false
            model.searchingLiveData.value = false
        }

        @JvmStatic
        fun onSearchSubscribe(model: CreateChatViewModel, d: Disposable): Unit {
            model.searchingLiveData.value = true
        }

        @JvmStatic
        fun onSearchResults(model: CreateChatViewModel, users: List<*>): Unit = model.handleUserSearchResult(users)

        /** The fensalix account goes on top of the (empty) list. */
        @JvmStatic
        fun onUserLoaded(model: CreateChatViewModel, user: UserItem): Unit {
            model.usersLiveData.value = UserData(mutableListOf(user), UpdateType.PREPEND, false)
        }

        @JvmStatic
        fun onSuggestionsSubscribe(model: CreateChatViewModel, d: Disposable): Unit {
            // The loading flag goes on, but loadDisposable stays unset, so suggestions do not
            // block paging.
            model.loadingLiveData.value = true
        }

        @JvmStatic
        fun onSuggestionsLoaded(model: CreateChatViewModel, users: List<*>): Unit {
            model.loadingLiveData.value = false
            model.usersLiveData.value = UserData(users.filterIsInstance<UserItem>().toMutableList(), UpdateType.APPEND, false)
        }

        /**
         * Each consume helper passes its arguments to the given function and discards what it
         * returns; mapCreateChatResult alone returns it.
         */
        @JvmStatic fun consumeUsersLoaded(callback: Function1<Any?, Any?>, o: Any?) { callback.invoke(o) }
        @JvmStatic fun consumeUsersError(callback: Function1<Any?, Any?>, o: Any?) { callback.invoke(o) }
        @JvmStatic fun consumeSearchLoaded(callback: Function1<Any?, Any?>, o: Any?) { callback.invoke(o) }
        @JvmStatic fun consumeSearchError(callback: Function1<Any?, Any?>, o: Any?) { callback.invoke(o) }
        @JvmStatic fun consumeFensalixAccountLoaded(callback: Function1<Any?, Any?>, o: Any?) { callback.invoke(o) }
        @JvmStatic fun consumeFensalixAccountError(callback: Function1<Any?, Any?>, o: Any?) { callback.invoke(o) }
        @JvmStatic fun consumeDiscoverPeopleLoaded(callback: Function1<Any?, Any?>, o: Any?) { callback.invoke(o) }
        @JvmStatic fun consumeDiscoverPeopleError(callback: Function1<Any?, Any?>, o: Any?) { callback.invoke(o) }
        @JvmStatic fun consumeChatCreated(callback: Function1<Any?, Any?>, o: Any?) { callback.invoke(o) }
        @JvmStatic fun consumeChatCreationError(callback: Function1<Any?, Any?>, o: Any?) { callback.invoke(o) }
        @JvmStatic fun consumeChatOpened(callback: Function1<Any?, Any?>, o: Any?) { callback.invoke(o) }
        @JvmStatic fun consumeCreateChatResult(callback: Function2<Any?, Any?, Any?>, o1: Any?, o2: Any?) { callback.invoke(o1, o2) }
        @JvmStatic fun mapCreateChatResult(o: Any?, callback: Function1<Any?, Any?>): Any? = callback.invoke(o)
    }
}

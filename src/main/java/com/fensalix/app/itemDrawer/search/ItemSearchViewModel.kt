/*
 * Keeps the search history and the paged results for the item search. Each search moves its query
 * to the front of a history capped at ten entries, stored in the default SharedPreferences. It
 * then replaces the paging source behind results. results is a MediatorLiveData that forwards only
 * the newest search's stream, so the fragment observes one stable object across all searches.
 */
package com.fensalix.app.itemDrawer.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.preference.PreferenceManager
import com.fensalix.app.itemDrawer.ItemDrawerViewModel
import com.fensalix.app.itemDrawer.items.ItemWithCollectionStatus
import com.fensalix.app.itemDrawer.items.SearchStickersPagingSource
import com.fensalix.app.repositories.StickerRepository

/**
 * Item search: paged results for a query and the list of previous queries, newest first, kept in
 * the default preferences.
 */
class ItemSearchViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = StickerRepository()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * The history is stored as one newline-joined string. A missing key gives an empty list, and
     * empty pieces are dropped.
     */
    val previousSearches = MutableLiveData<List<String>>(
        prefs.getString(KEY_PREVIOUS_SEARCHES, null)?.split('\n')?.filter { it.isNotEmpty() }.orEmpty()
    )

    /** The paged results of the last search; [search] swaps the source. */
    val results = MediatorLiveData<PagingData<ItemWithCollectionStatus>>()
    private var lastResults: LiveData<PagingData<ItemWithCollectionStatus>>? = null

    /** Searches [query] and records it as the newest previous search. */
    fun search(query: String) {
        // Removes any earlier copy before prepending, then caps the list: with history [a, b, c],
        // searching "b" gives [b, a, c]. With ten entries stored, the oldest one drops off.
        val searches = (listOf(query) + previousSearches.value.orEmpty().filter { it != query }).take(MAX_PREVIOUS)
        prefs.edit().putString(KEY_PREVIOUS_SEARCHES, searches.joinToString("\n")).apply()
        previousSearches.value = searches
        // A new Pager is built for each query, and its factory lambda creates a fresh paging
        // source on every refresh.
        val pager = Pager(PagingConfig(pageSize = 45)) { createPagingSource(query, this) }
        // cachedIn keeps the loaded pages in the view model's scope, so a re-observing view gets
        // them again without reloading.
        val searchResults = SearchStickersFlow(pager.flow).cachedIn(viewModelScope).asLiveData()
        // The previous search's stream is detached first, so late pages from an old query never
        // reach results.
        lastResults?.let { results.removeSource(it) }
        results.addSource(searchResults) { results.value = it }
        lastResults = searchResults
    }

    companion object {
        private const val KEY_PREVIOUS_SEARCHES = "item_search_previous_searches"
        private const val MAX_PREVIOUS = 10

        @JvmStatic
        internal fun createPagingSource(query: String, viewModel: ItemSearchViewModel) =
            SearchStickersPagingSource(ItemDrawerViewModel.SearchParams(query = query), viewModel.repository)
    }
}

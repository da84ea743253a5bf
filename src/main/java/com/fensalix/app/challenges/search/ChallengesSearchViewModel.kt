/*
 * Holds the search screen's state and action stream and turns a query into a paged result flow.
 * Each call to onSearchTextChanged cancels the pending job, so only a query left unchanged for 400
 * ms reaches the Pager.
 */
package com.fensalix.app.challenges.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.fensalix.app.challenges.ChallengesRepository
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.search.data.ChallengeSearchSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ChallengesSearchViewModel: ViewModel() {

    private var job: Job? = null

    val state: MutableState<ChallengesSearchState> = mutableStateOf<ChallengesSearchState>(ChallengesSearchState.Default)
    val action = MutableSharedFlow<ChallengesSearchAction>(DEFAULT_REPLAY, DEFAULT_BUFFER, BufferOverflow.SUSPEND)

    val repository = ChallengesRepository()

    fun onSearchTextChanged(query: String) {
        val localQuery = query.trim()
        job?.cancel()

        job = viewModelScope.launch {
            delay(searchDebounce)
            // The Loaded query is read back from state, which the activity set to Loading with the
            // untrimmed text just before this call, while the search itself uses the trimmed term.
            // For example, "run " stays "run " in the bar but searches for "run".
            state.value = ChallengesSearchState.Loaded(state.value.query!!, searchChallenges(localQuery))
        }
    }

    fun searchChallenges(searchTerm: String): Flow<PagingData<Challenge>> {
        val defaultPageSize = 15
        val prefetchDistance = 62
        val pagerConfig = PagingConfig(defaultPageSize, prefetchDistance)

        // The factory makes a fresh source each time the pager needs one, for example after an
        // invalidation.
        return Pager(pagerConfig, pagingSourceFactory = { ChallengeSearchSource(searchTerm, repository) }).flow
    }

    companion object {
        private const val searchDebounce = 400L
        private const val DEFAULT_REPLAY = 0
        private const val DEFAULT_BUFFER = 5
    }
}

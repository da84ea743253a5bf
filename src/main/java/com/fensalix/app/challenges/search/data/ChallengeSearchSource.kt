/*
 * Pages challenge search results for the Paging library. load turns a zero-based page key into an
 * offset of page times 15 and asks ChallengesRepository for matches to the fixed search term. It
 * returns a page whose next key exists only when a full page came back, or an Error when the
 * result status is not zero. getRefreshKey works out a key near the anchor so that a refresh
 * resumes close to the visible position.
 */
package com.fensalix.app.challenges.search.data

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.fensalix.app.challenges.ChallengesRepository
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.repositories.PageInfo
import com.fensalix.app.utils.trackChallengeSearched

class ChallengeSearchSource(private val searchTerm: String, private val repository: ChallengesRepository) : PagingSource<Int, Challenge>() {

    override fun getRefreshKey(state: PagingState<Int, Challenge>): Int? {
        // prevKey is always null here, so this falls through to nextKey minus 1: a next key of 3
        // gives page 2. A null anchor gives null, so the refresh starts at page 0.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Challenge> {
        // A null key means the first load, so it starts at page 0; page 2 asks for offset 30.
        val page = params.key ?: 0
        val result = ChallengesRepository.searchChallenges(searchTerm, page * CHALLENGES_PAGE_SIZE)
        // status 0 marks a successful result
        return if (result.status == 0) {
            @Suppress("UNCHECKED_CAST")
            val pageInfo = result.data as PageInfo<Challenge>?
            val items = pageInfo?.items ?: listOf()

            // Only page 0 is tracked, so each search is logged once, with the size of its first
            // page.
            if (page == 0) trackChallengeSearched(searchTerm, items.size)

            // A short page, such as 9 items, ends paging; exactly 15 items still yields page + 1,
            // and if nothing follows, that next load returns an empty page.
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = if (items.size < CHALLENGES_PAGE_SIZE) null else (page + 1)
            )
        } else {
            // A failed result without an exception still becomes an Error, using a generic one.
            LoadResult.Error(result.exception ?: Exception("Unknown error"))
        }
    }

    companion object {
        private const val CHALLENGES_PAGE_SIZE = 15
    }
}

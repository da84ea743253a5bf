package com.fensalix.app.itemDrawer.items

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.repositories.PageInfo
import com.fensalix.app.itemDrawer.ItemDrawerViewModel
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.repositories.StickerRepository
import com.fensalix.app.utils.trackStickersSearched

internal class SearchStickersPagingSource constructor(
    private val searchParams: ItemDrawerViewModel.SearchParams,
    private val repository: StickerRepository
) : PagingSource<Int, QuickAddItemItem>() {

    /**
     * Gives the anchor page's own index: e.g. prevKey 2 or nextKey 4 both give 3.
     */
    override fun getRefreshKey(state: PagingState<Int, QuickAddItemItem>): Int? {
        /* Find the page key of the page closest to anchorPosition, from
        either its prevKey or its nextKey; null if neither is set.
               */
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    /**
     * this is the load given a [Int] typed key
     * @param params that clients are supplying that manages the paging data source
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, QuickAddItemItem> {
        // Pages are numbered from 0, and the first load has no key.
        val position = params.key ?: 0

        val searchResult = repository.searchItems(searchParams.query, position) as Resource<*>
        val page = searchResult.data as PageInfo<QuickAddItemItem>?
        return when (searchResult.status) {
            // 0 is the success status
            0 -> {
                val stickers =
                    page?.items ?: emptyList()

                // only track how many results are fetched on the first page
                // ignore tracking for certain fixed queries
                if (params.key == null
                    && searchParams.query != App.getApp().getString(R.string.trending)
                    && searchParams.query != App.getApp().getString(R.string.featured)
                    && searchParams.query != App.getApp().getString(R.string.art)
                ) {
                    // A refresh that resumes at a non-null key is never tracked.
                    trackStickersSearched(
                        searchParams.query, stickers.size
                    )
                }

                /* no entries found and no further page: the next key is null
                 */
                val nextKey: Int? =
                    if (page?.items.isNullOrEmpty()
                        && page?.hasNextPage != true
                    ) {
                        null
                    } else {
                        // A non-empty page always gets a next key, even when hasNextPage is false,
                        // so the end comes from one more load that returns no items.
                        position + 1
                    }
                // Page 0 has no previous page; earlier pages are loaded at position - 1.
                LoadResult.Page(
                    data = stickers,
                    prevKey = if (position > 0) position.minus(1) else null,
                    nextKey = nextKey
                )
            }
            else -> LoadResult.Error(Exception(searchResult.message))
        }
    }
}

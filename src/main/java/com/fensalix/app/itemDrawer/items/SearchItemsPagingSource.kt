/*
 * Loads one search page by merging two cursor-paged repository queries: the items of the selected
 * or default category when it is a bundle, then items matching the search tags to fill the rest.
 * The compound key carries one cursor per query, and a sentinel cursor marks a query as finished.
 * Each successful tag load is reported to the view model through the callback. Paging only moves
 * forward, and a page whose two cursors are both finished ends the list.
 */
package com.fensalix.app.itemDrawer.items

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.Resource
import com.fensalix.app.itemDrawer.ItemDrawerViewModel
import com.fensalix.app.repositories.PageInfo
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.repositories.StickerRepository

internal class SearchItemsPagingSource constructor(
    private val searchParams: ItemDrawerViewModel.SearchParams,
    private val repository: StickerRepository,
    callback: ItemDrawerViewModel
) : PagingSource<SearchItemsPagingSource.SearchBundlePagingKey, QuickAddItemItem>() {
    /**
     * The view model is held only through its load-callback interface.
     */
    private val callback: OnPagingItemLoadCallback = callback

    /**
     * A null refresh key makes a refresh start from a null key, so both queries restart from their
     * first page.
     */
    override fun getRefreshKey(state: PagingState<SearchBundlePagingKey, QuickAddItemItem>) = null

    /**
     * A null cursor starts that query from its beginning, and the sentinel means it has no more
     * pages.
     */
    internal class SearchBundlePagingKey(val nextPage: String?, val nextBundledStickersPage: String?)

    override suspend fun load(
        params: LoadParams<SearchBundlePagingKey>
    ): LoadResult<SearchBundlePagingKey, QuickAddItemItem> {
        val nextPage = params.key?.nextPage
        val nextBundledStickersPage = params.key?.nextBundledStickersPage
        /**
         * Reached only after both queries have hit their end. The empty page with a null next key
         * stops further loads, and the first load never gets here because its key is null.
         */
        if (nextPage == NO_MORE_NEXT_PAGE &&
            nextBundledStickersPage == NO_MORE_NEXT_PAGE
        ) {
            return LoadResult.Page(
                data = emptyList(),
                prevKey = null,
                nextKey = null
            )
        }
        var stickersByTagsNextKey: String? = null
        var bundleStickersNextKey: String? = null
        var totalElements: MutableList<QuickAddItemItem> = mutableListOf()
        // size for the query
        var pageSize = ITEM_PAGE_SIZE
        // whether items matching the search tags are loaded as well
        var canLoadRelatedItems = true

        /**
         * A selected category wins over the default one, and with neither of them the bundle query
         * is skipped.
         */
        val bundle = searchParams.selectedCategory ?: searchParams.defaultCategory
        val isBundleItem = bundle?.bundle == true
        if (isBundleItem && nextBundledStickersPage != NO_MORE_NEXT_PAGE) {
            val searchResult =
                repository.getCategoryItems(
                    nextBundledStickersPage,
                    bundle?.id.orEmpty(),
                    searchParams.filters
                ) as Resource<*>
            val page = searchResult.data as PageInfo<QuickAddItemItem>?
            when (searchResult.status) {
                // 0 is the success status
                0 -> {
                    val stickerPageResponseItems = page?.items ?: emptyList()
                    totalElements.addAll(stickerPageResponseItems)
                    // A full page of 45 or more items keeps the bundle cursor, so the bundle may
                    // still have more items and the tag query is skipped for this load.
                    val loadedTheMost =
                        (page?.items?.size
                            ?: 0) >= ITEM_PAGE_SIZE
                    // For example, a tagged bundle that returns 20 items lets related items load
                    // and asks for 45 - 20 = 25 tag items, and the bundle cursor becomes the
                    // sentinel.
                    canLoadRelatedItems =
                        !loadedTheMost && bundle?.tags?.isEmpty() == false
                    // the items loaded by tags fill up the rest of the page
                    pageSize = ITEM_PAGE_SIZE - totalElements.size
                    bundleStickersNextKey = when {
                        loadedTheMost ->
                            page?.endCursor ?: NO_MORE_NEXT_PAGE
                        /**
                         * A bundle smaller than a full page has no further pages;
                         * the rest of the page is loaded by tags
                         */
                        else -> NO_MORE_NEXT_PAGE
                    }
                }

                else -> return LoadResult.Error(Exception(searchResult.message))
            }
        } else {
            canLoadRelatedItems = true
            pageSize = ITEM_PAGE_SIZE
            bundleStickersNextKey = NO_MORE_NEXT_PAGE
        }

        /**
         * When the tag query is skipped, its cursor stays null, so a later load starts the tag
         * query from its first page.
         */
        if (canLoadRelatedItems && nextPage != NO_MORE_NEXT_PAGE) {
            val searchResult = repository.getStickersByTags(
                nextPage,
                pageSize,
                searchParams.tags,
                searchParams.filters
            ) as Resource<*>
            val page = searchResult.data as PageInfo<QuickAddItemItem>?
            when (searchResult.status) {
                // 0 is the success status
                0 -> {
                    // The callback gets the cursor this request used, before the items are added.
                    callback.onPagingItemLoaded(nextPage, searchParams)
                    val stickerPageResponseItems = page?.items ?: emptyList()
                    totalElements.addAll(stickerPageResponseItems)
                    // Fewer items than requested, or a missing end cursor, marks the tag results
                    // as finished.
                    stickersByTagsNextKey =
                        if (stickerPageResponseItems.size < pageSize) {
                            NO_MORE_NEXT_PAGE
                        } else {
                            page?.endCursor ?: NO_MORE_NEXT_PAGE
                        }
                }

                else -> return LoadResult.Error(Exception(searchResult.message))
            }
        }

        /**
         * Both cursors travel together, so the next load resumes each query on its own.
         */
        return LoadResult.Page(
            data = totalElements,
            // only forward paging: no previous key
            prevKey = null,
            nextKey = SearchBundlePagingKey(
                stickersByTagsNextKey, bundleStickersNextKey
            )
        )
    }

    companion object {
        // cursor marking that there are no further pages
        private const val NO_MORE_NEXT_PAGE = "_end_cursor"
        private const val ITEM_PAGE_SIZE = 45
    }
}

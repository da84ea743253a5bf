/*
 * Loads popular stickers page by page, keyed by a cursor string that is null for the first page.
 * Each successful load returns the repository's end cursor as the next key. It also tells the view
 * model which key and search parameters were just loaded. Failures become error results carrying
 * the repository message.
 */
package com.fensalix.app.itemDrawer.items

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.Resource
import com.fensalix.app.itemDrawer.ItemDrawerViewModel
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.repositories.PageInfo
import com.fensalix.app.repositories.StickerRepository
import com.fensalix.app.utils.ParseUtils

class PopularItemsPagingSource(
    private val searchParams: ItemDrawerViewModel.SearchParams?,
    private val repository: StickerRepository,
    callback: ItemDrawerViewModel,
) : PagingSource<String, QuickAddItemItem>() {
    private val callback: OnPagingItemLoadCallback

    override suspend fun load(params: LoadParams<String>): LoadResult<String, QuickAddItemItem> {
        val lastItemId = params.key
        val hiddenUsersIds = ParseUtils.getHiddenUsersIds()
        // searchParams must be non-null here, or the !! throws. The page size is the fixed 45, not
        // the size the paging library requests.
        val res = repository.loadPopularStickers(
            lastItemId,
            hiddenUsersIds,
            this.searchParams!!.categories,
            PAGE_SIZE
        ) as Resource<*>
        return if (res.status == Resource.SUCCESS) {
            val pageInfo =
                res.data as PageInfo<QuickAddItemItem?>?
            val items: List<QuickAddItemItem?> =
                pageInfo?.items ?: emptyList()

            // A null end cursor becomes a null next key, which ends forward paging; the previous
            // key is always null, so pages load only forward.
            val nextLastItemId = if (pageInfo != null) pageInfo.endCursor else null
            // Reports the key that was requested, not the next one, and only on success.
            callback.onPagingItemLoaded(lastItemId, this.searchParams)
            return LoadResult.Page(items as List<QuickAddItemItem>, null, nextLastItemId)
        } else {
            LoadResult.Error(Exception(res.message))
        }
    }
    

    /**
     * Reloads from the first page, since pages have no previous key to restore earlier items.
     */
    override fun getRefreshKey(state: PagingState<String, QuickAddItemItem>): String? {
        return null
    }
    companion object {
        private const val PAGE_SIZE = 45
    }

    init {
        // The view model passed to the constructor is stored through the callback interface, so it
        // must implement OnPagingItemLoadCallback.
        this.callback = callback
    }
}

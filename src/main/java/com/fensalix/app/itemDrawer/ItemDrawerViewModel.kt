package com.fensalix.app.itemDrawer

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.fensalix.app.CategoriesQuery
import com.fensalix.app.SubCategoriesQuery
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.itemDrawer.color.ColorItem
import com.fensalix.app.itemDrawer.color.ColorRepository
import com.fensalix.app.itemDrawer.items.OnPagingItemLoadCallback
import com.fensalix.app.itemDrawer.items.PopularItemsPagingSource
import com.fensalix.app.itemDrawer.items.SearchItemsPagingSource
import com.fensalix.app.itemDrawer.items.ItemWithCollectionStatus
import com.fensalix.app.repositories.StickerRepository
import com.fensalix.app.utils.SingleLiveEvent
import java.util.Date
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Item drawer state: colours, root and sub categories, and the paged items of the current
 * selection (popular items filtered by colours, or a category's bundle and tag items).
 */
class ItemDrawerViewModel(application: Application) : FavouriteItemDrawerViewModel(application),
    OnPagingItemLoadCallback {

    /** The favourite state of an item after an add or a removal. */
    data class FavouriteAddInfo(
        @JvmField val addBoughtId: String?,
        @JvmField val added: Boolean,
        @JvmField val addBoughtUpdatedAt: Date?
    )

    /** What the item list shows: popular items for [categories] (colour ids) or a category's items. */
    data class SearchParams(
        val categories: List<String> = emptyList(),
        val selectedCategory: Category? = null,
        val defaultCategory: Category? = null,
        val filters: MutableList<String> = mutableListOf(),
        val tags: MutableList<String> = mutableListOf(),
        val query: String = ""
    )

    sealed class ErrorEvent {
        object CategoryLoadFailed : ErrorEvent()
        data class SubCategoryLoadFailed(val category: Category) : ErrorEvent()
    }

    private val repository = StickerRepository()

    val colors = MutableLiveData<List<ColorItem>>()
    val categories = MutableLiveData<List<Category>>()
    val subCategories = MutableLiveData<List<Category>>()
    val errorEvent = SingleLiveEvent<ErrorEvent>()

    /** Params of the last page that loaded, so a refresh asks for the same selection. */
    var searchParams = SearchParams()
        private set
    var lastLoadedItemId: String? = null
        private set

    fun loadColors() {
        // A failed load leaves no colours to pick.
        viewModelScope.launch { colors.value = (ColorRepository.loadColors().data as List<ColorItem>?).orEmpty() }
    }

    fun loadCategories() {
        viewModelScope.launch {
            val res = asResource(GraphQl.apolloClient.query(CategoriesQuery())) { mapRootCategories(it) }
            if (res.status == 0) categories.value = res.data as List<Category>?
            else errorEvent.value = ErrorEvent.CategoryLoadFailed
        }
    }

    fun loadSubCategories(category: Category) {
        viewModelScope.launch {
            val res = asResource(GraphQl.apolloClient.query(SubCategoriesQuery(category.id))) { mapSubCategories(it) }
            if (res.status == 0) subCategories.value = res.data as List<Category>?
            else errorEvent.value = ErrorEvent.SubCategoryLoadFailed(category)
        }
    }

    /** The paged items of the current selection; [loadItems] swaps the source. */
    val pagedItems = MediatorLiveData<PagingData<ItemWithCollectionStatus>>()
    private var lastItems: LiveData<PagingData<ItemWithCollectionStatus>>? = null

    /** Pages the items for [params]: a category selection pages its items, otherwise popular items. */
    fun loadItems(params: SearchParams) {
        searchParams = params
        val category = params.selectedCategory ?: params.defaultCategory
        val config = PagingConfig(pageSize = PAGE_SIZE)
        val flow = if (category == null || category.id == ItemCategoryAdapter.popularCategory.id) {
            Pager(config) { createPagingSource(params.filters, this) }.flow
        } else {
            Pager(config) { SearchItemsPagingSource(params.copy(tags = category.tags.toMutableList()), repository, this) }.flow
        }
        val items = flow.map { data -> data.map { ItemWithCollectionStatus(it) } }.cachedIn(viewModelScope).asLiveData()
        // Only the newest source feeds pagedItems.
        lastItems?.let { pagedItems.removeSource(it) }
        pagedItems.addSource(items) { pagedItems.value = it }
        lastItems = items
    }

    override fun onPagingItemLoaded(lastItemId: String?, searchParams: SearchParams?) {
        lastLoadedItemId = lastItemId
    }

    companion object {
        private const val PAGE_SIZE = 45

        /** Popular items filtered by the colour ids in [colors]. */
        @JvmStatic
        fun createPagingSource(colors: List<*>, viewModel: ItemDrawerViewModel): PopularItemsPagingSource =
            PopularItemsPagingSource(
                SearchParams(categories = colors.filterIsInstance<String>()),
                viewModel.repository,
                viewModel
            )
    }
}

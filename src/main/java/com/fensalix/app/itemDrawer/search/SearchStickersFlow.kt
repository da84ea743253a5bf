/*
 * Turns a flow of paged QuickAddItemItem data into paged ItemWithCollectionStatus data by wrapping
 * each item.
 */
package com.fensalix.app.itemDrawer.search

import androidx.paging.PagingData
import androidx.paging.map
import com.fensalix.app.itemDrawer.items.ItemWithCollectionStatus
import com.fensalix.app.pojos.QuickAddItemItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchStickersFlow(
  private val source: Flow<PagingData<QuickAddItemItem>>
) : Flow<PagingData<ItemWithCollectionStatus>> {
  override suspend fun collect(collector: FlowCollector<PagingData<ItemWithCollectionStatus>>) {
    // Each collection of this flow collects the source once and emits one mapped PagingData for
    // every source emission.
    source.collect { value ->
      collector.emit(
        value.map { item ->
          ItemWithCollectionStatus(item)
        }
      )
    }
  }
}

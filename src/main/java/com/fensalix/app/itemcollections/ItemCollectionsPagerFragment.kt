package com.fensalix.app.itemcollections

/**
 * A host that pages through item collections, one ItemCollectionsListFragment a page.
 */
interface ItemCollectionsPagerFragment : ItemCollectionsListFragment.Callback {
    fun currentItem(): ItemCollectionsListFragment?
}

/*
 * Groups four feed lists whose element types stay unchecked.
 */
package com.fensalix.app.pojos

data class FeedListData(
    val itemList: ArrayList<*>,
    val posts: ArrayList<*>,
    val outfits: ArrayList<*>,
    val items: ArrayList<*>
)

/*
 * Runs the GraphQL query for one layer key, turns the returned layer5 fragment into a quick-add
 * item and hands the outcome to an RxJava single emitter. The mapping lambda passed to asResource
 * builds the Resource. Exceptions caught here are also delivered through onSuccess, so callers
 * receive failures as data.
 */
package com.fensalix.app.repositories

import com.fensalix.app.App
import com.fensalix.app.MyTokens_Layer5Query
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.graphql.layer5ToQuickAddItem
import com.fensalix.app.pojos.QuickAddItemItem
import io.reactivex.SingleEmitter

/**
 * Coroutine based class that allows for loading layer5 item.
 */
internal class Layer5ObjectLoader(
    private val repository: StickerRepository,
    private val layerKey: String,
    private val emitter: SingleEmitter<Resource<QuickAddItemItem>>
) {
    suspend fun load() {
        try {
            val result = GraphQl.getApolloClient()
                .query(MyTokens_Layer5Query(layerKey))
                .asResource { data ->
                    val fragment = data.myTokens_Layer5?.layer5Fragment ?: throw IllegalStateException("Layer5 fragment is null")
                    val quickAddItem = fragment.layer5ToQuickAddItem()
                    // A converted item whose note is null is refused with the localized message.
                    if (quickAddItem.note == null) throw IllegalStateException(App.getApp().resources.getString(R.string.item_cant_be_sticker))
                    return@asResource quickAddItem
                }
            emitter.onSuccess(result)
        } catch (exception: Exception) {
            // The error Resource carries a null payload together with the caught exception.
            emitter.onSuccess(Resource.errorWithException<QuickAddItemItem>(null, exception))
        }
    }
}

package com.fensalix.app.obletix

import android.content.Intent
import com.fensalix.app.singleItem.SingleItemActivity

/** Opens SingleItemActivity for the given item and, if set, layer key. */
class SingleItemLauncher(private val host: ObletixHostFragment) : Function2<String, String, Unit> {
    /**
     * An empty layerKey means no layer is set; the item ID is always sent.
     */
    override fun invoke(itemId: String, layerKey: String) {
        val intent = Intent(host.activity, SingleItemActivity::class.java).apply {
            putExtra("arg_item_id", itemId)
            // Only forward the layer key when one is set.
            if (layerKey.isNotEmpty()) putExtra("arg_layer_key", layerKey)
        }
        // Started through the fragment, so the host must be attached when this runs.
        host.startActivity(intent)
    }
}

/*
 * Routes a tap to the callback picked by viewType: 1 goes to the menu handler, and every other
 * value goes to the plain sticker click.
 */
package com.fensalix.app.adapters

import android.view.View
import com.fensalix.app.pojos.QuickAddItemItem

/** Click listener for stickers. */
class StickerClickListener(val callback: StickerAdapter.Callback,
                           val item: QuickAddItemItem,
                           val viewType: Int) : View.OnClickListener {

        override fun onClick(view: View?) {
            when (viewType) {
                0 -> callback.onStickerClick(item)
                // Only this branch needs the tapped view, and it throws if onClick is given null.
                1 -> callback.onStickerMenuClick(item, view!!)
                else -> callback.onStickerClick(item)
            }
        }
    }

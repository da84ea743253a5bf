/*
 * Starts UserItemActivity with the picked sticker image's uri and origin as extras, and logs a
 * selection event each time the intent is built.
 */
package com.fensalix.app.obletix

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fensalix.app.activities.UserItemActivity
import com.fensalix.app.utils.trackEventNoParams

class CropSticker() : ActivityResultContract<CropStickerInput, Unit>() {

    override fun createIntent(context: Context, input: CropStickerInput): Intent {
        trackEventNoParams("sticker_image_selected")
        return Intent(context, UserItemActivity::class.java).putExtra("extra_uri", input.uri)
               .putExtra("extra_origin", input.origin)
    }

    /**
     * Any result code and data are ignored, so callers only get Unit.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) {
        Unit
    }
}

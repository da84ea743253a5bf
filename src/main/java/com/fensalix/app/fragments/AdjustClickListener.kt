/*
 * Routes a click by kind: 0 launches ConfirmStickerCutViewCreatedAction in the fragment's
 * lifecycle scope, 1 asks the callback to save, and any other kind asks it to cancel.
 */
package com.fensalix.app.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AdjustClickListener(val fragment: ConfirmStickerCutFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                fragment.lifecycleScope.launch(block = ConfirmStickerCutViewCreatedAction(fragment))
            }
            1 -> {
                fragment.callback.onSaveRequested()
            }
            else -> {
                fragment.callback.onCancelRequested()
            }
        }
    }
}

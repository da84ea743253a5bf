/*
 * Runs one of several actions on the host, chosen by the integer code fixed at construction. Code
 * 0 reruns view setup in a coroutine, 1 hides the keyboard and goes back, 2 opens the
 * private-message screen with the post's stickers, and 3 shows the save-outfit sheet. Any other
 * code invokes the host as a SwitchFunction0. The host is typed Any and cast in each case, so a
 * code must be paired with a host of the matching type or the cast throws.
 */
package com.fensalix.app.posting

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks.SwitchFunction0
import com.fensalix.app.activities.SendPrivateMessageActivity
import com.fensalix.app.lorlelio.SaveOutfitBottomSheetDialog
import com.fensalix.app.utils.Utils
import kotlinx.coroutines.launch

class PostingClickListener(private val on: Int, private val activity: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (on) {
            0 -> (activity as OutfitPostingActivity).lifecycleScope.launch { activity.initializeViewsCoroutine(activity) }
            1 -> {
                Utils.hideKeyboard((activity as OutfitPostingActivity).binding.root)
                activity.onBackPressed()
            }
            2 -> {
                // The stickers are copied into an ArrayList because putParcelableArrayListExtra
                // accepts only that type.
                val stickerInfoList = ArrayList((activity as OutfitPostingActivity).viewModel.postInfo.stickers)
                val sendPrivateMessageIntent = Intent(activity, SendPrivateMessageActivity::class.java)
                sendPrivateMessageIntent.putParcelableArrayListExtra("extra_stickers_key", stickerInfoList)
                sendPrivateMessageIntent.putExtra("extra_bitmap_filename", "post_screenshot")
                activity.startActivity(sendPrivateMessageIntent)
            }
            3 -> {
                val saveOutfitBottomSheetDialog = SaveOutfitBottomSheetDialog.newInstance(null)
                (activity as OutfitPostingActivity).bottomSheetDialog = saveOutfitBottomSheetDialog
                saveOutfitBottomSheetDialog.show(activity.supportFragmentManager, "SaveOutfitBottomSheetDialog")
            }
            else -> (activity as SwitchFunction0).invoke()
        }
    }
}

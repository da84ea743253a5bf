/*
 * Handles clicks on a promo card's comment, like and more buttons, and on a conversation delete
 * action. The first constructor ties a button, its PromoViewHolder and a list position to a given
 * type. The second constructor always builds the delete type from a chat fragment and its bottom
 * sheet. onClick casts target and holder according to type, then either reports the position to
 * the holder's listener or opens a delete confirmation.
 */
package com.fensalix.app.feed

import android.view.View
import android.widget.ImageView
import com.fensalix.app.R
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.fragments.ChatConnectionConfirmListener
import com.fensalix.app.fragments.ChatConnectionFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class PromoActionClickListener : View.OnClickListener {

  val type: Int
  val target: Any
  val holder: Any
  val position: Int

  /**
   * type should be 0, 1 or 2 here, because any other value reaches the delete branch, which
   * expects a fragment target.
   */
  constructor(v: ImageView, holder: PromoViewHolder, position: Int, type: Int) {
    this.type = type
    this.target = v
    this.holder = holder
    this.position = position
  }

  constructor(fragment: ChatConnectionFragment, position: Int, dialog: BottomSheetDialog) {
    this.type = TYPE_DELETE_CX
    this.target = fragment
    this.position = position
    this.holder = dialog
  }

  override fun onClick(v: View) {
    when (type) {
      TYPE_COMMENT -> run {
        val btn = target as ImageView
        val specialViewHolder = holder as PromoViewHolder
        // The button is marked activated even when the holder has no listener to notify.
        btn.isActivated = true
        specialViewHolder.listener?.onPositionCommented(position)
      }
      TYPE_FAB -> run {
        val btn = target as ImageView
        val specialViewHolder = holder as PromoViewHolder
        btn.isActivated = true
        specialViewHolder.listener?.onPositionLiked(position)
      }
      TYPE_MORE -> run {
        val btn = target as ImageView
        val specialViewHolder = holder as PromoViewHolder
        btn.isActivated = true
        specialViewHolder.listener?.onPositionDismissed(position)
      }
      else -> run {
        val fragment = target as ChatConnectionFragment
        val dialog = holder as BottomSheetDialog
        val title = fragment.getString(R.string.delete_conversation_title)
        val desc = fragment.getString(R.string.delete_conversation_description)
        // The confirmation opens in the fragment's child fragment manager before the bottom sheet
        // is dismissed.
        FensalixConfirmDialog.newInstance(title, desc, ChatConnectionConfirmListener(fragment, position, 1))
          .show(fragment.childFragmentManager, "fensalix_confirm_dialog")
        dialog.dismiss()
      }
    }
  }

  companion object {
    private const val TYPE_COMMENT = 0
    const val TYPE_DELETE_CX = 3
    private const val TYPE_FAB = 1
    private const val TYPE_MORE = 2
  }
}

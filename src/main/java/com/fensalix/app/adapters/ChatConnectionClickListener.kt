/*
 * Handles the taps on one chat-connection row, and the constructor's type picks the action. Type 0
 * opens the row: it first closes the row if it is swiped open, and otherwise passes the row's user
 * to the fragment model's doOnUserBlocked. Type 1 closes the swipe layout and shows a bottom sheet
 * with report, block and cancel actions. Any other type closes the swipe layout and asks for
 * confirmation before deleting the chat. Each branch turns the RecyclerView position into a list
 * index by subtracting the adapter's headerCount.
 */
package com.fensalix.app.adapters

import com.fensalix.app.pojos.ChatConnectionItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.fensalix.app.R
import com.fensalix.app.activities.ActionClickListener2
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.feed.PromoActionClickListener
import com.fensalix.app.fragments.ChatConnectionConfirmListener
import com.fensalix.app.fragments.ItemClickBlockingCallback
import com.fensalix.app.fragments.DismissClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ChatConnectionClickListener(
    private val adapter: ChatConnectionAdapter,
    private val itemView: View,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // getChildAdapterPosition returns NO_POSITION when the view is not bound to an
                // adapter position, for example while it is being removed, so the tap is ignored
                // then.
                val pos = adapter.recyclerView.getChildAdapterPosition(itemView)
                if (pos != RecyclerView.NO_POSITION) {
                    val swipeLayout =
                        itemView.findViewById<View>(R.id.adapter_chat_connection_layout) as SwipeRevealLayout
                    // When the row is swiped open, a tap only closes it with animation (true) and
                    // does not go on to open the item.
                    if (swipeLayout.isOpened) {
                        swipeLayout.close(true)
                        return
                    }
                    val callback = adapter.fragment
                    // For example, with headerCount 1 a row at adapter position 3 maps to
                    // sortedItems index 2.
                    val callbackPos = pos - adapter.headerCount
                    val adapter1 = callback.adapter
                    // If the fragment has no adapter or no sorted list, the safe calls give null
                    // and the elvis return drops the tap.
                    val connectionViewItem = adapter1?.sortedItems?.get(callbackPos) as ChatConnectionItem?
                        ?: return
                    val userItem = connectionViewItem.userItem
                    val userId = userItem?.userId
                    val name = userItem?.getName()
                    // A null userId or name becomes an empty string for ItemClickBlockingCallback,
                    // while doOnUserBlocked itself gets userId as it is.
                    callback.model.doOnUserBlocked(userId, ItemClickBlockingCallback(name.orEmpty(), callback, connectionViewItem, userId.orEmpty()))
                }
            }
            1 -> {
                val pos = adapter.recyclerView.getChildAdapterPosition(itemView)
                if (pos != RecyclerView.NO_POSITION) {
                    // The revealed swipe layout for this row's id is closed before the menu opens.
                    adapter.viewBinderHelper.closeLayout((adapter.sortedItems.get(pos - adapter.headerCount) as ChatConnectionItem).id)
                    val callback = adapter.fragment
                    val callbackPos = pos - adapter.headerCount
                    val adapter1 = callback.adapter
                    val connectionViewItem = adapter1?.sortedItems?.get(callbackPos) as ChatConnectionItem?
                        ?: return
                    // The dialog (it) is passed into the report and block listeners and into
                    // DismissClickListener, so each sheet action has a handle on the sheet it came
                    // from.
                    val dialog = BottomSheetDialog(callback.requireActivity()).also {
                        val sheetView = callback.requireActivity().layoutInflater.inflate(
                            R.layout.promo_menu_bottom_sheet,
                            null,
                        )
                        val reportItem = sheetView.findViewById<View>(R.id.promo_menu_bottom_sheet_report_item)
                        val blockUser = sheetView.findViewById<View>(R.id.promo_menu_bottom_sheet_block_user)
                        val cancelButton = sheetView.findViewById<View>(R.id.promo_menu_bottom_sheet_cancel_button)
                        reportItem.setOnClickListener(ActionClickListener2(callback, connectionViewItem, it, 7))
                        // The block action gets the header-adjusted index rather than the item
                        // itself.
                        blockUser.setOnClickListener(PromoActionClickListener(callback, callbackPos, it))
                        cancelButton.setOnClickListener(DismissClickListener(it, 0))
                        it.setContentView(sheetView)
                    }
                    dialog.show()
                }
            }
            else -> {
                val pos = adapter.recyclerView.getChildAdapterPosition(itemView)
                if (pos != RecyclerView.NO_POSITION) {
                    adapter.viewBinderHelper.closeLayout((adapter.sortedItems.get(pos - adapter.headerCount) as ChatConnectionItem).id)
                    val callback = adapter.fragment
                    val title = callback.getString(R.string.chat_connection_delete_chat_confirmation_title)
                    val message = callback.getString(R.string.chat_connection_delete_chat_confirmation_message)
                    // The confirm listener gets the header-adjusted index and code 0, and the
                    // dialog is shown on the fragment's childFragmentManager under a fixed tag.
                    FensalixConfirmDialog.newInstance(title, message, ChatConnectionConfirmListener(callback, pos - adapter.headerCount, 0)).show(callback.childFragmentManager, "fensalix_confirm_dialog")
                }
            }
        }
    }
}

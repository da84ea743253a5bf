/*
 * Keeps SendPrivateMessageActivity in step with its view model. Kind 0 replaces the adapter's list
 * from a Resource, and kind 1 reacts to a change in an item's checked state by updating the title
 * and refreshing that one row. Any other kind switches the clear-search background. All three
 * branches read and write the activity's views and adapter directly.
 */
package com.fensalix.app.activities;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.fensalix.app.R;
import com.fensalix.app.Resource;
import com.fensalix.app.adapters.SendPrivateMessageAdapter;
import com.fensalix.app.pojos.PrivateMessageBaseItem;
import com.fensalix.app.utils.Utils;

import java.util.List;

public final class SendMessageChangeObserver implements Observer {

    public final int kind;
    public final SendPrivateMessageActivity activity;

    public SendMessageChangeObserver(SendPrivateMessageActivity sendPrivateMessageActivity, int kind) {
        this.kind = kind;
        this.activity = sendPrivateMessageActivity;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        SendPrivateMessageActivity sendPrivateMessageActivity = this.activity;
        switch (kind) {
            case 0:
                Resource resource = (Resource) value;
                SendPrivateMessageAdapter sendPrivateMessageAdapter = sendPrivateMessageActivity.adapter;
                List list = (List) resource.getData();
                sendPrivateMessageAdapter.getClass();
                list.size();
                // submitList diffs against the current list, so unchanged rows are not rebound.
                sendPrivateMessageAdapter.differ.submitList(list);
                return;
            case 1:
                Pair pair = (Pair) value;
                // The Pair's first value is an item type used as the row key, and its second is a
                // flag. When the flag is true during search, focus moves off the input, the
                // keyboard closes and the query is cleared.
                if (sendPrivateMessageActivity.viewModel.isInSearchMode() && ((Boolean) pair.second).booleanValue()) {
                    sendPrivateMessageActivity.focusView.requestFocus();
                    Utils.hideKeyboard(sendPrivateMessageActivity.messageInput);
                    sendPrivateMessageActivity.messageInput.getText().clear();
                }
                // Zero or one checked item both use the singular title; two or more use the
                // plural.
                if (sendPrivateMessageActivity.viewModel.getCheckedItemCount() <= 1) {
                    sendPrivateMessageActivity.titleText.setText(R.string.private_message_selected_user);
                } else {
                    sendPrivateMessageActivity.titleText.setText(R.string.private_message_selected_users);
                }
                String key = (String) pair.first;
                SendPrivateMessageAdapter sendPrivateMessageAdapter2 = sendPrivateMessageActivity.adapter;
                AsyncListDiffer differ = sendPrivateMessageAdapter2.differ;
                // A linear scan finds the first row whose item type equals the key; only that row
                // is refreshed, and if none matches, nothing is. For example, a key found at index
                // 3 calls notifyItemChanged(3) and returns.
                int index = 0;
                while (true) {
                    if (index < differ.getCurrentList().size()) {
                        if (((PrivateMessageBaseItem) differ.getCurrentList().get(index)).getItemType().equals(key)) {
                            sendPrivateMessageAdapter2.notifyItemChanged(index);
                            return;
                        }
                        index++;
                    } else {
                        return;
                    }
                }
            default:
                Boolean bool = (Boolean) value;
                // true uses the toolbar background drawable; false uses the flat black10 colour.
                if (bool.booleanValue()) {
                    sendPrivateMessageActivity.clearSearchLayout.setBackgroundResource(R.drawable.clear_search_toolbar_background);
                    return;
                } else {
                    sendPrivateMessageActivity.clearSearchLayout.setBackgroundColor(sendPrivateMessageActivity.getColor(R.color.black10));
                    return;
                }
        }
    }
}

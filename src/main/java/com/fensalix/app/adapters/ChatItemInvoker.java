/*
 * A Kotlin Function0 that, when invoked, forwards an item id from a chat row to the ChatAdapter's
 * listener and returns Unit. Kinds 0, 1 and 2 read the id from a ChatActivityItem and behave the
 * same, while any other kind reads it from a QuickAddItemItem. The listener is fetched at call
 * time, so a listener set or cleared after the invoker was built is honoured, and a null listener
 * turns the call into a no-op.
 */
package com.fensalix.app.adapters;

import com.fensalix.app.pojos.ChatActivityItem;
import com.fensalix.app.pojos.QuickAddItemItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatItemInvoker implements Function0 {
    public final ChatAdapter adapter;

    public final Object item;

    /**
     * This only picks which type item is cast to: ChatActivityItem for 0 to 2, QuickAddItemItem
     * for anything else. A mismatch throws ClassCastException.
     */
    public final int kind;

    public ChatItemInvoker(ChatAdapter adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ChatActivityItem activityItem = (ChatActivityItem) item;
                ChatAdapter.ChatAdapterListener listener = adapter.getListener();
                if (listener != null) {
                    listener.onItemClick(activityItem.itemId);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ChatActivityItem activityItem = (ChatActivityItem) item;
                ChatAdapter.ChatAdapterListener listener = adapter.getListener();
                if (listener != null) {
                    listener.onItemClick(activityItem.itemId);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ChatActivityItem activityItem = (ChatActivityItem) item;
                ChatAdapter.ChatAdapterListener listener = adapter.getListener();
                if (listener != null) {
                    listener.onItemClick(activityItem.itemId);
                }
                return Unit.INSTANCE;
            }
            default: {
                QuickAddItemItem quickAddItem = (QuickAddItemItem) item;
                ChatAdapter.ChatAdapterListener listener = adapter.getListener();
                if (listener != null) {
                    listener.onItemClick(quickAddItem.id);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

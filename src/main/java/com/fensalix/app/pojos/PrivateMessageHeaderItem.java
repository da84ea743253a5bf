package com.fensalix.app.pojos;

/**
 * The header row of the send-to-people list. It carries nothing: the adapter shows no text from it.
 */
public class PrivateMessageHeaderItem extends PrivateMessageBaseItem {

    @Override
    public boolean isSameItem(PrivateMessageBaseItem other) {
        return other instanceof PrivateMessageHeaderItem;
    }

    @Override
    public String getItemType() {
        return "header";
    }

}

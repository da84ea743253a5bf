/*
 * Common type for rows in the private message list. Each row gives an item type string and can be
 * compared with another row through isSameItem.
 */
package com.fensalix.app.pojos;

public abstract class PrivateMessageBaseItem {

    abstract public String getItemType();

    abstract public boolean isSameItem(PrivateMessageBaseItem other);

}

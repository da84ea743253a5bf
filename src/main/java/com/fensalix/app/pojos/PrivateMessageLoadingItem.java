/*
 * Placeholder row of type "loading"; its isSameItem returns true for any other row, whatever its
 * class.
 */
package com.fensalix.app.pojos;

public class PrivateMessageLoadingItem extends PrivateMessageBaseItem {

    public PrivateMessageLoadingItem() {
    }

    @Override
    public boolean isSameItem(PrivateMessageBaseItem other) {
        return true;
    }

    @Override
    public String getItemType() {
        return "loading";
    }

}

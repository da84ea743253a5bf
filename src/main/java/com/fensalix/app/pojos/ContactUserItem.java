package com.fensalix.app.pojos;

/**
 * Contact-user list row with no fields of its own. isSameItem returns false for any item that is
 * not a ContactUserItem.
 */
public class ContactUserItem implements ListItem {
    @Override // com.fensalix.app.pojos.ListItem
    public final String getId() {
        throw null;
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final boolean isSameItem(ListItem item) {
        if (item instanceof ContactUserItem) {
            throw null;
        }
        return false;
    }
}

/*
 * Contact row keyed by id. isSameItem matches another ContactItem with an equal id, and this
 * item's id must be non-null.
 */
package com.fensalix.app.pojos;

public class ContactItem implements ListItem {
    public String displayName;
    public String id;
    public String phone;

    @Override // com.fensalix.app.pojos.ListItem
    public final String getId() {
        return this.id;
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final boolean isSameItem(ListItem item) {
        return (item instanceof ContactItem) && this.id.equals(((ContactItem) item).id);
    }
}

/*
 * Section header row with a title and an id, compared in two ways. equals and hashCode go by id,
 * with two nulls equal. isSameItem compares titles through Utils.objectEquals, so headers with
 * different ids but the same title count as unchanged content.
 */
package com.fensalix.app.pojos;

import com.fensalix.app.utils.Utils;

public class ContactsHeaderItem implements ListItem {
    public String title;
    public String id;

    @Override // com.fensalix.app.pojos.ListItem
    public final String getId() {
        return this.id;
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final boolean isSameItem(ListItem item) {
        return (item instanceof ContactsHeaderItem) && Utils.objectEquals(((ContactsHeaderItem) item).title, this.title);
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ContactsHeaderItem that = (ContactsHeaderItem) o;
        String id = this.id;
        String otherId = that.id;
        if (id != null) {
            return id.equals(otherId);
        }
        if (otherId == null) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.id;
        if (str != null) {
            return str.hashCode();
        }
        // A null id hashes to 0, matching equals.
        return 0;
    }
}

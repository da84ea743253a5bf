/*
 * Feed header row whose headerType is fixed at construction. getId and isSameItem ignore
 * headerType, so all headers share one id and always match.
 */
package com.fensalix.app.pojos;

public class FeedHeaderItem implements ListItem {
    public final int headerType;

    public FeedHeaderItem(int headerType) {
        this.headerType = headerType;
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final String getId() {
        return "FeedHeaderItem";
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final boolean isSameItem(ListItem item) {
        return true;
    }
}

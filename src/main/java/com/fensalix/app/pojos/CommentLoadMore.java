/*
 * Fixed-id "load more" row in a comment list. isSameItem accepts any argument as the same.
 */
package com.fensalix.app.pojos;

public class CommentLoadMore implements ListItem {
    @Override // com.fensalix.app.pojos.ListItem
    public final String getId() {
        return "CommentLoadMore";
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final boolean isSameItem(ListItem item) {
        return true;
    }
}

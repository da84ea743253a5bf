/*
 * A search row holding the query text and a history flag, with item type "searchItem".
 */
package com.fensalix.app.pojos;

import com.fensalix.app.utils.Utils;

public class PrivateMessageSearchItem extends PrivateMessageBaseItem {

    public final String query;
    public final boolean history;

    public PrivateMessageSearchItem(String query, boolean history) {
        this.query = query;
        this.history = history;
    }

    @Override
    public boolean isSameItem(PrivateMessageBaseItem other) {
        // Two search rows match when Utils.objectEquals finds their queries equal. The history
        // flag is ignored, so the same query counts as the same item whether or not it comes from
        // history.
        return other instanceof PrivateMessageSearchItem &&
                Utils.objectEquals(((PrivateMessageSearchItem) other).query, this.query);
    }

    @Override
    public String getItemType() {
        return "searchItem";
    }

}

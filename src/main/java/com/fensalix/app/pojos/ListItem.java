/*
 * Contract for list rows: a stable id plus a content comparison against another row.
 */
package com.fensalix.app.pojos;

public interface ListItem {
    String getId();

    boolean isSameItem(ListItem listItem);
}

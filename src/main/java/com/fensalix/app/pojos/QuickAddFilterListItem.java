/*
 * Plain filter list entry holding an id, a name and a selected flag, with no parceling.
 */
package com.fensalix.app.pojos;

public class QuickAddFilterListItem {

    public String id;
    public String name;
    public boolean selected;

}

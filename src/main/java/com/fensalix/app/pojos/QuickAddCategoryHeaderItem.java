/*
 * A category header row holding only a title, written to and read from a Parcel as a single
 * string.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;

public class QuickAddCategoryHeaderItem extends QuickAddCategoryBaseItem {

    public String title;

    public QuickAddCategoryHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Overrides the empty base write, so the title is the one value in the Parcel that CREATOR
        // reads back.
        dest.writeString(this.title);
    }

    public static final Creator<QuickAddCategoryHeaderItem> CREATOR = new Creator<QuickAddCategoryHeaderItem>() {
        @Override
        public QuickAddCategoryHeaderItem createFromParcel(Parcel source) {
            // Builds the header with the no-argument constructor, then sets title from the one
            // string that was written. A null title comes back as null.
            QuickAddCategoryHeaderItem item = new QuickAddCategoryHeaderItem();
            item.title = source.readString();
            return item;
        }

        @Override
        public QuickAddCategoryHeaderItem[] newArray(int size) {
            return new QuickAddCategoryHeaderItem[size];
        }
    };

    /**
     * CREATOR needs this constructor, since it fills title after construction.
     */
    public QuickAddCategoryHeaderItem() {
    }

}

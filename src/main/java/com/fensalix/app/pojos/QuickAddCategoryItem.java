/*
 * A selectable category entry with id, name, image, shop, color, size, brand and sort fields, plus
 * an enabled flag. writeToParcel and CREATOR move all ten fields through a Parcel in one shared
 * order.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;

public class QuickAddCategoryItem extends QuickAddCategoryBaseItem {

    public String id;
    public String name;
    public String imageUrl;
    public boolean enabled;
    public String shopId;
    public String shopName;
    public String color;
    public String size;
    public String sortKey;
    public String brand;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format and differs from declaration order: shopName comes
        // before shopId, and enabled comes after brand. CREATOR mirrors this exactly, so any
        // change must be made in both.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.shopName);
        dest.writeString(this.shopId);
        dest.writeString(this.color);
        dest.writeString(this.size);
        dest.writeString(this.brand);
        // enabled is stored as the int 1 for true and 0 for false.
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeString(this.sortKey);
    }

    public static final Creator<QuickAddCategoryItem> CREATOR = new Creator<QuickAddCategoryItem>() {
        @Override
        public QuickAddCategoryItem createFromParcel(Parcel source) {
            QuickAddCategoryItem item = new QuickAddCategoryItem();
            item.id = source.readString();
            item.name = source.readString();
            item.imageUrl = source.readString();
            item.shopName = source.readString();
            item.shopId = source.readString();
            item.color = source.readString();
            item.size = source.readString();
            item.brand = source.readString();
            // Only the value 1 reads back as true, matching what writeToParcel writes.
            item.enabled = source.readInt() == 1;
            item.sortKey = source.readString();
            return item;
        }

        @Override
        public QuickAddCategoryItem[] newArray(int size) {
            return new QuickAddCategoryItem[size];
        }
    };
}

/*
 * A designer filter option with an id, a name, an image url and a selected flag. All four fields
 * travel through a Parcel in the order writeToParcel sets and CREATOR repeats.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickFilterDesignerItem implements Parcelable {

    public String id;
    public String name;
    public String imageUrl;
    public boolean selected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        // selected is stored as 1 or 0, and CREATOR reads it back as true only when it is 1.
        dest.writeInt(this.selected ? 1 : 0);
    }

    public static final Creator<QuickFilterDesignerItem> CREATOR = new Creator<QuickFilterDesignerItem>() {
        @Override
        public QuickFilterDesignerItem createFromParcel(Parcel source) {
            // Builds the item with the default constructor, then fills it field by field in write
            // order. Reordering either side would shift every later value.
            QuickFilterDesignerItem item = new QuickFilterDesignerItem();
            item.id = source.readString();
            item.name = source.readString();
            item.imageUrl = source.readString();
            item.selected = source.readInt() == 1;
            return item;
        }

        @Override
        public QuickFilterDesignerItem[] newArray(int size) {
            return new QuickFilterDesignerItem[size];
        }
    };

}

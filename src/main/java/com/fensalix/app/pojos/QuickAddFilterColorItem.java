/*
 * A color filter option with an id, names, a hex code, a color group and a selected flag. It
 * passes through a Parcel with writeToParcel and CREATOR using the same order.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickAddFilterColorItem implements Parcelable {

    public String id;
    public String name;
    public String hexCode;
    public String displayName;
    public String colorGroup;
    public boolean selected;
    public String nameDe;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six fields are written, with selected before colorGroup. nameDe is not among them, so it
        // is null after a round trip through a Parcel.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.hexCode);
        dest.writeString(this.displayName);
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeString(this.colorGroup);
    }

    public static final Creator<QuickAddFilterColorItem> CREATOR = new Creator<QuickAddFilterColorItem>() {
        @Override
        public QuickAddFilterColorItem createFromParcel(Parcel source) {
            QuickAddFilterColorItem item = new QuickAddFilterColorItem();
            item.id = source.readString();
            item.name = source.readString();
            item.hexCode = source.readString();
            item.displayName = source.readString();
            // selected reads as true only for 1, mirroring the 1 or 0 written above. The read
            // order must stay in step with writeToParcel.
            item.selected = source.readInt() == 1;
            item.colorGroup = source.readString();
            return item;
        }

        @Override
        public QuickAddFilterColorItem[] newArray(int size) {
            return new QuickAddFilterColorItem[size];
        }
    };

}

/*
 * A filter sub-type made of an id and a name. It serves as the child type of QuickAddFilterType
 * groups and is parcelled with writeToParcel and CREATOR.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickAddFilterSubType implements Parcelable {

    public String id;
    public String name;
    public boolean selected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only id and name are written, so selected comes back false after a Parcel round trip.
        // CREATOR reads the two strings in this same order.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public static final Creator<QuickAddFilterSubType> CREATOR = new Creator<QuickAddFilterSubType>() {
        @Override
        public QuickAddFilterSubType createFromParcel(Parcel parcel) {
            QuickAddFilterSubType subType = new QuickAddFilterSubType();
            subType.id = parcel.readString();
            subType.name = parcel.readString();
            return subType;
        }

        @Override
        public QuickAddFilterSubType[] newArray(int size) {
            return new QuickAddFilterSubType[size];
        }
    };

}

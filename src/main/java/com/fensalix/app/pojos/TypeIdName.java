/*
 * An id and name pair with a selected flag and a separate typeId string. All four fields go
 * through a Parcel in one shared order.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeIdName implements Parcelable {

    public String id;
    public String name;
    public boolean selected;

    public String typeId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, name, selected as 1 or 0, then typeId; CREATOR reads the same sequence.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeString(this.typeId);
    }

    public static final Creator<TypeIdName> CREATOR = new Creator<TypeIdName>() {
        @Override
        public TypeIdName createFromParcel(Parcel source) {
            TypeIdName typeIdName = new TypeIdName();
            typeIdName.id = source.readString();
            typeIdName.name = source.readString();
            // Any int other than 1 reads back as false, matching the 1 or 0 written for selected.
            typeIdName.selected = source.readInt() == 1;
            typeIdName.typeId = source.readString();
            return typeIdName;
        }

        @Override
        public TypeIdName[] newArray(int size) {
            return new TypeIdName[size];
        }
    };
}

/*
 * A list of Float values that can be put in a Parcel. writeToParcel writes the whole list with
 * writeList, and CREATOR rebuilds it into a fresh instance with readList.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParcelableArrayList extends ArrayList<Float> implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this);
    }

    /**
     * The Creator is raw, so its methods return Object and Object[]. createFromParcel reads back
     * the list that writeToParcel wrote.
     */
    public static final Creator<ParcelableArrayList> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            ParcelableArrayList strList = new ParcelableArrayList();
            source.readList(strList, String.class.getClassLoader());
            return strList;
        }

        @Override
        public Object[] newArray(int size) {
            return new ParcelableArrayList[size];
        }
    };
}

/*
 * Parcelable base for quick-add category rows. It reports no special contents, and its
 * writeToParcel writes nothing, leaving the writing to subclasses that override it.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class QuickAddCategoryBaseItem implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}

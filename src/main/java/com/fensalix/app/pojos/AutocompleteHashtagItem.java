/*
 * Parcelable autocomplete suggestion for a hashtag, carrying the tag text and a frequency count.
 * Identity rests on the tag alone, because equals and hashCode compare only hashtag. Items that
 * differ only in frequency therefore collapse together in sets and maps. toString yields the raw
 * tag.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class AutocompleteHashtagItem extends AutocompleteBaseItem {
    public static final Parcelable.Creator<AutocompleteHashtagItem> CREATOR = new Parcelable.Creator<AutocompleteHashtagItem>() {
        @Override // android.os.Parcelable.Creator
        public final AutocompleteHashtagItem createFromParcel(Parcel src) {
            AutocompleteHashtagItem dest = new AutocompleteHashtagItem();
            // Read order must match writeToParcel: the string first, then the int.
            dest.hashtag = src.readString();
            dest.frequency = src.readInt();
            return dest;
        }

        @Override // android.os.Parcelable.Creator
        public final AutocompleteHashtagItem[] newArray(int size) {
            return new AutocompleteHashtagItem[size];
        }
    };
    public int frequency;
    public String hashtag;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            AutocompleteHashtagItem that = (AutocompleteHashtagItem) o;
            String hashtag = this.hashtag;
            String otherHashtag = that.hashtag;
            // Two null tags count as equal and frequency is ignored, so tag "boots" with frequency
            // 2 equals "boots" with frequency 9.
            if (hashtag != null) {
                return hashtag.equals(otherHashtag);
            }
            if (otherHashtag == null) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.hashtag;
        if (str != null) {
            return str.hashCode();
        }
        // A null tag hashes to 0, which keeps hashCode consistent with equals treating two null
        // tags as equal.
        return 0;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Returns null when no tag is set.
        return this.hashtag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hashtag);
        dest.writeInt(this.frequency);
    }
}

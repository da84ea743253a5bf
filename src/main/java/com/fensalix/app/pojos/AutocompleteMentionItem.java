/*
 * Parcelable autocomplete suggestion for mentioning a user. It holds the user's id, name, username
 * and image URLs, plus an offset and length that place the mention within text. writeToParcel and
 * the CREATOR are the only code that moves the fields in bulk, and they must keep one order. No
 * equals or hashCode is defined, so instances compare by reference.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class AutocompleteMentionItem extends AutocompleteBaseItem {
    /**
     * Fields are read back in the order writeToParcel writes them: five strings (id through
     * thumbnailUrl), then offset and length, then mentionText.
     */
    public static final Parcelable.Creator<AutocompleteMentionItem> CREATOR = new Parcelable.Creator<AutocompleteMentionItem>() {
        @Override // android.os.Parcelable.Creator
        public final AutocompleteMentionItem createFromParcel(Parcel src) {
            AutocompleteMentionItem dest = new AutocompleteMentionItem();
            dest.id = src.readString();
            dest.name = src.readString();
            dest.username = src.readString();
            dest.pictureUrl = src.readString();
            dest.thumbnailUrl = src.readString();
            dest.offset = src.readInt();
            dest.length = src.readInt();
            dest.mentionText = src.readString();
            return dest;
        }

        @Override // android.os.Parcelable.Creator
        public final AutocompleteMentionItem[] newArray(int size) {
            return new AutocompleteMentionItem[size];
        }
    };
    /**
     * offset and length are plain ints with no range check against any text, and both default to
     * 0.
     */
    public int length;
    public int offset;
    public String id;
    public String name;
    public String username;
    public String pictureUrl;
    /** The mention as typed in the text; null means "@" + username. */
    public String mentionText;
    public String thumbnailUrl;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prefers the display name. With a null name it falls back to "@" + username, which reads
        // "@null" when username is also null.
        String str = this.name;
        if (str != null) {
            return str;
        }
        return "@" + this.username;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.username);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeInt(this.offset);
        dest.writeInt(this.length);
        dest.writeString(this.mentionText);
    }
}

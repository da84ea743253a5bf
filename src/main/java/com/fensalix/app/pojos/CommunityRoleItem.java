/*
 * Parcelable community role made of an id, a name and three permission values stored as ints.
 * writeToParcel and the CREATOR must keep the same layout: four ints in the order roleId, canPost,
 * canModerate, canInvite, then the name.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityRoleItem implements Parcelable {
    public static final Parcelable.Creator<CommunityRoleItem> CREATOR = new Parcelable.Creator<CommunityRoleItem>() {
        @Override // android.os.Parcelable.Creator
        public final CommunityRoleItem createFromParcel(Parcel source) {
            CommunityRoleItem dest = new CommunityRoleItem();
            dest.roleId = source.readInt();
            // The parcel code maps no permission to a boolean, so whatever int was written is read
            // back unchanged.
            dest.canPost = source.readInt();
            dest.canModerate = source.readInt();
            dest.canInvite = source.readInt();
            dest.name = source.readString();
            return dest;
        }

        @Override // android.os.Parcelable.Creator
        public final CommunityRoleItem[] newArray(int size) {
            return new CommunityRoleItem[size];
        }
    };
    public int canInvite;
    public int canModerate;
    public int canPost;
    public String name;
    public int roleId;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.roleId);
        dest.writeInt(this.canPost);
        dest.writeInt(this.canModerate);
        dest.writeInt(this.canInvite);
        dest.writeString(this.name);
    }
}

/*
 * Collects the content and targets of a post: up to five stickers, text fields, a shared flag, a
 * main group and an optional secondary group, and challenge data. As a Parcelable it can cross
 * Android component boundaries. writeToParcel and CREATOR move the fields in one fixed order.
 * isEmpty tells whether any of its content fields is set.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.fensalix.app.groups.data.Group;

public class PostInfo implements Parcelable {

    public StickerInfo sticker1;
    public StickerInfo sticker2;
    public StickerInfo sticker3;
    public StickerInfo sticker4;
    public StickerInfo sticker5;
    public String caption;
    public String title;
    public String link;
    public String date;
    public boolean shared;
    public String tag;
    public Group group;
    public String groupName;
    public Group secondaryGroup;
    public String summary;
    public String localId;
    public boolean isChallenge;
    public String challengeId;
    public String publicCombinationId;

    public PostInfo(String caption) {
        this.caption = caption;
    }

    /**
     * Returns true only when every field checked here is null. link, groupName, secondaryGroup,
     * localId, the challenge fields and shared are not consulted, so a PostInfo holding only a
     * link still counts as empty.
     */
    public boolean isEmpty() {
        return caption == null &&
                title == null &&
                date == null &&
                tag == null &&
                group == null &&
                summary == null &&
                sticker1 == null &&
                sticker2 == null &&
                sticker3 == null &&
                sticker4 == null &&
                sticker5 == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format, and CREATOR reads fields in exactly this sequence.
        // Adding or moving a field means changing both places together; otherwise every later
        // field is read from the wrong position.
        dest.writeParcelable(this.sticker1, 0);
        dest.writeParcelable(this.sticker2, 0);
        dest.writeParcelable(this.sticker3, 0);
        dest.writeParcelable(this.sticker4, 0);
        dest.writeParcelable(this.sticker5, 0);
        dest.writeString(this.caption);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.date);
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        dest.writeInt(this.shared ? 1 : 0);
        dest.writeString(this.tag);
        dest.writeParcelable(this.group, 0);
        dest.writeString(this.groupName);
        dest.writeString(this.summary);
        dest.writeParcelable(this.secondaryGroup, 0);
        dest.writeString(this.localId);
        dest.writeInt(this.isChallenge ? 1 : 0);
        dest.writeString(this.challengeId);
        dest.writeString(this.publicCombinationId);
    }

    /** An outfit made for a challenge, which posts to that challenge. */
    public boolean isChallengeOutfit() {
        return isChallenge;
    }

    public static final Creator<PostInfo> CREATOR = new Creator<PostInfo>() {
        @Override
        public PostInfo createFromParcel(Parcel source) {
            // Starts from the no-argument constructor, so caption stays null until it is read back
            // below.
            PostInfo postInfo = new PostInfo();
            postInfo.sticker1 = source.readParcelable(StickerInfo.class.getClassLoader());
            postInfo.sticker2 = source.readParcelable(StickerInfo.class.getClassLoader());
            postInfo.sticker3 = source.readParcelable(StickerInfo.class.getClassLoader());
            postInfo.sticker4 = source.readParcelable(StickerInfo.class.getClassLoader());
            postInfo.sticker5 = source.readParcelable(StickerInfo.class.getClassLoader());
            postInfo.caption = source.readString();
            postInfo.title = source.readString();
            postInfo.link = source.readString();
            postInfo.date = source.readString();
            postInfo.shared = source.readInt() != 0;
            postInfo.tag = source.readString();
            postInfo.group = source.readParcelable(Group.class.getClassLoader());
            postInfo.groupName = source.readString();
            postInfo.summary = source.readString();
            postInfo.secondaryGroup = source.readParcelable(Group.class.getClassLoader());
            postInfo.localId = source.readString();
            postInfo.isChallenge = source.readInt() != 0;
            postInfo.challengeId = source.readString();
            postInfo.publicCombinationId = source.readString();
            return postInfo;
        }

        @Override
        public PostInfo[] newArray(int size) {
            return new PostInfo[size];
        }
    };

    /**
     * CREATOR needs this constructor; it leaves every field at its Java default.
     */
    public PostInfo() {
    }

}

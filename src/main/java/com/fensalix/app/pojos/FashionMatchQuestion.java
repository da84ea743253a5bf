package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class FashionMatchQuestion implements Parcelable {
    /**
     * Read order must mirror writeToParcel: six ints (id, position, type, weight, minAnswers,
     * maxAnswers), then text and hint, then the six ints and two keys of the options. Changing one
     * side without the other shifts every later field.
     */
    public static final Creator<FashionMatchQuestion> CREATOR = new Creator<FashionMatchQuestion>() {
        @Override // android.os.Parcelable.Creator
        public final FashionMatchQuestion createFromParcel(Parcel source) {
            FashionMatchQuestion dest = new FashionMatchQuestion();
            dest.id = source.readInt();
            dest.position = source.readInt();
            dest.type = source.readInt();
            dest.weight = source.readInt();
            dest.minAnswers = source.readInt();
            dest.maxAnswers = source.readInt();
            dest.text = source.readString();
            dest.hint = source.readString();
            dest.category = source.readInt();
            dest.titleResId = source.readInt();
            dest.optionATextResId = source.readInt();
            dest.optionBTextResId = source.readInt();
            dest.optionAImageResId = source.readInt();
            dest.optionBImageResId = source.readInt();
            dest.optionAKey = source.readString();
            dest.optionBKey = source.readString();
            return dest;
        }

        @Override // android.os.Parcelable.Creator
        public final FashionMatchQuestion[] newArray(int size) {
            return new FashionMatchQuestion[size];
        }
    };
    public int id;
    public int maxAnswers;
    public int minAnswers;
    public int position;
    public int type;
    public int weight;
    public String text;
    public String hint;
    /** The layout of the two options: 0 images with labels, 1 and 2 full-width images. */
    public int category;
    public int titleResId;
    public int optionATextResId;
    public int optionBTextResId;
    public int optionAImageResId;
    public int optionBImageResId;
    /** The answers the two options give. */
    public String optionAKey;
    public String optionBKey;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.position);
        dest.writeInt(this.type);
        dest.writeInt(this.weight);
        dest.writeInt(this.minAnswers);
        dest.writeInt(this.maxAnswers);
        dest.writeString(this.text);
        dest.writeString(this.hint);
        dest.writeInt(this.category);
        dest.writeInt(this.titleResId);
        dest.writeInt(this.optionATextResId);
        dest.writeInt(this.optionBTextResId);
        dest.writeInt(this.optionAImageResId);
        dest.writeInt(this.optionBImageResId);
        dest.writeString(this.optionAKey);
        dest.writeString(this.optionBKey);
    }
}

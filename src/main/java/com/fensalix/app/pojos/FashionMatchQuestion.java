package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class FashionMatchQuestion implements Parcelable {
    /**
     * Read order must mirror writeToParcel: six ints (id, position, type, weight, minAnswers,
     * maxAnswers), then text and hint. Changing one side without the other shifts every later
     * field.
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
    }
}

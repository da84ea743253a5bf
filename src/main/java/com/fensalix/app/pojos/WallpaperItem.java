/*
 * Holds one wallpaper entry's id, title, image URL and raw type string, maps that string onto a
 * WallpaperType, and writes itself to a Parcel so it can pass between Android components.
 * writeToParcel and CREATOR must handle the four strings in the same order, and uniqueId is not
 * among them, so a copy rebuilt from a parcel has a null uniqueId.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.fensalix.app.obletix.data.WallpaperType;

public class WallpaperItem implements Parcelable {

    public String id, title, imageUrl, type;
    // Set to a fresh random value on every load; not parceled.
    public String uniqueId;

    /**
     * Returns null for a null type and for any string other than the three known ones, so callers
     * must handle null; for example "template" gives TEMPLATE.
     */
    public final WallpaperType getType() {
        if (type == null) return null;

        switch (type) {
            case "wallpaper":
                return WallpaperType.FENSALIX;
            case "template":
                return WallpaperType.TEMPLATE;
            case "user":
                return WallpaperType.USER;
            default:
                return null;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel field by field (id, title, imageUrl, type),
        // or the fields are read back into the wrong slots.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.type);
    }

    public static final Creator<WallpaperItem> CREATOR =
            new Creator<WallpaperItem>() {
                @Override
                public WallpaperItem createFromParcel(Parcel in) {
                    WallpaperItem wallpaper = new WallpaperItem();
                    wallpaper.id = in.readString();
                    wallpaper.title = in.readString();
                    wallpaper.imageUrl = in.readString();
                    wallpaper.type = in.readString();
                    return wallpaper;
                }

                @Override
                public WallpaperItem[] newArray(int size) {
                    return new WallpaperItem[size];
                }
            };
}

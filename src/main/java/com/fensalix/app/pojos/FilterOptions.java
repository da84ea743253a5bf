/*
 * Parcelable bundle of search and filter settings: text, category, sort, price range, page,
 * radius, several string lists and two parcelable filter items. The write and read pair defines
 * the serialized layout. clone reuses that pair by writing to a parcel, marshalling to bytes and
 * reading a new instance back, so anything outside the layout is also absent from a clone. reset
 * restores only the general search fields.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilterOptions implements Parcelable, Cloneable {
    public static final Parcelable.Creator<FilterOptions> CREATOR = new Parcelable.Creator<FilterOptions>() {
        @Override // android.os.Parcelable.Creator
        public final FilterOptions createFromParcel(Parcel source) {
            FilterOptions dest = new FilterOptions();
            dest.searchText = source.readString();
            dest.category = source.readString();
            dest.sortOrder = source.readString();
            dest.priceRange = source.readString();
            dest.page = source.readInt();
            dest.radius = source.readInt();
            // Fills the lists the new instance already holds. The list fields are final and
            // created at construction, so they cannot be replaced.
            source.readStringList(dest.colors);
            source.readStringList(dest.brands);
            source.readStringList(dest.sizes);
            source.readStringList(dest.styles);
            dest.minRating = source.readInt();
            // Either filter item may be null, since writeParcelable and readParcelable carry a
            // null value through.
            dest.colorFilter = (QuickAddFilterColorItem) source.readParcelable(QuickAddFilterColorItem.class.getClassLoader());
            dest.designerFilter = (QuickFilterDesignerItem) source.readParcelable(QuickAddFilterColorItem.class.getClassLoader());
            source.readStringList(dest.subTypeIds);
            source.readStringList(dest.colorIds);
            source.readStringList(dest.shopIds);
            source.readStringList(dest.designerIds);
            dest.minPrice = source.readInt();
            dest.maxPrice = source.readInt();
            dest.sortIndex = source.readInt();
            return dest;
        }

        @Override // android.os.Parcelable.Creator
        public final FilterOptions[] newArray(int size) {
            return new FilterOptions[size];
        }
    };
    public QuickAddFilterColorItem colorFilter;
    public QuickFilterDesignerItem designerFilter;
    public String searchText = "";
    public String category = "";
    public String sortOrder = "";
    public String priceRange = "";
    public int page = 1;
    public int radius = 250;
    public final ArrayList<String> colors = new ArrayList<>();
    public final ArrayList<String> brands = new ArrayList<>();
    public final ArrayList<String> sizes = new ArrayList<>();
    public final ArrayList<String> styles = new ArrayList<>();
    public int minRating = 0;
    /**
     * Not part of the parcel layout, so a clone or a restored instance starts it at 0.
     */
    public int selectedOption = 0;
    // Quick-add item filter (ParseUtils): ids to match, price bounds (1 and 250 leave a side
    // open) and the sort (0 newest first, 1 price high to low, 2 price low to high).
    public final ArrayList<String> subTypeIds = new ArrayList<>();
    public final ArrayList<String> colorIds = new ArrayList<>();
    public final ArrayList<String> shopIds = new ArrayList<>();
    public final ArrayList<String> designerIds = new ArrayList<>();
    public int minPrice = 1;
    public int maxPrice = 250;
    public int sortIndex = 0;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.searchText);
        dest.writeString(this.category);
        dest.writeString(this.sortOrder);
        dest.writeString(this.priceRange);
        dest.writeInt(this.page);
        dest.writeInt(this.radius);
        dest.writeStringList(this.colors);
        dest.writeStringList(this.brands);
        dest.writeStringList(this.sizes);
        dest.writeStringList(this.styles);
        dest.writeInt(this.minRating);
        dest.writeParcelable(this.colorFilter, flags);
        dest.writeParcelable(this.designerFilter, flags);
        dest.writeStringList(this.subTypeIds);
        dest.writeStringList(this.colorIds);
        dest.writeStringList(this.shopIds);
        dest.writeStringList(this.designerIds);
        dest.writeInt(this.minPrice);
        dest.writeInt(this.maxPrice);
        dest.writeInt(this.sortIndex);
    }

    /**
     * Leaves colorFilter, designerFilter, selectedOption, the four id lists, minPrice, maxPrice
     * and sortIndex as they are. A new FilterOptions gives every default.
     */
    public final void reset() {
        this.colors.clear();
        this.brands.clear();
        this.sizes.clear();
        this.styles.clear();
        this.searchText = "";
        this.priceRange = "";
        this.category = "";
        this.sortOrder = "";
        this.page = 1;
        this.radius = 250;
        this.minRating = 0;
    }

    @Override // java.lang.Object
    public final Object clone() {
        // Round-tripping through a parcel yields a copy with its own lists and freshly created
        // filter items, not references to this instance's.
        Parcel initialParcel = Parcel.obtain();
        writeToParcel(initialParcel, 0);
        byte[] bytes = initialParcel.marshall();
        initialParcel.recycle();
        Parcel clonedParcel = Parcel.obtain();
        clonedParcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the data position at the end, so it must be rewound to 0 before the
        // CREATOR reads.
        clonedParcel.setDataPosition(0);
        FilterOptions copy = CREATOR.createFromParcel(clonedParcel);
        clonedParcel.recycle();
        return copy;
    }
}

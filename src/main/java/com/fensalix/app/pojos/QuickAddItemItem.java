/*
 * Models one shop item: catalog data such as price, shop, designer and type; size and margin
 * numbers with a layer key; and per-user state such as liked, added and bought marks. Identity is
 * the id alone, which equals, hashCode and the DiffUtil callback's areItemsTheSame all use.
 * areContentsTheSame compares the shown fields to decide whether a list row must be rebound.
 * writeToParcel and CREATOR share one fixed field order, and CREATOR starts from the int
 * constructor because labels and visible are read from the Parcel anyway.
 */
package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Date;

public class QuickAddItemItem implements Parcelable {

    /**
     * Lets a RecyclerView DiffUtil tell whether two entries are the same item and whether that
     * item's shown data changed.
     */
    public static final DiffUtil.ItemCallback<QuickAddItemItem> ITEM_CALLBACK = new DiffUtil.ItemCallback<QuickAddItemItem>() {
        @Override
        public boolean areItemsTheSame(QuickAddItemItem oldItem, QuickAddItemItem newItem) {
            // The same item means the same id. The old item's id must be non-null, or this call
            // throws NullPointerException.
            return oldItem.id.equals(newItem.id);
        }

        // Treats two nulls as equal and a single null as unequal; otherwise it falls back to
        // equals.
        private boolean areNullableEqual(Object o, Object l) {
            if (o == null && l == null)
                return true;
            if (o == null || l == null)
                return false;
            return o.equals(l);
        }

        @Override
        public boolean areContentsTheSame(QuickAddItemItem oldItem, QuickAddItemItem newItem) {
            // Any difference in these fields makes DiffUtil rebind the row, while a change only in
            // a field not listed here, such as liked or width, leaves the row as it was. price and
            // oldPrice compare with ==, so 19.99f against 19.99f counts as unchanged.
            return areNullableEqual(oldItem.createdAt, newItem.createdAt) &&
                    oldItem.added == newItem.added &&
                    oldItem.addCnt == newItem.addCnt &&
                    areNullableEqual(oldItem.imageNoBorderUrl, newItem.imageNoBorderUrl) &&
                    oldItem.hasOwner() == newItem.hasOwner() &&
                    areNullableEqual(oldItem.owner, newItem.owner) &&
                    areNullableEqual(oldItem.name, newItem.name) &&
                    oldItem.price == newItem.price &&
                    oldItem.oldPrice == newItem.oldPrice &&
                    areNullableEqual(oldItem.currency, newItem.currency) &&
                    areNullableEqual(oldItem.displayNameDesigner, newItem.displayNameDesigner) &&
                    areNullableEqual(oldItem.shopDisplayName, newItem.shopDisplayName) &&
                    areNullableEqual(oldItem.buyer, newItem.buyer);
        }

    };

    /**
     * The item's identity: equals, hashCode and areItemsTheSame compare only this field.
     */
    public String id;
    public Date createdAt;
    public Date sortDate;
    public float price;
    public float oldPrice;
    public String name;
    public String shopDisplayName;
    public String shopId;
    public String imageNoBorderUrl;
    public String imageSingleItemViewUrl;
    public String imageIphone;
    /**
     * getLayerTokenName maps the values "layer1" to "layer5"; MeOutfitItem.setLayer uses the same
     * keys.
     */
    public String layerKey;
    public boolean liked;
    public boolean flagged;
    public int orgWidth;
    public int orgHeight;
    public int width;
    public int height;
    public int marginX;
    public int marginY;
    public boolean hideLayer3;
    public String likeId;
    public Date likeCreatedAt;
    public String addBoughtId;
    public Date addBoughtUpdatedAt;
    public boolean added;
    /**
     * Raw list that addLabel fills with strings. It crosses the Parcel as a string list, and the
     * no-argument constructor creates it empty.
     */
    public ArrayList labels;
    public String productUrl;
    public String typeId;
    public String colorId;
    public String displayNameDesigner;
    public String designerId;
    public String shippingCosts;
    public String returnCosts;
    public String ownerId;
    public UserItem owner;
    public String typeDisplayName;
    public String type;
    public String subTypeDisplayName;
    public String currency;
    public int socialLikeCnt;
    public int socialCommentCnt;
    public String description;
    public String note;
    public int addCnt;
    public String likeUserId;
    public String sizeInfo;
    public String materialInfo;
    public boolean onSale;
    public boolean visible;
    public UserItem buyer;
    // Name and tracking flag of the item within a cached feed outfit (FeedDataSource).
    public String aiaName;
    public boolean aiaTrackable;
    // Filled from the Parse item (TransformUtils).
    public String designerName;
    public String typeNameDe;
    public UserItem shopProfile;
    public String title;

    /**
     * Starts labels as an empty list so addLabel can append right away, and marks the item visible
     * by default.
     */
    public QuickAddItemItem() {
        this.labels = new ArrayList();
        this.visible = true;
    }

    /**
     * Appends without checking for duplicates. labels must be non-null; the int constructor leaves
     * it null until CREATOR sets it.
     */
    public void addLabel(String label) {
        this.labels.add(label);
    }

    /**
     * Maps layerKey "layer1" through "layer5" to MyTokens_Layer1 through MyTokens_Layer5; for
     * example, "layer3" gives "MyTokens_Layer3". Any other key returns null, and a null layerKey
     * throws NullPointerException from the string switch.
     */
    public String getLayerTokenName() {
        switch (this.layerKey) {
            case "layer1":
                return "MyTokens_Layer1";
            case "layer2":
                return "MyTokens_Layer2";
            case "layer3":
                return "MyTokens_Layer3";
            case "layer4":
                return "MyTokens_Layer4";
            case "layer5":
                return "MyTokens_Layer5";
            default:
                return null;

        }
    }

    /**
     * An item counts as owned when ownerId is set, even if the owner object is still null.
     */
    public boolean hasOwner() {
        return ownerId != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuickAddItemItem that = (QuickAddItemItem) o;

        // Equality rests on id alone, and two items with null ids are equal. hashCode returns 0
        // for a null id, so the two methods stay consistent.
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out flagged, labels, productUrl, designerId, likeUserId,
        // the size, material and sale fields, buyer and the fields declared after it, so it is not
        // a full dump.
        return "QuickAddItemItem{" +
                "id='" + id + '\'' +
                ", createdAt=" + createdAt +
                ", sortDate=" + sortDate +
                ", price=" + price +
                ", oldPrice=" + oldPrice +
                ", name='" + name + '\'' +
                ", shopDisplayName='" + shopDisplayName + '\'' +
                ", shopId='" + shopId + '\'' +
                ", imageNoBorderUrl='" + imageNoBorderUrl + '\'' +
                ", imageSingleItemViewUrl='" + imageSingleItemViewUrl + '\'' +
                ", imageIphone='" + imageIphone + '\'' +
                ", layerKey='" + layerKey + '\'' +
                ", liked=" + liked +
                ", orgWidth=" + orgWidth +
                ", orgHeight=" + orgHeight +
                ", width=" + width +
                ", height=" + height +
                ", marginX=" + marginX +
                ", marginY=" + marginY +
                ", hideLayer3=" + hideLayer3 +
                ", likeId='" + likeId + '\'' +
                ", likeCreatedAt=" + likeCreatedAt +
                ", addBoughtId='" + addBoughtId + '\'' +
                ", addBoughtUpdatedAt=" + addBoughtUpdatedAt +
                ", added=" + added +
                ", typeId='" + typeId + '\'' +
                ", colorId='" + colorId + '\'' +
                ", displayNameDesigner='" + displayNameDesigner + '\'' +
                ", shippingCosts='" + shippingCosts + '\'' +
                ", returnCosts='" + returnCosts + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", owner=" + owner +
                ", typeDisplayName='" + typeDisplayName + '\'' +
                ", type='" + type + '\'' +
                ", subTypeDisplayName='" + subTypeDisplayName + '\'' +
                ", currency='" + currency + '\'' +
                ", socialLikeCnt=" + socialLikeCnt +
                ", socialCommentCnt=" + socialCommentCnt +
                ", description='" + description + '\'' +
                ", addCnt=" + addCnt +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format, and CREATOR reads it back one for one.
        // createdAt, sortDate, likeCreatedAt, addBoughtUpdatedAt, productUrl, owner, note, buyer
        // and aiaName through title are not written, so they come back at their defaults.
        dest.writeString(this.id);
        dest.writeFloat(this.price);
        dest.writeFloat(this.oldPrice);
        dest.writeString(this.name);
        dest.writeString(this.shopDisplayName);
        dest.writeString(this.shopId);
        dest.writeString(this.imageNoBorderUrl);
        dest.writeString(this.imageSingleItemViewUrl);
        dest.writeString(this.imageIphone);
        dest.writeString(this.layerKey);
        // Each boolean goes as a single byte, 1 or 0, and reads back as true for any nonzero byte.
        dest.writeByte((byte) (this.liked ? 1 : 0));
        dest.writeByte((byte) (this.flagged ? 1 : 0));
        dest.writeInt(this.orgWidth);
        dest.writeInt(this.orgHeight);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.marginX);
        dest.writeInt(this.marginY);
        dest.writeByte((byte) (this.hideLayer3 ? 1 : 0));
        dest.writeString(this.likeId);
        dest.writeString(this.addBoughtId);
        dest.writeByte((byte) (this.added ? 1 : 0));
        // labels is written as a string list, so it must hold only strings. A null list is written
        // as null, and createStringArrayList reads it back as null.
        dest.writeStringList(this.labels);
        dest.writeString(this.typeId);
        dest.writeString(this.colorId);
        dest.writeString(this.displayNameDesigner);
        dest.writeString(this.designerId);
        dest.writeString(this.shippingCosts);
        dest.writeString(this.returnCosts);
        dest.writeString(this.ownerId);
        dest.writeString(this.typeDisplayName);
        dest.writeString(this.type);
        dest.writeString(this.subTypeDisplayName);
        dest.writeString(this.currency);
        dest.writeInt(this.socialLikeCnt);
        dest.writeInt(this.socialCommentCnt);
        dest.writeString(this.description);
        dest.writeInt(this.addCnt);
        dest.writeString(this.likeUserId);
        dest.writeString(this.sizeInfo);
        dest.writeString(this.materialInfo);
        dest.writeByte((byte) (this.onSale ? 1 : 0));
        dest.writeByte((byte) (this.visible ? 1 : 0));
    }

    public static final Creator<QuickAddItemItem> CREATOR = new Creator<QuickAddItemItem>() {
        @Override
        public QuickAddItemItem createFromParcel(Parcel source) {
            // Uses the int constructor, which skips the empty labels list and visible=true, since
            // both are overwritten from the Parcel below.
            QuickAddItemItem item = new QuickAddItemItem(0);
            item.id = source.readString();
            item.price = source.readFloat();
            item.oldPrice = source.readFloat();
            item.name = source.readString();
            item.shopDisplayName = source.readString();
            item.shopId = source.readString();
            item.imageNoBorderUrl = source.readString();
            item.imageSingleItemViewUrl = source.readString();
            item.imageIphone = source.readString();
            item.layerKey = source.readString();
            item.liked = source.readByte() != 0;
            item.flagged = source.readByte() != 0;
            item.orgWidth = source.readInt();
            item.orgHeight = source.readInt();
            item.width = source.readInt();
            item.height = source.readInt();
            item.marginX = source.readInt();
            item.marginY = source.readInt();
            item.hideLayer3 = source.readByte() != 0;
            item.likeId = source.readString();
            item.addBoughtId = source.readString();
            item.added = source.readByte() != 0;
            item.labels = source.createStringArrayList();
            item.typeId = source.readString();
            item.colorId = source.readString();
            item.displayNameDesigner = source.readString();
            item.designerId = source.readString();
            item.shippingCosts = source.readString();
            item.returnCosts = source.readString();
            item.ownerId = source.readString();
            item.typeDisplayName = source.readString();
            item.type = source.readString();
            item.subTypeDisplayName = source.readString();
            item.currency = source.readString();
            item.socialLikeCnt = source.readInt();
            item.socialCommentCnt = source.readInt();
            item.description = source.readString();
            item.addCnt = source.readInt();
            item.likeUserId = source.readString();
            item.sizeInfo = source.readString();
            item.materialInfo = source.readString();
            item.onSale = source.readByte() != 0;
            // visible is read last, matching its place at the end of writeToParcel. Any new field
            // must go at the same position in both methods.
            item.visible = source.readByte() != 0;
            return item;
        }

        @Override
        public QuickAddItemItem[] newArray(int size) {
            return new QuickAddItemItem[size];
        }
    };

    // Leaves every field at its default; used when restoring from a Parcel.
    public QuickAddItemItem(int i) {
    }


}

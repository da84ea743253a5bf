/*
 * Feed entry for a single product, wrapping a QuickAddItemItem alongside the FeedItem post fields.
 * copy starts from the int constructor, fills base fields through copyFrom, then rebuilds the
 * quick-add item field by field. The copy's quick-add fields can then be reassigned without
 * touching the original. Nested objects such as owner, labels and user3 remain shared. isSameItem
 * treats two rows as equal content when their quick-add items agree on added.
 */
package com.fensalix.app.pojos;

public class FeedItemItem extends FeedItem {
    public String category;
    public QuickAddItemItem quickAddItem;
    public String title2;
    public UserItem user3;
    public String description;
    public String imageUrl3;
    // Columns of the local feed table (FeedDataSource); user3 is resolved from addedById.
    public String quickAddItemId;
    public String itemImageUrl;
    public String layerKey;
    public String addedById;
    /** Group the item was shared in, if any. */
    public String groupId;

    /**
     * This runs FeedItem's default constructor and so starts with an empty mentions list, unlike
     * the int constructor.
     */
    public FeedItemItem() {
    }

    /**
     * Leaves mentions null. copy relies on this and then fills every base field, mentions
     * included, through copyFrom.
     */
    public FeedItemItem(int i) {
        super(0);
    }

    public final boolean hasUser() {
        return this.user3 != null;
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final boolean isSameItem(ListItem item) {
        if (!(item instanceof FeedItemItem)) {
            return false;
        }
        // Both items need a non-null quickAddItem. Only added is compared, so a change to price or
        // likes alone leaves the content equal.
        QuickAddItemItem quickAddItem = ((FeedItemItem) item).quickAddItem;
        return quickAddItem.added == this.quickAddItem.added;
    }

    @Override // com.fensalix.app.pojos.FeedItem
    public final FeedItem copy() {
        FeedItemItem that = new FeedItemItem(0);
        that.copyFrom(this);
        that.description = this.description;
        QuickAddItemItem original = this.quickAddItem;
        // A fresh QuickAddItemItem instead of the same reference, so changing added or liked on
        // the copy does not alter the original entry.
        QuickAddItemItem itemCopy = new QuickAddItemItem(0);
        itemCopy.id = original.id;
        itemCopy.createdAt = original.createdAt;
        itemCopy.sortDate = original.sortDate;
        itemCopy.price = original.price;
        itemCopy.oldPrice = original.oldPrice;
        itemCopy.name = original.name;
        itemCopy.shopDisplayName = original.shopDisplayName;
        itemCopy.shopId = original.shopId;
        itemCopy.imageNoBorderUrl = original.imageNoBorderUrl;
        itemCopy.imageSingleItemViewUrl = original.imageSingleItemViewUrl;
        itemCopy.imageIphone = original.imageIphone;
        itemCopy.layerKey = original.layerKey;
        itemCopy.liked = original.liked;
        itemCopy.flagged = original.flagged;
        itemCopy.orgWidth = original.orgWidth;
        itemCopy.orgHeight = original.orgHeight;
        itemCopy.width = original.width;
        itemCopy.height = original.height;
        itemCopy.marginX = original.marginX;
        itemCopy.marginY = original.marginY;
        itemCopy.hideLayer3 = original.hideLayer3;
        itemCopy.likeId = original.likeId;
        itemCopy.likeCreatedAt = original.likeCreatedAt;
        itemCopy.addBoughtId = original.addBoughtId;
        itemCopy.addBoughtUpdatedAt = original.addBoughtUpdatedAt;
        itemCopy.added = original.added;
        // Reference copy; labels stays shared between both quick-add items.
        itemCopy.labels = original.labels;
        itemCopy.typeId = original.typeId;
        itemCopy.colorId = original.colorId;
        itemCopy.displayNameDesigner = original.displayNameDesigner;
        itemCopy.designerId = original.designerId;
        itemCopy.shippingCosts = original.shippingCosts;
        itemCopy.returnCosts = original.returnCosts;
        itemCopy.ownerId = original.ownerId;
        itemCopy.owner = original.owner;
        itemCopy.typeDisplayName = original.typeDisplayName;
        itemCopy.type = original.type;
        itemCopy.subTypeDisplayName = original.subTypeDisplayName;
        itemCopy.currency = original.currency;
        itemCopy.socialLikeCnt = original.socialLikeCnt;
        itemCopy.socialCommentCnt = original.socialCommentCnt;
        itemCopy.description = original.description;
        itemCopy.note = original.note;
        itemCopy.addCnt = original.addCnt;
        itemCopy.likeUserId = original.likeUserId;
        itemCopy.sizeInfo = original.sizeInfo;
        itemCopy.materialInfo = original.materialInfo;
        itemCopy.onSale = original.onSale;
        itemCopy.visible = original.visible;
        itemCopy.buyer = original.buyer;
        that.quickAddItem = itemCopy;
        that.title2 = this.title2;
        that.category = this.category;
        // user3 and the other object fields below are shared with the original, not cloned.
        that.user3 = this.user3;
        that.imageUrl3 = this.imageUrl3;
        that.quickAddItemId = this.quickAddItemId;
        that.itemImageUrl = this.itemImageUrl;
        that.layerKey = this.layerKey;
        that.addedById = this.addedById;
        that.groupId = this.groupId;
        return that;
    }
}

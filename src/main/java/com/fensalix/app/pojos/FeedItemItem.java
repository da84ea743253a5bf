package com.fensalix.app.pojos;

public class FeedItemItem extends FeedItem {
    public String category;
    public QuickAddItemItem quickAddItem;
    public String title2;
    public UserItem user3;
    public String description;
    public String imageUrl3;

    public FeedItemItem() {
    }

    public FeedItemItem(int i) {
        super(0);
    }

    /**
     * Checks user3, not the inherited user field.
     */
    public final boolean hasUser() {
        return this.user3 != null;
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final boolean isSameItem(ListItem item) {
        if (!(item instanceof FeedItemItem)) {
            return false;
        }
        QuickAddItemItem quickAddItem = ((FeedItemItem) item).quickAddItem;
        QuickAddItemItem quickAddItem2 = this.quickAddItem;
        return quickAddItem.added == quickAddItem2.added;
    }

    @Override // com.fensalix.app.pojos.FeedItem
    public final FeedItem copy() {
        FeedItemItem that = new FeedItemItem(0);
        that.copyFrom(this);
        that.description = this.description;
        QuickAddItemItem original = this.quickAddItem;
        QuickAddItemItem itemCopy = new QuickAddItemItem(0);
        itemCopy.id = original.id;
        itemCopy.name = original.name;
        itemCopy.brand = original.brand;
        itemCopy.imageUrl = original.imageUrl;
        itemCopy.thumbnailUrl = original.thumbnailUrl;
        itemCopy.category = original.category;
        itemCopy.subCategory = original.subCategory;
        itemCopy.color = original.color;
        itemCopy.price = original.price;
        itemCopy.currency = original.currency;
        itemCopy.shopUrl = original.shopUrl;
        itemCopy.shopName = original.shopName;
        itemCopy.description = original.description;
        itemCopy.gender = original.gender;
        itemCopy.size = original.size;
        itemCopy.material = original.material;
        itemCopy.season = original.season;
        itemCopy.style = original.style;
        itemCopy.pattern = original.pattern;
        itemCopy.createdAt = original.createdAt;
        itemCopy.updatedAt = original.updatedAt;
        itemCopy.userId = original.userId;
        itemCopy.userName = original.userName;
        itemCopy.userImageUrl = original.userImageUrl;
        itemCopy.addCount = original.addCount;
        itemCopy.added = original.added;
        itemCopy.liked = original.liked;
        itemCopy.likeCount = original.likeCount;
        itemCopy.saved = original.saved;
        itemCopy.saveCount = original.saveCount;
        itemCopy.visible = original.visible;
        itemCopy.sponsored = original.sponsored;
        itemCopy.featured = original.featured;
        itemCopy.outOfStock = original.outOfStock;
        itemCopy.salePrice = original.salePrice;
        itemCopy.discount = original.discount;
        itemCopy.externalId = original.externalId;
        itemCopy.sourceUrl = original.sourceUrl;
        itemCopy.affiliateUrl = original.affiliateUrl;
        // Reference copy; tags stays shared between both quick-add items.
        itemCopy.tags = original.tags;
        itemCopy.position = original.position;
        itemCopy.width = original.width;
        itemCopy.height = original.height;
        itemCopy.rotation = original.rotation;
        itemCopy.scale = original.scale;
        itemCopy.layer = original.layer;
        itemCopy.backgroundRemoved = original.backgroundRemoved;
        itemCopy.originalImageUrl = original.originalImageUrl;
        itemCopy.maskUrl = original.maskUrl;
        itemCopy.status = original.status;
        that.quickAddItem = itemCopy;
        that.title2 = this.title2;
        that.category = this.category;
        that.user3 = this.user3;
        that.imageUrl3 = this.imageUrl3;
        return that;
    }
}

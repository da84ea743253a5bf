/*
 * Feed entry for an outfit post, carrying its own display fields, five slot items, five layer ids
 * and items, and contest and reshare data. Lists compare outfits in two ways. DIFF_CALLBACK
 * matches rows by outfitId and compares displayed strings plus rank. isSameItem compares like,
 * save, sponsorship, feature, rating and rank state. copy starts from the FeedItem copy
 * constructor and then copies each field this class declares by reference.
 */
package com.fensalix.app.pojos;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Date;
import java.util.Objects;

public class FeedItemOutfit extends FeedItem {
    public static final DiffUtil.ItemCallback<FeedItemOutfit> DIFF_CALLBACK = new DiffUtil.ItemCallback<FeedItemOutfit>() {
        // Null-safe string match: (null, null) gives true, ("a", null) gives false and ("a", "a")
        // gives true.
        private boolean areStringsEqual(String str1, String str2) {
            if (str1 == null && str2 == null) {
                return true;
            }
            if (str1 != null && str2 != null) {
                return str1.equals(str2);
            }
            return false;
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areItemsTheSame(FeedItemOutfit oldItem, FeedItemOutfit newItem) {
            // Identity is outfitId alone, not FeedItem.id, and the old item's outfitId must be
            // non-null.
            return oldItem.outfitId.equals(newItem.outfitId);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areContentsTheSame(FeedItemOutfit oldItem, FeedItemOutfit newItem) {
            // Compares seven strings and rank. Like, save and count fields are not part of it, so
            // a change confined to them leaves the contents equal.
            return areStringsEqual(oldItem.thumbnailUrl, newItem.thumbnailUrl) && areStringsEqual(oldItem.imageUrl, newItem.imageUrl) && areStringsEqual(oldItem.creatorName, newItem.creatorName) && areStringsEqual(oldItem.creatorAvatarUrl, newItem.creatorAvatarUrl) && areStringsEqual(oldItem.shareUrl, newItem.shareUrl) && areStringsEqual(oldItem.description, newItem.description) && areStringsEqual(oldItem.hashtags, newItem.hashtags) && Objects.equals(oldItem.rank, newItem.rank);
        }
    };
    public QuickAddItemItem accessoryItem;
    public QuickAddItemItem bagItem;
    public QuickAddItemItem bottomItem;
    public String brand;
    public String category;
    public String creatorAvatarUrl;
    public String creatorName;
    public String description;
    public boolean featured;
    public String hashtags;
    /**
     * Hides FeedItem.imageUrl. copyFrom fills the inherited field, DIFF_CALLBACK reads this one,
     * and copy sets this one separately.
     */
    public String imageUrl;
    public boolean liked2;
    public int likeCount2;
    public String location2;
    public String name;
    public String outfitId;
    public int rating;
    public boolean restricted;
    public boolean saved;
    public String season;
    public String shareUrl;
    public QuickAddItemItem shoesItem;
    public boolean sponsored;
    public String style;
    public String thumbnailUrl;
    /** A post on a group's admin page: the flag, the admin's id and the author shown. */
    public boolean adminPage;
    public String adminId;
    public String author;
    public QuickAddItemItem topItem;
    public String createdDate;
    public int commentCount2;
    /**
     * A boxed Integer, so it may be null. Both comparisons use Objects.equals, so null equals only
     * null and differs from any number.
     */
    public Integer rank;
    public int viewCount;
    public boolean isPublic;
    public boolean userChallenge;
    public String challengeId;

    public boolean isUserChallenge() {
        return userChallenge;
    }

    public void setUserChallenge(boolean userChallenge) {
        this.userChallenge = userChallenge;
    }
    // Columns of the local feed table (FeedDataSource).
    public String publicCombinationId;
    public String layer1Id;
    public String layer2Id;
    public String layer3Id;
    public String layer4Id;
    public String layer5Id;
    public QuickAddItemItem layer1Item;
    public QuickAddItemItem layer2Item;
    public QuickAddItemItem layer3Item;
    public QuickAddItemItem layer4Item;
    public QuickAddItemItem layer5Item;
    public boolean contestOutfit;
    public int votesCount;
    public boolean voted;
    public String contestId;
    public String wallpaperUrl;
    public boolean staffPick;
    public String resharerName;
    public String resharerId;
    public boolean reshared;
    public String resharedId;
    public int reshareCount;
    public String challengeTitle;
    public String rowId;
    public Date date;

    public FeedItemOutfit() {
        this.rank = null;
    }

    /**
     * Takes base fields from any FeedItem subclass via copyFrom. The outfit fields stay at their
     * defaults, with rank null and every slot item null.
     */
    public FeedItemOutfit(FeedItem that) {
        super(that);
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final boolean isSameItem(ListItem item) {
        if (!(item instanceof FeedItemOutfit)) {
            return false;
        }
        FeedItemOutfit feedItemOutfit = (FeedItemOutfit) item;
        // Compares the inherited liked and likeCount alongside likeCount2. liked2 and
        // commentCount2 are not part of the check.
        if (feedItemOutfit.liked == this.liked && feedItemOutfit.sponsored == this.sponsored && feedItemOutfit.featured == this.featured && feedItemOutfit.rating == this.rating && feedItemOutfit.likeCount == this.likeCount && feedItemOutfit.saved == this.saved && feedItemOutfit.likeCount2 == this.likeCount2 && Objects.equals(feedItemOutfit.rank, this.rank)) {
            return true;
        }
        return false;
    }

    @Override // com.fensalix.app.pojos.FeedItem
    public final FeedItem copy() {
        // The FeedItem constructor runs copyFrom first, so base fields, including the shared
        // mentions list, are in place before the outfit fields.
        FeedItemOutfit that = new FeedItemOutfit(this);
        that.rank = null;
        that.outfitId = this.outfitId;
        that.name = this.name;
        that.description = this.description;
        that.thumbnailUrl = this.thumbnailUrl;
        that.imageUrl = this.imageUrl;
        that.creatorName = this.creatorName;
        that.creatorAvatarUrl = this.creatorAvatarUrl;
        that.shareUrl = this.shareUrl;
        // Slot and layer items are copied as references, unlike FeedItemItem.copy, which rebuilds
        // its quick-add item. Changing a field on the copy's topItem also changes it on the
        // original.
        that.topItem = this.topItem;
        that.bottomItem = this.bottomItem;
        that.shoesItem = this.shoesItem;
        that.accessoryItem = this.accessoryItem;
        that.bagItem = this.bagItem;
        that.liked2 = this.liked2;
        that.saved = this.saved;
        that.likeCount2 = this.likeCount2;
        that.commentCount2 = this.commentCount2;
        that.createdDate = this.createdDate;
        that.isPublic = this.isPublic;
        that.hashtags = this.hashtags;
        that.location2 = this.location2;
        that.season = this.season;
        that.sponsored = this.sponsored;
        that.brand = this.brand;
        that.viewCount = this.viewCount;
        that.featured = this.featured;
        that.rating = this.rating;
        that.restricted = this.restricted;
        that.category = this.category;
        that.style = this.style;
        that.rank = this.rank;
        that.userChallenge = this.userChallenge;
        that.challengeId = this.challengeId;
        that.reshared = this.reshared;
        that.resharedId = this.resharedId;
        that.adminPage = this.adminPage;
        that.adminId = this.adminId;
        that.author = this.author;
        that.publicCombinationId = this.publicCombinationId;
        that.layer1Id = this.layer1Id;
        that.layer2Id = this.layer2Id;
        that.layer3Id = this.layer3Id;
        that.layer4Id = this.layer4Id;
        that.layer5Id = this.layer5Id;
        that.layer1Item = this.layer1Item;
        that.layer2Item = this.layer2Item;
        that.layer3Item = this.layer3Item;
        that.layer4Item = this.layer4Item;
        that.layer5Item = this.layer5Item;
        that.contestOutfit = this.contestOutfit;
        that.votesCount = this.votesCount;
        that.voted = this.voted;
        that.contestId = this.contestId;
        that.wallpaperUrl = this.wallpaperUrl;
        that.staffPick = this.staffPick;
        that.resharerName = this.resharerName;
        that.resharerId = this.resharerId;
        that.reshareCount = this.reshareCount;
        that.challengeTitle = this.challengeTitle;
        that.rowId = this.rowId;
        that.date = this.date;
        return that;
    }
}

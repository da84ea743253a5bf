/*
 * Feed entry for a user taking part in a challenge, adding challenge, user and display fields to
 * FeedItem. isSameItem matches on challengeId and userId, and both must be non-null on the item
 * passed in. copy runs the FeedItem copy constructor, then copies the six fields this class
 * declares by reference. userId is its own field and is separate from getUserId, which reads user.
 */
package com.fensalix.app.pojos;

public class FeedItemUserChallenge extends FeedItem {
    public String challengeId;
    public String imageUrl4;
    public String title3;
    public UserItem user4;
    public String userId;
    /** Object id of the challenge (Parse "contest"). */
    public String contestId;

    public FeedItemUserChallenge() {
    }

    public FeedItemUserChallenge(FeedItem that) {
        super(that);
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final boolean isSameItem(ListItem item) {
        if (!(item instanceof FeedItemUserChallenge)) {
            return false;
        }
        FeedItemUserChallenge uc = (FeedItemUserChallenge) item;
        if (!uc.challengeId.equals(this.challengeId)) {
            return false;
        }
        return uc.userId.equals(this.userId);
    }

    @Override // com.fensalix.app.pojos.FeedItem
    public final FeedItem copy() {
        FeedItemUserChallenge that = new FeedItemUserChallenge(this);
        that.user4 = this.user4;
        that.challengeId = this.challengeId;
        that.userId = this.userId;
        that.contestId = this.contestId;
        that.title3 = this.title3;
        that.imageUrl4 = this.imageUrl4;
        return that;
    }
}

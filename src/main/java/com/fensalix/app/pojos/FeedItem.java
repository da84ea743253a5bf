/*
 * Abstract base for feed entries, holding the post data common to each kind. Subclasses add their
 * own fields and implement copy and isSameItem. copyFrom is the one place that transfers base
 * fields and serves both the copy constructor and subclass copies. It copies references, so the
 * UserItem, the dates and the mentions list end up shared. equals and hashCode use id alone, with
 * nulls equal, and the getClass check keeps different subclasses with the same id unequal.
 */
package com.fensalix.app.pojos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class FeedItem implements ListItem {
    public Date createdAt;
    public String id;
    public String imageUrl;
    public boolean liked;
    public int likeCount;
    public String location;
    public boolean pinned;
    public String title;
    public String url;
    public Date updatedAt;
    public UserItem user;
    public boolean visible;
    public String text;
    public List<MentionItem> mentions;
    public int commentCount;
    public String source;
    // Columns of the local feed table (FeedDataSource).
    public String orgAcId;
    public boolean fensalixSuggestion;
    public String fensalixSuggestionLogoUrl;
    /** Id of the posting user; the user itself is in user. */
    public String posterId;
    public String content;
    public boolean deleted;
    public String likeId;
    public String type;

    public abstract FeedItem copy();

    /**
     * This is the only constructor that creates a mentions list. The int constructor leaves it
     * null until copyFrom supplies one, and addMention needs it non-null.
     */
    public FeedItem() {
        this.mentions = new ArrayList<>();
    }

    public FeedItem(FeedItem that) {
        copyFrom(that);
    }

    // Leaves every field, including the mention list, at its default.
    public FeedItem(int i) {
    }

    public final void copyFrom(FeedItem that) {
        this.id = that.id;
        this.createdAt = that.createdAt;
        this.text = that.text;
        this.updatedAt = that.updatedAt;
        this.visible = that.visible;
        this.title = that.title;
        this.imageUrl = that.imageUrl;
        this.user = that.user;
        this.url = that.url;
        this.likeCount = that.likeCount;
        this.liked = that.liked;
        this.pinned = that.pinned;
        this.commentCount = that.commentCount;
        this.location = that.location;
        this.mentions = that.mentions;
        this.source = that.source;
        this.orgAcId = that.orgAcId;
        this.fensalixSuggestion = that.fensalixSuggestion;
        this.fensalixSuggestionLogoUrl = that.fensalixSuggestionLogoUrl;
        this.posterId = that.posterId;
        this.content = that.content;
        this.deleted = that.deleted;
        this.likeId = that.likeId;
        this.type = that.type;
    }

    /**
     * Returns null when no user is attached, instead of throwing.
     */
    public final String getUserId() {
        UserItem userItem = this.user;
        if (userItem == null) {
            return null;
        }
        return userItem.userId;
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final String getId() {
        return this.id;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FeedItem feedItem = (FeedItem) o;
        String id = this.id;
        String otherId = feedItem.id;
        if (id != null) {
            return id.equals(otherId);
        }
        if (otherId == null) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.id;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    /**
     * The list may be shared with items built through copyFrom, so the added mention shows up in
     * all of them.
     */
    public final void addMention(MentionItem item) {
        this.mentions.add(item);
    }
}

/*
 * Comment row for a list, holding text, author, counts, flags, replies and mentions. getId
 * supplies the comment id for list identity. isSameItem compares only pinned and posting, so a
 * change to text or like count alone does not mark the row as changed. The copy constructor copies
 * field by field and shares the replies and mentions lists and the UserItem with its source.
 */
package com.fensalix.app.pojos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentItem implements ListItem {
    public boolean creator;
    public Date createdAt;
    public String id;
    public String imageUrl;
    public String comment;
    public int likeCount;
    public boolean pinned;
    public boolean posting;
    public List replies;
    public int status;
    public UserItem userItem;
    public String userItemId;
    public String parentId;
    // Columns of the local comment table (CommentDataSource).
    public boolean liked;
    public String likeId;
    public List mentions;
    public String itemUrl;
    public int type;
    public boolean edited;
    public int replyCount;

    /**
     * Starts with empty, mutable replies and mentions lists. The copy constructor takes the
     * source's lists instead.
     */
    public CommentItem() {
        this.replies = new ArrayList<>();
        this.mentions = new ArrayList<>();
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final boolean isSameItem(ListItem item) {
        if (!(item instanceof CommentItem)) {
            return false;
        }
        CommentItem comment = (CommentItem) item;
        if (comment.pinned != this.pinned) {
            return false;
        }
        return comment.posting == this.posting;
    }

    public final boolean isRestricted() {
        // Statuses 2 and 3 count as restricted. Any other value, including the default 0, does
        // not.
        int i = this.status;
        return i == 3 || i == 2;
    }

    @Override // com.fensalix.app.pojos.ListItem
    public final String getId() {
        return this.id;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CommentItem{id='" + this.id + "', createdAt=" + this.createdAt + ", userItemId='" + this.userItemId + "', userItem=" + this.userItem + ", comment='" + this.comment + "', posting=" + this.posting + ", creator=" + this.creator + '}';
    }

    public CommentItem(CommentItem that) {
        this.id = that.id;
        this.createdAt = that.createdAt;
        this.userItemId = that.userItemId;
        this.userItem = that.userItem;
        this.comment = that.comment;
        this.posting = that.posting;
        this.creator = that.creator;
        this.likeCount = that.likeCount;
        this.pinned = that.pinned;
        this.parentId = that.parentId;
        // This is the same list instance as the source's, so adding a reply through either item
        // changes both.
        this.replies = that.replies;
        this.imageUrl = that.imageUrl;
        this.status = that.status;
        this.liked = that.liked;
        this.likeId = that.likeId;
        this.mentions = that.mentions;
        this.itemUrl = that.itemUrl;
        this.type = that.type;
        this.edited = that.edited;
        this.replyCount = that.replyCount;
    }
}

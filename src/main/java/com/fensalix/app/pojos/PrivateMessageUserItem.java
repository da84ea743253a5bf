/*
 * Wraps a user for the message list, together with unread, muted and blocked flags. equals and
 * hashCode depend on the user alone, isSameItem compares only the three flags, and getItemType
 * returns the user's id.
 */
package com.fensalix.app.pojos;

public class PrivateMessageUserItem extends PrivateMessageBaseItem {

    public final UserItem user;
    public boolean unread;
    public boolean muted;
    public boolean blocked;

    public PrivateMessageUserItem(UserItem user) {
        this.user = user;
    }

    @Override
    public boolean isSameItem(PrivateMessageBaseItem other) {
        if (other instanceof PrivateMessageUserItem) {
            PrivateMessageUserItem otherPrivateMessageUserItem = (PrivateMessageUserItem) other;
            // Only the three flags are compared here; the wrapped user takes no part.
            return unread == otherPrivateMessageUserItem.unread &&
                    muted == otherPrivateMessageUserItem.muted &&
                    blocked == otherPrivateMessageUserItem.blocked;
        }
        return false;
    }

    @Override
    public String getItemType() {
        // Needs a non-null user, since it reads user.userId directly.
        return user.userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PrivateMessageUserItem that = (PrivateMessageUserItem) o;

        // Null-safe on both sides: two items with null users are equal. hashCode below gives 0 for
        // a null user, so equal items hash alike.
        return user != null ? user.equals(that.user) : that.user == null;

    }

    @Override
    public int hashCode() {
        return user != null ? user.hashCode() : 0;
    }

}

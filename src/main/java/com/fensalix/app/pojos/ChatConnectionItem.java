/*
 * Chat connection with another user, holding each side's status, who initiated it and whether it
 * is blocked. equals and hashCode go by id alone, with nulls equal. isSameConnection also requires
 * a matching connectionType and createdAt. isActive and isPending check userStatus when
 * isInitiator is true, and otherStatus otherwise.
 */
package com.fensalix.app.pojos;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ChatConnectionItem {
    public int connectionType;
    public Date createdAt;
    public String id;
    public boolean isBlocked;
    public boolean isInitiator;
    public String message;
    public String otherStatus;
    public String userId;
    public UserItem userItem;
    public String userStatus;

    /**
     * Unlike equals, this has no null checks: this.id, this.createdAt and the argument itself must
     * be non-null.
     */
    public final boolean isSameConnection(ChatConnectionItem that) {
        if (!this.id.equals(that.id)) {
            return false;
        }
        if (this.connectionType != that.connectionType) {
            return false;
        }
        return this.createdAt.compareTo(that.createdAt) == 0;
    }

    public final boolean isActive() {
        // Example: with isInitiator false and otherStatus "revoked", the result is false whatever
        // userStatus holds.
        List<String> inactiveStatuses = Arrays.asList("revoked", "pending");
        return (!this.isInitiator || !inactiveStatuses.contains(this.userStatus)) && (this.isInitiator || !inactiveStatuses.contains(this.otherStatus));
    }

    public final boolean isPending() {
        // Only "pending" counts here, so a "revoked" connection is neither active nor pending.
        return this.isInitiator && "pending".equals(this.userStatus) || !this.isInitiator && "pending".equals(this.otherStatus);
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChatConnectionItem that = (ChatConnectionItem) o;
        String id = this.id;
        String otherId = that.id;
        if (id != null) {
            return id.equals(otherId);
        }
        if (otherId == null) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.id;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }
}

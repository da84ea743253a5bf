/*
 * Pairs a user id with a display name for a mention; toString renders both fields in readable
 * form.
 */
package com.fensalix.app.pojos;

public class MentionItem {

    public String userId;
    public String displayName;

    @Override
    public String toString() {
        return "MentionItem{" +
                "userId='" + userId + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }
}

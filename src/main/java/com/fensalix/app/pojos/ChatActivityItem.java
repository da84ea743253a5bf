package com.fensalix.app.pojos;

import java.util.Date;

/**
 * One message or shared thing in a chat, as the chat_activity table and the chat's ParseObjects
 * hold it. The users and the item are also kept by id, as the table stores them.
 */
public class ChatActivityItem {
    public String id;
    public Date createdAt;
    public String type;
    public String subtype;
    public String chatConnectionId;
    public String message;
    /** The sender. */
    public UserItem user;
    public String userItemId;
    public String imageUrl;
    public int status;
    public String layer1Id;
    public String layer2Id;
    public String layer3Id;
    public String layer4Id;
    public String layer5Id;
    public QuickAddItemItem quickAddItem;
    public String quickAddItemId;
    public String reactionType;
    public String publicCombinationId;
    /** The shared post, challenge or group. */
    public String activityCombinationId;
    /** Who posted the shared thing. */
    public UserItem poster;
    public String posterId;
    /** The shared thing's text, or a group's name. */
    public String content;
    public String challengeName;
    public String groupMemberCount;
    public Boolean groupIsPrivate;
}

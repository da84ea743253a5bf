package com.fensalix.app.pojos;

import java.util.Date;

/**
 * One row of the activity center: who did what, on which post, challenge or group, as the
 * activity table and the Activity query hold it. The user is also kept by id, as the table stores
 * it.
 */
public class ActivityItem {
    public String id;
    public Date createdAt;
    public String userId;
    public UserItem user;
    /** The activity type, such as "follow", "like" or "mentionComment". */
    public String type;
    public String displayType;
    /** The localized text for the type; some types hold a %1$s for objectName. */
    public String template;
    /** The id of the post or item the activity is about, when it opens one. */
    public String objectId;
    public String feedItemId;
    /** The name of the challenge or group the activity is about. */
    public String objectName;
    public String challengeName;
    public String groupName;
    /** The comment or post text the activity quotes. */
    public String message;
    public String mentionedText;
    public String imageUrl;
    public String layerKey;
}

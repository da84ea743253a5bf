package com.fensalix.app.pojos;

import java.util.Date;

/**
 * One row of the activity centre: who did what (type), to which post, outfit, item or challenge.
 * ActivityDataSource stores the user by userId and resolves user from it when reading.
 */
public class ActivityItem {
    public String id;
    public Date createdAt;
    public String userId;
    public UserItem user;
    /** Id of the post, outfit or item the activity points at. */
    public String feedItemId;
    public String type;
    /** Localized text for the type. */
    public String displayType;
    /** Comment or mention text the activity carries. */
    public String comment;
    public String thumbnailUrl;
    public String layerKey;
    public String challengeName;
    public String groupName;
    public String challengeId;
}

package com.fensalix.app.pojos;

import java.util.Date;

/**
 * One row of the activity centre: who did what (type), on which post, outfit, item, challenge or
 * group, as the activity table and the Activity query hold it. ActivityDataSource stores the user
 * by userId and resolves user from it when reading.
 */
public class ActivityItem {
    public String id;
    public Date createdAt;
    public String userId;
    public UserItem user;
    /** The activity type, such as "follow", "like" or "mentionComment". */
    public String type;
    /** The localized text for the type; some types hold a %1$s for objectName. */
    public String template;
    /** The id of the post or item the activity is about, when it opens one. */
    public String objectId;
    /** Id of the post, outfit or item the activity points at. */
    public String feedItemId;
    /** The name of the challenge or group the activity is about. */
    public String objectName;
    public String challengeName;
    public String groupName;
    public String challengeId;
    /** The comment or post text the activity quotes. */
    public String comment;
    public String mentionedText;
    public String thumbnailUrl;
    public String layerKey;
}

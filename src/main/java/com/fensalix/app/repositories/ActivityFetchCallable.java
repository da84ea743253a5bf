/*
 * Runs one of two background jobs, chosen by mode. Mode 0 runs an activity query on Parse and
 * turns each returned record into an ActivityItem ready for display. Any other mode loads an image
 * with Glide into a 400 by 400 center-cropped bitmap and returns a URI string for it. The untyped
 * input and extra fields are cast according to mode, so callers must pass an ActivityRepository
 * and a Date for mode 0, and a Context and an image string otherwise. Both paths block on network
 * or disk work, so call() belongs on a background thread.
 */
package com.fensalix.app.repositories;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.fensalix.app.App;
import com.fensalix.app.pojos.ActivityItem;
import com.fensalix.app.utils.FeedUtils;
import com.fensalix.app.utils.ImageUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TransformUtils;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Raw Callable: callers must cast the result, which is a List of ActivityItem for mode 0 and a
 * String for every other mode.
 */
public final class ActivityFetchCallable implements Callable {

    /**
     * Selects the job: 0 builds activity items, and any other value runs the image path in the
     * default branch.
     */
    public final int mode;
    /**
     * For mode 0 an ActivityRepository, otherwise a Context; a mismatch with mode throws
     * ClassCastException inside call().
     */
    public final Object input;
    /**
     * For mode 0 the Date passed to the activity query, otherwise the string that Glide loads.
     */
    public final Object extra;

    public ActivityFetchCallable(int mode, Object input, Object extra) {
        this.mode = mode;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public Object call() throws Exception {
        switch (mode) {
            case 0:
                return call0((ActivityRepository) input, (Date) extra);
            default:
                // submit(400, 400) starts an asynchronous load that center-crops the image to
                // exactly 400 by 400 pixels and hands back a future instead of a view target.
                FutureTarget<Bitmap> target = Glide.with((Context) input).asBitmap().load((String) extra).centerCrop().submit(
                        400,
                        400
                );
                try {
                    // target.get() blocks until the bitmap is ready and wraps a load failure in
                    // ExecutionException, which leaves call() unchanged. The bitmap is written out
                    // through ImageUtils under the name Image.jpg, and only the resulting URI
                    // string is returned.
                    return ImageUtils.getBitmapUri(target.get(), "Image.jpg").toString();
                } finally {
                    // Clearing in finally hands the bitmap back to Glide whether saving succeeded
                    // or threw. Because the bitmap may be reused after this, only the URI string
                    // leaves the method.
                    Glide.with((Context) input).clear(target);
                }
        }
    }

    /**
     * Walks the query results in order and builds one ActivityItem per record. Common fields are
     * filled first, then at most one type-specific branch adds a thumbnail, target feed id,
     * comment, challenge name or group name. Types that match no branch keep only the common
     * fields. Records are dropped when fromUser is missing, and for a few types when a required
     * linked object is missing.
     */
    private List<ActivityItem> call0(ActivityRepository receiver, Date date) throws ParseException {
        // find() runs on this thread, and its ParseException propagates out of call(). An empty
        // result produces an empty list.
        List<ParseObject> results = ParseUtils.createActivityQuery(date, 32).find();
        List<ActivityItem> objects = new ArrayList<>();
        for (ParseObject combinationObject : results) {
            String type = combinationObject.getString("type");
            // A record with no fromUser is dropped before any other work, because every item needs
            // user.user, which is built below from this pointer.
            if (combinationObject.getParseUser("fromUser") == null) continue;
            ActivityItem user = new ActivityItem();
            user.id = combinationObject.getObjectId();
            // Later branches may replace type with contestComment, userChallengeComment or
            // textComment. The template text is still always chosen from the local type read
            // above.
            user.type = type;
            // Localized text for the activity type; unknown types fall back to the raw type
            Context app = App.getApp();
            String activityText;
            // Several types share one text: the three mentionShare types map to one string, the
            // two comment-on-group types to another, and reshareOutfit to the same string as
            // reshareUserChallengeOutfit.
            switch (type) {
                case "facebookFriend":
                    activityText = app.getString(2131886156);
                    break;
                case "mentionShareUserChallenge":
                case "mentionShareOutfit":
                case "mentionShareItem":
                    activityText = app.getString(2131886165);
                    break;
                case "twitterFriend":
                    activityText = app.getString(2131886171);
                    break;
                case "shareUserChallenge":
                    activityText = app.getString(2131887443);
                    break;
                case "commentSharedUserChallengeOutfit":
                    activityText = app.getString(2131886172);
                    break;
                case "follow":
                    activityText = app.getString(2131886157);
                    break;
                case "addUserItem":
                    activityText = app.getString(2131886153);
                    break;
                case "mentionComment":
                    activityText = app.getString(2131886164);
                    break;
                case "likeSharedGroupTextPost":
                    activityText = app.getString(2131886162);
                    break;
                case "mentionSharedGroupOutfit":
                    activityText = app.getString(2131886976);
                    break;
                case "announceTimedChallengeWinners":
                    activityText = app.getString(2131886154);
                    break;
                case "likeSharedGroupOutfit":
                    activityText = app.getString(2131886161);
                    break;
                case "like":
                    activityText = app.getString(2131886158);
                    break;
                case "vote":
                    activityText = app.getString(2131886175);
                    break;
                case "timedChallengeWinner":
                    activityText = app.getString(2131886170);
                    break;
                case "commentSharedGroupTextPost":
                case "commentSharedGroupOutfit":
                    activityText = app.getString(2131886418);
                    break;
                case "reshareUserItem":
                    activityText = app.getString(2131886169);
                    break;
                case "mentionSharedTextPost":
                    activityText = app.getString(2131886977);
                    break;
                case "likeSharedItem":
                    activityText = app.getString(2131886159);
                    break;
                case "reshareUserChallengeOutfit":
                case "reshareOutfit":
                    activityText = app.getString(2131886168);
                    break;
                case "shareUserChallengeOutfit":
                    activityText = app.getString(2131886174);
                    break;
                case "comment":
                    activityText = app.getString(2131886155);
                    break;
                case "acceptInviteFriend":
                    activityText = app.getString(2131886152);
                    break;
                case "likeSharedOutfit":
                    activityText = app.getString(2131886160);
                    break;
                case "likeSharedUserItem":
                    activityText = app.getString(2131886163);
                    break;
                case "outfitWithUserItem":
                    activityText = app.getString(2131886167);
                    break;
                case "likeSharedUserChallengeOutfit":
                    activityText = app.getString(2131886173);
                    break;
                case "mentionSharedGroupItem":
                    activityText = app.getString(2131886166);
                    break;
                default:
                    activityText = type;
                    break;
            }
            user.template = activityText;
            user.createdAt = combinationObject.getCreatedAt();
            user.user = TransformUtils.createUserItem(combinationObject.getParseUser("fromUser"));
            // Outfit likes and reshares. Unlike the comment branch, a missing publicCombination
            // here drops the whole record.
            if (type.equals("likeSharedOutfit") || type.equals("reshareOutfit") || type.equals("likeSharedUserChallengeOutfit") || type.equals("reshareUserChallengeOutfit")) {
                ParseObject publicCombinationObject = combinationObject.getParseObject("publicCombination");
                ParseObject activityCombinationObject = combinationObject.getParseObject("activityCombination");
                // continue skips objects.add, so this record does not appear in the result at all.
                if (publicCombinationObject == null) continue;
                // Thumbnail order is rich_image_thumbnail first, then image_thumbnail. With
                // neither file, thumbnailUrl stays unset. Later outfit branches repeat this order.
                if (publicCombinationObject.getParseFile("rich_image_thumbnail") != null) {
                    user.thumbnailUrl = publicCombinationObject.getParseFile("rich_image_thumbnail").getUrl();
                } else if (publicCombinationObject.getParseFile("image_thumbnail") != null) {
                    user.thumbnailUrl = publicCombinationObject.getParseFile("image_thumbnail").getUrl();
                }
                if (activityCombinationObject != null) {
                    // feedItemId points at the activityCombination record, not at
                    // publicCombination.
                    user.feedItemId = activityCombinationObject.getObjectId();
                }
                // Only the user-challenge variant reads a challenge name, and only when the outfit
                // has a contest.
                if (type.equals("likeSharedUserChallengeOutfit") && publicCombinationObject.getParseObject("contest") != null) {
                    user.challengeName = publicCombinationObject.getParseObject("contest").getString("name");
                }
            } else if (type.equals("shareUserChallenge")) {
                // Shared challenge: the name and image come from the contest pointer. Without a
                // contest the item is kept with only the common fields.
                ParseObject contestObject = combinationObject.getParseObject("contest");
                if (contestObject != null) {
                    user.challengeName = contestObject.getString("name");
                    if (contestObject.getParseFile("image") != null) {
                        user.thumbnailUrl = contestObject.getParseFile("image").getUrl();
                    }
                }

            } else if (type.equals("likeSharedItem")) {
                // FeedUtils.getLayer picks the linked item object. Only its plain image_thumbnail
                // is used here, with no rich fallback.
                ParseObject publicCombinationObject = FeedUtils.getLayer(combinationObject);
                ParseObject activityCombinationObject = combinationObject.getParseObject("activityCombination");
                if (publicCombinationObject != null && publicCombinationObject.getParseFile("image_thumbnail") != null) {
                    user.thumbnailUrl = publicCombinationObject.getParseFile("image_thumbnail").getUrl();
                }
                if (activityCombinationObject != null) {
                    user.feedItemId = activityCombinationObject.getObjectId();
                }
            } else if (type.equals("comment") || type.equals("commentSharedUserChallengeOutfit") || type.equals("commentSharedGroupOutfit") || type.equals("mentionSharedGroupOutfit")) {
                // Comment-style types: the thumbnail comes from publicCombination, then the
                // comment text and feedItemId are chosen per type below. A missing
                // publicCombination does not drop the record.
                ParseObject publicCombinationObject = combinationObject.getParseObject("publicCombination");
                ParseObject activityCombinationObject = combinationObject.getParseObject("activityCombination");
                if (publicCombinationObject != null) {
                    if (publicCombinationObject.getParseFile("rich_image_thumbnail") != null) {
                        user.thumbnailUrl = publicCombinationObject.getParseFile("rich_image_thumbnail").getUrl();
                    } else if (publicCombinationObject.getParseFile("image_thumbnail") != null) {
                        user.thumbnailUrl = publicCombinationObject.getParseFile("image_thumbnail").getUrl();
                    }
                }
                // For group outfit mentions, both the thumbnail and the text come from
                // activityCombination, replacing the publicCombination thumbnail set above. If
                // that chain is incomplete, comment stays unset.
                if (type.equals("mentionSharedGroupOutfit")) {
                    if (activityCombinationObject != null && activityCombinationObject.getParseObject("publicCombination") != null && activityCombinationObject.getParseObject("publicCombination").getParseFile("image_thumbnail") != null) {
                        user.thumbnailUrl = activityCombinationObject.getParseObject("publicCombination").getParseFile("image_thumbnail").getUrl();
                        user.comment = activityCombinationObject.getString("content");
                    }
                } else {
                    user.comment = combinationObject.getString("content");
                }
                // feedItemId rules: user-challenge comments point at activityCombination and may
                // add the contest name. Other types whose outfit has a contest point at the outfit
                // and become contestComment. The rest point at activityCombination. For example, a
                // plain comment on a contest outfit gets the outfit's id and the type
                // contestComment.
                if (type.equals("commentSharedUserChallengeOutfit")) {
                    if (activityCombinationObject != null) {
                        user.feedItemId = activityCombinationObject.getObjectId();
                    }
                    if (publicCombinationObject != null && publicCombinationObject.getParseObject("contest") != null) {
                        user.challengeName = publicCombinationObject.getParseObject("contest").getString("name");
                    }
                } else if (publicCombinationObject != null && publicCombinationObject.getParseObject("contest") != null) {
                    user.feedItemId = publicCombinationObject.getObjectId();
                    user.type = "contestComment";
                } else {
                    if (activityCombinationObject != null) {
                        user.feedItemId = activityCombinationObject.getObjectId();
                    }
                }
            } else if (type.equals("like")) {
                // A plain like targets another activity. No thumbnail is set, and that activity's
                // own type decides where feedItemId points.
                ParseObject likeObject = combinationObject.getParseObject("activityCombination");
                if (likeObject != null) {
                    // A liked comment on a contest outfit becomes contestComment with the outfit
                    // id. Otherwise feedItemId is the object the comment was on, if present.
                    if (likeObject.getString("type").equals("comment")) {
                        ParseObject publicCombination = likeObject.getParseObject("publicCombination");
                        if (publicCombination != null && publicCombination.getParseObject("contest") != null) {
                            user.feedItemId = publicCombination.getObjectId();
                            user.type = "contestComment";
                        } else {
                            ParseObject activityCombination = likeObject.getParseObject("activityCombination");
                            if (activityCombination != null) {
                                user.feedItemId = activityCombination.getObjectId();
                            }
                        }
                    } else if (likeObject.getString("type").equals("commentSharedUserChallengeOutfit")) {
                        // A liked user-challenge comment becomes userChallengeComment only when
                        // its activityCombination exists. Other liked types leave feedItemId and
                        // type as they are.
                        ParseObject parseObject = likeObject.getParseObject("activityCombination");
                        if (parseObject != null) {
                            user.feedItemId = parseObject.getObjectId();
                            user.type = "userChallengeComment";
                        }
                    }
                }
            } else if (type.equals("vote")) {
                // Votes point straight at the public outfit: feedItemId is its id, and the
                // thumbnail follows the rich-then-plain order.
                ParseObject outfitObject = combinationObject.getParseObject("publicCombination");
                if (outfitObject != null) {
                    if (outfitObject.getParseFile("rich_image_thumbnail") != null) {
                        user.thumbnailUrl = outfitObject.getParseFile("rich_image_thumbnail").getUrl();
                    } else if (outfitObject.getParseFile("image_thumbnail") != null) {
                        user.thumbnailUrl = outfitObject.getParseFile("image_thumbnail").getUrl();
                    }
                    user.feedItemId = outfitObject.getObjectId();
                }
            } else if (type.equals("mentionComment")) {
                // Here activityCombination is the comment that holds the mention. The thumbnail
                // uses only the plain image_thumbnail of that comment's publicCombination, then
                // the comment's own type picks the target.
                ParseObject commentObject = combinationObject.getParseObject("activityCombination");
                if (commentObject != null) {
                    if (commentObject.getParseObject("publicCombination") != null && commentObject.getParseObject("publicCombination").getParseFile("image_thumbnail") != null) {
                        user.thumbnailUrl = commentObject.getParseObject("publicCombination").getParseFile("image_thumbnail").getUrl();
                    }
                    // User-challenge comments keep the type mentionComment and only set
                    // feedItemId, unlike the like branch, which renames them.
                    if (commentObject.getString("type").equals("commentSharedUserChallengeOutfit")) {
                        ParseObject parseObject = commentObject.getParseObject("activityCombination");
                        if (parseObject != null) {
                            user.feedItemId = parseObject.getObjectId();
                        }
                    } else if (commentObject.getString("type").equals("commentSharedGroupTextPost")) {
                        // Group text post comments become textComment and copy the comment text.
                        // When the group has an image, it replaces the thumbnail set above.
                        ParseObject parseObject = commentObject.getParseObject("activityCombination");
                        if (parseObject != null) {
                            user.feedItemId = parseObject.getObjectId();
                        }
                        user.type = "textComment";
                        user.comment = commentObject.getString("content");
                        if (parseObject != null && parseObject.getParseObject("group") != null && parseObject.getParseObject("group").getParseFile("image") != null) {
                            user.thumbnailUrl = commentObject.getParseObject("activityCombination").getParseObject("group").getParseFile("image").getUrl();
                        }
                    } else {
                        // Other comments follow the same contest rule as the comment branch and
                        // copy the comment's text.
                        ParseObject publicCombination = commentObject.getParseObject("publicCombination");
                        user.comment = commentObject.getString("content");
                        if (publicCombination != null && publicCombination.getParseObject("contest") != null) {
                            user.feedItemId = publicCombination.getObjectId();
                            user.type = "contestComment";
                        } else {
                            ParseObject activityCombination = commentObject.getParseObject("activityCombination");
                            if (activityCombination != null) {
                                user.feedItemId = activityCombination.getObjectId();
                            }
                        }
                    }
                }
            } else if (type.equals("mentionShareItem")) {
                // All three mentionShare types only set feedItemId, from activityCombination. They
                // get no thumbnail or text.
                ParseObject parseObject = combinationObject.getParseObject("activityCombination");
                if (parseObject != null) {
                    user.feedItemId = parseObject.getObjectId();
                }
            } else if (type.equals("mentionShareOutfit")) {
                ParseObject parseObject = combinationObject.getParseObject("activityCombination");
                if (parseObject != null) {
                    user.feedItemId = parseObject.getObjectId();
                }
            } else if (type.equals("mentionShareUserChallenge")) {
                ParseObject parseObject = combinationObject.getParseObject("activityCombination");
                if (parseObject != null) {
                    user.feedItemId = parseObject.getObjectId();
                }
            } else if (type.equals("likeSharedUserItem") || type.equals("reshareUserItem") || type.equals("addUserItem")) {
                // Item-layer types: FeedUtils supplies the linked item object and its layer key.
                // feedItemId, layerKey and the image_noborder thumbnail are set only when that
                // object exists.
                ParseObject publicCombinationObject = FeedUtils.getLayer(combinationObject);
                String layerKey = FeedUtils.getLayerKey(combinationObject);
                if (publicCombinationObject != null) {
                    user.feedItemId = publicCombinationObject.getObjectId();
                    user.layerKey = layerKey;
                    if (publicCombinationObject.getParseFile("image_noborder") != null) {
                        user.thumbnailUrl = publicCombinationObject.getParseFile("image_noborder").getUrl();
                    }
                }
            } else if (type.equals("outfitWithUserItem")) {
                // An outfit made with the user's item: feedItemId is the outfit activity, and the
                // thumbnail comes from that activity's publicCombination in rich-then-plain order.
                ParseObject outfitWithUserItemObject = combinationObject.getParseObject("activityCombination");
                if (outfitWithUserItemObject != null) {
                    user.feedItemId = outfitWithUserItemObject.getObjectId();
                    ParseObject publicCombinationForOutfitWithUserItemObject = outfitWithUserItemObject.getParseObject("publicCombination");
                    if (publicCombinationForOutfitWithUserItemObject != null) {
                        if (publicCombinationForOutfitWithUserItemObject.getParseFile("rich_image_thumbnail") != null) {
                            user.thumbnailUrl = publicCombinationForOutfitWithUserItemObject.getParseFile("rich_image_thumbnail").getUrl();
                        } else if (publicCombinationForOutfitWithUserItemObject.getParseFile("image_thumbnail") != null) {
                            user.thumbnailUrl = publicCombinationForOutfitWithUserItemObject.getParseFile("image_thumbnail").getUrl();
                        }
                    }
                }
            } else if (type.equals("shareUserChallengeOutfit")) {
                ParseObject publicCombinationObject = combinationObject.getParseObject("publicCombination");
                if (publicCombinationObject != null && publicCombinationObject.getParseFile("rich_image_thumbnail") != null) {
                    user.thumbnailUrl = publicCombinationObject.getParseFile("rich_image_thumbnail").getUrl();
                } else if (publicCombinationObject != null && publicCombinationObject.getParseFile("image_thumbnail") != null) {
                    user.thumbnailUrl = publicCombinationObject.getParseFile("image_thumbnail").getUrl();
                }
                // feedItemId is this activity record's own id, and it is set even when
                // publicCombination is missing.
                user.feedItemId = combinationObject.getObjectId();
                if (publicCombinationObject != null && publicCombinationObject.getParseObject("contest") != null) {
                    user.challengeName = publicCombinationObject.getParseObject("contest").getString("name");
                }
            } else if (type.equals("mentionSharedTextPost") || type.equals("commentSharedGroupTextPost")) {
                // Group text posts: a comment's text is on this record, while a mention's text is
                // on the post. The group name and image come from the post's group.
                ParseObject publicTextOutfitObject = combinationObject.getParseObject("activityCombination");

                if (publicTextOutfitObject != null) {
                    if (type.equals("commentSharedGroupTextPost")) {
                        user.comment = combinationObject.getString("content");
                    } else {
                        user.comment = publicTextOutfitObject.getString("content");
                    }
                    user.feedItemId = publicTextOutfitObject.getObjectId();
                    user.groupName = publicTextOutfitObject.getParseObject("group").get("name").toString();
                    if (publicTextOutfitObject.getParseObject("group").getParseFile("image") != null) {
                        user.thumbnailUrl = publicTextOutfitObject.getParseObject("group").getParseFile("image").getUrl();
                    }
                }
            } else if (type.equals("timedChallengeWinner") || type.equals("announceTimedChallengeWinners")) {
                // Winner types need a contest with both a name and an object id. Otherwise the
                // record is dropped.
                ParseObject contestObject = combinationObject.getParseObject("contest");
                if (contestObject != null && contestObject.getString("name") != null && contestObject.getObjectId() != null) {
                    user.challengeName = contestObject.getString("name");
                    user.challengeId = contestObject.getObjectId();
                    if (contestObject.getParseFile("image") != null) {
                        user.thumbnailUrl = contestObject.getParseFile("image").getUrl();
                    }
                } else {
                    continue;
                }
            } else if (type.equals("likeSharedGroupOutfit") || type.equals("likeSharedGroupTextPost") || type.equals("mentionSharedGroupItem")) {
                // Group likes and group item mentions need an activityCombination with a group, or
                // the record is dropped. Only mentionSharedGroupItem also copies the post content
                // as comment.
                if (combinationObject.getParseObject("activityCombination") != null && combinationObject.getParseObject("activityCombination").getParseObject("group") != null) {
                    ParseObject parseObject = combinationObject.getParseObject("activityCombination").getParseObject("group");
                    user.feedItemId = combinationObject.getParseObject("activityCombination").getObjectId();
                    user.groupName = parseObject.get("name").toString();
                    if (parseObject.getParseFile("image") != null) {
                        user.thumbnailUrl = parseObject.getParseFile("image").getUrl();
                    }
                    if (type.equals("mentionSharedGroupItem")) {
                        user.comment = combinationObject.getParseObject("activityCombination").getString("content");
                    }
                } else {
                    continue;
                }
            }
            // Only records that reach here are returned; each continue above skips this add.
            objects.add(user);
        }
        // A new list in query order, which may be empty.
        return objects;
    }
}

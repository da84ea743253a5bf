/*
 * Turns Parse chat records into ChatConnectionItem and ChatActivityItem objects as seen by the
 * signed-in Parse user. Every filter and side choice reads ParseUser.getCurrentUser() at call
 * time. The single-record builders return null for records that fail their checks, and the list
 * builders drop those nulls, so a list result can be shorter than its input. createChatItem writes
 * placeholder users into the record it is given. getUnreadCountFromParseObject lets the connection
 * builder pick the user's own unread counter.
 */
package com.fensalix.app.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.pojos.ChatActivityItem;
import com.fensalix.app.pojos.ChatConnectionItem;
import com.fensalix.app.pojos.UserItem;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatUtils {

  private static final String TAG = "ChatUtils";

  /**
   * A record is kept only when the current user holds one side. With user1 null, user2 must be the
   * current user (an invitation to them). With user2 null, user1 must be the current user (a
   * pending outgoing connection). With both set, the current user must be one of them, and both
   * null gives null. isInitiator is then true exactly when the current user is user1, and userItem
   * is the other person. message carries a fallback name only for the two pending shapes.
   */
  @Nullable
  public static ChatConnectionItem createChatConnection(ParseObject object) {
    UserItem otherUserItem;
    String noUserName = null;
    boolean isUserInvitation = false;
    if (object.getParseUser("user1") == null && object.getParseUser("user2") == null) {
      return null;
    }
    // The both-null check above has already passed, so user1 is non-null whenever user2 is null
    // here.
    if ((object.getParseUser("user2")
        == null) && !object.getParseUser("user1").hasSameId(ParseUser.getCurrentUser())) {
      return null;
    }
    if (object.getParseUser("user2") != null) {
      if ((object.getParseUser("user1")
          == null) && !object.getParseUser("user2").hasSameId(ParseUser.getCurrentUser())) {
        return null;
      }
      if ((object.getParseUser("user1") != null)
          && !object.getParseUser("user1").hasSameId(ParseUser.getCurrentUser())
          && !object.getParseUser("user2").hasSameId(ParseUser.getCurrentUser())) {
        return null;
      }
    }
    ChatConnectionItem item = new ChatConnectionItem();
    item.id = object.getObjectId();
    item.userStatus = object.getString("privacyUser1");
    item.otherStatus = object.getString("privacyUser2");
    if (object.getDate("latestActivityAt") != null) {
      item.createdAt = object.getDate("latestActivityAt");
    } else {
      // A missing latestActivityAt becomes the epoch, so createdAt is never null.
      item.createdAt = new Date(0);
    }
    // The current user's own unread counter is what ends up in connectionType.
    int unreadCount = getUnreadCountFromParseObject(object);
    if (object.getParseUser("user1") == null) {
      otherUserItem = null;
      isUserInvitation = true;
      // No one holds user1 here, so the label is the empty_key string resource.
      noUserName = App.getApp().getString(R.string.empty_key);
    } else if (object.getParseUser("user2") == null) {
      isUserInvitation = false; // user1 is the current user
      otherUserItem = null;
      // TextUtils.isEmpty already covers null, so both a missing and an empty pending name fall
      // back to empty_key.
      noUserName = object.getString("pendingNameUser2");
      if (noUserName == null || TextUtils.isEmpty(noUserName)) {
        noUserName = App.getApp().getString(R.string.empty_key);
      }
    } else {
      // Both users are set, so noUserName stays null and message is null for ordinary connections.
      if (object.getParseUser("user1").hasSameId(ParseUser.getCurrentUser())) {
        otherUserItem = TransformUtils.createUserItem(object.getParseUser("user2"));
      } else {
        otherUserItem = TransformUtils.createUserItem(object.getParseUser("user1"));
        isUserInvitation = true;
      }
    }
    item.isInitiator = !isUserInvitation;
    item.userItem = otherUserItem;
    item.connectionType = unreadCount;
    item.message = noUserName;
    item.isBlocked = object.getBoolean("isFashionMatch");
    return item;
  }

  /**
   * Keeps input order and skips records rejected by createChatConnection; an empty list gives an
   * empty list.
   */
  @NonNull
  public static List<ChatConnectionItem> createChatConnections(List<ParseObject> objectList) {
    List<ChatConnectionItem> chatConnectionItems = new ArrayList<>();

    for (ParseObject object : objectList) {
      ChatConnectionItem item = createChatConnection(object);
      if (item != null) {
        chatConnectionItems.add(item);
      }
    }
    return chatConnectionItems;
  }

  /**
   * The record must carry a chatConnection pointer, since its id is read unconditionally. Several
   * optional pointers write the same fields, so later blocks win. imageUrl is taken in turn from
   * publicCombination, then the activity combination's public combination, contest, group and
   * finally the record's own image. activityCombinationId and content pass from
   * activityCombination to contest to group.
   */
  @Nullable
  public static ChatActivityItem createChatItem(ParseObject object) {
    // Missing users are filled in on the caller's object through put, so the change stays on it
    // after this call.
    if (object.getParseUser("fromUser") == null) {
      object.put("fromUser", ParseUtils.getPlaceholderUser());
    }
    if (object.getParseUser("toUser") == null) {
      object.put("toUser", ParseUtils.getPlaceholderUser());
    }
    // The item survives only if toUser reads as null or the current user is its sender or
    // recipient; otherwise the result is null.
    if ((object.getParseUser("toUser") == null)
        || object.getParseUser("fromUser").hasSameId(ParseUser.getCurrentUser())
        || object.getParseUser("toUser").hasSameId(ParseUser.getCurrentUser())) {
    } else {
      return null;
    }

    ChatActivityItem item = new ChatActivityItem();
    item.id = object.getObjectId();
    item.createdAt = object.getCreatedAt();
    item.type = object.getString("type");
    item.subtype = object.getString("subtype");
    item.chatConnectionId = object.getParseObject("chatConnection").getObjectId();
    // Full items get status 1, while createReducedChatItem uses 2 for item and outfit messages.
    item.status = 1;

    for (String key : ParseUtils.LAYER_KEYS) {
      if (object.getParseObject(key) != null) {
        String id = object.getParseObject(key).getObjectId();
        switch (key) {
          case "layer1":
            item.layer1Id = id;
            break;
          case "layer2":
            item.layer2Id = id;
            break;
          case "layer3":
            item.layer3Id = id;
            break;
          case "layer4":
            item.layer4Id = id;
            break;
          case "layer5":
            item.layer5Id = id;
            break;
        }
        // quickAddItem is rebuilt for every present layer key, so the last present key in
        // LAYER_KEYS iteration order decides it.
        item.quickAddItem = TransformUtils.createQuickAddItemFromItemObject(object, key);
      }
    }

    item.user = TransformUtils.createUserItem(object.getParseUser("fromUser"));
    item.message = object.getString("content");

    if (object.getParseObject("publicCombination") != null) {
      item.publicCombinationId = object.getParseObject("publicCombination").getObjectId();
      item.imageUrl =
          object.getParseObject("publicCombination").getParseFile("image") != null
              ? object.getParseObject("publicCombination").getParseFile("image").getUrl()
              : null;
    }
    if (object.getParseObject("activityCombination") != null) {
      ParseObject combination = object.getParseObject("activityCombination");

      item.activityCombinationId = combination.getObjectId();
      item.content = combination.getString("content");

      if (combination.getParseUser("fromUser") != null) {
        item.poster = TransformUtils.createUserItem(combination.getParseUser("fromUser"));
      }
      ParseObject publicCom = combination.getParseObject("publicCombination");
      if (publicCom != null) {
        // rich_image is preferred over image, and either replaces the URL set from
        // publicCombination above.
        if (publicCom.getParseFile("rich_image") != null) {
          item.imageUrl = publicCom.getParseFile("rich_image").getUrl();
        } else if (publicCom.getParseFile("image") != null) {
          item.imageUrl = publicCom.getParseFile("image").getUrl();
        }
      }
    }
    if (object.getParseObject("contest") != null) {
      ParseObject contest = object.getParseObject("contest");
      item.activityCombinationId = contest.getObjectId();
      item.content = contest.getString("content");
      item.challengeName = contest.getString("name");
      if (contest.getParseFile("image") != null) {
        item.imageUrl = contest.getParseFile("image").getUrl();
      }
      if (contest.getParseUser("owner") != null) {
        item.poster = TransformUtils.createUserItem(contest.getParseUser("owner"));
      }
    } else if (object.getString("type").equals("userChallengeMessage")
        && object.getParseObject("contest") == null) {
      // A userChallengeMessage without a contest is dropped, even though the item was already
      // partly filled.
      return null;
    }
    if (object.getParseObject("group") != null) {
      ParseObject group = object.getParseObject("group");
      item.activityCombinationId = group.getObjectId();
      item.content = group.getString("name");
      item.groupIsPrivate = group.getBoolean("isPrivate");
      item.groupMemberCount =
          group.getNumber("memberCount") != null ? group.getNumber("memberCount").toString() : null;
      if (group.getParseFile("image") != null) {
        item.imageUrl = group.getParseFile("image").getUrl();
      }
    }
    // The record's own image overrides every URL chosen above.
    if (object.getParseFile("image") != null) {
      item.imageUrl = object.getParseFile("image").getUrl();
    }
    return item;
  }

  /**
   * Walks the input from last to first, so order is reversed: records [a, b, c] with b rejected
   * give [c, a].
   */
  @NonNull
  public static List<ChatActivityItem> createChatItems(List<ParseObject> objectList) {
    List<ChatActivityItem> chatActivityItems = new ArrayList<>();

    for (int i = objectList.size() - 1; i >= 0; i--) {
      ChatActivityItem item = createChatItem(objectList.get(i));
      if (item != null) {
        chatActivityItems.add(item);
      }
    }
    return chatActivityItems;
  }

  /**
   * Builds an item with the caller-supplied sender. It does no user filtering or placeholder
   * handling and reads no connection id, quick-add item, combination, contest or group. type must
   * be non-null, since equals is called on it.
   */
  @Nullable
  public static ChatActivityItem createReducedChatItem(ParseObject obj, UserItem user) {
    ChatActivityItem chatActivityItem = new ChatActivityItem();
    chatActivityItem.user = user;
    chatActivityItem.id = obj.getObjectId();
    chatActivityItem.createdAt = obj.getCreatedAt();
    chatActivityItem.type = obj.getString("type");
    chatActivityItem.subtype = obj.getString("subtype");

    if (obj.getParseFile("image") != null) {
      chatActivityItem.imageUrl = obj.getParseFile("image").getUrl();
    }

    for (String key : ParseUtils.LAYER_KEYS) {
      if (obj.getParseObject(key) != null) {
        String id = obj.getParseObject(key).getObjectId();
        switch (key) {
          case "layer1":
            chatActivityItem.layer1Id = id;
            break;
          case "layer2":
            chatActivityItem.layer2Id = id;
            break;
          case "layer3":
            chatActivityItem.layer3Id = id;
            break;
          case "layer4":
            chatActivityItem.layer4Id = id;
            break;
          case "layer5":
            chatActivityItem.layer5Id = id;
            break;
        }
      }
    }
    chatActivityItem.message = obj.getString("content");
    // Only these four types get status 2; any other type leaves status at the ChatActivityItem
    // default.
    if (chatActivityItem.type.equals("itemMessage")
        || chatActivityItem.type.equals("userItemMessage")
        || chatActivityItem.type.equals("challengeOutfitMessage")
        || chatActivityItem.type.equals("postOutfitMessage")) {
      chatActivityItem.status = 2;
    }
    return chatActivityItem;
  }

  /**
   * Returns unreadUser1 when the current user is user1 and unreadUser2 in every other case, a null
   * user1 included. A missing counter reads as 0 through ParseObject.getInt.
   */
  public static int getUnreadCountFromParseObject(@NonNull ParseObject object) {
    if ((object.getParseUser("user1") != null)
        && object.getParseUser("user1").hasSameId(ParseUser.getCurrentUser())) {
      return object.getInt("unreadUser1");
    } else {
      return object.getInt("unreadUser2");
    }
  }

  /**
   * Builds a connection from plain values with no Parse lookups. The flag is stored in isInitiator
   * as given, and userStatus, otherStatus, connectionType and isBlocked keep their defaults.
   */
  public static ChatConnectionItem createChatConnection(
      String id, Date createdAt, UserItem userItem, String message, boolean isUserInvitation) {
    ChatConnectionItem item = new ChatConnectionItem();
    item.id = id;
    item.createdAt = createdAt;
    item.userItem = userItem;
    item.message = message;
    item.isInitiator = isUserInvitation;
    return item;
  }
}

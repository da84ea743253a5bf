/*
 * Carries invite, shop-link and chat-invite data from incoming deep links into the signed-in
 * user's account in two steps. putBranchInPref and putFacebookInPref turn link parameters into a
 * string map, and putMapInPref records that map as flags and ids in the default SharedPreferences,
 * together with the notification type and object to open. checkReferral later reads those flags,
 * calls the acceptInviteFriend and acceptPendingChat cloud functions, adds the shop to the user's
 * shopList and auto-follows the sender. It then removes the keys it consumed so each link is acted
 * on once. checkReferral needs a current ParseUser, since each of its branches reads that user or
 * its object id.
 */
package com.fensalix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.fensalix.app.App;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReferralUtils {

  private static final String TAG = "ReferralUtils";

  private static void handleAcceptInviteFriendDone(@Nullable String userId, ParseException e) {
    if (e != null) {
      e.getMessage();
    }
  }

  /**
   * Callback when function call is done
   *
   * @param e the error, or null on success
   */
  public static void onAcceptInviteFriendDone(String fromUserId, ParseException e) {
    handleAcceptInviteFriendDone(fromUserId, e);
  }

  private static void  handleCheckReferralDone(ParseException e) {
  }

  /**
   * Callback when saving the updated shop list is done
   *
   * @param e the error, or null on success
   */
  public static void onCheckReferralDone(ParseException e) {
    handleCheckReferralDone(e);
  }

  /**
   * user1 is the link's sender and user2 is the signed-in user, while type is "default" for
   * referral links and "chat" for chat invites, as passed by checkReferral. The call runs in the
   * background, so checkReferral goes on without waiting for its result.
   */
  private static void callAcceptInviteFriendCloudFunction(String fromUserId, String invite) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("user1Id", fromUserId);
    params.put("user2Id", ParseUser.getCurrentUser().getObjectId());
    params.put("type", invite);
    ParseCloud.callFunctionInBackground("acceptInviteFriend", params, (String result, ParseException e) -> onAcceptInviteFriendDone(result, e));
  }

  /**
   * Checks if there is a referral information inside the preferences and calls the cloud function
   * if necessary.
   */
  public static void checkReferral() {
    // Reads the app-wide default preferences, the same file that putMapInPref writes.
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getApp());

    // The branches are exclusive and checked in this order. When a referral and a chat invite are
    // both pending, this call handles only the referral and leaves the chat keys for a later call.
    if (sharedPreferences.contains("pref_from_referral")) {
      String fromUserId = sharedPreferences.getString("pref_from_user_id",
          null);
      callAcceptInviteFriendCloudFunction(fromUserId, "default");

      // Keys are removed right after the background call is started, not when it succeeds, so a
      // later checkReferral does not repeat a call that failed.
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.remove("pref_from_referral");
      editor.remove("pref_from_user_id");
      editor.remove("pref_first_session");
      editor.apply();
    } else if (sharedPreferences.contains("pref_shop_link") || sharedPreferences.contains("pref_aia_contest_link")) {
      String shopId = sharedPreferences.getString("pref_shop_id", null);

      // don't add if it was already added
      ParseUser currentUser = ParseUser.getCurrentUser();
      List<String> shops = currentUser.getList("shopList");
      // The shop is added only once. A shopList of [a] with shop b becomes [a, b] and is saved,
      // while shop a leaves the list unchanged and nothing is saved. A missing list starts empty.
      if(shops == null || !shops.contains(shopId)) {
        if(shops == null) {
          shops = new ArrayList<>();
        }
        shops.add(shopId);
        currentUser.put("shopList", shops);

        currentUser.saveInBackground(e -> onCheckReferralDone(e));
      }

      // auto follow user
      followUser(sharedPreferences.getString("pref_from_user_id",
          null));

      // The sender is followed whether or not the shop was already listed. pref_from_user_id is
      // cleared here as well, because the shop branch shares that key with the referral branch.
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.remove("pref_shop_link");
      editor.remove("pref_aia_contest_link");
      editor.remove("pref_shop_id");
      editor.remove("pref_from_user_id");
      editor.apply();
    } else if(sharedPreferences.contains("pref_chat_invite")) {
      String user1Id = sharedPreferences.getString("pref_user_1_id", null);
      // The first-session flag, stored when the link carried +is_first_session "true", decides
      // whether the invite is also sent as a friend invite. The pending chat is accepted either
      // way.
      boolean firstSession = sharedPreferences.getBoolean("pref_first_session", false);

      if( firstSession ) {
        callAcceptInviteFriendCloudFunction(user1Id, "chat");
      }
      callAcceptPendingChat(sharedPreferences.getString("pref_chat_connection_id", null), user1Id);

      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.remove("pref_chat_invite");
      editor.remove("pref_first_session");
      editor.remove("pref_chat_connection_id");
      editor.remove("pref_user_1_id");
      editor.apply();
    }
  }

  /**
   * Creates a empty parse following object and saves it
   * @param fromUserId the user id of the user who should be auto followed
   */
  private static void followUser(@Nullable String fromUserId) {
    // With no stored sender there is no one to follow.
    if( fromUserId == null ) {
      return;
    }

    // Checks the existing follow status first and saves a new follow object only when the query
    // returns none, so a repeated shop link adds no duplicate follow. A query error simply skips
    // the follow.
    ParseUtils.createFollowStatusQuery(CacheUtils.createEmptyParseUser(fromUserId)).findInBackground((followingList, e) -> {
        if(e == null) {
          if (followingList.size() == 0) {
            ParseObject following = ParseUtils.createFollowObject(CacheUtils.createEmptyParseUser(fromUserId));
            following.saveInBackground(saveError -> onFollowUserDone(saveError));
          }
        }
    });
  }

  /**
   * Callback when saving the follow object is done
   * @param e the error, or null on success
   */
  private static void handleFollowUserDone(ParseException e) {

  }

  public static void onFollowUserDone(ParseException e) {
    handleFollowUserDone(e);
  }

  /**
   * Each JSON value is stored in its toString form, so true becomes "true" and numbers become
   * their text. The equals("true") checks and the integer parsing in putMapInPref rely on that
   * form.
   */
  public static void putBranchInPref(Context context, JSONObject params) {
    if(params != null) {
      HashMap<String,String> m = new HashMap<>();
      Iterator<String> keys = params.keys();
      while(keys.hasNext()) {
        String key = keys.next();
        m.put(key, params.opt(key).toString());
      }
      m.toString();
      putMapInPref(context, m);
    }
  }

  /**
   * Skips the first ten characters of the link and reads the rest as a query string split on & and
   * =. Pairs that do not split into exactly two parts, such as a bare flag or a=b=c, are dropped,
   * and values are kept undecoded. A url shorter than ten characters makes substring throw.
   */
  public static void putFacebookInPref(Context context, String url) {
    if(url != null) {
      String query = url.substring(10);

      HashMap<String,String> m = new HashMap<>();
      String[] parts = query.split("&");
      Arrays.toString(parts);
      for(String part : parts) {
        String[] kv = part.split("=");
        if(kv.length == 2) {
          m.put(kv[0], kv[1]);
        }
      }
      // Forced to "true", so every link passed here counts as a first session in putMapInPref.
      m.put("+is_first_session", "true");

      m.toString();
      putMapInPref(context, m);
    }
  }

  private static void callAcceptPendingChat(String chatConnectionId, String user1Id) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("chatConnectionId", chatConnectionId);
    params.put("user1Id", user1Id);
    params.put("user2Id", ParseUser.getCurrentUser().getObjectId());
    ParseCloud.callFunctionInBackground("acceptPendingChat", params, (String result, ParseException e) -> onAcceptPendingChatDone(result, e));
  }

  private static void handleAcceptPendingChatDone(String chatConnectionId, ParseException e) {
    if( e == null ) {
      // On success the chat badge preference is switched on through PrefUtils.
      PrefUtils.setPrefShowChatBadge(App.getApp(), true);
    } else {
      e.getMessage();
    }
  }

  public static void onAcceptPendingChatDone(String chatConnectionId, ParseException e) {
    handleAcceptPendingChatDone(chatConnectionId, e);
  }

  /**
   * Only one link kind is recorded per map, in the same order checkReferral reads them: referral,
   * then shop or contest, then chat invite. The type block after them runs on its own and is
   * applied last, so its notification_type overrides the 20 or 1 written by an earlier branch. For
   * example, a map with isReferral, fromUserId and type "5" leaves notification_type at 5.
   */
  private static void putMapInPref(Context context, Map<String,String> map) {
    if(map != null) {
      if (map.containsKey("isReferral") && map.containsKey("fromUserId")) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        // +is_first_session must be exactly "true". Without it a referral link only sets the
        // notification target, and checkReferral then finds no pref_from_referral to act on.
        if( map.containsKey("+is_first_session") && map.get("+is_first_session").equals("true") ) {
          editor.putBoolean("pref_from_referral", true);
          editor.putString("pref_from_user_id",
              map.get("fromUserId"));
        }

        editor.putInt("notification_type", 20);
        editor.putString("notification_object_id", map.get("fromUserId"));

        editor.apply();
      } else if(  ((map.containsKey("isShopLink") || map.containsKey("isAiAContestLink")) && map.containsKey("fromUserId") && map.containsKey("shopId")) ) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        // A contest link wins when both link keys are present, and unlike a shop link it sets type
        // 1 and no notification object id.
        if (map.containsKey("isAiAContestLink")) {
          editor.putBoolean("pref_aia_contest_link", true);
          editor.putInt("notification_type", 1);
        } else{
          editor.putBoolean("pref_shop_link", true);
          editor.putInt("notification_type", 20);
          editor.putString("notification_object_id", map.get("fromUserId"));
        }

        editor.putString("pref_from_user_id",   map.get("fromUserId"));
        editor.putString("pref_shop_id", map.get("shopId"));

        editor.apply();
      } else if(  (map.containsKey("isChatInvite") &&
                   map.containsKey("user1Id") &&
                   map.containsKey("chatConnectionId")) ) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        if( map.containsKey("+is_first_session") && map.get("+is_first_session").equals("true") ) {
          editor.putBoolean("pref_first_session", true);
        }

        editor.putBoolean("pref_chat_invite", true);
        editor.putString("pref_chat_connection_id", map.get("chatConnectionId"));
        editor.putString("pref_user_1_id", map.get("user1Id"));

        editor.apply();

      }

      if( map.containsKey("type") ) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        // A non-numeric type or layerNumber leaves this block without effect, and none of these
        // edits is applied.
        try {
        editor.putInt("notification_type", Integer.parseInt(map.get("type")));

        if( map.containsKey("objectId") ) {
          editor.putString("notification_object_id", map.get("objectId"));
        }

        if( map.containsKey("layerNumber") ) {
          // layerNumber is parsed as an int and stored as the layer key that ParseUtils maps it
          // to, not as the number.
          String layerKey = ParseUtils.getLayerKeyForLayerNumber(Integer.parseInt(map.get("layerNumber")));
          editor.putString("notification_layer_number", layerKey);
        }

        if( map.containsKey("isBranchPush") ) {
          // Only the exact text "true" turns deeplink_auto_follow on, and any other value writes
          // false.
          editor.putBoolean("deeplink_auto_follow", map.get("isBranchPush").equals("true"));
        }

        if( map.containsKey("hashtag") && !map.get("hashtag").isEmpty()) {
          editor.putString("notification_hash_tag", map.get("hashtag"));
        }

        // Written even when the map has no segment. Putting a null string removes the key, so a
        // segment from an earlier link does not linger.
        editor.putString("segment", map.get("segment"));

        editor.apply();
        } catch (NumberFormatException e) {
          // malformed numeric values: nothing is stored
        }

      }
    }
  }

}

package com.fensalix.app.pojos;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.parse.ParseUser;

import java.util.Date;
import java.util.List;

/**
 * Equality and hash use only userId, while compareTo looks at the shop flag, roles and names, so
 * two different users can compare as 0.
 */
public class UserItem implements Comparable<UserItem>, Parcelable {

  public String lastName;
  public String firstName;

  public String userId;
  public Date createdAt;
  public String name;
  public String username;
  public String avatarUrl;
  public String bio;
  public String location;
  public int followers;
  public int following;
  public int posts;
  public int items;
  public boolean isFollowed;
  public boolean isBlocked;
  public List<String> roles;
  public boolean subscribed;
  public boolean isShop;

  // social fields
  public String instagramHandle, twitterHandle, youtubeHandle;
  public String coverImageUrl;
  public int likes, comments, shares, saves, views;

  // who may send this user a fashion reaction: "everyone", "follow", or unset with reactionFollowOnly
  public String reactionPermission;
  public boolean reactionFollowOnly;

  public boolean isTrusted;
  public int karma;
  public List<String> badges;
  // Columns of the local user table (UserDataSource).
  public String bannerUrl;
  public boolean followingMe;
  public String followingId;
  public String shopId;
  public String shopName;
  public int staffPickedCount;
  public int voteCount;
  public int inviteFriendCount;
  public int reactionCount;
  public List<String> fashionMatchAnswers;
  public String facebookId;
  public String chatPrivacy;
  public boolean chatPrivate;
  public int groupCount;
  public int shareToFeedCount;

  /**
   * Compares two users for sorting.
   * Sorting rules (in priority order):
   * 1. Shop accounts first
   * 2. Accounts with roles second (but same type = equal)
   * 3. Alphabetical by username
   */
  @Override
  public final int compareTo(UserItem other) {
    // Rule 1: Shop accounts come first
    if (this.isShop && other.isShop) return 0; // Both are shop accounts
    if (this.isShop) return -1; // This is shop, other is not
    if (other.isShop) return 1; // Other is shop, this is not

    // Rule 2: Accounts with roles come second
    boolean thisHasRoles = this.hasRoles();
    // Any non-empty roles list counts here, including roles that getTopRole does not recognize.
    boolean otherHasRoles = other.hasRoles();

    // Within the shop or role tier the result is 0, so usernames are only compared between plain
    // accounts; a stable sort keeps input order inside those tiers.
    if (thisHasRoles && otherHasRoles) return 0; // Both have roles
    if (thisHasRoles) return -1; // This has roles, other doesn't
    if (otherHasRoles) return 1; // Other has roles, this doesn't

    // Rule 3: Alphabetical by username
    if (this.username != null && other.username != null) {
      // String.compareTo is case-sensitive: "Zed" sorts before "alice" because uppercase letters
      // have lower code points.
      return this.username.compareTo(other.username);
    }

    // If one has username and other doesn't
    if (this.username != null) return -1;
    // Users with a username always sort before users without one.
    if (other.username != null) return 1;

    // If neither has username, compare by display name
    return this.getName().compareTo(other.getName());
  }

  public final boolean isSubscribed() {
    return subscribed;
  }

  public final String getAvatarUrl() {
    return avatarUrl;
  }

  public final String getName() {
    // Null and empty names both fall back to a fixed placeholder, so getName never returns null
    // and the last step of compareTo cannot throw on it.
    return name != null && !TextUtils.isEmpty(name) ? name : "#combynista";
  }

  public final boolean isCurrentUser() {
    // Requires a non-null userId and a logged-in Parse user; getCurrentUser returns null when
    // logged out, and either case throws NullPointerException.
    return userId.equals(ParseUser.getCurrentUser().getObjectId());
  }

  /** A deleted account stands in as ParseUtils' placeholder user. */
  public final boolean isDeleted() {
    return "__placeholder_user".equals(userId);
  }

  /**
   * Checks if this user has any roles assigned
   *
   * @return true if user has at least one role
   */
  public final boolean hasRoles() {
    return roles != null && roles.size() > 0;
  }

  /**
   * Gets the highest priority role for display purposes
   *
   * @return the role with highest priority, or null if no roles
   */
  public final String getTopRole() {
    // An empty list passes this check and ends at null, like a null list. Checks run in priority
    // order, so a user with both "verified" and "moderator" gets "verified".
    if (roles == null) return null;

    // Return the highest priority role that exists in the user's roles
    if (roles.contains("teammember")) return "teammember";
    if (roles.contains("verified")) return "verified";
    if (roles.contains("ambassador")) return "ambassador";
    if (roles.contains("superoutfitcreator")) return "superoutfitcreator";
    if (roles.contains("superitemcreator")) return "superitemcreator";
    if (roles.contains("superchallengecreator")) return "superchallengecreator";
    if (roles.contains("superdiscoverer")) return "superdiscoverer";
    if (roles.contains("superhelper")) return "superhelper";
    if (roles.contains("moderator")) return "moderator";

    return null; // No recognized roles
  }

  /**
   * Gets a role label for display in lists
   * Returns the highest priority role from the user's roles array
   *
   * @return role label, or "creator" for accounts with no recognized role
   */
  public final String getRoleLabel() {
    // Uses the same priority order as getTopRole, but the team member label is "team_member", not
    // "teammember". Null, empty or unrecognized roles, including "shop", give "creator".
    if (roles == null) return "creator";

    // Return highest priority role that exists in user's roles array
    if (roles.contains("teammember")) return "team_member";
    if (roles.contains("verified")) return "verified";
    if (roles.contains("ambassador")) return "ambassador";
    if (roles.contains("superoutfitcreator")) return "superoutfitcreator";
    if (roles.contains("superitemcreator")) return "superitemcreator";
    if (roles.contains("superchallengecreator")) return "superchallengecreator";
    if (roles.contains("superdiscoverer")) return "superdiscoverer";
    if (roles.contains("superhelper")) return "superhelper";
    if (roles.contains("moderator")) return "moderator";

    // If no recognized role, return "creator"
    return "creator";
  }

  /**
   * Checks if this user has the "shop" role and the isShop flag set.
   * Both conditions must be true.
   *
   * @return true if user is an active shop owner
   */
  public final boolean isShopOwner() {
    return roles != null && roles.contains("shop") && isShop;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    UserItem userItem = (UserItem) o;
    // Identity is userId alone; two items with null userId are equal and both hash to 0.
    return userId != null ? userId.equals(userItem.userId) : userItem.userId == null;
  }

  @Override
  public final int hashCode() {
    return userId != null ? userId.hashCode() : 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The write order here must match createFromParcel exactly. A parcel has no field names, so a
    // change on one side only shifts every later read.
    dest.writeString(this.userId);
    // -1 stands for a null createdAt; a Date of exactly -1 ms would also read back as null.
    dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
    dest.writeString(this.name);
    dest.writeString(this.username);
    dest.writeString(this.avatarUrl);
    dest.writeString(this.bio);
    dest.writeString(this.location);
    dest.writeInt(this.followers);
    dest.writeInt(this.following);
    dest.writeInt(this.posts);
    dest.writeInt(this.items);
    dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isBlocked ? (byte) 1 : (byte) 0);
    dest.writeString(this.firstName);
    dest.writeString(this.lastName);
    // A null list is written as a null marker, and createStringArrayList reads that back as null.
    dest.writeStringList(this.roles);
    dest.writeByte(this.isShop ? (byte) 1 : (byte) 0);
    dest.writeString(this.instagramHandle);
    dest.writeString(this.twitterHandle);
    dest.writeString(this.youtubeHandle);
    dest.writeInt(likes);
    dest.writeInt(comments);
    dest.writeInt(shares);
    dest.writeInt(saves);
    dest.writeInt(views);
    dest.writeString(this.coverImageUrl);
    dest.writeByte(isTrusted ? (byte) 1 : (byte) 0);
    // subscribed and karma are not written, so a copy read from a parcel has them as false and 0.
    dest.writeStringList(this.badges);
  }

  public static final Creator<UserItem> CREATOR =
      new Creator<UserItem>() {
        @Override
        public UserItem createFromParcel(Parcel in) {
          UserItem user = new UserItem();
          user.userId = in.readString();
          long tmpCreatedAt = in.readLong();
          user.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
          user.name = in.readString();
          user.username = in.readString();
          user.avatarUrl = in.readString();
          user.bio = in.readString();
          user.location = in.readString();
          user.followers = in.readInt();
          user.following = in.readInt();
          user.posts = in.readInt();
          user.items = in.readInt();
          user.isFollowed = in.readByte() != 0;
          user.isBlocked = in.readByte() != 0;
          user.firstName = in.readString();
          user.lastName = in.readString();
          user.roles = in.createStringArrayList();
          user.isShop = in.readByte() != 0;
          user.instagramHandle = in.readString();
          user.twitterHandle = in.readString();
          user.youtubeHandle = in.readString();
          user.likes = in.readInt();
          user.comments = in.readInt();
          user.shares = in.readInt();
          user.saves = in.readInt();
          user.views = in.readInt();
          user.coverImageUrl = in.readString();
          user.isTrusted = in.readByte() != 0;
          user.badges = in.createStringArrayList();
          return user;
        }

        @Override
        public UserItem[] newArray(int size) {
          return new UserItem[size];
        }
      };
}

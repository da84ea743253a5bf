/*
 * Runs a two-stage lookup of friends through Parse queries, with type selecting the stage. Stage 0
 * receives the matching users, turns each into a UserItem without duplicates, puts users whose id
 * is in values at the front, then starts a follow-status query whose callback is a new instance at
 * stage 1 that carries the item list. Stage 1 marks each item that a follow record points to,
 * stores the items locally and hands them to the fragment for display. On an error neither stage
 * calls on.
 */
package com.fensalix.app.fragments;

import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TransformUtils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FacebookFriendsCallback implements FindCallback<ParseObject> {

    public final int type;
    public final FacebookFriendsFragment fragment;
    // facebook ids for the user query, user items for the follow query
    public final ArrayList values;

    public FacebookFriendsCallback(FacebookFriendsFragment fragment, ArrayList values, int type) {
        this.type = type;
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public final void done(List<ParseObject> list, ParseException e) {
        switch (type) {
            case 0:
                if (e == null) {
                    list.size();

                    ArrayList<UserItem> userItems = new ArrayList<>();
                    ArrayList<ParseUser> parseUserList = new ArrayList<>();

                    for (Object user : list) {
                        ParseUser parseUser = (ParseUser) user;
                        UserItem userItem = TransformUtils.createUserItem(parseUser);

                        // contains relies on UserItem equality; a duplicate is skipped for
                        // display, yet every user still goes to the follow query below.
                        if (!userItems.contains(userItem)) {
                            // first add users that are friends
                            String facebookId = parseUser.getString("facebookId");
                            // Inserting at index 0 reverses the order among matched users: with
                            // matched users A then B arriving in that order, the list starts B, A.
                            if (values.contains(facebookId)) {
                                userItems.add(0, userItem); // add at the start
                            } else {
                                userItems.add(userItem);
                            }
                        }

                        // for follow query
                        parseUserList.add(parseUser);
                    }

                    // need to find out which users are followed to make the correct action
                    ParseQuery<ParseObject> query = ParseUtils.createFollowStatusQuery(parseUserList);
                    // The second stage gets userItems rather than ids as its values, which is why
                    // values holds different content for each type.
                    query.findInBackground(new FacebookFriendsCallback(fragment, userItems, 1));
                }
                return;
            default:
                if (e == null) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ParseObject follow = (ParseObject) iterator.next();
                        // The inner loop stops at the first item whose userId equals the follow
                        // record's target, so each record marks at most one item, and items
                        // without a matching record are left unchanged.
                        for (UserItem userItem : (ArrayList<UserItem>) values) {
                            if (follow.getParseUser("toUser").getObjectId().equals(userItem.userId)) {
                                userItem.isFollowed = true;
                                userItem.followingId = follow.getObjectId();
                                break;
                            }
                        }
                    }
                    // Items are saved locally before the fragment shows them, so the stored copy
                    // carries the follow flags just set.
                    DbHelper.saveUsers(values, true);
                    fragment.showFriends(values);
                    return;
                }
                e.getMessage();
                return;
        }
    }
}

/*
 * Searches users on a background thread and returns them as user items, in the order the search
 * returns them. A username-only search builds its own query and runs a blocking find(). Any other
 * search goes through SearchUtils with 0 as its second argument. Both results are mapped with
 * TransformUtils.createUserItem.
 */
package com.fensalix.app.repositories;

import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.SearchUtils;
import com.fensalix.app.utils.TransformUtils;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserSearchCallable
implements Callable {
    public final boolean usernameOnly;
    public final String query;

    @Override
    public final Object call() throws ParseException {
        ArrayList userItems;
        List<ParseUser> list;
        if (this.usernameOnly) {
            list = ParseUtils.createUserSearchUsernameOnlyQuery(this.query).find();
            userItems = new ArrayList<>();
            for (ParseUser parseUser : list) {
                userItems.add(TransformUtils.createUserItem(parseUser));
            }
        } else {
            list = SearchUtils.executeUserSearchQuery(this.query, 0);
            userItems = new ArrayList<>();
            for (ParseUser parseUser : list) {
                userItems.add(TransformUtils.createUserItem(parseUser));
            }
        }
        return userItems;
    }

    /**
     * Only the flag and the query are kept, and the repository argument is not stored.
     */
    public UserSearchCallable(PrivateMessageRepository privateMessageRepository, boolean usernameOnly, String query) {
        this.usernameOnly = usernameOnly;
        this.query = query;
    }
}

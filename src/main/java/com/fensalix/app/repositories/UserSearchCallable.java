package com.fensalix.app.repositories;

import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.SearchUtils;
import com.fensalix.app.utils.TransformUtils;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Returns user items for a search. Only the query source differs between the two branches; the
 * mapping is the same.
 */
public final class UserSearchCallable
implements Callable {
    public final boolean usernameOnly;
    public final String query;

    @Override
    public final Object call() throws ParseException {
        ArrayList arrayList;
        List<ParseUser> list;
        if (this.usernameOnly) {
            list = ParseUtils.createUserSearchUsernameOnlyQuery(this.query).find();
            arrayList = new ArrayList<>();
            for (ParseUser parseUser : list) {
                arrayList.add(TransformUtils.createUserItem(parseUser));
            }
        } else {
            // The second argument 0 is passed as is.
            list = SearchUtils.executeUserSearchQuery(this.query, 0);
            arrayList = new ArrayList<>();
            for (ParseUser parseUser : list) {
                arrayList.add(TransformUtils.createUserItem(parseUser));
            }
        }
        return arrayList;
    }

    /**
     * The repository argument is not stored.
     */
    public UserSearchCallable(PrivateMessageRepository privateMessageRepository, boolean usernameOnly, String query) {
        this.usernameOnly = usernameOnly;
        this.query = query;
    }
}

/*
 * Runs one of two user actions, chosen by mode. Mode 0 calls the blockUser cloud function with the
 * user's id, then updates the local following row and unfollows. Any other mode saves the user
 * locally. Both modes return Boolean.TRUE. If the cloud call fails, it throws ParseException
 * before any local change is made.
 */
package com.fensalix.app.repositories;

import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.HandleClickUtils;
import com.parse.ParseCloud;
import com.parse.ParseException;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class BlockUserCallable implements Callable {

    public final UserItem user;
    public final int mode;

    public BlockUserCallable(UserItem user, int mode) {
        this.mode = mode;
        this.user = user;
    }

    @Override
    public Object call() throws ParseException {
        switch (mode) {
          case 0:
            {
              UserItem user = this.user;
              HashMap params = new HashMap();
              params.put("userId", user.userId);
              ParseCloud.callFunction("blockUser", params);
              DbHelper.updateUserFollowing(user.posts - 1, user.userId, null, false);
              HandleClickUtils.unfollowUser(user.userId);
          }
          break;
          default:
            {
              DbHelper.saveUser(this.user);
            }
        }
        return Boolean.TRUE;
    }
}

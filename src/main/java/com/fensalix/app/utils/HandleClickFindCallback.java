package com.fensalix.app.utils;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

/**
 * Passes the found follows, or the error, to onFollowsDeleted.
 */
public final class HandleClickFindCallback implements FindCallback {
    @Override
    public final void done(Object obj, Throwable th) {
        HandleClickUtils.onFollowsDeleted((List) obj, (ParseException) th);
    }
}

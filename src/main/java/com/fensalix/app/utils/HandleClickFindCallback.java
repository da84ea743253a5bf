/*
 * Forwards the object list and error from a Parse find query unchanged to
 * HandleClickUtils.onFollowsDeleted.
 */
package com.fensalix.app.utils;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public final class HandleClickFindCallback implements FindCallback<ParseObject> {
    @Override
    public final void done(List<ParseObject> objects, ParseException e) {
        HandleClickUtils.onFollowsDeleted(objects, e);
    }
}

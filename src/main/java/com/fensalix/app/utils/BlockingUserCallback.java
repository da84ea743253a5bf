/*
 * Receives a user fetched from Parse and forwards it to a BlockingUtils handler chosen by classId,
 * together with any fetch error and the LiveData that reports the outcome. 0 means blocking, 1
 * means unblocking, and any other value means loading blocking details. The result is cast to
 * ParseUser, so the get must have been on the user class. A null result is passed on as null.
 */
package com.fensalix.app.utils;

import androidx.lifecycle.MutableLiveData;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

public final class BlockingUserCallback implements GetCallback {
    /** The typed form of done hands on to the erased one below. */
    @Override
    public final void done(ParseObject obj, ParseException e) {
        done((Object) obj, (Throwable) e);
    }

    public final int classId;
    public final MutableLiveData liveData;

    public BlockingUserCallback(MutableLiveData mutableLiveData, int i) {
        this.classId = i;
        this.liveData = mutableLiveData;
    }

    @Override
    public final void done(Object obj, Throwable th) {
        int i = this.classId;
        ParseObject parseObject = (ParseObject) obj;
        ParseException parseException = (ParseException) th;
        switch (i) {
            case 0:
                BlockingUtils.INSTANCE.onBlockUserFetched(this.liveData, (ParseUser) parseObject, parseException);
                return;
            case 1:
                BlockingUtils.INSTANCE.onUnblockUserFetched(this.liveData, (ParseUser) parseObject, parseException);
                return;
            default:
                BlockingUtils.onBlockingDetailsFetched(this.liveData, (ParseUser) parseObject, parseException);
                return;
        }
    }
}

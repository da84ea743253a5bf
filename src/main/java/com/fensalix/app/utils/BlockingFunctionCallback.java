/*
 * Receives the reply of a Parse cloud function and hands the reply map, the error and the LiveData
 * that reports the outcome to BlockingUtils. classId 0 goes to onBlockUserResult, and any other
 * value goes to onUnblockUserResult. The reply must be a Map or null, or the cast throws.
 */
package com.fensalix.app.utils;

import androidx.lifecycle.MutableLiveData;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

public final class BlockingFunctionCallback implements FunctionCallback {
    /** The typed form of done hands on to the erased one below. */
    @Override
    public final void done(Object obj, ParseException e) {
        done(obj, (Throwable) e);
    }

    public final int classId;
    public final MutableLiveData liveData;

    public BlockingFunctionCallback(MutableLiveData liveData, int classId) {
        this.classId = classId;
        this.liveData = liveData;
    }

    @Override
    public final void done(Object obj, Throwable th) {
        Map map = (Map) obj;
        ParseException parseException = (ParseException) th;
        switch (this.classId) {
            case 0:
                BlockingUtils.INSTANCE.onBlockUserResult(this.liveData, map, parseException);
                return;
            default:
                BlockingUtils.INSTANCE.onUnblockUserResult(this.liveData, map, parseException);
                return;
        }
    }
}

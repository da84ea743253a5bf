/*
 * Forwards its fields to DbHelper.updateQuickAddLike and returns null; both branches make the same
 * call, so mode does not change the result.
 */
package com.fensalix.app.repositories;

import com.fensalix.app.db.DbHelper;

import java.util.Date;
import java.util.concurrent.Callable;

public final class FeedItemDbWriteTask implements Callable {
    public final int mode;

    public final Date date;

    public final String id;

    public final boolean isChallenge;

    public final boolean isPublic;

    public final String note;

    /**
     * Mode is the last argument; the other five reach DbHelper in the order id, isPublic,
     * isChallenge, note, date.
     */
    public FeedItemDbWriteTask(String id, boolean isPublic, boolean isChallenge, String note, Date date, int mode) {
        this.mode = mode;
        this.id = id;
        this.isPublic = isPublic;
        this.isChallenge = isChallenge;
        this.note = note;
        this.date = date;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                DbHelper.updateQuickAddLike(this.id, this.isPublic, this.isChallenge, this.note, this.date);
                return null;
            default:
                DbHelper.updateQuickAddLike(this.id, this.isPublic, this.isChallenge, this.note, this.date);
                return null;
        }
    }
}

/*
 * Forwards its fields to DbHelper.updateQuickAddAdded and returns null; both branches make the
 * same call, so mode does not change the result.
 */
package com.fensalix.app.repositories;

import com.fensalix.app.db.DbHelper;

import java.util.Date;
import java.util.concurrent.Callable;

public final class DbDateWriteTask implements Callable {
    public final int mode;

    public final Date date;

    public final boolean flag;

    public final String id;

    public final String name;

    public final int count;

    /**
     * Mode is the last argument; the other five are passed to DbHelper in the order id, flag,
     * name, date, count.
     */
    public DbDateWriteTask(String id, boolean flag, String name, Date date, int count, int mode) {
        this.mode = mode;
        this.id = id;
        this.flag = flag;
        this.name = name;
        this.date = date;
        this.count = count;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                DbHelper.updateQuickAddAdded(this.id, this.flag, this.name, this.date, this.count);
                return null;
            default:
                DbHelper.updateQuickAddAdded(this.id, this.flag, this.name, this.date, this.count);
                return null;
        }
    }
}

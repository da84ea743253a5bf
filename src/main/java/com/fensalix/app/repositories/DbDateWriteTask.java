package com.fensalix.app.repositories;

import com.fensalix.app.db.DbHelper;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Runs a quick-add "added" write off the calling thread.
 */
public final class DbDateWriteTask implements Callable {
    public final int mode;

    public final Date date;

    public final boolean flag;

    public final String id;

    public final String name;

    public final int count;

    public DbDateWriteTask(String str, boolean z, String str2, Date date, int i, int i2) {
        this.mode = i2;
        this.id = str;
        this.flag = z;
        this.name = str2;
        this.date = date;
        this.count = i;
    }

    @Override
    public final Object call() {
        // Both branches make the same call, so mode does not change the outcome.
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

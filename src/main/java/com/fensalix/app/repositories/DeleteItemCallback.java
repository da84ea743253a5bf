/*
 * Parse function callback that posts an ItemDeletedEvent on the default EventBus only when the
 * call ends without error; the result and any error are otherwise ignored.
 */
package com.fensalix.app.repositories;

import com.fensalix.app.events.ItemDeletedEvent;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import org.greenrobot.eventbus.EventBus;

public final class DeleteItemCallback implements FunctionCallback<Object> {
    @Override
    public final void done(Object obj, ParseException th) {
        if (th == null) {
            EventBus.getDefault().post(new ItemDeletedEvent());
        }
    }
}

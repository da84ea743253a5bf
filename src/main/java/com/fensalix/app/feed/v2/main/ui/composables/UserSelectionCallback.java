/*
 * Calls a Function1 with data about one FeedUser when invoked. Kind 0 sends the user's object id,
 * while kind 1 and every other kind send the FeedUser itself.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import com.fensalix.app.feed.v2.main.data.models.FeedUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserSelectionCallback implements Function0 {
    public final Function1 callback;
    public final FeedUser user;
    public final int kind;

    public UserSelectionCallback(Function1 callback, FeedUser user, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.user = user;
    }

    @Override public final Object invoke() {
        switch (kind) {
      case 0:
      {
          // The id is forwarded exactly as returned, null included, so the callback has to cope
          // with a null id.
          String id = user.getObjectId();
          callback.invoke(id);
          return Unit.INSTANCE;
      }
      
      case 1:
      {
          Function1 onFollowSelected = callback;
          onFollowSelected.invoke(user);
          return Unit.INSTANCE;
      }
      
      // Kinds 2 and above, and any negative kind, behave exactly like kind 1.
      default:{
      Function1 function1 = callback;
          function1.invoke(user);
          return Unit.INSTANCE;
      }
      }
    }
}

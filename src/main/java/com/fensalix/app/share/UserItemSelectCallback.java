/*
 * A zero-argument callback that reports its captured user item as a ShareAction.UserItemSelected
 * to the onSelected function.
 */
package com.fensalix.app.share;

import com.fensalix.app.pojos.PrivateMessageUserItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserItemSelectCallback implements Function0 {

  public final Function1 onSelected;
  public final PrivateMessageUserItem userItem;

  public UserItemSelectCallback(Function1 onSelected, PrivateMessageUserItem userItem) {
    this.onSelected = onSelected;
    this.userItem = userItem;
  }

  @Override
  public final Object invoke() {
    // Each call wraps the same captured item in a new action object.
    ShareAction.UserItemSelected action = new ShareAction.UserItemSelected(userItem);
    onSelected.invoke(action);
    return Unit.INSTANCE;
  }
}

package com.fensalix.app.utils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * A {@link SingleLiveEvent} used for Snackbar messages. Like a {@link SingleLiveEvent} but also
 * prevents null messages and uses an {@link SnackbarObserver} to easily only process
 * messages that have not been handled.
 */
public class SnackbarMessage extends SingleLiveEvent<Integer> {

  public interface SnackbarObserver {
    /**
     * Called when there is a new message to be shown.
     * @param snackbarMessageResourceId The new message.
     */
    void onNewMessage(@StringRes int snackbarMessageResourceId);
  }

  /**
   * Adds a new observer that will only receive previously pending messages.
   */
  public void observe(LifecycleOwner owner, final SnackbarObserver observer) {
    // call() sets null; it is ignored here, so onNewMessage only ever receives a real resource id.
    super.observe(owner, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer t) {
        if (t == null) {
          return;
        }
        observer.onNewMessage(t);
      }
    });
  }

}

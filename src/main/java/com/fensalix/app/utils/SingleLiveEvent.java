package com.fensalix.app.utils;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fensalix.app.activities.LiveDataObserver;

import java.util.concurrent.atomic.AtomicBoolean;

// This avoids sending the same value more than once.
public class SingleLiveEvent<T> extends MutableLiveData<T> {

  private static final String TAG = "SingleLiveEvent";
  /**
   * Set by each setValue and cleared by the first delivery. A value therefore reaches at most one
   * observer, and it is not delivered again when an observer re-subscribes.
   */
  private final AtomicBoolean mPending = new AtomicBoolean(false);

  /**
   * Forwards a changed value to the observer if a value is pending.
   */
  public static void dispatchPending(SingleLiveEvent event, Observer observer, Object value) {
    event.deliverIfPending(observer, value);
  }

  /**
   * Wraps the observer so that it is only notified of pending values.
   * Only one observer will be notified of changes.
   */
  @Override
  @MainThread
  public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
    // Registration still goes ahead. Whichever observer checks the pending flag first takes the
    // value, and the others get nothing.
    if (hasActiveObservers()) {
      Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
    }
    super.observe(owner, new LiveDataObserver(3, this, observer));
  }

  private void deliverIfPending(Observer<? super T> observer, @Nullable T value) {
    // Only notify if pending
    if (mPending.compareAndSet(true, false)) {
      observer.onChanged(value);
    }
  }

  @MainThread
  public void setValue(@Nullable T t) {
    // Set pending flag to true and notify observer
    mPending.set(true);
    super.setValue(t);
  }

  /**
   * Used for cases where T is Void, to make calls cleaner.
   */
  @MainThread
  public void call() {
    // The null value counts as pending, just like any other value.
    setValue(null);
  }
}

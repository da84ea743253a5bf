/*
 * Sends each FCM callback on to two delegate services, created in the constructor: the app's own
 * handler first, then Parse's FCM service. The delegates are built with new rather than started by
 * the system, so each has no Context of its own. attachBase therefore sets the "mBase" field it
 * inherits to this service before each call, so context calls inside the delegate, such as
 * getApplicationContext, resolve through this service. PushForwardAction carries each message or
 * token to every delegate in list order.
 */
package com.fensalix.app.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.parse.fcm.ParseFirebaseMessagingService;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FensalixPushService extends FirebaseMessagingService {

  /**
   * Insertion order is dispatch order, so the app's handler always sees a message before the Parse
   * service does.
   */
  public final ArrayList<FirebaseMessagingService> services = new ArrayList<>(2);

  public FensalixPushService() {
    services.add(new FensalixFirebaseMessagingService());
    services.add(new ParseFirebaseMessagingService());
  }

  public interface GCAction1<T> {
    void apply(FirebaseMessagingService service);
  }

  public static final int DEFAULT_TYPE = 0;

  public final void forEachService(GCAction1<FirebaseMessagingService> action) {
    for (FirebaseMessagingService service : services) {
      action.apply(service);
    }
  }

  /**
   * First looks for a field named "mBase" on the delegate's own class, then walks up the
   * superclasses. If no class declares it, or the reflective set fails, the delegate is left
   * unchanged with no error raised.
   */
  public final void attachBase(FirebaseMessagingService service) {
    Field mBaseField = null;
    try {
      mBaseField = service.getClass().getDeclaredField("mBase");
    } catch (NoSuchFieldException ignored) {
    }
    Class<?> mBaseHolder = service.getClass().getSuperclass();
    // The loop stops at the first class that declares the field, or once getSuperclass returns
    // null above Object.
    while (mBaseField == null && mBaseHolder != null) {
      try {
        mBaseField = mBaseHolder.getDeclaredField("mBase");
      } catch (NoSuchFieldException ignored) {
        mBaseHolder = mBaseHolder.getSuperclass();
      }
    }

    if (mBaseField != null) {
      mBaseField.setAccessible(true);
      try {
        // The field is written on every dispatch, so repeated calls just set the same value again.
        mBaseField.set(service, this);
      } catch (IllegalAccessException ignored) {
      }
    }
  }

  @Override
  public final void onMessageReceived(RemoteMessage message) {
    // Kind 0 selects the onMessageReceived branch in PushForwardAction.
    forEachService(new PushForwardAction(this, message, 0));
  }

  @Override
  public final void onNewToken(String s) {
    // Kind 1 selects the token branch, which calls onNewToken on each delegate.
    forEachService(new PushForwardAction(this, (Object) s, 1));
  }
}

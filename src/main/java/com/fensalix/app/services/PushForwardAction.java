/*
 * A command object that FensalixPushService runs once per delegate. It first attaches the push
 * service as the delegate's base context, then replays the stored payload: onMessageReceived for
 * kind 0, onNewToken for any other kind.
 */
package com.fensalix.app.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class PushForwardAction
  implements FensalixPushService.GCAction1 {


  public final int kind;
  public final FensalixPushService service;
  public final Object payload;

  public PushForwardAction(FensalixPushService service, Object payload, int kind) {
    this.kind = kind;
    this.service = service;
    this.payload = payload;
  }

  @Override
  public final void apply(FirebaseMessagingService fcmService) {
    switch (kind) {
      case 0: {
        RemoteMessage message = (RemoteMessage) payload;
        // The attach has to come before the callback, because the delegate's handler may use its
        // Context at once.
        service.attachBase(fcmService);
        fcmService.onMessageReceived(message);
        break;
      }
      // Any kind other than 0 is treated as a token, so the payload must then be a String or the
      // cast throws ClassCastException.
      default: {
        String token = (String) payload;
        service.attachBase(fcmService);
        fcmService.onNewToken(token);
        break;
      }
    }
  }
}

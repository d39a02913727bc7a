// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging
// SDK): the Service the app extends. A message is delivered by starting the service with an
// Intent (action com.google.firebase.MESSAGING_EVENT or com.google.android.c2dm.intent.RECEIVE,
// the message fields as String extras: gcm.notification.title, gcm.notification.body,
// google.message_id, data keys), or by calling onMessageReceived(new RemoteMessage(bundle)).
// Action com.google.firebase.messaging.NEW_TOKEN with extra "token" calls onNewToken.
// Difference: the real SDK handles the intent on a background thread; this one on the caller's.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                String action = intent.getAction();
                if (ACTION_NEW_TOKEN.equals(action)) {
                    onNewToken(intent.getStringExtra("token"));
                } else if (ACTION_MESSAGING_EVENT.equals(action) || ACTION_RECEIVE.equals(action)) {
                    Bundle extras = intent.getExtras();
                    onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
                }
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }
}

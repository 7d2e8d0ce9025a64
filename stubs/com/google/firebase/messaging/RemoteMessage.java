// Stand-in for Firebase Cloud Messaging's message: the notification body is the delivered
// intent's extra "body"; an intent without it is a data-only message, with no notification.
package com.google.firebase.messaging;

import android.content.Intent;

public class RemoteMessage {
    private final Notification notification;

    RemoteMessage(Intent intent) {
        notification = intent.hasExtra("body") ? new Notification(intent.getStringExtra("body")) : null;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}

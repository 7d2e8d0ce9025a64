// Stand-in for Firebase Cloud Messaging's message: the notification body is the delivered
// intent's extra "body".
package com.google.firebase.messaging;

import android.content.Intent;

public class RemoteMessage {
    private final Notification notification;

    RemoteMessage(Intent intent) {
        notification = new Notification(intent.getStringExtra("body"));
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

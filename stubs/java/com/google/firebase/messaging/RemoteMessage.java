// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message read from its Bundle (data pairs and notification).
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    /** Key prefix of the notification part of a message, as FCM delivers it. */
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";
    private static final String KEY_TITLE = NOTIFICATION_PREFIX + "title";
    private static final String KEY_BODY = NOTIFICATION_PREFIX + "body";

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    /** The message's data pairs: every string extra that is not FCM's own (google.*, gcm.*, from, ...). */
    @NonNull
    public synchronized Map<String, String> getData() {
        if (data == null) {
            Map<String, String> pairs = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !isReservedKey(key)) {
                    pairs.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(pairs);
        }
        return data;
    }

    /** The notification part, or null for a data-only message. */
    @Nullable
    public synchronized Notification getNotification() {
        if (notification == null && (bundle.containsKey(KEY_TITLE) || bundle.containsKey(KEY_BODY))) {
            notification = new Notification(bundle.getString(KEY_TITLE), bundle.getString(KEY_BODY));
        }
        return notification;
    }

    private static boolean isReservedKey(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                || key.equals("message_type") || key.equals("collapse_key");
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(@Nullable String title, @Nullable String body) {
            this.title = title;
            this.body = body;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }
    }

    /** Builds a data message, e.g. for a test. */
    public static class Builder {
        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new HashMap<>();

        public Builder(@NonNull String to) {
            bundle.putString("google.to", to);
        }

        @NonNull
        public Builder addData(@NonNull String key, @Nullable String value) {
            data.put(key, value);
            return this;
        }

        @NonNull
        public Builder setData(@NonNull Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        @NonNull
        public RemoteMessage build() {
            Bundle message = new Bundle(bundle);
            for (Map.Entry<String, String> entry : data.entrySet()) {
                message.putString(entry.getKey(), entry.getValue());
            }
            return new RemoteMessage(message);
        }
    }
}

// Stand-in for core's notification compat: the builder hands on to the framework Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class g {
    public static class c {
        private final Notification.Builder builder;

        public c(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public c a(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public c a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public c a() {
            builder.setAutoCancel(true);
            return this;
        }

        public c b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public c c(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Notification c() {
            return builder.build();
        }
    }
}

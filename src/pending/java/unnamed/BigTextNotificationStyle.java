/*
 * Holds a long text body for a notification; apply builds a platform BigTextStyle on the builder
 * held by the given ImageLoader, with the big title, the text and, only when one was set, the
 * summary text.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;

public final class BigTextNotificationStyle extends NotificationStyle {
    public CharSequence bigText;

    @Override // unnamed.NotificationStyle
    public final void addCompatExtras(Bundle bundle) {
        super.addCompatExtras(bundle);
    }

    @Override // unnamed.NotificationStyle
    public final void apply(ImageLoader imageLoader) {
        Notification.BigTextStyle bigText = new Notification.BigTextStyle((Notification.Builder) imageLoader.builder).setBigContentTitle(this.bigTitle).bigText(this.bigText);
        if (this.summaryTextSet) {
            bigText.setSummaryText(this.summaryText);
        }
    }

    @Override // unnamed.NotificationStyle
    public final String getCompatTemplate() {
        return "FL";
    }
}

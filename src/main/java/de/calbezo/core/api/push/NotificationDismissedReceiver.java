/*
 * On any broadcast it receives, clears the stored notifications through Storage, but only in the
 * MY_TOP_DEALS flavor; other flavors ignore it.
 */
package de.calbezo.core.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.calbezo.core.api.AppFlavor;
import de.calbezo.core.api.dao.Storage;

public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppFlavor.is(AppFlavor.MY_TOP_DEALS)) {
            Storage.clearNotifications();
        }
    }
}

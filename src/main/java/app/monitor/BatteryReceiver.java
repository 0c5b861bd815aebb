/*
 * Reads one battery broadcast and reports the level as a percentage. It unregisters itself first,
 * so it handles one broadcast only. Missing extras or a zero scale report -1; level 45 of scale 50
 * reports 90.
 */
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryReceiver extends BroadcastReceiver {
    @Override public final void onReceive(Context context, Intent intent) {
        try {
            context.unregisterReceiver(this);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            int batteryLevel = -1;
            if (level >= 0 && scale > 0) {
                // Multiplying before dividing keeps integer precision: 7 of 8 gives 87, not 0.
                batteryLevel = (level * 100) / scale;
            }
            SystemEventReporter.reportBattery(batteryLevel);


        } catch (Throwable e) {
            UserXLog.logExceptionError("BatteryReceiver", e);
        }
    }
}

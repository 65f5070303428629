/*
 * Keeps a screen-off receiver registered for as long as the service lives, and each screen-off
 * broadcast brings up VoiceLockScreenActivity. Registration happens in onCreate and removal in
 * onDestroy, so starting the service again while it runs adds no second receiver.
 */
package com.ka.voice.lockscreen.free.servicess;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.ka.voice.lockscreen.free.activities.LockScreenActivities.VoiceLockScreenActivity;

public class ScreenOffOnService extends Service {

    // ACTION_SCREEN_OFF reaches only receivers registered in code.
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent lockScreen = new Intent(context, VoiceLockScreenActivity.class);
            // The start comes from the service rather than an activity, so it needs
            // FLAG_ACTIVITY_NEW_TASK.
            lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(lockScreen);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for the StartApp ad SDK (an ad service, not served here): it only logs.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.d("StartAppSDK", "init " + appId);
    }
}

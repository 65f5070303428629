// Stand-in for the StartApp ad SDK (an ad service, not served here): it only logs.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public void showAd() {
        Log.d(TAG, "showAd");
    }

    public void loadAd() {
        Log.d(TAG, "loadAd");
    }
}

// Stand-in for Facebook's ad SDK (an ad service, not served here): an interstitial that never loads, whose loadAd() reports no fill.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.postNoFill(this, () -> adListener);
    }

    /**
     * Shows nothing, unlike the SDK's interstitial.
     */
    public void show() {
    }

    public void destroy() {
        adListener = null;
    }
}

// Stand-in for Facebook's ad SDK (an ad service, not served here): a banner view that stays empty, whose loadAd() reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener adListener;

    /**
     * Placement and size are ignored, unlike the SDK.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.postNoFill(this, () -> adListener);
    }

    public void destroy() {
        adListener = null;
    }
}

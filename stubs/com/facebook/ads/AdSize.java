// Stand-in for Facebook's ad SDK (an ad service, not served here).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}

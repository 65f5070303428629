// Stand-in for Facebook's ad SDK (an ad service, not served here): an ad that a listener hears of.
package com.facebook.ads;

public interface Ad {
}

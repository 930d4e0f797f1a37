// Stand-in for the Facebook Audience Network SDK: loads always fail with no fill; nothing is loaded or shown.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which has destroy and getPlacementId.
 */
public interface Ad {}

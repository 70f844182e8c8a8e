// Stand-in for the audience network's ad type.
package com.facebook.ads;

/**
 * Declares no methods, though the real Ad interface has loadAd, destroy and getPlacementId.
 */
public interface Ad {
}

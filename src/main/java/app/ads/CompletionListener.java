/*
 * Signals the end of a cached-ad flow. AdCache.show calls it when no usable ad exists, and
 * AdShowCallback calls it when it releases the ad.
 */
package app.ads;

public interface CompletionListener {
    void onComplete();
}

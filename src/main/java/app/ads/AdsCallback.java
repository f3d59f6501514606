package app.ads;

/**
 * The game activity as the ad flows see it: AdManager keeps it as gameActivity and starts the
 * game on it.
 */
public interface AdsCallback {
}

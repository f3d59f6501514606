/*
 * A per-slot cache object built from an id.
 */
package app.cache;

/**
 * A cache slot kept in GameGlobals.cacheLevel, made with the slot's id.
 */
public final class LevelCache {
    public LevelCache(int id) {
    }
}

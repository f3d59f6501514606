package app.cache;

/**
 * A cache slot kept in GameGlobals.cacheLevel; id tells the slot.
 */
public final class LevelCache {
    public final int id;

    public LevelCache(int id) {
        this.id = id;
    }
}

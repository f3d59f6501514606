package app.ui;

/**
 * A cache slot kept in GameGlobals.cacheResult; id tells the slot.
 */
public final class ResultCache {
    public final int id;

    public ResultCache(int id) {
        this.id = id;
    }
}

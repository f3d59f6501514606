/*
 * Holds no state: the constructor takes an id and discards it.
 */
package app.ui;

/**
 * A cache slot kept in GameGlobals.cacheResult, made with the slot's id.
 */
public final class ResultCache {
    public ResultCache(int id) {
    }
}

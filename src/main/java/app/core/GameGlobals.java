/*
 * Static holders with no logic: the stage, the level and result caches, and the assets stay null
 * until assigned.
 */
package app.core;

import app.cache.LevelCache;
import app.game.GameStage;
import app.ui.ResultCache;

import g.s0_2;

/**
 * Process-wide links that the game activity sets in onCreate.
 */
public final class GameGlobals {
    public static GameStage stage;
    public static LevelCache cacheLevel;
    public static ResultCache cacheResult;
    public static s0_2 assets;
}

/*
 * One callback the game invokes once it becomes playable.
 */
package app.ads;

/**
 * Told once the game has its textures on the GL surface and can be played.
 */
public interface GameCallback {
    void onGameReady();
}

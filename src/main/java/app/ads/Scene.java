/*
 * A single action, goBack, that leaves a panel for the shop.
 */
package app.ads;

/**
 * A panel that can be left for the coin shop: GunSelectScreen's goBack opens it.
 */
public interface Scene {
    void goBack();
}

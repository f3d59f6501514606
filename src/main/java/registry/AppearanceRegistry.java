/*
 * A map from texture name to shared appearance, reached through the static instance field.
 */
package registry;

import java.util.HashMap;

/** Shared materials (material.Appearance) by texture name. */
public final class AppearanceRegistry {
    public static AppearanceRegistry instance;
    public final HashMap appearances;

    public AppearanceRegistry(int capacity) {
        appearances = new HashMap(capacity);
    }
}

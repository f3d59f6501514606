/*
 * Six constraint values; ordinals follow declaration order, with NOT_REQUIRED at 0.
 */
package app.work;

/** The kind of network a piece of work needs. */
public enum NetworkType {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED
}

/*
 * One method, get, which returns a plain Object with no declared type.
 */
package inject;

/**
 * Supplies a value on each get.
 */
public interface Provider {
    Object get();
}

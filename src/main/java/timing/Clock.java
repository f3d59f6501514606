/*
 * Supplies the current time in milliseconds for storage ages and lock waits.
 */
package timing;

/**
 * A time source in milliseconds.
 */
public interface Clock {
    long getTime();
}

/*
 * Has no instances, since the only constructor is private.
 */
package events;

/**
 * The transport's entry point; TransportRuntime's logger carries this class's name.
 */
public final class TransportCore {
    private TransportCore() {
    }
}

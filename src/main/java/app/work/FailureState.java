/*
 * Holds the Throwable of a failed result and prints FAILURE with that throwable's message.
 */
package app.work;

public final class FailureState extends e.b_2 {
    public final Throwable throwable;

    public FailureState(final Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final String toString() {
        return String.format("FAILURE (%s)", this.throwable.getMessage());
    }
}

/*
 * In-progress result marker printed as IN_PROGRESS; ResultStates holds the shared instance.
 */
package app.work;

public final class InProgressState extends e.b_2 {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }

    protected InProgressState() {
        super(0);
    }
}

/*
 * Success result marker printed as SUCCESS; ResultStates holds the shared instance.
 */
package app.work;

public final class SuccessState extends e.b_2 {
    @Override
    public final String toString() {
        return "SUCCESS";
    }

    protected SuccessState() {
        super(0);
    }
}

/*
 * Receives lists of work spec ids, split by whether their constraints hold.
 */
package tracking;

import java.util.List;

/** Told which work specs have all their constraints met, and which have one not met. */
public interface ConstraintsCallback {
    void onConstraintsMet(List workSpecIds);

    void onConstraintsNotMet(List workSpecIds);
}

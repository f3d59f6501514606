/*
 * Pairs a work id with its own mutable Constraints, which start empty for each spec.
 */
package specs;

/** A piece of work as the constraint controllers see it: its id and its constraints. */
public final class WorkSpec {
    public final String id;
    public final Constraints constraints = new Constraints();

    public WorkSpec(String id) {
        this.id = id;
    }
}

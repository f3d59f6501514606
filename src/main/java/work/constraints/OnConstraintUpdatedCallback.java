package work.constraints;

/** Receives a controller's met and not-met reports (see tracking.WorkConstraintsTracker). */
public interface OnConstraintUpdatedCallback {
}

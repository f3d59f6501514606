/*
 * Shared single instances of the success and in-progress result markers.
 */
package app.work;

public interface ResultStates {
    SuccessState SUCCESS = new SuccessState();
    InProgressState IN_PROGRESS = new InProgressState();
}

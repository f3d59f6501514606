/*
 * Single callback; the new state arrives untyped as an Object.
 */
package controllers;

/** Told of each change of a tracker's state. */
public interface ConstraintListener {
    void onConstraintChanged(Object newState);
}

// Stand-in for androidx.lifecycle's Lifecycle.State (shrunk name).
package androidx.lifecycle;

public enum o_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}

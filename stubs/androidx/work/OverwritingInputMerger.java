// Stand-in for the work library's input merger that keeps the last value for each key; only its
// class name is used.
package androidx.work;

public final class OverwritingInputMerger {
}

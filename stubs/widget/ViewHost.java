// Stand-in for a library marker interface of views; no member of it is called.
package widget;

public interface ViewHost {
}

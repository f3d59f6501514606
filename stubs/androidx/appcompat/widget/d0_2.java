// Stand-in for a shrunk SQLite open-helper callback type (R8-merged into an appcompat package).
package androidx.appcompat.widget;

public class d0_2 {
}

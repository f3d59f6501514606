// Stand-in for WorkManager's Constraints (shrunk name): b requires charging, c device idle, d battery
// not low, h.a holds the content-URI triggers.
package app.work;

import java.util.HashSet;

public class d_2 {
    public boolean b;
    public boolean c;
    public boolean d;
    public final Triggers h = new Triggers();

    public d_2() {
    }

    public d_2(d_2 other) {
        this.b = other.b;
        this.c = other.c;
        this.d = other.d;
        this.h.a.addAll(other.h.a);
    }

    public static class Triggers {
        public final HashSet a = new HashSet();
    }
}

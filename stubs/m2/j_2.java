// Stand-in for WorkManager's WorkSpec (shrunk name): a is the id, d the input merger's class name,
// j the constraints, q whether the work is expedited; the copy constructor copies them.
package m2;

import app.work.d_2;

public class j_2 {
    public String a;
    public final String workerClassName;
    public String d;
    public d_2 j = new d_2();
    public boolean q;

    public j_2(String id, String workerClassName) {
        this.a = id;
        this.workerClassName = workerClassName;
    }

    public j_2(j_2 other) {
        this.a = other.a;
        this.workerClassName = other.workerClassName;
        this.d = other.d;
        this.j = new d_2(other.j);
        this.q = other.q;
    }
}

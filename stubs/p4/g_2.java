// Stand-in for a shrunk callback interface: p(failure) and a() (done).
package p4;

public interface g_2 {
    void p(Throwable t);

    void a();
}

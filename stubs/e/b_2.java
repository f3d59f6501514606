// Stand-in for a shrunk class that serves two library roles: Google Mobile Ads' full-screen content
// callback (j..n, each empty by default) and WorkManager's operation state (made with an int).
package e;

public class b_2 {
    public b_2() {
    }

    public b_2(int unused) {
    }

    public void j() {
    }

    public void k() {
    }

    public void l() {
    }

    public void m() {
    }

    public void n() {
    }
}

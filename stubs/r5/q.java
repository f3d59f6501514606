// Stand-in for the consent SDK's form builder (shrunk name).
package r5;

public class q {
    public q(q0_2 cached, t parts) {
    }
}

// Stand-in for androidx.sqlite's open-helper factory (shrunk name).
package u1;

public interface c_2 {
    d_2 h(b_2 configuration);
}

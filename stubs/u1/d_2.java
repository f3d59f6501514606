// Stand-in for androidx.sqlite's open helper (shrunk name).
package u1;

public interface d_2 {
}

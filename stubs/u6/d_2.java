// Stand-in for the consent SDK's form-load success listener (shrunk name).
package u6;

public interface d_2 {
    void b(r5.l_2 form);
}

// Stand-in for the consent SDK's form-load failure listener (shrunk name).
package u6;

public interface c_2 {
    void c(q2.f_2 formError);
}

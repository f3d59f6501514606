// Stand-in for a shrunk provider interface: n() gives its value.
package f1;

public interface a_2 {
    Object n();
}

// Stand-in for a shrunk consent (UMP) provider: a() gives its value.
package r5;

public interface q0_2 {
    Object a();
}

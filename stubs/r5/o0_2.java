// Stand-in for a shrunk single-instance provider wrapper: b(provider) gives the provider back.
package r5;

public class o0_2 {
    public static q0_2 b(Object provider) {
        return (q0_2) provider;
    }
}

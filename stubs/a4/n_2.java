// Stand-in for a shrunk data-transport module value holder: u is its value.
package a4;

public class n_2 {
    public static Object u;
}

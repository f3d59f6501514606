// Stand-in for a shrunk data-transport module value holder: f is its single instance.
package a4;

public class a_2 {
    public static final a_2 f = new a_2();
}

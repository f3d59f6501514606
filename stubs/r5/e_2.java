// Stand-in for the consent SDK's form factory (shrunk name): a is its component.
package r5;

public class e_2 {
    public c_2 a;
}

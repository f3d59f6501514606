// Stand-in for the consent SDK's form source (shrunk name).
package r5;

public class n_2 {
}

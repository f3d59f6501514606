// Stand-in for Google Mobile Ads' ad request builder (shrunk name).
package e4;

public class e_2 {
}

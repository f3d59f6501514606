// Stand-in for Google Mobile Ads' mediation interstitial listener interface (shrunk name).
package r4;

public interface j_2 {
}

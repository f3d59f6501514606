// Stand-in for Google Mobile Ads' reward listener (shrunk name): c(event) when a reward is earned.
package e4;

public interface o_2 {
    void c(com.google.android.gms.internal.ads.ac event);
}
